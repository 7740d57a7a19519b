/*
 * Computes the resistor to put in series with an absorption capacitor from two measured inputs,
 * and shows the result on ShowResultActivity. onCreate registers the activity with
 * MyActivityManager and calls init, which binds the views and the clear buttons. Pressing count
 * runs getNumber, which fills first and second only when both texts are present and pass the
 * number check. onClick then computes third, packs the screen title and the label/value pair into
 * a Bundle, and starts the result screen. It then resets the inputs to null so the next press must
 * read them again.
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
 * 吸收电路的计算
 */
public class AbsorbCircutActivity extends SuperclassActivity implements OnClickListener {
	private Button abc_return_bt;
	private Button abc_home_bt;
	private TextView abc_twotitle_tv;
	
	private EditText first_et;
	private EditText second_et;
	
	/**
	 * Parsed inputs; null means not yet read or already used, and onClick computes only when both
	 * are non-null.
	 */
	private Double first;
	private Double second;
	private Double third;
	
	private Button count_bt;
	
	private ImageView fi_clear_ib;
	private ImageView sec_clear_ib;
	
	/**
	 * Alternating label and value strings, passed to the result screen under the key result.
	 */
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, since findViewById finds nothing without it.
		setContentView(R.layout.absorbcircut);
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
		abc_return_bt=(Button) findViewById(R.id.abc_return_bt);
		abc_home_bt=(Button) findViewById(R.id.abc_home_bt);
		abc_twotitle_tv=(TextView) findViewById(R.id.abc_twotitle_tv);
		
		first_et=(EditText) findViewById(R.id.first_et);
		second_et=(EditText) findViewById(R.id.second_et);
		
		count_bt=(Button) findViewById(R.id.count_bt);
		
		fi_clear_ib=(ImageView) findViewById(R.id.fi_clear_ib);
		sec_clear_ib=(ImageView) findViewById(R.id.sec_clear_ib);
		
		abc_twotitle_tv.getPaint().setFakeBoldText(true);
		
		setEditTextClear(first_et, fi_clear_ib);
		setEditTextClear(second_et, sec_clear_ib);
		
		abc_return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		abc_home_bt.setOnClickListener(this);
	}
	/**
	 * 获取输入框的数值，并对数值类型进行判断
	 */
	public void getNumber(){
		// Checks run in order and stop at the first failure, so only one toast shows; on any
		// failure the fields keep their previous value, which is null after a completed
		// calculation.
		if(getEditText(first_et).equals("")){
			Toast.makeText(this, "你好，请输入第一步：未加任何吸收回路时的f！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(second_et).equals("")){
			Toast.makeText(this, "你好，请输入第二步：加一个瓷片电容直接并联调整电容的数值使f1=3f,此时C电容值！", Toast.LENGTH_SHORT).show();
		}
		else if(getNumtype(getEditText(first_et))&&getNumtype(getEditText(second_et))){
			first=getEditDouble(first_et);
			second=getEditDouble(second_et);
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
		case R.id.abc_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.abc_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		case R.id.count_bt:
			/*
			 * 获取数值
			 */
			getNumber();
			// third = 1000 / (6.28 * f * C); for f = 100 and C = 1 this gives 1000 / 628 ≈ 1.59,
			// shown under the R label in K.
			if(first!=null&&second!=null){
				/*计算结果*/
				third=1.0*Math.pow(10, 3)/(6.28*first*second);
				/*显示结果*/
				result=new ArrayList<String>();
				result.add("与电容串联电阻R的值为(K)：");
				result.add(getNumber(third).toString());
				/*跳转至ShowResultActivity，结果信息通过Bundle传递到activity中*/
				Intent intent=new Intent(AbsorbCircutActivity.this,ShowResultActivity.class);
					Bundle bundle=new Bundle();
					// The title on the result screen is copied from this screen's heading text.
					bundle.putString("title", abc_twotitle_tv.getText().toString());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();
				/*各数值清空*/
				first=null;
				// Resetting to null forces getNumber to succeed again before the next calculation.
				second=null;
			}
			break;

		default:
			break;
		}
	}
}
