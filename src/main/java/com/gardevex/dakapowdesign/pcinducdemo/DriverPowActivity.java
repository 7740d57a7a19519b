/*
 * Computes a winding turn count from voltage, switching frequency, peak flux density and effective
 * core area, and can open an enlarged view of its diagram. getNumber validates the four boxes and
 * fills the Double fields together only when all are present and numeric. onClick runs the formula
 * only when none of those fields is null, sends the label/value list to the result screen, then
 * clears the inputs. The image field holds one drawable id that is both displayed here and passed
 * to the zoom screen, so both show the same picture.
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

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;
import com.example.dakapowdesign.ShowResultActivity;

import java.util.ArrayList;

public class DriverPowActivity extends SuperclassActivity implements OnClickListener{
	
	private Button dp_return_bt;   //返回
	private Button dp_home_bt;     //回主菜单
	private TextView dp_twotitle_tv;  //二级标题
	
	private EditText voltageTextBox_edit;  //电压输入框
	private EditText switchFreTextBox_edit;  //开关频率输入框
	private EditText maxMagiTextBox_edit;  //最大磁饱和度输入框
	private EditText effAreaTextBox_edit;  //有效截面积输入框
	private Button count_button;           //计算按钮
	private ImageView dp_iv;  //图片显示
	private ImageView dvp_clear_ib1,dvp_clear_ib2,dvp_clear_ib3,dvp_clear_ib4;    //输入框清除
	/**
	 * Drawable id set in init and reused by the zoom click, so the enlarged view matches the
	 * thumbnail.
	 */
	private int image;
	
	/**
	 * These input fields are null until getNumber accepts all four boxes, and they are nulled
	 * again after every calculation.
	 */
	private Double voltageTextBox;  //电压输入框
	private Double switchFreTextBox;  //开关频率输入框
	private Double maxMagiTextBox;  //最大磁饱和度输入框
	private Double effAreaTextBox;  //有效截面积输入框
	private Double lapsTextBox;     //圈数
	
	
	ArrayList<String> result;//动态数组存放计算结果
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driverpow);
		
		MyActivityManager.getInstance().addActivity(this);//把该Activity加进Activity管理
    	
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//调整音量
		
		//初始化
		init();
	}
	
	//控件初始化
	public void init(){
		dp_return_bt=(Button)findViewById(R.id.dp_return_bt);  
		dp_home_bt=(Button)findViewById(R.id.dp_home_bt);
		dp_twotitle_tv=(TextView)findViewById(R.id.dp_twotitle_tv);
		
		voltageTextBox_edit=(EditText)findViewById(R.id.voltageTextBox_edit);  ////电压输入框
		switchFreTextBox_edit=(EditText)findViewById(R.id.switchFreTextBox_edit); ////开关频率输入框
		maxMagiTextBox_edit=(EditText)findViewById(R.id.maxMagiTextBox_edit);  ////最大磁饱和度输入框
		effAreaTextBox_edit=(EditText)findViewById(R.id.effAreaTextBox_edit);  ////有效截面积输入框
		count_button=(Button)findViewById(R.id.count_button);  
		dp_iv=(ImageView)findViewById(R.id.dp_iv);
		dvp_clear_ib1=(ImageView)findViewById(R.id.dvp_clear_ib1);
		dvp_clear_ib2=(ImageView)findViewById(R.id.dvp_clear_ib2);
		dvp_clear_ib3=(ImageView)findViewById(R.id.dvp_clear_ib3);
		dvp_clear_ib4=(ImageView)findViewById(R.id.dvp_clear_ib4);
		
		// Keeping the id in a field, rather than only in the ImageView, is what lets onClick
		// forward it.
		image=R.drawable.cd_driver;
		dp_iv.setImageResource(image);
		
		setEditTextClear(voltageTextBox_edit,dvp_clear_ib1);
		setEditTextClear(switchFreTextBox_edit,dvp_clear_ib2);
		setEditTextClear(maxMagiTextBox_edit,dvp_clear_ib3);
		setEditTextClear(effAreaTextBox_edit,dvp_clear_ib4);
		
		dp_twotitle_tv.getPaint().setFakeBoldText(true);//设置二级标题粗体
		
		dp_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		// The picture itself is clickable; its id routes to the zoom branch in onClick.
		dp_iv.setOnClickListener(this);
		dp_home_bt.setOnClickListener(this);
	}
	
	/**
	 * Only the first empty box triggers a prompt. Numeric parsing is attempted only when all boxes
	 * are filled, and a bad format leaves every field unset, so onClick does nothing further.
	 */
	public void getNumber(){
		
		if(getEditText(voltageTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入电压！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(switchFreTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(maxMagiTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入最大磁饱和度！", Toast.LENGTH_SHORT).show();
			
		}
		else if(getEditText(effAreaTextBox_edit).equals("")){
			Toast.makeText(this,"你好，请输入有效截面积", Toast.LENGTH_SHORT).show();
			
		}
		else if(getNumtype(getEditText(voltageTextBox_edit))&&getNumtype(getEditText(switchFreTextBox_edit))&&getNumtype(getEditText(maxMagiTextBox_edit))&&getNumtype(getEditText(effAreaTextBox_edit))){
			voltageTextBox=getEditDouble(voltageTextBox_edit);
			switchFreTextBox=getEditDouble(switchFreTextBox_edit);
			maxMagiTextBox=getEditDouble(maxMagiTextBox_edit);
			effAreaTextBox=getEditDouble(effAreaTextBox_edit);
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
			// A null means this click's validation failed, since values from an earlier click were
			// already cleared.
			if(voltageTextBox!=null&&switchFreTextBox!=null&&maxMagiTextBox!=null&&effAreaTextBox!=null){
				
				// Example: 12 V, 0.3 peak flux, area 0.5 and frequency 100 give
				// 100000*3/(0.3*0.5*100) = 300000/15 = 20000 turns.
				lapsTextBox =100000*(voltageTextBox*0.25)/(maxMagiTextBox *effAreaTextBox *switchFreTextBox);
				
				//数据放进动态数组
				result=new ArrayList<String>();
				result.add("圈数：");
				// getNumber(Double) here is the inherited formatting overload, not the validator
				// defined above.
				result.add(this.getNumber(lapsTextBox).toString());

				//跳转到结果页面显示结果
				Intent intent=new Intent(DriverPowActivity.this,ShowResultActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("title", dp_twotitle_tv.getText().toString());//二级标题
				bundle.putStringArrayList("result", result);//结果显示
				intent.putExtras(bundle);
				startActivity(intent);
				
				setDingVolume();//音量调高
				// Reset so the next click cannot compute from these values if its own input is
				// rejected.
				voltageTextBox=null;
				switchFreTextBox=null;
				maxMagiTextBox=null;
				effAreaTextBox=null;
				
			}

			break;	

		case R.id.dp_return_bt:
			finish();
			setDaVolume();//返回键关闭Activity
			break;
		case R.id.dp_home_bt:
			
			MyActivityManager.getInstance().exit();//回主菜单	
			setDaVolume();
			break;
		case R.id.dp_iv:
			//图片放大页面
			Intent intent=new Intent(DriverPowActivity.this,ImageManagerActivity.class);
			Bundle bundle=new Bundle();
			// The "image" key carries the drawable id that the zoom screen displays.
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			break;
		default:
			break;
		}
		
	}

}
