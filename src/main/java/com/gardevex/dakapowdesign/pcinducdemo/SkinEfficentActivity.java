/*
 * Reads a conductor's DC resistance, diameter and AC frequency, then shows an equivalent AC
 * resistance on ShowResultActivity. The value is 1.4758 × resistance × diameter × 1000 ×
 * frequency. init() binds the views after onCreate sets the layout and routes the three buttons to
 * onClick. The calculate branch calls getNumber(), which assigns all three Double fields only when
 * every box is non-blank and numeric, and otherwise shows a toast. onClick then computes, launches
 * the result screen and nulls the fields, so the next press must pass validation again.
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

/**
 * 集肤效应计算界面
 */
public class SkinEfficentActivity extends SuperclassActivity implements
		OnClickListener {

	/**
	 * 按钮
	 */
	private Button set_return_bt, set_home_bt, count_bt;

	/**
	 * 清除
	 */
	private ImageView set_clear_ib1, set_clear_ib2, set_clear_ib3;

	/**
	 * 二级标题
	 */
	private TextView set_twotitle_tv;

	/**
	 * 用于获取用户输入参数
	 */
	private EditText copperDC_et, coppDia_et, acFre_et;

	/**
	 * 存放参数
	 */
	private Double copperDC, coppDia, acFre;

	/**
	 * 计算数据传入结果界面
	 */
	ArrayList<String> result;

	/**
	 * 集肤效应后导线等效交流电阻
	 */
	private Double coppEquDCResis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init(), since init looks up every view in it.
		setContentView(R.layout.skinefficent);
		// 将当前活动添加到栈中，实现退出
		MyActivityManager.getInstance().addActivity(this);
		/* 设置音量控制 */
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 初始化
		init();
	}

	public void init() {
		set_return_bt = (Button) findViewById(R.id.set_return_bt);
		set_home_bt = (Button) findViewById(R.id.set_home_bt);

		set_twotitle_tv = (TextView) findViewById(R.id.set_twotitle_tv);
		copperDC_et = (EditText) findViewById(R.id.copperDC_et);
		coppDia_et = (EditText) findViewById(R.id.coppDia_et);
		acFre_et = (EditText) findViewById(R.id.acFre_et);
		count_bt = (Button) findViewById(R.id.count_bt);

		set_clear_ib1 = (ImageView) findViewById(R.id.set_clear_ib1);
		set_clear_ib2 = (ImageView) findViewById(R.id.set_clear_ib2);
		set_clear_ib3 = (ImageView) findViewById(R.id.set_clear_ib3);

		set_twotitle_tv.getPaint().setFakeBoldText(true);

		setEditTextClear(copperDC_et, set_clear_ib1);
		setEditTextClear(coppDia_et, set_clear_ib2);
		setEditTextClear(acFre_et, set_clear_ib3);

		set_return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		set_home_bt.setOnClickListener(this);
	}

	/**
	 * 获取编辑框中的数据
	 */
	public void getNumber() {
		// Validation follows screen order and stops at the first blank box, giving one toast per
		// press.
		if (getEditText(copperDC_et).equals("")) {
			Toast.makeText(SkinEfficentActivity.this, "你好，请输入导线直流电阻！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(coppDia_et).equals(""))  {
			Toast.makeText(SkinEfficentActivity.this, "你好，请输入导线直径！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(acFre_et).equals("")) {
			Toast.makeText(SkinEfficentActivity.this, "你好，请输入交流电频率！",
					Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(copperDC_et))
				&& getNumtype(getEditText(coppDia_et))
				&& getNumtype(getEditText(acFre_et))) {
			// Assigned only when all three texts passed getNumtype, so the fields are set together
			// or not at all.
			copperDC = getEditDouble(copperDC_et);
			coppDia = getEditDouble(coppDia_et); 
			acFre = getEditDouble(acFre_et); 
		} else {
			Toast.makeText(SkinEfficentActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_bt:
			// 调用数据获取方法
			getNumber();
			// True only right after a successful getNumber, since the fields start null and are
			// nulled after each launch. For example, DC resistance 0.01, diameter 0.5 and
			// frequency 50 give 1.4758 × 0.01 × 0.5 × 1000 × 50 = 368.95.
			if (copperDC != null & coppDia != null & acFre != null) {
				// 计算
				coppEquDCResis = 1.4758 * copperDC * coppDia * 1000 * acFre;

				// 初始化
				result = new ArrayList<String>();
				result.add("导线等效交流电阻：");
				// Label first, then value; ShowResultActivity receives the list under "result" and
				// the subtitle under "title".
				result.add(getNumber(coppEquDCResis).toString());

				Intent intent = new Intent(SkinEfficentActivity.this,
						ShowResultActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("title", set_twotitle_tv.getText().toString());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();

				// 清空
				copperDC = coppDia = acFre = null;
			}
			break;
		case R.id.set_return_bt:
			// Closes only this screen, while the home branch below closes every screen registered
			// through addActivity.
			finish();
			setDaVolume();
			break;
		case R.id.set_home_bt:
			// 退出程序
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
