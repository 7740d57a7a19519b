/*
 * Shows one drawable, chosen by the int extra "image" of the starting Intent, and lets the user
 * pan it with one finger, pinch-zoom with two, and double-tap to toggle between a fitted and an
 * enlarged view. All transforms live in the shared matrix: onTouch rebuilds it from savedMatrix
 * plus the current drag offset or pinch ratio, then CheckView limits the scale and center
 * positions the bitmap against the screen size minus the status bar and title strip. changeSize
 * handles double taps, flips isBig and notifies an optional ICustomMethod listener. init must run
 * after setContentView, because center reads the views, dm and top.
 */
package com.gardevex.dakapowdesign.imagezoom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevex.dakapowdesign.superclass.SuperclassActivity;
import com.example.dakapowdesign.R;

/**
 * 图片展示界面，可以放大缩小
 */
public class ImageManagerActivity extends SuperclassActivity implements OnTouchListener,OnClickListener{

	private ImageView myimage;
	Matrix matrix = new Matrix();// 缩放的动作矩阵
	/**
	 * Snapshot taken at finger down or pinch start; each MOVE applies the offset or ratio to this
	 * copy, so transforms are absolute rather than accumulated.
	 */
	Matrix savedMatrix = new Matrix();// 缩放中的矩阵
	int image = 0;
	/**
	 * At 1.0 minZoom adds no scaling; CheckView resets the matrix to this scale when a pinch goes
	 * below it.
	 */
	float minScaleR = 1.0f;// 最小缩放比例
	static final float MAX_SCALE = 2.5f;// 最大缩放比例

	// 触屏操作的状态，分别是停止(0)，缩放(2)，拖动(1)
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	// 用于操作图片缩放操作的临时元素
	PointF prev = new PointF();
	PointF mid = new PointF();
	/**
	 * Finger spacing at pinch start; the current spacing is divided by it to get the zoom ratio.
	 */
	float dist = 1f;
	int i = 0;
	boolean flagClick = false;// 用户判别是否移动图片
	/**
	 * Milliseconds, compared with MotionEvent event times.
	 */
	static final int DOUBLE_CLICK_TIME_SPACE = 300;// 双击间隔时间
	long lastClickTime = 0;
	long upClickTime = 0;
	DisplayMetrics dm;// 屏幕尺寸
	float startX;// 按下时的X坐标
	float startY;
	/**
	 * True after an enlarging double tap or after CheckView limits a pinch; changeSize reads it to
	 * choose between shrinking and enlarging.
	 */
	Boolean isBig = false;// 是否放大1次或已经缩小1次
	Boolean isMoveX = true;// 是否移动X轴方向
	Boolean isMoveY = true;// 是否移动Y轴方向
	float endX;// 自定结束位置

	private Button im_return_bt; // 返回按钮
	private TextView im_twotitle_tv; // 主题标题
	private LinearLayout im_smalltitle_tv; // 副标题
	
	float endY;
	float subX;
	float subY;
	float contentW;// 图片要显示的区域宽
	float contentH;
	float primaryW;// 原始图片的宽
	float primaryH;
	/**
	 * Status bar height, subtracted from the screen height when fitting and centring.
	 */
	int top;// 状态栏高度
	float topHeight;

	Bitmap bitmap;

	ICustomMethod mCustomMethod = null;// 自定义事件接口变量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagemanager);
		
		this.init();
	}

	public void init() {
		myimage = (ImageView) findViewById(R.id.myimage_iv);
		im_return_bt = (Button) findViewById(R.id.im_return_bt);
		im_twotitle_tv = (TextView) findViewById(R.id.im_twotitle_tv);
		im_smalltitle_tv = (LinearLayout) findViewById(R.id.im_smalltitle_tv);

		im_return_bt.setOnClickListener(this);

		//设置副标题加粗
		im_twotitle_tv.getPaint().setFakeBoldText(true);
		
		// 得到要显示的图片资源
		Intent intent = getIntent();
		// 根据ID得到bitmap图片
		bitmap = BitmapFactory.decodeResource(this.getResources(), intent.getExtras().getInt("image"));


		// 设置要显示的图片
		myimage.setImageBitmap(bitmap);
		// 设置图片的导航事件,这里是图片的拉伸和拖动。
		myimage.setOnTouchListener(this);

		// 获取手机屏幕尺寸
		dm = new DisplayMetrics();
		// dm must be filled before center runs below, since it reads the screen width and height.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 得到状态栏高度
		top = getStatusHeight(this);
		minZoom();

		center();
		myimage.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView myimage = (ImageView) v;
		// 仅移动和缩放图片
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		// 如果触碰返回键，则屏蔽拖动
		case MotionEvent.ACTION_DOWN:
			// 如果触碰返回键，则屏蔽拖动
			if(event.getX() < im_return_bt.getMeasuredWidth() && event.getX() > 20&&
					event.getY() < im_return_bt.getMeasuredHeight() + 10 && event.getY() > 10) {
				// Returning false leaves a down near the top-left corner, where the return button
				// sits, unhandled, so it is not taken as a drag.
				return false;
			}// 记住触碰点的原始位置
			startX = event.getRawX();
			startY = event.getRawY();
			// 单点触控
			if(event.getPointerCount() == 1) {
				// Two downs within 300 ms count as a double tap; e.g. downs at 1000 and 1250 ms
				// toggle the size.
				if(event.getEventTime() - lastClickTime < DOUBLE_CLICK_TIME_SPACE) {
					changeSize(startX, startY);
				} else if(isBig) {
					this.mode = DRAG;
				}
			}
			// Stored after the test, so the next down is measured against this one.
			lastClickTime = event.getEventTime();
			// 记录Matirx 存储Image Matrix目前的操作状态
			savedMatrix.set(matrix);
			prev.set(event.getX(), event.getY());
			// Set on every down, whichever branch ran above.
			mode = DRAG;
			flagClick = true;
			break;
		// 结束拖动或缩放
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			dist = spacing(event);
			flagClick = false; // 多个点触摸，不移动图片
			// Only fingers more than 10 px apart enter ZOOM, with savedMatrix and the midpoint
			// captured as the pinch origin.
			if(spacing(event) > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 按下超过100毫秒后的移动才当成拖动动作
			upClickTime = event.getEventTime();
			if(mode == DRAG) {
				// Movement in the first 100 ms after the down is ignored, so a tap with slight
				// jitter does not shift the image.
				if(upClickTime - lastClickTime > 100) {
					// 处理拖动图片
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - prev.x, event.getY()
							- prev.y);
				}
				flagClick = false; // 如果移动了，则flagClick为false

			} else if(mode == ZOOM) {
				float newDist = spacing(event);
				if(newDist > 10f) {
					matrix.set(savedMatrix);
					// e.g. fingers 200 px apart spreading to 300 px give 1.5, scaled around the
					// pinch midpoint.
					float tScale = (newDist / dist);
					matrix.postScale(tScale, tScale, mid.x, mid.y);
				}
				flagClick = false;// 多个点触摸，不移动图片
			}
			break;
		}
		myimage.setImageMatrix(matrix);
		CheckView();// 检查缩放
		return true;// 表示处理事件完毕
	}

	// 触摸事件处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 让程序停一会
		synchronized(this) {
			try {
				// Blocks the UI thread for up to 100 ms on each touch that reaches the activity,
				// then consumes it.
				wait(100);
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true; // 处理了触摸信息，消息不再传递
	}

	/**
	 * 在缩小的时候，进行判断，如果缩小的值太小，则图片大小 恢复到初始大小，也就是最小的缩放比例minScaleR <br>
	 * 同时，当图片移动的时候，如果超出了屏幕的大小范围，则居中显示。<br>
	 */
	private void CheckView() {
		float p[] = new float[9];
		// p[0] is the x scale of the matrix, read here as the zoom level.
		matrix.getValues(p);
		if(mode == ZOOM) {
			// Below the minimum the matrix is replaced by a plain scale with no translation, which
			// center then positions.
			if(p[0] < minScaleR) {
				isBig = true;
				matrix.setScale(minScaleR, minScaleR);
			}
			// Above 2.5 the pinch is rolled back to its start state, so the zoom stops growing
			// instead of being set to exactly 2.5.
			if(p[0] > MAX_SCALE) {
				isBig = true;
				matrix.set(savedMatrix);
			}
		}
		// Runs in every mode, so drags are positioned as well.
		center();
	}

	/**
	 * 最小缩放比例，最大为100%<br>
	 */
	private void minZoom() {
		if(minScaleR < 1.0) {
			matrix.postScale(minScaleR, minScaleR);
		}
	}

	/************************************* 左右上下居中 **********************************************/
	/**
	 * 横向、纵向居中<br>
	 */
	private void center() {
		center(true, true);
	}

	/**
	 * @param horizontal
	 *            是否水平居中<br>
	 * @param vertical
	 *            是否垂直居中<br>
	 */
	protected void center(boolean horizontal, boolean vertical) {
		Matrix m = new Matrix();// 获得现在的状态监视器
		m.set(matrix);// 设置为要改变的matrix

		// Maps the bitmap's full rectangle through the current matrix to get its on-screen bounds.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;// 定义图片改变的x 和y轴

		if(vertical) {
			int screenHeight = dm.heightPixels - top
					- im_smalltitle_tv.getHeight();

			// e.g. screenHeight 1000, image 600 tall, top 50 gives deltaY 200 - 50 - title height;
			// the title height added at the end brings the net shift to 150.
			if(height < screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top
						- im_smalltitle_tv.getHeight();
			} else if(rect.top > 0) {
				// A taller image with a gap above is moved up; one with a gap below is moved so
				// its bottom meets the view's bottom.
				deltaY = -rect.top - im_smalltitle_tv.getHeight();
			} else if(rect.bottom < screenHeight) {
				deltaY = myimage.getHeight() - rect.bottom;
			}
		}

		if(horizontal) {
			int screenWidth = dm.widthPixels;
			if(width < screenWidth) {
				// e.g. screen 1080 wide, image 600 wide at left 0 gives deltaX 240.
				deltaX = (screenWidth - width) / 2 - rect.left;

			} else if(rect.left > 0) {
				deltaX = -rect.left;
			} else if(rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		// The title strip height is added to every vertical shift, even when vertical is false or
		// no branch applied.
		matrix.postTranslate(deltaX, deltaY + im_smalltitle_tv.getHeight());
	}

	// 计算距离加函数
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// e.g. pointer offsets of 30 and 40 px give 50.
		return (float) Math.sqrt(x * x + y * y);
	}

	// 计算中点坐标函数
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	float scale; // 显示比例
	float bigScale = MAX_SCALE; // 最大显示比例
	float limitX1;// x向左限制位置
	float limitX2;
	float limitY1;// y向上限制位置
	float limitY2;

	/**
	 * 放大与缩小<br>
	 * 
	 * @param x
	 * @param y
	 */
	private void changeSize(float x, float y) {
		contentW = dm.widthPixels;
		contentH = dm.heightPixels - top - im_smalltitle_tv.getHeight();

		primaryW = myimage.getWidth();// 图片控件的宽
		primaryH = myimage.getHeight();
		float scaleX = contentW / primaryW;
		float scaleY = contentH / primaryH;

		// The smaller ratio makes the view fit both ways; e.g. ratios 0.75 and 1.7 give 0.75.
		scale = (scaleX < scaleY) ? scaleX : scaleY;
		if(scale < 1 && 1.0f / scale < bigScale) {
			// e.g. scale 0.8 gives 1/0.8 = 1.25, below 2.5, so bigScale becomes 1.75; the field
			// keeps that value for later taps.
			bigScale = (float)(1.0f / scale + 0.5);
		}
		if(isBig) {// 缩小
			subX = contentW / 2;
			subY = contentH / 2;
			// Shrinking discards the current transform and rebuilds it from the fit scale and half
			// the content size.
			matrix.reset();
			matrix.postScale(scale, scale);
			matrix.postTranslate(subX, subY);
			isBig = false;

		} else {// 放大
			subX = (contentW - primaryW * scale) / 2;
			subY = (contentH - primaryH * scale) / 2;

			matrix.postScale(bigScale, bigScale);

			// The shift keeps the tapped point near its place; e.g. bigScale 2 and tap x 300 give
			// moveX -300.
			float moveX = -(bigScale - 1) * x;
			float moveY = -(bigScale - 1) * (y - top);
			float Wtemp = primaryW * scale * bigScale;// 当前图片宽度
			float Htemp = primaryH * scale * bigScale;

			// 当图片在y轴方向超出范围
			if(Htemp > contentH) {
				limitY1 = -(Htemp - contentH);
				limitY2 = contentW / 2;

				isMoveY = true;
				// 如果向上移动会出现空白 (左上)
				float moveY2 = bigScale * subY;// 原始左上角位置
				// If the shift is smaller than the scaled top margin, it is set to exactly minus
				// that margin.
				if(-moveY < moveY2) {
					moveY = -moveY2;
				}
				// 如果向下移动会出现空白(右下)
				float moveY3 = moveY2 + moveY;
				// If the shifted top would pass limitY1, the shift is recomputed from the image
				// height, margin and content height.
				if(moveY3 < limitY1) {
					moveY = -(Htemp + moveY2 - contentH);
				}
			}
			if(Wtemp > contentW) {
				limitX1 = -(Wtemp - contentW);
				limitX2 = contentH / 2;

				isMoveX = true;
				// 如果向左移动会出现空白 (左上)
				float moveX2 = bigScale * subX;// 原始左上角位置
				if(-moveX < moveX2) {
					moveX = -moveX2;
				}
				// 如果向右移动会出现空白(右下)
				float moveX3 = moveX2 + moveX;
				if(moveX3 < limitX1) {
					moveX = -(Wtemp + moveX2 - contentW);
				}
			} else {
				isMoveX = false;
			}
			matrix.postTranslate(moveX, moveY);
			isBig = true;

		}
		myimage.setImageMatrix(matrix);

		// 通知自定义事件接口当前的放大状态
		if(mCustomMethod != null)
			mCustomMethod.customMethod(isBig);
	}

	/**
	 * 自定义事件接口，放大或缩小后回调
	 */
	public interface ICustomMethod {
		void customMethod(Boolean isBig);
	}
	
	@Override
	public void onClick(View v) {
		// 返回Activity
		finish();
		// finish() only schedules the close, so this call still runs on this activity.
		this.setDaVolume();
	}
}
