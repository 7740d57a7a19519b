/*
 * Tests ToolsActivity's recommended-app list. Online, it reads apps.tsv from StubServer, one
 * tab-separated line per app with id, name, icon path and download address; it then loads the
 * icons and caches the apps. Offline, it shows the cached apps with a network toast, or two
 * built-in apps when the cache is empty. Rows are read by binding each position afresh and taking
 * AppListAdapter's ViewHolder from the tag.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;

import com.gardevex.dakapowdesign.adapter.AppListAdapter;
import com.gardevex.dakapowdesign.bean.RecomdApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 更多 screen: recommended apps from the server, the cache or the built-in list. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/**
	 * The base that relative icon paths in apps.tsv are joined to in the cached apps.
	 */
	private static final String SERVER = "http://www.recommend-server.example/dysj/android/sys";
	@Rule
	public StubServer server = new StubServer();

	@Before
	public void setUp() {
		Phone.reset();
	}

	private static AppListAdapter.ViewHolder row(ToolsActivity tools, int position) {
		ListView list = (ListView) tools.findViewById(R.id.tools_list_lv);
		// A fresh bind with convertView null, so the holder reflects the adapter's current data.
		return (AppListAdapter.ViewHolder) list.getAdapter().getView(position, null, list).getTag();
	}

	private static List<String> names(ToolsActivity tools) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ((ListView) tools.findViewById(R.id.tools_list_lv)).getAdapter().getCount(); i++) {
			names.add(row(tools, i).tool_list_txt.getText().toString());
		}
		return names;
	}

	@Test
	public void onlineTheServersAppsAreShownWithIconsAndCached() throws Exception {
		StringBuilder apps = new StringBuilder();
		for (int i = 1; i <= 3; i++) {
			Phone.png(new File(server.getRoot(), "icon" + i + "/a.png"));
			// For example, i = 2 gives id 2, name 应用2, icon /icon2/a.png and a download address
			// ending in /2, separated by tabs.
			apps.append(i).append("\t应用").append(i).append("\t/icon").append(i).append("/a.png\thttp://down.example/").append(i).append('\n');
		}
		Files.write(new File(server.getRoot(), "apps.tsv").toPath(), apps.toString().getBytes("UTF-8"));
		server.start();

		final ToolsActivity tools = Phone.start(ToolsActivity.class);
		// Names arrive from a background fetch, so the test waits for the last one before
		// comparing the whole list.
		Phone.await(() -> names(tools).contains("应用3"));
		assertEquals(List.of("应用1", "应用2", "应用3"), names(tools));
		// Icons load after the names; row 2's icon is waited for, then all three are checked.
		Phone.await(() -> row(tools, 2).toos_list_ige.getDrawable() instanceof BitmapDrawable);
		for (int i = 0; i < 3; i++) {
			assertTrue(row(tools, i).toos_list_ige.getDrawable() instanceof BitmapDrawable);
			assertEquals("http://down.example/" + (i + 1), row(tools, i).tooi_downurl.getText().toString());
		}
		List<RecomdApp> cached = tools.getApp();
		assertEquals(3, cached.size());
		// The relative path /icon2/a.png is stored joined to SERVER.
		assertEquals(SERVER + "/icon2/a.png", cached.get(1).getImgUrl());

		// binding a row whose icon is loaded announces no change, which would bind the rows again and again
		int[] changes = Phone.changes(tools, R.id.tools_list_lv);
		row(tools, 0);
		assertEquals(0, changes[0]);

		// the first fetch has let its background thread go, so a second visit fetches again
		apps.append("4\t应用4\t/icon1/a.png\thttp://down.example/4\n");
		// The fourth app reuses icon1; only the list file changes.
		Files.write(new File(server.getRoot(), "apps.tsv").toPath(), apps.toString().getBytes("UTF-8"));
		// A new activity must fetch again to see 应用4.
		final ToolsActivity again = Phone.start(ToolsActivity.class);
		Phone.await(() -> names(again).contains("应用4"));
		assertEquals(List.of("应用1", "应用2", "应用3", "应用4"), names(again));
	}

	@Test
	public void offlineTheCachedAppsAreShown() {
		Phone.offline();
		// create alone makes the activity's cache methods usable before the screen under test
		// starts.
		ToolsActivity first = Robolectric.buildActivity(ToolsActivity.class).create().get();
		RecomdApp app = new RecomdApp();
		// No image URL is set, so only the name is asserted for the cached row.
		app.setId(7);
		app.setName("缓存应用");
		app.setDownUrl("http://down.example/7");
		first.insertApp(app);
		ToolsActivity tools = Phone.start(ToolsActivity.class);
		// An offline start shows the network toast and falls back to the cached app.
		assertEquals("网络连接失败", Phone.toast());
		assertEquals(List.of("缓存应用"), names(tools));
	}

	@Test
	public void withAnEmptyCacheTheTwoBuiltInAppsShow() {
		Phone.offline();
		ToolsActivity tools = Phone.start(ToolsActivity.class);
		// With nothing cached, the two built-in apps show, with icons from drawables.
		assertEquals(List.of("DAKA电子设计", "DAKA电子元件查询"), names(tools));
		assertEquals(R.drawable.dianzi_logo, shadowOf(row(tools, 0).toos_list_ige.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.dzyjsearch_logo, shadowOf(row(tools, 1).toos_list_ige.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aTapOpensTheRowsDownloadAddress() {
		Phone.offline();
		ToolsActivity tools = Phone.start(ToolsActivity.class);
		ListView list = (ListView) tools.findViewById(R.id.tools_list_lv);
		// Row 1 is the second built-in app; tapping it opens its download address in a VIEW
		// intent.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent view = shadowOf(tools).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://haina.qq.com/android/appdetail.jsp?apkid=10216570", view.getDataString());
	}

	@Test
	public void returnAndHomeCloseTheScreen() {
		Phone.offline();
		ToolsActivity tools = Phone.start(ToolsActivity.class);
		// Return and home each finish the screen; a new screen is started for the second button.
		Phone.tap(tools, R.id.tools_return_bt);
		assertTrue(tools.isFinishing());
		tools = Phone.start(ToolsActivity.class);
		Phone.tap(tools, R.id.tools_home_bt);
		assertTrue(tools.isFinishing());
	}
}
