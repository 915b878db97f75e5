/*
 * Hosts the discover section: it reads the starting category from the launching intent, puts that
 * category's fragment into the left container and titles the screen to match. A menu icon toggles
 * a right-hand panel of six category buttons. Each button stores its category in currType and
 * reruns setFragment, which swaps the fragment, hides the panel again and retitles. showRight
 * resizes the title bar so it shares the screen width with the panel while the panel shows.
 * onCreate must look up the views before setFragment runs, because showRight and setTitleText use
 * them.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

public class DiscoverTrunkActivity extends BaseActivity {
	
	private static final String TAG = "DiscoverTrunkActivity";
	private RelativeLayout titleLayout; 
	/**
	 * Category constant shared by onCreate, the button listeners and setTitleText. It defaults to
	 * DISCOVER_TRANSPORT when the intent carries none.
	 */
	private int currType;
	private TextView title;
	private ImageView back;
	private ImageView menu;
	private LinearLayout right;
	private ImageButton transport;
	private ImageButton resource;
	private ImageButton facility;
	private ImageButton team;
	private ImageButton industry;
	private ImageButton government;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_trunk);
		currType = getIntent().getIntExtra(Constants.DISCOVER_TYPE, Constants.DISCOVER_TRANSPORT);
		initView();
		initListener();
		setFragment();
	}

	private void setFragment() {
		//设置左布局
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment leftFragment = FragmentFactory.getInstance(currType);
		// The transaction is committed only when the factory returns a fragment other than the one
		// already in the container. Choosing the shown category again therefore leaves it in
		// place, and the begun transaction is dropped.
		if (leftFragment != fragmentManager.findFragmentById(R.id.discover_left_fragment)) {
			transaction.replace(R.id.discover_left_fragment, leftFragment);
			transaction.commit();
		}
		//设置标题
		showRight(false);
		setTitleText();
	}

	private void initView() {
		titleLayout = (RelativeLayout) findViewById(R.id.discover_include_layout);
		title = (TextView) findViewById(R.id.item_iamge);
		back = (ImageView) findViewById(R.id.back);
		menu = (ImageView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		//右导航栏
		right = (LinearLayout) findViewById(R.id.discover_right_layout);
		transport = (ImageButton) findViewById(R.id.discover_right_transport_btn);
		resource = (ImageButton) findViewById(R.id.discover_right_resource_btn);
		facility = (ImageButton) findViewById(R.id.discover_right_facility_btn);
		team = (ImageButton) findViewById(R.id.discover_right_team_btn);
		industry = (ImageButton) findViewById(R.id.discover_right_industry_btn);
		government = (ImageButton) findViewById(R.id.discover_right_government_btn);
	}

	private void setTitleText() {
		switch (currType) {
		case Constants.DISCOVER_TRANSPORT:
			title.setText("交通区位");
			break;
		case Constants.DISCOVER_RESOURCE:
			title.setText("旅游资源");
			break;
		case Constants.DISCOVER_FACILITY:
			title.setText("会奖设施");
			break;
		case Constants.DISCOVER_TEAM:
			title.setText("服务团队");
			break;
		case Constants.DISCOVER_INDUSTRY:
			title.setText("十大产业");
			break;
		case Constants.DISCOVER_GOVERNMENT:
			title.setText("政府支持");
			break;
		// An unknown category leaves the title text as it was.
		default:
			break;
		}
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles on the panel's current visibility, so each tap reverses the last state.
				if(right.getVisibility() == View.VISIBLE){
					showRight(false);
				}else{
					showRight(true);
				}
			}
		});
		
		transport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currType = Constants.DISCOVER_TRANSPORT;
				setFragment();
			}
		});
		
		resource.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currType = Constants.DISCOVER_RESOURCE;
				setFragment();
			}
		});
		
		facility.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currType = Constants.DISCOVER_FACILITY;
				setFragment();
			}
		});
		
		team.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currType = Constants.DISCOVER_TEAM;
				setFragment();
			}
		});
		
		industry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currType = Constants.DISCOVER_INDUSTRY;
				setFragment();
			}
		});
		
		government.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currType = Constants.DISCOVER_GOVERNMENT;
				setFragment();
			}
		});

	}

	private void showRight(boolean isShow){
		ViewGroup.LayoutParams pa = titleLayout.getLayoutParams();
		if(isShow){
			right.setVisibility(View.VISIBLE);
			// Narrows the title bar by the panel's width so both fit across the screen. For
			// example, a width of 1280 with a 200 px panel gives a 1080 px title. Before the first
			// layout, getWidth returns 0, so the bar keeps its full width.
			pa.width = screenWidth - right.getWidth();
		}else{
			// INVISIBLE rather than GONE keeps the panel's measured width, which the branch above
			// reads when the panel opens again.
			right.setVisibility(View.INVISIBLE);
			pa.width = screenWidth;
		}
		LogUtil.i(TAG, "标题宽度："+pa.width);
		titleLayout.setLayoutParams(pa);
	}
		
}
