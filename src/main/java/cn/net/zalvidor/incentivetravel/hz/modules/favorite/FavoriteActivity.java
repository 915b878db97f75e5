/*
 * Shows the user's saved favorites in a list, one category at a time, with two tab labels
 * switching between the hotel type and the activity type. On creation the views are looked up, the
 * click handlers are attached and the hotel category is loaded. Each tab switch moves the
 * highlight, queries the favorite table for rows of the chosen type and refreshes the list. The
 * activity and its adapter share one list object, which each query empties and refills in place.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.favorite;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity {

    private static final String TAG = "FavoriteActivity";

    private ImageView back;
    private ListView mListView;
    private TextView hotel;
    private TextView activity;

    private FavoriteAdapter mAdapter;

    private List<FavoriteInfo> listData = new ArrayList<FavoriteInfo>();

    /**
     * The tab label now highlighted; initData sets it to the hotel label during onCreate, so it is
     * never null when resetData runs.
     */
    private View currView;
    /**
     * Favorite type now shown; the click handlers compare against it, so tapping the tab already
     * selected runs no query.
     */
    private int currType = Constants.FAVORITE_TYPE_HOTEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_layout);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        back = (ImageView) this.findViewById(R.id.back);
        TextView title = (TextView) this.findViewById(R.id.item_iamge);
        title.setText("收藏夹");
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        hotel = (TextView) this.findViewById(R.id.favorite_hotel_tv);
        activity = (TextView) this.findViewById(R.id.favorite_activity_tv);
        mListView = (ListView) this.findViewById(R.id.favorite_listview);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currType != Constants.FAVORITE_TYPE_HOTEL) {
                    currType = Constants.FAVORITE_TYPE_HOTEL;
                    resetData(v);
                }
            }
        });
        activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currType != Constants.FAVORITE_TYPE_ACTIVITY){
                    currType = Constants.FAVORITE_TYPE_ACTIVITY;
                    resetData(v);
                }
            }
        });
    }

    private void resetData(View v){
        // Clears the old tab's background before marking the tapped one, so only one label stays
        // highlighted.
        currView.setBackgroundResource(0);
        v.setBackgroundColor(Color.rgb(45,37,50));
        currView = v;
        queryData();
    }

    private void queryData(){
        FavoriteInfo info = new FavoriteInfo();
        info.setType(currType);
        try {
            // Cleared and refilled rather than replaced, because the adapter holds a reference to
            // this same list; on an SQLException or a null result the list stays empty and the
            // adapter is still refreshed.
            listData.clear();
            // A FavoriteInfo with only its type set is passed to the query.
            List<FavoriteInfo> infos = BaseApplication.getDbHelper().getFavoriteInfoDao().queryQuerys(info, null);
            if (infos != null) {
                LogUtil.i(TAG, "currType：" + currType + ", favo size" + infos.size());
                listData.addAll(infos);
            }
        } catch (SQLException e) {
            LogUtil.printStackTrace(e);
        }
        setAdapter();
    }


    private void initData() {
        currView = hotel;
        queryData();
    }

    private void setAdapter() {
        // The first call creates and attaches the adapter; later calls only notify it, since it
        // already reads listData.
        if (mAdapter == null) {
            mAdapter = new FavoriteAdapter(this, listData);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
