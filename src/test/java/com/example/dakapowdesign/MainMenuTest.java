/*
 * Drives the main menu as a user would. setUp clears stored data, cuts the network and starts
 * MainActivity. Each test then taps grid tiles and list rows through tapItem, follows the started
 * activity with Phone.next, and reads rows, titles and icons back out of the adapters' view
 * holders. The pay state lives in the paystatus table of MainActivity.DATABASEFN, so one test
 * changes it with SQL and reopens the category to see its rows bound again. Home, back and the
 * exit menu item are checked through isFinishing rather than by the activities going away.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardevex.dakapowdesign.adapter.ListViewAdapter;
import com.gardevex.dakapowdesign.data.Data;
import com.gardevex.dakapowdesign.pcinducdemo.FlyBackPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.ForWardPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.RadiatorActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main menu's tiles, the category lists behind them with the pay lock, home, back and 退出. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private MainActivity main;

	@Before
	public void setUp() {
		// Reset runs first so that no database, pay state or cached file left by another test
		// leaks into this one.
		Phone.reset();
		// With no network, the main menu starts without anything from a server.
		Phone.offline();
		main = Phone.start(MainActivity.class);
	}

	/** Taps item position of a grid or list, as a finger would. */
	private static void tapItem(Activity activity, int id, int position) {
		// Builds a fresh row view with convertView null and clicks it, passing the position also
		// as the row id, so the click listener sees the same arguments as from a real tap;
		// position must be below the adapter's count.
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		View item = view.getAdapter().getView(position, null, view);
		view.performItemClick(item, position, position);
	}

	private Activity category(int tile) throws Exception {
		tapItem(main, R.id.main_list_gv, tile);
		// Phone.next throws an AssertionError if the tap started nothing.
		return Phone.next(main);
	}

	private static List<String> rows(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.sf_list_lv);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each row is bound anew and read from the ViewHolder in its tag, so the adapter must
			// set that tag on every view it returns.
			names.add(((ListViewAdapter.ViewHolder) view.getAdapter().getView(i, null, view).getTag()).li_item_tv.getText().toString());
		}
		return names;
	}

	private static int icon(Activity list, int row) {
		ListView view = (ListView) list.findViewById(R.id.sf_list_lv);
		ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) view.getAdapter().getView(row, null, view).getTag();
		// The drawable's resource id tells the lock icon (suotou) from the open one (corner), as
		// the tests below expect.
		return shadowOf(holder.imageView1.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachTileOpensItsCategory() throws Exception {
		String[][] lists = { Data.transfor_list, Data.inductance_list, Data.capacity_list, Data.loopcontrol_list,
				Data.lead_list, Data.resistance_list, Data.emi_list };
		// Tiles 0 to 6 pair, in order, with the seven arrays and with Data.name at the same index.
		for (int tile = 0; tile < lists.length; tile++) {
			Activity list = category(tile);
			assertTrue(list instanceof ShowFunctionListActivity);
			assertEquals(Data.name[tile], Phone.text(list, R.id.sf_twotitle_tv));
			assertEquals(Arrays.asList(lists[tile]), rows(list));
		}
		// Tiles 7 and 8 open their own screens instead of a category list.
		assertTrue(category(7) instanceof RadiatorActivity);
		assertTrue(category(8) instanceof ToolsActivity);
	}

	@Test
	public void anUnlockedToolOpensItsScreen() throws Exception {
		Activity list = category(0);
		// binding a row announces no change, which would bind the rows again and again
		int[] changes = Phone.changes(list, R.id.sf_list_lv);
		// Row 1 of the first category is open without paying; icon() binds it, and the counter
		// must still read 0 afterwards.
		assertEquals(R.drawable.corner, icon(list, 1));
		assertEquals(0, changes[0]);
		tapItem(list, R.id.sf_list_lv, 1);
		assertTrue(Phone.next(list) instanceof ForWardPowActivity);
	}

	@Test
	public void aToolClosedWithReturnIsLetGo() throws Exception {
		// setup runs create, start and resume, so the return button is live when it is tapped.
		ActivityController<ForWardPowActivity> tool = Robolectric.buildActivity(ForWardPowActivity.class).setup();
		Phone.tap(tool.get(), R.id.fwp_return_bt);
		// The rest of the lifecycle is driven by hand so that nothing in the framework still needs
		// the activity.
		tool.pause().stop().destroy();
		WeakReference<Activity> closed = new WeakReference<Activity>(tool.get());
		// The controller also holds the activity, so dropping it leaves the weak reference as the
		// only path to it.
		tool = null;
		// Runs up to 20 rounds of gc with a 50 ms sleep, about one second in all, since a single
		// System.gc call is only a request.
		for (int i = 0; i < 20 && closed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(closed.get());
	}

	@Test
	public void aLockedToolStaysClosedUntilPaid() throws Exception {
		Activity list = category(0);
		// Row 0 of the first category is locked until paid.
		assertEquals(R.drawable.suotou, icon(list, 0));
		tapItem(list, R.id.sf_list_lv, 0);
		assertEquals("你好，该功能需要付费后才能使用！", Phone.toast());
		// A locked row shows the pay toast and starts nothing.
		assertNull(shadowOf(list).getNextStartedActivity());

		SQLiteDatabase database = SQLiteDatabase.openDatabase(MainActivity.DATABASEFN, null, SQLiteDatabase.OPEN_READWRITE);
		// Marks every row of paystatus as paid, directly in the app's database file.
		database.execSQL("update paystatus set ispaystatus = ?", new Object[] { 1 });
		database.close();
		// The list is opened again so its rows are bound with the new pay state.
		list = category(0);
		assertEquals(R.drawable.corner, icon(list, 0));
		tapItem(list, R.id.sf_list_lv, 0);
		assertTrue(Phone.next(list) instanceof FlyBackPowActivity);
	}

	@Test
	public void homeClosesEveryScreenBackToTheMainMenu() throws Exception {
		Activity list = category(0);
		tapItem(list, R.id.sf_list_lv, 1);
		Activity tool = Phone.next(list);
		// Home from a tool two screens deep finishes both the tool and the list under it, but
		// leaves the main menu running.
		Phone.tap(tool, R.id.fwp_home_bt);
		assertTrue(tool.isFinishing());
		assertTrue(list.isFinishing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backOnceWarnsAndTwiceQuicklyFinishes() {
		// The first press sends both key down and key up; only a toast follows, and the activity
		// keeps running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", Phone.toast());
		assertFalse(main.isFinishing());
		// The second press, right after the first, is only a key-down, and that already finishes
		// the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuExitFinishes() {
		// A true result means the activity handled the exit item.
		assertTrue(shadowOf(main).clickMenuItem(R.id.exit));
		assertTrue(main.isFinishing());
	}
}
