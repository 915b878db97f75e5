/*
 * Shows the saved custom routes and the days of the selected one. onCreate loads every DayInfo row
 * and collects the distinct route names. It then picks the route named by the EDIT extra, or the
 * first, and builds that route's day list. To do this, fillAdapter reads the route's day count
 * from its LineInfo and turns each day's slot ids into TravelInfo rows. Route_Position is the
 * shared selection: clicking the name list sets it, and sharing to WeChat or Sina, editing and the
 * map toggle all read it.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyRoute extends Activity implements View.OnClickListener {
    private static final String TAG = "MyRoute";
    private ListView route_name;
    private ListView route_day_listview;
    private ImageButton share_weixin, share_mail, share_sina, route_edit,
            route_add, btn_back;
    /**
     * Distinct route names in first-seen order taken from dayInfos; Route_Position and the name
     * list's positions index into it.
     */
    private ArrayList<String> data = new ArrayList<String>();
    /**
     * Every DayInfo row, loaded once in getDataFromDataBase; a route name appears on several rows,
     * one or more per day.
     */
    private List<DayInfo> dayInfos = new ArrayList<DayInfo>();
    private List<DayInfo> theDayInfos = new ArrayList<DayInfo>();
    /**
     * Scratch list of TravelInfo ids for a single day, refilled by getIds and read straight after
     * by getTravrlDataByIds.
     */
    private ArrayList<Long> ids = new ArrayList<Long>();
    /**
     * Per-day rows of the shown route, cleared and rebuilt by each fillAdapter call and handed to
     * RouteListAdapter.
     */
    private ArrayList<RouteListData> initdata = new ArrayList<RouteListData>();

    /**
     * Index into data of the selected route; starts at 0 and is read by sharing, editing and the
     * map view.
     */
    private int Route_Position;
    private TextView route_viewmap, tv_title;
    private ImageView myroute_map;
    private Activity activity;
    /**
     * Reused query template: fillAdapter overwrites its name before each lookup.
     */
    private LineInfo lineInfo = new LineInfo();
    private ImageView base_title_store;
    /**
     * One share controller for the activity; each share case sets content and media again before
     * posting, so nothing carries over from an earlier share.
     */
    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_route_maker);
        Log.e(TAG, "start");
        activity = this;
        // Views must be looked up before initData writes to them and before initListener attaches
        // handlers.
        initView();
        initData();
        initListener();
        // Adds a WeChat handler to the share SDK, which the WEIXIN share in onClick posts through.
        UMWXHandler friendl = new UMWXHandler(MyRoute.this,
                "YOUR_WEIXIN_APP_ID");
        friendl.addToSocialSDK();

    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        route_viewmap = (TextView) findViewById(R.id.route_viewmap);
        base_title_store = (ImageView) findViewById(R.id.base_title_store);

        share_weixin = (ImageButton) findViewById(R.id.route_weixin);
        btn_back = (ImageButton) findViewById(R.id.base_title_back);
        share_mail = (ImageButton) findViewById(R.id.route_mail);
        share_sina = (ImageButton) findViewById(R.id.route_sina);
        route_edit = (ImageButton) findViewById(R.id.route_edit);
        route_add = (ImageButton) findViewById(R.id.route_add);
        route_name = (ListView) findViewById(R.id.route_listview);
        route_day_listview = (ListView) findViewById(R.id.route_day_listview);
        myroute_map = (ImageView) findViewById(R.id.myroute_map);
    }

    private void initListener() {

        btn_back.setOnClickListener(this);
        share_mail.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_sina.setOnClickListener(this);
        route_viewmap.setOnClickListener(this);
        route_edit.setOnClickListener(this);
        route_add.setOnClickListener(this);

    }

    private void initData() {

        tv_title.setText("路线定制");
        base_title_store.setBackgroundResource(R.drawable.route_view);

        getDataFromDataBase();
        // With no rows, data stays empty and no day list is built; the name list below still gets
        // an empty adapter.
        if (dayInfos == null || dayInfos.size() == 0) {
            ToastMes("暂无数据!");
        } else {

            // contains is case-sensitive, so names differing only in case stay separate; rows
            // named A, A, B give data [A, B].
            for (int i = 0; i < dayInfos.size(); i++) {
                if (!data.contains(dayInfos.get(i).getName())) {
                    data.add(dayInfos.get(i).getName());
                }
            }
            Log.e(TAG, "data size: " + data.size());
            // EDIT carries a route name. A case-insensitive match becomes the chosen route.
            String ed = getIntent().getStringExtra("EDIT");
            if (ed != null && !ed.equalsIgnoreCase("")) {
                Log.e(TAG, "Edit:" + ed);
                // If several names match, the last match wins; if none does, Route_Position keeps
                // its value of 0 and the first route is shown.
                for (int pos = 0; pos < data.size(); pos++) {
                    if (data.get(pos).equalsIgnoreCase(ed)) {
                        int indexforZBS = pos;
                        Log.i("输出", "得到" + indexforZBS + "个数据");
                        // Keeps share, edit and map pointed at the route shown below.
                        Route_Position = indexforZBS;
                    }

                }
                // the chosen route is shown, matching the selected list item
                fillAdapter(Route_Position);
            } else {
                fillAdapter(0);
            }
        }

        route_name.setVerticalScrollBarEnabled(true);
        route_name.setAdapter(new BaseListItemAdapter(route_name, activity,
                data));
        route_name.setDividerHeight(0);
        route_name.setAdapter(new BaseListItemAdapter(data, Route_Position, route_name,
                activity));

        route_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The name list is rebuilt for the clicked position and then the day list is
                // filled. Route_Position is set last, which works because fillAdapter uses its
                // argument, not the field.
                route_name.setAdapter(new BaseListItemAdapter(data, position,
                        route_name, activity));
                fillAdapter(position);
                Route_Position = position;
            }
        });

    }

    public void setImgVisible() {
        // The image is reloaded each time the map is shown, so it follows the route selected at
        // that moment.
        fillImgBackSrc();
        myroute_map.setVisibility(View.VISIBLE);
        route_day_listview.setVisibility(View.GONE);
    }

    /**
     * The map image path is stored in shared preferences under the route name. decodeFile gives
     * null for a missing or undecodable file, which leaves the view empty, as it stays when there
     * is no route.
     */
    private void fillImgBackSrc() {
        if (data.isEmpty()) {
            return;
        }

        Bitmap bm = BitmapFactory.decodeFile(XmlHelper.getFromSharedPreferences(
                data.get(Route_Position), this));
        myroute_map.setImageBitmap(bm);

    }

    public void setImgGone() {
        myroute_map.setVisibility(View.GONE);
        route_day_listview.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the day list for data[item]. The route's first LineInfo gives the day count, and each
     * day j collects its TravelInfo rows through getIds and getTravrlDataByIds. For a LineInfo
     * reporting 3 days, initdata ends with three entries, for days 0, 1 and 2.
     */
    private void fillAdapter(int item) {
        List<LineInfo> lineInfos = new ArrayList<LineInfo>();
        lineInfo.setName(data.get(item));
        try {
            // On SQLException the empty list made above is kept.
            lineInfos = BaseApplication.getDbHelper().getLineInfoDao()
                    .queryQuerys(lineInfo, null);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        String s = data.get(item);
        // getDay is turned into text and parsed, so any value whose string form is an integer
        // works, such as 3 or "3".
        int len = Integer.valueOf("" + lineInfos.get(0).getDay());
        Log.e(TAG, "行程【" + data.get(item) + "】的天数是:" + len);
        // initdata is one shared list, so the previous route's days are removed before the new
        // ones are added.
        if (initdata != null && initdata.size() > 0) {
            initdata.clear();
        }
        Log.i("输出", "line size:" + len);
        for (int j = 0; j < len; j++) {

            RouteListData routeListData = new RouteListData();
            // Every entry gets the line's name as dayname; the day field is not set here.
            routeListData.setDayname(lineInfos.get(0).getName());
            // getIds must run first: it refills the shared ids list that the next line reads.
            getIds(lineInfos.get(0).getName(), j);
            routeListData.setData(getTravrlDataByIds(ids));
            initdata.add(j, routeListData);
        }

        route_day_listview.setAdapter(new RouteListAdapter(activity,
                route_day_listview, initdata));

    }

    private int getlength(String key) {
        int length = 0;
        for (int i = 0; i < dayInfos.size(); i++) {
            if (dayInfos.get(i).getName().equalsIgnoreCase(key)) {
                length++;
            }
        }
        return length;

    }

    /**
     * Resolves each id in order, so the result follows the day's slot order; a failed lookup adds
     * the blank TravelInfo from findDataFromDataBase.
     */
    private ArrayList<TravelInfo> getTravrlDataByIds(ArrayList<Long> datas) {
        ArrayList<TravelInfo> result = new ArrayList<TravelInfo>();
        for (int i = 0; i < datas.size(); i++) {
            result.add(findDataFromDataBase(datas.get(i)));
        }
        return result;

    }

    /**
     * Collects the records of route name (matched ignoring case) whose line id equals the
     * zero-based day index, then replaces ids with their slot ids. Two records matching day 1 both
     * add their ids, one after the other.
     */
    private void getIds(String name, int day) {
        ArrayList<DayInfo> dayInfos_day = new ArrayList<DayInfo>();
        for (int i = 0; i < dayInfos.size(); i++) {
            if (dayInfos.get(i).getName().equalsIgnoreCase(name)
                    && dayInfos.get(i).getLineId() == Long.valueOf(day)) {
                dayInfos_day.add(dayInfos.get(i));

            }

        }

        // Both branches end in addIds; the clear only matters when ids still holds the previous
        // day's values.
        if (ids != null && ids.size() != 0) {
            ids.clear();
            addIds(dayInfos_day);
        } else {
            addIds(dayInfos_day);
        }

    }

    /**
     * Appends the non-null slot ids of each record in the fixed order Morring, Zfood, Afternoon,
     * Wfood, Night, HotelId. A record with only Morring 5 and HotelId 9 set adds 5, then 9.
     */
    private void addIds(ArrayList<DayInfo> data) {
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getMorring() != null) {
                ids.add(data.get(i).getMorring());
            }

            if (data.get(i).getZfood() != null) {
                ids.add(data.get(i).getZfood());
            }
            if (data.get(i).getAfternoon() != null) {
                ids.add(data.get(i).getAfternoon());
            }

            if (data.get(i).getWfood() != null) {
                ids.add(data.get(i).getWfood());
            }
            if (data.get(i).getNight() != null) {
                ids.add(data.get(i).getNight());
            }
            if (data.get(i).getHotelId() != null) {
                ids.add(data.get(i).getHotelId());
            }
        }

    }

    private void showDataByRouteName(int code) {
        if (code != -1) {
            String key = data.get(0);
            for (int i = 0; i < dayInfos.size(); i++) {
                if (dayInfos.get(i).getName().equalsIgnoreCase(key)) {
                    theDayInfos.add(dayInfos.get(i));
                }
            }

        }
    }

    /**
     * Looks up one TravelInfo by id; if the query throws SQLException, the blank TravelInfo made
     * first is returned.
     */
    private TravelInfo findDataFromDataBase(Long morring) {
        TravelInfo travelInfo = new TravelInfo();
        try {
            travelInfo = BaseApplication.getDbHelper().getTravelInfoDao()
                    .queryForId(morring);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return travelInfo;
    }

    /**
     * Replaces the initial empty dayInfos with all rows; if the query throws, the empty list
     * stays, so the size log and initData's empty check still work.
     */
    private void getDataFromDataBase() {
        try {
            dayInfos = BaseApplication.getDbHelper().getDayInfoDao()
                    .queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "线路总天数: " + dayInfos.size());

    }

    @Override
    public void onClick(View v) {

        // Share, edit and the map all act on data[Route_Position]; share and edit do nothing while
        // there are no routes.
        switch (v.getId()) {
            case R.id.base_title_back:
                finish();
                break;
            case R.id.route_weixin:

                // The share text and image are both keyed by the selected route name. The image
                // path is the same one the map view uses. With no route there is nothing to share.
                if (data.isEmpty()) {
                    break;
                }
                mController.setShareContent("#杭州会奖#路线定制之<"
                        + data.get(Route_Position) + ">");

                mController
                        .setShareMedia(new UMImage(
                                this,
                                XmlHelper
                                        .getFromSharedPreferences(
                                                data.get(Route_Position), this)));

                // The listener only shows toasts when the post starts and when it completes; eCode
                // is not checked.
                mController.postShare(MyRoute.this, SHARE_MEDIA.WEIXIN,
                        new SocializeListeners.SnsPostListener() {

                            @Override
                            public void onStart() {
                                Toast.makeText(MyRoute.this, "开始分享",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform,
                                                   int eCode, SocializeEntity entity) {
                                Toast.makeText(MyRoute.this, "分享完成",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                break;

            // Same steps as the WeChat case, posted to Sina instead.
            case R.id.route_sina:
                if (data.isEmpty()) {
                    break;
                }
                mController.setShareContent("#杭州会奖#路线定制之<"
                        + data.get(Route_Position) + ">");

                mController
                        .setShareMedia(new UMImage(
                                this,
                                XmlHelper
                                        .getFromSharedPreferences(
                                                data.get(Route_Position), this)));

                mController.postShare(MyRoute.this, SHARE_MEDIA.SINA,
                        new SocializeListeners.SnsPostListener() {

                            @Override
                            public void onStart() {
                                Toast.makeText(MyRoute.this, "开始分享",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform,
                                                   int eCode, SocializeEntity entity) {
                                Toast.makeText(MyRoute.this, "分享完成",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                break;

            case R.id.route_add:
                // Opens the route maker; this list does not reload on return, because loading
                // happens only in onCreate.
                Intent intent = new Intent(this, RouteMakeActivity.class);
                startActivity(intent);
                break;
            case R.id.route_viewmap:
                // The label doubles as the toggle state. While it reads 查看路线地图 (view route map),
                // the day list is shown. A click switches to the map and relabels the button
                // 查看路线详情 (view route details).
                if (route_viewmap.getText().toString()
                        .equalsIgnoreCase("查看路线地图")) {
                    route_viewmap.setText("查看路线详情");
                    setImgVisible();
                } else {
                    route_viewmap.setText("查看路线地图");
                    setImgGone();
                }
                break;
            case R.id.route_edit:
                if (data.isEmpty()) {
                    break;
                }
                Intent intent1 = new Intent(this,
                        RouteCustomizedActivity.class);
                // CODE is sent as the char 'E' and NAME as the selected route name.
                intent1.putExtra("CODE", 'E');
                intent1.putExtra("NAME", data.get(Route_Position));
                startActivity(intent1);

                break;
            default:
                break;
        }

    }

    /**
     * Toast 提示
     *
     * @param msg
     */
    private void ToastMes(String msg) {
        // Long toast centred on screen, built on the application context.
        Toast toast = Toast.makeText(getApplicationContext(), msg,
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
