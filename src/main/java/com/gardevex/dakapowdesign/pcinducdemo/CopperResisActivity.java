/*
 * Computes copper-wire cross-section, resistance and voltage drop from four typed values and hands
 * the results to a separate result screen. init wires the views and routes three buttons to
 * onClick. On the calculate button, getNumber validates the inputs and fills the four Double
 * fields only when every one is present and numeric, and onClick proceeds only if none of them is
 * null. The derived values go out as alternating label/value strings in a Bundle. The inputs are
 * then reset to null, so a later failed validation cannot reuse the previous click's numbers.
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

public class CopperResisActivity extends SuperclassActivity implements OnClickListener{

	
	private Button cpr_return_bt;      //返回按钮
	private Button cpr_home_bt;        //回主菜单按钮
	private TextView cpr_twotitle_tv;  //二级标题
	
	private EditText copperLongTextBox_edit;  //铜线长度
	private EditText copperDiaTextBox_edit;   //铜线直径
	private EditText aroundTextBox_edit;      //并绕根数
	private EditText throughCurTextBox_edit;  //通过电流
	private Button count_button;              //计算按钮
	private ImageView cpr_clear_ib1,cpr_clear_ib2,cpr_clear_ib3,cpr_clear_ib4;    //输入框清除
	
	/**
	 * Rebuilt on every successful calculation; even positions hold labels and odd positions hold
	 * the formatted value that follows each label.
	 */
	ArrayList<String> result;
	private Double lRad;   //半径
	/**
	 * The four input fields below stay null until getNumber accepts all inputs, and onClick nulls
	 * them again after each calculation, so null means no valid input for this click.
	 */
	private Double copperLongTextBox;  //铜线长度
	private Double copperDiaTextBox;   //铜线直径
	private Double aroundTextBox;      //并绕根数
	private Double throughCurTextBox;  //通过电流
	
	private Double singleCoppAreTextBox;	//单根铜线面积
	private Double sumCoppAreTextBox;	//铜线总面积
	private Double coppResisTextBox;	//铜线电阻
	private Double coppVolDesTextBox;	//铜线电压降
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copperresis);
		
		MyActivityManager.getInstance().addActivity(this);//把该Activity加进Activity管理
    	
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//调整音量
				
		//初始化
		init();
		
	
	}
	  
	//控件初始化
	public void init(){
		cpr_return_bt=(Button)findViewById(R.id.cpr_return_bt);  
		cpr_home_bt=(Button)findViewById(R.id.cpr_home_bt);
		cpr_twotitle_tv=(TextView)findViewById(R.id.cpr_twotitle_tv);
		
		copperLongTextBox_edit=(EditText)findViewById(R.id.copperLongTextBox_edit);
		copperDiaTextBox_edit=(EditText)findViewById(R.id.copperDiaTextBox_edit);
		aroundTextBox_edit=(EditText)findViewById(R.id.aroundTextBox_edit);
		throughCurTextBox_edit=(EditText)findViewById(R.id.throughCurTextBox_edit);
		count_button=(Button)findViewById(R.id.count_button);
		cpr_clear_ib1=(ImageView)findViewById(R.id.cpr_clear_ib1);
		cpr_clear_ib2=(ImageView)findViewById(R.id.cpr_clear_ib2);
		cpr_clear_ib3=(ImageView)findViewById(R.id.cpr_clear_ib3);
		cpr_clear_ib4=(ImageView)findViewById(R.id.cpr_clear_ib4);
		
		cpr_twotitle_tv.getPaint().setFakeBoldText(true);//设置二级标题粗体
		
		setEditTextClear(copperLongTextBox_edit,cpr_clear_ib1);
		setEditTextClear(copperDiaTextBox_edit,cpr_clear_ib2);
		setEditTextClear(aroundTextBox_edit,cpr_clear_ib3);
		setEditTextClear(throughCurTextBox_edit,cpr_clear_ib4);

		cpr_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		cpr_home_bt.setOnClickListener(this);
	}
	
	/**
	 * Checks the boxes in screen order and stops at the first empty one with a prompt, so at most
	 * one toast shows per click. The numeric check runs only once all four are filled. The fields
	 * are assigned all together or not at all, so a format error leaves them null and onClick
	 * skips the calculation.
	 */
	public void getNumber(){
		
		if(getEditText(copperLongTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入铜线长度！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(copperDiaTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入铜线直径！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(aroundTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入并绕根数！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(throughCurTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入通过电流！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getNumtype(getEditText(copperLongTextBox_edit))&&getNumtype(getEditText(copperDiaTextBox_edit))&&getNumtype(getEditText(aroundTextBox_edit))&&getNumtype(getEditText(throughCurTextBox_edit))){
			copperLongTextBox=getEditDouble(copperLongTextBox_edit);
			copperDiaTextBox=getEditDouble(copperDiaTextBox_edit);
			aroundTextBox=getEditDouble(aroundTextBox_edit);
			throughCurTextBox=getEditDouble(throughCurTextBox_edit);
		}
		else {
			Toast.makeText(this,"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
			
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.count_button:
			getNumber();
			// A null here means getNumber rejected the input on this click, because the previous
			// click's values were cleared at the end of this branch.
			if(copperLongTextBox!=null&&copperDiaTextBox!=null&&aroundTextBox!=null&&throughCurTextBox!=null){
				
				lRad=copperDiaTextBox/2;    //半径
				
				// 3.14 approximates pi. With diameter 1 the radius is 0.5, giving 0.5*3.14*0.5 =
				// 0.785 per strand; with 2 strands wound together the total is 1.57.
				singleCoppAreTextBox =lRad*3.14*lRad;//单根铜线面积
				sumCoppAreTextBox=lRad*3.14*lRad*aroundTextBox;     //铜线总面积
				// Continuing the example, a length of 100 gives 17*100/1.57 ≈ 1082.8, and a
				// current of 2 then gives a drop of 0.001*1082.8*2 ≈ 2.17.
				coppResisTextBox =17*copperLongTextBox/sumCoppAreTextBox;    //铜线电阻
				coppVolDesTextBox=Math.pow(10,-3)*coppResisTextBox*throughCurTextBox;   //电压降
				
				//数据放进动态数组
				result=new ArrayList<String>();
				result.add("单根铜线面积(mm2)：");
				// this.getNumber(Double) is the inherited formatting overload, not the no-argument
				// validator above.
				result.add(this.getNumber(singleCoppAreTextBox).toString());
				result.add("总根铜线面积(mm2)：");
				result.add(this.getNumber(sumCoppAreTextBox).toString());
				result.add("铜线电阻值(mΩ)：");
				result.add(this.getNumber(coppResisTextBox).toString());
				result.add("铜线电压降(V)：");
				result.add(this.getNumber(coppVolDesTextBox).toString());

				//跳转到结果页面显示结果
				Intent intent=new Intent(CopperResisActivity.this,ShowResultActivity.class);
				// The "title" and "result" keys are how the result screen receives the heading and
				// the label/value list.
				Bundle bundle=new Bundle();
				bundle.putString("title", cpr_twotitle_tv.getText().toString());//二级标题
				bundle.putStringArrayList("result", result);//结果显示
				intent.putExtras(bundle);
				startActivity(intent);
				
				setDingVolume();//音量调高
				// Clearing after the result screen is launched forces the next click to validate
				// again.
				copperLongTextBox=null;
				copperDiaTextBox=null;
				aroundTextBox=null;
				throughCurTextBox=null;
				
			}

			break;	

		case R.id.cpr_return_bt:
			finish();
			setDaVolume();//返回键关闭Activity
			break;
		case R.id.cpr_home_bt:
			
			MyActivityManager.getInstance().exit();//回主菜单		
			setDaVolume();
			break;

		default:
			break;
		}
		
	}


}
