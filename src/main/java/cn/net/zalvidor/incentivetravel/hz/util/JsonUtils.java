/*
 * Loads the bundled temejson.json asset, decodes it as UTF-8 and maps it with fastjson onto a
 * Teams object. It returns null if the asset cannot be read or parses to nothing.
 */
package cn.net.zalvidor.incentivetravel.hz.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import cn.net.zalvidor.incentivetravel.hz.entity.Teams;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;

public class JsonUtils {
	@SuppressLint("NewApi")
	public static Teams getTeams(Context context){
		 try {
			    //获取assets资源管理器
			    AssetManager assetManager = context.getAssets();
			    //通过管理器打开文件并读取
			    InputStream is = assetManager.open("temejson.json");
			    // The whole file is read into one buffer sized by available() before decoding.
			    byte[] buffer = new byte[is.available()];
				is.read(buffer);
				String json = new String(buffer, "utf-8");
				Teams teams = JSON.parseObject(json, Teams.class);
				is.close();
				if (teams != null) {
					return teams;
				}
			   
			} catch (IOException e) {
			    e.printStackTrace();
			}
		return null;
	}
}
