/*
 * Supplies navigation drawer rows from a list of NavDrawerItem, each showing a title and an icon,
 * with the description view visible only on the final row. Both the row layout and the title
 * typeface follow the language code stored in shared preferences under STR_IS_ENGLISH_LOADED: "ar"
 * selects the Arabic layout and font, while "en" or no stored value selects the English ones. A
 * new row is inflated once and its child views are cached in a ViewHolder tag, so recycled rows
 * skip the view lookups.
 */
package com.zensaro.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CustomTypefaceSpan;
import com.zensaro.models.NavDrawerItem;

import java.util.ArrayList;

public class CustomMenuAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference rather than copied, so getCount and getView always read the caller's
	 * current list.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;

	public CustomMenuAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {

			// Only rows built from scratch read the language preference, so a recycled row keeps
			// the layout it was first inflated with.
			convertView = englishOrArabicAdapter(convertView);

			holder = new ViewHolder();
			holder.txtTitle = convertView.findViewById(R.id.title);
			holder.imageView = convertView.findViewById(R.id.icon);
			holder.description = convertView.findViewById(R.id.description);

			// hold view objects in tag
			convertView.setTag(holder);

		} else {
			// get view objects from tag
			holder = (ViewHolder) convertView.getTag();
		}

		// With 5 items only position 4 shows its description; setting GONE on every other row also
		// resets a recycled view that last served as the final row.
		if (position == navDrawerItems.size() - 1) {
			holder.description.setVisibility(View.VISIBLE);
		} else {
			holder.description.setVisibility(View.GONE);
		}

		holder.txtTitle.setText(navDrawerItems.get(position).getTitle());
		holder.imageView.setImageResource(navDrawerItems.get(position).getIcon());

		// Must run after setText because it rewraps the TextView's current text in a span; run
		// earlier, it would style the previous title of a recycled view.
		applyFontToMenuItem(holder.txtTitle);

		return convertView;
	}

	/**
	 * Inflates with a null parent, so the row gets no layout params from the list; the language
	 * checks match those in applyFontToMenuItem.
	 */
	private View englishOrArabicAdapter(View convertView) {

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		SharedPreferences prefs = context.getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

		String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
		if (getLanguage == null) {
			convertView = mInflater.inflate(R.layout.menu_english, null);
		} else if (getLanguage.equalsIgnoreCase("ar")) {
			convertView = mInflater.inflate(R.layout.menu_arabic, null);
		} else if (getLanguage.equalsIgnoreCase("en")) {
			convertView = mInflater.inflate(R.layout.menu_english, null);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when items are inserted or removed
		// before it.
		return position;
	}

	private void applyFontToMenuItem(TextView textView) {
		// Both typefaces are created from assets on every call, once per bound row, although only
		// one is applied.
		Typeface tfArabic = Typeface.createFromAsset(context.getAssets(), "FrutigerLTArabic-55Roman.ttf");
		Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "SamsungIF_Bd.ttf");

		SharedPreferences prefs = context.getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

		SpannableString mNewTitle;
		String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
		if (getLanguage == null) {
			mNewTitle = new SpannableString(textView.getText());
			// Spanning 0 to length with SPAN_INCLUSIVE_INCLUSIVE covers the whole title, including
			// text later inserted at either end.
			mNewTitle.setSpan(new CustomTypefaceSpan("", tfRegular), 0, mNewTitle.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			textView.setText(mNewTitle);
		} else if (getLanguage.equalsIgnoreCase("ar")) {
			mNewTitle = new SpannableString(textView.getText());
			mNewTitle.setSpan(new CustomTypefaceSpan("", tfArabic), 0, mNewTitle.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			textView.setText(mNewTitle);

		} else if (getLanguage.equalsIgnoreCase("en")) {
			mNewTitle = new SpannableString(textView.getText());
			mNewTitle.setSpan(new CustomTypefaceSpan("", tfRegular), 0, mNewTitle.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			textView.setText(mNewTitle);
		}

	}

	/**
	 * Caches the title, description and icon views of one row; getView stores it as the row's tag.
	 */
	private class ViewHolder {
		TextView txtTitle, description;
		ImageView imageView;

	}
}
