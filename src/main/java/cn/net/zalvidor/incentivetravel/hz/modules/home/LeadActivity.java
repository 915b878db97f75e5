/*
 * Runs the startup guide screen: it downloads the full data set once, stores it locally, then lets
 * the user go on to the main screen while a wide image drifts sideways with the phone's tilt.
 * Loading runs on a worker thread that always ends by messaging startHandler, which on the main
 * thread looks up the views, computes the drift limit and registers the click and accelerometer
 * listeners, in that order. Until that message arrives, the view fields and sensorManager are
 * null.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.InterfaceConstants;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.http.HttpHandler;
import cn.net.zalvidor.incentivetravel.hz.pojo.GovInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingColony;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Resource;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.ScaleType;
import cn.net.zalvidor.incentivetravel.hz.pojo.StageStyle;
import cn.net.zalvidor.incentivetravel.hz.pojo.Team;
import cn.net.zalvidor.incentivetravel.hz.pojo.TeamInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Travel;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Visual;
import cn.net.zalvidor.incentivetravel.hz.pojo.VisualInfo;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LeadActivity extends BaseActivity implements SensorEventListener {

    private static final String TAG = "LeadActivity";

    private ImageView gravityIv;
    private ImageButton start;

    private SensorManager sensorManager;

    /**
     * Largest shift, in pixels, the image may get: half of what its layout width exceeds the
     * screen width.
     */
    private int maxMargin;

    /**
     * X reading last applied to the image; starts at 0 and changes only when the image is moved.
     */
    private float preX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader);
        initData();
    }

    private void initData() {
        Toast.makeText(this, "数据加载中，请稍候......", Toast.LENGTH_SHORT).show();
        // Network and database work run off the main thread; this thread touches no views and only
        // messages the handler.
        new Thread() {
            public void run() {
                try {
                    JSONObject root = HttpHandler.get();
                    // A null response skips every save but still reaches the finally block, so the
                    // screen moves on.
                    if (null != root) {
                        DbHelper mHelper = BaseApplication.getDbHelper();
                        // Each type's array is read under the key InterfaceConstants gives for its
                        // class, parsed into objects by fastjson and saved through that type's
                        // DAO; an exception on one type skips all the types after it.
                        mHelper.getGovInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(GovInfo.class)).toString(), GovInfo.class));
                        mHelper.getHotelInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(HotelInfo.class)).toString(), HotelInfo.class));
                        mHelper.getLatlonInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(LatlonInfo.class)).toString(), LatlonInfo.class));
                        mHelper.getLineInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(LineInfo.class)).toString(), LineInfo.class));
                        mHelper.getMeetingColonyDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(MeetingColony.class)).toString(), MeetingColony.class));
                        mHelper.getMeetingInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(MeetingInfo.class)).toString(), MeetingInfo.class));
                        mHelper.getPicInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(PicInfo.class)).toString(), PicInfo.class));
                        mHelper.getResourceDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(Resource.class)).toString(), Resource.class));
                        mHelper.getResourceInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(ResourceInfo.class)).toString(), ResourceInfo.class));
                        mHelper.getScaleTypeDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(ScaleType.class)).toString(), ScaleType.class));
                        mHelper.getStageStyleDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(StageStyle.class)).toString(), StageStyle.class));
                        mHelper.getTeamDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(Team.class)).toString(), Team.class));
                        mHelper.getTeamInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(TeamInfo.class)).toString(), TeamInfo.class));
                        mHelper.getTravelDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(Travel.class)).toString(), Travel.class));
                        mHelper.getTravelInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(TravelInfo.class)).toString(), TravelInfo.class));
                        mHelper.getVisualDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(Visual.class)).toString(), Visual.class));
                        mHelper.getVisualInfoDao().saveOrUpdateAll(JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(VisualInfo.class)).toString(), VisualInfo.class));
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                } finally {
                    // Sent on every outcome, so a failed download never leaves the start button
                    // unwired.
                    startHandler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * 初始化屏幕相关参数
     */
    private void initParams() {
        LogUtil.i(TAG, "屏幕宽度：" + screenWidth);
        int gravityIvWidth = gravityIv.getLayoutParams().width;

        // For example, an image 1200 px wide on a 720 px screen gives (1200 - 720) / 2 = 240.
        maxMargin = (gravityIvWidth - screenWidth) / 2;
        LogUtil.i(TAG, "最大边距：" + maxMargin);
    }

    /**
     * 初始化View组件
     */
    private void initView() {
        gravityIv = (ImageView) findViewById(R.id.gravity_iv);

        start = (ImageButton) findViewById(R.id.lead_start_btn);
    }

    /**
     * 初始化控件监听
     */
    private void initListener() {

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LeadActivity.this, MainActivity.class));
                finish();

            }
        });

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Readings arrive at the UI rate and go to onSensorChanged on this activity.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDestroy() {
        // The sensor is only registered once loading has finished
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // DATA_X selects the x-axis reading, so tilting the phone sideways drives the drift.
            float afterX = event.values[SensorManager.DATA_X];

            // 移动微数
            float nowMargin = maxMargin / 5 * afterX;

            // nowMargin divides as integers first, so with maxMargin 240 each unit of x is worth
            // 48 px and x = 2.5 gives 120. The image moves only when x differs from the last
            // applied value by at least 0.3 and the shift stays under maxMargin, so at 240 any
            // reading with an absolute value of 5 or more is ignored.
            if (!(Math.abs(afterX - preX) < 0.3) && (int) Math.abs(nowMargin) < maxMargin) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gravityIv.getLayoutParams();

                // A positive shift sets the left margin and zeroes the right, a negative one the
                // reverse; for example, x = -1.0 gives a right margin of 48.
                if (nowMargin > 0) {
                    params.leftMargin = (int) nowMargin;
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = (int) Math.abs(nowMargin);
                    params.leftMargin = 0;
                }

                gravityIv.setLayoutParams(params);

                // Updated only after a move, so slow drift below 0.3 per reading builds up until
                // it crosses the threshold measured from the last applied value.
                preX = afterX;


            }
        }
    }

    /**
     * Empty because the interface requires this method and accuracy changes need no handling here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Created during field setup on the thread that builds the activity, so its messages are
     * handled on that thread's looper, where views may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler startHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what value 1 is handled, which is the signal the loader sends when it ends.
            switch (msg.what) {
                case 1:
                    // The user may have left while loading; a finishing screen gets no listener.
                    if (isFinishing()) {
                        break;
                    }
                    Toast.makeText(LeadActivity.this, "数据加载完成", Toast.LENGTH_SHORT).show();
                    // Order matters: initParams reads gravityIv found by initView, and
                    // initListener needs start and comes last, so sensor readings arrive only once
                    // maxMargin is set.
                    initView();
                    initParams();
                    initListener();
                    break;
            }
        }
    };
}
