/*
 * Derives a turning frequency, an inductance and a capacitance from switching frequency,
 * attenuation in dB, test impedance and damping factor. getNumber fills the four inputs only when
 * each is present and passes the number check. onClick then computes the turning frequency, the
 * inductance from it, and the capacitance from both. It sends the three labelled results with the
 * title in a Bundle to ShowResultActivity and clears the inputs.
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
 * 普通电感计算
 */
public class CommonInducActivity extends SuperclassActivity implements OnClickListener{
	private Button cmi_return_bt;
	private Button cmi_home_bt;
	private TextView cmi_twotitle_tv;
	
	private EditText switchFre_et;
	private EditText weaken_et;
	private EditText testImpen_et;
	private EditText dampFactor_et;
	
	/**
	 * Switching frequency lowered by the attenuation: fs / 10^(dB/40).
	 */
	private Double turningPoint;//转折频率
	
	/**
	 * Parsed inputs; null means missing, rejected or already used, and onClick needs all four
	 * non-null.
	 */
	private Double switchFre;
	private Double weaken;
	private Double testImpen;//测试阻抗
	private Double dampFactor;//阻尼因数
	
	/**
	 * Outputs derived from turningPoint, computed in that order.
	 */
	private Double inducNum;//电感数值
	private Double capacitance;//电容数值
	
	
	private Button count_bt;
	
	private ImageView cmi_clear_ib1;
	private ImageView cmi_clear_ib2;
	private ImageView cmi_clear_ib3;
	private ImageView cmi_clear_ib4;
	
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commoninduc);
		/*
		 * 将当前Activity放入栈中
		 */
		MyActivityManager.getInstance().addActivity(this);
		/*
		 * 设置按键音的播放流
		 */
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}
	
	public void init(){
		cmi_return_bt=(Button) findViewById(R.id.cmi_return_bt);
		cmi_home_bt=(Button) findViewById(R.id.cmi_home_bt);
		cmi_twotitle_tv=(TextView) findViewById(R.id.cmi_twotitle_tv);
		
		switchFre_et=(EditText) findViewById(R.id.switchFre_et);
		weaken_et=(EditText) findViewById(R.id.weaken_et);
		testImpen_et=(EditText) findViewById(R.id.testImpen_et);
		dampFactor_et=(EditText) findViewById(R.id.dampFactor_et);
		
		count_bt=(Button) findViewById(R.id.count_bt);
		
		cmi_clear_ib1=(ImageView) findViewById(R.id.cmi_clear_ib1);
		cmi_clear_ib2=(ImageView) findViewById(R.id.cmi_clear_ib2);
		cmi_clear_ib3=(ImageView) findViewById(R.id.cmi_clear_ib3);
		cmi_clear_ib4=(ImageView) findViewById(R.id.cmi_clear_ib4);
		
		cmi_twotitle_tv.getPaint().setFakeBoldText(true);
		
		setEditTextClear(switchFre_et, cmi_clear_ib1);
		setEditTextClear(weaken_et, cmi_clear_ib2);
		setEditTextClear(testImpen_et, cmi_clear_ib3);
		setEditTextClear(dampFactor_et, cmi_clear_ib4);
		
		cmi_return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		cmi_home_bt.setOnClickListener(this);
	}
	/**
	 * 获取输入框的数值，并对数值类型进行判断
	 */
	public void getNumber(){
		// Checks stop at the first failure, so only one toast shows and no field is changed.
		if(getEditText(switchFre_et).equals("")){
			Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(weaken_et).equals("")){
			Toast.makeText(this, "你好，请输入衰减db！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(testImpen_et).equals("")){
			Toast.makeText(this, "你好，请输入测试阻抗！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(dampFactor_et).equals("")){
			Toast.makeText(this, "你好，请输入阻尼因数！", Toast.LENGTH_SHORT).show();
		}else if(getNumtype(getEditText(switchFre_et))&&getNumtype(getEditText(weaken_et))&&getNumtype(getEditText(testImpen_et))&&getNumtype(getEditText(dampFactor_et))){
			switchFre=getEditDouble(switchFre_et);
			weaken=getEditDouble(weaken_et);
			testImpen=getEditDouble(testImpen_et);
			dampFactor=getEditDouble(dampFactor_et);
		}else{
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}
	/*
	 * 按钮点击事件响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_bt:
			/*
			 * 获取数值
			 */
			getNumber();
			// Example: fs = 100, 40 dB, 50 Ω, damping 0.707 gives turning point 100/10 = 10,
			// inductance 1000·35.35/31.4 ≈ 1125.8 and capacitance 10^6/(62.8²·1125.8) ≈ 0.225.
			if(switchFre!=null&&weaken!=null&&testImpen!=null&&dampFactor!=null){
				/*计算结果*/
				turningPoint=switchFre/Math.pow(10, weaken/40);//转折频率
				// Depends on the turning point just computed; a switching frequency of 0 makes it
				// 0, so the inductance becomes infinite and the capacitance NaN.
				inducNum=1000.0*(dampFactor*testImpen)/(3.14*turningPoint);//电感数值
				// C = 10^6 / ((6.28·fc)²·L), the capacitance that together with L gives the
				// turning frequency fc.
				capacitance=Math.pow(10, 6)*1.0/(Math.pow(6.28*turningPoint,2)*inducNum);//电容数值
				/*显示结果*/
				result=new ArrayList<String>();
				result.add("转折频率(Khz)：");
				result.add(getNumber(turningPoint).toString());
				result.add("电感数值(uH)：");
				result.add(getNumber(inducNum).toString());
				result.add("电容数值(uF)：");
				result.add(getNumber(capacitance).toString());
				/*跳转至ShowResultActivity，结果信息通过Bundle传递到activity中*/
				Intent intent=new Intent(CommonInducActivity.this,ShowResultActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("title", cmi_twotitle_tv.getText().toString());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();
				/*各数值清空*/
				switchFre=null;
				weaken=null;
				testImpen=null;
				dampFactor=null;
			}
			break;
		case R.id.cmi_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.cmi_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
