/*
 * Reads a model class's JSON root key by calling its public getRoot through reflection on a fresh
 * instance.
 */
package cn.net.zalvidor.incentivetravel.hz.base;

import java.lang.reflect.Method;

import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

public class InterfaceConstants {
	public final static String ROOT = "root";
	private final static String TAG = "InterfaceConstants";
	
	public static <T> String getJsonRoot(Class<T> clz){
		String result = null;
		Method method;
		try {
			method = clz.getMethod("getRoot");
			// Needs a public no-argument constructor; any failure is logged and null is returned.
			result = (String) method.invoke(clz.newInstance());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
		return result;
	}
}
