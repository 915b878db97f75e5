package cn.net.zalvidor.incentivetravel.hz.util;

import android.util.Log;

import cn.net.zalvidor.incentivetravel.hz.base.Constants;

/**
 * Logs through android.util.Log only while Constants.isDebug is set. A null message is logged as
 * "null".
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		if (Constants.isDebug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (Constants.isDebug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (Constants.isDebug)
			Log.e(tag, String.valueOf(msg));
	}

	public static void printStackTrace(Throwable e) {
		if (Constants.isDebug)
			e.printStackTrace();
	}
}
