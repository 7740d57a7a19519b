/*
 * Computes feedback-loop compensation values for a switching supply from ten typed-in numbers and
 * shows them on ShowResultActivity. init() binds the views, shows a reference diagram and wires
 * the listeners. Tapping the count button runs getNumber(), which fills the first ten boxed Double
 * fields only when every box is non-empty and passes getNumtype. onClick then evaluates a chain of
 * formulas in a fixed order, sends nine labelled results and resets the inputs to null. The
 * diagram opens ImageManagerActivity, and the return and home buttons close this screen or call
 * MyActivityManager.exit().
 */
package com.gardevex.dakapowdesign.pcinducdemo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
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

public class PowLoopControlActivity extends SuperclassActivity implements View.OnClickListener {
	private ImageView plc_iv, plc_clear_ib1, plc_clear_ib2, plc_clear_ib3, plc_clear_ib4, plc_clear_ib5, plc_clear_ib6, plc_clear_ib7, plc_clear_ib8, plc_clear_ib9, plc_clear_ib10;
	private EditText priDCVolTextBox_edit, outputVolTextBox_edit, opampRefVolTextBox_edit, switchFreTextBox_edit, transPriLapsTextBox_edit, transSecLapsTextBox_edit,
			outputCapTextBox_edit, outputCurTextBox_edit, outputCapSumCapTextBox_edit, r1TextBox_edit;
	/**
	 * The first ten are parsed inputs, where null means "not parsed". The remaining nine are
	 * derived in onClick and are each overwritten on every successful count.
	 */
	private Double priDCVolTextBox, outputVolTextBox, opampRefVolTextBox, switchFreTextBox, transPriLapsTextBox, transSecLapsTextBox, outputCapTextBox, outputCurTextBox,
			outputCapSumCapTextBox, r1TextBox, powGainTextBox, rlaodTextBox, poleTextBox, needIncGainTextBox, zeroTextBox, c2TextBox, passFreTextBox, r3TextBox, c1TextBox;
	private Button return_button, count_button, plc_home_bt;
	private TextView plc_twotitle_tv;
	ArrayList<String> result;
	/**
	 * Drawable id shown in plc_iv and passed on unchanged to the image viewer.
	 */
	private int image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.powloopcontrol);
		// Registers with the MyActivityManager singleton, whose exit() the home button calls.
		MyActivityManager.getInstance().addActivity(this);
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	public void init() {
		// 初始化ID
		priDCVolTextBox_edit = (EditText) findViewById(R.id.priDCVolTextBox_edit);
		outputVolTextBox_edit = (EditText) findViewById(R.id.outputVolTextBox_edit);
		opampRefVolTextBox_edit = (EditText) findViewById(R.id.opampRefVolTextBox_edit);
		switchFreTextBox_edit = (EditText) findViewById(R.id.switchFreTextBox_edit);
		transPriLapsTextBox_edit = (EditText) findViewById(R.id.transPriLapsTextBox_edit);
		transSecLapsTextBox_edit = (EditText) findViewById(R.id.transSecLapsTextBox_edit);
		outputCapTextBox_edit = (EditText) findViewById(R.id.outputCapTextBox_edit);
		outputCurTextBox_edit = (EditText) findViewById(R.id.outputCurTextBox_edit);
		outputCapSumCapTextBox_edit = (EditText) findViewById(R.id.outputCapSumCapTextBox_edit);
		r1TextBox_edit = (EditText) findViewById(R.id.r1TextBox_edit);
		return_button = (Button) findViewById(R.id.return_button);
		count_button = (Button) findViewById(R.id.count_button);
		plc_home_bt = (Button) findViewById(R.id.plc_home_bt);
		plc_twotitle_tv = (TextView) findViewById(R.id.plc_twotitle_tv);
		plc_iv = (ImageView) findViewById(R.id.plc_iv);
		plc_clear_ib1 = (ImageView) findViewById(R.id.plc_clear_ib1);
		plc_clear_ib2 = (ImageView) findViewById(R.id.plc_clear_ib2);
		plc_clear_ib3 = (ImageView) findViewById(R.id.plc_clear_ib3);
		plc_clear_ib4 = (ImageView) findViewById(R.id.plc_clear_ib4);
		plc_clear_ib5 = (ImageView) findViewById(R.id.plc_clear_ib5);
		plc_clear_ib6 = (ImageView) findViewById(R.id.plc_clear_ib6);
		plc_clear_ib7 = (ImageView) findViewById(R.id.plc_clear_ib7);
		plc_clear_ib8 = (ImageView) findViewById(R.id.plc_clear_ib8);
		plc_clear_ib9 = (ImageView) findViewById(R.id.plc_clear_ib9);
		plc_clear_ib10 = (ImageView) findViewById(R.id.plc_clear_ib10);
		image = R.drawable.cd_loopcontrol;
		plc_iv.setImageResource(image);
		// 标题加粗
		plc_twotitle_tv.getPaint().setFakeBoldText(true);
		// 使ImageView成为EditText的图标
		setEditTextClear(priDCVolTextBox_edit, plc_clear_ib1);
		setEditTextClear(outputVolTextBox_edit, plc_clear_ib2);
		setEditTextClear(opampRefVolTextBox_edit, plc_clear_ib3);
		setEditTextClear(switchFreTextBox_edit, plc_clear_ib4);
		setEditTextClear(transPriLapsTextBox_edit, plc_clear_ib5);
		setEditTextClear(transSecLapsTextBox_edit, plc_clear_ib6);
		setEditTextClear(outputCapTextBox_edit, plc_clear_ib7);
		setEditTextClear(outputCurTextBox_edit, plc_clear_ib8);
		setEditTextClear(outputCapSumCapTextBox_edit, plc_clear_ib9);
		setEditTextClear(r1TextBox_edit, plc_clear_ib10);
		return_button.setOnClickListener(this);
		count_button.setOnClickListener(this);
		// The diagram is clickable too, so onClick must handle plc_iv alongside the buttons.
		plc_iv.setOnClickListener(this);
		plc_home_bt.setOnClickListener(this);
	}

	// 输入的数据
	public void getNumber() {
		// Checks run in field order and stop at the first empty box, so one tap gives at most one
		// toast.
		if (getEditText(priDCVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入初级直流电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(outputVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(opampRefVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入运放参考电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(switchFreTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(transPriLapsTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入变压器初级圈数！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(transSecLapsTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入变压器次级圈数！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(outputCapTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电容esr！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(outputCurTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电流！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(outputCapSumCapTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电容总容量！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(r1TextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入R1！", Toast.LENGTH_SHORT).show();
		} else {// 当所有输入都不为空时
			// All ten values are parsed together or not at all. The non-null test in onClick
			// therefore never mixes fresh and missing inputs.
			if (getNumtype(getEditText(priDCVolTextBox_edit)) && getNumtype(getEditText(outputVolTextBox_edit)) && getNumtype(getEditText(opampRefVolTextBox_edit))
					&& getNumtype(getEditText(switchFreTextBox_edit)) && getNumtype(getEditText(transPriLapsTextBox_edit)) && getNumtype(getEditText(transSecLapsTextBox_edit))
					&& getNumtype(getEditText(outputCapTextBox_edit)) && getNumtype(getEditText(outputCurTextBox_edit)) && getNumtype(getEditText(outputCapSumCapTextBox_edit))
					&& getNumtype(getEditText(r1TextBox_edit))) {
				// 输入框
				priDCVolTextBox = getEditDouble(priDCVolTextBox_edit);
				outputVolTextBox = getEditDouble(outputVolTextBox_edit);
				opampRefVolTextBox = getEditDouble(opampRefVolTextBox_edit);
				switchFreTextBox = getEditDouble(switchFreTextBox_edit);
				transPriLapsTextBox = getEditDouble(transPriLapsTextBox_edit);
				transSecLapsTextBox = getEditDouble(transSecLapsTextBox_edit);
				outputCapTextBox = getEditDouble(outputCapTextBox_edit);
				outputCurTextBox = getEditDouble(outputCurTextBox_edit);
				outputCapSumCapTextBox = getEditDouble(outputCapSumCapTextBox_edit);
				r1TextBox = getEditDouble(r1TextBox_edit);
			} else {
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();// 当格式有误时
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_button:
			getNumber();
			// Computation runs only after getNumber() succeeded on this tap, because successful
			// runs null the inputs afterwards.
			if (priDCVolTextBox != null && outputVolTextBox != null && opampRefVolTextBox != null && switchFreTextBox != null && transPriLapsTextBox != null
					&& transSecLapsTextBox != null && outputCapTextBox != null && outputCurTextBox != null && outputCapSumCapTextBox != null && r1TextBox != null) {
				// Example inputs: priDCVol 300, outputVol 12, opampRefVol 2.5, switchFre 65,
				// priLaps 40, secLaps 4, outputCap 50, outputCur 2, outputCapSumCap 1000, r1 10.
				// Here 288² × 4 / (300 × 40 × 2.5) ≈ 11.06. Division by zero gives Infinity or NaN
				// in these Doubles rather than throwing.
				powGainTextBox = Math.pow(priDCVolTextBox - outputVolTextBox, 2) * transSecLapsTextBox / (priDCVolTextBox * transPriLapsTextBox * opampRefVolTextBox);
				// The crossing frequency is fixed at 20% of the switching frequency: 65 × 0.2 =
				// 13.
				passFreTextBox = switchFreTextBox * 0.2;
				// Load resistance comes from output voltage over current, 12 / 2 = 6. A zero
				// current makes it Infinity and the pole zero.
				rlaodTextBox = outputVolTextBox / outputCurTextBox;
				// 1000 / (6.28 × 6 × 1000) ≈ 0.0265 in the example.
				poleTextBox = 1000 / (6.28 * rlaodTextBox * outputCapSumCapTextBox);
				// This step needs both the pole and the gain above, so those lines must stay ahead
				// of it: 13 / (0.0265 × 11.06) ≈ 44.3.
				needIncGainTextBox = passFreTextBox / (poleTextBox * powGainTextBox);
				// Uses only inputs: 10⁶ / (1000 × 50 × 6.28) ≈ 3.18 in the example.
				zeroTextBox = (Math.pow(10, 6) * 1) / (outputCapSumCapTextBox * outputCapTextBox * 2 * 3.14);
				// Depends on the required gain and the zero: 1000 / (10 × 44.3 × 6.28 × 3.18) ≈
				// 0.113.
				c2TextBox = (Math.pow(10, 3) * 1) / (r1TextBox * needIncGainTextBox * 2 * 3.14 * zeroTextBox);
				// R3 scales R1 by the required gain: 44.3 × 10 ≈ 443.
				r3TextBox = needIncGainTextBox * r1TextBox;
				// C1 needs R3, so it is computed after it: 1000 / (6.28 × 443 × 0.0265) ≈ 13.6.
				c1TextBox = (Math.pow(10, 3) * 1) / (6.28 * r3TextBox * poleTextBox);
				// Labels and values alternate, and the list order here is the order in which the
				// results are sent.
				result = new ArrayList<String>();
				result.add("电源增益：");
				result.add(getNumber(powGainTextBox).toString());
				result.add("穿越频率(Khz)：");
				result.add(getNumber(passFreTextBox).toString());
				result.add("极点(Khz)：");
				result.add(getNumber(poleTextBox).toString());
				result.add("Rlaod(r)：");
				result.add(getNumber(rlaodTextBox).toString());
				result.add("需要提升的增益：");
				result.add(getNumber(needIncGainTextBox).toString());
				result.add("零点(Khz)：");
				result.add(getNumber(zeroTextBox).toString());
				result.add("C2(nF)：");
				result.add(getNumber(c2TextBox).toString());
				result.add("C1(uF)：");
				result.add(getNumber(c1TextBox).toString());
				result.add("R3(K)：");
				result.add(getNumber(r3TextBox).toString());

				Intent intent = new Intent(PowLoopControlActivity.this, ShowResultActivity.class);
				Bundle bundle = new Bundle();// 创建Bundle对象
				// The screen title and the pair list travel under the keys "title" and "result".
				bundle.putString("title", plc_twotitle_tv.getText().toString());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);// 装入数据
				startActivity(intent);
				setDingVolume();
				// Clearing the inputs stops a later tap with an invalid field from reusing the
				// previous values.
				priDCVolTextBox = null;
				outputVolTextBox = null;
				opampRefVolTextBox = null;
				switchFreTextBox = null;
				transPriLapsTextBox = null;
				transSecLapsTextBox = null;
				outputCapTextBox = null;
				outputCurTextBox = null;
				outputCapSumCapTextBox = null;
				r1TextBox = null;
			}
			break;
		case R.id.return_button:// 返回
			finish();
			setDaVolume();
			break;
		case R.id.plc_home_bt:// 回到主页
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		// Opens the viewer with the same drawable id that init() placed in plc_iv.
		case R.id.plc_iv: {// 打开图片查看页面
			Intent intent = new Intent(PowLoopControlActivity.this, ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			break;
		}
		}
	}
}
