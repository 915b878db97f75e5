/*
 * Runs the same timed flip of eight logo images, but does all per-visit setup in onResume. There
 * it reads the screen size, binds the views, loads the first image set, builds a fresh
 * FacilityPageAnim with this fragment as listener and starts a five-second timer. Each tick goes
 * through a Handler that starts the animation on all eight views and arms one swap. Past the
 * animation's midpoint, interpolatedTime then calls changeView or resetView, so the two sets
 * alternate. onPause cancels the timer.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.view.FacilityPageAnim;

import java.util.Timer;
import java.util.TimerTask;

public class FacilityFragment3 extends Fragment implements FacilityPageAnim.InterpolatedTimeListener{
	private static final String TAG = "FacilityFragment3";
	BaseActivity baseActivity;
	protected int screenWidth, screenHeight;

	 private ImageView img1, img2, img3, img4, img5, img6, img7, img8;


	@Override
	public void onResume() {
		super.onResume();
		initView();
		// Must follow initView because it uses the bound views. Because it also sets firstType to
		// 0, every return to this page starts from the first set, and the first swap goes to
		// changeView.
		resetView();
		// Rebuilt on each resume from the size initView has just read, so a changed display size
		// is picked up. A 1080x1920 screen gives 270 and 320.
		anim = new FacilityPageAnim(screenWidth / 4f, screenHeight / 6f);
		anim.setInterplotedTimeListener(this);
		// onPause cancels the timer, and a cancelled Timer cannot be rescheduled, so each resume
		// needs a new one.
		timer = new Timer();
		timer.schedule(new Task(), 5000, 5000);
	}
	/**
	 * Puts up the first set. firstType 0 tells interpolatedTime that the next swap should call
	 * changeView.
	 */
	public void resetView() {
		img1.setImageResource(R.drawable.facility_logo_gn1);
		img2.setImageResource(R.drawable.facility_logo_gn2);
		img3.setImageResource(R.drawable.facility_logo_gn3);
		img4.setImageResource(R.drawable.facility_logo_gn4);
		img5.setImageResource(R.drawable.facility_logo_gn5);
		img6.setImageResource(R.drawable.facility_logo_gn6);
		img7.setImageResource(R.drawable.facility_logo_gn7);
		img8.setImageResource(R.drawable.facility_logo_gn8);
		firstType = 0;
	}
	/**
	 * Puts up the second set. firstType 1 tells interpolatedTime that the next swap should call
	 * resetView.
	 */
	public void changeView() {
		img1.setImageResource(R.drawable.facility_logo8a);
		img2.setImageResource(R.drawable.facility_logo7a);
		img3.setImageResource(R.drawable.facility_logo_gn1a);
		img4.setImageResource(R.drawable.facility_logo4a);
		img5.setImageResource(R.drawable.facility_logo_gn2a);
		img6.setImageResource(R.drawable.facility_logo_gn3a);
		img7.setImageResource(R.drawable.facility_logo3a);
		img8.setImageResource(R.drawable.facility_logo_gn4a);
		firstType = 1;
	}
	
	private int type = 0;
	private Timer timer = null;
	private FacilityPageAnim anim;

	private void initView() {
		// The screen size is read here because this class has no onStart, and onResume needs it
		// before it builds the animation.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Activity activity = getActivity();
		// The ids are looked up in the host activity's view tree, so they must resolve to this
		// page's views there.
		img1 = (ImageView) activity.findViewById(R.id.facility3_imgview1);
		img2 = (ImageView) activity.findViewById(R.id.facility3_imgview2);
		img3 = (ImageView) activity.findViewById(R.id.facility3_imgview3);
		img4 = (ImageView) activity.findViewById(R.id.facility3_imgview4);
		img5 = (ImageView) activity.findViewById(R.id.facility3_imgview5);
		img6 = (ImageView) activity.findViewById(R.id.facility3_imgview6);
		img7 = (ImageView) activity.findViewById(R.id.facility3_imgview7);
		img8 = (ImageView) activity.findViewById(R.id.facility3_imgview8);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_discover_facility3,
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
	public void onPause() {
		super.onPause();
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
				// Allows one image swap per tick; interpolatedTime clears it after its first call
				// past 0.5.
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
				
					// firstType is the only record of which set is showing, and resetView and
					// changeView each set it to match the set they load.
					if (firstType == 1) {
						resetView();
						
					} else {
						changeView();
					}
				}
			
				
			
			// Cleared even when no set was loaded, so the same round cannot swap twice.
			canChange = false;
		}
	}
	
	/**
	 * Runs on the Timer's background thread and only posts PHOTO_CHANGE, leaving view changes to
	 * the handler.
	 */
	private class Task extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(PHOTO_CHANGE);
		}
	}
}
