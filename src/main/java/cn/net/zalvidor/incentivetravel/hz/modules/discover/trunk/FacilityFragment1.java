/*
 * Flips a grid of eight facility logos between two image sets every five seconds while the page is
 * resumed. A Timer started in onResume posts PHOTO_CHANGE to a Handler, which starts the shared
 * FacilityPageAnim on all eight image views and arms canChange. The animation reports its progress
 * to interpolatedTime, which swaps the images once past the halfway point and then disarms.
 * onStart builds the animation before the first tick can arrive, and onPause cancels the timer.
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

/**
 * 查询奖励设施
 * 
 */
public class FacilityFragment1 extends Fragment implements FacilityPageAnim.InterpolatedTimeListener {
	
	private static final String TAG = "FacilityFragment1";
	private ImageView img1, img2, img3, img4, img5, img6, img7, img8;
	private static final int PHOTO_CHANGE = 1;
	private Timer timer = null;
    /**
     * The handler and the swap act only while this is 0; no shown code changes it.
     */
    private int type = 0;
    /**
     * Records which image set is showing: 1 after the set of "a" drawables is loaded, 0 after the
     * other set. Each swap toggles it.
     */
    private int firstType = 0;
    /**
     * Armed by each tick and cleared by the first swap, so later progress reports in the same run
     * swap nothing.
     */
    private boolean canChange;
    BaseActivity baseActivity;
    protected int screenWidth, screenHeight;
	
    @Override
    public void onResume() {
    	super.onResume();
    	initView();
    	timer = new Timer();
    	// Fires on the Timer's own thread after 5000 ms, then every 5000 ms. A new Timer is made
    	// on each resume because a cancelled Timer cannot schedule again.
    	timer.schedule(new Task(), 5000, 5000);
    }
	private void initView() {
		Activity activity = this.getActivity();
		img1 = (ImageView) activity.findViewById(R.id.facility1_imgview1);
		img2 = (ImageView) activity.findViewById(R.id.facility1_imgview2);
		img3 = (ImageView) activity.findViewById(R.id.facility1_imgview3);
		img4 = (ImageView) activity.findViewById(R.id.facility1_imgview4);
		img5 = (ImageView) activity.findViewById(R.id.facility1_imgview5);
		img6 = (ImageView) activity.findViewById(R.id.facility1_imgview6);
		img7 = (ImageView) activity.findViewById(R.id.facility1_imgview7);
		img8 = (ImageView) activity.findViewById(R.id.facility1_imgview8);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_discover_facility1, container,false);
        return v;
	}
	
	private FacilityPageAnim anim;
	public int getScreenWidth(){
		return screenWidth;
	}
	public int getScreenHeight(){
		return screenHeight;
	}
	@Override
	public void onStart() {
		super.onStart();
    	DisplayMetrics dm = new DisplayMetrics();
    	getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    	screenWidth = dm.widthPixels;
    	screenHeight = dm.heightPixels;

    	// The animation is built from the display metrics, using a quarter of the screen width and
    	// a sixth of its height.
    	anim = new FacilityPageAnim(screenWidth / 4f, screenHeight / 6f);
    	
    	anim.setInterplotedTimeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(timer != null) {
			timer.cancel();
		}
	}


	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PHOTO_CHANGE:
				if(type == 0) {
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
				canChange = true;
				break;
			}
		}
	};
	
	private class Task extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(PHOTO_CHANGE);
		}
	}

	@Override
	public void interpolatedTime(float inter) {
		// Swapping past 0.5 puts the change mid-animation. For example, from firstType 0 the else
		// branch loads the "a" set and sets firstType to 1, and the next tick goes back.
		if(canChange && inter > .5f) {
  			if (type == 0) {
  				if (firstType == 1) {
  					img1.setImageResource(R.drawable.facility_logo2);
  					img2.setImageResource(R.drawable.facility_logo_gj_2);
  					img3.setImageResource(R.drawable.facility_logo_gj_3);
  					img4.setImageResource(R.drawable.facility_logo_gj_4);
  					img5.setImageResource(R.drawable.facility_logo_gj_5);
  					img6.setImageResource(R.drawable.facility_logo_gj_6);
  					img7.setImageResource(R.drawable.facility_logo_gj_7);
  					img8.setImageResource(R.drawable.facility_logo_gj_8);
  					firstType = 0;
  				} else {
  					img1.setImageResource(R.drawable.facility_logo_gj_1);
  					img2.setImageResource(R.drawable.facility_logo_gj_2a);
  					img3.setImageResource(R.drawable.facility_logo_gj_3a);
  					img4.setImageResource(R.drawable.facility_logo_gj_4a);
  					img5.setImageResource(R.drawable.facility_logo_gj_5a);
  					img6.setImageResource(R.drawable.facility_logo_gj_6a);
  					img7.setImageResource(R.drawable.facility_logo_gj_7a);
  					img8.setImageResource(R.drawable.facility_logo_gj_8a);
  					firstType = 1;
  				}	
  			}
  			canChange = false;
		}		
	}
}
