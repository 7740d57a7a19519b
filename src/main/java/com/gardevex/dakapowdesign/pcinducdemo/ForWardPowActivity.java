/*
 * Computes two winding turn counts from typed-in values on one screen and shows them in two text
 * views. The first calculate button validates five inputs in getNumber, stores them in the Double
 * fields and derives a primary count from them. The second button reads one more input and derives
 * a secondary count from the stored primary result and two of the stored inputs. The Double fields
 * stay null until they are first read, so the second button needs the first to have succeeded
 * earlier. Tapping the circuit image opens ImageManagerActivity with that image's drawable id.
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

public class ForWardPowActivity extends SuperclassActivity implements View.OnClickListener{
	
    private Button fwp_return_bt,fwp_home_bt;	
	private TextView fwp_twotitle_tv,fwp_spare_tv,
	primaryTurnTextBox_text,sencondaryTurnTextBox_text;
	private EditText lnputTextBox_edit,switchFreTextBox_edit,maxDutCycTextBox_edit,
	maxMagneticTextBox_edit,magneticMaterialTextBox_edit,outputTextBox_edit;
	private Button count_button,count_button2;
	private ImageView fwp_iv,fwp_clear_ib1,fwp_clear_ib2,fwp_clear_ib3,fwp_clear_ib4,
	fwp_clear_ib5,fwp_clear_ib6;
	private LinearLayout fwp_smalltitle_tv,fwp_count1_lay,fwp_spare1_lay;
	/**
	 * Drawable resource id that is both displayed in fwp_iv and passed on to the image viewer, so
	 * the two always show the same picture.
	 */
	private int image;
	private ScrollView fwp_scroll_sv;           
    private DisplayMetrics dm;
    //用以存储输入的值！
    private Double lnputTextBox,switchFreTextBox,maxDutCycTextBox,maxMagneticTextBox
    ,magneticMaterialTextBox,outputTextBox,primaryTurnTextBox,sencondaryTurnTextBox;
    int top;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.forwardpow); 
		// Registers this screen with the shared MyActivityManager instance, the same one whose
		// exit() the home button calls.
		MyActivityManager.getInstance().addActivity(this);
		// While this screen is in front, the hardware volume keys adjust the music stream, not the
		// ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 		
		init();	
	}
	
	//Activity初始化函数
	public void init() {
		fwp_home_bt=(Button)findViewById(R.id.fwp_home_bt);
		fwp_twotitle_tv=(TextView)findViewById(R.id.fwp_twotitle_tv);
		fwp_return_bt=(Button)findViewById(R.id.fwp_return_bt);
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
		fwp_iv=(ImageView)findViewById(R.id.fwp_iv);
		fwp_clear_ib1=(ImageView)findViewById(R.id.fwp_clear_ib1);
		fwp_clear_ib2=(ImageView)findViewById(R.id.fwp_clear_ib2);
		fwp_clear_ib3=(ImageView)findViewById(R.id.fwp_clear_ib3);
		fwp_clear_ib4=(ImageView)findViewById(R.id.fwp_clear_ib4);
		fwp_clear_ib5=(ImageView)findViewById(R.id.fwp_clear_ib5);
		fwp_clear_ib6=(ImageView)findViewById(R.id.fwp_clear_ib6);
		fwp_smalltitle_tv=(LinearLayout)findViewById(R.id.fwp_smalltitle_tv);
		fwp_count1_lay=(LinearLayout)findViewById(R.id.fwp_count1_lay);
		fwp_spare1_lay=(LinearLayout)findViewById(R.id.fwp_spare1_lay);
		fwp_spare_tv=(TextView)findViewById(R.id.fwp_spare_tv);
		fwp_scroll_sv=(ScrollView)findViewById(R.id.fwp_scroll_sv);
		
		// Assigned before setImageResource so the value shown and the value later sent in the
		// Intent come from one field.
		image=R.drawable.cd_forword;
		fwp_iv.setImageResource(image);
		//设置字体为粗体
		fwp_twotitle_tv.getPaint().setFakeBoldText(true);

		//设置清除按钮
		setEditTextClear(lnputTextBox_edit,fwp_clear_ib1);
		// Each edit box is paired with the clear icon of the same ordinal, ib1 with the
		// input-voltage box through ib6 with the output box.
		setEditTextClear(switchFreTextBox_edit,fwp_clear_ib2);
		setEditTextClear(maxDutCycTextBox_edit,fwp_clear_ib3);
		setEditTextClear(maxMagneticTextBox_edit,fwp_clear_ib4);
		setEditTextClear(magneticMaterialTextBox_edit,fwp_clear_ib5);
		setEditTextClear(outputTextBox_edit,fwp_clear_ib6);	
		
		// All five clickable views share this one listener and are told apart by id in onClick.
		fwp_return_bt.setOnClickListener(this);
		count_button.setOnClickListener(this);
		count_button2.setOnClickListener(this);
		fwp_iv.setOnClickListener(this);
		fwp_home_bt.setOnClickListener(this);
		
	}

	/**
	 * Checks the five inputs in a fixed order and toasts about the first that is empty, so only
	 * one message appears per tap. Only when none is empty and every getNumtype check passes are
	 * the five Double fields assigned. The fields are never cleared, so after one successful read
	 * they keep their last values.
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
			// Parsing happens only in this branch, after getNumtype has accepted all five strings.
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
		case R.id.fwp_return_bt:
			// finish() only marks the activity to close, so the sound call after it still runs in
			// this click.
			this.finish();
			setDaVolume();
			break;
			//主页按钮关闭当前窗口
		case R.id.fwp_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
			//计算按钮
		case R.id.count_button:
			// The scroll happens before validation, so the view moves down by the result layout's
			// measured height even when getNumber then shows an error toast.
			setDingVolume();
			//实现窗口向下滚动
			fwp_scroll_sv.scrollBy(0,fwp_count1_lay.getMeasuredHeight());
			//获取数据
			getNumber();
			// Null here means getNumber has never assigned the fields; any earlier successful read
			// satisfies this test.
			if(lnputTextBox!=null&&switchFreTextBox!=null
					&&maxDutCycTextBox!=null&&maxMagneticTextBox!=null
					&&magneticMaterialTextBox!=null){				
				// Example: input 48, duty 0.45, frequency 100, saturation 0.2, area 1 give
				// 1000*21.6/20 = 1080. The operands unbox to double, so a zero divisor yields
				// Infinity or NaN instead of throwing.
				primaryTurnTextBox=1000*(lnputTextBox*maxDutCycTextBox)
						/(switchFreTextBox*maxMagneticTextBox*magneticMaterialTextBox);
				primaryTurnTextBox_text.setText(getNumber(primaryTurnTextBox).toString());				
			}

			break;
			//计算按钮
		case R.id.count_button2:
			setDingVolume();
			// The output field is validated here on its own, apart from the five fields getNumber
			// checks.
			if (getEditText(outputTextBox_edit).equals("")) {
				Toast.makeText(this, "请输入输出电压！", 
						Toast.LENGTH_SHORT).show();
			}else if (getNumtype(getEditText(outputTextBox_edit))==false) {
				Toast.makeText(this, "你好，请输入正确的数据格式！", 
						Toast.LENGTH_SHORT).show();				
			}else {
				// Stored before the primary check, so a valid output value is kept even when the
				// toast below is shown.
				outputTextBox=getEditDouble(outputTextBox_edit);
				// primaryTurnTextBox is only set by count_button, so this branch forces that
				// calculation to have run first.
				if (primaryTurnTextBox==null) {
					Toast.makeText(this, "请先计算初级线圈！", 
							Toast.LENGTH_SHORT).show();
				}else if (lnputTextBox!=null&&outputTextBox!=null&&
						primaryTurnTextBox!=null&&maxDutCycTextBox!=null) {
					// Example: output 12 with primary 1080, input 48 and duty 0.45 gives
					// 12960/21.6 = 600. It uses the stored inputs from the last successful
					// getNumber, not the current box contents.
					sencondaryTurnTextBox=(outputTextBox*primaryTurnTextBox)
					/(lnputTextBox*maxDutCycTextBox);
					sencondaryTurnTextBox_text.setText(getNumber(sencondaryTurnTextBox).toString());						
				}
			}
			
			
			break;
		//电路原理图查看按钮
		case R.id.fwp_iv:
			Intent cd_in1 = new Intent(this,ImageManagerActivity.class);
			Bundle cd_bu1 = new Bundle();
			// The viewer receives the drawable id under the key "image"; it must read that same
			// key.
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
