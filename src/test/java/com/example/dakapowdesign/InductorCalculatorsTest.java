/*
 * Robolectric tests that type hand-chosen inputs into each inductor, capacitor and loop screen,
 * tap its count button and compare the whole result list. The list holds the title, then labels
 * and values alternating, with values rounded to two places by getNumber. The air-coil tests also
 * probe the band edges of its k factor and its out-of-range prompt. The last test checks that
 * tapping the loop diagram opens the zoom screen.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.pcinducdemo.AirInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InducGapActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InducLapsCalActivity;
import com.gardevex.dakapowdesign.pcinducdemo.InputCapaActivity;
import com.gardevex.dakapowdesign.pcinducdemo.OuputCapaActivity;
import com.gardevex.dakapowdesign.pcinducdemo.OutputInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.PcinducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.PowLoopControlActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inductor, capacitor and loop calculators, worked by hand from their formulas. */
@RunWith(RobolectricTestRunner.class)
public class InductorCalculatorsTest {

	@Test
	public void pfcInductor() throws Exception {
		// These are the same inputs as CalculatorRulesTest's fill with efficiency 0.9; 1.7457 and
		// 0.3491 round half up to 1.75 and 0.35.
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

	@Test
	public void outputInductor() throws Exception {
		// 807.692 rounds down to 807.69, so the third decimal is dropped.
		Activity screen = Phone.start(OutputInducActivity.class);
		Phone.type(screen, R.id.transRatioTextBox_edit, "4");
		Phone.type(screen, R.id.priMinDCVolTextBox_edit, "300");
		Phone.type(screen, R.id.dcOutputTextBox_edit, "3");
		Phone.type(screen, R.id.switchFreTextBox_edit, "65");
		Phone.type(screen, R.id.maxDutTextBox_edit, "0.42");
		Phone.tap(screen, R.id.count_button);
		// L = 10000×300×0.42/(2×4×65×3) = 1260000/1560 = 807.69
		assertEquals(Arrays.asList("输出电感", "所需的电感量(uH)：", "807.69"), Phone.results(screen));
	}

	@Test
	public void inductorTurns() throws Exception {
		// 4861.111 is shown as 4861.11.
		Activity screen = Phone.start(InducLapsCalActivity.class);
		Phone.type(screen, R.id.peakCurTextBox_edit, "2.5");
		Phone.type(screen, R.id.inducNumTextBox_edit, "350");
		Phone.type(screen, R.id.effAreaTextBox_edit, "0.6");
		Phone.type(screen, R.id.maxMagicTextBox_edit, "0.3");
		Phone.tap(screen, R.id.count_button);
		// N = 2.5×350/(0.6×0.3) = 875/0.18 = 4861.11
		assertEquals(Arrays.asList("电感圈数计算", "圈数：", "4861.11"), Phone.results(screen));
	}

	@Test
	public void inductorGap() throws Exception {
		// 0.24384 rounds down to 0.24.
		Activity screen = Phone.start(InducGapActivity.class);
		Phone.type(screen, R.id.lapsNumTextBox_edit, "40");
		Phone.type(screen, R.id.effAreaTextBox_edit, "60");
		Phone.type(screen, R.id.inducNumTextBox_edit, "500");
		Phone.tap(screen, R.id.count_button);
		// gap = 0.001×1.27×40²×60/500 = 0.24384
		assertEquals(Arrays.asList("电感气隙计算", "气隙(mm)：", "0.24"), Phone.results(screen));
	}

	@Test
	public void airCoil() throws Exception {
		// Length 20 and diameter 10 give D/l 0.5, which displays as 0.5 because getNumber returns
		// that double unchanged.
		Activity screen = Phone.start(AirInducActivity.class);
		Phone.type(screen, R.id.air_length_et, "20");
		Phone.type(screen, R.id.air_diameter_et, "10");
		Phone.type(screen, R.id.air_cylindernum_et, "30");
		Phone.tap(screen, R.id.air_count_bt);
		// D/l = 0.5 → k 0.79; L = 0.79×4π×1e-7×30²×(π×5²)/20×1000 = 3.5086
		assertEquals(Arrays.asList("空心线圈电感量", "比值(D/l)：", "0.5", "系数(k)：", "0.79", "电感量(L)(uH)：", "3.51"),
				Phone.results(screen));
	}

	/**
	 * At the band edges, 0.1 still takes 0.96 while 0.101 already takes 0.92, and 1 and 20 take
	 * 0.69 and 0.12, so each band includes its upper bound.
	 */
	@Test
	public void airCoilFactorBandsIncludeTheirUpperBound() throws Exception {
		Activity screen = Phone.start(AirInducActivity.class);
		// length, diameter, k: D/l = 0.1, 0.101, 1 and 20
		String[][] cases = { { "10", "1", "0.96" }, { "10", "1.01", "0.92" }, { "10", "10", "0.69" }, { "1", "20", "0.12" } };
		for (String[] c : cases) {
			Phone.type(screen, R.id.air_length_et, c[0]);
			Phone.type(screen, R.id.air_diameter_et, c[1]);
			// The turns are retyped each round but do not change k, which depends only on D/l.
			Phone.type(screen, R.id.air_cylindernum_et, "10");
			Phone.tap(screen, R.id.air_count_bt);
			assertEquals("D/l = " + c[1] + "/" + c[0], c[2], Phone.results(screen).get(4));
		}
		// D/l = 30 has no band: the screen says so and stays
		Phone.type(screen, R.id.air_length_et, "1");
		Phone.type(screen, R.id.air_diameter_et, "30");
		Phone.tap(screen, R.id.air_count_bt);
		assertEquals("你好，直径与长度之比须大于0且不大于20！", Phone.toast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void inputCapacitor() throws Exception {
		// The denominator holds 2×85² − 90² = 14450 − 8100 = 6350, and 389.068 rounds to 389.07.
		Activity screen = Phone.start(InputCapaActivity.class);
		Phone.type(screen, R.id.acPowFreTextBox_edit, "50");
		Phone.type(screen, R.id.rectBriRespTextBox_edit, "3");
		Phone.type(screen, R.id.loadTextBox_edit, "150");
		Phone.type(screen, R.id.freTextBox_edit, "0.85");
		Phone.type(screen, R.id.minACTextBox_edit, "85");
		Phone.type(screen, R.id.minDCTextBox_edit, "90");
		Phone.tap(screen, R.id.count_button);
		// C = 1000×150×2×(500/50−3)/(0.85×(2×85²−90²)) = 2100000/5397.5 = 389.07
		assertEquals(Arrays.asList("输入电容", "整流滤波电容(uF)：", "389.07"), Phone.results(screen));
	}

	@Test
	public void outputCapacitor() throws Exception {
		// The 43.2 V rating is 1.8 times the 24 V output and needs no rounding, while 276.923
		// rounds to 276.92.
		Activity screen = Phone.start(OuputCapaActivity.class);
		Phone.type(screen, R.id.outCurTextBox_edit, "3");
		Phone.type(screen, R.id.outVolTextBox_edit, "24");
		Phone.type(screen, R.id.maxMagicTextBox_edit, "0.4");
		Phone.type(screen, R.id.switchFreTextBox_edit, "65000");
		Phone.type(screen, R.id.outWaveTextBox_edit, "0.1");
		Phone.tap(screen, R.id.count_button);
		// C = 1e6×3×(1−0.4)/(65000×0.1) = 276.92; V = 24×1.8 = 43.2
		assertEquals(Arrays.asList("输出电容", "所需容量(uF)：", "276.92", "所需耐压(V)：", "43.2"), Phone.results(screen));
	}

	@Test
	public void loopControl() throws Exception {
		// Rload 6.0 is 12 over 2, and the pole 0.0265 displays as 0.03. The expected R3 is 22
		// times the unrounded boost 261.6667, which gives 5756.67, whereas 22 times the displayed
		// 261.67 would give 5756.74. Intermediate values therefore stay unrounded and only the
		// displayed ones are rounded.
		Activity screen = Phone.start(PowLoopControlActivity.class);
		Phone.type(screen, R.id.priDCVolTextBox_edit, "48");
		Phone.type(screen, R.id.outputVolTextBox_edit, "12");
		Phone.type(screen, R.id.opampRefVolTextBox_edit, "2.5");
		Phone.type(screen, R.id.switchFreTextBox_edit, "100");
		Phone.type(screen, R.id.transPriLapsTextBox_edit, "30");
		Phone.type(screen, R.id.transSecLapsTextBox_edit, "8");
		Phone.type(screen, R.id.outputCapTextBox_edit, "40");
		Phone.type(screen, R.id.outputCurTextBox_edit, "2");
		Phone.type(screen, R.id.outputCapSumCapTextBox_edit, "1000");
		Phone.type(screen, R.id.r1TextBox_edit, "22");
		Phone.tap(screen, R.id.count_button);
		// gain 36²×8/(48×30×2.5)=2.88; pole 1000/(6.28×6×1000)=0.0265; boost 20/(pole×gain)=261.67; zero 1e6/(1000×40×6.28)=3.98; R3 boost×22
		assertEquals(Arrays.asList("电源型环路控制", "电源增益：", "2.88", "穿越频率(Khz)：", "20.0", "极点(Khz)：", "0.03", "Rlaod(r)：", "6.0",
				"需要提升的增益：", "261.67", "零点(Khz)：", "3.98", "C2(nF)：", "0.01", "C1(uF)：", "1.04", "R3(K)：", "5756.67"),
				Phone.results(screen));
	}

	@Test
	public void loopControlDiagramOpensZoomView() {
		// Tapping the diagram must start ImageManagerActivity with the diagram's drawable id under
		// "image". The default 0 in getIntExtra makes a missing extra fail the check.
		Activity screen = Phone.start(PowLoopControlActivity.class);
		Phone.tap(screen, R.id.plc_iv);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageManagerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.drawable.cd_loopcontrol, intent.getIntExtra("image", 0));
	}
}
