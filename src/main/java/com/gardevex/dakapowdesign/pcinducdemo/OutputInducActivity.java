/*
 * Computes the required output inductance from five typed values and shows it on
 * ShowResultActivity. onCreate sets the layout, registers with MyActivityManager and calls init to
 * bind views, pair each box with a clear icon and attach the click listener. A calculate press
 * runs getNumber, which fills the five Double fields only when every box is non-empty and passes
 * getNumtype. onClick then uses the fields' non-null state as the success signal, computes the
 * inductance, sends it with the page title and clears the fields again.
 */
package com.gardevex.dakapowdesign.pcinducdemo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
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
 * Input screen for the output inductance calculation, with the same validate, compute and reset
 * cycle as the capacitance screens.
 */
public class OutputInducActivity extends SuperclassActivity implements View.OnClickListener {
	
	//页面退出按钮
	private Button opi_return_bt;
	//返回根按钮
	private Button opi_home_bt;
	//标题标签
	private TextView opi_twotitle_tv;
	//文本框
	private EditText transRatioTextBox_edit;
	private EditText priMinDCVolTextBox_edit;
	private EditText dcOutputTextBox_edit;
	private EditText switchFreTextBox_edit;
	private EditText maxDutTextBox_edit;
	//计算按钮
	private Button count_button;
	//清空按钮
	private ImageView opi_clear_ib1;
	private ImageView opi_clear_ib2;
	private ImageView opi_clear_ib3;
	private ImageView opi_clear_ib4;
	private ImageView opi_clear_ib5;
	//输入的数据
	private Double transRatioTextBox;
	/**
	 * Like transRatioTextBox above, these inputs are null except right after a successful
	 * getNumber and before the reset at the end of the click.
	 */
	private Double priMinDCVolTextBox;
	private Double dcOutputTextBox;
	private Double switchFreTextBox;
	private Double maxDutTextBox;
	//需要的电感量
	private Double needInduc;
	//定义一个String类型Arraylist
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outputinduc);
		//加入的activity管理
		MyActivityManager.getInstance().addActivity(this);
		//设置音量控制
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// init needs the layout set first, because each findViewById would otherwise return null.
		init();
	}
	
	/**
	 * 初始化页面上的基本信息
	 */
	public void init()
	{
		//获取页面标签中的表列框
		opi_return_bt = (Button)findViewById(R.id.opi_return_bt);
		opi_home_bt = (Button)findViewById(R.id.opi_home_bt);
		opi_twotitle_tv = (TextView)findViewById(R.id.opi_twotitle_tv);
		//获取页面标签中的输入框列框
		transRatioTextBox_edit = (EditText)findViewById(R.id.transRatioTextBox_edit);
		priMinDCVolTextBox_edit = (EditText)findViewById(R.id.priMinDCVolTextBox_edit);
		dcOutputTextBox_edit = (EditText)findViewById(R.id.dcOutputTextBox_edit);
		switchFreTextBox_edit = (EditText)findViewById(R.id.switchFreTextBox_edit);
		maxDutTextBox_edit = (EditText)findViewById(R.id.maxDutTextBox_edit);
		//计算按钮
		count_button = (Button)findViewById(R.id.count_button);
		//清空控件
		opi_clear_ib1 = (ImageView)findViewById(R.id.opi_clear_ib1);
		opi_clear_ib2 = (ImageView)findViewById(R.id.opi_clear_ib2);
		opi_clear_ib3 = (ImageView)findViewById(R.id.opi_clear_ib3);
		opi_clear_ib4 = (ImageView)findViewById(R.id.opi_clear_ib4);
		opi_clear_ib5 = (ImageView)findViewById(R.id.opi_clear_ib5);
		//标题加粗
		opi_twotitle_tv.getPaint().setFakeBoldText(true);
		//设置文本框清空
		this.setEditTextClear(transRatioTextBox_edit, opi_clear_ib1);
		// The clear icons are paired with the boxes by index, so keep the order matched when
		// editing this list.
		this.setEditTextClear(priMinDCVolTextBox_edit, opi_clear_ib2);
		this.setEditTextClear(dcOutputTextBox_edit, opi_clear_ib3);
		this.setEditTextClear(switchFreTextBox_edit, opi_clear_ib4);
		this.setEditTextClear(maxDutTextBox_edit, opi_clear_ib5);
		//点击事件
		opi_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		// Only these three views send clicks here, so onClick has cases for just their ids.
		opi_home_bt.setOnClickListener(this);
	}
	
	/**
	 * 获取用户输入的数字
	 */
	public void getNumber()
	{
		// The checks run in box order and stop at the first empty box; that path shows a hint and
		// assigns no field.
		if( this.getEditText(transRatioTextBox_edit).equals("") )
		{
			Toast.makeText(OutputInducActivity.this, "你好，请输入变压器变比！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(priMinDCVolTextBox_edit).equals("") )
		{
			Toast.makeText(OutputInducActivity.this, "你好，请输入初级最低直流电压！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(dcOutputTextBox_edit).equals("") )
		{
			Toast.makeText(OutputInducActivity.this, "你好，请输入直流输出电流！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(switchFreTextBox_edit).equals("") )
		{
			Toast.makeText(OutputInducActivity.this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(maxDutTextBox_edit).equals("") )
		{
			Toast.makeText(OutputInducActivity.this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getNumtype(this.getEditText(transRatioTextBox_edit)) && this.getNumtype(this.getEditText(priMinDCVolTextBox_edit))
				 && this.getNumtype(this.getEditText(dcOutputTextBox_edit)) && this.getNumtype(this.getEditText(switchFreTextBox_edit))
				 && this.getNumtype(this.getEditText(maxDutTextBox_edit)) )
		{
			// Reached only when every box passes getNumtype, so either all five fields are set or
			// none.
			transRatioTextBox = this.getEditDouble(transRatioTextBox_edit);
			priMinDCVolTextBox = this.getEditDouble(priMinDCVolTextBox_edit);
			dcOutputTextBox = this.getEditDouble(dcOutputTextBox_edit);
			switchFreTextBox = this.getEditDouble(switchFreTextBox_edit);
			maxDutTextBox = this.getEditDouble(maxDutTextBox_edit);
		}
		else
		{
			Toast.makeText(OutputInducActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 设置点击事件
	 */
	@Override
	public void onClick(View v) {
		switch( v.getId() )
		{
			case R.id.count_button:
			{
				// getNumber signals failure only through a toast, so the null check that follows
				// decides whether to calculate.
				getNumber();
				if( (transRatioTextBox != null) && (priMinDCVolTextBox != null) &&
				    (dcOutputTextBox != null) && (switchFreTextBox != null) &&
				    (maxDutTextBox != null) )
				{
					//所需电感量
					needInduc = 10000*(priMinDCVolTextBox*maxDutTextBox)/(2*transRatioTextBox*switchFreTextBox*dcOutputTextBox);
					//实例化一个ArrayList
					result = new ArrayList<String>();
					//添加数据到ArrayList
					result.add("所需的电感量(uH)：");
					// The list holds one label followed by its formatted value, produced by the
					// inherited one-argument getNumber.
					result.add(this.getNumber(needInduc).toString() );
					Intent intent = new Intent(OutputInducActivity.this,ShowResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", opi_twotitle_tv.getText().toString());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);
					// The result screen receives this page's heading under "title" and the list
					// under "result".
					startActivity(intent);
					this.setDingVolume();
					//所有Double对象置空
					transRatioTextBox = null;
					priMinDCVolTextBox = null;
					dcOutputTextBox = null;
					switchFreTextBox = null;
					maxDutTextBox = null;
				}
				break;
			}
			//返回关闭
			case R.id.opi_return_bt:
			{
				// finish closes this screen alone, while the home case goes through the shared
				// manager.
				OutputInducActivity.this.finish();
				this.setDaVolume();
				break;
			}
			case R.id.opi_home_bt:
			{
				MyActivityManager.getInstance().exit();
				this.setDaVolume();
				break;
			}
		}
		
		
	}

	/**
	 * Inflates the main menu resource into this screen's options menu; returning true lets the
	 * menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	

}
