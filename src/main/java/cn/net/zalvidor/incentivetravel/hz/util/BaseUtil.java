/*
 * Static helpers for the UI layer. One gathers memory, storage, build, app version and screen
 * facts into a string map. Another colours keywords in a string, one tests strings for emptiness,
 * and one formats epoch milliseconds as a dotted date; setWordColor relies on isEmpty.
 */
package cn.net.zalvidor.incentivetravel.hz.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 配置类(帮助)
 */
@SuppressLint("NewApi")
public class BaseUtil{
	
	//获取系统信息
	public static Map<String, String> getSystemInfo(Context context,WindowManager wmManager) throws PackageManager.NameNotFoundException{
		// Every value is stored as a String, and the storage keys are added only when
		// getExternalStorageDirectory returns a path.
		Map<String, String> map = new HashMap<String, String>();
		 ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);   
		 ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();   
		 manager.getMemoryInfo(info);  
		 // availMem is the free RAM in bytes as reported by ActivityManager.
		 long memSize = info.availMem;
		 map.put("surplusram", String.valueOf(memSize));
		 File path = Environment.getExternalStorageDirectory();
		 if(path != null){
				// 取得sdcard文件路径
			  StatFs statFs = new StatFs(path.getPath());
			  // 获取BLOCK数量
			  int blockCount = statFs.getBlockCount();
			  // 获取block的SIZE
			  int blockSize = statFs.getBlockSize();
			  // 空闲的Block的数量
			  int availableBlocks = statFs.getAvailableBlocks();
			  // The size products are computed as long because blockCount times blockSize can
			  // exceed the int range: 2,000,000 blocks of 4096 bytes is 8,192,000,000. Formatter
			  // then turns each byte count into readable text.
			  map.put("sdcardpath", path.getPath());
			  map.put("blockCount", String.valueOf(blockCount));
			  map.put("blockSize", String.valueOf(blockSize));
			  //存储卡总容量                                                         
			  String totalSize=Formatter.formatFileSize( context.getApplicationContext(), (long) blockCount*blockSize);
			  map.put("totalSize", totalSize);
			  //存储卡剩余容量
			  String availableSize=Formatter.formatFileSize( context.getApplicationContext(), (long) blockSize*availableBlocks); 
			  map.put("availableSize", availableSize);

		 }
		 String mobilemodel = Build.MODEL;
		 String sdkModel = String.valueOf(Build.VERSION.SDK_INT);  
		 String sysModel = Build.VERSION.RELEASE;
		 PackageManager packageManager = context.getPackageManager();   
		 // getPackageInfo throws NameNotFoundException, which passes to the caller, if this
		 // package name is not installed.
		 PackageInfo packInfo = packageManager.getPackageInfo("cn.net.zalvidor.incentivetravel.hz", 0);  
		 String versionName = packInfo.versionName;
		 map.put("mobilemodel", mobilemodel);
		 map.put("sdkModel", sdkModel);
		 map.put("sysModel", sysModel);
		 map.put("versionName", versionName);
		 DisplayMetrics dm = new DisplayMetrics();
		 // Width and height are the default display's metrics in pixels.
		 wmManager.getDefaultDisplay().getMetrics(dm);
		 //手机宽度
		 int width=dm.widthPixels;
		 //手机高度                                                                                        
		 int height=dm.heightPixels;
		 map.put("width", String.valueOf(width));
		 map.put("height", String.valueOf(height));
		 return map;
	}

	
	/**
	 * 设置关键字颜色
	 * @param orgin	原始字符串
	 * @param param	关键字(数组形式)
	 * @param color	文字颜色
	 * @return
	 */
	public static SpannableStringBuilder setWordColor(String orgin,
			String[] param,int color) {
		// Returns null for a null or empty text, or a null keyword array.
		if (isEmpty(orgin) || param == null)
			return null;
		SpannableStringBuilder builder = new SpannableStringBuilder(orgin);
		int index = 0, length;
		ForegroundColorSpan span;
		for (String temp : param) {
			// Only the first occurrence of each keyword is coloured: in "ab ab" with keyword "ab",
			// only positions 0 to 2 get the span, and keywords not found are skipped.
			index = orgin.indexOf(temp);
			if (index < 0)
				continue;

			length = temp.length();
			int start=index;
			int end = index + length;

			span = new ForegroundColorSpan(color);
			// With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the span's end takes the
			// colour, while text inserted at its start does not.
			builder.setSpan(span, start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		}
		return builder;
	}
	
	//检查输入是否为空
		public static boolean isEmpty(String temp) {
			return temp == null || "".equals(temp);
		}
		/**
		 * 将毫秒数转化为日期
		 * 
		 * @param date
		 * @return
		 */
		public static String formatDate(long date) {
			// The value is formatted in the device's default time zone with the yyyy.MM.dd
			// pattern, using a new formatter on each call.
			Date currentDate = new Date(date);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy.MM.dd", Locale.CHINA);
			return dateFormat.format(currentDate);
		}
	
}
