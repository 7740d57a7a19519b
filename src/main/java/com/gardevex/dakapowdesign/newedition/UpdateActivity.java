/*
 * Checks the server for a newer app version and offers the download. onCheck fetches the version
 * JSON on a new thread, then posts the text, or null, to the main thread for showResult.
 * showResult compares the server's versionCode with the installed one and either opens showDialog
 * or, in type 1, reports the outcome by toast; type 0 stays silent unless an update exists. The
 * context must be an Activity, because showDialog casts it.
 */
package com.gardevex.dakapowdesign.newedition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * app升级检查：向服务器获取最新版本，比当前版本新时提示更新
 */
public class UpdateActivity {
	private Context context;
	//0：启动时静默检查，1：用户在设置中检查
	private int type;
	//回到主线程显示结果
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateActivity(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	//在后台线程请求服务器的版本信息
	public void onCheck() {
		new Thread(new Runnable() {
			public void run() {
				String receive = null;
				try {
					// When the device is offline no request is made and receive stays null, which
					// showResult treats as a failure.
					if (NetworkDetector.detect(context)) {
						// The path is appended directly, so the slash between host and path must
						// come from Config.HOST.
						HttpGet httpGet = new HttpGet(Config.HOST + "dysj/android/sys/index.php/Index/getVersion");
						// The request allows 2 s to connect and 3 s to read.
						HttpResponse response = MyHttpClient.getHttpClient(2000, 3000).execute(httpGet);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							receive = EntityUtils.toString(response.getEntity());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = receive;
				handler.post(new Runnable() {
					public void run() {
						showResult(result);
					}
				});
			}
		}).start();
	}

	//比较版本号并提示
	private void showResult(String receive) {
		try {
			// A null or non-JSON reply throws here and falls to the catch. A reply lacking
			// versionCode, versionName or downurl does the same.
			JSONObject json = new JSONObject(receive);
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			// Only a strictly greater server versionCode prompts; an equal code counts as up to
			// date, so server 12 against installed 12 shows the toast.
			if (json.getInt("versionCode") > versionCode) {
				showDialog(json.getString("versionName"), json.getString("downurl"));
			} else if (type == 1) {
				Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// 没有网络或服务器没有返回版本信息
			if (type == 1) {
				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	//发现新版本的对话框
	private void showDialog(String versionName, final String downurl) {
		// The check can finish after the user has left the screen, and in that case no dialog is
		// shown on the finishing Activity's window.
		if (((Activity) context).isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("最新版本：" + versionName)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downurl)));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
