/*
 * Drives the app under Robolectric through the shared Phone helper. One test opens a tool's
 * diagram in the zoom viewer, checks which bitmap is shown, and double-taps to zoom in and then
 * back out. The other runs one calculation twice to check the two buttons on the result screen,
 * return and home.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.pcinducdemo.ForWardPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InducGapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The diagram viewer's zoom and the result screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ViewerAndResultTest {

	/**
	 * Reads the horizontal scale from the view's image matrix, so a larger value means the picture
	 * is drawn bigger.
	 */
	private static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Sends two down/up pairs 100 ms apart at the same point (150, 300), each up coming 20 ms
	 * after its down, so together they form one double tap.
	 */
	private static void doubleTap(ImageView image, long at) {
		for (long time : new long[] { at, at + 100 }) {
			MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, 300, 0);
			image.dispatchTouchEvent(down);
			MotionEvent up = MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 150, 300, 0);
			image.dispatchTouchEvent(up);
		}
	}

	@Test
	public void theDiagramOpensAndDoubleTapsZoomInThenOut() throws Exception {
		Activity tool = Phone.start(ForWardPowActivity.class);
		Phone.tap(tool, R.id.fwp_iv);
		Activity viewer = Phone.next(tool);
		assertTrue(viewer instanceof ImageManagerActivity);
		ImageView image = (ImageView) viewer.findViewById(R.id.myimage_iv);
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(viewer.getResources(), R.drawable.cd_forword)));
		float start = scale(image);

		// Timestamps start 10 s past the current uptime, and the second double tap starts 1000 ms
		// after the first, so its events come well after the first gesture's.
		long now = SystemClock.uptimeMillis() + 10000;
		doubleTap(image, now);
		float zoomed = scale(image);
		assertTrue(zoomed + " > " + start, zoomed > start);
		doubleTap(image, now + 1000);
		assertTrue(scale(image) < zoomed);

		Phone.tap(viewer, R.id.im_return_bt);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theResultScreenReturnsAndGoesHome() throws Exception {
		Activity tool = Phone.start(InducGapActivity.class);
		Phone.type(tool, R.id.lapsNumTextBox_edit, "20");
		Phone.type(tool, R.id.effAreaTextBox_edit, "1");
		Phone.type(tool, R.id.inducNumTextBox_edit, "100");
		Phone.tap(tool, R.id.count_button);
		Activity result = Phone.next(tool);
		Phone.tap(result, R.id.sr_return_bt);
		assertTrue(result.isFinishing());
		// Return closes only the result screen and leaves the calculator open; home, below, closes
		// both.
		assertEquals(false, tool.isFinishing());

		Phone.tap(tool, R.id.count_button);
		result = Phone.next(tool);
		Phone.tap(result, R.id.sr_home_bt);
		assertTrue(result.isFinishing());
		assertTrue(tool.isFinishing());
	}
}
