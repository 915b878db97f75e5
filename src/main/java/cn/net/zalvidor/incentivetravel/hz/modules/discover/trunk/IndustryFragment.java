/*
 * Shows a swipeable pager of industry pictures with a grid of ten industry type buttons and a
 * bottom bar that can be slid away. Every resume finds the views through the host activity, plays
 * a staggered slide-in of the buttons and sets the listeners. The bottom content layout keeps a
 * swappable child at index 1: the introduction until a type is chosen, then a type bar with left
 * and right arrows and a label. Choosing a type swaps in the type bar, builds ten image pages and
 * jumps the pager to that page. After that, arrows and swipes change the page, and the page
 * listener keeps the label in step.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

public class IndustryFragment extends Fragment implements OnClickListener{
	private ViewPager industry;
	/**
	 * One image page per entry of img, built by resetTypeView; it stays null until a type is
	 * chosen, and the adapter reads it for its count and pages.
	 */
	private ImageView[] views;
	RelativeLayout layout;

	/**
	 * Last index passed to resetTypeView, where -1 means the grid and introduction are shown
	 * instead of the type bar.
	 */
	int tag;
	private ImageButton bottomHide;
	private LinearLayout bottomLl;
	//底部栏当前是否显示
	private boolean bottomIsShow = true;
	//左右切换箭头
	private ImageView leftSelector,rightSelector;
	private TextView typeTv;
	private RelativeLayout typeRl;
	private TableLayout typesTl;
	ImageView view;

	/**
	 * Button n maps to index n-1 in onClick, which is both the label in types and the picture in
	 * img, so these three lists must stay in the same order.
	 */
	private ImageView industryType1,industryType2,industryType3,industryType4,industryType5;
	private ImageView industryType6,industryType7,industryType8,industryType9,industryType10;
	//底部切换的内容Layout
	private LinearLayout contentLl,bottomChange;
	//产品所有的类型
	private String[] types = {"文化创意","旅游休闲","金融服务","电子商务","信息软件","先进装备制造业","物联网","生物医药","节能环保","新能源"};
	//产业所有的类型的图片
	private int[] img = {R.drawable.industry_wenhua,R.drawable.industry_lvyou,R.drawable.industry_jinrong,R.drawable.industry_dianzi,
			R.drawable.industry_xinxi,R.drawable.industry_xianjin,R.drawable.industry_wulianwang,R.drawable.industry_yiyao,
			R.drawable.industry_huanbao,R.drawable.industry_xinnengyuan};
	//当前显示的图片位置，供左右箭头切换使用
	int curitem = 0;
	//动画
	Animation animation;
	
	private static final String TAG = "IndustryFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * The container is not the root here because the fragment machinery attaches the returned view
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.activity_discover_industry, container,
				false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so views are looked up again, the slide-in plays again and
		// the listeners are set again; the bottom slot is filled only for a new view.
		initView();
		initListener();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void initView() {
		// Only the screen height is used, as the start offset that puts each button fully below
		// the screen before it slides in.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		Activity activity = getActivity();
		industry = (ViewPager) activity.findViewById(R.id.discover_industry_img_vp);
		bottomHide = (ImageButton) activity.findViewById(R.id.industry_hide_bottom_btn);
		bottomLl = (LinearLayout) activity.findViewById(R.id.industry_bottom_ll);
		bottomChange = (LinearLayout) activity.findViewById(R.id.industry_bottom_content_ll);
		typesTl = (TableLayout) activity.findViewById(R.id.industry_select_tl);
		industryType1 = (ImageView) activity.findViewById(R.id.industry_type_btn1);
		industryType2 = (ImageView) activity.findViewById(R.id.industry_type_btn2);
		industryType3 = (ImageView) activity.findViewById(R.id.industry_type_btn3);
		industryType4 = (ImageView) activity.findViewById(R.id.industry_type_btn4);
		industryType5 = (ImageView) activity.findViewById(R.id.industry_type_btn5);
		industryType6 = (ImageView) activity.findViewById(R.id.industry_type_btn6);
		industryType7 = (ImageView) activity.findViewById(R.id.industry_type_btn7);
		industryType8 = (ImageView) activity.findViewById(R.id.industry_type_btn8);
		industryType9 = (ImageView) activity.findViewById(R.id.industry_type_btn9);
		industryType10 = (ImageView) activity.findViewById(R.id.industry_type_btn10);
		// Only a new view gets the intro content and the type bar. A resume of the same view keeps
		// the slot and the bar it already has.
		boolean newView = bottomChange.indexOfChild(contentLl) < 0 && bottomChange.indexOfChild(typeRl) < 0;
		// resetTypeView swaps whatever sits at index 1, so the introduction must go in at that
		// index.
		if (newView) {
			contentLl = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.industry_content_view, null).findViewById(R.id.industry_introduce_ll);
			bottomChange.addView(contentLl,1);
		}
		//产业图片滑动动画
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		// Each button gets its own animation, and durations rise by 100 ms from 1100 to 2000, so
		// button 1 lands first and button 10 last; fill-after keeps each at its end position.
		animation.setFillAfter(true);
		animation.setDuration(1100);
		industryType1.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1200);
		industryType2.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1300);
		industryType3.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1400);
		industryType4.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1500);
		industryType5.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1600);
		industryType6.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1700);
		industryType7.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1800);
		industryType8.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(1900);
		industryType9.startAnimation(animation);
		animation = new TranslateAnimation(0, 0, screenHeight, 0);
		animation.setFillAfter(true);
		animation.setDuration(2000);
		industryType10.startAnimation(animation);
		
		// The type bar and its arrows and label are only held in fields here; the bar is not
		// attached until a type is first chosen.
		if (newView) {
			View customView = activity.getLayoutInflater().inflate(R.layout.industry_custom_view, null);
			typeRl = (RelativeLayout) customView.findViewById(R.id.industry_select_rl);
			leftSelector = (ImageView) customView.findViewById(R.id.industry_select_left_iv);
			rightSelector = (ImageView) customView.findViewById(R.id.industry_select_right_iv);
			typeTv = (TextView) customView.findViewById(R.id.industry_custom_tv);
		}
		layout = (RelativeLayout) activity.findViewById(R.id.industrybackground);
		// All ten buttons share this fragment's onClick, which tells them apart by view id.
		industryType1.setOnClickListener(this);
		industryType2.setOnClickListener(this);
		industryType3.setOnClickListener(this);
		industryType4.setOnClickListener(this);
		industryType5.setOnClickListener(this);
		industryType6.setOnClickListener(this);
		industryType7.setOnClickListener(this);
		industryType8.setOnClickListener(this);
		industryType9.setOnClickListener(this);
		industryType10.setOnClickListener(this);
		
		// 给产品图片绑定监听,当用户手动滑动产品图片时，设置类型的文字跟着改变
		industry.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Page positions line up with types because resetTypeView builds the pages in img
				// order, so page 3 shows types[3].
				typeTv.setText(types[position]);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}

	private void initListener() {
		
		// 底部滑动
		bottomHide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a bar 300 px tall and a 60 px button, move is 240, so sliding by it leaves
				// just the button strip on screen.
				float move = bottomLl.getHeight()
						- bottomHide.getHeight();
				Animation bottomAnim = null;
				// Shown means slide down by move and hidden means slide back up by the same
				// amount.
				if (bottomIsShow)
					bottomAnim = new TranslateAnimation(0, 0, 0, move);

				else
					bottomAnim = new TranslateAnimation(0, 0, 0, -move);

				bottomAnim.setDuration(500);
				bottomAnim
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(
									Animation animation) {
							}

							@Override
							public void onAnimationRepeat(
									Animation animation) {
							}

							@Override
							public void onAnimationEnd(
									Animation animation) {
								// The animation does not fill after, so without the margin change
								// the bar would snap back to where its layout puts it once the
								// animation is cleared.
								bottomLl.clearAnimation();
								// This runs after the flag was flipped below, so it receives the
								// new state, for example false right after hiding.
								resetBottomMargin(bottomIsShow);
							}
						});
				// The flag flips when the slide starts, not when it ends, so a second tap during
				// the 500 ms slide already goes the other way.
				bottomIsShow = !bottomIsShow;

				if (bottomLl != null)
					bottomLl.startAnimation(bottomAnim);
			}
		});
		
		// 左右箭头的监听，点击一次跳转到对应的页数
		leftSelector.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.i(TAG, "左侧监听被调用");
				// The position is read from the pager each time, so swipes and button taps are
				// taken into account.
				curitem = industry.getCurrentItem();
				// Pages run from 0 to 9, so on the first page the left arrow does nothing.
				if(curitem > 0){
					curitem--;
					industry.setCurrentItem(curitem);
				}
			}
		});
		
		rightSelector.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LogUtil.i(TAG, "右侧监听被调用");
				curitem = industry.getCurrentItem();
				// img.length - 1 is 9, the last page, where the right arrow does nothing.
				if(curitem < img.length - 1){
					curitem++;
					industry.setCurrentItem(curitem);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// resetTypeView sets a fresh adapter, so it has to run before setCurrentItem or the chosen
		// page would be replaced by the new adapter's start.
		switch (view.getId()) {
		case R.id.industry_type_btn1:
			resetTypeView(0);
			industry.setCurrentItem(0);
			break;
		case R.id.industry_type_btn2:
			resetTypeView(1);
			industry.setCurrentItem(1);
			break;
		case R.id.industry_type_btn3:
			resetTypeView(2);
			industry.setCurrentItem(2);
			break;
		case R.id.industry_type_btn4:
			resetTypeView(3);
			industry.setCurrentItem(3);
			break;
		case R.id.industry_type_btn5:
			resetTypeView(4);
			industry.setCurrentItem(4);
			break;
		case R.id.industry_type_btn6:
			resetTypeView(5);
			industry.setCurrentItem(5);
			break;
		case R.id.industry_type_btn7:
			resetTypeView(6);
			industry.setCurrentItem(6);
			break;
		case R.id.industry_type_btn8:
			resetTypeView(7);
			industry.setCurrentItem(7);
			break;
		case R.id.industry_type_btn9:
			resetTypeView(8);
			industry.setCurrentItem(8);
			break;
		case R.id.industry_type_btn10:
			resetTypeView(9);
			industry.setCurrentItem(9);
			break;
		default:
			break;
		}
	}
	// 重设底部图片
	@SuppressLint("NewApi")
	private void resetTypeView(int selectIndex) {
		tag = selectIndex;
		// Passing -1 brings back the grid and puts the introduction back in slot 1, but only if
		// the grid is hidden at the time.
		if (selectIndex == -1) {
			if (typesTl.getVisibility() == View.GONE) {
				typesTl.setVisibility(View.VISIBLE);
				// Slot 1 holds either the introduction or the type bar, so removing that index
				// drops whichever one is there.
				bottomChange.removeViewAt(1);
				bottomChange.addView(contentLl,1);
			}
		} else {
			// The swap happens only on the first choice while the grid is visible; later choices
			// just change the label and the pages.
			if (typesTl.getVisibility() == View.VISIBLE) {
				typesTl.setVisibility(View.GONE);
				bottomChange.removeViewAt(1);
				// The 75 margins are raw pixels, not density units, so the spacing looks different
				// on screens of different density.
				MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.topMargin = 75;
				params.bottomMargin = 75;
				bottomChange.addView(typeRl,1,params);
			}
			// Setting the label here also covers a choice of page 0, where setCurrentItem may not
			// report a page change.
			typeTv.setText(types[tag]);
			// New image views are built on each call, so the old adapter's pages are not reused.
			views = new ImageView[img.length];
			for (int i = 0; i < views.length; i++) {
				view = new ImageView(getActivity());
				view.setBackgroundResource(img[i]);
				views[i] = view;
			}
		}
		// A fresh adapter is set in both branches, and the pager then reloads its pages from
		// views.
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		industry.setAdapter(adapter);
	}

	/**
	 * When hiding, the margin becomes the button height minus the bar height; with 60 and 300 that
	 * is -240, which matches the slide distance so the bar stays where the slide left it.
	 */
	private void resetBottomMargin(boolean show) {
		MarginLayoutParams params = (MarginLayoutParams) bottomLl
				.getLayoutParams();
		if (show) {
			params.bottomMargin = 0;
		} else {
			params.bottomMargin = bottomHide.getHeight()
					- bottomLl.getHeight();
		}
		bottomLl.setLayoutParams(params);
	}

	/**
	 * Serves the prebuilt views array directly, so each page's view is also its key object.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.length;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Keys are the page views themselves, so identity is enough to match them.
			return arg0 == arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view for that position is removed from the pager; it stays in views and can
			// be added again later.
			container.removeView(views[position]);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same ImageView instance is added each time a page comes back into range, because
			// destroyItem took it out of the container.
			container.addView(views[position]);
			return views[position];
		}
	}
}
