/*
 * Tests ShanPingActivity with StubServer. animate starts it and runs its three-second animation on
 * the looper clock. After that the splash either goes straight to MainActivity or shows an advert
 * image in logo and moves on about two seconds later. The image is fetched in the background, its
 * URL is stored in the advert table of DATABASEFN, and the file is cached as loading.png under
 * Phone.CACHE; offline, the stored URL and the cached file are used instead.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;

import com.gardevex.dakapowdesign.bean.Advert;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash screen: its advert from the server or the cache, then the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * The address the app stores for the advert image, matched against the advert table.
	 */
	private static final String IMAGE = "http://www.splashserver.example/dysj/android/sys/upload/loading.png";
	@Rule
	public StubServer server = new StubServer();

	@Before
	public void setUp() {
		Phone.reset();
	}

	/** Runs the 3 s animation; the splash then shows an advert for 2 s or goes straight on. */
	private static ShanPingActivity animate() {
		ShanPingActivity splash = Phone.start(ShanPingActivity.class);
		// Advances 3100 ms, just past the three-second animation, on the paused looper clock.
		Phone.idle(3100);
		return splash;
	}

	private static void assertMainMenuAfterTwoSeconds(ShanPingActivity splash) throws Exception {
		assertTrue(splash.logo.getBackground() instanceof BitmapDrawable);
		// peek leaves the intent queued for the Phone.next call below.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		long shown = System.currentTimeMillis();
		Phone.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// Measured in real time; 1900 allows 100 ms of slack on the two seconds.
		assertTrue(System.currentTimeMillis() - shown >= 1900);
		assertTrue(Phone.next(splash) instanceof MainActivity);
	}

	/** Here the animation's frames all run at once, so it ends before the download and the advert shows from the cache next time. */
	@Test
	public void serverAdvertIsFetchedInTheBackgroundStoredAndCached() throws Exception {
		Phone.png(new File(server.getRoot(), "upload/loading.png"));
		server.start();
		// the server holds its answers while the splash runs: the download must not hold up the main thread
		server.pause();
		ShanPingActivity splash = animate();
		// The splash moves on while the download is still held up.
		assertTrue(Phone.next(splash) instanceof MainActivity);
		server.resume();
		// Once the server resumes, the download completes and sets bitmap on the splash.
		Phone.await(() -> splash.bitmap != null);
		SQLiteDatabase database = SQLiteDatabase.openDatabase(splash.DATABASEFN, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = database.rawQuery("select advert_imgurl from advert", null);
		assertTrue(c.moveToFirst());
		assertEquals(IMAGE, c.getString(0));
		c.close();
		database.close();
		assertTrue(new File(Phone.CACHE, "loading.png").isFile());
	}

	@Test
	public void offlineTheCachedAdvertIsShown() throws Exception {
		// create alone is enough to use the activity's database methods without running the
		// splash.
		ShanPingActivity first = Robolectric.buildActivity(ShanPingActivity.class).create().get();
		Advert advert = new Advert();
		advert.setAdvert_imgurl(IMAGE);
		first.insertUrl(advert);
		Phone.png(new File(Phone.CACHE, "loading.png"));
		// Offline, the splash can only show what insertUrl and the cache file provide.
		Phone.offline();
		assertMainMenuAfterTwoSeconds(animate());
	}

	@Test
	public void offlineWithNoAdvertTheMainMenuFollowsTheAnimation() throws Exception {
		Phone.offline();
		ShanPingActivity splash = animate();
		// With no advert, the logo has no background and MainActivity follows at once.
		assertNull(splash.logo.getBackground());
		assertTrue(Phone.next(splash) instanceof MainActivity);
	}

	@Test
	public void serverWithNoImageGoesStraightOn() throws Exception {
		// The server runs but holds no upload/loading.png.
		server.start();
		ShanPingActivity splash = animate();
		assertTrue(Phone.next(splash) instanceof MainActivity);
		// Nothing was downloaded, so the cache folder was never created.
		assertFalse(Phone.CACHE.exists());
	}
}
