/*
 * Computes a corner frequency and an inductance value from switching frequency, attenuation in dB,
 * test impedance and damping factor, then shows them on the shared result screen. getNumber reads
 * and validates the four boxes and sets all four Double fields only when every box is filled and
 * numeric. onClick calculates only when none of those fields is null. Results travel as
 * alternating label/value strings under "result", with the heading under "title". The inputs are
 * nulled afterward, so each click must pass validation again.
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

public class DifferentialInducActivity extends SuperclassActivity implements OnClickListener{
	
	private Button dic_return_bt;   //返回按钮
	private Button dic_home_bt;     //回主菜单
	private TextView dic_twotitle_tv;  //二级标题
	
	private EditText switchFre_et;  //开关频率
	private EditText weaken_et;     //衰减db
	private EditText testImpen_et;  //测试阻抗
	private EditText dampFactor_et; //阻尼因数
	private Button count_bt;        //计算
	private ImageView did_clear_ib1,did_clear_ib2,did_clear_ib3,did_clear_ib4;    //输入框清除
	
	ArrayList<String> result;
	/**
	 * Null until getNumber accepts every box, and reset to null after each calculation.
	 */
	private Double switchFre;	//开关频率
	private Double weaken;	    //衰减db
	private Double testImpen;	//测试阻抗
	private Double dampFactor;	//阻尼因数
	private Double turningPoint;	//转折频率
	private Double inducNum;	//电感数值
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.differentialinduc);
		
		MyActivityManager.getInstance().addActivity(this);//把该Activity加进Activity管理
    	
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//调整音量
		
		//初始化
		init();
	}
	
	//控件初始化
	public void init(){
		dic_return_bt=(Button)findViewById(R.id.dic_return_bt);  
		dic_home_bt=(Button)findViewById(R.id.dic_home_bt);
		dic_twotitle_tv=(TextView)findViewById(R.id.dic_twotitle_tv);
		
		
		switchFre_et=(EditText)findViewById(R.id.switchFre_et);
		weaken_et=(EditText)findViewById(R.id.weaken_et);
		testImpen_et=(EditText)findViewById(R.id.testImpen_et);
		dampFactor_et=(EditText)findViewById(R.id.dampFactor_et);
		count_bt=(Button)findViewById(R.id.count_bt);
		did_clear_ib1=(ImageView)findViewById(R.id.did_clear_ib1);
		did_clear_ib2=(ImageView)findViewById(R.id.did_clear_ib2);
		did_clear_ib3=(ImageView)findViewById(R.id.did_clear_ib3);
		did_clear_ib4=(ImageView)findViewById(R.id.did_clear_ib4);
		
		dic_twotitle_tv.getPaint().setFakeBoldText(true);//设置二级标题粗体
		
		setEditTextClear(switchFre_et,did_clear_ib1);
		setEditTextClear(weaken_et,did_clear_ib2);
		setEditTextClear(testImpen_et,did_clear_ib3);
		setEditTextClear(dampFactor_et,did_clear_ib4);

		dic_return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		dic_home_bt.setOnClickListener(this);
	}
	/**
	 * Prompts only for the first empty box, in screen order. The format check runs only once all
	 * four are present, and a failure there assigns nothing.
	 */
	public void getNumber(){
		if(getEditText(switchFre_et).equals("")){
			Toast.makeText(this,"你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(weaken_et).equals("")){
			Toast.makeText(this,"你好，请输入衰减db！", Toast.LENGTH_SHORT).show();
			
		}
		
		else if(getEditText(testImpen_et).equals("")){
			Toast.makeText(this,"你好，请输入测试阻抗！", Toast.LENGTH_SHORT).show();
			
		}
		
		else if(getEditText(dampFactor_et).equals("")){
			Toast.makeText(this,"你好，请输入阻尼因数！", Toast.LENGTH_SHORT).show();
			
		}
		
		else if(getNumtype(getEditText(switchFre_et))&&getNumtype(getEditText(weaken_et))&&getNumtype(getEditText(testImpen_et))&&getNumtype(getEditText(dampFactor_et))){
			switchFre=getEditDouble(switchFre_et);
			weaken=getEditDouble(weaken_et);
			testImpen=getEditDouble(testImpen_et);
			dampFactor=getEditDouble(dampFactor_et);	
		}
		else {
			Toast.makeText(this,"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.count_bt:
			getNumber();
			// Any null here means validation failed on this click, since the previous values were
			// cleared below.
			if(switchFre!=null&&weaken!=null&&testImpen!=null&&dampFactor!=null){
				
				// Every 40 dB of attenuation divides the frequency by 10. For example, 100 with
				// 40 dB gives 10, and with 20 dB about 31.6. A negative attenuation raises it.
				turningPoint=switchFre/Math.pow(10,weaken/40);
				// 6.28 approximates 2π. With damping 0.7, impedance 50 and a corner frequency of
				// 10, this is 1000*35/62.8 ≈ 557.3.
				inducNum=1000*(dampFactor*testImpen)/(6.28*turningPoint);
				
				//数据放进动态数组
				result=new ArrayList<String>();
				result.add("转折频率(Khz)：");
				// Uses the inherited getNumber(Double) formatter, which is distinct from the
				// no-argument validator in this class.
				result.add(this.getNumber(turningPoint).toString());
				result.add("电感数值(uH)：");
				result.add(this.getNumber(inducNum).toString());
				
				//跳转到结果页面显示结果
				Intent intent=new Intent(DifferentialInducActivity.this,ShowResultActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("title", dic_twotitle_tv.getText().toString());//二级标题
				bundle.putStringArrayList("result", result);//结果显示
				intent.putExtras(bundle);
				startActivity(intent);
				
				setDingVolume();//音量调高
				// Cleared after launching the result screen so stale inputs never feed the next
				// calculation.
				switchFre=null;
				weaken=null;
				testImpen=null;
				dampFactor=null;
			}
			break;
		case R.id.dic_return_bt:
			// Closes only this screen, unlike the home button, which asks the shared manager to
			// exit.
			finish();
			setDaVolume();//返回键关闭Activity
			break;
			
		case R.id.dic_home_bt:
			
			MyActivityManager.getInstance().exit();//回主菜单	
			setDaVolume();
			break;
		default:
			break;
		}
		
	}

}
