/*
 * Builds a fresh Apache HttpClient on every call, with the given connect and socket-read timeouts
 * in milliseconds. Each caller picks its own values, such as 2000/3000 for the version check and
 * 15000/16000 for images.
 */
package com.gardevex.dakapowdesign.newedition;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 带超时设置的网络请求客户端
 */
public class MyHttpClient {

	//connectionTimeout连接超时，soTimeout读取超时，单位毫秒
	public static HttpClient getHttpClient(int connectionTimeout, int soTimeout) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, soTimeout);
		return new DefaultHttpClient(params);
	}
}
