/*
 * Shows the convention-facility page inside the discover screen, with three tabs switching between
 * two text summaries and a pager of logo pages. Views are looked up on the host activity and
 * rebound in onResume, and initDate's call to onClick sends every resume back to the first tab.
 * Picking the third tab hides the six text views, shows the ViewPager and gives it a new
 * ResourcePage adapter over three fresh fragments. The other two tabs hide the pager and restore
 * the text. A bottom button slides the bottom panel down until only the button's height shows, and
 * back up, updating the margin after each slide.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.view.CustomTextView;
import cn.net.zalvidor.incentivetravel.hz.view.ResourcePage;

import java.util.ArrayList;
import java.util.List;

public class FacilityFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "FacilityFragment";
	private ViewPager facility;
	private List<Fragment> list;
	private TextView right1;
	private TextView right2;
	private CustomTextView right3;
	private ImageButton bottomHide;
	private LinearLayout bottomLl;
	/**
	 * True while the bottom panel is fully shown.
	 */
	private boolean bottomIsShow = true;
	private TextView left1;
	private TextView left2;
	private TextView left3;
	private TableLayout hotelLogos;
	private TextView facilityType1, facilityType2, facilityType3;
	private RelativeLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_discover_facility, container, false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		initView();
		initDate();
		initListener();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Passes the pager id and a count of 3, the number of pages the third tab puts in the
		// adapter.
		ResourcePage.removePages(this, R.id.discover_facility_img_vp, 3);
	}

	@SuppressLint("NewApi")
	private void initView() {
		Activity activity = this.getActivity();
		facility = (ViewPager) activity.findViewById(R.id.discover_facility_img_vp);
		//显示文本
		right1 = (TextView) activity.findViewById(R.id.facility_intro_tv1);
		right2 = (TextView) activity.findViewById(R.id.facility_intro_tv2);
		right3 = (CustomTextView) activity.findViewById(R.id.facility_name_tv);
		left1 = (TextView) activity.findViewById(R.id.facility_intro_left1);
		left2 = (TextView) activity.findViewById(R.id.facility_intro_left2);
		left3 = (TextView) activity.findViewById(R.id.facility_intro_left3);
		bottomHide = (ImageButton) activity.findViewById(R.id.facility_hide_bottom_btn);
		bottomLl = (LinearLayout) activity.findViewById(R.id.facility_bottom_ll);
		facilityType1 = (TextView) activity.findViewById(R.id.facility_type_btn1);
		facilityType2 = (TextView) activity.findViewById(R.id.facility_type_btn2);
		facilityType3 = (TextView) activity.findViewById(R.id.facility_type_btn3);
		// The fragment itself handles the three tab clicks in onClick, switching on the view id.
		facilityType1.setOnClickListener(this);
		facilityType2.setOnClickListener(this);
		facilityType3.setOnClickListener(this);
		//设置会奖背景
		layout = (RelativeLayout) activity.findViewById(R.id.facility_back);
	}
	
	private void initDate() {
		right1.setText("大型国际博览中心4座");
		right2.setText("展览总面积13.4万平方米");
		right3.setText("杭州现有大型国际博览中心4座，展览总面积13.4万平方米。至2015年将形成以杭州国际博览中心为主，以和平会展中心、动漫广场会展中心、浙江世贸国际国际展览中心、海外国际会展中心为辅，整合其他分布在城区各个方位的展馆资源的“一主五副多馆”布局结合。");
		facilityType1.setBackgroundResource(R.drawable.resource_btn_link);
		layout.setBackgroundResource(R.drawable.facility_convention1);
		// A resume after another kind was chosen shows the first kind as its tab does.
		onClick(facilityType1);
	}
	
	private void initListener() {
		bottomHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float height = 0f;
				TranslateAnimation anim;
				// The slide distance leaves the button's own strip on screen. For example, a 300
				// px panel with a 60 px button moves 240 px.
				height = bottomLl.getHeight() - bottomHide.getHeight();
				if(bottomIsShow){
				   //隐藏
				   anim = new TranslateAnimation(0, 0, 0, height);
				}else{
				   anim = new TranslateAnimation(0, 0, 0, -height);
				}
				anim.setDuration(500);
				anim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// A TranslateAnimation moves only the drawing, so the animation is cleared
						// and the margin is set to the end position to make the move stay. After
						// hiding in the example above, the bottom margin becomes 60 - 300 = -240.
						bottomLl.clearAnimation();
						resetBottomMargin(bottomIsShow);
					} 
				});
				//执行一次动画
				bottomIsShow = !bottomIsShow;
				bottomLl.startAnimation(anim);
			}
		});
		
		right3.setRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		right3.setLeftListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 * 设置底部栏的底部边距
	 * @param isShow
	 */
	private void resetBottomMargin(boolean isShow){
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
		if(isShow){
		   margin.bottomMargin = 0;
		}else{
		   // A negative margin pushes the panel below its usual position by all but the button's
		   // height.
		   margin.bottomMargin = bottomHide.getHeight() - bottomLl.getHeight();
		}
		bottomLl.setLayoutParams(margin);
	}

	@Override
	public void onClick(View v) {
		// Each tab gives its own button the resource_btn_link background and turns the other two
		// white, so one button at a time looks selected.
		switch (v.getId()) {
		case R.id.facility_type_btn1:
			left1.setVisibility(View.VISIBLE);
			left2.setVisibility(View.VISIBLE);
			left3.setVisibility(View.VISIBLE);
			right1.setVisibility(View.VISIBLE);
			right2.setVisibility(View.VISIBLE);
			right3.setVisibility(View.VISIBLE);
			facilityType1.setBackgroundResource(R.drawable.resource_btn_link);
			facilityType2.setBackgroundColor(Color.WHITE);
			facilityType3.setBackgroundColor(Color.WHITE);
			right1.setText("大型国际博览中心4座");
			right2.setText("展览总面积13.4万平方米");
			right3.setText("杭州现有大型国际博览中心4座，展览总面积13.4万平方米。至2015年将形成以杭州国际博览中心为主，以和平会展中心、动漫广场会展中心、浙江世贸国际国际展览中心、海外国际会展中心为辅，整合其他分布在城区各个方位的展馆资源的“一主五副多馆”布局结合。");
			layout.setBackgroundResource(R.drawable.facility_convention1);
			// The pager is visible only on the third tab.
			facility.setVisibility(View.GONE);
			break;
		case R.id.facility_type_btn2:
			left1.setVisibility(View.VISIBLE);
			left2.setVisibility(View.VISIBLE);
			left3.setVisibility(View.VISIBLE);
			right1.setVisibility(View.VISIBLE);
			right2.setVisibility(View.VISIBLE);
			right3.setVisibility(View.VISIBLE);
			facilityType2.setBackgroundResource(R.drawable.resource_btn_link);
			facilityType1.setBackgroundColor(Color.WHITE);
			facilityType3.setBackgroundColor(Color.WHITE);
			right1.setText("标志性会议中心8座");
			right2.setText("最多可容纳会议人数4000多人");
			right3.setText("杭州现有标志性会议中心8座，包括杭州国际会议中心、浙江省人民大会堂、杭州大剧院、杭州乐园大剧院等，最多可同时容纳5000人开会。");
			layout.setBackgroundResource(R.drawable.facility_convention2);
			facility.setVisibility(View.GONE);
			break;
		case R.id.facility_type_btn3:
			facility.setVisibility(View.VISIBLE);
			facilityType3.setBackgroundResource(R.drawable.resource_btn_link);
			facilityType1.setBackgroundColor(Color.WHITE);
			facilityType2.setBackgroundColor(Color.WHITE);
			left1.setVisibility(View.GONE);
			left2.setVisibility(View.GONE);
			left3.setVisibility(View.GONE);
			right1.setVisibility(View.GONE);
			right2.setVisibility(View.GONE);
			right3.setVisibility(View.GONE);
			// New fragments and a new adapter are made on every click of this tab, with pages in
			// the order 2, 3, 1.
			FacilityFragment2 fragment2 = new FacilityFragment2();
			FacilityFragment3 fragment3 = new FacilityFragment3();
			FacilityFragment1 fragment1 = new FacilityFragment1();
			list = new ArrayList<Fragment>();
			if (list.isEmpty()) {
				list.add(fragment2);
				list.add(fragment3);
				list.add(fragment1);
			}
			// The adapter gets the activity's fragment manager, not this fragment's child manager.
			FragmentManager fm = getActivity().getSupportFragmentManager();
			facility.setAdapter(new ResourcePage(fm, list));
			break;
		default:
			break;
		}
	}
}
