/*
 * Feeds fixed inputs into each calculator screen and compares the shown numbers with values worked
 * by hand, rounded to two decimals. fill starts a screen and types values into its fields in the
 * order of ids. The forward, half-bridge and full-bridge screens share the six TURNS fields and
 * compute primary turns with count_button before secondary turns with count_button2, which twoStep
 * follows. The flyback power, driver and flyback transformer screens open a result screen read by
 * Phone.results. Each diagram opens ImageManagerActivity with its drawable.
 */
package com.example.dakapowdesign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.gardevex.dakapowdesign.imagezoom.ImageManagerActivity;
import com.gardevex.dakapowdesign.pcinducdemo.DriverPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.FlyBackPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.FlyBackTransformerActivity;
import com.gardevex.dakapowdesign.pcinducdemo.ForWardPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.FullBriPowActivity;
import com.gardevex.dakapowdesign.pcinducdemo.HalfBriPowActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The transformer and power-supply calculators, worked by hand from their formulas. */
@RunWith(RobolectricTestRunner.class)
public class TransformerCalculatorsTest {
	/**
	 * The six fields shared by the forward and bridge screens, in the order their values are
	 * given; in forwardPower, 48, 100, 0.45, 0.2, 1.3 and 12 go to lnputTextBox_edit through
	 * outputTextBox_edit.
	 */
	private static final int[] TURNS = { R.id.lnputTextBox_edit, R.id.switchFreTextBox_edit, R.id.maxDutCycTextBox_edit,
			R.id.maxMagneticTextBox_edit, R.id.magneticMaterialTextBox_edit, R.id.outputTextBox_edit };

	private static Activity fill(Class<? extends Activity> type, int[] ids, String... values) {
		Activity screen = Phone.start(type);
		// values needs at least as many entries as ids, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ids.length; i++) {
			Phone.type(screen, ids[i], values[i]);
		}
		return screen;
	}

	private static void twoStep(Class<? extends Activity> type, String primary, String secondary, String... values) {
		Activity screen = fill(type, TURNS, values);
		// The primary is computed first, since the secondary button refuses to run without it.
		Phone.tap(screen, R.id.count_button);
		assertEquals(primary, Phone.text(screen, R.id.primaryTurnTextBox_text));
		Phone.tap(screen, R.id.count_button2);
		assertEquals(secondary, Phone.text(screen, R.id.sencondaryTurnTextBox_text));
	}

	@Test
	public void flybackPower() throws Exception {
		Activity screen = fill(FlyBackPowActivity.class, new int[] { R.id.outVolTextBox_edit, R.id.outCurTextBox_edit,
				R.id.transEffTextBox_edit, R.id.maxSkyTextBox_edit, R.id.workFreTextBox_edit, R.id.minInVolTextBox_edit,
				R.id.bmTextBox_edit, R.id.magAreaTextBox_edit, R.id.krpWearTextBox_edit, R.id.outDiodeDropTextBox_edit,
				R.id.curDesityTextBox_edit }, "12", "2", "0.8", "0.45", "65", "90", "0.2", "50", "0.6", "0.7", "5");
		// Among the results, 36.0 is 28.8 over the 0.8 efficiency, △Ip 0.68 is Ip2 1.13 minus Ip1
		// 0.45, and 17.91 secondary turns are 116.31 over the ratio 6.49.
		Phone.tap(screen, R.id.count_button);
		// V=90×1.12=100.8, n=100.8×0.45/(12.7×0.55)=6.49, Ip2=57.6/(0.8×1.4×V×0.45)=1.13, Np=V×(450/65)/(50×0.2×0.6)=116.31
		assertEquals(Arrays.asList("反激电源", "输出功率(W)：", "28.8", "输入功率(W)：", "36.0", "匝比：", "6.49",
				"初级电流最大值Ip2：", "1.13", "初级电流最小值Ip1：", "0.45", "初级电流波动△Ip ：", "0.68", "初级绕组电感(uH)：", "1025.83",
				"初级绕组匝数(T)：", "116.31", "次级绕组匝数(T)：", "17.91", "初级电流有效值(A)：", "0.55", "次级峰值电流(A)：", "7.36",
				"次级电流有效值(A)：", "3.94", "初级线径(mm)：", "0.37", "次级导线截面积(mm2)：", "0.79", "次级导线股数：", "6.27", "Bmax：", "0.2"),
				Phone.results(screen));
	}

	/**
	 * Ns is Np scaled by output over input times duty: 12/(48×0.45)=0.556, and
	 * 830.77×0.556=461.54.
	 */
	@Test
	public void forwardPower() {
		// Np=1000×48×0.45/(100×0.2×1.3)=830.77; Ns=12×830.77/(48×0.45)=461.54
		twoStep(ForWardPowActivity.class, "830.77", "461.54", "48", "100", "0.45", "0.2", "1.3", "12");
	}

	/**
	 * Half bridge: 310×0.4=124, so Ns is 24/124 of Np, 4769.23×0.1935=923.08.
	 */
	@Test
	public void halfBridgePower() {
		// Np=500×310×0.4/(50×0.2×1.3)=4769.23; Ns=24×4769.23/(310×0.4)=923.08
		twoStep(HalfBriPowActivity.class, "4769.23", "923.08", "310", "50", "0.4", "0.2", "1.3", "24");
	}

	/**
	 * Full bridge: 300×0.45=135, so Ns is 15/135 of Np, 5192.31/9=576.92.
	 */
	@Test
	public void fullBridgePower() {
		// Np=1000×300×0.45/(80×0.25×1.3)=5192.31; Ns=15×5192.31/(300×0.45)=576.92
		twoStep(FullBriPowActivity.class, "5192.31", "576.92", "300", "80", "0.45", "0.25", "1.3", "15");
	}

	@Test
	public void secondaryBeforePrimaryAsksForThePrimaryFirst() {
		for (Class<? extends Activity> type : Arrays.asList(ForWardPowActivity.class, HalfBriPowActivity.class,
				FullBriPowActivity.class)) {
			// The same inputs serve all three screens, since only the order of the two taps is
			// under test.
			Activity screen = fill(type, TURNS, "48", "100", "0.45", "0.2", "1.3", "12");
			// Cleared so that the assertion reads this tap's toast and not one left from the
			// previous screen.
			ShadowToast.reset();
			Phone.tap(screen, R.id.count_button2);
			assertEquals("请先计算初级线圈！", Phone.toast());
			// The secondary result stays empty until the primary has been computed.
			assertEquals("", Phone.text(screen, R.id.sencondaryTurnTextBox_text));
		}
	}

	@Test
	public void driverTransformer() throws Exception {
		Activity screen = fill(DriverPowActivity.class, new int[] { R.id.voltageTextBox_edit, R.id.switchFreTextBox_edit,
				R.id.maxMagiTextBox_edit, R.id.effAreaTextBox_edit }, "15", "100", "0.3", "22");
		// The result list holds the title and one label-value pair.
		Phone.tap(screen, R.id.count_button);
		// N=100000×15×0.25/(0.3×22×100)=568.18
		assertEquals(Arrays.asList("驱动变压器", "圈数：", "568.18"), Phone.results(screen));
	}

	@Test
	public void flybackTransformer() throws Exception {
		Activity screen = fill(FlyBackTransformerActivity.class, new int[] { R.id.fbt_dcinputVolTextBox_et,
				R.id.fbt_workFre_et, R.id.fbt_maxSky_et, R.id.fbt_inducnum_et, R.id.fbt_switchresistance_et,
				R.id.fbt_inducresistance_et, R.id.fbt_magArea_et, R.id.fbt_switchstoptime_et, R.id.fbt_safetybackpre_et,
				R.id.fbt_outputvol_et, R.id.fbt_saturaInduc_et }, "100", "50", "0.4", "100", "0.5", "0.3", "50", "0.3",
				"200", "12", "0.2");
		// P=141.33 is the frequency of 50 times 2.83 mJ, the average input current 1.41 is 141.33
		// W over 100 V, and the output of 141.31 is P less Poff 0.019.
		Phone.tap(screen, R.id.fbt_count_bt);
		// t=8, I=100×(1−1/(0.08×0.8+1))/0.8=7.52, E=0.05×7.52²=2.83, P=50E=141.33, Np=800/10=80, Ns=12×80/100=9.6,
		// flyback time over the reflected 200−100 V: 800/100=8, Poff=0.15/8=0.019
		assertEquals(Arrays.asList("反激变压器", "最大导通电流(A)：", "7.52", "开通时间(uS)：", "8.0", "单脉冲储能(mJ)：", "2.83",
				"平均输入电流：", "1.41", "反激功率(W)：", "141.33", "变压器次级匝数：", "9.6", "变压器初级匝数：", "80.0",
				"反激持续时间(uS)：", "8.0", "输出功率：", "141.31", "关断损耗(W)：", "0.02"), Phone.results(screen));
	}

	@Test
	public void diagramOpensZoomedImage() {
		// Each entry gives the screen, the diagram's view id and the drawable the zoom screen must
		// receive.
		Object[][] screens = { { DriverPowActivity.class, R.id.dp_iv, R.drawable.cd_driver },
				{ FlyBackPowActivity.class, R.id.fbp_iv, R.drawable.cd_flyback },
				{ ForWardPowActivity.class, R.id.fwp_iv, R.drawable.cd_forword },
				{ FullBriPowActivity.class, R.id.fbp_iv, R.drawable.cd_fullbri },
				{ HalfBriPowActivity.class, R.id.hbp_iv, R.drawable.cd_halfbri } };
		for (Object[] s : screens) {
			Activity screen = Phone.start(((Class<?>) s[0]).asSubclass(Activity.class));
			Phone.tap(screen, (Integer) s[1]);
			Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
			assertEquals(ImageManagerActivity.class.getName(), intent.getComponent().getClassName());
			// 0 is the default when the extra is missing, a value no drawable resource id can
			// take.
			assertEquals(s[2], intent.getIntExtra("image", 0));
		}
	}
}
