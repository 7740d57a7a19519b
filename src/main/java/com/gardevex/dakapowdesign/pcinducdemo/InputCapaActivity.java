/*
 * Computes a rectifier filter capacitance from six typed values and passes the result to
 * ShowResultActivity. onCreate loads the layout, registers the activity with MyActivityManager and
 * calls init, which binds the views and pairs each input box with a clear icon. A press on the
 * calculate button runs getNumber, which validates the six boxes and fills the Double fields only
 * if every check passes. onClick then takes "all fields non-null" as the success signal, computes
 * the value, opens the result screen and resets the fields to null so the next press starts fresh.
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

/**
 * 输入电容
 */
public class InputCapaActivity extends SuperclassActivity implements View.OnClickListener {
	
	//页面退出按钮
	private Button ipc_return_bt;
	//返回根按钮
	private Button ipc_home_bt;
	//标题标签
	private TextView ipc_twotitle_tv;
	//文本框
	private EditText acPowFreTextBox_edit;
	private EditText rectBriRespTextBox_edit;
	private EditText loadTextBox_edit;
	private EditText freTextBox_edit;
	private EditText minACTextBox_edit;
	private EditText minDCTextBox_edit;
	//计算按钮
	private Button count_button;
	//清空按钮
	private ImageView ipc_clear_ib1;
	private ImageView ipc_clear_ib2;
	private ImageView ipc_clear_ib3;
	private ImageView ipc_clear_ib4;
	private ImageView ipc_clear_ib5;
	private ImageView ipc_clear_ib6;
	
	//输入的数据
	private Double acPowFreTextBox;
	/**
	 * These Double inputs are null at start and are set back to null after each successful
	 * calculation, so a non-null set means the current press passed validation.
	 */
	private Double rectBriRespTextBox;
	private Double loadTextBox;
	private Double freTextBox;
	private Double minACTextBox;
	private Double minDCTextBox;
	//最小交流输入
	private Double lMinACInput;
	//最小直流输出
	private Double lMinDCOutput;
	//整流滤波电容
	private Double rectCapWaveTextBox;
	//定义一个String类型Arraylist
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputcapa);
		//加入的activity管理
		MyActivityManager.getInstance().addActivity(this);
		//设置音量控制
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// init must run after setContentView, because findViewById can only find views once the
		// layout is set; otherwise init would fail on its first view call.
		init();
	}

	/**
	 * 初始化基本信息
	 */
	public void init()
	{
		//获取页面标签中的表列框
		ipc_return_bt = (Button)findViewById(R.id.ipc_return_bt);
		ipc_home_bt = (Button)findViewById(R.id.ipc_home_bt);
		ipc_twotitle_tv = (TextView)findViewById(R.id.ipc_twotitle_tv);
		//获取页面标签中的输入框列框
		acPowFreTextBox_edit = (EditText)findViewById(R.id.acPowFreTextBox_edit);
		rectBriRespTextBox_edit = (EditText)findViewById(R.id.rectBriRespTextBox_edit);
		loadTextBox_edit = (EditText)findViewById(R.id.loadTextBox_edit);
		freTextBox_edit = (EditText)findViewById(R.id.freTextBox_edit);
		minACTextBox_edit = (EditText)findViewById(R.id.minACTextBox_edit);
		minDCTextBox_edit = (EditText)findViewById(R.id.minDCTextBox_edit);
		//计算按钮
		count_button = (Button)findViewById(R.id.count_button);
		//清空控件
		ipc_clear_ib1 = (ImageView)findViewById(R.id.ipc_clear_ib1);
		ipc_clear_ib2 = (ImageView)findViewById(R.id.ipc_clear_ib2);
		ipc_clear_ib3 = (ImageView)findViewById(R.id.ipc_clear_ib3);
		ipc_clear_ib4 = (ImageView)findViewById(R.id.ipc_clear_ib4);
		ipc_clear_ib5 = (ImageView)findViewById(R.id.ipc_clear_ib5);
		ipc_clear_ib6 = (ImageView)findViewById(R.id.ipc_clear_ib6);
		//标题加粗
		ipc_twotitle_tv.getPaint().setFakeBoldText(true);
		//设置文本框清空
		this.setEditTextClear(acPowFreTextBox_edit, ipc_clear_ib1);
		// Each box is paired with the clear icon of the same index, so keep these pairs aligned
		// when adding or reordering boxes.
		this.setEditTextClear(rectBriRespTextBox_edit, ipc_clear_ib2);
		this.setEditTextClear(loadTextBox_edit, ipc_clear_ib3);
		this.setEditTextClear(freTextBox_edit, ipc_clear_ib4);
		this.setEditTextClear(minACTextBox_edit, ipc_clear_ib5);
		this.setEditTextClear(minDCTextBox_edit, ipc_clear_ib6);
		//点击事件
		ipc_return_bt.setOnClickListener(this);
		// Only these three views use this activity as their click listener, so onClick handles
		// just their ids.
		count_button.setOnClickListener(this);
		ipc_home_bt.setOnClickListener(this);
	}
	
	/**
	 * 获取数字
	 */
	public void getNumber()
	{
		// The checks run in box order and stop at the first empty box, so at most one hint shows
		// per press and the Double fields are left unchanged.
		if( this.getEditText(acPowFreTextBox_edit).equals("") )
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入交流电网频率！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(rectBriRespTextBox_edit).equals("") )
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入整流桥响应时间！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(loadTextBox_edit).equals("") )
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入带载功率！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(freTextBox_edit).equals("") )
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入效率！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(minACTextBox_edit).equals("") )
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入最低交流输入！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(minDCTextBox_edit).equals("") )
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入最低直流输入！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getNumtype(this.getEditText(acPowFreTextBox_edit)) && this.getNumtype(this.getEditText(rectBriRespTextBox_edit))
				&& this.getNumtype(this.getEditText(loadTextBox_edit)) && this.getNumtype(this.getEditText(freTextBox_edit)) &&
				this.getNumtype(this.getEditText(minACTextBox_edit)) && this.getNumtype(this.getEditText(minDCTextBox_edit)))
		{
			// Parsing happens only after all six boxes pass getNumtype, so the fields are set
			// together or not at all; a single bad box shows the format hint and leaves them null.
			acPowFreTextBox = this.getEditDouble(acPowFreTextBox_edit);
			rectBriRespTextBox = this.getEditDouble(rectBriRespTextBox_edit);
			loadTextBox = this.getEditDouble(loadTextBox_edit);
			freTextBox = this.getEditDouble(freTextBox_edit);
			minACTextBox = this.getEditDouble(minACTextBox_edit);
			minDCTextBox = this.getEditDouble(minDCTextBox_edit);
		}
		else
		{
			Toast.makeText(InputCapaActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 *  监听事件
	 */
	@Override
	public void onClick(View v) {
		switch( v.getId() )
		{
			case R.id.count_button:
			{
				// getNumber reports problems only through a toast, so success is detected below by
				// checking the fields for null.
				getNumber();
				// Example: acPowFreTextBox=50, rectBriRespTextBox=3, loadTextBox=100,
				// freTextBox=0.8, minAC=85, minDC=90 gives 500/50-3=7, a numerator of
				// 1000*100*2*7=1,400,000, and a denominator of 0.8*(2*85*85-90*90)=0.8*6350=5080,
				// for about 275.6. Double arithmetic throws nothing here: a zero freTextBox, or
				// 2*minAC² equal to minDC², yields Infinity or NaN, and minDC² above 2*minAC²
				// gives a negative value.
				if( (acPowFreTextBox!=null) && (rectBriRespTextBox!=null) &&
				    (loadTextBox != null) && (freTextBox!=null) &&
				    (minACTextBox != null) && (minDCTextBox!=null) )
				{
					//最小交流输入
					lMinACInput = minACTextBox;
					//最小直流输出
					lMinDCOutput = minDCTextBox;
					//输入电容计算公式
					rectCapWaveTextBox = 1000* ( loadTextBox*2*(500.0/acPowFreTextBox - rectBriRespTextBox) )/
							( freTextBox*( lMinACInput*2*lMinACInput - lMinDCOutput*lMinDCOutput ) );
					//实例化一个ArrayList
					result = new ArrayList<String>();
					//添加数据到ArrayList
					result.add("整流滤波电容(uF)：");
					// The list alternates a label entry with its value; this one-argument
					// getNumber is an inherited overload, not the no-argument validator above.
					result.add(this.getNumber(rectCapWaveTextBox).toString());
					Intent intent = new Intent(InputCapaActivity.this,ShowResultActivity.class);
					Bundle bundle = new Bundle();
					// The result screen gets this screen's heading text as its title, under the
					// "title" key, alongside the "result" list.
					bundle.putString("title", ipc_twotitle_tv.getText().toString());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);
					startActivity(intent);
					this.setDingVolume();
					//所有Double对象置空
					acPowFreTextBox = null;
					rectBriRespTextBox = null;
					loadTextBox = null;
					freTextBox = null;
					minACTextBox = null;
					minDCTextBox = null;
				}
				break;
			}
			//返回关闭
			case R.id.ipc_return_bt:
			{
				// finish closes only this screen; the home case instead calls exit on the shared
				// manager this activity joined in onCreate.
				InputCapaActivity.this.finish();
				this.setDaVolume();
				break;
			}
			//返回主页
			case R.id.ipc_home_bt:
			{
				MyActivityManager.getInstance().exit();
				this.setDaVolume();
				break;
			}
		}
	}

	
	
}
