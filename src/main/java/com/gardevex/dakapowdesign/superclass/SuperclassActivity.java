/*
 * Base Activity that gives every screen its click tones, clear icons, input parsing and rounding.
 * Tones come from one lazily created ToneGenerator on the music stream. onDestroy releases it and
 * removes the screen from MyActivityManager. getEditText, getNumtype, getEditDouble and getNumber
 * form the trim, check, parse and round steps for numeric input.
 */
package com.gardevex.dakapowdesign.superclass;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gardevex.dakapowdesign.adapter.GridViewAdapter;

import java.math.BigDecimal;

/**
 * 
* @Description:各界面的父类，提供提示音、输入框和数值处理的公共方法
 */
public class SuperclassActivity extends Activity {
	//提示音，在媒体音量上播放
	private ToneGenerator toneGenerator;

	//导航时的"哒"声
	public void setDaVolume() {
		getToneGenerator().startTone(ToneGenerator.TONE_PROP_BEEP, 80);
	}

	//计算完成的"叮"声
	public void setDingVolume() {
		getToneGenerator().startTone(ToneGenerator.TONE_PROP_ACK, 200);
	}

	private ToneGenerator getToneGenerator() {
		// The generator is created on first use, and created again if a tone is requested after
		// onDestroy released it.
		if (toneGenerator == null) {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		}
		return toneGenerator;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyActivityManager.getInstance().removeActivity(this);
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}

	//状态栏高度
	public int getStatusHeight(Activity activity) {
		return GridViewAdapter.getStatusHeight(activity);
	}

	//点击图标清空对应的输入框
	public void setEditTextClear(final EditText editText, ImageView imageView) {
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editText.setText("");
			}
		});
	}

	//输入框的内容，去掉首尾空格
	public String getEditText(EditText editText) {
		return editText.getText().toString().trim();
	}

	//是否为小数格式，如12、0.45、-5
	public boolean getNumtype(String text) {
		// Accepts an optional minus, then either digits with an optional point and fraction or a
		// point followed by digits. "12", "12.", ".45" and "-5" pass; "1.2.3", ".", "-", "5-" and
		// the empty string fail. Every match is also valid input for Double.valueOf.
		return text.matches("-?(\\d+\\.?\\d*|\\.\\d+)");
	}

	//输入框的数值
	public Double getEditDouble(EditText editText) {
		// Throws NumberFormatException on empty or malformed text, so the text should pass
		// getNumtype first.
		return Double.valueOf(getEditText(editText));
	}

	//四舍五入保留两位小数，Infinity和NaN原样返回
	public Double getNumber(Double number) {
		// BigDecimal.valueOf rejects NaN and infinities with NumberFormatException, so these are
		// returned before it is called; a division by zero therefore displays as Infinity or NaN.
		if (number.isNaN() || number.isInfinite()) {
			return number;
		}
		// valueOf goes through the decimal string of the double, so 1.745 rounds to 1.75. Half-up
		// rounds away from zero, so -1.7457 gives -1.75 and 0.24384 gives 0.24.
		return BigDecimal.valueOf(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
