/*
 * Robolectric tests of the shared input rules, driven through the PFC inductor screen. Each test
 * starts a fresh PcinducActivity, fills its five fields through fill and taps the count button. It
 * then checks the toast, the result list or the played tones. A prompt always comes with no
 * started activity, which shows that the calculation stopped.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.gardevex.dakapowdesign.pcinducdemo.PcinducActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

/** The input, rounding, clearing and sound rules that every calculator rests on, through one of them. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {
	private Activity screen;

	@Before
	public void setUp() {
		screen = Phone.start(PcinducActivity.class);
	}

	/**
	 * Only output and efficiency vary; the other three fields always get 400, 65 and 90.
	 */
	private void fill(String output, String efficiency) {
		Phone.type(screen, R.id.lOutputFre_edit, output);
		Phone.type(screen, R.id.lEfficent_edit, efficiency);
		Phone.type(screen, R.id.lOutputVol_edit, "400");
		Phone.type(screen, R.id.lSwitchFre_edit, "65");
		Phone.type(screen, R.id.lMinACInput_edit, "90");
	}

	@Test
	public void emptyFieldPromptsForItAndComputesNothing() {
		// A lone space trims to empty, so it counts as a missing efficiency.
		fill("100", " ");
		Phone.tap(screen, R.id.count_button);
		assertEquals("你好，请输入效率！", Phone.toast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void wrongNumberFormatsPromptAndComputeNothing() {
		// Each of these strings fails the number pattern, and every round refills all five fields.
		for (String wrong : new String[] { "1.2.3", "abc", ".", "-", "5-" }) {
			fill(wrong, "0.9");
			Phone.tap(screen, R.id.count_button);
			assertEquals(wrong, "你好，请输入正确的数据格式！", Phone.toast());
			assertNull(wrong, shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void signedAndPointNumbersAreAccepted() throws Exception {
		fill("-100", ".9");
		Phone.tap(screen, R.id.count_button);
		// peak -100×1.414/(0.9×90) = -1.7457 rounds half up in size to -1.75
		assertEquals("-1.75", Phone.results(screen).get(2));
	}

	@Test
	public void zeroDivisorShowsInfinityAndNaN() throws Exception {
		// Efficiency 0 makes the peak 141.4/0 = Infinity and the increment Infinity, and the
		// inductance becomes 400000/Infinity = 0.0. With output 0 as well, the peak is 0/0 = NaN.
		fill("100", "0");
		Phone.tap(screen, R.id.count_button);
		assertEquals(Arrays.asList("PFC电感", "电感峰值电流(A)：", "Infinity", "电感增量电流(A)：", "Infinity", "电感量(uH)：", "0.0"),
				Phone.results(screen));
		fill("0", "0");
		Phone.tap(screen, R.id.count_button);
		assertEquals("NaN", Phone.results(screen).get(2));
	}

	@Test
	public void clearIconEmptiesItsOwnField() {
		fill("100", "0.9");
		Phone.tap(screen, R.id.pci_clear_ib2);
		assertEquals("", Phone.text(screen, R.id.lEfficent_edit));
		assertEquals("100", Phone.text(screen, R.id.lOutputFre_edit));
	}

	@Test
	public void countDingsAndNavigationClicksOnTheMusicStream() {
		// The volume keys control the music stream, which is where the tones also play.
		assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
		fill("100", "0.9");
		Phone.tap(screen, R.id.count_button);
		assertEquals(ToneGenerator.TONE_PROP_ACK, last().type());
		Phone.tap(screen, R.id.pd_return_bt);
		assertEquals(ToneGenerator.TONE_PROP_BEEP, last().type());
		// The return button both ticks and finishes the screen.
		assertTrue(screen.isFinishing());
	}

	/**
	 * Returns the most recently played tone and assumes that at least one has played.
	 */
	private static ShadowToneGenerator.Tone last() {
		return ShadowToneGenerator.getPlayedTones().get(ShadowToneGenerator.getPlayedTones().size() - 1);
	}
}
