/*
 * Menu of hotel categories: each of the seven category buttons opens HotelActivity with the
 * matching Constants type in the HOTEL_TYPE extra, which that activity reads in initData to pick
 * its starting category. The search button opens SeniorSearch with no extras, and the back arrow
 * closes this screen. initView looks up every view before initListener attaches the handlers.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.search.SeniorSearch;

public class HotelMainActivity extends BaseActivity {
	private static final String TAG = "HotelMainActivity";
	private ImageView back;

	private ImageButton interBtn;
	private ImageButton fiveBtn;
	private ImageButton fourBtn;
	private ImageButton featuresBtn;
	private ImageButton specialBtn;
	private ImageButton scaleBtn;
	private ImageButton areaBtn;
	private ImageButton searchBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hotel_main);
		Log.e(TAG, "start");
		initView();
		initListener();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		TextView title = (TextView) findViewById(R.id.item_iamge);
		title.setText("设施查询");
		title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hotel_title, 0, 0, 0);

		interBtn = (ImageButton) findViewById(R.id.hotel_international_btn);
		fiveBtn = (ImageButton) findViewById(R.id.hotel_fivestar_btn);
		fourBtn = (ImageButton) findViewById(R.id.hotel_fourstar_btn);
		featuresBtn = (ImageButton) findViewById(R.id.hotel_features_btn);
		specialBtn = (ImageButton) findViewById(R.id.hotel_special_btn);
		scaleBtn = (ImageButton) findViewById(R.id.hotel_scale_btn);
		areaBtn = (ImageButton) findViewById(R.id.hotel_area_btn);
		searchBtn = (ImageButton) findViewById(R.id.hotel_search_btn);

	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		interBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each handler only starts HotelActivity without finishing, so this menu stays on
				// the back stack beneath it.
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_INTER));
			}
		});
		fiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_FIVE));

			}
		});
		fourBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_FOUR));
			}
		});
		featuresBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_FEATURES));
			}
		});
		specialBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_SPECIAL));
			}
		});
		scaleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// HOTEL_TYPE_SCALE meets HotelActivity's check of at least HOTEL_TYPE_SCALE, so
				// this opens with the sub-category list shown.
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_SCALE));
			}
		});
		areaBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HotelMainActivity.this, HotelActivity.class).putExtra(Constants.HOTEL_TYPE, Constants.HOTEL_TYPE_AREA));
			}
		});
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the search screen with no extras.
				Intent intent = new Intent(HotelMainActivity.this, SeniorSearch.class);
				startActivity(intent);
			}
		});

	}

}
