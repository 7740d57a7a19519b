/*
 * Loads images over HTTP off the main thread and keeps them in memory by app id. loadBitmap
 * answers from the cache at once or queues a download on a shared single-thread executor.
 * getBitmap fetches and decodes the image, and a success is posted to the main looper, where it is
 * cached and handed to the caller's ImageCallBack together with the target view.
 */
package com.gardevex.dakapowdesign.newedition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * 异步加载网络图片，加载过的图片保存在内存中
 */
public class AsyncBitmapLoader {
	//已加载的图片，按应用id保存
	private HashMap<Integer, Bitmap> imageCache = new HashMap<Integer, Bitmap>();
	//自己的下载线程，不占用AsyncTask的线程
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	//回到主线程显示图片
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 已有图片时直接返回；否则返回null，在后台下载，下载完成后在主线程回调
	 */
	public Bitmap loadBitmap(final int id, final ImageView imageView, final String url,
			final ImageCallBack callback) {
		// The key is the id, not the URL, so a new URL for an id that is already cached is never
		// fetched. Two calls for the same id made before the first download finishes both queue a
		// download.
		if (imageCache.containsKey(id)) {
			return imageCache.get(id);
		}
		// The executor is static, so all loader instances share one worker and downloads run one
		// at a time in queue order.
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// A failed or undecodable download calls back nothing and caches nothing, so the
				// next loadBitmap for that id tries again.
				if (bitmap != null) {
					handler.post(new Runnable() {
						public void run() {
							// The cache is written only here, on the main thread.
							imageCache.put(id, bitmap);
							callback.imageLoad(imageView, bitmap);
						}
					});
				}
			}
		});
		return null;
	}

	//从网络获取图片
	private Bitmap getBitmap(String url) {
		try {
			// The client allows 15 s to connect and 16 s to read. A status other than 200 gives
			// null, and so does a body that BitmapFactory cannot decode.
			HttpResponse response = MyHttpClient.getHttpClient(15000, 16000).execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = response.getEntity().getContent();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 图片加载完成的回调
	 */
	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}
}
