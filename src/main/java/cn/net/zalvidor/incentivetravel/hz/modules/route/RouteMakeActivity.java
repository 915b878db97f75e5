/*
 * Runs the screen where a user creates a travel route: a name, a trip length in days, a start date
 * and free notes. onCreate binds the widgets, wires the click listener and fills in defaults, in
 * that order, because the later steps use the fields the first one sets. On submit, check()
 * validates the input, and saveData() writes a LineInfo row through the application's DbHelper and
 * builds a RouteMakeBean. The bean is then put in a Bundle under the TAG key and
 * RouteCustomizedActivity is started with CODE 'C', after which this screen finishes.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;

import java.sql.SQLException;
import java.util.Calendar;

public class RouteMakeActivity extends Activity implements OnClickListener{
	private ImageButton btn_back;
	private TextView tv_title;
	private EditText et_name,et_circle;
	private EditText route_et_info;
	private ImageButton route_ib_date;
	private TextView rpute_tv_date;
	private Button btn_cancle,btn_submit;
	private ImageButton btn_minus,btn_plus,btn_route;

	private RouteMakeBean routemake;
	private final static String TAG = "RouteMakeActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_route);
		Log.e(TAG, "start");
		
		// The screen size is only logged and is not used anywhere else here.
		int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		Log.e(TAG + "  getDefaultDisplay", "screenWidth=" + screenWidth + "; screenHeight=" + screenHeight);
		
		initview();
		initListener();
		initdata();
	}

	/**
	 * Every widget field is set here and nowhere else, so this must run before initListener and
	 * initdata. btn_route gets a background in initdata but is not registered in initListener.
	 */
	private void initview() {
		btn_back = (ImageButton) findViewById(R.id.base_title_back);
		btn_route = (ImageButton) findViewById(R.id.base_title_store);
		tv_title = (TextView) findViewById(R.id.tv_title);
		route_et_info = (EditText) findViewById(R.id.route_et_info);
		et_circle = (EditText) findViewById(R.id.et_cycle);
		et_name = (EditText) findViewById(R.id.et_name);
		btn_cancle = (Button) findViewById(R.id.route_btn_can);
		btn_submit = (Button) findViewById(R.id.route_btn_sub);
		btn_minus = (ImageButton) findViewById(R.id.route_btn_minus);
		btn_plus = (ImageButton) findViewById(R.id.route_btn_plus);
		route_ib_date = (ImageButton) findViewById(R.id.route_ib_date);
		rpute_tv_date = (TextView) findViewById(R.id.rpute_tv_date);
	}

	private void initListener() {
		btn_back.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		btn_submit.setOnClickListener(this);	
		btn_minus.setOnClickListener(this);
		btn_plus.setOnClickListener(this);
		route_ib_date.setOnClickListener(this);
	}

	/**
	 * The cycle field starts at "1". Today's date goes in only as a hint, and a hint is not text,
	 * so check() reports the date as missing until one is picked in makeDate.
	 */
	private void initdata() {
		btn_route.setBackgroundResource(R.drawable.create_route);
		tv_title.setText("创建路线");
		et_circle.setText("1");
		rpute_tv_date.setHint(getDate());
		rpute_tv_date.setClickable(false);
	}

	/**
	 * Calendar months count from 0, hence the +1. Parts are not zero-padded: month index 2, day 5
	 * gives "...-3-5", while the picker in makeDate writes "...-03-05".
	 */
	private String getDate() {  
		Calendar cal = Calendar.getInstance();  
		String date = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) 
				    + "-" + cal.get(Calendar.DAY_OF_MONTH);
		Log.e(TAG, "date: " + date);
		return date;  
	}
	
	/**
	 * Every registered button routes through this one listener, and the view id picks the action.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
			
		case R.id.route_btn_minus:
			String circle = et_circle.getText().toString();
			// At 1 or below, or with the field empty, the count goes no lower, so - never makes it 0.
			// Non-numeric text makes Integer.valueOf throw NumberFormatException.
			if (circle.equalsIgnoreCase("") || Integer.valueOf(circle) <= 1) {
				ToastMes("行程周期不能低于1天");
			}
			else {
				et_circle.setText(String.valueOf(Integer.valueOf(circle) - 1));
			}
			break;
			
		case R.id.route_btn_plus:
			String cir = et_circle.getText().toString();
			// An empty field counts as 0, so + makes it 1.
			et_circle.setText(String.valueOf((cir.equalsIgnoreCase("") ? 0 : Integer.valueOf(cir)) + 1));
			break;
		
		case R.id.route_ib_date:
			makeDate();
			break;
		
		case R.id.route_btn_can:
			finish();
			break;
			
		// saveData() must run before putSerializable, because it is what assigns routemake.
		// Calling finish() after startActivity drops this screen, so back does not return to the
		// form.
		case R.id.route_btn_sub:
			if(check()){
				Intent intent = new Intent(this,RouteCustomizedActivity.class);
				saveData();
				Bundle bl = new Bundle();
				bl.putSerializable(TAG, routemake);
				intent.putExtras(bl);
				intent.putExtra("CODE", 'C');
				SaveInDataBase();
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	private void SaveInDataBase() {
		
	}

	/**
	 * Reads the form, inserts a LineInfo whose id is the current time in milliseconds, then builds
	 * the bean passed to the next screen. Long.valueOf(days) throws NumberFormatException on text
	 * check() lets through, such as "-". An SQLException is only printed, so routemake is still
	 * built and navigation goes on.
	 */
	private void saveData() {
		LineInfo lineInfo = new LineInfo();
		String linename = et_name.getText().toString().trim();
		String days = et_circle.getText().toString().trim();
		String startdate = rpute_tv_date.getText().toString();
		String info;
		if(route_et_info.getText()==null){
			info = ""; 
		}
		else{
			info = route_et_info.getText().toString().trim();
		}
		String endDate =days;
		
		Long id = Calendar.getInstance().getTimeInMillis();
		Log.e(TAG,linename+" "+days+" "+startdate+" "+info);
		lineInfo.setBz("bz");
		lineInfo.setDay(Long.valueOf(days));
		lineInfo.setName(linename);
		lineInfo.setStartTime(startdate);
		lineInfo.setEndTime(endDate);
		lineInfo.setId(id);
		try {
			BaseApplication.getDbHelper().getLineInfoDao().create(lineInfo);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		routemake = new RouteMakeBean(linename,days,startdate,info);
	}

	/**
	 * Checks run in a fixed order: name, then date, then cycle. Only the first failure is toasted,
	 * and true is returned only when all three pass. The name is tested untrimmed, so "  " passes
	 * here even though saveData trims it to "". The cycle rejects only the exact text "0" or "",
	 * so "00" passes.
	 */
	private boolean check(){
		boolean istrue = false;
		if (et_name.getText().toString().equalsIgnoreCase("")){
			ToastMes("线路名称不能为空");
		}
		else{
			if (rpute_tv_date.getText().toString().equalsIgnoreCase("")){
				ToastMes("行程日期未选择！");
			}
			else{
				if (et_circle.getText().toString().equalsIgnoreCase("0")
						|| et_circle.getText().toString().equalsIgnoreCase("")){
					ToastMes("行程日期不能低于1天!");
				}
				else{
					istrue = true;
				}
			}
		}
		return istrue;
	}
	
	/**
	 * Shows a dialog whose DatePicker starts on today's date. Confirming writes the pick into
	 * rpute_tv_date as year-MM-dd with padded parts, for example picker month 0, day 7 gives
	 * "-01-07". The dialog has no negative button.
	 */
	private void makeDate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.datapicker, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.create_route_datepicker);
		builder.setView(view);

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
		int inType = rpute_tv_date.getInputType();
		rpute_tv_date.setInputType(InputType.TYPE_NULL);
		rpute_tv_date.setInputType(inType);
		builder.setTitle("请选择时间");
		builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%d-%02d-%02d",
						datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
				rpute_tv_date.setText(sb);

				// Closes the dialog once the text is set.
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Uses the application context and shows a long toast centred on the screen, so every
	 * validation message appears in the same place.
	 */
	private void ToastMes(String s){
		Toast toast = Toast.makeText(this.getApplicationContext(), s, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show(); 
	}

}
