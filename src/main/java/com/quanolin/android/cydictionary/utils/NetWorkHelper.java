package com.quanolin.android.cydictionary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络访问工具类：GET、表单POST和文件下载，都经 HttpURLConnection，
 * 所以系统的代理设置对每个请求都有效。
 */
public class NetWorkHelper {
	private static final String TAG = "NetWorkHelper";
	private static final int TIMEOUT = 15000;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** GET 请求，返回UTF-8文本，失败返回null */
	public static String getNetWorkText(String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			return readText(conn);
		} catch (IOException e) {
			Log.v(TAG, url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 表单POST（UTF-8），返回文本，失败返回null */
	public static String downloadTextByPost(String url, Map<String, Object> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> p : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=');
				if (p.getValue() != null) {
					form.append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
				}
			}
			byte[] body = form.toString().getBytes("UTF-8");
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return readText(conn);
		} catch (IOException e) {
			Log.v(TAG, url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 下载url到path（目录不存在时创建），返回是否成功 */
	public static boolean downLoad(String url, String path) {
		HttpURLConnection conn = null;
		File file = new File(path);
		try {
			conn = open(url);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.v(TAG, url + " " + e);
			file.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 下载 host+source 保存为 dir+source */
	public static boolean downLoadPicture(String host, String source, String dir) {
		return downLoad(host + source, dir + source);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String readText(HttpURLConnection conn) throws IOException {
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
