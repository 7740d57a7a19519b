/*
 * Robolectric test of start-up. The launcher intent must resolve to ShanPingActivity, which after
 * its delay opens MainActivity and finishes itself. The main grid must then show nine category
 * tiles in a fixed order under the title 电源设计.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.gardevex.dakapowdesign.adapter.GridViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		// Each run begins from Phone's reset and offline state.
		Phone.reset();
		Phone.offline();
	}

	@Test
	public void launcherGoesOnToTheMainMenuWithItsNineTiles() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ShanPingActivity.class.getName(), launch.getComponent().getClassName());

		Activity splash = Phone.start(ShanPingActivity.class, launch);
		// 3100 ms of idle time must cover the splash delay; a longer delay would leave no next
		// activity and the test would fail.
		Phone.idle(3100);
		Activity main = Phone.next(splash);
		assertTrue(main instanceof MainActivity);
		assertTrue(splash.isFinishing());

		GridView grid = (GridView) main.findViewById(R.id.main_list_gv);
		String[] tiles = { "变压器设计", "电感设计", "电容设计", "环路控制", "导线计算", "电阻计算", "EMI计算", "散热器计算", "更多" };
		assertEquals(tiles.length, grid.getAdapter().getCount());
		for (int i = 0; i < tiles.length; i++) {
			// Each tile view is built with a null convertView and its ViewHolder tag is read back,
			// so the check covers the adapter's binding and not only its count.
			GridViewAdapter.ViewHolder tile = (GridViewAdapter.ViewHolder) grid.getAdapter().getView(i, null, grid).getTag();
			assertEquals(tiles[i], tile.gridview_items_tv.getText().toString());
		}
		assertEquals("电源设计", ((TextView) main.findViewById(R.id.main_title_tv)).getText().toString());
	}
}
