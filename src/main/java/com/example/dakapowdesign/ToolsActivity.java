/*
 * Shows a list of recommended apps, backed by a local SQLite cache that is seeded from a raw
 * resource. On creation, copeDatabase copies the bundled database into place if it is missing.
 * readDatabase then loads its rows, or Data.getapplist() when the table is empty, and the adapter
 * shows them at once. If the network is available, LoadAppFromNet fetches a JSON array in the
 * background, rewrites the appcache table and posts the parsed list to handler, which swaps it
 * into the adapter and resizes the list. Tapping a row opens its download URL, and the buttons
 * navigate back, exit everything or open ShowMoreActivity.
 */
package com.example.dakapowdesign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakapowdesign.adapter.AppListAdapter;
import com.gardevex.dakapowdesign.bean.RecomdApp;
import com.gardevex.dakapowdesign.data.Data;
import com.gardevex.dakapowdesign.newedition.MyHttpClient;
import com.gardevex.dakapowdesign.newedition.NetworkDetector;
import com.gardevex.dakapowdesign.superclass.MyActivityManager;
import com.gardevex.dakapowdesign.superclass.SuperclassActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *    处理 Tools 界面
 */
public class ToolsActivity extends SuperclassActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	private Button tools_return_bt;
	private Button tools_home_bt;

	private ListView tools_list_lv;
	private LinearLayout tools_list_ly;
	private TextView tools_twotitle_tv;

	private RelativeLayout tools_set_relay;

	/**
	 * Shared by init, which creates it, and handler, which replaces its data after the network
	 * load.
	 */
	AppListAdapter adapter;

	/**
	 * Starts empty and is replaced wholesale by readDatabase before the adapter is built.
	 */
	private List<RecomdApp> resultList = new ArrayList<RecomdApp>();

	/**
	 * Reused by every database helper; each call opens a fresh connection and closes it, so
	 * nothing stays open between calls.
	 */
	private SQLiteDatabase database;

	@SuppressLint("SdCardPath")
	private String databasepath = "/data/data/com.example.dakapowdesign/databases/";
	private String databasefn = "pow.db";
	/**
	 * Full file path, assigned only in copeDatabase; every database helper depends on it being set
	 * first.
	 */
	public String DATABASEFN;

	/**
	 * Used only by copeDatabase while copying the bundled database.
	 */
	InputStream is;
	FileOutputStream out;

	LoadAppFromNet loadAppFromNet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		// Registers the activity so that MyActivityManager.exit(), used by the home button,
		// includes it.
		MyActivityManager.getInstance().addActivity(this);
		init();
	}

	private void init() {

		tools_return_bt = (Button) findViewById(R.id.tools_return_bt);
		tools_home_bt = (Button) findViewById(R.id.tools_home_bt);
		tools_twotitle_tv = (TextView) findViewById(R.id.tools_twotitle_tv);
		tools_set_relay = (RelativeLayout) findViewById(R.id.tools_set_relay);
		tools_list_lv = (ListView) findViewById(R.id.tools_list_lv);
		tools_list_ly = (LinearLayout) findViewById(R.id.tools_list_ly);

		tools_twotitle_tv.getPaint().setFakeBoldText(true); // 粗体

		// Must run before readDatabase, because it is what sets DATABASEFN.
		copeDatabase();
		readDatabase();

		if (testNetWork()) {
			loadAppFromNet = new LoadAppFromNet(this, handler);
			loadAppFromNet.execute("");
		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}

		// Shows cached or default data immediately; any network result arrives later through
		// handler.
		adapter = new AppListAdapter(this, resultList);
		tools_list_lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		tools_return_bt.setOnClickListener(this);
		tools_home_bt.setOnClickListener(this);
		tools_set_relay.setOnClickListener(this);

		tools_list_lv.setOnItemClickListener(this);

		// Only measured after setAdapter, because the helper returns early when the adapter is
		// null.
		setListViewHeightBasedOnChildren(tools_list_lv);

	}

	/**
	 * Built in a field initializer, so it is bound to the thread that constructs the activity, and
	 * handleMessage runs there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The key "resultlist" must match the one used in doInBackground's finally block.
			adapter.appList = msg.getData().getParcelableArrayList("resultlist");
			adapter.notifyDataSetChanged();
			tools_list_lv.invalidate();
			// The row count may have changed, so the fixed height is recomputed.
			setListViewHeightBasedOnChildren(tools_list_lv);

		}
	};

	@Override
	public void onClick(View v) {
		// Each branch calls setDaVolume after starting its navigation.
		switch (v.getId()) {
		case R.id.tools_return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.tools_home_bt:
			MyActivityManager.getInstance().exit();
			setDaVolume();
			break;
		case R.id.tools_set_relay: {
			Intent intent = new Intent(ToolsActivity.this,
					ShowMoreActivity.class);
			Bundle bundle = new Bundle();
			// Passes static arrays from Data under keys that the receiving activity must read by
			// the same names.
			bundle.putIntArray("morelogo", Data.morelogo);
			bundle.putStringArray("more_list1", Data.more_list1);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			setDaVolume();
			break;
		}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The URL is taken from the row's view holder, so it is whatever the adapter bound to that
		// row.
		AppListAdapter.ViewHolder holder = (AppListAdapter.ViewHolder) view
				.getTag();
		String url = (String) holder.tooi_downurl.getText();
		Uri u = Uri.parse(url);
		// ACTION_VIEW lets the system choose which app opens the link.
		Intent it = new Intent(Intent.ACTION_VIEW, u);
		setDaVolume();
		startActivity(it);
	}

	/**
	 * Runs the fetch off the main thread and delivers results through the given handler rather
	 * than onPostExecute; its String result is always null.
	 */
	class LoadAppFromNet extends AsyncTask<String, Integer, String> {

		/**
		 * Collects parsed apps; it is sent to the handler only if it is non-empty.
		 */
		List<RecomdApp> list = new ArrayList<RecomdApp>();
		private Context context;

		private Handler handler;

		public LoadAppFromNet(Context context, Handler handler) {
			this.context = context;
			this.handler = handler;

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				HttpClient httpClient = MyHttpClient.getHttpClient(15000, 16000);
				String URL = "http://www.recommend-server.example/dysj/android/sys/index.php/Index/getRecommendApp";
				HttpGet httpGet = new HttpGet(URL);
				HttpResponse response = httpClient.execute(httpGet);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String receive = EntityUtils.toString(response.getEntity());
					// A literal "null" body means no data, so the cache is left untouched.
					if ("null".equals(receive)) {
						// 服务器没有返回数据
					} else {
						JSONArray jsonArray = new JSONArray(receive);
						if (jsonArray != null) {

							// Clears the cache before inserting, so the table mirrors the latest
							// response; if parsing throws midway, only rows inserted before the
							// failure remain.
							deleteApp();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject elemtObj = (JSONObject) jsonArray
										.opt(i);
								RecomdApp app = new RecomdApp();
								app.setId(elemtObj.getInt("id"));
								app.setName(elemtObj.getString("name"));
								// The server returns a relative icon path, which is prefixed with
								// the server base before being stored and shown.
								String imgUrl = "http://www.recommend-server.example/dysj/android/sys" + elemtObj.getString("icon");
								app.setImgUrl(imgUrl);

								app.setDownUrl(elemtObj.getString("downurl"));

								list.add(app);
								insertApp(app);
							}
						}
					}
				}
			} catch (UnknownHostException e) {
				// Toasts must be shown on the UI thread, not from doInBackground.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ToolsActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
								.show();
					}
				});

			} catch (InterruptedIOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ToolsActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
				});
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs even after an exception, so a partly parsed list is still delivered; an
				// empty list sends nothing and the cached list stays on screen.
				if (handler != null) {
					if (list.size() != 0) {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putParcelableArrayList("resultlist",
								(ArrayList<RecomdApp>) list);
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}

			}
			return null;
		}
	}

	private boolean testNetWork() {
		return NetworkDetector.detect(this);
	}

	protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽，高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}

	public void readDatabase() {
		resultList = getApp();
		// An empty cache falls back to the built-in list from Data.
		if (resultList.size() == 0) {
			resultList = Data.getapplist();
		}
	}

	public List<RecomdApp> getApp() {

		// Reads every appcache row and maps the id, name, icon and downurl columns into RecomdApp
		// objects; icon holds the full image URL written by insertApp.
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		database.beginTransaction();
		List<RecomdApp> roomList = new ArrayList<RecomdApp>();
		String sql = "select * from appcache";
		database.setTransactionSuccessful();
		database.endTransaction();
		Cursor c = database.rawQuery(sql, null);
		if (c != null) {
			int count = c.getCount();
			if (count > 0) {
				while (c.moveToNext()) {
					RecomdApp object = new RecomdApp();
					object.setId(c.getInt(c.getColumnIndex("id")));

					object.setName(c.getString(c.getColumnIndex("name")));
					object.setImgUrl(c.getString(c.getColumnIndex("icon")));
					object.setDownUrl(c.getString(c.getColumnIndex("downurl")));

					roomList.add(object);
				}
			}
		}
		c.close();
		database.close();
		return roomList;
	}

	public void deleteApp() {
		// Wraps the delete in its own transaction and connection.
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		database.beginTransaction();
		String sql = "delete from appcache";
		database.execSQL(sql);
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	public void insertApp(RecomdApp app) {
		// Opens a separate connection and transaction for each row, so a response with n apps
		// performs n open/commit/close cycles.
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		database.beginTransaction();
		String sql = "insert into appcache(id,name,icon,downurl) values(?,?,?,?)";
		database.execSQL(
				sql,
				new Object[] { app.getId(), app.getName(), app.getImgUrl(),
						app.getDownUrl() });
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	public void copeDatabase() {

		try {

			// Copies only when the file is absent, so a cache updated from the network survives
			// restarts.
			DATABASEFN = databasepath + databasefn;
			File dir = new File(databasepath);
			if (!dir.exists())
				dir.mkdir();
			File f = new File(DATABASEFN);
			if (!f.exists()) {
				is = getResources().openRawResource(R.raw.appcache);
				out = new FileOutputStream(DATABASEFN);
				byte[] buffer = new byte[8132];
				int count = 0;
				// Copies in buffer-sized chunks until read returns -1; count limits each write to
				// the bytes actually read.
				while ((count = is.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
				is.close();
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * 动态设置ListView的高度
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) { // 当参数是ListView的时候
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is inflated and measured unconstrained, and the heights are summed.
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: 3 rows of 100px with 2px dividers give 300 + 2*2 = 304px, enough to show every
		// row without internal scrolling.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符的高度
		listView.setLayoutParams(params); // 设置listView 的布局参数
	}

}
