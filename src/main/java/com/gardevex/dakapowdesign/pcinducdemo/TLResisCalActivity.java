/*
 * Three independent calculators share one scrolling screen, each driven by its own button in
 * onClick. Results go straight into TextViews on this screen rather than to a result activity. The
 * first derives R1, R2 and R3 from one output voltage. The second derives an optimal working
 * current from a second output voltage and R5. The third derives start-up and steady output
 * voltages from entered R1, R2 and R3. Tapping the circuit image opens ImageManagerActivity with
 * the drawable id stored in init(). Computed values stay in their fields between presses, and each
 * press simply overwrites them.
 */
package com.gardevex.dakapowdesign.pcinducdemo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;

import java.util.ArrayList;

/**
 * 调节电阻计算界面
 */
public class TLResisCalActivity extends SuperclassActivity implements
		OnClickListener {

	/**
	 * 按钮
	 */
	private Button tlr_return_bt, tlr_home_bt, tlresiscal_count1_bt,
			tlresiscal_count2_bt, tlresiscal_count3_bt;

	/**
	 * 清除
	 */
	private ImageView trc_clear_ib1, trc_clear_ib2, trc_clear_ib3,
			trc_clear_ib4, trc_clear_ib5, trc_clear_ib6;

	/**
	 * 用于获取用户输入参数
	 */
	private EditText tlresiscal_oneOutputVol_et, tlresiscal_twoOutputVol_et,
			tlresiscal_r5_et, tlresiscal_r1_et, tlresiscal_r2_et,
			tlresiscal_r3_et;

	/**
	 * 存放参数
	 */
	private Double oneOutputVol, twoOutputVol, r5, r1, r2, r3;

	/**
	 * 计算后的值R1 R2 R3，最优工作电流，启动电路输出电压，稳定工作输出电压
	 */
	private Double t_r1, t_r2, t_r3, optCur, start, end;

	/**
	 * 显示R1 R2 R3，最优工作电流，启动电路输出电压，稳定工作输出电压
	 */
	private TextView tlresiscal_r1_tv, tlresiscal_r2_tv, tlresiscal_r3_tv,
			tlresiscal_optCur_tv, tlresiscal_start_tv, tlresiscal_end_tv;

	/**
	 * 电路图标
	 */
	private ImageView tl_iv;

	/**
	 * 存放电路图片
	 */
	private int image;

	/**
	 * 屏幕相关
	 */
	private DisplayMetrics dm;

	/**
	 * 计算数据传入结果界面
	 */
	ArrayList<String> result;

	/**
	 * 二级标题
	 */
	private TextView tlr_twotitle_tv;

	/**
	 * 滚动视图
	 */
	private ScrollView tlr_scroll_sv;

	/**
	 * 状态栏高度
	 */
	int top;

	/**
	 * 三个小标题
	 */
	private LinearLayout tlr_smalltitle_tv, tlr_count1_lay, tlr_count2_lay;

	/**
	 * 两个空白框
	 */
	private LinearLayout tlr_spare1_lay, tlr_spare2_lay;

	/**
	 * 备用
	 */
	private TextView tlr_spare_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init(), because every view lookup there depends on it.
		setContentView(R.layout.tlresiscal);
		// 将当前活动添加到栈中，实现退出
		MyActivityManager.getInstance().addActivity(this);
		/* 设置音量控制 */
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 初始化
		init();
	}

	/**
	 * Each cast must match the view type declared in the tlresiscal layout; changing a view's type
	 * there means changing its cast here.
	 */
	public void init() {
		tlr_return_bt = (Button) findViewById(R.id.tlr_return_bt);
		tlr_home_bt = (Button) findViewById(R.id.tlr_home_bt);

		tlr_twotitle_tv = (TextView) findViewById(R.id.tlr_twotitle_tv);
		tlresiscal_oneOutputVol_et = (EditText) findViewById(R.id.tlresiscal_oneOutputVol_et);
		tlresiscal_twoOutputVol_et = (EditText) findViewById(R.id.tlresiscal_twoOutputVol_et);
		tlresiscal_r5_et = (EditText) findViewById(R.id.tlresiscal_r5_et);
		tlresiscal_r1_et = (EditText) findViewById(R.id.tlresiscal_r1_et);
		tlresiscal_r2_et = (EditText) findViewById(R.id.tlresiscal_r2_et);
		tlresiscal_r3_et = (EditText) findViewById(R.id.tlresiscal_r3_et);

		tlresiscal_count1_bt = (Button) findViewById(R.id.tlresiscal_count1_bt);
		tlresiscal_count2_bt = (Button) findViewById(R.id.tlresiscal_count2_bt);
		tlresiscal_count3_bt = (Button) findViewById(R.id.tlresiscal_count3_bt);

		tlresiscal_r1_tv = (TextView) findViewById(R.id.tlresiscal_r1_tv);
		tlresiscal_r2_tv = (TextView) findViewById(R.id.tlresiscal_r2_tv);
		tlresiscal_r3_tv = (TextView) findViewById(R.id.tlresiscal_r3_tv);
		tlresiscal_optCur_tv = (TextView) findViewById(R.id.tlresiscal_optCur_tv);
		tlresiscal_start_tv = (TextView) findViewById(R.id.tlresiscal_start_tv);
		tlresiscal_end_tv = (TextView) findViewById(R.id.tlresiscal_end_tv);
		tl_iv = (ImageView) findViewById(R.id.tl_iv);

		trc_clear_ib1 = (ImageView) findViewById(R.id.trc_clear_ib1);
		trc_clear_ib2 = (ImageView) findViewById(R.id.trc_clear_ib2);
		trc_clear_ib3 = (ImageView) findViewById(R.id.trc_clear_ib3);
		trc_clear_ib4 = (ImageView) findViewById(R.id.trc_clear_ib4);
		trc_clear_ib5 = (ImageView) findViewById(R.id.trc_clear_ib5);
		trc_clear_ib6 = (ImageView) findViewById(R.id.trc_clear_ib6);

		// The section containers are kept so onClick can read their measured heights when
		// scrolling to the later calculators.
		tlr_smalltitle_tv = (LinearLayout) findViewById(R.id.tlr_smalltitle_tv);
		tlr_count1_lay = (LinearLayout) findViewById(R.id.tlr_count1_lay);
		tlr_spare1_lay = (LinearLayout) findViewById(R.id.tlr_spare1_lay);
		tlr_count2_lay = (LinearLayout) findViewById(R.id.tlr_count2_lay);
		tlr_spare2_lay = (LinearLayout) findViewById(R.id.tlr_spare2_lay);
		tlr_spare_tv = (TextView) findViewById(R.id.tlr_spare_tv);
		tlr_scroll_sv = (ScrollView) findViewById(R.id.tlr_scroll_sv);

		// 选择图片
		image = R.drawable.cd_tl431cal;
		// image keeps the drawable id, so the image click forwards the same picture to the zoom
		// screen.
		tl_iv.setImageResource(image);

		tlr_twotitle_tv.getPaint().setFakeBoldText(true);

		// The six edit boxes are paired, in order, with the six clear icons.
		setEditTextClear(tlresiscal_oneOutputVol_et, trc_clear_ib1);
		setEditTextClear(tlresiscal_twoOutputVol_et, trc_clear_ib2);
		setEditTextClear(tlresiscal_r5_et, trc_clear_ib3);
		setEditTextClear(tlresiscal_r1_et, trc_clear_ib4);
		setEditTextClear(tlresiscal_r2_et, trc_clear_ib5);
		setEditTextClear(tlresiscal_r3_et, trc_clear_ib6);

		// Five views route to this onClick; the two spare layouts and the spare TextView get no
		// listener.
		tlr_return_bt.setOnClickListener(this);
		tlresiscal_count1_bt.setOnClickListener(this);
		tlresiscal_count2_bt.setOnClickListener(this);
		tlresiscal_count3_bt.setOnClickListener(this);
		tl_iv.setOnClickListener(this);
		tlr_home_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 屏幕相关
		dm = new DisplayMetrics();
		// Display metrics and the status-bar height are read again on every click, before the
		// switch dispatches.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		top = getStatusHeight(TLResisCalActivity.this);

		switch (v.getId()) {
		case R.id.tlr_return_bt:
			setDaVolume();
			finish();
			break;
		case R.id.tlr_home_bt:
			// 退出程序
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		// setDingVolume runs before validation, so the sound plays even when the press only
		// produces a toast.
		case R.id.tlresiscal_count1_bt:
			// 声音
			setDingVolume();

			// 获取数据
			if (getEditText(tlresiscal_oneOutputVol_et).equals("")) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入输出电压！",
						Toast.LENGTH_SHORT).show();
			} else if (!getNumtype(getEditText(tlresiscal_oneOutputVol_et))) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
			} else {
				oneOutputVol = getEditDouble(tlresiscal_oneOutputVol_et); 
				// 计算R1 R2 R3
				if (oneOutputVol != null) {
					t_r2 = 1.5;
					t_r3 = 1.0;
					// R2 and R3 are fixed at 1.5 and 1.0, and R1 takes the remainder. For example,
					// an output voltage of 12 gives R1 = 12 − 1.5 − 1.0 = 9.5. No check rejects a
					// voltage below 2.5, which gives a negative R1.
					t_r1 = oneOutputVol - t_r2 - t_r3;
					tlresiscal_r1_tv.setText(getNumber(t_r1).toString());
					tlresiscal_r2_tv.setText(getNumber(t_r2).toString());
					tlresiscal_r3_tv.setText(getNumber(t_r3).toString());
				}
			}

			break;
		// Scrolls down by the first section's measured height before validating. scrollBy is
		// relative, so each repeated press moves the view further down.
		case R.id.tlresiscal_count2_bt:
			// 声音
			setDingVolume();

			// 滚过第一部分
			tlr_scroll_sv.scrollBy(0, tlr_count1_lay.getMeasuredHeight());

			// 获取数据
			if (getEditText(tlresiscal_twoOutputVol_et).equals("")) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入输出电压！",
						Toast.LENGTH_SHORT).show();
			} else if (getEditText(tlresiscal_r5_et).equals("")) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入R5！",
						Toast.LENGTH_SHORT).show();
			} else if (getNumtype(getEditText(tlresiscal_twoOutputVol_et))
					&& getNumtype(getEditText(tlresiscal_r5_et))) {
				// Both values are parsed only after both texts passed getNumtype.
				twoOutputVol = getEditDouble(tlresiscal_twoOutputVol_et); 
				r5 = getEditDouble(tlresiscal_r5_et); 
				// 计算最优工作电流
				if (twoOutputVol != null && r5 != null) {
					// For example, an output of 12 and R5 of 1000 give (12 − 4.3) / 1000 = 0.0077.
					// Because this is double division, R5 = 0 yields Infinity (or NaN at exactly
					// 4.3) instead of throwing.
					optCur = (twoOutputVol - 4.3) / r5;
					tlresiscal_optCur_tv.setText(getNumber(optCur).toString());
				}
			} else {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		// Scrolls past the first two sections plus this button's own height, again relative to the
		// current scroll position.
		case R.id.tlresiscal_count3_bt:
			// 声音
			setDingVolume();

			// 滚过前两部分
			tlr_scroll_sv
					.scrollBy(
							0,
							tlr_count1_lay.getMeasuredHeight()
									+ tlr_count2_lay.getMeasuredHeight()
									+ tlresiscal_count3_bt.getMeasuredHeight());

			// 获取数据
			if (getEditText(tlresiscal_r1_et).equals("")) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入R1！",
						Toast.LENGTH_SHORT).show();
			} else if (getEditText(tlresiscal_r2_et).equals("")) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入R2！",
						Toast.LENGTH_SHORT).show();
			} else if (getEditText(tlresiscal_r3_et).equals("")) {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入R3！",
						Toast.LENGTH_SHORT).show();
			} else if (getNumtype(getEditText(tlresiscal_r1_et))
					&& getNumtype(getEditText(tlresiscal_r2_et))
					&& getNumtype(getEditText(tlresiscal_r3_et))) {
				// The three resistors are parsed only after all three texts are non-blank and
				// numeric.
				r1 = getEditDouble(tlresiscal_r1_et);
				r2 = getEditDouble(tlresiscal_r2_et);
				r3 = getEditDouble(tlresiscal_r3_et); 
				// 计算启动电路输出电压和稳定工作输出电压
				if (r1 != null && r2 != null && r3 != null) {
					// Start-up voltage scales 2.5 by the full chain over R2 + R3. For example, R1
					// = 10, R2 = 2 and R3 = 3 give 15 × 2.5 / 5 = 7.5.
					start = (r1 + r2 + r3) * 2.5 / (r2 + r3);
					// Steady voltage drops R3 from the chain. With the same inputs, (10 + 2) × 2.5
					// / 2 = 15.
					end = (r1 + r2) * 2.5 / r2;
					tlresiscal_start_tv.setText(getNumber(start).toString());
					tlresiscal_end_tv.setText(getNumber(end).toString());
				}
			} else {
				Toast.makeText(TLResisCalActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tl_iv:
			Intent intent = new Intent(TLResisCalActivity.this,
					ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			// The drawable's int resource id is passed under "image" rather than the bitmap
			// itself.
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
