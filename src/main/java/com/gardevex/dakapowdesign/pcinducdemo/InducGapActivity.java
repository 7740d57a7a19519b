/*
 * Air-gap calculator: one button validates turns, effective area and inductance, computes the gap,
 * and opens ShowResultActivity with the page title and a label/value list. getNumber fills the
 * Double fields only when all three inputs pass, and onClick uses them and then sets them back to
 * null. A click therefore never reuses values from an earlier calculation. The return and home
 * buttons close this page or call the shared manager's exit().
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

public class InducGapActivity extends SuperclassActivity implements
		View.OnClickListener {
	//控件引用
	private EditText lapsNumTextBox_edit;
	private EditText effAreaTextBox_edit; 
	private EditText inducNumTextBox_edit;
	private Button count_button;
	private Button idg_return_bt,idg_home_bt;
	private TextView idg_twotitle_tv;
    private ImageView idg_clear_ib1,idg_clear_ib2,idg_clear_ib3;
	//变量
	 ArrayList<String> result;
	 
	 /**
	  * Each input field is null until getNumber accepts all three inputs, and is reset to null
	  * after each launched result.
	  */
	 private Double lapsNumTextBox;
	 private Double effAreaTextBox;
	 private Double inducNumTextBox;
	 private Double ariGapTextBox;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inducgap);
		MyActivityManager.getInstance().addActivity(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}
	//控件、监听器初始化
	public void init()
	{
		idg_home_bt=(Button) findViewById(R.id.idg_home_bt);
		idg_return_bt=(Button) findViewById(R.id.idg_return_bt);
		idg_twotitle_tv=(TextView) findViewById(R.id.idg_twotitle_tv);
		lapsNumTextBox_edit=(EditText) findViewById(R.id.lapsNumTextBox_edit);
		 effAreaTextBox_edit=(EditText) findViewById(R.id.effAreaTextBox_edit);
		 inducNumTextBox_edit=(EditText) findViewById(R.id.inducNumTextBox_edit);
		 count_button=(Button) findViewById(R.id.count_button);
		 idg_clear_ib1=(ImageView) findViewById(R.id.idg_clear_ib1);
		 idg_clear_ib2=(ImageView) findViewById(R.id.idg_clear_ib2);
		 idg_clear_ib3=(ImageView) findViewById(R.id.idg_clear_ib3);
		 //textview加粗
		 idg_twotitle_tv.getPaint().setFakeBoldText(true);
		 //为输入文本框设置清空监听器 
		 setEditTextClear(lapsNumTextBox_edit,idg_clear_ib1);
		 setEditTextClear( effAreaTextBox_edit,idg_clear_ib2);
		 setEditTextClear(inducNumTextBox_edit,idg_clear_ib3);
		 //为按钮添加监听器
		 idg_return_bt.setOnClickListener(this);
		 count_button.setOnClickListener(this);
		 idg_home_bt.setOnClickListener(this);
		 
	}
	//以下是逻辑判断函数：
	//对输入框进行验证并赋值给变量
	public void getNumber()
	{
		
						  // The first blank field gets a toast and stops the checks. If none is
						  // blank, all three must pass getNumtype before any field is assigned, so
						  // a rejected click leaves them null.
						  if (getEditText(lapsNumTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入圈数！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(effAreaTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入有效截面积！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(inducNumTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入电感量！", Toast.LENGTH_SHORT).show();}
						  
						  else if (getNumtype(getEditText(lapsNumTextBox_edit))&&getNumtype(getEditText(effAreaTextBox_edit))&&getNumtype( getEditText(inducNumTextBox_edit)))
						  {
							  lapsNumTextBox=getEditDouble(lapsNumTextBox_edit);
							  effAreaTextBox=getEditDouble(effAreaTextBox_edit);
							  inducNumTextBox=getEditDouble(inducNumTextBox_edit);
				  
				  }
				  else{
					  Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();}
       
     }
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.count_button:
			setDingVolume();
			getNumber();
			// The fields are null at this point unless getNumber just accepted the inputs, because
			// the previous success cleared them.
			if (lapsNumTextBox!=null && effAreaTextBox!=null && inducNumTextBox!=null ) {
				
				// gap = 0.001·1.27·N²·Ae / L. For example, N 20, Ae 100 and L 50 give
				// 0.001·1.27·400·100 / 50 = 1.016. L = 0 gives Infinity or NaN instead of
				// throwing.
				ariGapTextBox=0.001*(1.27*lapsNumTextBox*lapsNumTextBox*effAreaTextBox)/inducNumTextBox;
				
				result = new ArrayList<String>();
		        result.add("气隙(mm)：");
		        result.add(getNumber(ariGapTextBox).toString());
				 
				 Intent intent=new Intent(this,ShowResultActivity.class);
			        Bundle bundle=new Bundle();
			        // The result page title is copied from this page's bold heading text.
			        bundle.putString("title", idg_twotitle_tv.getText().toString());
			        bundle.putStringArrayList("result", result);
			        intent.putExtras(bundle);
			        startActivity(intent);
			        //防止数据重复读取
				 lapsNumTextBox=null;
				 effAreaTextBox=null;
				 inducNumTextBox=null;
				
							}
			break;
		
		case R.id.idg_return_bt://返回关闭页面
			this.finish();
			setDaVolume();
			break;
		case R.id.idg_home_bt://返回首页
			// The shared manager's exit() handles the home action, since this activity registered
			// itself in onCreate.
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
