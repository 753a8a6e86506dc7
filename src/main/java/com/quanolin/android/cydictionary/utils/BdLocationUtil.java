package com.quanolin.android.cydictionary.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quanolin.android.cydictionary.GlobalParams;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：从系统定位服务取得位置，记入 GlobalParams，并向服务器报告
 */
public class BdLocationUtil implements LocationListener {
	private static final String TAG = "定位";
	private Context context;
	private LocationManager lm;

	private BdLocationUtil(Context context) {
		this.context = context.getApplicationContext();
		this.lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static BdLocationUtil getNewInstance(Context context) {
		return new BdLocationUtil(context);
	}

	/** 启动定位，取得第一个位置后即停止 */
	public void startLocationServer() {
		try {
			for (String provider : lm.getProviders(true)) {
				if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
					lm.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
				}
			}
		} catch (SecurityException e) {
			Log.v(TAG, e.toString());
		}
	}

	@Override
	public void onLocationChanged(final Location location) {
		lm.removeUpdates(this);
		GlobalParams.LOCATION_LONGITUDE = location.getLongitude();
		GlobalParams.LOCATION_LATITUDE = location.getLatitude();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String town = null;
				try {
					List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(
							location.getLatitude(), location.getLongitude(), 1);
					if (list != null && list.size() > 0) {
						Address a = list.get(0);
						GlobalParams.LOCATION_COUNTRY = a.getCountryName();
						GlobalParams.LOCATION_PROVINCE = a.getAdminArea();
						GlobalParams.LOCATION_CITY = a.getLocality();
						GlobalParams.LOCATION_ADDRESS = a.getAddressLine(0);
						town = a.getSubLocality();
					}
				} catch (IOException e) {
					Log.v(TAG, e.toString());
				}
				new HttpUtils().submitLogin(deviceId(), phone(), GlobalParams.LOGIN_SUSER_NAME,
						GlobalParams.LOCATION_COUNTRY, GlobalParams.LOCATION_PROVINCE,
						GlobalParams.LOCATION_CITY, town, GlobalParams.LOCATION_LONGITUDE,
						GlobalParams.LOCATION_LATITUDE);
			}
		}).start();
	}

	private String deviceId() {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			Log.v(TAG, e.toString());
		}
		return id != null ? id : Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	private String phone() {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
