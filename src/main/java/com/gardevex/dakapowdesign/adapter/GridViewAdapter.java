/*
 * Lays out PowDesign tools as cells of a three-column grid whose sizes are computed from the
 * screen metrics and a top offset passed to the constructor. Each getView call recycles or
 * inflates a main_gridview_items cell and builds fresh layout params for the cell container, icon
 * and label. It then picks paddings and a text size from a screen-height band and binds the tool's
 * logo and name. getStatusHeight is a static helper that measures the status bar height from an
 * activity's window.
 */
package com.gardevex.dakapowdesign.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevex.dakapowdesign.bean.PowDesign;
import com.example.dakapowdesign.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private List<PowDesign> list;
	private Context context;
	/**
	 * Pixels subtracted from the screen height before the remaining height is split among the grid
	 * rows.
	 */
	private int top;
	/**
	 * Supplies widthPixels and heightPixels for every size computed in getView.
	 */
	private DisplayMetrics dm;

	public GridViewAdapter(Context context, List<PowDesign> list,
			DisplayMetrics dm, int top) {
		this.context = context;
		this.list = list;
		this.dm = dm;
		this.top = top;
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
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {

			convertView = (LayoutInflater.from(context)).inflate(
					R.layout.main_gridview_items, null);

			holder = new ViewHolder();
			holder.gridview_items_ig = (ImageView) convertView
					.findViewById(R.id.gridview_items_ig);
			holder.gridview_items_tv3 = (ImageView) convertView
					.findViewById(R.id.gridview_items_tv3);
			holder.gridview_items_tv = (TextView) convertView
					.findViewById(R.id.gridview_items_tv);
			holder.linear = (LinearLayout) convertView
					.findViewById(R.id.linear);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// New params objects are built on every call. The cell container (imagebtn_params), icon
		// (imagebtn_params2) and label (imagebtn_params1) each get their own.
		LinearLayout.LayoutParams imagebtn_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams imagebtn_params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams imagebtn_params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Each cell takes a third of the width less 8 pixels, e.g. (1080 - 8) / 3 = 357 pixels on
		// a screen 1080 pixels wide.
		imagebtn_params.width = (dm.widthPixels - 8) / 3;
		imagebtn_params1.width = (dm.widthPixels - 8) / 3;
		imagebtn_params2.width = (dm.widthPixels - 8) / 3;
		Log.i("top", dm.heightPixels + "px");
		// Two thirds of the height below top, less 3, is shared by three rows. With height 1920
		// and top 100, 1820 * 2 / 3 - 3 = 1210, then 1210 / 3 = 403 per cell, and the icon gets
		// 403 * 5 / 8 = 251.
		imagebtn_params.height = (dm.heightPixels - top) * 2 / 3 - 3;
		imagebtn_params.height = imagebtn_params.height / 3;
		imagebtn_params2.height = imagebtn_params.height * 5 / 8;

		float ratio_icon = 0;
		float ratio_name = 0;
		float ratio_blank = 0;

		// The bands are tested in this order so that heights over 1200 are caught before the >
		// 1000 test. The final else covers heights from 500 to 820 inclusive.
		if (dm.heightPixels < 500) {

			// The quotient comes from int division, so after adding 0.5 the int cast below gives
			// back that same quotient, e.g. 403 / 7 = 57 pixels of top padding.
			ratio_icon = imagebtn_params.height / 7;
			ratio_icon += 0.5;

			ratio_name = imagebtn_params.height / 20;
			ratio_name += 0.5;

			ratio_blank = imagebtn_params.height / 7;
			ratio_blank += 0.5;

			// setTextSize receives the int quotient as a size in scaled pixels, so the label grows
			// with the cell height.
			holder.gridview_items_tv
					.setTextSize(imagebtn_params.height / 8);

			holder.gridview_items_ig
					.setPadding(0, (int) ratio_icon, 0, 0);
			holder.gridview_items_tv.setPadding(0, (int) ratio_name, 0,
					(int) ratio_blank);

		} else if (dm.heightPixels > 1200) {

			ratio_icon = imagebtn_params.height / 6;
			ratio_icon += 0.5;

			ratio_name = imagebtn_params.height / 22;
			ratio_name += 0.5;

			ratio_blank = imagebtn_params.height / 5;
			ratio_blank += 0.5;

			// Only this band replaces the 5/8 icon height, using 9/15 instead, e.g. 403 * 9 / 15 =
			// 241.
			imagebtn_params2.height = imagebtn_params.height * 9 / 15;

			// The text here is the height / 18, e.g. 22 for a 403-pixel cell.
			holder.gridview_items_tv.setTextSize(imagebtn_params.height / 18);

			holder.gridview_items_ig
					.setPadding(0, (int) ratio_icon, 0, 0);
			holder.gridview_items_tv.setPadding(0, (int) ratio_name, 0,
					(int) ratio_blank);
			
		} else if (dm.heightPixels > 1000) {

			ratio_icon = imagebtn_params.height / 7;
			ratio_icon += 0.5;

			ratio_name = imagebtn_params.height / 20;
			ratio_name += 0.5;

			ratio_blank = imagebtn_params.height / 7;
			ratio_blank += 0.5;

			holder.gridview_items_tv
					.setTextSize(imagebtn_params.height / 14);

			holder.gridview_items_ig
					.setPadding(0, (int) ratio_icon, 0, 0);
			holder.gridview_items_tv.setPadding(0, (int) ratio_name, 0,
					(int) ratio_blank);
			
		} else if (dm.heightPixels > 900) {

			ratio_icon = imagebtn_params.height / 6;
			ratio_icon += 0.5;

			ratio_name = imagebtn_params.height / 13;
			ratio_name += 0.5;

			ratio_blank = imagebtn_params.height / 7;
			ratio_blank += 0.5;

			holder.gridview_items_tv
					.setTextSize(imagebtn_params.height / 13);

			holder.gridview_items_ig
					.setPadding(0, (int) ratio_icon, 0, 0);

			holder.gridview_items_tv.setPadding(0, (int) ratio_name, 0,
					(int) ratio_blank);

		} else if (dm.heightPixels > 820) {

			ratio_icon = imagebtn_params.height / 6;
			ratio_icon += 0.5;

			ratio_name = imagebtn_params.height / 17;
			ratio_name += 0.5;

			ratio_blank = imagebtn_params.height / 5;
			ratio_blank += 0.5;

			holder.gridview_items_tv
					.setTextSize(imagebtn_params.height / 12);

			holder.gridview_items_ig
					.setPadding(0, (int) ratio_icon, 0, 0);
			holder.gridview_items_tv.setPadding(0, (int) ratio_name, 0,
					(int) ratio_blank);
			
		} else {

			ratio_icon = imagebtn_params.height / 7;
			ratio_icon += 0.5;

			ratio_name = imagebtn_params.height / 21;
			ratio_name += 0.5;

			ratio_blank = imagebtn_params.height / 7;
			ratio_blank += 0.5;

			holder.gridview_items_tv.setTextSize(imagebtn_params.height / 12);

			holder.gridview_items_ig
					.setPadding(0, (int) ratio_icon, 0, 0);
			
			holder.gridview_items_tv.setPadding(0, (int) ratio_name, 0,
					(int) ratio_blank);

		}
		
		// The params are applied after the branch, so the icon takes the final imagebtn_params2
		// height. The label keeps a wrap-content height with the third-of-width width.
		holder.linear.setLayoutParams(imagebtn_params);
		holder.gridview_items_ig.setLayoutParams(imagebtn_params2);
		
		holder.gridview_items_tv.setLayoutParams(imagebtn_params1);
		
		PowDesign design = list.get(position);

		// getTool_logo is passed as a resource id, so it must name a drawable.
		holder.gridview_items_ig.setImageResource(design.getTool_logo());

		holder.gridview_items_tv.setText(design.getTool_name());

		return convertView;
	}

	/**
	 * Takes the top of the window's visible display frame as the status bar height, and falls back
	 * to the internal dimension when that top is 0.
	 */
	public static int getStatusHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);

		int statusBarHeight = frame.top;
		if (statusBarHeight == 0) {
			// Fall back to the internal status_bar_height dimension via reflection
			try {
				// Reads the status_bar_height id from the platform's internal R.dimen class by
				// reflection. Any failure is caught and ignored, leaving 0 as the result.
				Class<?> localClass = Class.forName("com.android.internal.R$dimen");
				Object localObject = localClass.newInstance();
				int resourceId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
				statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
			}
		}
		return statusBarHeight;
	}

	/**
	 * Holds the cell's child views so a recycled cell skips the findViewById lookups.
	 */
	public static class ViewHolder {
		public ImageView gridview_items_ig;
		public TextView gridview_items_tv;
		public ImageView gridview_items_tv3;
		public LinearLayout linear;
	}

}
