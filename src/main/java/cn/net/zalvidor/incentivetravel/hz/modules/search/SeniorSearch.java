/*
 * Runs an advanced hotel search over five spinners: room count, people scale, location, star
 * rating and meeting area. Submit loads every HotelInfo through the DbHelper dao and filters in
 * memory. The matches go to HotelActivity as the "INFO" extra. Reset empties the keyword field and
 * returns every spinner to its first entry.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.HotelActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.ScaleType;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SeniorSearch extends Activity implements OnClickListener{

	private ImageButton btn_back;
	private TextView tv_title;
	private ImageView title_img;
	private Button submit, reset;
	/**
	 * The matches of the latest submit; each submit starts a new list.
	 */
	private ArrayList<HotelInfo> infos = new ArrayList<HotelInfo>();
	private ArrayList<ScaleType> types = new ArrayList<ScaleType>();
	private Spinner room, renshu, position,  star, area;
	private EditText keyword;
	private static final String TAG = "SeniorSearch";
	private int type;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prosearch);
		Log.e(TAG, "start");
		initView();
		initData();
		initListener();
	}

	private void initData() {
		// The title bar's store button is hidden on this screen.
		title_img.setVisibility(View.GONE);
		tv_title.setText("高级搜索");
		
	}

	private void initView() {
		btn_back = (ImageButton) findViewById(R.id.base_title_back);
		// The base_title_store view is an ImageButton, kept here in an ImageView field.
		title_img = (ImageButton) findViewById(R.id.base_title_store);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		submit = (Button) findViewById(R.id.search_submit);
		reset = (Button) findViewById(R.id.search_cancel);
		
		room = (Spinner) findViewById(R.id.spinner_room);
		renshu = (Spinner) findViewById(R.id.spinner_numpeople);
		position = (Spinner) findViewById(R.id.spinner_position);
		star = (Spinner) findViewById(R.id.spinner_star);
		area = (Spinner) findViewById(R.id.spinner_area);		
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
		// Each submit re-reads the whole hotel table and replaces infos with a fresh list.
		case R.id.search_submit:
			try {
				DbHelper mHelper = BaseApplication.getDbHelper();
				List<HotelInfo> hotels = mHelper.getHotelInfoDao().queryForAll();
				infos = new ArrayList<HotelInfo>();
				String roomnumbers = room.getSelectedItem().toString();
				// Room spinner entries must be plain integers. NumberFormatException is not caught
				// below, since only SQLException is.
				int roomnum = Integer.valueOf(roomnumbers);
				String renshus =  renshu.getSelectedItem().toString();
				String weizhi = position.getSelectedItem().toString();
				String stars =  star.getSelectedItem().toString();
				String huichang = area.getSelectedItem().toString();						
				// The listener is attached during submit and attached again on each later submit,
				// replacing the previous one. From the first submit on, every change on the people
				// spinner shows a toast.
				renshu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
							Spinner spinner = (Spinner) parent;
							Toast.makeText(SeniorSearch.this.getApplicationContext(),
	                        "xxxx" + spinner.getItemAtPosition(position),
	                        Toast.LENGTH_LONG).show();
																		
					}
		
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						Toast.makeText(SeniorSearch.this.getApplicationContext(),
                        "没有改变的处理",
                        Toast.LENGTH_LONG).show();
						
					}
				});
				
				// The people entries are the meeting scales 200-500人, 500-1000人, 1000人以上 in
				// that order, so position + 1 is the meetingRenShu they stand for. The area text is
				// "500-1000m²" or "2000m²以上" (no upper bound).
				int x =  huichang.indexOf("-");
				// For "500-1000m²", x is 3 and 'm' sits at 8, so the range is 500 to
				// substring(4,8) = 1000. For "2000m²以上", x is -1, so the start is substring(0,4) =
				// 2000 and the end is Integer.MAX_VALUE.
				int  starspace = Integer.valueOf(huichang.substring(0,x < 0 ? huichang.indexOf("m") : x));
				int  endspace = x < 0 ? Integer.MAX_VALUE : Integer.valueOf(huichang.substring(x+1,huichang.indexOf("m")));
				Log.e(TAG, "房间数目为:" + roomnum + "容纳人数为:" + renshus + "位置为:" + weizhi + "星级:" +stars+"会场面积为:"+huichang);
				// The area test is half-open, so a hotel with space exactly 1000 matches the range
				// starting at 1000, not "500-1000m²".
				for (int i = 0;i < hotels.size();i++) {
					HotelInfo info = hotels.get(i);
					// A hotel is kept only when every chosen criterion holds.
					if (info.getRoom() >= roomnum && info.getMeetingRenShu() == renshu.getSelectedItemPosition() + 1
							&& info.getAddress().contains(weizhi) && info.getStar().equals(stars)
							&& info.getSpace() >= starspace && info.getSpace() < endspace) {
						infos.add(info);
					}
				}
				// HotelActivity opens even when no hotel matched. The ArrayList goes in through
				// the Serializable overload of putExtra.
				Intent intent = new Intent(this, HotelActivity.class);
				intent.putExtra("INFO", infos);
				startActivity(intent);
			} catch (SQLException e) {
				LogUtil.printStackTrace(e);
				Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.search_cancel:
			keyword.setText("");
			// setPrompt only sets the title of the spinner's choice dialog; setSelection puts each
			// spinner back on its first entry.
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

		default:
			break;
		}
	}

}
