/*
 * Computes the required output capacitance and voltage rating from five typed values and shows
 * both on ShowResultActivity. init binds the views and pairs each box with its clear icon. On a
 * calculate press, getNumber validates the boxes in order and fills the Double fields only when
 * every box is present and passes getNumtype. onClick then treats all-non-null fields as success,
 * builds a label/value list, launches the result screen and nulls the inputs so stale values
 * cannot carry over to the next press.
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
 * 输出电容
 */
public class OuputCapaActivity extends SuperclassActivity implements View.OnClickListener
{
	//页面退出按钮
	private Button opc_return_bt;
	//返回根按钮
	private Button opc_home_bt;
	//标题标签
	private TextView opc_twotitle_tv;
	//文本框
	private EditText outCurTextBox_edit;
	private EditText outVolTextBox_edit;
	private EditText maxMagicTextBox_edit;
	private EditText switchFreTextBox_edit;
	private EditText outWaveTextBox_edit;
	//计算按钮
	private Button count_button;
	//清空输入框
	private ImageView opc_clear_ib1;
	private ImageView opc_clear_ib2;
	private ImageView opc_clear_ib3;
	private ImageView opc_clear_ib4;
	private ImageView opc_clear_ib5;
	//输入的参数
	private Double outCurTextBox;
	private Double outVolTextBox;
	private Double maxMagicTextBox;
	private Double switchFreTextBox;
	private Double outWaveTextBox;
	//计算出来的参数:所需容量和耐压
	private Double needCapTextBox;
	private Double needVolTextBox;
	//定义一个String类型Arraylist
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outputcapa);
		//加入的activity管理
		MyActivityManager.getInstance().addActivity(this);
		//设置音量控制
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// init runs after setContentView, because the view lookups need the layout to be in place.
		init();
	}
	
	/**
	 * 对页面的信息进行初始化
	 */
	public void init()
	{
		//获取页面标签中的表列框
		opc_return_bt = (Button)findViewById(R.id.opc_return_bt);
		opc_home_bt = (Button)findViewById(R.id.opc_home_bt);
		opc_twotitle_tv = (TextView)findViewById(R.id.opc_twotitle_tv);
		//获取页面标签中的输入框列框
		outCurTextBox_edit = (EditText)findViewById(R.id.outCurTextBox_edit);
		outVolTextBox_edit = (EditText)findViewById(R.id.outVolTextBox_edit);
		maxMagicTextBox_edit = (EditText)findViewById(R.id.maxMagicTextBox_edit);
		switchFreTextBox_edit = (EditText)findViewById(R.id.switchFreTextBox_edit);
		outWaveTextBox_edit = (EditText)findViewById(R.id.outWaveTextBox_edit);
		//计算按钮
		count_button = (Button)findViewById(R.id.count_button);
		//清空控件
		opc_clear_ib1 = (ImageView)findViewById(R.id.opc_clear_ib1);
		opc_clear_ib2 = (ImageView)findViewById(R.id.opc_clear_ib2);
		opc_clear_ib3 = (ImageView)findViewById(R.id.opc_clear_ib3);
		opc_clear_ib4 = (ImageView)findViewById(R.id.opc_clear_ib4);
		opc_clear_ib5 = (ImageView)findViewById(R.id.opc_clear_ib5);
		//标题加粗
		opc_twotitle_tv.getPaint().setFakeBoldText(true);
		//设置文本框清空
		this.setEditTextClear(outCurTextBox_edit, opc_clear_ib1);
		// Box and icon are paired by index, so the two lists must stay in step.
		this.setEditTextClear(outVolTextBox_edit, opc_clear_ib2);
		this.setEditTextClear(maxMagicTextBox_edit, opc_clear_ib3);
		this.setEditTextClear(switchFreTextBox_edit, opc_clear_ib4);
		this.setEditTextClear(outWaveTextBox_edit, opc_clear_ib5);
		//点击事件
		opc_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		// onClick handles only the ids of these three views.
		opc_home_bt.setOnClickListener(this);
		
	}
	
	/**
	 * 获取用户输入的数字
	 */
	public void getNumber()
	{
		// The else-if chain stops at the first empty box, so the user sees one hint at a time and
		// no field is assigned.
		if(this.getEditText(outCurTextBox_edit).equals("") )
		{
			Toast.makeText(OuputCapaActivity.this, "你好，请输入输出电流！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(outVolTextBox_edit).equals("") )
		{
			Toast.makeText(OuputCapaActivity.this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(maxMagicTextBox_edit).equals("") )
		{
			Toast.makeText(OuputCapaActivity.this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(switchFreTextBox_edit).equals("") )
		{
			Toast.makeText(OuputCapaActivity.this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getEditText(outWaveTextBox_edit).equals("") )
		{
			Toast.makeText(OuputCapaActivity.this, "你好，请输入输出纹波！", Toast.LENGTH_SHORT).show();
		}
		else if( this.getNumtype(this.getEditText(outCurTextBox_edit)) && this.getNumtype(this.getEditText(outVolTextBox_edit))
				 && this.getNumtype(this.getEditText(maxMagicTextBox_edit))  && this.getNumtype(this.getEditText(switchFreTextBox_edit))
				 && this.getNumtype(this.getEditText(outWaveTextBox_edit)) )
		{
			// Reached only when all five boxes pass getNumtype, so the five fields are assigned
			// together.
			outCurTextBox = this.getEditDouble(outCurTextBox_edit);
			outVolTextBox = this.getEditDouble(outVolTextBox_edit);
			maxMagicTextBox = this.getEditDouble(maxMagicTextBox_edit);
			switchFreTextBox = this.getEditDouble(switchFreTextBox_edit);
			outWaveTextBox = this.getEditDouble(outWaveTextBox_edit);
		}
		else
		{
			Toast.makeText(OuputCapaActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 设置监听器上的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch( v.getId() )
		{
			case R.id.count_button:
			{
				// Validation feedback is shown by toast; the null check below is how this method
				// learns whether getNumber succeeded.
				getNumber();
				// Example: outCur=2, maxMagic=0.45, switchFre=100000, outWave=0.05 gives
				// 1,000,000*2*0.55/(100000*0.05) = 1,100,000/5000 = 220. A maxMagic of 1 gives 0,
				// a maxMagic above 1 gives a negative value, and a zero switchFre or outWave gives
				// Infinity or NaN, since double division does not throw.
				if( (outCurTextBox != null) && (outVolTextBox != null) &&
					(maxMagicTextBox != null) && (switchFreTextBox != null) &&
					(outWaveTextBox != null)  )
				{
					//所需容量
					needCapTextBox = 1000000* ( outCurTextBox*( 1-maxMagicTextBox ) )/( switchFreTextBox*outWaveTextBox );
					//所需耐压
					needVolTextBox = outVolTextBox*1.8;
					//实例化一个ArrayList
					result = new ArrayList<String>();
					//添加数据到ArrayList
					result.add("所需容量(uF)：");
					// Each value follows its label, so this list holds two label/value pairs in a
					// fixed order.
					result.add(this.getNumber(needCapTextBox).toString());
					result.add("所需耐压(V)：");
					// The voltage rating is outVol times 1.8; for example, 12 gives about 21.6
					// before formatting.
					result.add(this.getNumber(needVolTextBox).toString());
					Intent intent = new Intent(OuputCapaActivity.this,ShowResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", opc_twotitle_tv.getText().toString());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);
					// The heading text travels as "title" and the four-entry list as "result" in
					// the same bundle.
					startActivity(intent);
					this.setDingVolume();
					//所有Double对象置空
					outCurTextBox = null;
					outVolTextBox = null;
					maxMagicTextBox = null;
					switchFreTextBox = null;
					outWaveTextBox = null;
				}
				break;
			}
			//返回关闭
			case R.id.opc_return_bt:
			{
				// The return button closes only this activity.
				OuputCapaActivity.this.finish();
				this.setDaVolume();
				break;
			}
			case R.id.opc_home_bt:
			{
				// The home button calls exit on the manager singleton this activity registered
				// with in onCreate.
				MyActivityManager.getInstance().exit();
				this.setDaVolume();
				break;
			}
		}
	}

	
	
}
