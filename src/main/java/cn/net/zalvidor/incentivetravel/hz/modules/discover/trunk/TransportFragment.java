/*
 * Shows a transport page with a pinch-switched background, a sliding search bar and a sliding
 * bottom panel that lists flight or train departures from a typed place. onResume looks up the
 * views through the host activity and attaches listeners, which share the show/hide flags, the
 * search type and the pinch state kept in fields. Tapping the edit box's right button shows the
 * progress bar, creates a Handler and starts a worker thread that fetches results and posts one
 * message back; the Handler fills the list through a SimpleAdapter and hides the progress bar.
 * Each show or hide runs a 500 ms TranslateAnimation whose end handler clears it and moves the
 * view for real by changing its margins.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.http.FastJsonTools;
import cn.net.zalvidor.incentivetravel.hz.http.FlightTools;
import cn.net.zalvidor.incentivetravel.hz.http.StreamTool;
import cn.net.zalvidor.incentivetravel.hz.pojo.Flight;
import cn.net.zalvidor.incentivetravel.hz.pojo.Flightinfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Train;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;
import cn.net.zalvidor.incentivetravel.hz.view.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportFragment extends Fragment {
	private static final String TAG = "TransportFragment";
	private ImageView background;
	//背景图片切换相关
	private int []images = new int[]{R.drawable.discover_transport_content_large, 
			R.drawable.discover_transport_content_big, R.drawable.discover_transport_content_middle,
			R.drawable.discover_transport_content_small}; //背景大图数组 
	/**
	 * Set once a pinch has switched the image, so one gesture moves at most one step; cleared when
	 * a finger lifts.
	 */
	private boolean hasChanged; //标记是否发生切换
	private int nowImage; //当前背景图片在数组中的下标 0～3
	/**
	 * Measured in pixels when the second finger goes down and reset to 0 when a finger lifts; each
	 * two-finger move is compared against it.
	 */
	private float distance; //前一次两根手指接触屏幕的距离
	
	//搜索栏
	private ImageButton searchHideBtn;
	private LinearLayout searchLl;
	private TextView flight;  //飞机票查询
	private TextView station; //车站车次票查询
	private CustomEditText place; //出发地编辑框
	private boolean searchIsShow; //搜索栏是否显示
	/**
	 * The field starts at 0, but onResume sets it to 1 and the two tabs only ever set 1 or 2.
	 */
	private int searchType; //当前查询类型 0：无效 1：飞机票查询 2：车站车次票查询
	
	//底部容器
	private LinearLayout bottomLl; //底部容器
	private boolean bottomIsShow  = true; //true:显示  false：隐藏
	private ImageButton hide; //底部隐藏按钮
	private ListView trainslv; //显示车次的listView
	private ImageButton toMap; //跳转到地图的按钮
	private LinearLayout translay; //动态车次容器
	private RelativeLayout progressBar;  // 进度条容器
	private EditText et_focus;
	public static Handler handler = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are not looked up here; initView finds them through the activity, which works once
		// this layout is attached, as it is by onResume.
		return inflater.inflate(R.layout.activity_discover_transport, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so views are looked up and listeners attached again each
		// time. nowImage and searchIsShow survive, so the chosen background and the search bar's
		// place come back, while the search type is reset to flights.
		initView();
		initListener();
		flight.setBackgroundResource(R.drawable.transport_search_btn_link);
		station.setBackgroundResource(0);
		searchType = 1;
	}
	
	private void initView(){
		Activity activity = getActivity();
		background = (ImageView) activity.findViewById(R.id.discover_transport_cotent_iv);
		// nowImage is kept in 0..3 by the bounds checks in the touch listener, so this lookup
		// stays inside images.
		background.setBackgroundResource(images[nowImage]);
		//搜索栏
		searchHideBtn = (ImageButton) activity.findViewById(R.id.discover_search_show_btn);
		searchLl = (LinearLayout) activity.findViewById(R.id.traffic_search_ll);
		resetSearchMargin(searchIsShow);
		flight = (TextView) activity.findViewById(R.id.traffic_flight_tv);
		station = (TextView) activity.findViewById(R.id.traffic_station_tv);
		place = (CustomEditText) activity.findViewById(R.id.traffic_place_et);
		//底部容器
		hide = (ImageButton) activity.findViewById(R.id.transport_hide_bottom_btn);
		trainslv=(ListView) activity.findViewById(R.id.trans_listview);
		bottomLl = (LinearLayout) activity.findViewById(R.id.transport_bottom_ll);
		// On the first resume bottomIsShow is true, so the margin is simply 0 and no view height
		// is needed.
		resetBottomMargin(bottomIsShow);
		toMap = (ImageButton) activity.findViewById(R.id.transport_to_map_btn);
		translay=(LinearLayout) activity.findViewById(R.id.transpot_list);
		progressBar=(RelativeLayout) activity.findViewById(R.id.ProgessBar_layout);
		et_focus=(EditText)activity.findViewById(R.id.et_focus);
	}
	
	/**
	 * 根据底部是否显示收缩来调整底部边距
	 * @param bottomIsShow
	 */
	private void resetBottomMargin(boolean bottomIsShow) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
		if(bottomIsShow){
			params.bottomMargin = 0;
		}else{
			// Example: a container 300 px tall with a 60 px hide button gives a margin of -240,
			// sinking the container below the parent's edge so only the button strip stays
			// visible.
			params.bottomMargin = hide.getHeight() - bottomLl.getHeight();
		}
		LogUtil.i(TAG, "bottom marginTop:" + params.topMargin);
		bottomLl.setLayoutParams(params);
	}

	/**
	 * 根据搜索栏是否显示来调整搜索栏的布局
	 * @param searchIsShow
	 */
	private void resetSearchMargin(boolean searchIsShow) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchLl.getLayoutParams();
		if(searchIsShow){
			params.leftMargin = 0;
			params.rightMargin = 0;
		}else{
			
			// Integer division comes first: a 1080 px screen gives 216 * 4 = 864, a 1079 px screen
			// gives 215 * 4 = 860; the bar is pushed right by that much and its right margin goes
			// negative by the same amount.
			int width = ((BaseActivity)getActivity()).getScreenWidth() / 5 * 4;
			params.leftMargin = width;
			params.rightMargin = -width;
		}
		searchLl.setLayoutParams(params);
	}
	
	private void initListener() {
		//搜索栏的显示和隐藏
		searchHideBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This local distance hides the pinch field; it uses the same 4/5 width as
				// resetSearchMargin, so the animation ends where the margins will put the bar.
				float distance = ((BaseActivity)getActivity()).getScreenWidth() / 5 * 4;
				LogUtil.i(TAG, "搜索框移动距离：" + distance);
				TranslateAnimation ta;
				// A shown bar slides right by that width to hide; a hidden bar slides left by it
				// to come back.
				if(searchIsShow){
					ta = new TranslateAnimation(0, distance, 0, 0);
				}else{
					ta = new TranslateAnimation(0, -distance, 0, 0);
				}
				ta.setDuration(500);
				// fillAfter holds the bar at its end position until onAnimationEnd replaces the
				// offset with margins.
				ta.setFillAfter(true);
				ta.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						// The animation is cleared before the margins are set, so the bar passes
						// from its animated offset to the same place in the layout instead of
						// being moved twice.
						searchLl.clearAnimation();
						resetSearchMargin(searchIsShow);
					}
				});
				// Flipped before the animation starts, so onAnimationEnd applies the margins of
				// the new state.
				searchIsShow = !searchIsShow;
				searchLl.startAnimation(ta);
			}
		});
		
		flight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-tapping the active tab does nothing; switching highlights the tapped tab and
				// clears the other one's background.
				if(searchType != 1){
					flight.setBackgroundResource(R.drawable.transport_search_btn_link);
					station.setBackgroundResource(0);
					searchType = 1;
				}
			}
		});
		
		station.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(searchType != 2){
					station.setBackgroundResource(R.drawable.transport_search_btn_link);
					flight.setBackgroundResource(0);
					searchType = 2;
				}
				
			}
		});
		
		place.setRightListener(new View.OnClickListener() {
			@SuppressLint("HandlerLeak")
			@Override
			public void onClick(View v) {
				// Both search branches use one message protocol: what 1 means the request finished
				// but found nothing, 2 carries the result list in obj, 3 means the connection
				// status was not 2.
				switch (searchType) {
				case 0:
					Toast.makeText(getActivity(), "未选择查询类型", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// The toString() test holds for any non-null string, so this only checks for
					// empty text; a text of spaces passes and is trimmed to an empty place name.
					// Empty input in this branch shows no message, unlike the station branch.
					Boolean result1=(place.getText().toString()!=null)&("".equals(place.getText().toString())?false:true);
					if(result1){
						final String depart = place.getText().toString().trim();
						setProgressBarVisible();
					    // The handler is created on the click's thread, so handleMessage runs on
					    // the UI thread and may touch views. It is a static field that is replaced
					    // on each search; the worker, started once the handler exists, posts to
					    // the handler of its own search. An answer that comes after the page was
					    // left shows nothing.
					    handler= new Handler(){
							@Override
							public void handleMessage(Message msg) {
								// A result that arrives after the fragment has left its activity
								// is dropped, since the Toast and the adapter need a Context.
								if (getActivity() == null) {
									return;
								}
								switch (msg.what) {
								case 1:
									Toast.makeText(getActivity(), "出发城市输入错误或未能找到该城市航班", Toast.LENGTH_SHORT).show();
									setProgressBarGone();
									break;
								case 2:
									// obj holds the List<Flight> the worker put there; the cast is
									// unchecked.
									List<Flight> flights2=(List<Flight>) msg.obj;
									List<Map<String, String>> list2= new ArrayList<Map<String,String>>();
									for (Flight flight:flights2) {
									HashMap<String, String> map=new HashMap<String, String>();
									map.put("startTime", flight.getStartTime());
									map.put("startStation", flight.getStartStation());
									map.put("arriveTime", flight.getArriveTime());
									map.put("endStation", flight.getEndStation());
									map.put("taketime", flight.getTaketime());
									map.put("flight", flight.getFlight());
									list2.add(map);
									
								}
								// The key array and the id array pair up by position, so the
								// flight number goes to trans_transid, the start time to
								// trans_startime and so on; reordering one array without the other
								// swaps the columns.
								SimpleAdapter adapter2=new SimpleAdapter(getActivity(), list2, R.layout.activity_discover_transport_item,  
							    new String[]{ "flight", "startTime", "startStation","arriveTime","endStation","taketime" },  
							    new int[]{R.id.trans_transid,R.id.trans_startime, R.id.trans_after_site, R.id.trans_arrive_time
							    		,R.id.trans_arrive_site,R.id.trans_when_time});
									trainslv.setAdapter(adapter2);
									// The list container is shown on the first successful result
									// and stays shown after later failures, which only hide the
									// progress bar.
									translay.setVisibility(View.VISIBLE);
									setProgressBarGone();
									break;	
								case 3: setProgressBarGone();
										Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
										break;
								default:
									break;
								}
							    }
					
							};
					    final Handler flightHandler = handler;
					    Thread thread=new Thread(new Runnable() {   
							@Override
							public void run() {
								// Runs off the UI thread: fetches the raw flight info for the
								// departure place, converts it to Flight rows, then reads the
								// static FastJsonTools.connection_status, where only 2 counts as a
								// finished request.
								List<Flightinfo> flights= FastJsonTools.getFlightList(depart);
								List<Flight> flightList = FlightTools.getFlightList(flights);
								if(FastJsonTools.connection_status==2){
									if(flightList.isEmpty()){
										Message msg = Message.obtain();
										msg.what = 1;
										flightHandler.sendMessage(msg);
									}
									else{
									Message msg = Message.obtain();
									msg.what = 2;
									msg.obj = flightList;
									flightHandler.sendMessage(msg);
									}
								}else{ 
									Message msg = Message.obtain();
									msg.what = 3;
									flightHandler.sendMessage(msg);
								}
							}
					    });   
					    thread.start();
					}
			
					break;
				case 2:
					Boolean result2=(place.getText().toString()!=null)&("".equals(place.getText().toString())?false:true);
					if(result2){
						final String startStationName = place.getText().toString().trim();
					    setProgressBarVisible();
					    handler= new Handler(){
							@Override
							public void handleMessage(Message msg) {
								if (getActivity() == null) {
									return;
								}
								switch (msg.what) {
								case 1:
									Toast.makeText(getActivity(), "出发城市输入错误或未能找到该城市高铁", Toast.LENGTH_SHORT).show();
									setProgressBarGone();
									break;
								case 2:
									List<Train> trains2=(List<Train>) msg.obj;
									List<Map<String, String>> list= new ArrayList<Map<String,String>>();
									for (Train train:trains2) {
									HashMap<String, String> map=new HashMap<String, String>();
									map.put("startTime", train.getStartTime());
									map.put("startStation", train.getStartStation());
									map.put("arriveTime", train.getArriveTime());
									map.put("endStation", train.getEndStation());
									map.put("taketime", train.getTaketime());
									map.put("trains", train.getTrains());
									list.add(map);
								}
								// Same mapping as the flight list, with the train number under the
								// key trains.
								SimpleAdapter adapter=new SimpleAdapter(getActivity(), list, R.layout.activity_discover_transport_item,  
							    new String[]{ "trains", "startTime", "startStation","arriveTime","endStation","taketime" },  
							    new int[]{R.id.trans_transid,R.id.trans_startime, R.id.trans_after_site, R.id.trans_arrive_time
							    		,R.id.trans_arrive_site,R.id.trans_when_time});
									trainslv.setAdapter(adapter);
									translay.setVisibility(View.VISIBLE);
									setProgressBarGone();
									break;	
								case 3: setProgressBarGone();
										Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
										break;
								default:
									break;
								}
							    }
					
							};
					    final Handler trainHandler = handler;
						Thread thread2=new Thread(new Runnable() {   
							@Override
							public void run() {
								// One call fetches the train rows; StreamTool.connection_status is
								// then checked the same way as in the flight branch.
								List<Train> trainList = StreamTool.getTrainsList(startStationName);
								if(StreamTool.connection_status==2){
									if(trainList.isEmpty()){
										Message msg = Message.obtain();
										msg.what = 1;
										trainHandler.sendMessage(msg);
									}
									else{
									Message msg = Message.obtain();
									msg.what = 2;
									msg.obj = trainList;
									trainHandler.sendMessage(msg);
									}
								}else{
									Message msg = Message.obtain();
									msg.what = 3;
									trainHandler.sendMessage(msg);
								}
							} 
					    });   
					    thread2.start();
					}else{
						// Only the station branch warns about an empty place.
						Toast.makeText(getActivity(), "未输入出发地点", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				// Runs after every branch, the toast-only ones included, so the keyboard closes
				// whenever the right button is tapped.
				HideKeyboard();
			}
		});
		
		hide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: a 300 px container with a 60 px button gives lengh 240, so hiding
				// slides the container down 240 px, leaving the button on screen, and showing
				// slides it up the same amount.
				int total = bottomLl.getHeight();
				int btnShow = hide.getHeight();
				float lengh = total - btnShow;
				LogUtil.i(TAG, "底部菜单显示或隐藏:" + lengh);
				TranslateAnimation ta;
				if(bottomIsShow){
					ta = new TranslateAnimation(0, 0, 0, lengh);
				}else{
					ta = new TranslateAnimation(0, 0, 0, -lengh);
				}
				ta.setDuration(500);
				// No fillAfter here: once the animation ends the view returns to its layout
				// position, so onAnimationEnd at once sets the margin that matches the new state.
				ta.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						bottomLl.clearAnimation();
						resetBottomMargin(bottomIsShow);
					}
				});
				// Flipped before the animation starts, so onAnimationEnd applies the margin of the
				// new state.
				bottomIsShow = !bottomIsShow;
				bottomLl.startAnimation(ta);
			}
		});
		
		toMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		background.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int pointerCount = event.getPointerCount();
				// % 5 folds ACTION_POINTER_DOWN into ACTION_DOWN and ACTION_POINTER_UP into ACTION_UP
				switch ((event.getAction() & MotionEvent.ACTION_MASK) % 5) {
				case MotionEvent.ACTION_DOWN:
					// Reached on the second finger's pointer-down, when two pointers are present;
					// their straight-line distance becomes the baseline.
					if(pointerCount == 2){
						distance = (float) Math.sqrt((event.getX(0) - event.getX(1)) * 
								(event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * 
								(event.getY(0) - event.getY(1)));
						LogUtil.i(TAG, "两根手指按下:" + distance);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(pointerCount == 2){
						LogUtil.i(TAG, "两根手指移动");
						if(!hasChanged){
							//如果没有发生放大或者缩小
							float currentDistance = (float) Math.sqrt((event.getX(0) - event.getX(1)) * 
									(event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * 
									(event.getY(0) - event.getY(1)));
							LogUtil.i(TAG, "新距离：" + currentDistance);
							// Example: a baseline of 300 px with the fingers now 270 px apart
							// gives 30 > 20, a pinch in, so the next, smaller image is shown; at
							// 330 px the difference is -30 and the previous, larger image is
							// shown. Moves within 20 px change nothing.
							if(distance - currentDistance > 20){
								hasChanged = true;
								// At either end of the array the gesture still sets hasChanged,
								// but the image stays.
								if(nowImage < images.length - 1){
									nowImage++;
									background.setBackgroundResource(images[nowImage]);
									LogUtil.i(TAG, "缩小" + nowImage);
								}
							}else if(distance - currentDistance < - 20){
								hasChanged = true;
								if(nowImage > 0){
									nowImage--;
									background.setBackgroundResource(images[nowImage]);
									LogUtil.i(TAG, "放大" + nowImage);
								}
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Any lifted finger ends the gesture, so the next two-finger press can switch
					// again.
					hasChanged = false;
					distance = 0;
					LogUtil.i(TAG, "有手指抬起");
					break;
				}
				// Returning true consumes every event, so later moves and lifts keep arriving at
				// this listener.
				return true;
			}
		});
	}
	protected InputMethodManager getSystemService(String inputMethodService) {
		return null;
	}
	//显示进度条
	public void setProgressBarVisible(){
		// progressBar is null until initView has run, or if the activity has no such view; both
		// methods then do nothing.
		if(progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	public void setProgressBarGone(){
		if(progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}	
	}
	public void HideKeyboard(){
		// Uses the activity's input method service and the place box's window token; getActivity()
		// is dereferenced, so the fragment must be attached when this runs.
		InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(place.getWindowToken(),0);
	}

}
