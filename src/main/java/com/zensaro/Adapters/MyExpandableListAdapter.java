/*
 * Backs an expandable list in which each Question is a group and its Answer objects are the
 * children, all served from filteredList. The constructor copies the given questions into both
 * originalList and filteredList, so filtering never changes the caller's list or the master copy.
 * filterData rebuilds filteredList from originalList for a case-insensitive query and then
 * notifies the list to redraw. Group headers switch their icon and text color by expansion state.
 */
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
 * Groups are Questions and children are their Answers. Views are built from filteredList, which
 * filterData rebuilds from originalList.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;

	/**
	 * Unfiltered master copy; filterData reads it but never modifies it.
	 */
	private List<Question> originalList;
	private List<Question> filteredList;

	public MyExpandableListAdapter(Context context, List<Question> questionList) {
		this.context = context;
		this.filteredList = new ArrayList<Question>();
		this.filteredList.addAll(questionList);
		this.originalList = new ArrayList<Question>();
		this.originalList.addAll(questionList);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<Answer> answerList = filteredList.get(groupPosition).getAnswer();
		return answerList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		// Positions index into filteredList, so they refer to the currently filtered groups, not
		// to originalList.
		Answer answer = (Answer) getChild(groupPosition, childPosition);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_item, null);
		}

		// The text is set on every call, so a recycled view never keeps the answer it showed
		// before.
		TextView lblListItem = view.findViewById(R.id.lblListItem);
		lblListItem.setText(answer.getAnswers().trim());

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Answer> answerList = filteredList.get(groupPosition).getAnswer();
		return answerList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return filteredList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return filteredList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		// Like getChildView, reads from filteredList and reuses the passed view when one is given.
		Question question = (Question) getGroup(groupPosition);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_group, null);
		}
		TextView lblListHeader = view.findViewById(R.id.lblListHeader);
		lblListHeader.setText(question.getQuestion().trim());
		ImageView imgExpandCollapse = view.findViewById(R.id.imgView);
		// Both branches set the icon and the color, so a recycled header never keeps the other
		// state's look.
		if (isExpanded) {
			imgExpandCollapse.setImageResource(R.drawable.subtract);
			lblListHeader.setTextColor(Color.parseColor("#FFE5BE"));

		} else {

			imgExpandCollapse.setImageResource(R.drawable.plus);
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

	public void filterData(String query) {

		// Lowercasing both the query and the compared texts makes matching case-insensitive.
		query = query.toLowerCase();

		filteredList.clear();

		// An empty query restores every question with all of its answers.
		if (query.isEmpty()) {
			filteredList.addAll(originalList);
		} else {
			for (int j = 0; j < originalList.size(); j++) {
				ArrayList<Answer> answerList = originalList.get(j).getAnswer();
				ArrayList<Answer> newList = new ArrayList<Answer>();
				for (Answer answer : answerList) {
					String answers = answer.getAnswers().toLowerCase();
					// A match on the question text keeps all of its answers; otherwise only
					// answers containing the query remain. For query "pay", question "How to pay?"
					// with answers "Card" and "Cash" keeps both, while question "Help" with
					// answers "Pay online" and "Call" keeps only "Pay online".
					if (answers.contains(query) || originalList.get(j).getQuestion().toLowerCase().contains(query)) {
						newList.add(answer);
					}
				}
				// Questions with no remaining answers are dropped, including ones that have no
				// answers at all, even when their text matches.
				if (newList.size() > 0) {
					// A new Question holds the reduced answer list, so the answer list inside
					// originalList stays intact.
					Question listData = new Question(originalList.get(j).getQuestion(), newList);
					filteredList.add(listData);
				}
			}

		}
		Log.v("MyListAdapter", String.valueOf(filteredList.size()));
		// Tells the list to redraw from the rebuilt filteredList.
		notifyDataSetChanged();
	}
}
