/*
 * Settings menu that shows icon-and-name rows passed in by the caller and acts on the name the
 * user taps. init pairs the "morelogo" and "more_list1" arrays into maps for a SimpleAdapter.
 * onItemClick matches the name against three fixed labels: feedback opens a mail composer, the
 * update check runs UpdateActivity in its user-started mode, and the about entry opens
 * AboutUsActivity. The return and home buttons behave as they do on the other menus.
 */
package com.example.dakapowdesign;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.gardevex.dakapowdesign.newedition.Config;
import com.gardevex.dakapowdesign.newedition.UpdateActivity;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
* @Description:设置界面：意见反馈、检查更新、关于我们
 */
public class ShowMoreActivity extends SuperclassActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button sm_return_bt, sm_home_bt;
	private TextView sm_twotitle_tv;
	private ListView sm_list_lv;
	//菜单名称
	private String[] more_list1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showmore);
		MyActivityManager.getInstance().addActivity(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	private void init() {
		sm_return_bt = (Button) findViewById(R.id.sm_return_bt);
		sm_home_bt = (Button) findViewById(R.id.sm_home_bt);
		sm_twotitle_tv = (TextView) findViewById(R.id.sm_twotitle_tv);
		sm_list_lv = (ListView) findViewById(R.id.sm_list_lv);
		sm_twotitle_tv.getPaint().setFakeBoldText(true);
		Bundle bundle = getIntent().getExtras();
		// morelogo must have at least as many entries as more_list1, or the loop throws
		// ArrayIndexOutOfBoundsException; extra icons are ignored.
		int[] morelogo = bundle.getIntArray("morelogo");
		more_list1 = bundle.getStringArray("more_list1");
		//图标和名称
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < more_list1.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("logo", morelogo[i]);
			item.put("name", more_list1[i]);
			data.add(item);
		}
		// SimpleAdapter pairs the keys with the view ids by position. "logo" goes to the image
		// view, where an Integer is treated as a drawable resource id, and "name" goes to the text
		// view.
		sm_list_lv.setAdapter(new SimpleAdapter(this, data, R.layout.tools_ilistview_tems,
				new String[] { "logo", "name" }, new int[] { R.id.toos_list_ige, R.id.tool_list_txt }));
		sm_list_lv.setOnItemClickListener(this);
		sm_return_bt.setOnClickListener(this);
		sm_home_bt.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sm_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.sm_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = more_list1[position];
		// The tone plays for every row, including names that match none of the branches below.
		setDaVolume();
		if (name.equals("意见反馈")) {
			//发邮件到服务的反馈地址
			String domain = Uri.parse(Config.HOST).getHost().replaceFirst("^www\\.", "");
			// ACTION_SENDTO with a mailto URI limits the handlers to mail apps. The subject is the
			// app name followed by the feedback label.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@" + domain));
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "意见反馈");
			startActivity(intent);
		} else if (name.equals("检查更新")) {
			// Type 1 makes UpdateActivity report "already latest" and network failures as toasts
			// instead of staying silent.
			new UpdateActivity(this, 1).onCheck();
		} else if (name.equals("关于我们")) {
			Intent intent = new Intent(this, AboutUsActivity.class);
			Bundle bundle = new Bundle();
			// AboutUsActivity receives the tapped label under "name".
			bundle.putString("name", name);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}
}
