/*
 * Results screen that renders a flat list of strings as label/value rows under a title. init reads
 * "title" and "result" from the intent, inflates one showresult_item per pair and appends it to
 * sr_result_lay. The buttons close this screen or call the manager's exit.
 */
package com.example.dakapowdesign;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;

import java.util.ArrayList;

/**
 * 
* @Description:计算结果界面，result中名称和数值交替排列，每对显示一行
 */
public class ShowResultActivity extends SuperclassActivity implements View.OnClickListener {
	private Button sr_return_bt, sr_home_bt;
	private TextView sr_twotitle_tv;
	//结果行的容器
	private LinearLayout sr_result_lay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showresult);
		MyActivityManager.getInstance().addActivity(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	private void init() {
		sr_return_bt = (Button) findViewById(R.id.sr_return_bt);
		sr_home_bt = (Button) findViewById(R.id.sr_home_bt);
		sr_twotitle_tv = (TextView) findViewById(R.id.sr_twotitle_tv);
		sr_result_lay = (LinearLayout) findViewById(R.id.sr_result_lay);
		sr_twotitle_tv.getPaint().setFakeBoldText(true);
		Bundle bundle = getIntent().getExtras();
		sr_twotitle_tv.setText(bundle.getString("title"));
		ArrayList<String> result = bundle.getStringArrayList("result");
		//名称和数值一行
		for (int i = 0; i + 1 < result.size(); i += 2) {
			// Passing the container with attachToRoot false gives the row the LinearLayout's
			// layout params, and addView below then attaches it exactly once.
			View row = getLayoutInflater().inflate(R.layout.showresult_item, sr_result_lay, false);
			((TextView) row.findViewById(R.id.sr_name_tv)).setText(result.get(i));
			((TextView) row.findViewById(R.id.sr_value_tv)).setText(result.get(i + 1));
			sr_result_lay.addView(row);
		}
		sr_return_bt.setOnClickListener(this);
		sr_home_bt.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sr_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.sr_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		}
	}
}
