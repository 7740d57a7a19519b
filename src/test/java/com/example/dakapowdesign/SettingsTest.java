/*
 * Tests the settings screen and the update check against StubServer. serve writes a
 * version.properties with the given version code into the server's folder and starts the server.
 * The app is expected to treat 1 as its own version, so 2 counts as newer. settings opens the
 * screen from ToolsActivity and tapSetting clicks one of its rows. Answers from the check arrive
 * on a background thread, so dialogs and toasts are waited for with Phone.await. The start-up test
 * runs the same check silently from MainActivity.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (feedback, update check, about) and the silent update check at start-up. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The download address served in version.properties; the positive button must open exactly
	 * this.
	 */
	private static final String DOWNLOAD = "http://www.calc-service.example/dysj/android/sys/new.apk";
	/**
	 * Each test gets its own server folder, and the rule stops the server afterwards.
	 */
	@Rule
	public StubServer server = new StubServer();

	@Before
	public void setUp() {
		Phone.reset();
	}

	private void serve(int versionCode) throws Exception {
		// For example, serve(2) writes versionCode=2, versionName=2.0 and downurl, one per line,
		// in UTF-8.
		Files.write(new File(server.getRoot(), "version.properties").toPath(),
				("versionCode=" + versionCode + "\nversionName=" + versionCode + ".0\ndownurl=" + DOWNLOAD + "\n").getBytes("UTF-8"));
		server.start();
	}

	/** Opens settings from the 更多 screen. */
	private static Activity settings() throws Exception {
		ToolsActivity tools = Phone.start(ToolsActivity.class);
		// The settings entry sits on the 更多 screen.
		Phone.tap(tools, R.id.tools_set_relay);
		return Phone.next(tools);
	}

	/** Opens settings and taps row. */
	private static Activity tapSetting(int row) throws Exception {
		Activity settings = settings();
		ListView list = (ListView) settings.findViewById(R.id.sm_list_lv);
		// Row 0 is feedback, 1 the update check and 2 about, as the list test below asserts.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return settings;
	}

	private static AlertDialog awaitDialog() throws InterruptedException {
		// The dialog comes from the background check, so it is polled for up to twenty seconds; if
		// it is still null after that, the caller fails.
		Phone.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void settingsListsItsThreeRowsWithIcons() throws Exception {
		// Offline, so no start-up check reaches a server while the list is read.
		Phone.offline();
		Activity settings = settings();
		assertEquals("设置", Phone.text(settings, R.id.sm_twotitle_tv));
		ListView list = (ListView) settings.findViewById(R.id.sm_list_lv);
		String[] names = { "意见反馈", "检查更新", "关于我们" };
		int[] icons = { R.drawable.suggest, R.drawable.activateicon, R.drawable.aboit };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tool_list_txt)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.toos_list_ige)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void aboutShowsItsTitleAndVersion() throws Exception {
		Phone.offline();
		Activity about = Phone.next(tapSetting(2));
		assertTrue(about instanceof AboutUsActivity);
		assertEquals("关于我们", Phone.text(about, R.id.au_twotitle_tv));
		RelativeLayout info = (RelativeLayout) about.findViewById(R.id.us_about_lay);
		// The version text is the first child of the about layout.
		assertTrue(((TextView) info.getChildAt(0)).getText().toString().contains("1.0"));
	}

	@Test
	public void feedbackOpensTheMailApp() throws Exception {
		Phone.offline();
		Intent mail = shadowOf(tapSetting(0)).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@calc-service.example", mail.getDataString());
	}

	@Test
	public void aNewerVersionOffersTheDownload() throws Exception {
		serve(2);
		Activity settings = tapSetting(1);
		AlertDialog dialog = awaitDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		// The positive button opens the download address in a VIEW intent on the settings
		// activity; idle runs what the click posted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle(0);
		Intent download = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(DOWNLOAD, download.getDataString());
	}

	@Test
	public void theSameVersionSaysItIsUpToDate() throws Exception {
		serve(1);
		tapSetting(1);
		// For the same version only a toast appears, and no dialog ever does.
		Phone.await(() -> "当前已是最新版本".equals(Phone.toast()));
		assertEquals("当前已是最新版本", Phone.toast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineTheCheckSaysTheNetworkFailed() throws Exception {
		Phone.offline();
		tapSetting(1);
		// Clears any toast shown during the tap, so the wait sees only the one that comes later,
		// from the failed check.
		ShadowToast.reset();
		Phone.await(() -> Phone.toast() != null);
		assertEquals("网络连接失败", Phone.toast());
	}

	@Test
	public void theStartUpCheckShowsTheDialogOverTheMainMenuOnlyForANewerVersion() throws Exception {
		serve(1);
		Phone.start(MainActivity.class);
		// Gives the background check real time to answer, and idle then delivers its result; with
		// version 1, neither a dialog nor a toast may follow.
		Thread.sleep(1500);
		Phone.idle(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(Phone.toast());
		// The server is stopped before serving again, since start() refuses when port 80 is
		// already in use.
		server.stop();

		serve(2);
		Phone.start(MainActivity.class);
		AlertDialog dialog = awaitDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
	}
}
