/*
 * Shows a list of tool names as rows of the listview_item layout, each with a lock or corner icon.
 * getView recycles rows through a ViewHolder tag, and isLocked picks the icon from the fixed
 * PAY_LIST and the pay status given to the constructor.
 */
package com.gardevex.dakapowdesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dakapowdesign.R;

import java.util.Arrays;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {

	private List<String> list; //结果数据
	private Context context; //上下文
	/**
	 * Only 0 counts as unpaid here; any other value unlocks every tool.
	 */
	private int ispaystatus;
	public static int flag=0;
	//付费后才能使用的工具
	private static final List<String> PAY_LIST = Arrays.asList("PFC电感", "反激电源", "全桥电源", "电感圈数计算", "铜线计算", "集肤效应计算");
	public ListViewAdapter(Context context, List<String> list,int ispaystatus) {
		this.context = context;
		this.list = list;
		this.ispaystatus = ispaystatus;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {

			convertView = (LayoutInflater.from(context)).inflate(
					R.layout.listview_item, null);

			holder = new ViewHolder();
			holder.li_item_tv = (TextView) convertView
					.findViewById(R.id.li_item_tv);
			
			holder.imageView1 = (ImageView)convertView.findViewById(R.id.imageView1);
			
			// The bold setting stays on the TextView's paint, so setting it once at inflation also
			// covers recycled rows.
			holder.li_item_tv.getPaint().setFakeBoldText(true);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String value = list.get(position);
		
		// Both branches set an icon, so a recycled row never keeps the previous row's lock.
		if(isLocked(value)){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else{
			holder.imageView1.setImageResource(R.drawable.corner);
		}
	
		
		holder.li_item_tv.setText(value);
		
		return convertView;
	}

	//未付费时加锁的工具
	public boolean isLocked(String value) {
		// Matching uses exact string equality on the row text, so a name differing from a PAY_LIST
		// entry in any character stays unlocked even when unpaid.
		return PAY_LIST.contains(value) && ispaystatus == 0;
	}

	public static class ViewHolder {
		public TextView li_item_tv;
		public ImageView imageView1;
	}

}
