/*
 * Stand-in for FreeRDP's Android library class com.freerdp.freerdpcore.utils.Log,
 * which no registry serves: only d(), handing on to android.util.Log.
 */
package com.freerdp.freerdpcore.utils;

public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
