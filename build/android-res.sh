#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR of the build, puts its classes in
# target/classes, makes the word database from SQL and lets Debian's aapt package the resources
# and assets into target/app.ap_ and write R for the app and for every AAR's package.
set -euo pipefail
target=$1
aars=$target/aars
res=()
pkgs=()
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

rm -rf "$target/assets"
cp -r src/main/assets "$target/assets"
mkdir -p "$target/assets/databases"
sqlite3 "$target/assets/databases/wordsManager.db" < src/main/db/wordsManager.sql

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/app.ap_" -A "$target/assets" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.zensaro
PROPS
