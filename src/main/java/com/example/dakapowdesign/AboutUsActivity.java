/*
 * Shows the about screen. It registers itself with MyActivityManager, shows the caller's "name"
 * extra as a bold subtitle, and pushes the logo and info block down in proportion to the usable
 * screen height. The return button closes only this screen, while the home button finishes every
 * activity registered with the manager.
 */
package com.example.dakapowdesign;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;

/**
 * 
* @Description:关于我们界面 
*
 */
public class AboutUsActivity extends SuperclassActivity implements View.OnClickListener {
	//约定的跳转
	Intent intent ;
	//约定的传值名字
	String title ;
	//重要标题加粗
	private TextView au_twotitle_tv,text_title;
	//返回按钮
	private Button au_return_bt,au_home_bt;
	//logo图标居中
	private ImageView au_logo_iv;
	//版本和我们公司的名字layout简介
	private RelativeLayout us_about_lay;
	//手机分辨率
	private DisplayMetrics dm;
	//状态栏的高度
	int top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		// Registering here is what lets the home button's exit() finish this screen together with
		// the other registered ones.
		MyActivityManager.getInstance().addActivity(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	private void init() {
		au_return_bt=(Button) findViewById(R.id.au_return_bt);
		au_home_bt=(Button) findViewById(R.id.au_home_bt);
		au_twotitle_tv=(TextView) findViewById(R.id.au_twotitle_tv);
		text_title=(TextView) findViewById(R.id.text_title);
		au_logo_iv=(ImageView) findViewById(R.id.au_logo_iv);
		us_about_lay=(RelativeLayout) findViewById(R.id.us_about_lay);
		//获取约定跳转值
		intent=getIntent();
		// The starting Intent must carry an extras bundle holding a "name" string; with no extras,
		// getExtras() returns null and this line throws.
		title=(String) intent.getExtras().get("name");
		//重要标题加粗
		au_twotitle_tv.setText(title);
		au_twotitle_tv.getPaint().setFakeBoldText(true);
		text_title.getPaint().setFakeBoldText(true);
		//logo居中和调整布局
		 dm = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(dm);	
	     top=getStatusHeight(this);
	     // Usable height is the screen height minus the status bar. For example, 1920 px with a 60
	     // px bar gives 1860, so the logo gets 265 px of top padding (1860/7 with integer
	     // division) and the layout gets 372 px (1860/5).
	     au_logo_iv.setPadding(0, (dm.heightPixels-top)/7, 0, 0);
	     us_about_lay.setPadding(0, (dm.heightPixels-top)/5, 0, 0);
		
	     au_return_bt.setOnClickListener(this);
	     au_home_bt.setOnClickListener(this);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		//home和return按钮
		//关闭当前activity
		case R.id.au_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.au_home_bt:
			//关闭所有activity
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		default:
			break;
		}
	}
}
