/*
 * Application subclass that, when the process starts, builds the DbHelper, opens its writable
 * database and keeps both, with the application context, in static fields so any class can reach
 * them through the static getters.
 */
package cn.net.zalvidor.incentivetravel.hz.base;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.net.zalvidor.incentivetravel.hz.base.db.DbFieldsDefine;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;

public class BaseApplication extends Application {
	
	public static final String TAG = "BaseApplication";
	private static Context mContext;
	private static DbHelper mHelper;
	private static SQLiteDatabase mDatabase;
	
	@Override
	public void onCreate() {
		
		mContext = getApplicationContext();
		mHelper = new DbHelper(mContext, DbFieldsDefine.DB_NAME, null, DbFieldsDefine.DB_VERSION);
		mDatabase = mHelper.getWritableDatabase();
		
		super.onCreate();
	}
	
	/**
	 * Returns null until onCreate has run, as do the other two getters.
	 */
	public static Context getContext() {
		return mContext;
	}
	
	public static SQLiteDatabase getDatabase() {
		return mDatabase;
	}
	
	public static DbHelper getDbHelper() {
		return mHelper;
	}
}
