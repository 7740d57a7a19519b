/*
 * Wraps Robolectric calls in user-level steps. reset and offline prepare the phone; start and next
 * build activities through create, start and resume; tap and idle run what the main thread has
 * queued; await polls in real time so background threads can answer. The only state shared between
 * tests is the files under DATABASES and CACHE, which reset removes, and the looper clock, which
 * idle moves on. next takes the latest started intent off the queue, so each intent can be
 * followed once.
 */
package com.example.dakapowdesign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests do to the app as a user and a phone would: start, tap, type, read. */
public final class Phone {
	/**
	 * The app's databases folder inside its package data directory.
	 */
	static final File DATABASES = new File("/data/data/com.example.dakapowdesign/databases");
	/**
	 * The external-storage folder where the app caches downloaded images.
	 */
	static final File CACHE = new File("/mnt/sdcard/DAKAPowDesign");

	private Phone() {
	}

	/** Clears what earlier runs of the app left in the phone's folders. */
	static void reset() {
		delete(DATABASES);
		delete(CACHE);
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// Children are deleted first because a folder only deletes once it is empty; a failed
		// delete is ignored.
		file.delete();
	}

	/** Takes the phone's network away. */
	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app sees as having no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, post-create and resume and makes the window visible, so views
		// can be tapped at once.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that from asked for last, as the phone would. */
	static Activity next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent from the queue, so a second call sees the next
		// intent or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
		}
		// Loads the intent's component class and starts it with that same intent, so extras reach
		// the new activity.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Runs what the main thread has due, moving the clock on by millis. */
	static void idle(long millis) {
		// The main looper is paused under Robolectric, so posted and delayed messages run only
		// here; idle(0) runs what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for a background thread's answer to reach the main thread. */
	static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Allows twenty seconds of real time; on timeout await just returns, and the caller's next
		// assertion reports the failure.
		long deadline = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// Sleeping lets background threads work, and idle(0) then delivers whatever they
			// posted to the main thread.
			Thread.sleep(50);
			idle(0);
		}
	}

	/** Writes a small PNG image, as a server or the phone's cache would hold. */
	static void png(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Makes a 20×30 pixel image at quality 100; PNG is lossless, so the quality value has
			// no effect.
			Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Counts the data changes that a list's adapter announces from now on. */
	static int[] changes(Activity activity, int list) {
		// A one-element array, so the anonymous observer can increment a value the caller reads.
		final int[] changes = { 0 };
		((ListView) activity.findViewById(list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		return changes;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs what the click posted, so its effects are visible when tap returns.
		idle(0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The result screen that a calculator opened: its title, then each label and value. */
	static List<String> results(Activity calculator) throws ClassNotFoundException {
		// The calculator must already have started the result screen; next fails otherwise.
		Activity screen = next(calculator);
		List<String> shown = new ArrayList<String>();
		shown.add(text(screen, R.id.sr_twotitle_tv));
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.sr_result_lay);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// Labels and values alternate in the list, one pair per row, after the title.
			shown.add(((TextView) row.findViewById(R.id.sr_name_tv)).getText().toString());
			shown.add(((TextView) row.findViewById(R.id.sr_value_tv)).getText().toString());
		}
		return shown;
	}
}
