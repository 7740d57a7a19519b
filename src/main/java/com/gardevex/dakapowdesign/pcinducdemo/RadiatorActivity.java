/*
 * Reads heat-dissipation power, room temperature and radiator thermal resistance from three edit
 * boxes, then shows the radiator temperature on ShowResultActivity. The temperature is room
 * temperature plus power times resistance. onCreate sets the layout, registers the screen with
 * MyActivityManager and calls init(), which binds the views and routes the three buttons to
 * onClick. On the calculate button, getNumber() fills the three Double fields only when every box
 * is non-blank and passes getNumtype; otherwise it shows a toast. onClick then computes, opens the
 * result screen and clears the fields.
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
 * 散热器温度计算界面
 */
public class RadiatorActivity extends SuperclassActivity implements OnClickListener {

	/**
	 * 按钮
	 */
	private Button rdt_return_bt, rdt_home_bt,
			count_bt;

	/**
	 * 清除
	 */
	private ImageView rdt_clear_ib1, rdt_clear_ib2,
			rdt_clear_ib3;

	/**
	 * 二级标题
	 */
	private TextView rdt_twotitle_tv;

	/**
	 * 用于获取用户输入参数
	 */
	private EditText radiaPow_et, roomTemp_et,
			radiatorResis_et;

	/**
	 * 存放参数
	 */
	private Double radiaPow, roomTemp, radiatorResis;

	/**
	 * 计算数据传入结果界面
	 */
	ArrayList<String> result;

	/**
	 * 散热器温度
	 */
	private Double radiatorTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init(), because every findViewById call in init resolves
		// against it.
		setContentView(R.layout.radiator);
		// 将当前活动添加到栈中，实现退出
		MyActivityManager.getInstance().addActivity(this);
		/* 设置音量控制 */
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 初始化
		init();
	}

	public void init() {
		rdt_return_bt = (Button) findViewById(R.id.rdt_return_bt);
		rdt_home_bt = (Button) findViewById(R.id.rdt_home_bt);

		rdt_twotitle_tv = (TextView) findViewById(R.id.rdt_twotitle_tv);
		radiaPow_et = (EditText) findViewById(R.id.radiaPow_et);
		roomTemp_et = (EditText) findViewById(R.id.roomTemp_et);
		radiatorResis_et = (EditText) findViewById(R.id.radiatorResis_et);
		count_bt = (Button) findViewById(R.id.count_bt);

		rdt_clear_ib1 = (ImageView) findViewById(R.id.rdt_clear_ib1);
		rdt_clear_ib2 = (ImageView) findViewById(R.id.rdt_clear_ib2);
		rdt_clear_ib3 = (ImageView) findViewById(R.id.rdt_clear_ib3);

		rdt_twotitle_tv.getPaint().setFakeBoldText(true);

		setEditTextClear(radiaPow_et, rdt_clear_ib1);
		setEditTextClear(roomTemp_et, rdt_clear_ib2);
		setEditTextClear(radiatorResis_et, rdt_clear_ib3);

		rdt_return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		rdt_home_bt.setOnClickListener(this);
	}

	/**
	 * 获取编辑框中的数据
	 */
	public void getNumber() {
		// Checks stop at the first blank box, in screen order, so one press shows at most one
		// toast.
		if (getEditText(radiaPow_et).equals("")) {
			Toast.makeText(RadiatorActivity.this, "你好，请输入散热功率！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(roomTemp_et).equals("")) {
			Toast.makeText(RadiatorActivity.this, "你好，请输入室温！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(radiatorResis_et).equals("")) {
			Toast.makeText(RadiatorActivity.this, "你好，请输入散热器热阻！",
					Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(radiaPow_et))
				&& getNumtype(getEditText(roomTemp_et))
				&& getNumtype(getEditText(radiatorResis_et))) {
			// Reached only when all three texts are non-blank and numeric, so the fields are
			// assigned together or not at all.
			radiaPow = getEditDouble(radiaPow_et); 
			roomTemp = getEditDouble(roomTemp_et); 
			radiatorResis = getEditDouble(radiatorResis_et);
		} else {
			Toast.makeText(RadiatorActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_bt:
			// 调用数据获取方法
			getNumber();
			// The fields start null and are set back to null after each launch, so this test
			// passes only when this press's getNumber succeeded. For example, room 25, power 10
			// and resistance 2 give 25 + 10 × 2 = 45.
			if (radiaPow != null & roomTemp != null & radiatorResis != null) {
				// 计算
				radiatorTemp = roomTemp + radiaPow * radiatorResis;

				// 初始化
				result = new ArrayList<String>();
				result.add("散热器温度：");
				// The list holds a label followed by its value and travels under the key "result".
				result.add(getNumber(radiatorTemp).toString());

				Intent intent = new Intent(RadiatorActivity.this,
						ShowResultActivity.class);

				Bundle bundle = new Bundle();
				// The result screen's title is copied from this screen's subtitle text.
				bundle.putString("title", rdt_twotitle_tv.getText().toString());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();

				// 清空
				radiaPow = roomTemp = radiatorResis = null;
			}
			break;
		case R.id.rdt_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.rdt_home_bt:
			// Pairs with the addActivity call in onCreate, which registered this screen with the
			// manager that exit() acts on.
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
