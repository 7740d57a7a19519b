/*
 * Runs the home screen. On start it triggers an update check, copies a bundled SQLite database
 * into the app's databases folder if it is not there yet, and fills a grid from Data.getlist(),
 * sized with the screen metrics and status-bar height. Tapping a grid cell reads the cell's label;
 * for each known label it opens the next screen with a slide animation, passing the label and, for
 * the list-style categories, a matching string array from Data. The back key is taken over, so
 * leaving needs two presses within two seconds.
 */
package com.example.dakapowdesign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.adapter.GridViewAdapter;
import com.gardevex.dakapowdesign.bean.PowDesign;
import com.gardevex.dakapowdesign.data.Data;
import com.gardevex.dakapowdesign.newedition.UpdateActivity;
import com.gardevex.dakapowdesign.pcinducdemo.RadiatorActivity;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
* @Description:主界面
 */
public class MainActivity extends SuperclassActivity implements AdapterView.OnItemClickListener {
	//应用退出第一次点击的时间
	private long exitTime = 0;
	//gridview
	private GridView main_list_gv;
	//数据源
	private List<PowDesign> list = new ArrayList<PowDesign>();
	//app主界面顶部的标题
	private TextView main_title_tv;
	//手机分辨率对象
	private DisplayMetrics dm;
	//状态栏高度
	int top;
	//app升级检查
	UpdateActivity update ;
	//输入流和输出流
	InputStream is;
	FileOutputStream out ;
	//获取当前应用的数据库，如果没有创建一个
	@SuppressLint("SdCardPath")
	private String databasepath = "/data/data/com.example.dakapowdesign/databases/";
	private String databasefn = "mydb.db";
	/**
	 * Public static so the full path of the copied database can be read without an instance; it is
	 * set only when copeDatabase() runs.
	 */
	public static String DATABASEFN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//音量键控制媒体音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();

	}

	public void init() {

		//检查app升级信息
		update = new UpdateActivity(this,0);
	    update.onCheck();
		
		main_title_tv=(TextView) findViewById(R.id.main_title_tv);
		main_list_gv = (GridView) findViewById(R.id.main_list_gv);
		
		//创建项目的数据库到/data/data/...目录下
		copeDatabase();
		
		main_title_tv.getPaint().setFakeBoldText(true);
		//从工具类得到数据源
		list = Data.getlist();
		dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);	
	    top=getStatusHeight(this);
		GridViewAdapter adapter = new GridViewAdapter(MainActivity.this, list,dm,top);
		main_list_gv.setAdapter(adapter);
		main_list_gv.setOnItemClickListener(this);

	}

	/**
	 * The row view's tag is cast to GridViewAdapter.ViewHolder, so the adapter must attach one to
	 * every cell. The cell's label text, not its position, chooses the target screen, and a label
	 * matching no branch does nothing.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//通过tag里viewhold装在数据
		GridViewAdapter.ViewHolder holder = (GridViewAdapter.ViewHolder) view
				.getTag();
		//得到String名字
		String name = (String) holder.gridview_items_tv.getText();
		//以下判断如果名字相同，向后台传入标识和数据库中对应的数组
		if (name.equals("变压器设计")) {
			//跳转到二级界面
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			//得到Bundle对象将数据打包发送
			Bundle bundle = new Bundle();
			//包裹的名字
			bundle.putString("name", name);
			//数组
			bundle.putStringArray("list", Data.transfor_list);
			// The receiving screen gets the label under "name" and the item array under "list";
			// the branches below repeat this pattern, each with a different Data array.
			intent.putExtras(bundle);
			startActivity(intent);
			Log.i("text", "start");
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} 
		//依次类推
		else if(name.equals("电感设计")){
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putStringArray("list",Data.inductance_list);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		else if(name.equals("电容设计")){
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putStringArray("list",Data.capacity_list);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		else if(name.equals("环路控制")){
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putStringArray("list", Data.loopcontrol_list);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		else if(name.equals("导线计算")){
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putStringArray("list", Data.lead_list);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		else if(name.equals("电阻计算")){
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putStringArray("list", Data.resistance_list);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);

		}
		else if(name.equals("EMI计算")){
			Intent intent = new Intent(MainActivity.this,
					ShowFunctionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putStringArray("list", Data.emi_list);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);

		}
		else if(name.equals("散热器计算")){
			// This branch sends only the label, with no "list" array, and opens a different screen
			// from the branches above.
			Intent intent =new Intent(this,RadiatorActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		else if(name.equals("更多")){
			Intent intent =new Intent(this,ToolsActivity.class);
			setDaVolume();
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}

	}
	//创建数据库文件的操作
	public void copeDatabase()
	{
		try{
			// DATABASEFN is assigned before the existence check, so it is set even when no copy is
			// needed.
			DATABASEFN=databasepath+databasefn;
			File dir =new File(databasepath);
			if(!dir.exists()){
				dir.mkdir();
			}
			// An existing file is never overwritten, so a database already on the device keeps its
			// contents across launches.
			if(!(new File(DATABASEFN).exists())){
			is = this.getResources().openRawResource(R.raw.newdb);
			out = new FileOutputStream(DATABASEFN);
			byte b[] = new byte[8132];
			// Copies in chunks until read() returns -1 at end of stream, writing only the bytes
			// actually read in each pass.
			while (true) {
			int read = is.read(b);
			if (read == -1)
			break;
			out.write(b, 0, read);
			}
			out.close();
			is.close();}
			}catch (Exception e) {
			// Any exception from the copy is caught here, so init still goes on to build the grid.
			e.getStackTrace();
			}
	}
	//添加menu菜单的文件选择项目
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.app_exit, menu);
		return true;
	}
	//组件被按下的反应操作
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.exit:
			// Finishes only this activity; other activities still on the back stack are not
			// touched.
			this.finish();
			break;

		}
		return true;
	}
	//反回键返回时按键的操作
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isconsum;
		// Every back-key event, both down and up, is reported as consumed, so the default back
		// handling never runs. Only the first down event of a press (repeat count 0) counts, so
		// holding the key does not trigger an exit.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			isconsum = true;
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {

				exitApp();
			}
		} else {
			isconsum = super.dispatchKeyEvent(event);
		}
		return isconsum;
	}
	//退出app
	private void exitApp() {
		// 判断2次点击事件时间
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}
}
