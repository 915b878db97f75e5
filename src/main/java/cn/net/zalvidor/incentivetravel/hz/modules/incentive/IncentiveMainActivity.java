/*
 * Shows a home screen of six image buttons, each opening IncentiveActivity with its own category
 * value in the Constants.INCENTIVE_TYPE extra, and keeps the buttons flipping in two groups of
 * three. onStart builds one shared HomePageAnim and two timers whose tasks post PHOTO_CHANGE to
 * mHandler. The handler starts the animation on whichever group is next and arms canChange. The
 * animation reports its progress back through interpolatedTime, which swaps the images of the
 * group just started once per flip. onStop cancels both timers, so the cycle runs only while the
 * activity is started.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.view.HomePageAnim;

import java.util.Timer;
import java.util.TimerTask;

public class IncentiveMainActivity extends BaseActivity implements
		HomePageAnim.InterpolatedTimeListener {
	private ImageView back;
	private ImageButton culturalBtn, teamBtn, mainBtn, featureBtn,
			landscapeBtn, shoppingBtn;
	private Timer timer = null;
	private Timer timer1 = null;

	private HomePageAnim anim;

	/**
	 * Which group the next PHOTO_CHANGE animates: 0 for the cultural, feature and landscape
	 * buttons, 1 for the team, main event and shopping buttons. Once the handler has flipped it,
	 * it names the group just started, and interpolatedTime uses that to pick the group to change.
	 */
	private int type = 0;

	/**
	 * Face currently shown by each group: 0 for the front images, 1 for the _back images; both
	 * start at 0.
	 */
	private int firstType = 0;
	private int secondType = 0;

	/**
	 * Set by the handler and cleared after the first swap, so each flip changes images once even
	 * though interpolatedTime is reported many times past the halfway point.
	 */
	private boolean canChange;

	public static final String TAG = "IncentiveActivity";

	private static final int PHOTO_CHANGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_incentive_main);
		Log.e(TAG, "start");
		initView();
		initListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Rebuilt on each start from a quarter of the screen width and a sixth of its height; this
		// one instance drives all six buttons and calls back into this activity.
		anim = new HomePageAnim(screenWidth / 4.0f, screenHeight / 6.0f);
		anim.setInterplotedTimeListener(this);
		// A cancelled java.util.Timer cannot schedule again, so new timers are made on every
		// start. The second is offset by 2500 ms, so ticks land at 1000, 3500, 6000 and 8500 ms,
		// one every 2.5 s. Since type alternates per message, the two groups take turns.
		timer = new Timer();
		timer.schedule(new Task(), 1000, 5000);
		timer1 = new Timer();
		timer1.schedule(new Task(), 3500, 5000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null)
			timer.cancel();
		if (timer1 != null)
			timer1.cancel();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		TextView text = (TextView) findViewById(R.id.item_iamge);
		text.setText("奖励旅游");
		text.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.incentive_title, 0, 0, 0);
		culturalBtn = (ImageButton) findViewById(R.id.incentive_cultural_btn);
		teamBtn = (ImageButton) findViewById(R.id.incentive_team_btn);
		mainBtn = (ImageButton) findViewById(R.id.incentive_main_event_btn);

		featureBtn = (ImageButton) findViewById(R.id.incentive_features_btn);
		landscapeBtn = (ImageButton) findViewById(R.id.incentive_landscape_btn);
		shoppingBtn = (ImageButton) findViewById(R.id.incentive_shopping_btn);
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		culturalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(IncentiveMainActivity.this,
						IncentiveActivity.class).putExtra(Constants.INCENTIVE_TYPE, Constants.INCENTIVE_TYPE_CULTUAL));
			}
		});
		teamBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(IncentiveMainActivity.this,
						IncentiveActivity.class).putExtra(Constants.INCENTIVE_TYPE, Constants.INCENTIVE_TYPE_TEAM));
			}
		});

		mainBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(IncentiveMainActivity.this,
						IncentiveActivity.class).putExtra(Constants.INCENTIVE_TYPE, Constants.INCENTIVE_TYPE_MAIN));
			}
		});
		featureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(IncentiveMainActivity.this,
						IncentiveActivity.class).putExtra(Constants.INCENTIVE_TYPE, Constants.INCENTIVE_TYPE_FEATURES));
			}
		});

		landscapeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(IncentiveMainActivity.this,
						IncentiveActivity.class).putExtra(Constants.INCENTIVE_TYPE, Constants.INCENTIVE_TYPE_LANDSCAPE));
			}
		});
		shoppingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(IncentiveMainActivity.this,
						IncentiveActivity.class).putExtra(Constants.INCENTIVE_TYPE, Constants.INCENTIVE_TYPE_SHOPPING));
			}
		});
	}

	private class Task extends TimerTask {

		@Override
		public void run() {
			// The task runs on the timer's own thread; posting a message moves the animation work
			// to the thread that created mHandler, which is the main thread because the field is
			// set while the activity is constructed.
			mHandler.sendEmptyMessage(PHOTO_CHANGE);
		}
	}

	// 定时轮流启动两组按钮的翻转动画
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PHOTO_CHANGE:
				if (type == 0) {
					culturalBtn.startAnimation(anim);
					featureBtn.startAnimation(anim);
					landscapeBtn.startAnimation(anim);
					type = 1;
				} else {
					teamBtn.startAnimation(anim);
					mainBtn.startAnimation(anim);
					shoppingBtn.startAnimation(anim);
					type = 0;
				}
				canChange = true;
				break;
			}
		}
	};

	@Override
	public void interpolatedTime(float interpolatedTime) {
		// Example: the handler starts group one and sets type to 1. At the first report above 0.5,
		// firstType 0 selects the _back images and becomes 1. The next flip of that group restores
		// the front images.
		if (canChange && interpolatedTime > 0.5f) {
			if (type == 1) {
				if (firstType == 1) {
					culturalBtn
							.setImageResource(R.drawable.cultural_experience);
					featureBtn
							.setImageResource(R.drawable.features_choice);
					landscapeBtn
							.setImageResource(R.drawable.landscape_hangzhou);
					firstType = 0;
				} else {
					culturalBtn
							.setImageResource(R.drawable.cultural_experience_back);
					featureBtn
							.setImageResource(R.drawable.features_choice_back);
					landscapeBtn
							.setImageResource(R.drawable.landscape_hangzhou_back);
					firstType = 1;
				}
			}
			else {
				if (secondType == 0) {
					teamBtn.setImageResource(R.drawable.team_building_back);
					mainBtn.setImageResource(R.drawable.the_main_event_back);
					shoppingBtn.setImageResource(R.drawable.shopping_daren_back);
					secondType = 1;
				} else {
					teamBtn.setImageResource(R.drawable.team_building);
					mainBtn.setImageResource(R.drawable.the_main_event);
					shoppingBtn.setImageResource(R.drawable.shopping_daren);
					secondType = 0;
				}
			}
			canChange = false;
		}
	}
}
