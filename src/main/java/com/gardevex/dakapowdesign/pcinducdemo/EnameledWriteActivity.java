/*
 * Works out two current ratings for a stranded enamelled wire from a typed wire diameter and
 * strand count, and shows them on a separate result screen. Clicking the count button runs
 * getNumber to check the two fields and load them into the Double fields, then the formula, then
 * starts ShowResultActivity. Those fields are null until they pass the checks and are set back to
 * null after each run. That null state is what stops a calculation when input is bad.
 */
package com.gardevex.dakapowdesign.pcinducdemo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;
import com.example.dakapowdesign.ShowResultActivity;

import java.util.ArrayList;

public class EnameledWriteActivity extends SuperclassActivity implements OnClickListener {

	private ImageView ew_clear_ib1;
	private ImageView ew_clear_ib2;

	private Button ew_return_bt;
	private Button ew_count_bt;
	private Button ew_home_bt;
	
	private TextView ew_twotitle_tv;

	private EditText ew_diameter_et;// 线径
	private EditText ew_numofstrands_et;// 股数

	private Double ew_diameter;
	private Double ew_numofstrands;
	private Double ew_force;
	private Double ew_nature;

	/**
	 * Pairs of strings, each label followed by its formatted value, so the result screen gets an
	 * even-length list.
	 */
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enameledwrite);
		// Registers this screen with the shared MyActivityManager, whose exit() the home button
		// calls.
		MyActivityManager.getInstance().addActivity(this);		//加入activity托管中心
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	public void init() {
		ew_return_bt = (Button) findViewById(R.id.ew_return_bt);
		ew_home_bt = (Button) findViewById(R.id.ew_home_bt);
		ew_twotitle_tv = (TextView) findViewById(R.id.ew_twotitle_tv);
		
		ew_diameter_et = (EditText) findViewById(R.id.ew_diameter_et);
		ew_numofstrands_et = (EditText) findViewById(R.id.ew_numofstrands_et);
		ew_count_bt = (Button) findViewById(R.id.ew_count_bt);
		
		ew_clear_ib1 = (ImageView) findViewById(R.id.ew_clear_ib1);
		ew_clear_ib2 = (ImageView) findViewById(R.id.ew_clear_ib2);
		
		ew_twotitle_tv.getPaint().setFakeBoldText(true);	//加粗
		
		setEditTextClear(ew_diameter_et, ew_clear_ib1);//实现EditText的清除内容功能
		setEditTextClear(ew_numofstrands_et, ew_clear_ib2);
		
		ew_return_bt.setOnClickListener(this);
		ew_count_bt.setOnClickListener(this);
		ew_home_bt.setOnClickListener(this);
	}

	/**
	 * Checks run in order and stop at the first failure, so one toast at most is shown. The fields
	 * are assigned only when both texts pass getNumtype; otherwise they keep their null value.
	 */
	public void getNumber() {
		if (getEditText(ew_diameter_et).equals("")) {
			Toast.makeText(this, "你好，请输入线径D！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(ew_numofstrands_et).equals("")) {
			Toast.makeText(this, "你好，请输入股数！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(ew_diameter_et))
				&& getNumtype(getEditText(ew_numofstrands_et))) {
			ew_diameter = getEditDouble(ew_diameter_et);
			ew_numofstrands = getEditDouble(ew_numofstrands_et);
		} else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ew_return_bt:
			finish();
			setDaVolume();
			break;

		case R.id.ew_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;

		case R.id.ew_count_bt:
			getNumber();
			// Both are null unless getNumber succeeded on this click, because the last successful
			// run cleared them.
			if (ew_diameter != null && ew_numofstrands != null) {
				// Cross-section (d/2)²·3.14 times strands times a factor: 5 for natural cooling,
				// 10 for forced air. Forced is always twice natural. For example, d=1 and 2
				// strands gives 0.25·3.14·2·5 = 7.85 and 15.7.
				ew_nature = (ew_diameter / 2) * 3.14
						* (ew_diameter / 2) * ew_numofstrands * 5;
				ew_force = (ew_diameter / 2) * 3.14
						* (ew_diameter / 2) * ew_numofstrands * 10;
				result = new ArrayList<String>();
				result.add("总过流量  A(自然散热)：");
				result.add(getNumber(ew_nature).toString());
				result.add("总过流量  A(强制风冷)：");
				result.add(getNumber(ew_force).toString());

				Intent intent = new Intent(this, ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title",ew_twotitle_tv.getText().toString());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				this.startActivity(intent);
				setDingVolume();

				// Clearing here means a later click with bad input cannot reuse these values.
				ew_diameter = null;
				ew_numofstrands = null;
			}
			break;

		}
	}

}
