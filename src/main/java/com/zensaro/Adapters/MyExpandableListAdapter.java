package com.zensaro.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.models.Answer;
import com.zensaro.models.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups are Questions and children are their Answers. Views are built from dummyList, which
 * filterData rebuilds from originalList.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;

	private List<Question> originalList;
	private List<Question> dummyList;

	/**
	 * Each list is a separate copy of the caller's list, though the Question objects inside are
	 * shared. Later changes to the caller's list do not reach the adapter.
	 */
	public MyExpandableListAdapter(Context context, List<Question> continentList) {
		this.context = context;
		this.dummyList = new ArrayList<Question>();
		this.dummyList.addAll(continentList);
		this.originalList = new ArrayList<Question>();
		this.originalList.addAll(continentList);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<Answer> countryList = dummyList.get(groupPosition).getAnswer();
		return countryList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		Answer country = (Answer) getChild(groupPosition, childPosition);
		if (view == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView code = view.findViewById(R.id.lblListItem);
		code.setText(country.getAnswers().trim());

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Answer> countryList = dummyList.get(groupPosition).getAnswer();
		return countryList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dummyList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dummyList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		Question continent = (Question) getGroup(groupPosition);
		if (view == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = infalInflater.inflate(R.layout.list_group, null);
		}
		TextView lblListHeader = view.findViewById(R.id.lblListHeader);
		lblListHeader.setText(continent.getQuestion().trim());
		ImageView imgExpandCollapse = view.findViewById(R.id.imgView);
		if (isExpanded) {
			imgExpandCollapse.setImageResource(R.drawable.subtract);
			lblListHeader.setTextColor(Color.parseColor("#FFE5BE"));

		} else {

			imgExpandCollapse.setImageResource(R.drawable.plus);
			// The 80 alpha byte draws collapsed headers in half-transparent white.
			lblListHeader.setTextColor(Color.parseColor("#80ffffff"));
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Matching is a case-insensitive substring search, and query must not be null. An empty query
	 * restores every group. If the question text matches, all of its answers are kept. Otherwise
	 * only the answers that match are kept. Groups left with no answers are dropped, so a question
	 * without answers never shows while a query is active.
	 */
	public void filterData(String query) {

		query = query.toLowerCase();

		dummyList.clear();

		if (query.isEmpty()) {
			dummyList.addAll(originalList);
		} else {
			for (int j = 0; j < originalList.size(); j++) {
				ArrayList<Answer> answerList = originalList.get(j).getAnswer();
				ArrayList<Answer> newList = new ArrayList<Answer>();
				for (Answer answer : answerList) {
					String answers = answer.getAnswers().toLowerCase();
					if (answers.contains(query) || originalList.get(j).getQuestion().toLowerCase().contains(query)) {
						newList.add(answer);
					}
				}
				if (newList.size() > 0) {
					// Filtered groups are new Question objects, so the Question instances in
					// originalList are never changed.
					Question listData = new Question(originalList.get(j).getQuestion(), newList);
					dummyList.add(listData);
				}
			}

		}
		Log.v("MyListAdapter", String.valueOf(dummyList.size()));
		// Tells the list to redraw from the rebuilt dummyList.
		notifyDataSetChanged();
	}
}
