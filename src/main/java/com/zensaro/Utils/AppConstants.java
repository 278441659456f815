package com.zensaro.Utils;

/**
 * Preference names and keys, timings and the addresses of the content services. Each address is
 * a setting: the system property of that name points it elsewhere (a run or test on this machine),
 * otherwise the app's own address stands.
 */
public class AppConstants {

    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public static final String MY_PREFS_NAME_RANGE_BOY = "MyPrefsFileRangeBoy";

    public static final String BOOL_INTRODUCTION_COMPLETED = "introductionCompleted";
    public static final String BOOL_GETSTARTED_INTRODUCTION_COMPLETED = "getStartedIntroductionCompleted";
    public static final String BOOL_IS_LOCK_ACTIVATED = "isLockActivated";
    public static final String STR_APP_LOCK_PASSWORD = "appLockPassword";
    /** Holds the language code, "en" or "ar"; null until the language is first switched. */
    public static final String STR_IS_ENGLISH_LOADED = "isEnglishLoaded";
    /** 0-based index of the chosen level; the words table numbers levels from 1. */
    public static final String INT_APP_RANGE_THUMBINDEX_BOY = "appRangeThumbIndexBoy";

    public static final int splashTime = 2000;
    public static final int serverTimeout = 30000;
    /** False: a traced dash is accepted only towards a next point of the pattern. */
    public static final boolean isWrongPatternRequired = false;

    public static final String FAQ_SERVICE_SETTING = "faq.service.url";
    public static final String WORD_SERVICE_SETTING = "word.service.url";

    public static String getFaqServiceUrl() {
        return System.getProperty(FAQ_SERVICE_SETTING, "https://faq-service.example/");
    }

    public static String getWordServiceUrl() {
        return System.getProperty(WORD_SERVICE_SETTING, "https://word-service.example/");
    }
}
