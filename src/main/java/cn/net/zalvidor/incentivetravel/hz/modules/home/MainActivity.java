/*
 * Home screen. After BaseActivity measures the display, onCreate inflates activity_main, wires six
 * image entries to the screens they open, and starts the slide-in of the entry row using the
 * measured height. Each click only starts its target activity, with no extras, so each target
 * opens in its default state. The home screen is not finished, so it stays beneath them and Back
 * returns to it.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.MeetingActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.favorite.FavoriteActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.HotelMainActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveMainActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.route.RouteCustomizedActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.vision.VisionHangzActivity;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;
import cn.net.zalvidor.incentivetravel.hz.view.TranslateAnimLayout;

/**
 * 首页：六个栏目入口，进入时由下向上依次滑入
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Parent of the six entries. Its animation needs the screen height, so it can start only after
     * initView has found it and BaseActivity has measured the display.
     */
    private TranslateAnimLayout animLl;

    private ImageView hotelIv;
    private ImageView incentiveIv;
    private ImageView discoverIv;
    private ImageView visionIv;
    private ImageView routeIv;
    private ImageView favoriteIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first because it fills screenHeight, which startAnimation below reads.
        // Before that call the field still holds 0, and the entries would start from their own
        // places.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView has to come before initListener, because every listener is set on a field that
        // initView assigns. In the reverse order those fields are still null and the calls throw.
        initView();
        initListener();
        // Each child of main_anim_ll slides up from one screen height below its place, one after
        // another.
        LogUtil.i(TAG, "屏幕高度：" + screenHeight);
        animLl.startAnimation(screenHeight);
    }

    /**
     * 初始化View组件
     */
    private void initView() {
        // The ids come from activity_main. An id that is missing there leaves its field null, and
        // the matching setOnClickListener call in initListener then throws.
        animLl = (TranslateAnimLayout) findViewById(R.id.main_anim_ll);
        hotelIv = (ImageView) findViewById(R.id.main_hotel_iv);
        incentiveIv = (ImageView) findViewById(R.id.main_incentive_iv);
        discoverIv = (ImageView) findViewById(R.id.main_discover_iv);
        visionIv = (ImageView) findViewById(R.id.main_vision_iv);
        routeIv = (ImageView) findViewById(R.id.main_route_iv);
        favoriteIv = (ImageView) findViewById(R.id.main_favorite_iv);
    }

    /**
     * 初始化控件监听
     */
    private void initListener() {
        // 会议设施
        hotelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HotelMainActivity.class));
            }
        });
        // 奖励旅游
        incentiveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, IncentiveMainActivity.class));
            }
        });
        // 发现
        discoverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MeetingActivity.class));
            }
        });
        // 视觉杭州
        visionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, VisionHangzActivity.class));
            }
        });
        // 线路定制：不带CODE，进入创建线路与我的线路的基础页面
        routeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other five entries behave the same way: each click only starts its activity.
                startActivity(new Intent(MainActivity.this, RouteCustomizedActivity.class));
            }
        });
        // 收藏夹
        favoriteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so the favorites screen builds its view from what is
                // stored, such as hotels saved by the hotel detail screen.
                startActivity(new Intent(MainActivity.this, FavoriteActivity.class));
            }
        });
    }
}
