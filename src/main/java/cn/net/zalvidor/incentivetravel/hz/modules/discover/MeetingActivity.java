/*
 * Shows six image buttons, each of which opens DiscoverTrunkActivity with its own DISCOVER_TYPE
 * extra. While the screen is started, two timers post PHOTO_CHANGE messages to a handler on the
 * main thread. On each message the handler starts the shared HomePageAnim on one group of three
 * buttons, and the next message starts it on the other group. HomePageAnim reports its progress
 * through interpolatedTime, which swaps the images of the group just started. The timers are
 * created in onStart and cancelled in onStop.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.DiscoverTrunkActivity;
import cn.net.zalvidor.incentivetravel.hz.util.BaseUtil;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;
import cn.net.zalvidor.incentivetravel.hz.view.HomePageAnim;

import java.util.Timer;
import java.util.TimerTask;

public class MeetingActivity extends BaseActivity implements
		HomePageAnim.InterpolatedTimeListener {
	private ImageView back;
	private ImageButton transportImage, teamImage, resouceImage, industryImage,
			facilityImage, governmentImage;
	private HomePageAnim anim;
	private static final int PHOTO_CHANGE = 1;
	private Timer timer = null;
	private Timer timer1 = null;
	/**
	 * type chooses the group the next PHOTO_CHANGE animates (0 is transport/industry/facility, 1
	 * is team/resource/government) and flips as that animation starts, so in interpolatedTime a
	 * value of 1 means the first group is turning. firstType and secondType record which image set
	 * each group shows now.
	 */
	private int type = 0, firstType = 0, secondType = 0;
	/**
	 * Set when an animation starts and cleared after one swap, so each flip changes the images
	 * only once even though interpolatedTime keeps firing past the halfway point.
	 */
	private boolean canChange;
	private static final String TAG = "MeetingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhihui);
		initView();
		initListener();
		
		try {
			// A missing package here is only logged, and the screen still opens.
			BaseUtil.getSystemInfo(this, getWindowManager());
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.i(TAG, e.getMessage());
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Built on every start from screenWidth and screenHeight, which BaseActivity supplies; the
		// listener must be set or interpolatedTime is never called and the images never change.
		anim = new HomePageAnim(screenWidth / 4f, screenHeight / 6f);
		anim.setInterplotedTimeListener(this);

		// Both timers have a 5 s period but start at 1 s and 3.5 s, so messages arrive at 1, 3.5,
		// 6 and 8.5 s. Because the groups alternate, each group turns every 5 s, half a cycle
		// after the other.
		timer = new Timer();
		timer.schedule(new Task(), 1 * 1000, 5 * 1000);
		timer1 = new Timer();
		timer1.schedule(new Task(), 3500, 5 * 1000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// A cancelled Timer cannot be scheduled again, which is why onStart always makes new ones;
		// cancelling here stops messages while the screen is not visible.
		if (timer != null) {
			timer.cancel();
		}
		if (timer1 != null) {
			timer1.cancel();
		}
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		transportImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeetingActivity.this,
						DiscoverTrunkActivity.class).putExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_TRANSPORT));
			}
		});
		teamImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeetingActivity.this,
						DiscoverTrunkActivity.class).putExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_TEAM));
			}
		});
		resouceImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeetingActivity.this,
						DiscoverTrunkActivity.class).putExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_RESOURCE));
			}
		});
		industryImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeetingActivity.this,
						DiscoverTrunkActivity.class).putExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_INDUSTRY));
			}
		});
		facilityImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeetingActivity.this,
						DiscoverTrunkActivity.class).putExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_FACILITY));
			}
		});
		governmentImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeetingActivity.this,
						DiscoverTrunkActivity.class).putExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_GOVERNMENT));
			}
		});

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		transportImage = (ImageButton) findViewById(R.id.transportation_area);
		teamImage = (ImageButton) findViewById(R.id.service_team);
		resouceImage = (ImageButton) findViewById(R.id.travel_resource);
		industryImage = (ImageButton) findViewById(R.id.industry);
		facilityImage = (ImageButton) findViewById(R.id.conference_facility);
		governmentImage = (ImageButton) findViewById(R.id.government);
	}

	/**
	 * The handler is created with the activity on the main thread, so messages sent from Timer
	 * threads are handled where views may be changed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PHOTO_CHANGE:
				if (type == 0) {
					transportImage.startAnimation(anim);
					industryImage.startAnimation(anim);
					facilityImage.startAnimation(anim);
					type = 1;
				} else {
					teamImage.startAnimation(anim);
					resouceImage.startAnimation(anim);
					governmentImage.startAnimation(anim);
					type = 0;
				}
				canChange = true;
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Runs on the Timer's own thread and touches no views, only posting a message to the handler.
	 */
	private class Task extends TimerTask {
		public void run() {
			handler.sendEmptyMessage(PHOTO_CHANGE);
		}
	}

	/**
	 * Called by HomePageAnim with the animation's progress. The first call above 0.5 after a start
	 * swaps the turning group's images to the set not shown, so the new picture appears in the
	 * second half of the turn.
	 */
	@Override
	public void interpolatedTime(float interpolatedTime) {
		if (canChange) {
			if (interpolatedTime > 0.5) {
				if (type == 1) {
					if (firstType == 1) {
						transportImage.setImageResource(R.drawable.transporta_item);
						industryImage.setImageResource(R.drawable.indeustry_item);
						facilityImage.setImageResource(R.drawable.facility_item);
						firstType = 0;
					} else {
						transportImage.setImageResource(R.drawable.transporta_main);
						industryImage.setImageResource(R.drawable.indeustry_main);
						facilityImage.setImageResource(R.drawable.facility_main);
						firstType = 1;
					}
				} else {
					if (secondType == 0) {
						teamImage.setImageResource(R.drawable.team_main);
						resouceImage.setImageResource(R.drawable.resouce_main);
						governmentImage
								.setImageResource(R.drawable.government_main);
						secondType = 1;
					} else {
						teamImage.setImageResource(R.drawable.team_item);
						resouceImage.setImageResource(R.drawable.resource_item);
						governmentImage
								.setImageResource(R.drawable.government_item);
						secondType = 0;
					}
				}
				canChange = false;
			}
		}
	}
}
