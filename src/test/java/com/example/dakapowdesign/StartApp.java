/*
 * Walks the app from its launcher activity to MainActivity for a manual run. Each round advances
 * the looper by 500 ms, sleeps 100 ms of real time for background work, and builds whatever
 * activity was started, with its intent, printing its name. It stops at MainActivity or after 30
 * seconds, then prints the title and each tile's tool name. It asserts nothing.
 */
package com.example.dakapowdesign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.gardevex.dakapowdesign.bean.PowDesign;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone would: the manifest's MAIN/LAUNCHER activity, the splash's clock,
 * each started activity in turn, up to the main menu, whose title and tiles it prints. Run by name
 * (mvn test -Dtest=StartApp); it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent names the manifest's MAIN/LAUNCHER activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Allows thirty seconds of real time; if MainActivity is not reached, the view lookups
		// below fail on whichever activity is current.
		long deadline = System.currentTimeMillis() + 30000;
		while (!(activity instanceof MainActivity) && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(100);
			// An activity started this round replaces the current one; the old one is not finished
			// here.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				System.out.println("started " + next.getComponent().getShortClassName());
				activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
		}
		System.out.println(((TextView) activity.findViewById(R.id.main_title_tv)).getText());
		GridView grid = (GridView) activity.findViewById(R.id.main_list_gv);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Grid items are PowDesign beans; the cast fails if the adapter holds anything else.
			System.out.println(((PowDesign) grid.getAdapter().getItem(i)).getTool_name());
		}
	}
}
