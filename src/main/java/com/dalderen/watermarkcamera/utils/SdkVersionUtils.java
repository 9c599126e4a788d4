/*
 * Single stateless check of the device API level, read from Build.VERSION at each call.
 */
package com.dalderen.watermarkcamera.utils;

import android.os.Build;

public class SdkVersionUtils {
	/**
	 * 判断目前API是否高于等于Android Q（API 29）
	 * @return
	 */
	public static boolean checkedAndroid_Q() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}
}
