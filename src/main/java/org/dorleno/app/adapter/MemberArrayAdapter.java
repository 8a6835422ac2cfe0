/*
 * Adapts a list of Member rows showing rank and full name, with a Filter that narrows the rows by
 * name. Two references drive it: orgMemberList keeps the list given to the constructor, while
 * memberList is what getCount, getItem and getView read and is replaced on each filter pass.
 * Filtering always starts from orgMemberList, so successive searches never narrow an already
 * narrowed list, and an empty query restores the full list.
 */
package org.dorleno.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorleno.app.Global;
import org.dorleno.app.R;
import org.dorleno.app.entity.Member;

public class MemberArrayAdapter extends ArrayAdapter<Member> {
	private static final String TAG = "MemberArrayAdapter";
	
	private final Context context;
	/**
	 * Starts as the same object as orgMemberList; publishResults replaces it with each filter
	 * result.
	 */
	private List<Member> memberList;
	private List<Member> orgMemberList;
	private Filter filter;
	
	public MemberArrayAdapter(Context context, List<Member> values) {
		super(context, R.layout.member_row, values);
		this.context = context;
		
		this.memberList = values;
		this.orgMemberList = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (Global.DEBUG) {
			Log.d(TAG, "Position:" + position);
		}
		
		View rowView = inflater.inflate(R.layout.member_row, parent,
				false);

		TextView textView1 = (TextView) rowView.findViewById(R.id.textView1);
		TextView textView2 = (TextView) rowView.findViewById(R.id.textView2);
		
		textView1.setText(this.memberList.get(position).getRank());
		textView2.setText(this.memberList.get(position).getFirstName() + " " + this.memberList.get(position).getSurname());

		return rowView;
	}
	
	@Override
	public int getCount() {
		if (Global.DEBUG) {
			Log.d(TAG, "Count:" + this.memberList.size());
		}
		return this.memberList.size();
	}
	
	@Override
	public Member getItem(int position) {
		return this.memberList.get(position);
	}

	@Override
	public Filter getFilter() {
		// Created once on first request, so every later call shares the same MemberFilter.
		if(filter == null)
			filter = new MemberFilter();
		return filter;
	}
	
	private class MemberFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			
			if(constraint != null && constraint.toString().length() > 0) {
								
					ArrayList<Member> filterMems = new ArrayList<Member>();
					// Lowercasing both sides makes the substring test case-insensitive; the test
					// runs on "firstName surname", so a query containing a space can match across
					// the two names.
					constraint = constraint.toString().toLowerCase();
										
					for(int i=0;i<orgMemberList.size();i++){
						Member member = orgMemberList.get(i);
						
						String memberInfo = "";
						
						try {
							memberInfo = member.getFirstName() + " " + member.getSurname();
							memberInfo = memberInfo.toLowerCase();
						} catch (Exception e ) {
							
						}
						
						if(memberInfo.contains(constraint)){
							
							if (Global.DEBUG) {
								Log.d(TAG, "Add:" + memberInfo);
							}
							filterMems.add(member);
						}
					}
					
					filterResults.count = filterMems.size();
					filterResults.values = filterMems;
					
					
				} else {
					synchronized(this) {
						// An empty or null query hands back the original list object itself, not a
						// copy.
						filterResults.values = orgMemberList;
						filterResults.count = orgMemberList.size();
					}
				}
			
				if (Global.DEBUG) {
					Log.d(TAG, "Size:" + filterResults.count);
				}

				return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			memberList = (ArrayList<Member>) results.values;
			// A zero count tells attached views the data is invalid; otherwise they redraw from
			// the new memberList.
			if(results.count > 0) {
				notifyDataSetChanged();
			}
			else{
				notifyDataSetInvalidated();
			}
		}
	}

}
