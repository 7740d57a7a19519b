/*
 * Each test starts one calculator screen through the Phone helper, types values into its fields,
 * taps its count button and compares what the screen shows with figures worked by hand, so a
 * change to any formula or to the rounding breaks the matching assertion. Phone.results gives the
 * screen's title, labels and values in display order. The expected values are rounded to at most
 * two decimals, and trailing zeros drop away, as in 0.5 and 2819.8. The TL431 screen has three
 * separate sections, each with its own button and text views, which are read one by one with
 * Phone.text.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.pcinducdemo.AbsorbCircutActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CommonInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperBeltCalActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperBeltResisActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperCalActivity;
import com.gardevex.dakapowdesign.pcinducdemo.CopperResisActivity;
import com.gardevex.dakapowdesign.pcinducdemo.DifferentialInducActivity;
import com.gardevex.dakapowdesign.pcinducdemo.EnameledWriteActivity;
import com.gardevex.dakapowdesign.pcinducdemo.RadiatorActivity;
import com.gardevex.dakapowdesign.pcinducdemo.SkinEfficentActivity;
import com.gardevex.dakapowdesign.pcinducdemo.TLResisCalActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wire, resistor, EMI filter and heat sink calculators, worked by hand from their formulas. */
@RunWith(RobolectricTestRunner.class)
public class WireResistorCalculatorsTest {

	@Test
	public void copperWireCount() throws Exception {
		Activity screen = Phone.start(CopperCalActivity.class);
		Phone.type(screen, R.id.throughCurTextBox_edit, "10");
		Phone.type(screen, R.id.copperDiaTextBox_edit, "0.8");
		Phone.type(screen, R.id.curDenTextBox_edit, "4");
		// The expected 4.98 for 4.976 shows that the value is rounded to two decimals rather than
		// cut off.
		Phone.tap(screen, R.id.count_button);
		// 4×10/(4×3.14×0.8×0.8) = 4.976
		assertEquals(Arrays.asList("铜线计算", "导线根数：", "4.98"), Phone.results(screen));
	}

	/**
	 * Width and thickness multiply into one cross-section, so doubling either of them halves the
	 * layer count.
	 */
	@Test
	public void copperBeltLayers() throws Exception {
		Activity screen = Phone.start(CopperBeltCalActivity.class);
		Phone.type(screen, R.id.throughCurTextBox_edit, "50");
		Phone.type(screen, R.id.coppBeltWidTextBox_edit, "12");
		Phone.type(screen, R.id.coppBeltThickTextBox_edit, "0.3");
		Phone.type(screen, R.id.curDenTextBox_edit, "4");
		Phone.tap(screen, R.id.count_button);
		// 50/(12×0.3×4) = 3.472
		assertEquals(Arrays.asList("铜带计算", "铜带层数：", "3.47"), Phone.results(screen));
	}

	@Test
	public void enameledWireCurrent() throws Exception {
		Activity screen = Phone.start(EnameledWriteActivity.class);
		Phone.type(screen, R.id.ew_diameter_et, "0.6");
		Phone.type(screen, R.id.ew_numofstrands_et, "7");
		// The diameter 0.6 enters as its half, 0.3. The two results differ only by their
		// multipliers, 5 and 10, so here the forced-air figure is twice the natural one.
		Phone.tap(screen, R.id.ew_count_bt);
		// 0.3×3.14×0.3×7 = 1.9782; ×5 = 9.891, ×10 = 19.782
		assertEquals(Arrays.asList("漆包线过电流", "总过流量  A(自然散热)：", "9.89", "总过流量  A(强制风冷)：", "19.78"),
				Phone.results(screen));
	}

	@Test
	public void copperWireResistance() throws Exception {
		Activity screen = Phone.start(CopperResisActivity.class);
		Phone.type(screen, R.id.copperLongTextBox_edit, "250");
		Phone.type(screen, R.id.copperDiaTextBox_edit, "0.8");
		Phone.type(screen, R.id.aroundTextBox_edit, "3");
		Phone.type(screen, R.id.throughCurTextBox_edit, "5");
		// Rounding is for display only: the resistance uses the unrounded area 1.5072. The shown
		// 1.51 would give 4250/1.51 = 2814.57 instead of 2819.8.
		Phone.tap(screen, R.id.count_button);
		// 0.4×3.14×0.4 = 0.5024; ×3 = 1.5072; 17×250/1.5072 = 2819.798; 2819.798×5/1000 = 14.099
		assertEquals(Arrays.asList("铜线电阻", "单根铜线面积(mm2)：", "0.5", "总根铜线面积(mm2)：", "1.51",
				"铜线电阻值(mΩ)：", "2819.8", "铜线电压降(V)：", "14.1"), Phone.results(screen));
	}

	@Test
	public void copperBeltResistance() throws Exception {
		Activity screen = Phone.start(CopperBeltResisActivity.class);
		Phone.type(screen, R.id.copperLongTextBox_edit, "300");
		Phone.type(screen, R.id.aroundTextBox_edit, "2");
		Phone.type(screen, R.id.throughCurTextBox_edit, "20");
		Phone.type(screen, R.id.sumCoppAreTextBox_edit, "6.5");
		// The total copper area is typed in directly rather than worked out, then multiplied by
		// the count 2 before dividing.
		Phone.tap(screen, R.id.count_button);
		// 17×300/(6.5×2) = 392.308; 392.308×20/1000 = 7.846
		assertEquals(Arrays.asList("铜带电阻", "铜带电阻值(mΩ)：", "392.31", "铜带电压降(V)：", "7.85"), Phone.results(screen));
	}

	/**
	 * Only the output voltage is typed. R2 and R3 show as 1.5 and 1.0, and R1 is what remains of
	 * 15 after both are taken away.
	 */
	@Test
	public void tl431Resistors() throws Exception {
		Activity screen = Phone.start(TLResisCalActivity.class);
		Phone.type(screen, R.id.tlresiscal_oneOutputVol_et, "15");
		Phone.tap(screen, R.id.tlresiscal_count1_bt);
		// R1 = 15 − 1.5 − 1.0 = 12.5
		assertEquals(Arrays.asList("12.5", "1.5", "1.0"), Arrays.asList(Phone.text(screen, R.id.tlresiscal_r1_tv),
				Phone.text(screen, R.id.tlresiscal_r2_tv), Phone.text(screen, R.id.tlresiscal_r3_tv)));
	}

	/**
	 * Only the second section's two fields are filled, so count2 must read its own inputs alone
	 * and ignore the empty first and third sections.
	 */
	@Test
	public void tl431OptimalCurrent() throws Exception {
		Activity screen = Phone.start(TLResisCalActivity.class);
		Phone.type(screen, R.id.tlresiscal_twoOutputVol_et, "15");
		Phone.type(screen, R.id.tlresiscal_r5_et, "2.2");
		Phone.tap(screen, R.id.tlresiscal_count2_bt);
		// (15 − 4.3)/2.2 = 4.864
		assertEquals("4.86", Phone.text(screen, R.id.tlresiscal_optCur_tv));
	}

	/**
	 * Start voltage counts R3 in both the upper sum and the lower one, and steady voltage leaves
	 * it out of both. Dropping R3 raises the ratio from 13.7/3.7 to 12.2/2.2, which is why steady
	 * comes out higher.
	 */
	@Test
	public void tl431StartAndSteadyVoltages() throws Exception {
		Activity screen = Phone.start(TLResisCalActivity.class);
		Phone.type(screen, R.id.tlresiscal_r1_et, "10");
		Phone.type(screen, R.id.tlresiscal_r2_et, "2.2");
		Phone.type(screen, R.id.tlresiscal_r3_et, "1.5");
		Phone.tap(screen, R.id.tlresiscal_count3_bt);
		// start (10+2.2+1.5)×2.5/(2.2+1.5) = 9.257; steady (10+2.2)×2.5/2.2 = 13.864
		assertEquals("9.26", Phone.text(screen, R.id.tlresiscal_start_tv));
		assertEquals("13.86", Phone.text(screen, R.id.tlresiscal_end_tv));
	}

	/**
	 * The output voltage is filled but R5 is empty, so the toast names R5, and the current view
	 * stays blank rather than showing a partial result.
	 */
	@Test
	public void tl431AsksForTheFirstEmptyFieldOfItsSection() throws Exception {
		Activity screen = Phone.start(TLResisCalActivity.class);
		Phone.type(screen, R.id.tlresiscal_twoOutputVol_et, "15");
		Phone.tap(screen, R.id.tlresiscal_count2_bt);
		assertEquals("你好，请输入R5！", Phone.toast());
		assertEquals("", Phone.text(screen, R.id.tlresiscal_optCur_tv));
	}

	@Test
	public void tl431DiagramOpensTheZoomScreen() {
		Activity screen = Phone.start(TLResisCalActivity.class);
		Phone.tap(screen, R.id.tl_iv);
		// Robolectric only records the started intent, so the viewer never runs here. The drawable
		// id travels as the int extra "image", read with 0 as the default.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageManagerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.drawable.cd_tl431cal, intent.getIntExtra("image", 0));
	}

	/**
	 * The result is a plain product of its inputs, so doubling the frequency from 65 to 130 would
	 * double 1534.83.
	 */
	@Test
	public void skinEffect() throws Exception {
		Activity screen = Phone.start(SkinEfficentActivity.class);
		Phone.type(screen, R.id.copperDC_et, "0.02");
		Phone.type(screen, R.id.coppDia_et, "0.8");
		Phone.type(screen, R.id.acFre_et, "65");
		Phone.tap(screen, R.id.count_bt);
		// 1.4758×0.02×0.8×1000×65 = 1534.832
		assertEquals(Arrays.asList("集肤效应计算", "导线等效交流电阻：", "1534.83"), Phone.results(screen));
	}

	/**
	 * R falls as the product of the two inputs rises: 1.2×0.1 = 0.12, and 1000/(6.28×0.12) =
	 * 1326.96.
	 */
	@Test
	public void absorbCircuit() throws Exception {
		Activity screen = Phone.start(AbsorbCircutActivity.class);
		Phone.type(screen, R.id.first_et, "1.2");
		Phone.type(screen, R.id.second_et, "0.1");
		Phone.tap(screen, R.id.count_bt);
		// 1000/(6.28×1.2×0.1) = 1326.964
		assertEquals(Arrays.asList("吸收回路计算", "与电容串联电阻R的值为(K)：", "1326.96"), Phone.results(screen));
	}

	@Test
	public void differentialModeChoke() throws Exception {
		Activity screen = Phone.start(DifferentialInducActivity.class);
		Phone.type(screen, R.id.switchFre_et, "65");
		Phone.type(screen, R.id.weaken_et, "30");
		Phone.type(screen, R.id.testImpen_et, "50");
		Phone.type(screen, R.id.dampFactor_et, "0.707");
		// Attenuation 30 enters as the exponent 30/40 = 0.75, so 10^0.75 = 5.6234 and 65/5.6234 =
		// 11.5588. Every further 40 of attenuation divides the corner by another 10.
		Phone.tap(screen, R.id.count_bt);
		// the corner lies below the switching frequency: 65/10^(30/40) = 11.5588; L = 1000×0.707×50/(6.28×11.5588) = 486.986
		assertEquals(Arrays.asList("差模滤流圈", "转折频率(Khz)：", "11.56", "电感数值(uH)：", "486.99"), Phone.results(screen));
	}

	@Test
	public void commonModeChoke() throws Exception {
		Activity screen = Phone.start(CommonInducActivity.class);
		Phone.type(screen, R.id.switchFre_et, "10");
		Phone.type(screen, R.id.weaken_et, "12");
		Phone.type(screen, R.id.testImpen_et, "50");
		Phone.type(screen, R.id.dampFactor_et, "0.5");
		// Unlike the differential-mode screen, the inductance here divides by 3.14 instead of
		// 6.28, so the same inputs would give twice the value. The capacitance then follows from
		// the corner and that inductance.
		Phone.tap(screen, R.id.count_bt);
		// the corner lies below the switching frequency: 10/10^(12/40) = 5.0119; L = 1000×0.5×50/(3.14×5.0119) = 1588.585;
		// C = 10^6/((6.28×5.0119)²×1588.585) = 0.6354
		assertEquals(Arrays.asList("共模滤流圈", "转折频率(Khz)：", "5.01", "电感数值(uH)：", "1588.58", "电容数值(uF)：", "0.64"),
				Phone.results(screen));
	}

	@Test
	public void radiatorBelowFreezing() throws Exception {
		Activity screen = Phone.start(RadiatorActivity.class);
		Phone.type(screen, R.id.radiaPow_et, "12");
		Phone.type(screen, R.id.roomTemp_et, "-5");
		Phone.type(screen, R.id.radiatorResis_et, "2.35");
		// The minus sign is typed with the room temperature and read as −5, so the rise 12×2.35 =
		// 28.2 lands at 23.2.
		Phone.tap(screen, R.id.count_bt);
		// −5 + 12×2.35 = 23.2
		assertEquals(Arrays.asList("散热器计算", "散热器温度：", "23.2"), Phone.results(screen));
	}
}
