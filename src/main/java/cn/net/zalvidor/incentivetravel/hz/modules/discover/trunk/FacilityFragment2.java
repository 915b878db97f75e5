/*
 * Runs a repeating flip of eight logo images on one page. onStart measures the screen and builds a
 * single FacilityPageAnim with this fragment as its time listener. onResume binds the image views
 * and starts a five-second timer, and onPause cancels it. Each tick is passed through a Handler,
 * which starts the animation on all eight views. As the animation runs it reports progress to
 * interpolatedTime, which swaps every image once past halfway, alternating between two image sets.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.view.FacilityPageAnim;

import java.util.Timer;
import java.util.TimerTask;

public class FacilityFragment2 extends Fragment implements FacilityPageAnim.InterpolatedTimeListener {
	private static final String TAG = "FacilityFragment2";
	BaseActivity baseActivity;
	protected int screenWidth, screenHeight;

	@Override
	public void onResume() {
		super.onResume();
		initView();
		// A new Timer is needed on every resume because onPause cancels the old one. The first
		// tick comes 5000 ms after resume, then one every 5000 ms.
		timer = new Timer();
		timer.schedule(new Task(), 5000, 5000);
	}

	private ImageView img1, img2, img3, img4, img5, img6, img7, img8;

	private int type = 0;
	private Timer timer = null;
	private FacilityPageAnim anim;

	/**
	 * Looks the ids up in the host activity's whole view tree, not only this fragment's view, so
	 * each id must resolve to the right view there.
	 */
	private void initView() {
		Activity activity = getActivity();
		img1 = (ImageView) activity.findViewById(R.id.facility2_imgview1);
		img2 = (ImageView) activity.findViewById(R.id.facility2_imgview2);
		img3 = (ImageView) activity.findViewById(R.id.facility2_imgview3);
		img4 = (ImageView) activity.findViewById(R.id.facility2_imgview4);
		img5 = (ImageView) activity.findViewById(R.id.facility2_imgview5);
		img6 = (ImageView) activity.findViewById(R.id.facility2_imgview6);
		img7 = (ImageView) activity.findViewById(R.id.facility2_imgview7);
		img8 = (ImageView) activity.findViewById(R.id.facility2_imgview8);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_discover_facility2,
				container, false);
		return v;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Built before onResume starts the timer, so anim is already set when the first tick
		// reaches the handler. On a 1080x1920 screen the arguments are 1080/4 = 270 and 1920/6 =
		// 320.
		anim = new FacilityPageAnim(screenWidth / 4f, screenHeight / 6f);
		anim.setInterplotedTimeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// timer is null unless assigned, so the check keeps onPause from failing.
		if (timer != null) {
			timer.cancel();
		}
	}

	private boolean canChange;
	private static final int PHOTO_CHANGE = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PHOTO_CHANGE:
				// type is only ever 0 in this class, so every tick starts the animation.
				if (type == 0) {
					img1.startAnimation(anim);
					img3.startAnimation(anim);
					img6.startAnimation(anim);
					img8.startAnimation(anim);
					img2.startAnimation(anim);
					img4.startAnimation(anim);
					img5.startAnimation(anim);
					img7.startAnimation(anim);
				}
				Log.i(TAG, "**************************动画开始了！**************************");
				// Arms exactly one swap for this tick; interpolatedTime clears the flag after its
				// first call past 0.5, so later progress values in the same round change nothing.
				canChange = true;
				break;
			}
		}
	};
	private int firstType = 0;

	// Swaps the image set once the flip animation passes its midpoint
	@Override
	public void interpolatedTime(float interpolatedTime) {
		if (canChange && interpolatedTime > 0.5f) {
			if (type == 0) {
				
					// firstType records which set was loaded last. It starts at 0, so the first
					// swap loads the second set and sets it to 1, and the next swap restores the
					// first set. It is not reset on resume, so the alternation carries over a
					// pause.
					if (firstType == 1) {
						
						img1.setImageResource(R.drawable.facility_logo1);
						img2.setImageResource(R.drawable.facility_logo2);
						img3.setImageResource(R.drawable.facility_logo3);
						img4.setImageResource(R.drawable.facility_logo4);
						img5.setImageResource(R.drawable.facility_logo5);
						img6.setImageResource(R.drawable.facility_logo6);
						img7.setImageResource(R.drawable.facility_logo7);
						img8.setImageResource(R.drawable.facility_logo8);
						firstType = 0;

					} else {
						
						img1.setImageResource(R.drawable.facility_logo8);
						img2.setImageResource(R.drawable.facility_logo2a);
						img3.setImageResource(R.drawable.facility_logo3a);
						img4.setImageResource(R.drawable.facility_logo4a);
						img5.setImageResource(R.drawable.facility_logo5a);
						img6.setImageResource(R.drawable.facility_logo6a);
						img7.setImageResource(R.drawable.facility_logo7a);
						img8.setImageResource(R.drawable.facility_logo8a);
						firstType = 1;
					}
				}
			
				
			
			// Cleared whether or not a set was loaded, so no second swap can happen before the
			// next tick re-arms the flag.
			canChange = false;
		}
	}

	/**
	 * Runs on the Timer's background thread, so it only posts a message and leaves all view work
	 * to the handler.
	 */
	private class Task extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(PHOTO_CHANGE);
		}
	}
}
