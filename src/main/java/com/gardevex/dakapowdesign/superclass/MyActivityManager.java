/*
 * Keeps two lists of activities behind a lazily created singleton, so groups of screens can be
 * finished together. addActivity and exit work on the first list, and addPlayActivity and exit2
 * work on the second.
 */
package com.gardevex.dakapowdesign.superclass;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * 
* @Description:退出app清空当前activity
 */
public class MyActivityManager extends Application {

	private List<Activity> activitylist = new LinkedList<Activity>();
    private List<Activity> activitylist2 = new LinkedList<Activity>();

	private static MyActivityManager instance;

	private MyActivityManager() {
	}

	public static MyActivityManager getInstance() {
		if (null == instance) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到容器中
	 * 
	 * @param pActivity
	 *            Activity
	 */
	public void addActivity(Activity pActivity) {
		this.activitylist.add(pActivity);
	}
	//关闭的activity移出容器
	public void removeActivity(Activity pActivity) {
		// Removes only from the first list; the second list has no single-entry removal.
		this.activitylist.remove(pActivity);
	}
    public void addPlayActivity(Activity pActivity){
    	this.activitylist2.add(pActivity);
    }

	/**
	 * 关闭并移除容器中所有的activity
	 */
	public void exit() {
		if (null != activitylist) {
			for (int i = 0; i < activitylist.size(); i++) {
				Activity activity = activitylist.get(i);
				if (null != activity && !activity.isFinishing()) {
					activity.finish();
				}
				// Every entry is removed whatever its state. Removing index i and then stepping i
				// back keeps the loop reading index 0, so three entries, for example, take three
				// passes and the list ends empty.
				activitylist.remove(i);
				i--;
			}
		}
	}
	public void exit2() {
		if (null != activitylist2) {
			for (int i = 0; i < activitylist2.size(); i++) {
				Activity activity = activitylist2.get(i);
				if (null != activity && !activity.isFinishing()) {
					activity.finish();
				}
				activitylist2.remove(i);
				i--;
			}
		}
	}
}
