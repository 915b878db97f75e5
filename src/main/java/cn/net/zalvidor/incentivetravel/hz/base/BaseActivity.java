package cn.net.zalvidor.incentivetravel.hz.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

/**
 * The screens' base: measures the display in onCreate, so subclasses can use screenWidth and
 * screenHeight (pixels) once super.onCreate has returned.
 */
public class BaseActivity extends FragmentActivity {

	protected int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public int getScreenWidth() {
		return screenWidth;
	}
}
