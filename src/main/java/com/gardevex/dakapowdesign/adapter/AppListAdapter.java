/*
 * Binds a list of RecomdApp records to rows of the tools_ilistview_tems layout, showing each app's
 * icon, name and download URL. getView inflates a row only when no recycled view is passed in, and
 * caches its three child views in a ViewHolder stored as the view's tag. Icons come from the
 * shared AsyncBitmapLoader. A bitmap it returns at once is shown directly; otherwise its callback
 * sets the image later and calls notifyDataSetChanged so the list redraws.
 */
package com.gardevex.dakapowdesign.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevex.dakapowdesign.bean.RecomdApp;
import com.gardevex.dakapowdesign.newedition.AsyncBitmapLoader;
import com.example.dakapowdesign.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

	public List<RecomdApp> appList;
	public AsyncBitmapLoader asyncBitmapLoader;
	public Context context;

	public AppListAdapter(Context context, List<RecomdApp> appList) {
		this.context = context;
		this.appList = appList;
		// A single loader is created per adapter and reused for every row's loadBitmap call.
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the item id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Bitmap bitmap = null;
		ViewHolder holder = null;
		// Only a fresh inflation looks up the child views. A recycled view brings its holder back
		// through the tag, so the tag must be set on every inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tools_ilistview_tems, null);
			holder = new ViewHolder();
			holder.toos_list_ige = (ImageView) convertView.findViewById(R.id.toos_list_ige);
			holder.tool_list_txt = (TextView) convertView.findViewById(R.id.tool_list_txt);
			holder.tooi_downurl = (TextView)convertView.findViewById(R.id.tooi_downurl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Guards the lookup below. With an empty list the view is returned with whatever it
		// already showed.
		if (appList.size() > 0) {

			RecomdApp app = appList.get(position);
			if (app.getImgUrl() != null && !app.getImgUrl().equals("")) {//网络图片
				// Rows with a null or empty URL skip the loader and keep bitmap null. A non-null
				// return is drawn at once. On null, the callback later draws onto the ImageView
				// passed here and calls notifyDataSetChanged, so getView runs again for the
				// visible rows.
				bitmap = asyncBitmapLoader.loadBitmap(app.getId(), holder.toos_list_ige, app.getImgUrl(),
						new AsyncBitmapLoader.ImageCallBack() {
							@Override
							public void imageLoad(ImageView imageView, Bitmap bitmap) {
								imageView.setImageBitmap(bitmap);
								notifyDataSetChanged();
							}
						});
			}

			if (bitmap == null) {
				// Only positions 0 and 1 have a built-in logo. Other rows with no bitmap show no
				// icon, not one left in a recycled view, until their own is loaded.
				if (position == 0) {
					holder.toos_list_ige.setImageResource(R.drawable.dianzi_logo);
				} else if (position == 1) {
					holder.toos_list_ige.setImageResource(R.drawable.dzyjsearch_logo);
				} else {
					holder.toos_list_ige.setImageBitmap(null);
				}

			} else {
				holder.toos_list_ige.setImageBitmap(bitmap);
			}

			// Text is set on every call, so a recycled row never keeps the previous app's name or
			// URL.
			holder.tool_list_txt.setText(app.getName());
			holder.tooi_downurl.setText(app.getDownUrl());
		}
		return convertView;
	}

	public static class ViewHolder {
		public ImageView toos_list_ige;
		public TextView tool_list_txt;
		public TextView tooi_downurl;
	}

}
