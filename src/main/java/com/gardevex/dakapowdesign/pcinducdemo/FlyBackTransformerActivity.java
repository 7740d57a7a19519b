/*
 * Screen for a flyback transformer calculator: it reads eleven numeric design inputs from edit
 * boxes and derives ten results, such as peak current, energy per pulse, turn counts and output
 * power. It sends these as label and value strings to ShowResultActivity. onCreate loads the
 * layout and calls init, which binds the views, pairs a clear icon with each edit box and routes
 * the three buttons to onClick. On the calculate button, onClick calls getNumber, which fills the
 * input Double fields only when every box is non-empty and numeric. onClick computes only when
 * none of those fields is null, then resets them so a later failed validation cannot reuse old
 * values.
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

public class FlyBackTransformerActivity extends SuperclassActivity implements View.OnClickListener{
	
	/*********************按钮控件***************************/
	private Button fbt_return_bt;		//返回按钮
	private Button fbt_home_bt;			//主页按钮
	private Button fbt_count_bt;		//计算按钮
	
	/*********************文本控件***************************/
	private TextView fbt_twotitle_tv;	//二级界面标题
	
	/*********************编辑框控件***************************/
	private EditText fbt_dcinputVolTextBox_et;	//直流输入电压
	private EditText fbt_workFre_et;			//工作频率
	private EditText fbt_maxSky_et;				//最大占空比
	private EditText fbt_inducnum_et;			//电感量
	private EditText fbt_switchresistance_et;	//开关管电阻
	private EditText fbt_inducresistance_et;	//电感电阻
	private EditText fbt_magArea_et;				//磁芯截面
	private EditText fbt_switchstoptime_et;		//开关管关断时间
	private EditText fbt_safetybackpre_et;		//安全反压
	private EditText fbt_outputvol_et;			//输出电压
	private EditText fbt_saturaInduc_et;		//电流密度
	
	/*****************控件失去焦点Imageview控件*******************/
	private ImageView fbt_clear_ib1;	//直流输入电压清除提示
	private ImageView fbt_clear_ib2;	//工作频率清除提示
	private ImageView fbt_clear_ib3;	//最大占空比清除提示
	private ImageView fbt_clear_ib4;	//电感量清除提示
	private ImageView fbt_clear_ib5;	//开关管电阻清除提醒
	private ImageView fbt_clear_ib6;	//电感电阻
	private ImageView fbt_clear_ib7;	//磁芯截面
	private ImageView fbt_clear_ib8;	//开关管关断时间
	private ImageView fbt_clear_ib9;	//安全反压
	private ImageView fbt_clear_ib10;	//输出电压
	private ImageView fbt_clear_ib11;	//电流密度
	
	//用户输入的数据
	private Double fbt_dcinputVolTextBox;	//直流输入电压
	/**
	 * Each input stays null until getNumber parses all eleven boxes together, so a null in any of
	 * them tells onClick that the latest validation did not pass.
	 */
	private Double fbt_workFre;				//工作频率
	private Double fbt_maxSky;				//最大导通占空比
	private Double fbt_inducnum;			//电感量
	private Double fbt_switchresistance;	//开关管的电阻
	private Double fbt_inducresistance;		//电感电阻
	private Double fbt_magArea;				//磁芯截面
	private Double fbt_switchstoptime;		//开关管关断时间
	private Double fbt_safetybackpre;		//安全反压
	private Double fbt_outputvol;			//输出电压
	private Double fbt_saturaInduc;			//电流密度
	
	//需要计算的数据
	private Double fbt_maxcurrent;			//最大导通电流
	/**
	 * Unlike the inputs, the computed results are never reset to null; each successful press of
	 * the calculate button overwrites all ten before they are read.
	 */
	private Double fbt_dredgetime;			//开通时间
	private Double fbt_monopulsestore;		//单脉冲储能
	private Double fbt_flybackpow;			//反激功率
	private Double fbt_avginputcurrent;		//平均输入电流
	private Double fbt_transpriturns;		//变压器初级匝数
	private Double fbt_transsecturns;		//变压器次级匝数
	private Double fbt_flybacktime;			//反激持续时间
	private Double fbt_poff;				//关断损耗
	private Double fbt_outputpow;			//输出功率
	
	//定义返回数据
	ArrayList<String> result;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.flybacktransformer);
		
		//将当前界面加入Activity管理
		MyActivityManager.getInstance().addActivity(this);
		// Makes the hardware volume keys adjust the music stream while this activity is in the
		// foreground.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// init must run after setContentView, because every findViewById in it looks up views in
		// that layout and would return null before it is set.
		init();
	}
	
	//初始化控件
	public void init(){
		fbt_return_bt = (Button) findViewById(R.id.fbt_return_bt);
		fbt_home_bt = (Button) findViewById(R.id.fbt_home_bt);
		fbt_twotitle_tv = (TextView) findViewById(R.id.fbt_twotitle_tv);
		
		fbt_dcinputVolTextBox_et = (EditText) findViewById(R.id.fbt_dcinputVolTextBox_et);
		fbt_workFre_et = (EditText) findViewById(R.id.fbt_workFre_et);
		fbt_maxSky_et = (EditText) findViewById(R.id.fbt_maxSky_et);
		fbt_inducnum_et = (EditText) findViewById(R.id.fbt_inducnum_et);
		fbt_switchresistance_et = (EditText) findViewById(R.id.fbt_switchresistance_et);
		fbt_inducresistance_et = (EditText) findViewById(R.id.fbt_inducresistance_et);
		fbt_magArea_et = (EditText) findViewById(R.id.fbt_magArea_et);
		fbt_switchstoptime_et = (EditText) findViewById(R.id.fbt_switchstoptime_et);
		fbt_safetybackpre_et = (EditText) findViewById(R.id.fbt_safetybackpre_et);
		fbt_outputvol_et = (EditText) findViewById(R.id.fbt_outputvol_et);
		fbt_saturaInduc_et = (EditText) findViewById(R.id.fbt_saturaInduc_et);
		
		fbt_clear_ib1 = (ImageView) findViewById(R.id.fbt_clear_ib1);
		fbt_clear_ib2 = (ImageView) findViewById(R.id.fbt_clear_ib2);
		fbt_clear_ib3 = (ImageView) findViewById(R.id.fbt_clear_ib3);
		fbt_clear_ib4 = (ImageView) findViewById(R.id.fbt_clear_ib4);
		fbt_clear_ib5 = (ImageView) findViewById(R.id.fbt_clear_ib5);
		fbt_clear_ib6 = (ImageView) findViewById(R.id.fbt_clear_ib6);
		fbt_clear_ib7 = (ImageView) findViewById(R.id.fbt_clear_ib7);
		fbt_clear_ib8 = (ImageView) findViewById(R.id.fbt_clear_ib8);
		fbt_clear_ib9 = (ImageView) findViewById(R.id.fbt_clear_ib9);
		fbt_clear_ib10 = (ImageView) findViewById(R.id.fbt_clear_ib10);
		fbt_clear_ib11 = (ImageView) findViewById(R.id.fbt_clear_ib11);
		
		fbt_count_bt = (Button) findViewById(R.id.fbt_count_bt);
		
		/*****************设置标题文本样式**********************/
		fbt_twotitle_tv.getPaint().setFakeBoldText(true);	
		
		/*****************为输入框绑定清除按钮**********************/
		setEditTextClear(fbt_dcinputVolTextBox_et,fbt_clear_ib1);	//直流输入电压
		// Each box is paired with the clear icon of the same position, in the same order that
		// getNumber checks the boxes.
		setEditTextClear(fbt_workFre_et,fbt_clear_ib2);			//工作频率
		setEditTextClear(fbt_maxSky_et,fbt_clear_ib3);				//最大占空比
		setEditTextClear(fbt_inducnum_et,fbt_clear_ib4);			//电感量
		setEditTextClear(fbt_switchresistance_et,fbt_clear_ib5);	//开关管电阻
		setEditTextClear(fbt_inducresistance_et,fbt_clear_ib6);	//电感电阻
		setEditTextClear(fbt_magArea_et,fbt_clear_ib7);			//磁芯截面
		setEditTextClear(fbt_switchstoptime_et,fbt_clear_ib8);		//开关管关断时间
		setEditTextClear(fbt_safetybackpre_et,fbt_clear_ib9);		//安全反压
		setEditTextClear(fbt_outputvol_et,fbt_clear_ib10);			//输出电压
		setEditTextClear(fbt_saturaInduc_et,fbt_clear_ib11);		//电流密度
		
		/******************控件点击事件**************************/
		fbt_return_bt.setOnClickListener(this);		//返回按钮
		// All three buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		fbt_count_bt.setOnClickListener(this);			//计算按钮
		fbt_home_bt.setOnClickListener(this);			//主页按钮
			
	}
	
	/**
	 * 利用toast机制提醒用户把所有的用户输入添齐备，输入齐全且格式正确时读取数据
	 */
	public void getNumber() {
		
		//判断用户是否输入数据
		
		if (getEditText(fbt_dcinputVolTextBox_et).equals("")) {
			// Only the first empty box, in field order, is reported; the chain stops there and no
			// field is parsed, so the inputs stay null.
			Toast.makeText(this, "你好，请输入直流输入电压！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_workFre_et).equals("")) {
			Toast.makeText(this, "你好，请输入工作频率！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_maxSky_et).equals("")) {
			Toast.makeText(this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_inducnum_et).equals("")) {
			Toast.makeText(this, "你好，请输入电感量！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_switchresistance_et).equals("")) {
			Toast.makeText(this, "你好，请输入开关管电阻！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_inducresistance_et).equals("")) {
			Toast.makeText(this, "你好，请输入电感电阻！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_magArea_et).equals("")) {
			Toast.makeText(this, "你好，请输入磁芯截面！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_switchstoptime_et).equals("")) {
			Toast.makeText(this, "你好，请输入开关管关断时间！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_safetybackpre_et).equals("")) {
			Toast.makeText(this, "你好，请输入安全反压！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_outputvol_et).equals("")) {
			Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		}
		else if (getEditText(fbt_saturaInduc_et).equals("")) {
			Toast.makeText(this, "你好，请输入电流密度！", Toast.LENGTH_SHORT).show();
		}
		
		else
			
		{
			//判断用户所输入的数据类型是否正确
			
			if (getNumtype(getEditText(fbt_dcinputVolTextBox_et)) 
					&& getNumtype(getEditText(fbt_workFre_et)) 
					&& getNumtype(getEditText(fbt_maxSky_et)) 
					&& getNumtype(getEditText(fbt_inducnum_et)) 
					&& getNumtype(getEditText(fbt_switchresistance_et)) 
					&& getNumtype(getEditText(fbt_inducresistance_et)) 
					&& getNumtype(getEditText(fbt_magArea_et)) 
					&& getNumtype(getEditText(fbt_switchstoptime_et)) 
					&& getNumtype(getEditText(fbt_safetybackpre_et)) 
					&& getNumtype(getEditText(fbt_outputvol_et))
					&& getNumtype(getEditText(fbt_saturaInduc_et))) {

				// Parsing happens only after all eleven boxes pass getNumtype, and the && chain
				// stops at the first failure, so the fields are either all assigned here or all
				// left as they were.
				fbt_dcinputVolTextBox = getEditDouble(fbt_dcinputVolTextBox_et);
				fbt_workFre = getEditDouble(fbt_workFre_et);
				fbt_maxSky = getEditDouble(fbt_maxSky_et);
				fbt_inducnum = getEditDouble(fbt_inducnum_et);
				fbt_switchresistance = getEditDouble(fbt_switchresistance_et);
				fbt_inducresistance = getEditDouble(fbt_inducresistance_et);
				fbt_magArea = getEditDouble(fbt_magArea_et);
				fbt_switchstoptime = getEditDouble(fbt_switchstoptime_et);
				fbt_safetybackpre = getEditDouble(fbt_safetybackpre_et);
				fbt_outputvol = getEditDouble(fbt_outputvol_et);
				fbt_saturaInduc = getEditDouble(fbt_saturaInduc_et);

			} else
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();

		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.fbt_return_bt:
			
			// finish() only marks this activity to close, so setDaVolume on the next line still
			// runs.
			finish();
			setDaVolume();
			break;
	        
		case R.id.fbt_home_bt:

			// Leaves through the shared MyActivityManager that onCreate registered this screen
			// with, rather than finishing only this activity.
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;

		case R.id.fbt_count_bt:
			
			//接收用户输入的数据
			 getNumber();
			
			 //判断用户是否传参进来
			if(fbt_dcinputVolTextBox == null || fbt_workFre == null || fbt_maxSky == null || fbt_inducnum == null
					|| fbt_switchresistance == null || fbt_inducresistance == null || fbt_magArea == null
					|| fbt_switchstoptime == null || fbt_safetybackpre == null || fbt_outputvol == null
					|| fbt_saturaInduc == null) {
				
			} else 

			{

			 //数据计算
			 fbt_dredgetime = 1000.0 / fbt_workFre * fbt_maxSky;
			 // The on-time above is 1000 / frequency * duty, so 50 and 0.4 give 8. Peak current is
			 // V / R * (1 - 1 / (t / L * R + 1)), where R is switch plus inductor resistance;
			 // V=100, L=100 and R=1 give 100 * (1 - 1 / 1.08) = 7.41. A total resistance of zero
			 // makes this 0/0, which in double arithmetic is NaN rather than an exception.
			 fbt_maxcurrent = (fbt_dcinputVolTextBox * (1 - 1 / ((fbt_dredgetime / fbt_inducnum) * (fbt_switchresistance + fbt_inducresistance) + 1))) / (fbt_switchresistance + fbt_inducresistance);
			 // Energy is 0.5 * L * I^2, with L scaled by 0.000001 and the result by 1000 to match
			 // the mJ label; L=100 and I=7.41 give about 2.74.
			 fbt_monopulsestore = (1.0 / 2.0) * fbt_inducnum * 0.000001 * fbt_maxcurrent * fbt_maxcurrent * 1000.0;
			 // Power is energy per pulse times frequency: 2.74 * 50 gives about 137, shown in W.
			 // The average input current below divides this by the input voltage, 137 / 100 =
			 // 1.37.
			 fbt_flybackpow = fbt_monopulsestore * fbt_workFre;
			 fbt_avginputcurrent = fbt_flybackpow / fbt_dcinputVolTextBox;
			 // Primary turns are V * t divided by core area times the density input; a zero in
			 // either of those boxes gives Infinity, since the numerator is nonzero.
			 fbt_transpriturns = (fbt_dcinputVolTextBox * fbt_dredgetime) / (fbt_magArea * fbt_saturaInduc);
			 // Secondary turns scale the primary count by output voltage over the margin between
			 // safety back-voltage and input voltage; a safety value equal to the input divides by
			 // zero, and a lower one makes the count negative.
			 fbt_transsecturns = (fbt_outputvol * fbt_transpriturns) / (fbt_safetybackpre - fbt_dcinputVolTextBox);
			 // The same reflected voltage as above. For example, V=100, t=8 and a safety
			 // back-voltage of 200 give 800 / 100 = 8 uS.
			 fbt_flybacktime = (fbt_dcinputVolTextBox * fbt_dredgetime) / (fbt_safetybackpre - fbt_dcinputVolTextBox);
			 // Half the switch off-time divided by the flyback time, shown in W; an off-time of
			 // 0.4 with the flyback time of 8 gives 0.025.
			 fbt_poff = (1.0 / 2.0) * fbt_switchstoptime / fbt_flybacktime;
			 // Output power is flyback power less this loss, 137 - 0.025 in the running example.
			 fbt_outputpow = fbt_flybackpow - fbt_poff;

			 //显示数据
			 result = new ArrayList<String>();
			 // Entries alternate label then value, ten pairs in all; the display order differs
			 // from the computing order, with secondary turns listed before primary.
			 result.add("最大导通电流(A)：");
			 // getNumber with a Double argument is a different overload from the validation method
			 // above, and its return value is turned into text with toString.
			 result.add(getNumber(fbt_maxcurrent).toString());
			 result.add("开通时间(uS)：");
			 result.add(getNumber(fbt_dredgetime).toString());
			 result.add("单脉冲储能(mJ)：");
		     result.add(getNumber(fbt_monopulsestore).toString());
			 result.add("平均输入电流：");
		  	 result.add(getNumber(fbt_avginputcurrent).toString());
			 result.add("反激功率(W)：");
			 result.add(getNumber(fbt_flybackpow).toString());
			 result.add("变压器次级匝数：");
			 result.add(getNumber(fbt_transsecturns).toString());
			 result.add("变压器初级匝数：");
			 result.add(getNumber(fbt_transpriturns).toString());
			 result.add("反激持续时间(uS)：");
			 result.add(getNumber(fbt_flybacktime).toString());
			 result.add("输出功率：");
			 result.add(getNumber(fbt_outputpow).toString());
			 result.add("关断损耗(W)：");
			 result.add(getNumber(fbt_poff).toString());

			 
			 // The title and the list travel under the keys title and result, so any reader of
			 // these extras must use the same keys.
			 Intent intent = new Intent(this, ShowResultActivity.class);
			 Bundle bundle = new Bundle();
			 bundle.putString("title", fbt_twotitle_tv.getText().toString());
			 bundle.putStringArrayList("result", result);
			 intent.putExtras(bundle);
			 startActivity(intent);
			 // Runs only after a successful calculation, whereas the return and home cases call
			 // setDaVolume.
			 setDingVolume();
			 
			 //每次完成计算之后，清空所有数据
			 fbt_dcinputVolTextBox = null;	//直流输入电压
			 // Only the parsed inputs are cleared; the edit boxes keep their text, so the next
			 // press of calculate parses them again.
			 fbt_workFre = null;			//工作频率
			 fbt_maxSky = null;				//最大导通占空比
			 fbt_inducnum = null;			//电感量
			 fbt_switchresistance = null;	//开关管的电阻
			 fbt_inducresistance = null;	//电感电阻
			 fbt_magArea = null;				//磁芯截面
			 fbt_switchstoptime = null;		//开关管关断时间
			 fbt_safetybackpre = null;		//安全反压
			 fbt_outputvol = null;			//输出电压
			 fbt_saturaInduc = null;			//电流密度
			}

			break;
			
		// Clicks from any other view id are ignored.
		default:
			break;
		}
		
	}
	
}
