package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gardevex.dakapowdesign.pcinducdemo.PcinducActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inductor, capacitor and loop calculators, worked by hand from their formulas. */
@RunWith(RobolectricTestRunner.class)
public class InductorCalculatorsTest {

	@Test
	public void pfcInductor() throws Exception {
		Activity screen = Phone.start(PcinducActivity.class);
		Phone.type(screen, R.id.lOutputFre_edit, "100");
		Phone.type(screen, R.id.lEfficent_edit, "0.9");
		Phone.type(screen, R.id.lOutputVol_edit, "400");
		Phone.type(screen, R.id.lSwitchFre_edit, "65");
		Phone.type(screen, R.id.lMinACInput_edit, "90");
		Phone.tap(screen, R.id.count_button);
		// peak 100×1.414/(0.9×90) = 1.7457; increment 0.2×peak = 0.3491; L = 1000×400/(65×0.3491×4) = 4406.48
		assertEquals(Arrays.asList("PFC电感", "电感峰值电流(A)：", "1.75", "电感增量电流(A)：", "0.35", "电感量(uH)：", "4406.48"),
				Phone.results(screen));
	}
}
