/*
 * Estimates the inductance of an air-core coil from its length, diameter and turns, and shows
 * ratio, factor and inductance on ShowResultActivity. getNumber reads the three inputs, then uses
 * getFactor to reject a diameter-to-length ratio outside the table by clearing air_length. onClick
 * proceeds only when all three values are non-null and recomputes the ratio and factor. It then
 * evaluates L = k·μ0·N²·S/l·1000, passes the labelled results with the title in a Bundle, and
 * clears the inputs.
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
 * 空心电感的计算
 */
public class AirInducActivity extends SuperclassActivity implements OnClickListener{
	private Button air_return_bt;
	private Button air_home_bt;
	private TextView air_twotitle_tv;
	
	private EditText air_length_et;
	private EditText air_diameter_et;
	private EditText air_cylindernum_et;
	
	/**
	 * Parsed inputs; null means missing, rejected or already used.
	 */
	private Double air_length;
	private Double air_diameter;
	private Double air_cylindernum;
	
	private Button air_count_bt;
	
	/**
	 * Intermediate values, recomputed on every press of count.
	 */
	private Double air_ratio;//比值
	private Double air_factor;//系数
	private Double u0;//磁场常数
	private Double N2;//圈数的平方
	private Double S;//面积
	private Double air_induc;//电感值
	
	private ImageView air_clear_ib1;
	private ImageView air_clear_ib2;
	private ImageView air_clear_ib3;
	
	
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airinduc);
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
		air_return_bt=(Button) findViewById(R.id.air_return_bt);
		air_home_bt=(Button) findViewById(R.id.air_home_bt);
		air_twotitle_tv=(TextView) findViewById(R.id.air_twotitle_tv);
		
		air_length_et=(EditText) findViewById(R.id.air_length_et);
		air_diameter_et=(EditText) findViewById(R.id.air_diameter_et);
		air_cylindernum_et=(EditText) findViewById(R.id.air_cylindernum_et);
		
		air_count_bt=(Button) findViewById(R.id.air_count_bt);
		
		air_clear_ib1=(ImageView) findViewById(R.id.air_clear_ib1);
		air_clear_ib2=(ImageView) findViewById(R.id.air_clear_ib2);
		air_clear_ib3=(ImageView) findViewById(R.id.air_clear_ib3);
		
		air_twotitle_tv.getPaint().setFakeBoldText(true);
		
		setEditTextClear(air_length_et, air_clear_ib1);
		setEditTextClear(air_diameter_et, air_clear_ib2);
		setEditTextClear(air_cylindernum_et, air_clear_ib3);
		
		air_return_bt.setOnClickListener(this);
		air_count_bt.setOnClickListener(this);
		air_home_bt.setOnClickListener(this);
	}
	/**
	 * 获取输入框的数值，并对数值类型进行判断
	 */
	public void getNumber(){
		// Checks stop at the first failure, so only one toast shows and the fields keep their
		// previous values.
		if(getEditText(air_length_et).equals("")){
			Toast.makeText(this, "你好，请输入长度！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(air_diameter_et).equals("")){
			Toast.makeText(this, "你好，请输入直径！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(air_cylindernum_et).equals("")){
			Toast.makeText(this, "你好，请输入圈数！", Toast.LENGTH_SHORT).show();
		}else if(getNumtype(getEditText(air_length_et))&&getNumtype(getEditText(air_diameter_et))&&getNumtype(getEditText(air_cylindernum_et))){
			air_length=getEditDouble(air_length_et);
			air_diameter=getEditDouble(air_diameter_et);
			air_cylindernum=getEditDouble(air_cylindernum_et);
			//比值没有对应的系数时不计算
			if(getFactor(air_diameter/air_length)==null){
				Toast.makeText(this, "你好，直径与长度之比须大于0且不大于20！", Toast.LENGTH_SHORT).show();
				air_length=null;
			}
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
		case R.id.air_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.air_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		case R.id.air_count_bt:
			// setDingVolume runs before validation, so it happens even when getNumber rejects the
			// input.
			setDingVolume();
			/*
			 * 获取数值
			 */
			getNumber();
			// Example: D = 10, l = 20, N = 10 gives ratio 0.5, k = 0.79, N² = 100, S = π·25 ≈
			// 78.54, so L ≈ 0.79·1.2566e-6·100·78.54/20·1000 ≈ 0.39 uH.
			if(air_length!=null&&air_diameter!=null&&air_cylindernum!=null){
				/*计算结果*/
				/*比值计算*/
				air_ratio=air_diameter/air_length;
				/*系数计算*/
				air_factor=getFactor(air_ratio);
				/*磁场常数计算*/
				u0=Math.PI*4*1e-7;
				/*圈数的平方计算*/
				N2=air_cylindernum*air_cylindernum;
				/*面积的计算*/
				S=air_diameter/2*(air_diameter/2)*Math.PI;
				/*空心电感的计算*/
				air_induc=air_factor*u0*1*N2*S/air_length*1000;
				/*显示结果*/
				result=new ArrayList<String>();
				// Entries alternate label then value, three pairs in all.
				result.add("比值(D/l)：");
				result.add(getNumber(air_ratio).toString());
				result.add("系数(k)：");
				result.add(getNumber(air_factor).toString());
				result.add("电感量(L)(uH)：");
				result.add(getNumber(air_induc).toString());
				/*跳转至ShowResultActivity，结果信息通过Bundle传递到activity中*/
				Intent intent=new Intent(AirInducActivity.this,ShowResultActivity.class);
				Bundle bundle=new Bundle();
					bundle.putString("title", air_twotitle_tv.getText().toString());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);
				startActivity(intent);
				/*各数值清空*/
				air_length=null;
				// Clearing all three forces fresh input for the next calculation.
				air_diameter=null;
				air_cylindernum=null;
			}
			break;
		default:
			break;
		}
	}
	/*
	 * 计算系数
	 */
	public Double getFactor(Double ratio){
		// Maps the ratio to a coefficient by ranges whose upper bound is inclusive; e.g. 0.1 gives
		// 0.96 but 0.1001 gives 0.92. A ratio at or below 0, above 20, or NaN matches no branch
		// and returns null.
		Double factor = null;
		if(ratio>0&&ratio<=0.1){
			factor=0.96;
		}else if(ratio>0.1&&ratio<=0.2){
			factor=0.92;
		}else if(ratio>0.2&&ratio<=0.3){
			factor=0.88;
		}else if(ratio>0.3&&ratio<=0.4){
			factor=0.85;
		}else if(ratio>0.4&&ratio<=0.6){
			factor=0.79;
		}else if(ratio>0.6&&ratio<=0.8){
			factor=0.74;
		}else if(ratio>0.8&&ratio<=1){
			factor=0.69;
		}else if(ratio>1&&ratio<=1.5){
			factor=0.60;
		}else if(ratio>1.5&&ratio<=2){
			factor=0.52;
		}else if(ratio>2&&ratio<=3){
			factor=0.43;
		}else if(ratio>3&&ratio<=4){
			factor=0.37;
		}else if(ratio>4&&ratio<=5){
			factor=0.32;
		}else if(ratio>5&&ratio<=10){
			factor=0.20;
		}else if(ratio>10&&ratio<=20){
			factor=0.12;
		}
		return factor;
	}
}
