/*
 * Shows travel spots from the local database as AMap markers and lets the user pick spots into a
 * route, one point at a time. onCreate builds the views, fetches the map and loads six category
 * lists. The CODE intent extra then picks a mode: a single fixed spot ('V'), a new route ('C') or
 * an existing route by name ('E'). In the route modes each bottom button clears the map, draws one
 * category, moves the camera to that category's centre and redraws the points already chosen.
 * Tapping a marker opens CustomInfoWindowAdapter's window, whose join action fills the shared
 * NumOfHotSpot, aiArray, arrMark and dayInfos state. The finish button requests a map screenshot,
 * writes every DayInfo and opens MyRoute.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Besides the map listeners, the activity implements AMap.InfoWindowAdapter itself. initListener
 * installs the inner CustomInfoWindowAdapter instead, so the info windows users see come from that
 * inner class.
 */
public class RouteCustomizedActivity  extends Activity 
implements View.OnClickListener, AMap.OnMarkerDragListener, AMap.OnMapLoadedListener,AMap.OnInfoWindowClickListener,
AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,AMapLocationListener,LocationSource,AMap.OnMapScreenShotListener{
	private static final String TAG = "RouteCustomizedActivity";
	private ImageButton btn_back;
	private TextView text_title;
	private MapView mapView;
	private ImageButton btn_route;
	private Button btn_create,btn_myRoute;
	private AMap aMap;
	private MarkerOptions markerOption;
	/**
	 * onMarkerClick compares the tapped marker with this one using equals.
	 */
	private Marker marker2;// 有变化的marker
	private RadioGroup radioOption;
	private RouteMakeBean routemake;
	private List<LineInfo> lineInfos;
	private DayInfo dayInfo;
	private List<DayInfo> dayInfos;
	private LatLngBounds.Builder latLngBoundsBuilders; 

	private ImageButton wenhua,tuandui,zhuti,tese,xiuse,gouwu;
	private List<TravelInfo> travelInfos_wenhua,travelInfos_tuandui,travelInfos_zhuti,
	travelInfos_tese,travelInfos_xiuse,travelInfos_gouwu,travelInfos;
	/**
	 * Holds one shared info-window view. The CustomInfoWindowAdapter constructor fills it, and
	 * getInfoContents replaces it; the finish button and getMapScreenShot hide whichever view it
	 * holds at that moment.
	 */
	public View mWindow;
	private LayoutInflater mInflater;
	private Activity activity;
	private View view_top;
	private GridView gridView;
	private int screenWidth,screenHeight;
	private int first=0;
	private int second=1;
	/**
	 * Default point: initLocation zooms to it, addMarkersToMap puts the draggable position marker
	 * there, and onMapLoaded frames it.
	 */
	private LatLng latlng = new LatLng(30.298956, 120.153535);
	/**
	 * One DailyBean per planned day, each with nine "请选择" placeholders, handed to DailyBaseAdapter
	 * for the schedule grid.
	 */
	private ArrayList<DailyBean> dailyBeans = new ArrayList<DailyBean>();
	/**
	 * Index into dayInfos that the join handler writes the chosen spot id into.
	 */
	private int NowDay=0;// 标识当前所设置的天数
	/**
	 * Number of days. It comes from the RouteMakeBean extra in mode 'C' and from the stored
	 * LineInfo row in mode 'E'.
	 */
	private int DAY;// 一共要定制的天数 
	private String ROUTE_NAME;// 这是由行程列表传入的名字,只有编辑才有
	/**
	 * Next free slot, counting from 1, so the number of joined points is NumOfHotSpot - 1. For
	 * example, after three joins it is 4 and aiArray[0] to aiArray[2] are filled.
	 */
	private int NumOfHotSpot=1;//选中了得景点的数量
	/**
	 * Joined positions in join order. The join handler writes slot NumOfHotSpot - 1, and the
	 * length 9 caps joins at nine.
	 */
	private LatLng[] aiArray= new LatLng[9];// 行程安排
	/**
	 * Markers parallel to aiArray: index i holds the marker whose position is aiArray[i].
	 * showBeforeData reads their title and snippet.
	 */
	private ArrayList<Marker> arrMark = new ArrayList<Marker>();//将Marker暂时保存在这天中
	private LocationManagerProxy mAMapLocationManager;
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mLocationManagerProxy;
	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;//行程表里的按钮
	private String ImgName;
	/**
	 * Returns whichever view was last assigned to mWindow, or null before any info-window code has
	 * run.
	 */
	public View getmWindow() {
		return mWindow;
	}
	/**
	 * Both branches of CustomInfoWindowAdapter.render set this to 1.
	 */
	private int mWindowType=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.route_customized);
		// The width is used later to stretch the schedule panel across the screen.
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		screenHeight=getWindowManager().getDefaultDisplay().getHeight();
		activity = this;
		Log.e(TAG, "[start]");
		// Order matters. Views come first, and the map view is created before initData fetches
		// the map and loads the six category lists. initListener needs aMap, and initViewByCode
		// needs both the map and the lists.
		initBaseView(); 
		mapView.onCreate(savedInstanceState);// 此方法必须重写  
		initData();
		initListener();
		initViewByCode();
	}

	private void initViewByCode() {
		// 'Z' is the fallback when the starting Intent carries no CODE extra.
		Character code=getIntent().getCharExtra("CODE", 'Z');// 获取的是由哪个activity跳转过来的code
		switch(code){
		case 'V':
			initView_V();// 景点列表
			break;
		case 'C':
			Log.e(TAG, "CODE is C");// 路线制定
			initView_C();
			setButtonBgWhite();// 设置底部6个按钮为白色等背景色
			wenhua.setBackgroundResource(R.drawable.orange_wenhua);// 文化按钮背景色设置为橙色
			// The 'C' mode draws the culture category right away but does not call reLocation, so
			// the camera stays where initLocation put it.
			showDataInMap(1);// 显示文化景点,1为文化景点
			break;
		case 'E':
			Log.e("输出", "CODE is E");// 路线编辑
			ROUTE_NAME=getIntent().getStringExtra("NAME");
			initView_E();// 我的行程
			// Runs after initView_E and replaces dayInfos with the stored days of ROUTE_NAME. No
			// category is drawn in this mode until a bottom button is tapped.
			RecoverFromDB();
			break;
		case 'Z':
			Log.e(TAG, "error for get CODE");
			break;	
		default:
			Log.e(TAG, "code: "+code.toString());
			break;
		}
	}

	/**
	 * Loads every DayInfo row and keeps those whose name equals ROUTE_NAME, ignoring case. If the
	 * query throws, result stays an empty list and dayInfos ends up empty.
	 */
	private void RecoverFromDB() {// 从数据库中根据名字查询出该路线的每天安排
		DayInfo day_info=new DayInfo();
		dayInfos = new ArrayList<DayInfo>();
		List<DayInfo> result = new ArrayList<DayInfo>();
		day_info.setName(ROUTE_NAME);// 封装Bean
		try {
			result=BaseApplication.getDbHelper().getDayInfoDao().queryForAll();// 从数据库中查询全部
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for(int j=0;j<result.size();j++){
			if(result.get(j).getName().equalsIgnoreCase(ROUTE_NAME)){
				dayInfos.add(result.get(j));
			}
		}
		Log.e("输出", ROUTE_NAME+" 的天数有: "+dayInfos.size());
	}

	/**
	 * 行程表页面
	 */
	private void initView_E() {
		// Looks up the LineInfo rows whose name is ROUTE_NAME and takes the day count from the
		// first one. At least one such row must exist, or get(0) throws.
		LineInfo lineInfo=new LineInfo();
		List<LineInfo> lineInfos=new ArrayList<LineInfo>();
		lineInfo.setName(ROUTE_NAME);
		try {
			lineInfos=BaseApplication.getDbHelper().getLineInfoDao().queryQuerys(lineInfo,null);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The value is turned into a string and parsed back, so DAY receives a plain int whatever
		// numeric type getDay returns.
		DAY=Integer.valueOf(lineInfos.get(0).getDay()+"");// 获得DAY
		text_title.setText(ROUTE_NAME);
		btn_route.setVisibility(View.INVISIBLE);
		RelativeLayout rela_bottom=(RelativeLayout)findViewById(R.id.route_bottom_relative);
		rela_bottom.setVisibility(View.GONE);
		HorizontalScrollView scrollView=(HorizontalScrollView)findViewById(R.id.route_scroll_view);
		scrollView.setVisibility(View.VISIBLE);
		Button btn_com=(Button)findViewById(R.id.base_title_button);// 完成
		btn_com.setVisibility(View.VISIBLE);
		btn_com.setOnClickListener(this);
		mInflater=LayoutInflater.from(activity);
		view_top=mInflater.inflate(R.layout.route_schedule_list, null);
		view_top.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The panel is added over the existing content rather than inside the map layout. The cast
		// below works because the activity's content parent is a FrameLayout, which converts the
		// params on add.
		activity.addContentView(view_top, params);
		FrameLayout.LayoutParams lay = (FrameLayout.LayoutParams)view_top.getLayoutParams();
		// The height is fixed at 450 pixels and the width matches the screen. The params are
		// changed in place, so the new size applies at the next layout pass.
		lay.height=450;
		lay.width=screenWidth;

		gridView=(GridView)view_top.findViewById(R.id.gridView);
		// One blank row per day, as in initView_C.
		for(int j=0;j<DAY;j++ ){
			dailyBeans.add(new DailyBean("请选择","请选择","请选择","请选择","请选择","请选择","请选择","请选择","请选择"));
		}
		// The adapter receives the same dailyBeans list; any later change to that list needs the
		// adapter notified before it shows.
		gridView.setAdapter(new DailyBaseAdapter(activity, gridView, dailyBeans));
		wenhua=(ImageButton)findViewById(R.id.route_bottom_wenhua);// 文化景点 按钮
		tuandui=(ImageButton)findViewById(R.id.route_bottom_tuandui);// 团队活动 按钮
		zhuti=(ImageButton)findViewById(R.id.route_bottom_zhuti);// 主题娱乐 按钮
		tese=(ImageButton)findViewById(R.id.route_bottom_tese);// 特色美食 按钮
		xiuse=(ImageButton)findViewById(R.id.route_bottom_xiuse);//休闲娱乐按钮
		gouwu=(ImageButton)findViewById(R.id.route_bottom_gouwu);// 购物 按钮
		wenhua.setOnClickListener(this);
		tuandui.setOnClickListener(this);
		zhuti.setOnClickListener(this);
		tese.setOnClickListener(this);		
		xiuse.setOnClickListener(this);
		gouwu.setOnClickListener(this);
	}
	/**
	 * 
	 * 景点列表直接跳转到路线定制的响应方法
	 * 
	 */
	private void initView_V() {
		// Marks one fixed coordinate with a placeholder title. This mode keeps the bottom category
		// bar hidden and wires no category buttons.
		btn_route.setVisibility(View.GONE);
		text_title.setText("该有的名字");
		RelativeLayout rela_bottom=(RelativeLayout)findViewById(R.id.route_bottom_relative);
		rela_bottom.setVisibility(View.GONE);
		double weidu=30.398956;// 纬度
		double jingdu=120.173535;// 经度
		LatLng position=new LatLng(weidu, jingdu);
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14)); 
		MarkerOptions  markerOptions=new MarkerOptions();
		markerOptions.snippet("");
		markerOptions.title("该有的名字");
		markerOptions.position(position);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_cultual));// 图片
		// The bounds builder is only fed when one exists; otherwise the marker is simply added.
		if (latLngBoundsBuilders != null)
			latLngBoundsBuilders.include(position);
		if(aMap!=null)
			aMap.addMarker(markerOptions);
	}
	/**
	 * 路线定制页面
	 */
	private void initView_C() {
		// The RouteMakeBean extra must be present, since its name and days are read below without
		// a null check.
		routemake=(RouteMakeBean) getIntent().getSerializableExtra("RouteMakeActivity");// 路线信息
		try {
			// The result is only logged here; the lines that follow do not read lineInfos.
			lineInfos=BaseApplication.getDbHelper().getLineInfoDao().queryForAll();// 获取路线表中的所有路线
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(lineInfos!=null&&lineInfos.size()>0){
			Log.e(TAG, "lineInfos size:"+lineInfos.size());
		}else{
			Log.e(TAG, "lineInfos is null");
		}
		dayInfos = new ArrayList<DayInfo>();
		// Builds one DayInfo per planned day, all carrying the route name so RecoverFromDB can
		// find them later.
		for(int i=0;i<Integer.valueOf(routemake.getDays());i++){
			dayInfo=new DayInfo();
			dayInfo.setName(routemake.getName());
			// Adding the loop index to one clock reading keeps the keys distinct within this loop.
			// For example, three days get the ids t, t+1 and t+2.
			dayInfo.setId(System.currentTimeMillis()+i);// 设置主键
			// The line id is the day's zero-based index: 0 for the first day, 1 for the second.
			dayInfo.setLineId((long)i);//设置该天对应的行程
			// Because i always equals the current size, this insert appends.
			dayInfos.add(i, dayInfo);
		}
		DAY=Integer.valueOf(routemake.getDays());
		text_title.setText(routemake.getName());
		btn_route.setVisibility(View.INVISIBLE);
		RelativeLayout rela_bottom=(RelativeLayout)findViewById(R.id.route_bottom_relative);
		rela_bottom.setVisibility(View.GONE);
		HorizontalScrollView scrollView=(HorizontalScrollView)findViewById(R.id.route_scroll_view);
		scrollView.setVisibility(View.VISIBLE);
		Button btn_com=(Button)findViewById(R.id.base_title_button);// 完成
		btn_com.setVisibility(View.VISIBLE);
		btn_com.setOnClickListener(this);
		mInflater=LayoutInflater.from(activity);
		view_top=mInflater.inflate(R.layout.route_schedule_list, null);
		view_top.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		activity.addContentView(view_top, params);
		FrameLayout.LayoutParams lay = (FrameLayout.LayoutParams)view_top.getLayoutParams();
		lay.height=450;
		lay.width=screenWidth;

		gridView=(GridView)view_top.findViewById(R.id.gridView);
		for(int j=0;j<Integer.valueOf(routemake.getDays()) ;j++){
			dailyBeans.add(new DailyBean("请选择","请选择","请选择","请选择","请选择","请选择","请选择","请选择","请选择"));
		}
		gridView.setAdapter(new DailyBaseAdapter(activity, gridView, dailyBeans));
		wenhua=(ImageButton)findViewById(R.id.route_bottom_wenhua);// 文化景点 按钮
		tuandui=(ImageButton)findViewById(R.id.route_bottom_tuandui);// 团队活动 按钮
		zhuti=(ImageButton)findViewById(R.id.route_bottom_zhuti);// 主题娱乐 按钮
		tese=(ImageButton)findViewById(R.id.route_bottom_tese);// 特色美食 按钮
		xiuse=(ImageButton)findViewById(R.id.route_bottom_xiuse);//休闲娱乐按钮
		gouwu=(ImageButton)findViewById(R.id.route_bottom_gouwu);// 购物 按钮
		wenhua.setOnClickListener(this);
		tuandui.setOnClickListener(this);
		zhuti.setOnClickListener(this);
		tese.setOnClickListener(this);
		xiuse.setOnClickListener(this);
		gouwu.setOnClickListener(this);
	}

	/**
	 * Needs aMap, so it must run after initData has called init.
	 */
	private void initListener() {// 按钮的响应
		btn_back.setOnClickListener(this);
		btn_create.setOnClickListener(this);
		btn_myRoute.setOnClickListener(this);
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());// 设置自定义InfoWindow样式
		aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
		aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器

	}
	/**
	 * A single TravelInfo is reused as the query filter, with only its type changed between
	 * queries. Database types 1 to 6 are culture, team, theme, specialty food, landscape and
	 * shopping; showDataInMap, reLocation and markerHotspot number the lists 1 to 4 alike, shopping
	 * (type 6) as 5 and leisure (landscape, type 5) as 6. A failed query leaves that
	 * list null.
	 */
	private void initData() {// 数据初始化
		btn_route.setBackgroundResource(R.drawable.route_title);
		text_title.setText("路线定制");
		btn_create.setTextColor(Color.WHITE);
		btn_myRoute.setTextColor(Color.WHITE);
		// init must come first, because initLocation and everything below that touches the map use
		// aMap.
		init();// 创建新的MAP
		initLocation();// 模拟用户位置,先暂时定位到一个固定点
		//获取数据库中的数据
		TravelInfo travelInfo=new TravelInfo();// 封装成TravelInfo 对象
		travelInfo.setType(1L);// 在数据库中安照type的值来查找
		try {
			travelInfos_wenhua=BaseApplication.getDbHelper().getTravelInfoDao().queryQuerys(travelInfo,null);// 从数据库中查询文化
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(travelInfos_wenhua!=null&&travelInfos_wenhua.size()>0){
			Log.e(TAG, "size:"+travelInfos_wenhua.size());
		}else{
			Log.e(TAG, "wenhua is null");
		}
		travelInfo.setType(2L);// 在数据库中安照type的值来查找
		try {
			travelInfos_tuandui=BaseApplication.getDbHelper().getTravelInfoDao().queryQuerys(travelInfo,null);// 从数据库中查询团队
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(travelInfos_tuandui!=null&&travelInfos_tuandui.size()>0){
			Log.e(TAG, "tuandui size:"+travelInfos_tuandui.size());
		}else{
			Log.e(TAG, "travelInfos_tuandui is null");
		}
		travelInfo.setType(3L);// 在数据库中安照type的值来查找
		try {
			travelInfos_zhuti=BaseApplication.getDbHelper().getTravelInfoDao().queryQuerys(travelInfo,null);// 从数据库中查询主题
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(travelInfos_zhuti!=null&&travelInfos_zhuti.size()>0){
			Log.e(TAG, "zhuti size:"+travelInfos_zhuti.size());
		}else{
			Log.e(TAG, "travelInfos_zhuti is null");
		}
		travelInfo.setType(4L);// 在数据库中安照type的值来查找
		try {
			travelInfos_tese=BaseApplication.getDbHelper().getTravelInfoDao().queryQuerys(travelInfo,null);// 从数据库中查询特色
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(travelInfos_tese!=null&&travelInfos_tese.size()>0){
			Log.e(TAG, "tese size:"+travelInfos_tese.size());
		}else{
			Log.e(TAG, "travelInfos_tese is null");
		}
		// Type 6 is queried before type 5. Each result goes to its own list, so the order has no
		// effect.
		travelInfo.setType(6L);// 在数据库中安照type的值来查找
		try {
			travelInfos_gouwu=BaseApplication.getDbHelper().getTravelInfoDao().queryQuerys(travelInfo,null);// 从数据库中查询购物
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(travelInfos_gouwu!=null&&travelInfos_gouwu.size()>0){
			Log.e(TAG, "gouwu size:"+travelInfos_gouwu.size());
		}else{
			Log.e(TAG, "travelInfos_gouwu is null");
		}
		travelInfo.setType(5L);// 在数据库中安照type的值来查找
		try {
			travelInfos_xiuse=BaseApplication.getDbHelper().getTravelInfoDao().queryQuerys(travelInfo,null);// 从数据库中查询休闲
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(travelInfos_xiuse!=null&&travelInfos_xiuse.size()>0){
			Log.e(TAG, "xiuse size:"+travelInfos_xiuse.size());
		}else{
			Log.e(TAG, "travelInfos_xiuse is null");
		}
	}
	private void initLocation() {// 确定用户当前位置   暂时先假定了一个点
		// Zoom 14 is closer than the zoom 12 that reLocation uses for whole categories.
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14)); // 按照经纬度，显示在地图正中间
	}
	private void init() {// 得到用于地图操作的实例
		// The null guard means a second call neither fetches the map again nor adds another
		// position marker.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}

	}
	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// showDataInMap calls aMap.clear(), which removes this marker as soon as any category is
		// drawn.
		addMarkersToMap();// 往地图上添加marker(标识的是用户当前位置)
	}

	private void initBaseView() {
		btn_back=(ImageButton)findViewById(R.id.base_title_back);
		btn_route=(ImageButton)findViewById(R.id.base_title_store);// 收藏
		btn_create=(Button)findViewById(R.id.route_btn_create);
		btn_myRoute=(Button)findViewById(R.id.route_btn_my);
		text_title=(TextView)findViewById(R.id.tv_title);
		mapView=(MapView)findViewById(R.id.map);
	}

	@Override
	public void onClick(View view) {// 按钮们的点击事件
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();// 返回
			break;
		case R.id.base_title_button:// 完成:截图并将每天的安排存入数据库中,然后跳转到我的行程
			// Hiding the info window keeps it out of the screenshot. mWindow is non-null here
			// because CustomInfoWindowAdapter's constructor set it during initListener.
			mWindow.setVisibility(View.GONE);
			// The screenshot arrives later through onMapScreenShot. The database writes and
			// finish() below run without waiting for it.
			getMapScreenShot(mapView);
			saveDataToDataBase();
			Intent intent=new Intent(this,MyRoute.class);
			// The route title sent as EDIT is also the shared-preferences key that onMapScreenShot
			// stores the screenshot path under.
			intent.putExtra("EDIT", text_title.getText().toString());
			startActivity(intent);
			finish();
			break;
		case R.id.route_btn_create:
			Intent intent1= new Intent(this,RouteMakeActivity.class);
			startActivity(intent1);
			break;
		case R.id.route_btn_my:
			Intent intent2= new Intent(this,MyRoute.class);//  我的行程
			startActivity(intent2);
			break;
		// Each category case uses the same three steps: clear and draw one category, move the
		// camera to its centre, then redraw the joined points and lines that clear() removed.
		case R.id.route_bottom_wenhua:
			setButtonBgWhite();
			wenhua.setBackgroundResource(R.drawable.orange_wenhua);
			showDataInMap(1);// 显示文化景点,1为文化景点
			reLocation(1);
			showBeforeData();// 显示选择的数据
			break;
		case R.id.route_bottom_tuandui:
			setButtonBgWhite();
			tuandui.setBackgroundResource(R.drawable.orange_tuandui);
			showDataInMap(2);// 显示团队,2为团队活动
			reLocation(2);
			showBeforeData();// 显示选择的数据
			break;
		case R.id.route_bottom_zhuti:
			setButtonBgWhite();
			zhuti.setBackgroundResource(R.drawable.orange_zhuti);
			showDataInMap(3);// 显示主题,3为主题娱乐
			reLocation(3);
			showBeforeData();// 显示选择的数据
			break;
		case R.id.route_bottom_tese:
			setButtonBgWhite();
			tese.setBackgroundResource(R.drawable.orange_tese);
			showDataInMap(4);// 显示特色,4为特色美食
			reLocation(4);
			showBeforeData();// 显示选择的数据
			break;
		// Leisure is code 6 and shopping code 5 on this screen (database types 5 and 6, see
		// initData), so these two buttons pass 6 and 5 regardless of their order on screen.
		case R.id.route_bottom_xiuse:
			setButtonBgWhite();
			xiuse.setBackgroundResource(R.drawable.orange_xiuse);
			showDataInMap(6);// 显示休闲,6为休闲
			reLocation(6);
			showBeforeData();// 显示选择的数据
			break;
		case R.id.route_bottom_gouwu:
			setButtonBgWhite();
			gouwu.setBackgroundResource(R.drawable.orange_gouwu);
			showDataInMap(5);// 显示购物,5为购物
			reLocation(5);
			showBeforeData();// 显示选择的数据
			break;
		// Looks up the text view within the tapped button's own parent, so only that row's entry
		// is revealed and the add button is hidden.
		case R.id.route_schedle_add_one:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show1=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_one);
			tv_show1.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_two:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show2=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_two);
			tv_show2.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_third:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show3=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_two1);
			tv_show3.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_aft_one:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show4=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place__aft_one);
			tv_show4.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_aft_two:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show5=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_aft_two);
			tv_show5.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_aft_three:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show6=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_aft_three);
			tv_show6.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_dinner:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show7=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_dinner);
			tv_show7.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_night:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show8=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_night);
			tv_show8.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		case R.id.route_schedle_add_hotel:
			// 显示对应的行程文本并隐藏添加按钮
			TextView tv_show9=(TextView)((ViewGroup)view.getParent()).findViewById(R.id.route_schedle_place_hotel);
			tv_show9.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			break;
		default:
			// Any other registered view only redraws the joined points and their lines.
			showBeforeData();
			break;
		}
	}
	/**
	 * 将每天的安排保存到数据库中
	 */
	private void saveDataToDataBase() {
		// Each day is written separately with createOrUpdate. A failing row is logged and the loop
		// moves on to the next day.
		for(int i=0;i<dayInfos.size();i++){// 遍历数据将数据存入数据库中
			try {
				Log.i("输出", "取到的"+i+"个数据");
				BaseApplication.getDbHelper().getDayInfoDao().createOrUpdate(dayInfos.get(i));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 显示之前选择的marker
	 */
	private void showBeforeData() {
		// Recreates a numbered marker for every joined point from arrMark and aiArray. The two
		// must stay parallel, or a title could end up on the wrong position.
		for(int i=0;i<arrMark.size();i++){
			MarkerOptions markerOptions= new MarkerOptions();
			markerOptions.snippet(arrMark.get(i).getSnippet());
			markerOptions.title(arrMark.get(i).getTitle());
			markerOptions.position(aiArray[i]);
			// Points 1 to 5 get their own icons; point 6 and later reuse the fifth.
			switch (i+1) {// 由于i从0开始,故要改成i+1
			case 1:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_one));// 图片
				break;
			case 2:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_two));// 图片
				break;
			case 3:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_three));// 图片
				break;
			case 4:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_four));// 图片
				break;
			case 5:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
				break;
			case 6:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
				break;
			default:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
				break;
			}
			if (latLngBoundsBuilders != null)
				latLngBoundsBuilders.include(aiArray[i]);
			if(aMap!=null)
				aMap.addMarker(markerOptions);
		}
		// Draws lines between consecutive joined points (NumOfHotSpot - 1 of them). With
		// NumOfHotSpot 4, the loop runs for j = 1 and 2, giving segments 0–1 and 1–2. The case of
		// 3 draws the single segment 0–1, the same as the loop would. With 2 or less there is at
		// most one point, so no line is drawn.
		if(NumOfHotSpot>2){// 绘制出以前选择过得点
			if(NumOfHotSpot==3){
				aMap.addPolyline(new PolylineOptions().add(aiArray[0],aiArray[1]).width(5).setDottedLine(true).geodesic(true)
						.color(Color.RED));// 线的样式设置
			}else{
				for(int j=1;j<NumOfHotSpot-1;j++){
					aMap.addPolyline(new PolylineOptions().add(aiArray[j],aiArray[j-1]).width(5).setDottedLine(true).geodesic(true)
							.color(Color.RED));// 线的样式设置
				}
			}
		}
	}
	/**
	 * 设置底部6个按钮的背景色为白色
	 */
	private void setButtonBgWhite() {
		// Resets all six buttons first, so exactly one button ends up highlighted after each tap.
		wenhua.setBackgroundResource(R.drawable.white_wenhua);// 文化景点 按钮
		tuandui.setBackgroundResource(R.drawable.white_tuandui);// 团队活动 按钮
		zhuti.setBackgroundResource(R.drawable.white_zhuti);// 主题娱乐 按钮
		tese.setBackgroundResource(R.drawable.white_tese);// 特色美食 按钮
		xiuse.setBackgroundResource(R.drawable.white_xiuse);//休闲娱乐按钮
		gouwu.setBackgroundResource(R.drawable.white_gouwu);// 购物 按钮
	}


	/**
	 * 下面是Amap 的官方定制的各种点击事件监听和重写方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs each of these lifecycle callbacks forwarded to it, in step with the
		// activity.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	/**
	 * 往地图上添加marker(标识用户当前位置)
	 */
	private void addMarkersToMap() {
		// A one-frame icon list; icons() with period(50) sets the refresh interval for the frames.
		// The centre anchor places the icon's middle on latlng.
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(BitmapDescriptorFactory.defaultMarker(240));
		aMap.addMarker(new MarkerOptions()
		.anchor(0.5f, 0.5f)
		.position(latlng)
		.title("我的位置")
		.snippet("我的位置")
		.icons(giflist)
		.perspective(true)
		.draggable(true)
		.period(50));
	}

	public void drawMarkers() {
		// Adds a draggable marker at latlng and opens its info window at once.
		Marker marker = aMap.addMarker(new MarkerOptions()
		.position(latlng).title("好好学习").icon(BitmapDescriptorFactory.defaultMarker(210)).perspective(true)
		.draggable(true));
		marker.showInfoWindow();// 设置默认显示一个infowinfow

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.equals(marker2)) {
			if (aMap != null) {
				jumpPoint(marker);// 跳到某个点？
			}
		}
		Log.e(TAG, "onMarkerClick");
		// Returning false lets the map go on with its default handling of the tap, which opens the
		// marker's info window.
		return false;
	}

	/**
	 * 监听点击infowindow窗口事件回调
	 * 
	 * */
	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	/**
	 * 监听拖动marker时事件回调
	 * */
	@Override
	public void onMarkerDrag(Marker marker) {
		String curTitle = marker.getTitle();
		curTitle = curTitle + "拖动时当前位置:(lat,lng)\n(" + marker.getPosition().latitude + ","
				+ marker.getPosition().longitude + ")";
	}

	/**
	 * 监听拖动marker结束事件回调
	 * */
	@Override
	public void onMarkerDragEnd(Marker marker) {
	}

	/**
	 * 监听拖动marker开始事件回调
	 * */
	@Override
	public void onMarkerDragStart(Marker marker) {
	}

	public void jumpPoint(final Marker marker) {
	}

	/** 
	 * 监听amap地图加载成功事件回调
	 * **/    
	@Override
	public void onMapLoaded() {
		// 将视野移动到默认位置
		LatLngBounds bounds = new LatLngBounds.Builder().include(latlng).build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
	}

	/** 
	 * 监听自定义infowindowadapter事件回调
	 * **/    
	@Override
	public View getInfoContents(Marker marker) {
		// A new view is inflated on every call and stored in the shared mWindow field, replacing
		// the view the inner adapter created.
		mWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
		render(marker, mWindow);
		return mWindow;
	}
	/**
	 * 监听自定义infowindow窗口的infowindow事件回调
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		Log.e(TAG, "getInfoWindow");
		render(marker, mWindow);
		return mWindow;
	}

	public void render(Marker marker, View view) {
		// Fills a freshly inflated layout with the "current position" badge and text. The view
		// passed in is left unchanged.
		View convertView = getLayoutInflater().inflate(R.layout.custom_info_window,null);
		ImageView img=(ImageView)convertView.findViewById(R.id.badge);
		TextView tv_title=(TextView)convertView.findViewById(R.id.title);
		img.setBackgroundResource(R.drawable.my_location);
		tv_title.setText("当前位置");
		convertView.setVisibility(View.VISIBLE);
	}
	/**
	 * Inflates one window in its constructor, stores it in the outer mWindow and reuses it for
	 * every marker. The content differs by whether the marker's position is already joined.
	 */
	public class CustomInfoWindowAdapter implements  AMap.InfoWindowAdapter{

		public CustomInfoWindowAdapter() {
			mWindow=getLayoutInflater().inflate(R.layout.create_route_map_option, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			render(marker, mWindow);
			return mWindow;
		}

		@Override
		public View getInfoContents(Marker marker) {
			// Returning null is harmless here because getInfoWindow already supplies the whole
			// window.
			return null;
		}

		@SuppressWarnings("unused")
		private void render(final Marker marker, final View view) {
			// Shows the join/detail panel for a marker that is not yet joined, or the title and
			// description panel for one that is.
			view.setVisibility(View.VISIBLE);
			Log.e(TAG, "render---re");
			if(!isAlready(marker.getPosition(),NumOfHotSpot)){
				((RelativeLayout)view.findViewById(R.id.map_option_rela)).setVisibility(View.VISIBLE);
				((RelativeLayout)view.findViewById(R.id.map_option_other)).setVisibility(View.GONE);
				TextView tv_title=(TextView)view.findViewById(R.id.route_option_title);
				tv_title.setText(marker.getTitle());
				RelativeLayout rela_add=(RelativeLayout)view.findViewById(R.id.route_join);
				RelativeLayout rela_more=(RelativeLayout)view.findViewById(R.id.route_more);
				// These lookups go through the activity, so they reach the schedule panel that was
				// added with addContentView.
				tv1=(TextView)findViewById(R.id.route_schedle_place_one);
				tv2=(TextView)findViewById(R.id.route_schedle_place_two);
				tv3=(TextView)findViewById(R.id.route_schedle_place_two1);
				tv4=(TextView)findViewById(R.id.route_schedle_place__aft_one);
				tv5=(TextView)findViewById(R.id.route_schedle_place_aft_two);
				tv6=(TextView)findViewById(R.id.route_schedle_place_aft_three);
				tv7=(TextView)findViewById(R.id.route_schedle_place_dinner);
				tv8=(TextView)findViewById(R.id.route_schedle_place_night);
				tv9=(TextView)findViewById(R.id.route_schedle_place_hotel);
				rela_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Checked again at click time because the same window can be tapped after
						// its point was already added. Without this check the point would be
						// stored twice. A day holds at most nine points, so a tenth is not joined.
						if(!isAlready(marker.getPosition(),NumOfHotSpot)&&NumOfHotSpot<=aiArray.length){
							mWindowType=1;
							switch (NumOfHotSpot) {
							case 1:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_one));// 图片
								break;
							case 2:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_two));// 图片
								break;
							case 3:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_three));// 图片
								break;
							case 4:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_four));// 图片
								break;
							case 5:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
								break;
							case 6:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
								break;
							case 7:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
								break;
							case 8:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
								break;
							case 9:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
								break;
							default:
								marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_five));// 图片
								break;
							}
							// The snippet is the TravelInfo id written by markerHotspot. Every
							// join overwrites the same field of the current day, so that day keeps
							// the most recently joined id.
							dayInfos.get(NowDay).setMorring(Long.valueOf(marker.getSnippet()));// 存储景点id
							aiArray[NumOfHotSpot-1]=marker.getPosition();// 存储位置点
							// Marker and position share the index NumOfHotSpot - 1, which keeps
							// arrMark and aiArray parallel.
							arrMark.add(NumOfHotSpot-1, marker);// 存储marke类型实例
							/// 绘制路线
							if(NumOfHotSpot>1){
								LatLng aiArry=marker.getPosition();
								aMap.addPolyline(new PolylineOptions().add(aiArray[NumOfHotSpot-1],aiArray[NumOfHotSpot-2]).width(5).setDottedLine(true).geodesic(true)
										.color(Color.RED));// 线的样式设置
							}
							// The counter is raised only after the slot is stored, so the next
							// join writes the next index.
							NumOfHotSpot+=1;
							view.setVisibility(View.GONE);
							Log.d("输出", "加入行程数量"+NumOfHotSpot);
						}

					}
				});

				rela_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(RouteCustomizedActivity.this,IncentiveDetailActivity.class);
						// The snippet is parsed back into the TravelInfo id and passed to the
						// detail screen.
						intent.putExtra(Constants.INCENTIVE_DETAIL_ID, Long.valueOf(marker.getSnippet().toString()));
						startActivity(intent);
					}
				});
				view.setVisibility(View.VISIBLE);
			}else{
				mWindowType=1;
				((RelativeLayout)view.findViewById(R.id.map_option_rela)).setVisibility(View.GONE);
				((RelativeLayout)view.findViewById(R.id.map_option_other)).setVisibility(View.VISIBLE);
				TextView title=(TextView)view.findViewById(R.id.map_option_title);
				TextView desc=(TextView)view.findViewById(R.id.map_option_desc);
				title.setText(marker.getTitle());
				desc.setText(findDescById(marker.getSnippet()));
				Log.e(TAG, "id:-----------"+marker.getSnippet());
				Log.e(TAG, "titile:-----------"+marker.getTitle());
				Log.e(TAG, "desc:---------"+findDescById(marker.getSnippet()));
			}
		}
	}
	/**
	 * Searches the six category lists in a fixed order and returns the description of the first id
	 * that matches the key (both trimmed, case ignored). A null key or no match returns null. All
	 * six lists must be non-null.
	 */
	private String findDescById(String key) {
		if(key!=null){
			for(int i=0;i<travelInfos_wenhua.size();i++){
				if(travelInfos_wenhua.get(i).getId().toString().trim().equalsIgnoreCase(key.trim()))
					return travelInfos_wenhua.get(i).getDes();
			}
			for(int i=0;i<travelInfos_tuandui.size();i++){
				if(travelInfos_tuandui.get(i).getId().toString().trim().equalsIgnoreCase(key.trim()))
					return travelInfos_tuandui.get(i).getDes();
			}
			for(int i=0;i<travelInfos_zhuti.size();i++){
				if(travelInfos_zhuti.get(i).getId().toString().trim().equalsIgnoreCase(key.trim()))
					return travelInfos_zhuti.get(i).getDes();
			}
			for(int i=0;i<travelInfos_tese.size();i++){
				if(travelInfos_tese.get(i).getId().toString().trim().equalsIgnoreCase(key.trim()))
					return travelInfos_tese.get(i).getDes();
			}
			for(int i=0;i<travelInfos_xiuse.size();i++){
				if(travelInfos_xiuse.get(i).getId().toString().trim().equalsIgnoreCase(key.trim()))
					return travelInfos_xiuse.get(i).getDes();
			}
			for(int i=0;i<travelInfos_gouwu.size();i++){
				if(travelInfos_gouwu.get(i).getId().toString().trim().equalsIgnoreCase(key.trim()))
					return travelInfos_gouwu.get(i).getDes();
			}
		}else{
			return null;
		}
		return null;
	}

	/**
	 * 用于显示该天该点是否已选中
	 */
	private boolean isAlready(LatLng position,int  NumOfHotSpot) {
		boolean flag=false;
		if(NumOfHotSpot==1){// 他这一天第一次选景点,即不用判断
			return flag;
		}else{
			for (int i = 0; i < NumOfHotSpot-1; i++) {
				if (aiArray[i].equals(position)) {
					flag=true;
					break;
				}
			}
			return flag;
		}
	}

	/**
	 * Codes follow showDataInMap's numbering, so 5 centres on travelInfos_gouwu and 6 on
	 * travelInfos_xiuse. Any other code falls back to the culture list.
	 */
	private void reLocation(int code) {
		if(travelInfos!=null){
			travelInfos.clear();
		}
		LatLng latl;
		switch (code) {
		case 1:
			latl=getCenterLocation(travelInfos_wenhua);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		case 2:
			latl=getCenterLocation(travelInfos_tuandui);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		case 3:
			latl=getCenterLocation(travelInfos_zhuti);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		case 4:
			latl=getCenterLocation(travelInfos_tese);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		case 5:
			latl=getCenterLocation(travelInfos_gouwu);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		case 6:
			latl=getCenterLocation(travelInfos_xiuse);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		default:
			latl=getCenterLocation(travelInfos_wenhua);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latl, 12)); 
			break;
		}
	}

	/**
	 * 根据所给的列表,找出中心点,即重新定位的位置
	 * @param travelInfosL
	 */
	private LatLng getCenterLocation(List<TravelInfo> travelInfosL) {
		// Entries missing either coordinate are skipped. At least one entry must have both, or
		// get(0) throws.
		List<TravelInfo> centers=new ArrayList<TravelInfo>();
		for(int i=0;i<travelInfosL.size();i++){
			if(travelInfosL.get(i).getLocationy()!=null&&travelInfosL.get(i).getLocationx()!=null){
				centers.add(travelInfosL.get(i));
			}
		}
		double loction_xmin,loction_xmax,loction_ymin,loction_ymax;
		loction_xmin=centers.get(0).getLocationx();
		loction_xmax=centers.get(0).getLocationx();
		loction_ymin=centers.get(0).getLocationy();
		loction_ymax=centers.get(0).getLocationy();
		for(int i=0;i<centers.size();i++){
			//遍历寻找X轴的最大值和最小值
			if(loction_xmin>centers.get(i).getLocationx()){
				loction_xmin=centers.get(i).getLocationx();
			}
			if(loction_xmax<centers.get(i).getLocationx()){
				loction_xmax=centers.get(i).getLocationx();
			}
			//遍历寻找Y轴最大值和最小值
			if(loction_ymin>centers.get(i).getLocationy()){
				loction_ymin=centers.get(i).getLocationy();
			}
			if(loction_ymax<centers.get(i).getLocationy()){
				loction_ymax=centers.get(i).getLocationy();
			}
		}	
		// Returns the centre of the bounding box, not the average of the points. For example, x
		// from 30.1 to 30.3 and y from 120.0 to 120.4 give (30.2, 120.2). locationx is passed as
		// latitude, the same way markerHotspot uses it.
		return new LatLng((loction_xmin+loction_xmax)/2,(loction_ymin+loction_ymax)/2);
	}
	/**
	 * 根据要求显示景点
	 */
	private void showDataInMap(int code) {// 参数表示景点类型
		// Clearing removes every marker and line, including the chosen route. Callers that need
		// the route back redraw it with showBeforeData afterwards. Codes 1 to 6 are the list
		// numbers of initData; any other code leaves the map empty.
		aMap.clear();//清除所有maker 然后重新画
		switch (code) {
		case 1:
			// The for-each needs the list to be non-null, so a category whose query failed cannot
			// be drawn.
			for (TravelInfo travelinfo : travelInfos_wenhua) {
				markerHotspot(travelinfo,code);// 标记出景点
			}
			break;
		case 2:
			for (TravelInfo travelinfo : travelInfos_tuandui) {
				markerHotspot(travelinfo,code);// 标记出景点
			}
			break;
		case 3:
			for (TravelInfo travelinfo : travelInfos_zhuti) {
				markerHotspot(travelinfo,code);// 标记出景点
			}
			break;
		case 4:
			for (TravelInfo travelinfo : travelInfos_tese) {
				markerHotspot(travelinfo,code);// 标记出景点
			}
			break;
		case 5:
			for (TravelInfo travelinfo : travelInfos_gouwu) {
				markerHotspot(travelinfo,code);// 标记出景点
			}
			break;
		case 6:
			for (TravelInfo travelinfo : travelInfos_xiuse) {
				markerHotspot(travelinfo,code);// 标记出景点
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 标记景点
	 * @param travelinfo
	 * @param code
	 */
	private void markerHotspot(TravelInfo travelinfo,int code) {
		MarkerOptions markerOptions = new MarkerOptions();
		// The id travels in the snippet as text. The join handler, the detail jump and
		// findDescById all read it back from there.
		markerOptions.snippet(travelinfo.getId()+"");
		markerOptions.title(travelinfo.getName());
		// Entries without coordinates are skipped quietly, so a category can show fewer markers
		// than its list holds.
		if(travelinfo.getLocationx()==null ||travelinfo.getLocationy()==null){// 数据有丢失,有的景点没有位置坐标
			return;
		}else{
			LatLng latLng = new LatLng(travelinfo.getLocationx(), travelinfo.getLocationy());
			markerOptions.position(latLng);
			switch (code) {
			case 1:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_cultual));// 图片
				break;
			case 2:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_team));// 图片
				break;
			case 3:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_feature));// 图片
				break;
			case 4:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_landscape));// 图片
				break;
			case 5:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_shopping));// 图片
				break;
			case 6:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_hotel));// 图片
				break;
			default:
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_cultual));// 图片
				break;
			}
			if (latLngBoundsBuilders != null)
				latLngBoundsBuilders.include(latLng);
			if(aMap!=null)
				aMap.addMarker(markerOptions);
		}
	}
	@Override
	public void onLocationChanged(Location location) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onProviderDisabled(String provider) {
	}
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Only logs the reported coordinates; neither the camera nor the position marker moves.
		if(aMapLocation!=null){
			Double geoLat = aMapLocation.getLatitude();
			Double geoLng = aMapLocation.getLongitude();
			Log.e(TAG, "getLatitude:"+geoLat);
			Log.e(TAG, "getLongitude:"+geoLng);
		}else{
			Log.e(TAG, "Location is null");
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener arg0) {
		mListener = arg0;
		// The proxy is created once per activation. It asks the "lbs" provider for updates every
		// 2000 ms or every 10 metres.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			mAMapLocationManager.requestLocationUpdates("lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		// Clearing the field lets the next activate create a fresh proxy.
		mAMapLocationManager = null;
	}

	/**
	 * 获得屏幕截屏
	 * @param v
	 */
	public void getMapScreenShot(View v){
		// Hides the window once more in case this is called on its own, then requests the
		// screenshot, which AMap delivers to onMapScreenShot.
		mWindow.setVisibility(View.GONE);
		aMap.getMapScreenShot(this);
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onMapScreenShot(Bitmap bitmap) {
        // The name has one-second precision, so two shots taken in the same second get the same
        // file name, and the later one overwrites the earlier.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        FileOutputStream fos = null;
        try {
        	ImgName="test_"+sdf.format(new Date())+".png";
        	fos = new FileOutputStream(Environment.getExternalStorageDirectory()
                + "/" + ImgName);
			// PNG is lossless, so the quality argument of 100 has no effect.
			boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        	 try {
        		 // Flush and close are guarded separately, so close is still attempted when flush
        		 // fails.
        		 fos.flush();
             } catch (IOException e) {
                 e.printStackTrace();
             }
        	 try {
                 fos.close();
             } catch (IOException e) {
                 e.printStackTrace();
             }
             // The path is recorded only when compress reports success. If the file cannot be
             // opened, the outer catch only logs.
             if (result) {
            	 Log.e(TAG, "截屏成功");
            	 saveImgInXml(Environment.getExternalStorageDirectory() + "/" + ImgName,text_title.getText().toString());// 保存在XML中
             } else {
                 ToastMes("截屏失败");
             }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	private void saveImgInXml(String imgUrl,String imgKey){
		Log.e(TAG, "imgUrl:"+imgUrl);
		// Stores the image path under the route title, which MyRoute receives as the EDIT extra.
		XmlHelper.saveInSharedPreferences(imgKey, imgUrl, RouteCustomizedActivity.this);
	}
	private void ToastMes(String msg){
		// The application context keeps the toast independent of this activity, which finishes
		// right after the screenshot request.
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
