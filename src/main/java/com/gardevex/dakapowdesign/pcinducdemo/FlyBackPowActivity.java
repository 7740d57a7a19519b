/*
 * Runs a flyback transformer design calculation from eleven typed parameters and shows seventeen
 * derived values on a result screen. The count button calls getNumber, which validates every field
 * and, only if all pass, loads them into the input Double fields. The formula chain then fills the
 * output fields, each step building on earlier ones. Results go to ShowResultActivity as
 * label/value string pairs. The inputs are then reset to null, so the null check gates each later
 * run. Tapping the circuit picture opens ImageManagerActivity with that drawable's resource id.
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

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;
import com.example.dakapowdesign.ShowResultActivity;

import java.util.ArrayList;

public class FlyBackPowActivity extends SuperclassActivity implements
		OnClickListener {

	private Button fbp_return_bt;
	private Button fbp_home_bt;
	private Button count_button;
	
	private TextView fbp_twotitle_tv;

	private ImageView fbp_iv;
	/**
	 * Drawable resource id shown in fbp_iv and passed on when the picture is tapped.
	 */
	private int image;
	private ImageView fbp_clear_ib1;
	private ImageView fbp_clear_ib2;
	private ImageView fbp_clear_ib3;
	private ImageView fbp_clear_ib4;
	private ImageView fbp_clear_ib5;
	private ImageView fbp_clear_ib6;
	private ImageView fbp_clear_ib7;
	private ImageView fbp_clear_ib8;
	private ImageView fbp_clear_ib9;
	private ImageView fbp_clear_ib10;
	private ImageView fbp_clear_ib11;

	private EditText outVolTextBox_edit;
	private EditText outCurTextBox_edit;
	private EditText transEffTextBox_edit;
	private EditText maxSkyTextBox_edit;
	private EditText workFreTextBox_edit;
	private EditText minInVolTextBox_edit;
	private EditText bmTextBox_edit;
	private EditText magAreaTextBox_edit;
	private EditText krpWearTextBox_edit;
	private EditText outDiodeDropTextBox_edit;
	private EditText curDesityTextBox_edit;

	/**
	 * Input fields: null until getNumber accepts every field, and reset to null after each
	 * successful calculation.
	 */
	private Double outVolTextBox;// 输出电压
	private Double outCurTextBox;// 输出电流
	private Double transEffTextBox;// 转换效率
	private Double maxSkyTextBox;// 最大占空比
	private Double workFreTextBox;// 工作频率
	private Double minInVolTextBox;// 最小输入电压
	private Double bmTextBox;// Bm
	private Double magAreaTextBox;// 磁芯有效截面积
	private Double krpWearTextBox;// Krp电流波形系数
	private Double outDiodeDropTextBox;// 输出二极管压降
	private Double curDesityTextBox;// 电流密度

	/**
	 * Output fields: derived in onClick from the inputs, in the order they are declared.
	 */
	private Double outPowTextBox;// 输出功率
	private Double inPowTextBox;// 输入功率
	private Double turnRatioTextBox;// 匝比
	private Double priCurMaxTextBox;// 初级电流最大值
	private Double priCurMinTextBox;// 初级电流最小值
	private Double priCurFluTextBox;// 初级电流波动
	private Double priWindInduTextBox;// 初级绕组电感
	private Double priWindTurnRationTextBox;// 初级绕组匝数
	private Double secWindTurnRationTextBox;// 次级绕组匝数
	private Double priCurEffTextBox;// 初级电流有效值
	private Double secCurPeakTextBox;// 次级峰值电流
	private Double secCurEffTextBox;// 次级电流有效值

	private Double priLineByTextBox;// 初级线径
	private Double secCopAreaTextBox;// 次级导线截面积
	private Double secCopNumTextBox;// 次级导线股数
	private Double bmaxTextBox;// Bmax

	// 中间过渡值
	private Double B15;
	/**
	 * Intermediates: B15 is the scaled minimum input voltage, B12 is on-time scaled by 1000, and
	 * the lTemp values hold terms that get a square root.
	 */
	private Double B12;
	private Double lTemp;
	private Double lTemp2;
	private Double lTemp3;

	/**
	 * Alternating label and value strings; every label is followed by exactly one value.
	 */
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flybackpow);
		MyActivityManager.getInstance().addActivity(this);		//加入activity托管中心
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		init();
	}

	public void init() {
		outVolTextBox_edit = (EditText) findViewById(R.id.outVolTextBox_edit);
		outCurTextBox_edit = (EditText) findViewById(R.id.outCurTextBox_edit);
		transEffTextBox_edit = (EditText) findViewById(R.id.transEffTextBox_edit);
		maxSkyTextBox_edit = (EditText) findViewById(R.id.maxSkyTextBox_edit);
		workFreTextBox_edit = (EditText) findViewById(R.id.workFreTextBox_edit);
		minInVolTextBox_edit = (EditText) findViewById(R.id.minInVolTextBox_edit);
		bmTextBox_edit = (EditText) findViewById(R.id.bmTextBox_edit);
		magAreaTextBox_edit = (EditText) findViewById(R.id.magAreaTextBox_edit);
		krpWearTextBox_edit = (EditText) findViewById(R.id.krpWearTextBox_edit);
		outDiodeDropTextBox_edit = (EditText) findViewById(R.id.outDiodeDropTextBox_edit);
		curDesityTextBox_edit = (EditText) findViewById(R.id.curDesityTextBox_edit);

		count_button = (Button) findViewById(R.id.count_button);
		fbp_return_bt = (Button) findViewById(R.id.fbp_return_bt);
		fbp_home_bt = (Button) findViewById(R.id.fbp_home_bt);
		
		fbp_twotitle_tv = (TextView) findViewById(R.id.fbp_twotitle_tv);

		fbp_iv = (ImageView) findViewById(R.id.fbp_iv);
		fbp_clear_ib1 = (ImageView) findViewById(R.id.fbp_clear_ib1);
		fbp_clear_ib2 = (ImageView) findViewById(R.id.fbp_clear_ib2);
		fbp_clear_ib3 = (ImageView) findViewById(R.id.fbp_clear_ib3);
		fbp_clear_ib4 = (ImageView) findViewById(R.id.fbp_clear_ib4);
		fbp_clear_ib5 = (ImageView) findViewById(R.id.fbp_clear_ib5);
		fbp_clear_ib6 = (ImageView) findViewById(R.id.fbp_clear_ib6);
		fbp_clear_ib7 = (ImageView) findViewById(R.id.fbp_clear_ib7);
		fbp_clear_ib8 = (ImageView) findViewById(R.id.fbp_clear_ib8);
		fbp_clear_ib9 = (ImageView) findViewById(R.id.fbp_clear_ib9);
		fbp_clear_ib10 = (ImageView) findViewById(R.id.fbp_clear_ib10);
		fbp_clear_ib11 = (ImageView) findViewById(R.id.fbp_clear_ib11);

		image = R.drawable.cd_flyback;
		fbp_iv.setImageResource(image);
		
		fbp_twotitle_tv.getPaint().setFakeBoldText(true);	//加粗

		setEditTextClear(outVolTextBox_edit, fbp_clear_ib1);// 实现EditText的清除内容功能
		setEditTextClear(outCurTextBox_edit, fbp_clear_ib2);
		setEditTextClear(transEffTextBox_edit, fbp_clear_ib3);
		setEditTextClear(maxSkyTextBox_edit, fbp_clear_ib4);
		setEditTextClear(workFreTextBox_edit, fbp_clear_ib5);
		setEditTextClear(minInVolTextBox_edit, fbp_clear_ib6);
		setEditTextClear(bmTextBox_edit, fbp_clear_ib7);
		setEditTextClear(magAreaTextBox_edit, fbp_clear_ib8);
		setEditTextClear(krpWearTextBox_edit, fbp_clear_ib9);
		setEditTextClear(outDiodeDropTextBox_edit, fbp_clear_ib10);
		setEditTextClear(curDesityTextBox_edit, fbp_clear_ib11);

		fbp_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		fbp_iv.setOnClickListener(this);
		fbp_home_bt.setOnClickListener(this);
	}

	/**
	 * Checks emptiness field by field in screen order and shows a toast only for the first empty
	 * one. Then all fields must pass getNumtype together; a single bad field gives one generic
	 * toast and assigns nothing.
	 */
	public void getNumber() {
		if (getEditText(outVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(outCurTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电流！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(transEffTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入转换效率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(maxSkyTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(workFreTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入工作频率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(minInVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输入电压Vacmin！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(bmTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入Bm！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(magAreaTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入磁芯有效截面积！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(krpWearTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入Krp电流波形系数！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(outDiodeDropTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出二极管压降！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(curDesityTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入电流密度！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(outVolTextBox_edit))
				&& getNumtype(getEditText(outCurTextBox_edit))
				&& getNumtype(getEditText(transEffTextBox_edit))
				&& getNumtype(getEditText(maxSkyTextBox_edit))
				&& getNumtype(getEditText(workFreTextBox_edit))
				&& getNumtype(getEditText(minInVolTextBox_edit))
				&& getNumtype(getEditText(bmTextBox_edit))
				&& getNumtype(getEditText(magAreaTextBox_edit))
				&& getNumtype(getEditText(krpWearTextBox_edit))
				&& getNumtype(getEditText(outDiodeDropTextBox_edit))
				&& getNumtype(getEditText(curDesityTextBox_edit))) {
			// All eleven assignments happen together, so the null check in onClick sees either
			// every input or none from this click.
			outVolTextBox = getEditDouble(outVolTextBox_edit);
			outCurTextBox = getEditDouble(outCurTextBox_edit);
			transEffTextBox = getEditDouble(transEffTextBox_edit);
			maxSkyTextBox = getEditDouble(maxSkyTextBox_edit);
			workFreTextBox = getEditDouble(workFreTextBox_edit);
			minInVolTextBox = getEditDouble(minInVolTextBox_edit);
			bmTextBox = getEditDouble(bmTextBox_edit);
			magAreaTextBox = getEditDouble(magAreaTextBox_edit);
			krpWearTextBox = getEditDouble(krpWearTextBox_edit);
			outDiodeDropTextBox = getEditDouble(outDiodeDropTextBox_edit);
			curDesityTextBox = getEditDouble(curDesityTextBox_edit);
		} else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_button:
			getNumber();
			// Calculation proceeds only when getNumber accepted every field on this click.
			if (outVolTextBox != null && outCurTextBox != null
					&& transEffTextBox != null && maxSkyTextBox != null
					&& workFreTextBox != null && minInVolTextBox != null
					&& bmTextBox != null && magAreaTextBox != null
					&& krpWearTextBox != null && outDiodeDropTextBox != null
					&& curDesityTextBox != null) {
				// Example run used in the comments below: Vmin=100, Vout=12, Iout=2, eff=0.8,
				// D=0.5, f=50, Vd=0.7, Krp=0.6. B15 = 112.
				B15 = minInVolTextBox * 1.12;
				// Output power with a 1.2 margin: 12·2·1.2 = 28.8; input power is then 28.8/0.8 =
				// 36.
				outPowTextBox = outVolTextBox * outCurTextBox * 1.2;
				inPowTextBox = outPowTextBox / transEffTextBox;
				// 112·0.5/((12+0.7)·0.5) ≈ 8.82. D=1 makes the divisor zero; Double division then
				// yields Infinity rather than throwing.
				turnRatioTextBox = B15 * maxSkyTextBox
						/ ((outVolTextBox + outDiodeDropTextBox) * (1 - maxSkyTextBox));
				// 28.8·2/(0.8·(2−0.6)·112·0.5) = 57.6/62.72 ≈ 0.918. Krp=2 also divides by zero
				// here.
				priCurMaxTextBox = outPowTextBox * 2
						/ (transEffTextBox * (2 - krpWearTextBox) * B15 * maxSkyTextBox);
				// Ip1 = (1−Krp)·Ip2 ≈ 0.4·0.918 ≈ 0.367, so the swing ΔIp = Krp·Ip2 ≈ 0.551.
				priCurMinTextBox = (1 - krpWearTextBox) * priCurMaxTextBox;
				priCurFluTextBox = priCurMaxTextBox - priCurMinTextBox;
				// Evaluates left to right as ((1/f)·D)·1000: with f=50 and D=0.5 this is 10. f=0
				// gives Infinity.
				B12 = 1 / workFreTextBox * maxSkyTextBox * 1000;
				// Inductance and primary turns both use the product B15·B12; turns also divide by
				// core area, Bm and Krp, so zero in any of these gives Infinity.
				priWindInduTextBox = B12 * B15 / priCurFluTextBox;
				priWindTurnRationTextBox = B15 * B12
						/ (magAreaTextBox * bmTextBox * krpWearTextBox);
				// Secondary turns come from primary turns divided by the turn ratio found above.
				secWindTurnRationTextBox = priWindTurnRationTextBox
						/ turnRatioTextBox;
				// The factor Krp²/3 − Krp + 1 is positive for every Krp (its minimum is 0.25 at
				// Krp=1.5). The sign under the square root therefore follows D here and 1−D in
				// lTemp2. D above 1 makes lTemp2 negative and Math.pow returns NaN.
				lTemp = maxSkyTextBox
						* (Math.pow(krpWearTextBox, 2) / 3 - krpWearTextBox + 1);
				priCurEffTextBox = priCurMaxTextBox * Math.pow(lTemp, 0.5);
				secCurPeakTextBox = priCurMaxTextBox * turnRatioTextBox;
				lTemp2 = (1 - maxSkyTextBox)
						* (Math.pow(krpWearTextBox, 2) / 3 - krpWearTextBox + 1);
				secCurEffTextBox = secCurPeakTextBox * Math.pow(lTemp2, 0.5);
				// Wire diameter from area: area = Irms/J, and d = 2·√(area/3.14).
				lTemp3 = priCurEffTextBox / (curDesityTextBox * 3.14);
				priLineByTextBox = 2 * Math.pow(lTemp3, 0.5);
				secCopAreaTextBox = secCurEffTextBox / curDesityTextBox;
				// Divides copper area by the area of one circle of radius 0.2 (0.1256) to get a
				// strand count.
				secCopNumTextBox = secCopAreaTextBox / (0.2 * 0.2 * 3.14);
				// Reuses the inductance, peak current and turns already computed, so it must stay
				// after them.
				bmaxTextBox = priWindInduTextBox * priCurMaxTextBox
						/ (magAreaTextBox * priWindTurnRationTextBox);

				// Label order here is the display order; each label is followed by its value from
				// the inherited getNumber(Double) overload.
				result = new ArrayList<String>();
				result.add("输出功率(W)：");
				result.add(getNumber(outPowTextBox).toString());
				result.add("输入功率(W)：");
				result.add(getNumber(inPowTextBox).toString());
				result.add("匝比：");
				result.add(getNumber(turnRatioTextBox).toString());
				result.add("初级电流最大值Ip2：");
				result.add(getNumber(priCurMaxTextBox).toString());
				result.add("初级电流最小值Ip1：");
				result.add(getNumber(priCurMinTextBox).toString());
				result.add("初级电流波动△Ip ：");
				result.add(getNumber(priCurFluTextBox).toString());
				result.add("初级绕组电感(uH)：");
				result.add(getNumber(priWindInduTextBox).toString());
				result.add("初级绕组匝数(T)：");
				result.add(getNumber(priWindTurnRationTextBox).toString());
				result.add("次级绕组匝数(T)：");
				result.add(getNumber(secWindTurnRationTextBox).toString());
				result.add("初级电流有效值(A)：");
				result.add(getNumber(priCurEffTextBox).toString());
				result.add("次级峰值电流(A)：");
				result.add(getNumber(secCurPeakTextBox).toString());
				result.add("次级电流有效值(A)：");
				result.add(getNumber(secCurEffTextBox).toString());
				result.add("初级线径(mm)：");
				result.add(getNumber(priLineByTextBox).toString());
				result.add("次级导线截面积(mm2)：");
				result.add(getNumber(secCopAreaTextBox).toString());
				result.add("次级导线股数：");
				result.add(getNumber(secCopNumTextBox).toString());
				result.add("Bmax：");
				result.add(getNumber(bmaxTextBox).toString());

				// Passes the page title and the result list under the keys title and result.
				Intent intent = new Intent(this, ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title",fbp_twotitle_tv.getText().toString());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				this.startActivity(intent);
				setDingVolume();
				
				// Resetting the inputs makes a later click with invalid input fall through the
				// null check instead of reusing old values.
				outVolTextBox = null;
				outCurTextBox = null;
				transEffTextBox = null;
				maxSkyTextBox = null;
				workFreTextBox = null;
				minInVolTextBox = null;
				bmTextBox = null;
				magAreaTextBox = null;
				krpWearTextBox = null;
				outDiodeDropTextBox = null;
				curDesityTextBox = null;
			}
			break;

		case R.id.fbp_return_bt:
			finish();
			setDaVolume();
			break;

		case R.id.fbp_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;

		case R.id.fbp_iv:
			// Sends the resource id set in init under the key image.
			Intent intent = new Intent(this, ImageManagerActivity.class);//点击图片，跳转到“图片管理”
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			this.startActivity(intent);
			setDaVolume();
			break;
		}
	}
}
