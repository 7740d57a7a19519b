/*
 * Calculates primary and secondary turn counts from entered voltages and core data on a screen
 * with its own layout and drawable. getNumber checks five edit boxes for emptiness, then for
 * format, and copies them into Double fields only when all pass. The first calculate button uses
 * those fields for the primary count; the second combines the output voltage with that stored
 * primary count and two stored inputs. Because the primary result is kept in a field, the second
 * button reports an error until the first has produced a value.
 */
package com.gardevex.dakapowdesign.pcinducdemo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;

public class FullBriPowActivity extends SuperclassActivity implements View.OnClickListener{
	
    private Button fbp_return_bt,fbp_home_bt;	
	private TextView fbp_twotitle_tv,fbp_spare_tv,
	primaryTurnTextBox_text,sencondaryTurnTextBox_text;
	private EditText lnputTextBox_edit,switchFreTextBox_edit,maxDutCycTextBox_edit,
	maxMagneticTextBox_edit,magneticMaterialTextBox_edit,outputTextBox_edit;
	private Button count_button,count_button2;
	private ImageView fbp_iv,fbp_clear_ib1,fbp_clear_ib2,fbp_clear_ib3,fbp_clear_ib4,
	fbp_clear_ib5,fbp_clear_ib6;
	private LinearLayout fbp_smalltitle_tv,fbp_count1_lay,fbp_spare1_lay;
	/**
	 * Holds R.drawable.cd_fullbri once init runs; the image click hands this id to
	 * ImageManagerActivity.
	 */
	private int image;
	private ScrollView fbp_scroll_sv;        
    private DisplayMetrics dm;
  //用以存储输入的值！
    private Double lnputTextBox,switchFreTextBox,maxDutCycTextBox,maxMagneticTextBox
    ,magneticMaterialTextBox,outputTextBox,primaryTurnTextBox,sencondaryTurnTextBox;
    int top;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.fullbripow); 
		// Adds this activity to the shared manager list, which lets the home button's exit() reach
		// it.
		MyActivityManager.getInstance().addActivity(this);
		// Volume keys on this screen change the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 		
		init();	
	}
	
	//Activity初始化函数
	public void init() {
		fbp_home_bt=(Button)findViewById(R.id.fbp_home_bt);
		fbp_twotitle_tv=(TextView)findViewById(R.id.fbp_twotitle_tv);
		fbp_return_bt=(Button)findViewById(R.id.fbp_return_bt);
		lnputTextBox_edit=(EditText)findViewById(R.id.lnputTextBox_edit);
		switchFreTextBox_edit=(EditText)findViewById(R.id.switchFreTextBox_edit);
		maxDutCycTextBox_edit=(EditText)findViewById(R.id.maxDutCycTextBox_edit);
		maxMagneticTextBox_edit=(EditText)findViewById(R.id.maxMagneticTextBox_edit);
		magneticMaterialTextBox_edit=(EditText)findViewById(R.id.magneticMaterialTextBox_edit);
		outputTextBox_edit=(EditText)findViewById(R.id.outputTextBox_edit);
		count_button=(Button)findViewById(R.id.count_button);
		count_button2=(Button)findViewById(R.id.count_button2);
		primaryTurnTextBox_text=(TextView)findViewById(R.id.primaryTurnTextBox_text);
		sencondaryTurnTextBox_text=(TextView)findViewById(R.id.sencondaryTurnTextBox_text);
		fbp_iv=(ImageView)findViewById(R.id.fbp_iv);
		fbp_clear_ib1=(ImageView)findViewById(R.id.fbp_clear_ib1);
		fbp_clear_ib2=(ImageView)findViewById(R.id.fbp_clear_ib2);
		fbp_clear_ib3=(ImageView)findViewById(R.id.fbp_clear_ib3);
		fbp_clear_ib4=(ImageView)findViewById(R.id.fbp_clear_ib4);
		fbp_clear_ib5=(ImageView)findViewById(R.id.fbp_clear_ib5);
		fbp_clear_ib6=(ImageView)findViewById(R.id.fbp_clear_ib6);
		fbp_smalltitle_tv=(LinearLayout)findViewById(R.id.fbp_smalltitle_tv);
		fbp_count1_lay=(LinearLayout)findViewById(R.id.fbp_count1_lay);
		fbp_spare1_lay=(LinearLayout)findViewById(R.id.fbp_spare1_lay);
		fbp_spare_tv=(TextView)findViewById(R.id.fbp_spare_tv);
		fbp_scroll_sv=(ScrollView)findViewById(R.id.fbp_scroll_sv);
		
		image=R.drawable.cd_fullbri;
		fbp_iv.setImageResource(image);
		//设置字体为粗体
		fbp_twotitle_tv.getPaint().setFakeBoldText(true);

		//设置清除按钮
		setEditTextClear(lnputTextBox_edit,fbp_clear_ib1);
		// Six edit boxes, six clear icons: each setEditTextClear call binds one box to the icon
		// with the matching number.
		setEditTextClear(switchFreTextBox_edit,fbp_clear_ib2);
		setEditTextClear(maxDutCycTextBox_edit,fbp_clear_ib3);
		setEditTextClear(maxMagneticTextBox_edit,fbp_clear_ib4);
		setEditTextClear(magneticMaterialTextBox_edit,fbp_clear_ib5);
		setEditTextClear(outputTextBox_edit,fbp_clear_ib6);		
		
		// Registration order does not matter; onClick dispatches purely on the view id.
		fbp_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		count_button2.setOnClickListener(this);
		fbp_iv.setOnClickListener(this);
		fbp_home_bt.setOnClickListener(this);
		
	}

	/**
	 * Reports only the first empty field per tap. The Double fields are written only if all five
	 * pass getNumtype; on any failure the previous values, or null before any success, remain.
	 */
	public void getNumber(){		
		if (getEditText(lnputTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输入电压！", 
					Toast.LENGTH_SHORT).show();
		}else if (getEditText(switchFreTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入开关频率！", 
					Toast.LENGTH_SHORT).show();		
		}else if (getEditText(maxDutCycTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入最大占空比！", 
					Toast.LENGTH_SHORT).show();
		}else if (getEditText(maxMagneticTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入最大磁饱和强度！", 
					Toast.LENGTH_SHORT).show();
		}else if (getEditText(magneticMaterialTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入磁材料有效截面！", 
					Toast.LENGTH_SHORT).show();
		}else if (getNumtype(getEditText(lnputTextBox_edit))&&
				getNumtype(getEditText(switchFreTextBox_edit))&&
				getNumtype(getEditText(maxDutCycTextBox_edit))&&
				getNumtype(getEditText(maxMagneticTextBox_edit))&&
				getNumtype(getEditText(magneticMaterialTextBox_edit))) {
			// Reached only after every getNumtype check returned true for the five strings.
			lnputTextBox=getEditDouble(lnputTextBox_edit);
			switchFreTextBox=getEditDouble(switchFreTextBox_edit);
			maxDutCycTextBox=getEditDouble(maxDutCycTextBox_edit);
			maxMagneticTextBox=getEditDouble(maxMagneticTextBox_edit);
			magneticMaterialTextBox=getEditDouble(magneticMaterialTextBox_edit);
		}else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", 
					Toast.LENGTH_SHORT).show();			
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		//应用按钮关闭当前窗口
		case R.id.fbp_return_bt:
			this.finish();
			// Runs after finish() because finishing is deferred until this handler returns.
			setDaVolume();
			break;
			//主页按钮关闭当前窗口
		case R.id.fbp_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
			//计算按钮
		case R.id.count_button:
			// Scrolling comes before getNumber, so it also happens on invalid input.
			setDingVolume();
			//实现窗口向下滚动
			fbp_scroll_sv.scrollBy(0,fbp_count1_lay.getMeasuredHeight());
			//获取数据
			getNumber();
			// True once any earlier call to getNumber succeeded, even if the latest one failed.
			if(lnputTextBox!=null&&switchFreTextBox!=null
					&&maxDutCycTextBox!=null&&maxMagneticTextBox!=null
					&&magneticMaterialTextBox!=null){				
				// Example: 24 volts, duty 0.4, frequency 50, saturation 0.3, area 2 give
				// 1000*9.6/30 = 320. Double division by zero produces Infinity or NaN rather than
				// an exception.
				primaryTurnTextBox=1000*(lnputTextBox*maxDutCycTextBox)
						/(switchFreTextBox*maxMagneticTextBox*magneticMaterialTextBox);
				primaryTurnTextBox_text.setText(getNumber(primaryTurnTextBox).toString());				
			}

			break;
			//计算按钮
		case R.id.count_button2:
			setDingVolume();
			// Only the output box is checked on this path; the other inputs come from fields set
			// earlier.
			if (getEditText(outputTextBox_edit).equals("")) {
				Toast.makeText(this, "请输入输出电压！", 
						Toast.LENGTH_SHORT).show();
			}else if (getNumtype(getEditText(outputTextBox_edit))==false) {
				Toast.makeText(this, "你好，请输入正确的数据格式！", 
						Toast.LENGTH_SHORT).show();				
			}else {
				outputTextBox=getEditDouble(outputTextBox_edit);
				// Null until count_button has computed a primary count at least once.
				if (primaryTurnTextBox==null) {
					Toast.makeText(this, "请先计算初级线圈！", 
							Toast.LENGTH_SHORT).show();
				}else if (lnputTextBox!=null&&outputTextBox!=null&&
						primaryTurnTextBox!=null&&maxDutCycTextBox!=null) {
					// Example: output 5, primary 320, input 24, duty 0.4 give 1600/9.6 ≈ 166.67,
					// which the inherited getNumber overload then converts for display.
					sencondaryTurnTextBox=(outputTextBox*primaryTurnTextBox)
					/(lnputTextBox*maxDutCycTextBox);
					sencondaryTurnTextBox_text.setText(getNumber(sencondaryTurnTextBox).toString());						
				}
			}
			
			
			break;
		//电路原理图查看按钮
		case R.id.fbp_iv:
			Intent cd_in1 = new Intent(this,ImageManagerActivity.class);
			Bundle cd_bu1 = new Bundle();
			// The receiving screen must look up this same "image" key.
			cd_bu1.putInt("image",image);
			cd_in1.putExtras(cd_bu1);
			startActivity(cd_in1);
			setDaVolume();
			break;
		default:
			break;
		}
		
	}

}
