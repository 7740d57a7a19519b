/*
 * Inductor turn-count calculator: one button validates peak current, inductance, effective area
 * and maximum flux density, then computes N = Ipk·L / (Ae·Bmax). The result is sent with the page
 * title to ShowResultActivity. getNumber sets the Double fields only when all four inputs pass.
 * onClick consumes them and sets them back to null, so each calculation needs freshly accepted
 * input. Return and home close this page or call the shared manager's exit().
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

public class InducLapsCalActivity extends SuperclassActivity implements
		View.OnClickListener {
	//控件引用
	private EditText peakCurTextBox_edit;
	private EditText inducNumTextBox_edit; 
	private EditText effAreaTextBox_edit;
	private EditText maxMagicTextBox_edit;
	private Button count_button;
	private Button ilc_return_bt;
	private Button ilc_home_bt;
	private TextView ilc_twotitle_tv;
    private ImageView ilc_clear_ib1,ilc_clear_ib2,ilc_clear_ib3,ilc_clear_ib4;
	//变量
	 ArrayList<String> result;
	 
	 /**
	  * Each input field stays null until all four inputs pass getNumber, and is cleared again
	  * after each result launch.
	  */
	 private Double peakCurTextBox;
	 private Double inducNumTextBox;
	 private Double effAreaTextBox;
	 private Double maxMagicTextBox;
	 private Double lapsTextBox;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.induclapscal);
		MyActivityManager.getInstance().addActivity(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}
	//控件、监听器初始化
	public void init()
	{
		ilc_return_bt=(Button) findViewById(R.id.ilc_return_bt);
		ilc_home_bt=(Button) findViewById(R.id.ilc_home_bt);
		ilc_twotitle_tv=(TextView) findViewById(R.id.ilc_twotitle_tv);
		peakCurTextBox_edit=(EditText) findViewById(R.id.peakCurTextBox_edit);
		 inducNumTextBox_edit=(EditText) findViewById(R.id.inducNumTextBox_edit);
		 effAreaTextBox_edit=(EditText) findViewById(R.id.effAreaTextBox_edit);
		 maxMagicTextBox_edit=(EditText) findViewById(R.id.maxMagicTextBox_edit);
		
		 count_button=(Button) findViewById(R.id.count_button);
		 ilc_clear_ib1=(ImageView) findViewById(R.id.ilc_clear_ib1);
		 ilc_clear_ib2=(ImageView) findViewById(R.id.ilc_clear_ib2);
		 ilc_clear_ib3=(ImageView) findViewById(R.id.ilc_clear_ib3);
		 ilc_clear_ib4=(ImageView) findViewById(R.id.ilc_clear_ib4);
		 //textview加粗
		 ilc_twotitle_tv.getPaint().setFakeBoldText(true);
		 //为输入文本框设置清空监听器 
		 setEditTextClear(peakCurTextBox_edit,ilc_clear_ib1);
		 setEditTextClear( inducNumTextBox_edit,ilc_clear_ib2);
		 setEditTextClear(effAreaTextBox_edit,ilc_clear_ib3);
		 setEditTextClear(maxMagicTextBox_edit,ilc_clear_ib4);
		 
		
		 //为按钮添加监听器
		 ilc_return_bt.setOnClickListener(this);
		 count_button.setOnClickListener(this);
		 ilc_home_bt.setOnClickListener(this);
		 
	}
	//以下是逻辑判断函数：
	//对输入框进行验证并赋值给变量
	public void getNumber()
	{
		
						  // Empty fields are reported one at a time in field order. If none is
						  // empty, all four must pass getNumtype together before any is stored.
						  if (getEditText(peakCurTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入峰值电流！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(inducNumTextBox_edit).equals(""))
						   {Toast.makeText(this, "你好，请输入电感量！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(effAreaTextBox_edit).equals(""))
							 {Toast.makeText(this, "你好，请输入有效面积！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(maxMagicTextBox_edit).equals(""))
							 {Toast.makeText(this, "你好，请输入最大磁饱和度！", Toast.LENGTH_SHORT).show();}
						  
						  else if (getNumtype(getEditText(peakCurTextBox_edit))&&getNumtype(getEditText(inducNumTextBox_edit))&&getNumtype( getEditText(effAreaTextBox_edit))&&getNumtype(getEditText(maxMagicTextBox_edit)))
						  {
							  peakCurTextBox=getEditDouble(peakCurTextBox_edit);
							  inducNumTextBox=getEditDouble(inducNumTextBox_edit);
							  effAreaTextBox=getEditDouble(effAreaTextBox_edit);
							  maxMagicTextBox=getEditDouble(maxMagicTextBox_edit);
				  
				  }
				  else{
					  Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();}
       
     }
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.count_button:
			
			
			getNumber();
			// Values cleared after the last success mean this check passes only when getNumber has
			// just accepted all four inputs.
			if (peakCurTextBox!=null && inducNumTextBox!=null && effAreaTextBox!=null && maxMagicTextBox!=null) {
				
				// For example, Ipk 2, L 100, Ae 0.5 and Bmax 0.25 give 200 / 0.125 = 1600. A zero
				// area or flux density gives Infinity or NaN in Double arithmetic.
				lapsTextBox=(peakCurTextBox*inducNumTextBox)/(effAreaTextBox*maxMagicTextBox);
				
				 result = new ArrayList<String>();
		        result.add("圈数：");
		        // The inherited one-argument getNumber overload converts the Double to the
		        // displayed string, separate from the validation method.
		        result.add(getNumber(lapsTextBox).toString());
				 
				 Intent intent=new Intent(this,ShowResultActivity.class);
			        Bundle bundle=new Bundle();
			        bundle.putString("title", ilc_twotitle_tv.getText().toString());
			        bundle.putStringArrayList("result", result);
			        intent.putExtras(bundle);
			        startActivity(intent);
				 // Unlike the sibling calculators, the sound helper here runs only after a
				 // successful calculation, not on every click.
				 setDingVolume();
				 //防止数据重复读取
				 peakCurTextBox=null;
				 inducNumTextBox=null;
				 effAreaTextBox=null;
				 maxMagicTextBox=null;
				
							}
			break;
			
		case R.id.ilc_return_bt://返回关闭页面
			this.finish();
			setDaVolume();
			break;
		case R.id.ilc_home_bt://返回首页
			// The shared manager this activity joined in onCreate handles going home through
			// exit().
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
