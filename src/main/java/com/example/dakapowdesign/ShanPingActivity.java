/*
 * Shows a full-screen splash, optionally with a remote image, then moves on to MainActivity.
 * onCreate copies a bundled cache database so the advert table is available, and onStart runs a
 * 3-second animation. When the animation starts, offline runs read the stored image URL and load
 * the image from the external-storage cache; online runs start a background thread that asks the
 * server for the current image URL, updates the table if the URL changed, and loads or downloads
 * that image. The volatile bitmap and loadimgok fields carry the result to the main-thread
 * handler, which at animation end either shows the image for two more seconds or goes straight on.
 */
package com.example.dakapowdesign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.gardevex.dakapowdesign.bean.Advert;
import com.gardevex.dakapowdesign.newedition.MyHttpClient;
import com.gardevex.dakapowdesign.newedition.NetworkDetector;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @Description:启动界面
 * 
 * 
 */
public class ShanPingActivity extends Activity {

	// 动画结束的消息
	private static final int TIME_LIMIT = 1;
	// 定时跳转
	private static final int TIME_OUT = 2;
	// logo图片显示到组件上
	ImageView logo = null;
	// 缓动
	AlphaAnimation alphaAnimation = null;
	// 数据库操作
	private SQLiteDatabase database;
	// 数据库文件的完整路径
	public String DATABASEFN;
	/**
	 * Written by background threads and read by the handler on the main thread, hence volatile;
	 * both this flag and bitmap must be set for the image to be shown.
	 */
	private volatile boolean loadimgok = false;
	volatile Bitmap bitmap;
	// 数据库地址
	@SuppressLint("SdCardPath")
	private String databasepath = "/data/data/com.example.dakapowdesign/databases/";
	private String databasefn = "pow.db";
	// 输入输出流
	InputStream is;
	FileOutputStream out;
	/**
	 * Created on the main thread, so messages sent from the timer and download threads are handled
	 * on the main thread, where views can be touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 动画结束
			if (msg.what == TIME_LIMIT) {
				// 如果有缓存图片或者获取到保存到内存的图片
				if (loadimgok && bitmap != null) {
					// 得到bitmap
					@SuppressWarnings("deprecation")
					Drawable bgDrawble = new BitmapDrawable(getResources(),
							bitmap);
					// 设置背景
					logo.setBackgroundDrawable(bgDrawble);
					// 定时器设置时间两秒后跳转到主界面
					timer(2000);
				} else {
					// 没有图片直接跳转主界面
					Intent intent = new Intent();
					intent.setClass(ShanPingActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
			// 定时器时间结束直接跳转到主界面
			if (msg.what == TIME_OUT) {

				Intent intent = new Intent();
				intent.setClass(ShanPingActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置界面全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.shanping_logo);
		// Must run before onStart, because getUrl, deleteUrl and insertUrl open the database at
		// the DATABASEFN path that this call assigns.
		copeDatabase();
	}

	protected void onStart() {
		super.onStart();
		logo = (ImageView) findViewById(R.id.logo);
		// Alpha stays at 1 from start to end, so the animation changes nothing visible; it serves
		// as a 3000 ms delay whose start and end drive the loading and the handoff.
		alphaAnimation = new AlphaAnimation(1, 1);
		alphaAnimation.setDuration(3000);
		logo.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

				// 动画开始且没有网络
				if (!(ShanPingActivity.this.testNetWork())) {
					// 获取图片地址
					Advert advert = getUrl();
					//有图片地址且地址不为空
					if ((advert.getAdvert_imgurl() != null)
							&& !(advert.getAdvert_imgurl().equals(""))) {
						// 获取图片bitmap
						bitmap = getLocalBitMap(advert.getAdvert_imgurl());
					}
				}
				//如果有网络
				else
				{
					//调用更新图片方法，图片下载到sd卡,bitamp保存到内存
					loadImg();
				}

			}

			public void onAnimationRepeat(Animation animation) {

			}

			// Posts TIME_LIMIT so the decision on showing the image runs through the handler on
			// the main thread.
			public void onAnimationEnd(Animation animation) {
				//获取消息
				Message msg = ShanPingActivity.this.handler
						.obtainMessage(TIME_LIMIT);
				//发送消息
				msg.sendToTarget();

			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// 友盟统计
	public void onResume()
	{
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	// 友盟统计
	public void onPause()
	{
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	// 倒计时线程，时间到导入主界面
	private void timer(final int time) {
		// Sleeps off the main thread; even if interrupted, it still posts TIME_OUT, so the move to
		// MainActivity happens either way.
		Thread splashTimer = new Thread() {
			public void run() {
				try {
					sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 通知handler，进入主界面
				Message msg = handler.obtainMessage(TIME_OUT);
				msg.sendToTarget();
			}
		};
		splashTimer.start();
	}

	// 从网络获取bitmap并保存到sd卡和内存中
	@SuppressLint("SdCardPath")
	private Bitmap getBitMap(String url) {
		// 本地加载的是网络图片，创建bitmap
		Bitmap bitmap = null;
		// 创建网络访问请求
		HttpGet httpRequest = new HttpGet(url);

		HttpClient httpclient = MyHttpClient.getHttpClient(2000, 3000);
		try {
			// 发出请求
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 检验是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 接受响应
				HttpEntity httpEntity = httpResponse.getEntity();
				// 读取数据到输入流
				InputStream is = httpEntity.getContent();
				// 得到图片
				bitmap = BitmapFactory.decodeStream(is);
				// 如果图片不为空
				if (bitmap != null) {
					// A decoded image is also written as a full-quality PNG into the cache folder,
					// named after the last path segment of the URL, so getLocalBitMap can find it
					// next time.
					File dir = new File("/mnt/sdcard/DAKAPowDesign/");
					// 检查文件夹
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// 截取图片名字
					String bitmapName = url.substring(url.lastIndexOf("/") + 1);
					// 创建文件对象
					File bitmapFile = new File("/mnt/sdcard/DAKAPowDesign/"
							+ bitmapName);

					if (!bitmapFile.exists()) {
						try {
							// 创建文件
							bitmapFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// 得到输出流
					FileOutputStream fos = new FileOutputStream(bitmapFile);
					if (fos != null) {
						// 进行输出
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					}
					// 关闭输出
					fos.close();
				}
				// Set on any 200 response, even when decoding returned null; the handler also
				// checks bitmap, so a null image is never shown.
				loadimgok = true;

				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回bitmap，可能为null
		return bitmap;
	}

	// 请求服务器获取logo
	private void loadImg() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				// 请求服务器路径
				String url = "http://www.splashserver.example/dysj/android/sys/index.php/Index/getLoadingImg";
				HttpGet httpRequest = new HttpGet(url);
				// 处理网络超时
				HttpClient httpclient = MyHttpClient.getHttpClient(2000, 3000);
				try {

					HttpResponse httpResponse = httpclient.execute(httpRequest);
					// On success the body is read as text. The literal "null" means no image;
					// otherwise the text is a path appended to the fixed server base to form the
					// image URL. If that URL differs from the stored one, all advert rows are
					// deleted and one row with the new URL is inserted before the image is loaded.
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						HttpEntity httpEntity = httpResponse.getEntity();
						// 从server获取图片地址
						String receive = EntityUtils.toString(httpEntity);
							//判断地址为空
						if (!("null".equals(receive) || receive == null)) {
								//地址服务器地址+server传回地址
							String imgUrl = "http://www.splashserver.example/dysj/android/sys"
									+ receive;
							//从数据库获取地址保存到advert对象
							Advert advert = getUrl();
							// 根据保存bitmap的名字和新得到的图片地址比较
							if (imgUrl.equals(advert.getAdvert_imgurl())) {
								// 相同的话，获取本地bitmap
								bitmap = getLocalBitMap(advert
										.getAdvert_imgurl());
							} else {
								// 如果不相同的话，创建新的地址Advert对象
								Advert newadv = new Advert();
								// 设置图片地址值
								newadv.setAdvert_imgurl(imgUrl);
								//清除数据库数据
								deleteUrl();
								//插入新的地址到数据库
								insertUrl(newadv);
								//从本地或网络获取图片保存到bitmap
								bitmap = getLocalBitMap(imgUrl);

							}

						}
					}
				} catch (ClientProtocolException e) {
					// A ClientProtocolException is logged under the tag "get"; any other failure
					// is printed. In both cases bitmap keeps its earlier value.
					Log.i("get", "网络请求超时");
					e.getStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Runs on its own thread, so onAnimationStart returns at once and the result reaches the
		// handler only through the bitmap and loadimgok fields.
		thread.start();
	}

	// 获取本地的bitmap
	@SuppressLint("SdCardPath")
	public Bitmap getLocalBitMap(String imageURL) {

		// 获取文件名字
		String bitmapName = imageURL.substring(imageURL.lastIndexOf("/") + 1);
		// 缓存路径
		File cacheDir = new File("/mnt/sdcard/DAKAPowDesign/");
		// 保存bitmap
		Bitmap bitmap = null;
		// 得到所有文件的数组
		File[] cacheFiles = cacheDir.listFiles();
		// 先比较名字，相等就加载
		int i = 0;
		// listFiles() returns null when the folder does not exist, which skips straight to the
		// download check. The file name is the text after the last '/'; for example,
		// ".../img/logo.png" gives "logo.png", and a URL with no '/' uses the whole string.
		if (null != cacheFiles) {
			for (; i < cacheFiles.length; i++) {
				if (bitmapName.equals(cacheFiles[i].getName())) {
					break;
				}
			}
			// i stays below the array length only when a name matched; loadimgok is set even if
			// decoding that file fails.
			if (i < cacheFiles.length) {
				// 如果迭代数小于文件数组长度获取图片
				bitmap = BitmapFactory.decodeFile("/mnt/sdcard/DAKAPowDesign/"
						+ bitmapName);
				loadimgok = true;
			}
		}
		// 检查bitmap是否为空，为空的话检测网络
		if (bitmap == null && testNetWork()) {
			// Falls back to downloading only when the cache gave nothing and the network is up;
			// the result may still be null.
			bitmap = getBitMap(imageURL);
		}
		return bitmap;

	}

	// 获取图片地址
	public Advert getUrl() {
		// 数据库对象
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		// 开始事务
		database.beginTransaction();
		// 保存图片地址对象
		Advert advert = new Advert();
		// 要执行的sql
		String sql = "select * from advert";
		// 执行查询
		Cursor c = database.rawQuery(sql, null);
		// 设置事务成功
		database.setTransactionSuccessful();
		// 结束事务
		database.endTransaction();
		// With several rows, each one overwrites the fields, so the last row read wins; with no
		// rows, the Advert is returned as constructed.
		if (c != null) {
			// 得到cursor数量
			int count = c.getCount();
			// 取出图片地址
			if (count > 0) {
				while (c.moveToNext()) {
					advert.setAdvert_imgurl(c.getString(c
							.getColumnIndex("advert_imgurl")));
					advert.setAdvert_url(c.getString(c
							.getColumnIndex("advert_url")));
				}
			}
		}
		c.close();
		database.close();
		return advert;
	}

	// 删除图片地址
	public void deleteUrl() {
		// 数据库对象
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		// 开始事务
		database.beginTransaction();
		// sql语句
		String sql = "delete from advert";
		// 执行删除sql
		database.execSQL(sql);
		// 设置提交
		database.setTransactionSuccessful();
		// 关闭事务
		database.endTransaction();
		// Clears every row, so after the following insertUrl in loadImg the table holds only the
		// newest image URL.
		database.close();

	}

	// 插入图片地址
	public void insertUrl(Advert adv) {
		// 数据库对象
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		// 开始事务
		database.beginTransaction();
		// sql语句
		String sql = "insert into advert(advert_imgurl,advert_url) values(?,?)";
		// 执行插入语句
		database.execSQL(sql, new Object[] { adv.getAdvert_imgurl(),
				adv.getAdvert_url() });
		// 提交
		database.setTransactionSuccessful();
		// 关闭事务
		database.endTransaction();
		database.close();

	}

	// 创建数据库文件的操作
	public void copeDatabase() {
		try {
			//得到当前应用的数据库地址
			DATABASEFN = databasepath + databasefn;
			File dir = new File(databasepath);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// The file is copied only when missing, so the stored advert row survives between
			// launches.
			if (!(new File(DATABASEFN).exists())) {
				is = this.getResources().openRawResource(R.raw.appcache);
				out = new FileOutputStream(DATABASEFN);
				byte b[] = new byte[8132];
				while (true) {
					int read = is.read(b);
					if (read == -1)
						break;
					out.write(b, 0, read);
				}
				out.close();
				is.close();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	// 检查网络
	private boolean testNetWork() {
		// Both image paths branch on this result, which is read once when the animation starts and
		// again inside getLocalBitMap.
		return NetworkDetector.detect(this);

	}

}
