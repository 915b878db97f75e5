/*
 * Hosts the incentive-travel screen, where a map fragment and a list fragment share one container.
 * A toggle button swaps between the two fragments, and six category buttons set a shared type on
 * both. initData reads the category and an optional coordinate from the launching intent, passes
 * the coordinate to the map fragment as an argument and shows the map first. The bottom button bar
 * can slide down out of view and back; once the animation ends, its final position is fixed
 * through its bottom margin. onCreate must run initView before initListener and initData, because
 * both use the views it looks up.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment.IncentiveBaseFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment.IncentiveListFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment.IncentiveMapFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.vision.VisionLatLng;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;

/**
 * 旅游产品信息界面
 */
public class IncentiveActivity extends BaseActivity{
	private static final String TAG="IncentiveActivity";
	// 底部控件是否显示
	private boolean bottomIsShow = true;

	// 定义返回按钮
	private ImageView back;
		
	//列表显示
	private boolean isList;
	// 自定义model切换按钮
	private ImageButton modelChangeBtn;
	// 底部布局LinearLayout
	private LinearLayout bottomLl;
	// 隐藏底部控件按钮
	private ImageButton bottomHide;
	/**
	 * visionLatLng is only initialised here; the map position comes from the "LATLNG" extra, or
	 * from the resource sent under "INFO" (kept in infos), in initData.
	 */
	private VisionLatLng visionLatLng = new VisionLatLng();
	/**
	 * Replaced in initData by the "INFO" extra, so it is null when the intent carries none.
	 */
	ResourceInfo infos = new ResourceInfo();
	
	/**
	 * Both fragments are created once and reused on every switch, so the type set on them carries
	 * across map and list views.
	 */
	private IncentiveMapFragment mapFragment = new IncentiveMapFragment();
	private IncentiveListFragment listFragment = new IncentiveListFragment();
	
	//为1时下次切换fragment前先添加该fragment
	private int flag = 0;
	//底部按钮功能
	//切换文体等按钮
	private ImageButton cultualBtn,teamBtn,mainBtn,featuresBtn,landscapeBtn,shoppingBtn;	
	//1.文体2.团队3.主题4.特色5.山水6.购物
	
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incentive);
		Log.e(TAG, "start");
		initView();
		initListener();
		initData();
	}
	private void initView(){
		back = (ImageView) findViewById(R.id.back);
		TextView title = (TextView) findViewById(R.id.item_iamge);
		title.setText("奖励旅游");
		title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.incentive_title, 0, 0, 0);
		modelChangeBtn=(ImageButton) findViewById(R.id.model_change_ib);
		bottomLl = (LinearLayout) findViewById(R.id.incentive_bottom_ll);
		bottomHide = (ImageButton) findViewById(R.id.incentive_hide_bottom_btn);
		cultualBtn=(ImageButton) findViewById(R.id.select_cultual_ib);
		teamBtn=(ImageButton) findViewById(R.id.select_team_ib);
		mainBtn=(ImageButton) findViewById(R.id.select_main_ib);
		featuresBtn=(ImageButton) findViewById(R.id.select_features_ib);
		landscapeBtn=(ImageButton) findViewById(R.id.select_landscape_ib);
		shoppingBtn=(ImageButton) findViewById(R.id.select_shopping_ib);
	}
	
	private void initListener() {
		// 返回操作
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		//切换列表
		modelChangeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(isList){
					isList=false;
					modelChangeBtn.setImageResource(R.drawable.model_list);
				    setFragment(mapFragment);
				}else{
					isList=true;
					modelChangeBtn.setImageResource(R.drawable.model_map);
					setFragment(listFragment);
				}
			}
		});
		
		//切换文化产品
		cultualBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Clicking the category already selected does nothing, so the fragments are not
				// given the same type again; the other five buttons follow the same pattern with
				// their own constant.
				if(type==Constants.INCENTIVE_TYPE_CULTUAL){return;}
				type=Constants.INCENTIVE_TYPE_CULTUAL;
				resetData();
			}
		});
		//切换团队建设
		teamBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(type==Constants.INCENTIVE_TYPE_TEAM){return;}
				type=Constants.INCENTIVE_TYPE_TEAM;
				resetData();
			}
		});
		//切换主题活动
		mainBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(type==Constants.INCENTIVE_TYPE_MAIN){return;}
				type=Constants.INCENTIVE_TYPE_MAIN;
				resetData();
			}
		});
		//切换杭州特色
		featuresBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				if(type==Constants.INCENTIVE_TYPE_FEATURES){return;}
				type=Constants.INCENTIVE_TYPE_FEATURES;
				resetData();
			}
		});
		//切换山水精华
		landscapeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(type==Constants.INCENTIVE_TYPE_LANDSCAPE){return;}
				type=Constants.INCENTIVE_TYPE_LANDSCAPE;
				resetData();
			}
		});
		//切换城市购物
		shoppingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(type==Constants.INCENTIVE_TYPE_SHOPPING){return;}
				type=Constants.INCENTIVE_TYPE_SHOPPING;
				resetData();
			}
		});
		bottomHide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The slide distance is the whole bar minus the hide button, so the button stays
				// on screen to bring the bar back. With a 200px bar and a 40px button, the bar
				// moves down 160px, and next time it moves back up 160px.
				float height = bottomLl.getHeight()- bottomHide.getHeight();
				TranslateAnimation animation = null;
				if (bottomIsShow) {
					animation = new TranslateAnimation(0, 0, 0, height);
				} else {
					animation = new TranslateAnimation(0, 0, 0, -height);
				}
				animation.setDuration(500);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The translation is removed and the same offset is then applied as a
						// layout margin. Since bottomIsShow was already flipped on click, a bar
						// that has just hidden passes false here.
						bottomLl.clearAnimation();
						resetBottomMargin(bottomIsShow);
					}
				});
				bottomIsShow = !bottomIsShow;
				bottomLl.startAnimation(animation);
			}
		});
		
	}
	
	
	/**
	 * Repaints the category buttons for the new type, then gives it to both fragments so the shown
	 * one and the one shown later use the same category.
	 */
	private void resetData(){
		resetBack();
		listFragment.setType(type);
		mapFragment.setType(type);
	}
	//设置点击
	private void resetBack(){
		cultualBtn.setImageResource(R.drawable.select_cultual);
		teamBtn.setImageResource(R.drawable.select_team);
		mainBtn.setImageResource(R.drawable.select_main);
		featuresBtn.setImageResource(R.drawable.select_features);
		landscapeBtn.setImageResource(R.drawable.select_landscape);
		shoppingBtn.setImageResource(R.drawable.select_shopping);
		//1.文体2.团队3.主题4.特色5.山水6.购物
		switch(type){
		case Constants.INCENTIVE_TYPE_CULTUAL:cultualBtn.setImageResource(R.drawable.select_cultual_link);break;
		case Constants.INCENTIVE_TYPE_TEAM:teamBtn.setImageResource(R.drawable.select_team_link);break;
		case Constants.INCENTIVE_TYPE_MAIN:mainBtn.setImageResource(R.drawable.select_main_link);break;
		case Constants.INCENTIVE_TYPE_FEATURES:featuresBtn.setImageResource(R.drawable.select_features_link);break;
		case Constants.INCENTIVE_TYPE_LANDSCAPE:landscapeBtn.setImageResource(R.drawable.select_landscape_link);break;
		case Constants.INCENTIVE_TYPE_SHOPPING:shoppingBtn.setImageResource(R.drawable.select_shopping_link);break;
		}
	}
	private void initData() {
		// 0 is used when the launching intent carries no type.
		type=getIntent().getIntExtra(Constants.INCENTIVE_TYPE, 0);
		mapFragment.setType(type);
		listFragment.setType(type);
		
		
		VisionLatLng mlatlng =new  VisionLatLng();
		// The VisionLatLng created above is overwritten here. A missing "LATLNG" extra gives null,
		// and then the "INFO" resource's x, y and name are used instead.
		mlatlng =(VisionLatLng) getIntent().getSerializableExtra("LATLNG");
		infos = (ResourceInfo) getIntent().getSerializableExtra("INFO");
		if (mlatlng == null && infos != null) {
			mlatlng = new VisionLatLng(infos.getLocationx(), infos.getLocationy(), infos.getName());
		}
		// A zero latitude is treated as no position, and the map then gets a (0,0) position with
		// an empty name. Both branches set flag to 1, so the setFragment call below also adds the
		// map fragment.
		if (mlatlng!=null&&mlatlng.getLat()!=0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("lat",mlatlng);
			mapFragment.setArguments(bundle);
			flag=1;
		}else{
			Bundle bundle = new Bundle();
			bundle.putSerializable("lat",new  VisionLatLng(0,0,""));
			mapFragment.setArguments(bundle);
			flag=1;
		}
		setFragment(mapFragment);
		resetBack();
	}
	
	/**
	 * When flag is 1, the fragment is first added under the tag "179521" in the same transaction;
	 * initData sets flag to 1 before its call. Clearing flag means later toggles only replace the
	 * container's content.
	 */
	private void setFragment(IncentiveBaseFragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
			if(flag==1){
				trans.add(fragment, "179521");
				flag=0;
			}
		trans.replace(R.id.incentive_fragment_rl, fragment);
		trans.commit();
	}
	
	// 重置底部控件的bottommargin
		private void resetBottomMargin(boolean b) {
			// When the bar is shown, the margin goes back to 0. When it is hidden, the margin
			// becomes negative by the bar height less the button height, e.g. 40 - 200 = -160,
			// keeping the bar where the animation left it.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
			if (b) {
				params.bottomMargin = 0;
			} else {
				int hegiht = bottomHide.getHeight() - bottomLl.getHeight();
				params.bottomMargin = hegiht;
			}
			bottomLl.setLayoutParams(params);

			
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity directly and reports the event as handled, so the
		// superclass handling is skipped for it.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Without a call to super, nothing is written into outState, so views and fragments are not
	 * saved for a later recreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

}
