/*
 * Runs the advanced hotel search screen: onCreate sets the layout, then finds the views, sets the
 * title and wires the back, submit and reset buttons, in that order. Submit reads every hotel from
 * the database, then turns the spinner selections into a room count and min/max bounds for head
 * count and area through four helpers. Reset clears the keyword and returns every spinner to its
 * first entry.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel.search;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;

public class SeniorSearch<T> extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "SeniorSearch";
	private Button submit;
	private Button reset;

	private ImageButton btn_back;
	private ImageView title_img;
	private TextView tv_title;
	private EditText keyword;
	/* spinner */
	private Spinner star;
	private Spinner position;
	private Spinner renshu;
	private Spinner room;
	private Spinner area;

	/**
	 * The order matters: initData and initListener use fields that initView assigns, so both must
	 * run after it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prosearch);
		Log.e(TAG, "SeniorSearch---------onCreate");
		initView();
		initData();
		initListener();
	}

	private void initData() {
		title_img.setVisibility(View.GONE);
		tv_title.setText("高级搜索");
	}

	private void initView() {
		btn_back = (ImageButton) findViewById(R.id.base_title_back);
		title_img = (ImageButton) findViewById(R.id.base_title_store);
		tv_title = (TextView) findViewById(R.id.tv_title);
		submit = (Button) findViewById(R.id.search_submit);
		reset = (Button) findViewById(R.id.search_cancel);
		// spinner
		room = (Spinner) findViewById(R.id.spinner_room);
		renshu = (Spinner) findViewById(R.id.spinner_numpeople);
		position = (Spinner) findViewById(R.id.spinner_position);
		star = (Spinner) findViewById(R.id.spinner_star);
		area = (Spinner) findViewById(R.id.spinner_area);
		// text
		keyword = (EditText) findViewById(R.id.tv_search);
	}

	private void initListener() {
		btn_back.setOnClickListener(this);
		submit.setOnClickListener(this);
		reset.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		// Loads every hotel, reads the selected room count, position and star text, and converts
		// the people and area spinners into bounds with the helpers below.
		case R.id.search_submit:
			try {
				DbHelper mHelper = BaseApplication.getDbHelper();
				ArrayList<HotelInfo> allData = (ArrayList<HotelInfo>) mHelper
						.getHotelInfoDao().queryForAll();
				Log.i("输出", "SeniorSearch:" + allData.size());
				String roomnumbers = room.getSelectedItem().toString();
				// Each room spinner entry must be a plain integer; a NumberFormatException here is
				// not caught by the SQLException handler below.
				int roomnumber = Integer.parseInt(roomnumbers);

				int reshu_min = getReshuMin();
				int reshu_max = getReshuMax();
				String pos = position.getSelectedItem().toString();

				String star_rank = star.getSelectedItem().toString();

				int area_min = getAreaMin();
				int area_max = getAreaMax();

				break;

			} catch (SQLException e) {
				LogUtil.printStackTrace(e);
				Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
				break;
			}
		case R.id.search_cancel:
			keyword.setText("");
			// The prompts are cleared and each spinner goes back to its first entry.
			room.setPrompt("");
			renshu.setPrompt("");
			position.setPrompt("");
			star.setPrompt("");
			area.setPrompt("");
			room.setSelection(0);
			renshu.setSelection(0);
			position.setSelection(0);
			star.setSelection(0);
			area.setSelection(0);
			break;

		}
	}

	/**
	 * 人数
	 */
	private int getReshuMin() {
		// Maps the people spinner position to a lower bound: 0 gives 0, 1 gives 500 and 2 gives
		// 1000. Any other position, including -1 when nothing is selected, also gives 0.
		int reshu_min = 0;
		switch (renshu.getSelectedItemPosition()) {
		case 0:
			reshu_min = 0;
			break;

		case 1:
			reshu_min = 500;
			break;

		case 2:
			reshu_min = 1000;
			break;

		default:
			break;
		}
		return reshu_min;
	}

	/**
	 * Upper bound for the same positions: 0 gives 500, 1 gives 1000 and 2 is open-ended through
	 * Integer.MAX_VALUE. Position 1 thus yields 500 to 1000, so neighbouring ranges share their
	 * edge values; any other position gives 0.
	 */
	private int getReshuMax() {
		int reshu_max = 0;
		switch (renshu.getSelectedItemPosition()) {
		case 0:
			reshu_max = 500;
			break;

		case 1:
			reshu_max = 1000;
			break;

		case 2:
			reshu_max = Integer.MAX_VALUE;
			break;
		default:
			break;
		}
		return reshu_max;
	}

	/**
	 * 面积
	 */
	private int getAreaMin() {
		// Same mapping as the people lower bound, but read from the area spinner: positions 0, 1
		// and 2 give 0, 500 and 1000, and anything else gives 0.
		int area_min = 0;
		switch (area.getSelectedItemPosition()) {
		case 0:
			area_min = 0;
			break;

		case 1:
			area_min = 500;
			break;

		case 2:
			area_min = 1000;
			break;

		default:
			break;
		}
		return area_min;
	}

	/**
	 * Area upper bound: positions 0, 1 and 2 give 500, 1000 and Integer.MAX_VALUE, and any other
	 * position gives 0, so an unexpected position yields the range 0 to 0.
	 */
	private int getAreaMax() {
		int area_max = 0;
		switch (area.getSelectedItemPosition()) {
		case 0:
			area_max = 500;
			break;

		case 1:
			area_max = 1000;
			break;

		case 2:
			area_max = Integer.MAX_VALUE;
			break;

		default:
			break;
		}
		return area_max;
	}

}
