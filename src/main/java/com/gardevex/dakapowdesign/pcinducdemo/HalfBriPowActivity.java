/*
 * Two-step half-bridge transformer turn calculator: the first button validates five fields and
 * computes a primary turn count, and the second reads an output voltage and derives a secondary
 * count from that primary. getNumber stores the parsed inputs in Double fields, and onClick reads
 * them, so null means "not yet accepted". The values are never cleared, so the second button
 * depends on an earlier successful first calculation. The remaining buttons close the page, call
 * the shared manager's exit(), or open an image viewer with the diagram.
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

public class HalfBriPowActivity extends SuperclassActivity implements
		View.OnClickListener {
	//控件引用
	private EditText lnputTextBox_edit;
	private EditText switchFreTextBox_edit; 
	private EditText maxDutCycTextBox_edit;
	private EditText maxMagneticTextBox_edit;
	private EditText magneticMaterialTextBox_edit;
	private EditText outputTextBox_edit;
	private Button count_button;
	private Button count_button2;
	private Button hbp_return_bt;
	private Button hbp_home_bt;
	private TextView hbp_twotitle_tv;
	private TextView hbp_spare_tv;
	private TextView primaryTurnTextBox_text;
	private  TextView sencondaryTurnTextBox_text;
    private  ImageView hbp_iv;
    private ImageView hbp_clear_ib1,hbp_clear_ib2,hbp_clear_ib3,hbp_clear_ib4,hbp_clear_ib5,
    hbp_clear_ib6;
    private LinearLayout hbp_smalltitle_tv,hbp_count1_lay,hbp_spare1_lay;
    private ScrollView hbp_scroll_sv;
	//变量
	 private DisplayMetrics dm;
	 /**
	  * The parsed inputs stay null until getNumber accepts all five fields at once; later clicks
	  * overwrite them but nothing resets them.
	  */
	 private Double lnputTextBox;
	 private Double switchFreTextBox;
	 private Double maxDutCycTextBox;
	 private Double maxMagneticTextBox;
	 private Double magneticMaterialTextBox;
	 private Double outputTextBox;
	 /**
	  * This holds the last primary result. count_button2 refuses to run while it is null, so the
	  * first calculation must succeed before the second.
	  */
	 private Double primaryTurnTextBox;
	 private Double sencondaryTurnTextBox;
	 /**
	  * This drawable resource id is stored because it is both shown in hbp_iv and forwarded to the
	  * image manager on click.
	  */
	 private int image;
	 int top;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.halfbripow);
		// The activity is registered with the shared manager whose exit() the home button calls.
		MyActivityManager.getInstance().addActivity(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}
	//控件、监听器初始化
	public void init()
	{
		hbp_home_bt=(Button) findViewById(R.id.hbp_home_bt);
		hbp_twotitle_tv=(TextView) findViewById(R.id.hbp_twotitle_tv);
		hbp_return_bt=(Button) findViewById(R.id.hbp_return_bt);
		lnputTextBox_edit=(EditText) findViewById(R.id.lnputTextBox_edit);
		 switchFreTextBox_edit=(EditText) findViewById(R.id.switchFreTextBox_edit);
		 maxDutCycTextBox_edit=(EditText) findViewById(R.id.maxDutCycTextBox_edit);
		 maxMagneticTextBox_edit=(EditText) findViewById(R.id.maxMagneticTextBox_edit);
		 magneticMaterialTextBox_edit=(EditText) findViewById(R.id.magneticMaterialTextBox_edit);
		 outputTextBox_edit=(EditText) findViewById(R.id.outputTextBox_edit);
		 count_button=(Button) findViewById(R.id.count_button);
		 count_button2=(Button) findViewById(R.id.count_button2);
		 primaryTurnTextBox_text=(TextView) findViewById(R.id.primaryTurnTextBox_text);
		 sencondaryTurnTextBox_text=(TextView) findViewById(R.id.sencondaryTurnTextBox_text);
		 hbp_iv=(ImageView) findViewById(R.id.hbp_iv);
		 hbp_clear_ib1=(ImageView) findViewById(R.id.hbp_clear_ib1);
		 hbp_clear_ib2=(ImageView) findViewById(R.id.hbp_clear_ib2);
		 hbp_clear_ib3=(ImageView) findViewById(R.id.hbp_clear_ib3);
		 hbp_clear_ib4=(ImageView) findViewById(R.id.hbp_clear_ib4);
		 hbp_clear_ib5=(ImageView) findViewById(R.id.hbp_clear_ib5);
		 hbp_clear_ib6=(ImageView) findViewById(R.id.hbp_clear_ib6);
		 hbp_smalltitle_tv=(LinearLayout) findViewById(R.id.hbp_smalltitle_tv);
		 hbp_count1_lay=(LinearLayout) findViewById(R.id.hbp_count1_lay);
		 hbp_spare1_lay=(LinearLayout) findViewById(R.id.hbp_spare1_lay);
		 hbp_spare_tv=(TextView) findViewById(R.id.hbp_spare_tv);
		 hbp_scroll_sv=(ScrollView) findViewById(R.id.hbp_scroll_sv);
		 image=R.drawable.cd_halfbri;
		 hbp_iv.setImageResource(image);
		 //textview加粗
		 hbp_twotitle_tv.getPaint().setFakeBoldText(true);
		 //为输入文本框设置清空监听器 
		 setEditTextClear(lnputTextBox_edit,hbp_clear_ib1);
		 setEditTextClear( switchFreTextBox_edit,hbp_clear_ib2);
		 setEditTextClear(maxDutCycTextBox_edit,hbp_clear_ib3);
		 setEditTextClear(maxMagneticTextBox_edit,hbp_clear_ib4);
		 setEditTextClear(magneticMaterialTextBox_edit,hbp_clear_ib5);
		 setEditTextClear(outputTextBox_edit,hbp_clear_ib6);
		 //为按钮添加监听器
		 hbp_return_bt.setOnClickListener(this);
		 count_button.setOnClickListener(this);
		 count_button2.setOnClickListener(this);
		 hbp_iv.setOnClickListener(this);
		 hbp_home_bt.setOnClickListener(this);
		
	}
	//以下是逻辑判断函数：
	//对输入框进行验证并赋值给变量
	public void getNumber()
	{
		
						  // The blank checks run in field order and stop at the first blank field,
						  // so a click shows one toast. Only when no field is blank are all five
						  // checked with getNumtype. Values are stored only if all five pass, so a
						  // rejected click leaves the fields holding whatever an earlier click
						  // stored. The output-voltage box is not read here.
						  if (getEditText(lnputTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入输入电压！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(switchFreTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(maxDutCycTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(maxMagneticTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入最大磁饱和强度！", Toast.LENGTH_SHORT).show();}
						  else if (getEditText(magneticMaterialTextBox_edit).equals(""))
						{Toast.makeText(this, "你好，请输入磁材料有效截面！", Toast.LENGTH_SHORT).show();}
						  
						  else if (getNumtype(getEditText(lnputTextBox_edit))&&getNumtype(getEditText(switchFreTextBox_edit))&&getNumtype( getEditText(maxDutCycTextBox_edit))&&
								  getNumtype( getEditText(maxMagneticTextBox_edit))&&getNumtype( getEditText(magneticMaterialTextBox_edit)))
						  {
							  lnputTextBox=getEditDouble(lnputTextBox_edit);
							  switchFreTextBox=getEditDouble(switchFreTextBox_edit);
							  maxDutCycTextBox=getEditDouble(maxDutCycTextBox_edit);
							  maxMagneticTextBox=getEditDouble(maxMagneticTextBox_edit);
							  magneticMaterialTextBox=getEditDouble(magneticMaterialTextBox_edit);
				  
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
			// This scrolls by the height of the first input block before validation, so the view
			// moves even when the input is rejected.
			hbp_scroll_sv.scrollBy(0, hbp_count1_lay.getMeasuredHeight());
			getNumber();
			// This passes whenever any earlier click stored values, even if the getNumber call
			// just above rejected the current input.
			if (lnputTextBox!=null && switchFreTextBox!=null && maxDutCycTextBox!=null && maxMagneticTextBox!=null && magneticMaterialTextBox!=null) {
				
				// Np = 500·Vin·D / (f·Bmax·Ae). For example, 300, 0.45, 100, 0.2 and 1.25 give
				// 500·135 / 25 = 2700. A zero divisor yields Infinity or NaN in Double arithmetic
				// rather than an exception.
				primaryTurnTextBox=(500*(lnputTextBox*maxDutCycTextBox))/(switchFreTextBox*maxMagneticTextBox*magneticMaterialTextBox);
				
				// The inherited one-argument getNumber overload turns the Double into the value
				// shown; it is not the validation method above.
				primaryTurnTextBox_text.setText(getNumber(primaryTurnTextBox).toString());	
				
							}
			break;
		case R.id.count_button2:
			setDingVolume();
			
			// The output voltage is validated here on its own, separately from getNumber, because
			// only this button uses it.
			if (getEditText(outputTextBox_edit).equals(""))
				{Toast.makeText(this, "请输入输出电压！", Toast.LENGTH_SHORT).show();}
				    else 
				{
				       	//输入格式判断函数
						if(getNumtype(getEditText(outputTextBox_edit) )==true) 
						{
							outputTextBox=getEditDouble(outputTextBox_edit);
					        //确定初级线圈是否为空值
						    if (primaryTurnTextBox!=null){
					if (lnputTextBox!=null && outputTextBox!=null && primaryTurnTextBox!=null && maxDutCycTextBox!=null ) 
					{
					 // Ns = Vout·Np / (Vin·D). For example, Vout 12, Np 2700, Vin 300 and D 0.45
					 // give 32400 / 135 = 240.
					 sencondaryTurnTextBox=(outputTextBox*primaryTurnTextBox)
					         /(lnputTextBox*maxDutCycTextBox); 
					 
					 sencondaryTurnTextBox_text.setText(getNumber(sencondaryTurnTextBox).toString());	
					}
					    } else {Toast.makeText(this, "请先计算初级线圈！", Toast.LENGTH_SHORT).show();}
						     }else {Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();}	  

					 }  
			  
			break;
		case R.id.hbp_return_bt://返回关闭页面
			// finish() only marks the activity to close, so the sound helper still runs afterward
			// in this same handler.
			this.finish();
			setDaVolume();
			break;
			
		case R.id.hbp_home_bt://返回首页
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
        case R.id.hbp_iv://图片点击（进入图片管理器）
        	// The stored drawable id is passed under the key "image" so the viewer opens the same
        	// diagram.
        	Intent intent=new Intent(this,ImageManagerActivity.class);
        	Bundle bundle=new Bundle();
        	bundle.putInt("image", image);
        	intent.putExtras(bundle);
            startActivity(intent);
            setDaVolume();
			break;
		}
	}
	
}
