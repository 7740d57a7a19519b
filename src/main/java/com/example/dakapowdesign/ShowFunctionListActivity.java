/*
 * Second-level menu that lists the tools of one category, marks the locked ones and opens the
 * screen of the tool the user taps. onCreate inflates the layout, registers the screen with
 * MyActivityManager and calls init. init reads the category title and the tool names from the
 * starting intent and builds a ListViewAdapter with the pay status from getPayStatus. onItemClick
 * turns a tapped name into an activity class by exact string match and starts it, and onClick
 * handles the return and home buttons; every navigation plays the tick from setDaVolume.
 */
package com.example.dakapowdesign;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.adapter.ListViewAdapter;
import com.gardevex.dakapowdesign.pcinducdemo.AbsorbCircutActivity;
import com.gardevex.dakapowdesign.pcinducdemo.AirInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CommonInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperBeltCalActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperBeltResisActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperCalActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperResisActivity;
import com.gardevex.dakapowdesign.pcinducdemo.DifferentialInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.DriverPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.EnameledWriteActivity;
import com.gardevex.dakapowdesign.pcinducdemo.FlyBackPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.FlyBackTransformerActivity;
import com.gardevex.dakapowdesign.pcinducdemo.ForWardPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.FullBriPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.HalfBriPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InducGapActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InducLapsCalActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InputCapaActivity;
import com.gardevex.dakapowdesign.pcinducdemo.OuputCapaActivity;
import com.gardevex.dakapowdesign.pcinducdemo.OutputInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.PcinducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.PowLoopControlActivity;
import com.gardevex.dakapowdesign.pcinducdemo.SkinEfficentActivity;
import com.gardevex.dakapowdesign.pcinducdemo.TLResisCalActivity;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 
* @Description:二级菜单，显示一个分类下的工具
 */
public class ShowFunctionListActivity extends SuperclassActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button sf_return_bt, sf_home_bt;
	private TextView sf_twotitle_tv;
	private ListView sf_list_lv;
	//工具名称
	private List<String> list;
	//工具列表，显示加锁图标
	private ListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showfunctionlist);
		// Paired with removeActivity in SuperclassActivity.onDestroy.
		MyActivityManager.getInstance().addActivity(this);
		// Volume keys on this screen adjust the music stream, which is the same stream
		// SuperclassActivity plays its tones on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
	}

	private void init() {
		sf_return_bt = (Button) findViewById(R.id.sf_return_bt);
		sf_home_bt = (Button) findViewById(R.id.sf_home_bt);
		sf_twotitle_tv = (TextView) findViewById(R.id.sf_twotitle_tv);
		sf_list_lv = (ListView) findViewById(R.id.sf_list_lv);
		sf_twotitle_tv.getPaint().setFakeBoldText(true);
		// getExtras returns null when the starting intent carries no extras, so the caller must
		// always put both "name" and "list"; a missing "list" also throws in Arrays.asList.
		Bundle bundle = getIntent().getExtras();
		sf_twotitle_tv.setText(bundle.getString("name"));
		// Arrays.asList wraps the array as a fixed-size list without copying it, and the same list
		// feeds both the adapter and onItemClick, so a row position indexes both alike.
		list = Arrays.asList(bundle.getStringArray("list"));
		// The pay status is read once, here, so a change made while this screen is open shows only
		// after the screen is created again.
		adapter = new ListViewAdapter(this, list, getPayStatus());
		sf_list_lv.setAdapter(adapter);
		sf_list_lv.setOnItemClickListener(this);
		sf_return_bt.setOnClickListener(this);
		sf_home_bt.setOnClickListener(this);
	}

	//从MainActivity复制的数据库读取付费状态
	private int getPayStatus() {
		// 0 remains the result when the table has no row or when opening or querying fails; every
		// exception is swallowed, and only the first row's ispaystatus column is read.
		int status = 0;
		try {
			// openOrCreateDatabase creates the file when it is absent, so a missing file gives an
			// empty database; the query then throws for the missing table and 0 is returned.
			SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(MainActivity.DATABASEFN, null);
			Cursor c = database.rawQuery("select ispaystatus from paystatus", null);
			if (c.moveToFirst()) {
				status = c.getInt(0);
			}
			c.close();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sf_return_bt:
			// finish only schedules destruction, so the tone generator is still alive when
			// setDaVolume plays right after; onDestroy releases it later.
			finish();
			setDaVolume();
			break;
		case R.id.sf_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = list.get(position);
		// A locked tool only shows a toast: no activity starts and no tone plays.
		if (adapter.isLocked(name)) {
			Toast.makeText(this, "你好，该功能需要付费后才能使用！", Toast.LENGTH_SHORT).show();
			return;
		}
		//根据名字打开对应的工具
		Class<?> tool = null;
		// Names must match the category's string array character for character. A name with no
		// branch leaves tool null, and the tap then does nothing.
		if (name.equals("反激电源")) {
			tool = FlyBackPowActivity.class;
		} else if (name.equals("正激电源")) {
			tool = ForWardPowActivity.class;
		} else if (name.equals("半桥电源")) {
			tool = HalfBriPowActivity.class;
		} else if (name.equals("全桥电源")) {
			tool = FullBriPowActivity.class;
		} else if (name.equals("驱动变压器")) {
			tool = DriverPowActivity.class;
		} else if (name.equals("反激变压器")) {
			tool = FlyBackTransformerActivity.class;
		} else if (name.equals("PFC电感")) {
			tool = PcinducActivity.class;
		} else if (name.equals("输出电感")) {
			tool = OutputInducActivity.class;
		} else if (name.equals("电感圈数计算")) {
			tool = InducLapsCalActivity.class;
		} else if (name.equals("电感气隙计算")) {
			tool = InducGapActivity.class;
		} else if (name.equals("空心线圈电感量")) {
			tool = AirInducActivity.class;
		} else if (name.equals("输入电容")) {
			tool = InputCapaActivity.class;
		} else if (name.equals("输出电容")) {
			tool = OuputCapaActivity.class;
		} else if (name.equals("电源型环路控制")) {
			tool = PowLoopControlActivity.class;
		} else if (name.equals("铜线计算")) {
			tool = CopperCalActivity.class;
		} else if (name.equals("铜带计算")) {
			tool = CopperBeltCalActivity.class;
		} else if (name.equals("漆包线过电流")) {
			tool = EnameledWriteActivity.class;
		} else if (name.equals("铜线电阻")) {
			tool = CopperResisActivity.class;
		} else if (name.equals("铜带电阻")) {
			tool = CopperBeltResisActivity.class;
		} else if (name.equals("TL431计算")) {
			tool = TLResisCalActivity.class;
		} else if (name.equals("集肤效应计算")) {
			tool = SkinEfficentActivity.class;
		} else if (name.equals("吸收回路计算")) {
			tool = AbsorbCircutActivity.class;
		} else if (name.equals("差模滤流圈")) {
			tool = DifferentialInducActivity.class;
		} else if (name.equals("共模滤流圈")) {
			tool = CommonInducActivity.class;
		}
		if (tool != null) {
			startActivity(new Intent(this, tool));
			setDaVolume();
			// Called right after startActivity so that the slide animations replace the default
			// ones for this transition.
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}
}
