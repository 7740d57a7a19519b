/*
 * Computes three inductor values from five typed-in numbers and shows them on ShowResultActivity.
 * init() binds the views and click listeners. Tapping the count button runs getNumber(), which
 * fills the boxed Double input fields only when every box is non-empty and passes getNumtype.
 * onClick then derives the results, sends them as labelled strings and resets the inputs to null.
 * The return and home buttons close this screen or call MyActivityManager.exit().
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

import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;
import com.example.dakapowdesign.ShowResultActivity;

import java.util.ArrayList;

public class PcinducActivity extends SuperclassActivity implements View.OnClickListener {
	private EditText lOutputFre_edit, lEfficent_edit, lOutputVol_edit, lSwitchFre_edit, lMinACInput_edit;
	/**
	 * Inputs are boxed so that null can mean "not parsed yet"; onClick computes only when all five
	 * are non-null.
	 */
	private Double lOutputFre, lEfficent, lOutputVol, lSwitchFre, lMinACInput, lInducPeak, lInducIncre, lInducNum;
	private Button pd_return_bt, pd_home_bt;
	private ImageView pci_clear_ib1, pci_clear_ib2, pci_clear_ib3, pci_clear_ib4, pci_clear_ib5;
	private TextView pd_twotitle_tv;
	private Button count_button;
	/**
	 * Alternating label and value strings, rebuilt on every successful count.
	 */
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcinduc);
		// Registers with the MyActivityManager singleton, whose exit() the home button calls.
		MyActivityManager.getInstance().addActivity(this);
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	public void init() {
		// 初始化ID
		pd_return_bt = (Button) findViewById(R.id.pd_return_bt);
		pd_home_bt = (Button) findViewById(R.id.pd_home_bt);
		pd_twotitle_tv = (TextView) findViewById(R.id.pd_twotitle_tv);
		lOutputFre_edit = (EditText) findViewById(R.id.lOutputFre_edit);
		lEfficent_edit = (EditText) findViewById(R.id.lEfficent_edit);
		lOutputVol_edit = (EditText) findViewById(R.id.lOutputVol_edit);
		lSwitchFre_edit = (EditText) findViewById(R.id.lSwitchFre_edit);
		lMinACInput_edit = (EditText) findViewById(R.id.lMinACInput_edit);
		count_button = (Button) findViewById(R.id.count_button);
		pci_clear_ib1 = (ImageView) findViewById(R.id.pci_clear_ib1);
		pci_clear_ib2 = (ImageView) findViewById(R.id.pci_clear_ib2);
		pci_clear_ib3 = (ImageView) findViewById(R.id.pci_clear_ib3);
		pci_clear_ib4 = (ImageView) findViewById(R.id.pci_clear_ib4);
		pci_clear_ib5 = (ImageView) findViewById(R.id.pci_clear_ib5);
		// 标题加粗
		pd_twotitle_tv.getPaint().setFakeBoldText(true);
		// 使ImageView成为EditText的图标
		setEditTextClear(lOutputFre_edit, pci_clear_ib1);
		setEditTextClear(lEfficent_edit, pci_clear_ib2);
		setEditTextClear(lOutputVol_edit, pci_clear_ib3);
		setEditTextClear(lSwitchFre_edit, pci_clear_ib4);
		setEditTextClear(lMinACInput_edit, pci_clear_ib5);
		pd_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		pd_home_bt.setOnClickListener(this);
	}

	// 输入的数据
	public void getNumber() {
		// Checks run in field order and stop at the first empty box, so only one toast appears per
		// tap.
		if (getEditText(lOutputFre_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出功率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(lEfficent_edit).equals("")) {
			Toast.makeText(this, "你好，请输入效率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(lOutputVol_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(lSwitchFre_edit).equals("")) {
			Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(lMinACInput_edit).equals("")) {
			Toast.makeText(this, "你好，请输入最低交流输入！", Toast.LENGTH_SHORT).show();
		} else {// 当所有输入都不为空时
			// Either every field is parsed or none is, so the non-null check in onClick cannot see
			// a mix of new and missing values.
			if (getNumtype(getEditText(lOutputFre_edit)) && getNumtype(getEditText(lEfficent_edit))
					&& getNumtype(getEditText(lOutputVol_edit)) && getNumtype(getEditText(lSwitchFre_edit))
					&& getNumtype(getEditText(lMinACInput_edit))) {
				lOutputFre = getEditDouble(lOutputFre_edit);
				lEfficent = getEditDouble(lEfficent_edit);
				lOutputVol = getEditDouble(lOutputVol_edit);
				lSwitchFre = getEditDouble(lSwitchFre_edit);
				lMinACInput = getEditDouble(lMinACInput_edit);
			} else {
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();// 当格式有误时
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_button:
			getNumber();
			if (lOutputFre != null && lEfficent != null && lOutputVol != null && lSwitchFre != null && lMinACInput != null) {
				// Example: lOutputFre 100, lEfficent 0.9 and lMinACInput 90 give 141.4 / 81 ≈
				// 1.746 for lInducPeak. A zero efficiency or input yields Infinity or NaN rather
				// than an exception, because this is Double arithmetic.
				lInducPeak = lOutputFre * 1.414 / (lEfficent * lMinACInput);
				// The increment is fixed at 20% of the peak: 1.746 × 0.2 ≈ 0.349.
				lInducIncre = lInducPeak * 0.2;
				// Continuing the example with lOutputVol 400 and lSwitchFre 65: 400000 / (65 ×
				// 0.349 × 4) ≈ 4406.
				lInducNum = 1000 * lOutputVol / (lSwitchFre * lInducIncre * 4);
				result = new ArrayList<String>();
				result.add("电感峰值电流(A)：");
				result.add(getNumber(lInducPeak).toString());
				result.add("电感增量电流(A)：");
				result.add(getNumber(lInducIncre).toString());
				result.add("电感量(uH)：");
				result.add(getNumber(lInducNum).toString());

				Intent intent = new Intent(PcinducActivity.this, ShowResultActivity.class);
				Bundle bundle = new Bundle();// 创建Bundle对象
				// The screen title and the pair list travel under the keys "title" and "result".
				bundle.putString("title", pd_twotitle_tv.getText().toString());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);// 装入数据
				startActivity(intent);
				setDingVolume();
				// Clearing the inputs after each result means a later tap with a bad field shows
				// only the toast and does not recompute from stale values.
				lOutputFre = null;
				lEfficent = null;
				lOutputVol = null;
				lSwitchFre = null;
				lMinACInput = null;
			}
			break;
		case R.id.pd_return_bt:// 返回
			finish();
			setDaVolume();
			break;
		case R.id.pd_home_bt:// 回到主页
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		}
	}
}
