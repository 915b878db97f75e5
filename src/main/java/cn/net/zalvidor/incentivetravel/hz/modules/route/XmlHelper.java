/*
 * Wraps SharedPreferences in two ways. The instance methods use the "harble" file and keep exactly
 * one pair, stored under the fixed names "key" and "value". The static methods store any string
 * key in the file named by Constants.FILE_NAME, and before saving they make sure the
 * Constants.FILE_ROOT directory exists.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.net.zalvidor.incentivetravel.hz.base.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class XmlHelper {
	private Context context;
	public XmlHelper(Context context){
		this.context = context;
	}
	
	/**
	 * 将key/value的值保存到preferences中
	 */
	public void save(String key, Integer value) throws Exception{
		// Both the name and the value go under fixed entries, so a second save replaces the first
		// pair instead of adding to it.
		SharedPreferences preference = context.getSharedPreferences("harble", Context.MODE_PRIVATE);
		Editor editor = preference.edit();
		editor.putString("key", key);
		editor.putInt("value", value);
		editor.commit();
	}
	
	/**
	 * 获取key/value
	 */
	public Map<String, String> getPreferences(){
		Map<String, String> maps = new HashMap<String, String>();
		SharedPreferences preference = context.getSharedPreferences("harble", Context.MODE_PRIVATE);
		maps.put("key", preference.getString("key", ""));
		// With nothing saved yet, the map holds "" for "key" and "0" for "value".
		maps.put("value", String.valueOf(preference.getInt("value", 0))); 
		return maps;
	}
	
	//判断是否存在该文件
	public static boolean isFileExited(String FILE){
		File file = new File(FILE);
		if (!file.exists()) {
			file.mkdir();
			return false;
		}
		return true;
	}
	
	//将数据保存在SharedPreferences
	public static void saveInSharedPreferences(String key, String value, Activity activity){
		// The boolean result is ignored; the call is made only so the directory gets created.
		XmlHelper.isFileExited(Constants.FILE_ROOT);
		SharedPreferences sp = activity.getSharedPreferences(Constants.FILE_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	//从SharedPreferences中获取数据
	public static String getFromSharedPreferences(String key, Activity activity){
		SharedPreferences sp = activity.getSharedPreferences(Constants.FILE_NAME, Context.MODE_PRIVATE);
		// A missing key yields the four-letter text "null", not a null reference, so callers must
		// compare against that string.
		String value = sp.getString(key, "null");
		return value;
	}	
}
