/*
 * Shows a picture browser with three categories: a text switcher cycles the category label, a
 * thumbnail gallery for that category drives a large image switcher, and horizontal swipes on the
 * large image step through the full-size pictures while moving the gallery along. The label text
 * is the shared state: next() sets it, and imageDispatech() and imageDispatechImg() compare it to
 * choose the picture arrays and the category code. The gallery position and category code then
 * pick a location from the static tables in VisionLatLng, which the discover button passes on to
 * IncentiveActivity. onCreate must find the views before initData() uses them, and initData()
 * installs the text factory before next() sets any text.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.vision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.VisualInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VisionHangzActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	public static final String TAG = "VisionHangzActivity";

	private ImageButton btn_back,btn_collect,btn_discover;
	private TextSwitcher textS;
	/**
	 * Category labels in display order; both dispatch methods compare against these exact strings,
	 * so editing a label means editing those comparisons, and label index 0, 1, 2 ends up as
	 * typecode 0, 1, 2.
	 */
	private String strs[] = { "景区掠影", "城市广角", "生活写真" };
	private int curStr; // 当前文字索引
	private Gallery gallery;
	private ImageSwitcher imageS;
	/**
	 * Full-size pictures the swipe handler steps through; it starts as the first category's set
	 * and is replaced by imageDispatech(1) each time the category changes.
	 */
	private int[] arrayPictures = {R.drawable.jq_a,R.drawable.jq_b,R.drawable.jq_c,R.drawable.jq_d,R.drawable.jq_e,R.drawable.jq_f,R.drawable.jq_g,R.drawable.jq_h,R.drawable.jq_i,R.drawable.jq_j,R.drawable.jq_k,R.drawable.jq_l,R.drawable.jq_m,R.drawable.jq_n,
			R.drawable.jq_o,R.drawable.jq_p,R.drawable.jq_q,R.drawable.jq_r,R.drawable.jq_s,R.drawable.jq_t};
	
	/**
	 * Full-size and thumbnail arrays of one category share indexes with each other and with the
	 * matching VisionLatLng table, so each pair keeps equal lengths (21 here, 20 for the other two
	 * categories).
	 */
	private static int[] images_cs = { R.drawable.gj_e, R.drawable.gj_f,
			R.drawable.gj_g, R.drawable.gj_h, R.drawable.gj_i, R.drawable.gj_j,
			R.drawable.gj_k, R.drawable.gj_l, R.drawable.gj_m, R.drawable.gj_n,
			R.drawable.gj_o, R.drawable.gj_p, R.drawable.gj_q, R.drawable.gj_r,
			R.drawable.gj_s, R.drawable.gj_t, R.drawable.gj_u, R.drawable.gj_v,
			R.drawable.gj_w, R.drawable.gj_x, R.drawable.gj_y };
	
	private static int[] images_sh = { R.drawable.sh_a, R.drawable.sh_b,
			R.drawable.sh_c, R.drawable.sh_d, R.drawable.sh_e, R.drawable.sh_f,
			R.drawable.sh_g, R.drawable.sh_h, R.drawable.sh_i, R.drawable.sh_j,
			R.drawable.sh_k, R.drawable.sh_l, R.drawable.sh_m, R.drawable.sh_n,
			R.drawable.sh_o, R.drawable.sh_p, R.drawable.sh_q, R.drawable.sh_r,
			R.drawable.sh_s, R.drawable.sh_t };
	
	private static int[] images_jq = { R.drawable.jq_a, R.drawable.jq_b,
			R.drawable.jq_c, R.drawable.jq_d, R.drawable.jq_e, R.drawable.jq_f,
			R.drawable.jq_g, R.drawable.jq_h, R.drawable.jq_i, R.drawable.jq_j,
			R.drawable.jq_k, R.drawable.jq_l, R.drawable.jq_m, R.drawable.jq_n,
			R.drawable.jq_o, R.drawable.jq_p, R.drawable.jq_q, R.drawable.jq_r,
			R.drawable.jq_s, R.drawable.jq_t };
	
	/**
	 * Thumbnails shown in the gallery; position n here is the same picture as position n of the
	 * full-size array.
	 */
	private static int[] s_images_cs = { R.drawable.gj_s_e, R.drawable.gj_s_f,
			R.drawable.gj_s_g, R.drawable.gj_s_h, R.drawable.gj_s_i,
			R.drawable.gj_s_j, R.drawable.gj_s_k, R.drawable.gj_s_l,
			R.drawable.gj_s_m, R.drawable.gj_s_n, R.drawable.gj_s_o,
			R.drawable.gj_s_p, R.drawable.gj_s_q, R.drawable.gj_s_r,
			R.drawable.gj_s_s, R.drawable.gj_s_t, R.drawable.gj_s_u,
			R.drawable.gj_s_v, R.drawable.gj_s_w, R.drawable.gj_s_x,
			R.drawable.gj_s_y };
	
	private static int[] s_images_sh = { R.drawable.sh_s_a, R.drawable.sh_s_b,
			R.drawable.sh_s_c, R.drawable.sh_s_d, R.drawable.sh_s_e,
			R.drawable.sh_s_f, R.drawable.sh_s_g, R.drawable.sh_s_h,
			R.drawable.sh_s_i, R.drawable.sh_s_j, R.drawable.sh_s_k,
			R.drawable.sh_s_l, R.drawable.sh_s_m, R.drawable.sh_s_n,
			R.drawable.sh_s_o, R.drawable.sh_s_p, R.drawable.sh_s_q,
			R.drawable.sh_s_r, R.drawable.sh_s_s, R.drawable.sh_s_t };
	
	private static int[] s_image_jq = { R.drawable.jq_s_a, R.drawable.jq_s_b,
			R.drawable.jq_s_c, R.drawable.jq_s_d, R.drawable.jq_s_e,
			R.drawable.jq_s_f, R.drawable.jq_s_g, R.drawable.jq_s_h,
			R.drawable.jq_s_i, R.drawable.jq_s_j, R.drawable.jq_s_k,
			R.drawable.jq_s_l, R.drawable.jq_s_m, R.drawable.jq_s_n,
			R.drawable.jq_s_o, R.drawable.jq_s_p, R.drawable.jq_s_q,
			R.drawable.jq_s_r, R.drawable.jq_s_s, R.drawable.jq_s_t };

	/**
	 * Last gallery selection; the selection listener reads it for the slide direction before
	 * overwriting it, and onClick pairs it with typecode to look up the location.
	 */
	private int galleryPosition;
	/**
	 * X of the last ACTION_DOWN on the large image, compared with touchUpX on ACTION_UP.
	 */
	private float touchDownX;
	/**
	 * Follows the gallery selection and is wrapped at both ends on each swipe.
	 */
	private int pictureIndex;
	private float touchUpX;
	/**
	 * 0-2
	 * 0表示景区掠影
	 * 1表示城市广角
	 * 2表示生活写真
	 */
	private int typecode = 0;
	/**
	 * Current category label, empty until the first next() call; an empty or unknown label falls
	 * into the third-category branch of both dispatch methods.
	 */
	private String textSwitchText = "";
	
	/**
	 * Rows read from the database in initData(); it stays empty if the query throws, and only its
	 * size is logged.
	 */
	private List<VisualInfo> visualInfos = new ArrayList<VisualInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vision_hangz);
		Log.e(TAG, "[start]");
		
		// Order matters: initData() calls next(), which needs textS and gallery already found by
		// initView().
		initView();
		initData();
		initListener();
	}

	private void initListener() {
		btn_back.setOnClickListener(this);
		btn_collect.setOnClickListener(this);
		textS.setOnClickListener(this);
		// 如果让图片动起来需要设置Touch事件，就可以对图片进行响应
		imageS.setOnTouchListener(this);
		btn_discover.setOnClickListener(this);
		
		
		// 设置Gallery组件的图片选中事件监听
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				Log.e(TAG+ "gallery position",String.valueOf(position));
				
				// 设置图片切换时的动画效果
				if (galleryPosition == 0) {
					// When the previous selection was 0, no animation is set here, so the switch
					// reuses whatever animations were last installed.
					imageS.setImageResource(imageDispatechImg(position));
				} else if (galleryPosition - position == 1) {
					// Previous selection one higher, e.g. 5 to 4: the picture slides in from the
					// left, matching a right swipe.
					imageS.setInAnimation(AnimationUtils.loadAnimation(
							VisionHangzActivity.this, android.R.anim.slide_in_left));
					imageS.setOutAnimation(AnimationUtils.loadAnimation(
							VisionHangzActivity.this, android.R.anim.slide_out_right));
					imageS.setImageResource(imageDispatechImg(position));
				} else if (position - galleryPosition == 1) {
					// One step forward, e.g. 4 to 5: the new picture enters from the right.
					imageS.setInAnimation(AnimationUtils.loadAnimation(
							VisionHangzActivity.this, R.anim.right_in));
					imageS.setOutAnimation(AnimationUtils.loadAnimation(
							VisionHangzActivity.this, R.anim.left_out));
					imageS.setImageResource(imageDispatechImg(position));
				}else{
					// Jumps of more than one slot reuse the animations from the last one-step
					// move.
					imageS.setImageResource(imageDispatechImg(position));
				}
				// Must be updated after the direction check, which compares against the previous
				// selection. The swipes go on from the selected picture.
				galleryPosition = position;
				pictureIndex = position;
				Log.e(TAG, "galleryPosition  " + galleryPosition);
					
			}
			
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		
		// 另外说下ImageSwitcher会调用这个内部类的makeView()方法来获得一个View对象。
		// ImageSwitcher就添这个View对象包装到自身的容器当中。
		imageS.setFactory(new ImageFactory(this));
		
	}

	private void initData() {
		// Restarts the label cycle so the first next() shows the first label.
		curStr = 0;
		galleryPosition = 0;
		// 设置文字切换
		textS.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView tv = new TextView(VisionHangzActivity.this);
				tv.setTextSize(16);// 字号
				tv.setTextColor(0xffffffff); // 颜色
				return tv;
			}
		});
		
		// Picks the first category, loads its thumbnails into the gallery and centres the
		// selection.
		next(null);
		gallery.setUnselectedAlpha(0.3f);
		gallery.setAdapter(new ImageAdapter(this,imageDispatech(1)));
		gallery.setSelection(imageDispatech(1).length/2);
		try {
			// Runs on the UI thread through the application's shared database helper; on
			// SQLException the stack trace is printed and the list keeps its initial value.
			visualInfos = BaseApplication.getDbHelper().getVisualInfoDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Log.e(TAG, "visualInfos size: "+visualInfos.size());
	}
	
	/**
	 * 根据标签分发不同的图片
	 * @return
	 */
	public int[] imageDispatech(int code) {
		// Only code 1 selects by label: it also switches arrayPictures and typecode as side
		// effects and returns the thumbnails; any other code returns the second category's
		// full-size array and changes nothing.
		if (code == 1) {
			Log.e(TAG, "textSwitchText" + textSwitchText);
			if (textSwitchText.equalsIgnoreCase("景区掠影"))
			{
				arrayPictures = images_jq;
				typecode = 0;
				return s_image_jq;
			} else if (textSwitchText.equalsIgnoreCase("城市广角"))
			{
				arrayPictures = images_cs;
				typecode = 1;
				return s_images_cs;
			}
			else 
			{
				arrayPictures = images_sh;
				typecode = 2;
				return s_images_sh;
			}
		}
		return images_cs;
		
	}
	
	/**
	 * 根据标签分发不同的图片
	 * @return
	 */
	public int imageDispatechImg(int position) {
		Log.e(TAG + "position ", String.valueOf(position));
		
		// Wraps the position by the array length, e.g. position 25 in a 20-picture category gives
		// index 5; a negative position still yields a negative index and throws.
		if (textSwitchText.equalsIgnoreCase("景区掠影")) {
			return images_jq[position % images_jq.length];
		} else if (textSwitchText.equalsIgnoreCase("城市广角")) {
			return images_cs[position % images_cs.length];
		} else {
			return images_sh[position % images_sh.length];
		}

	}

	// 定义的响应函数
	public void next(View v) {
		// Post-increment then modulo cycles 0, 1, 2, 0...; e.g. curStr 4 gives label index 1 and
		// leaves curStr at 5.
		int position = curStr++ % strs.length;
		textSwitchText = strs[position];
		Log.e(TAG, "textSwitchText:" + position);
		textS.setText(textSwitchText);
		
		// Each call replaces the adapter and, through imageDispatech(1), resets arrayPictures and
		// typecode; the second call only supplies the length for centring.
		gallery.setAdapter(new ImageAdapter(this,imageDispatech(1)));
		// Integer division centres the selection: 20 thumbnails give index 10, and 21 also give
		// 10.
		gallery.setSelection(imageDispatech(1).length/2);
		
	}

	private void initView() {
		// The casts rely on the layout declaring these ids with these widget types; a mismatch
		// throws ClassCastException at start-up.
		btn_back = (ImageButton)findViewById(R.id.base_title_back);
		btn_collect = (ImageButton)findViewById(R.id.base_title_store);
		textS = (TextSwitcher) findViewById(R.id.vision_bottom_ts); // 初始化TextSwitcher
		gallery = (Gallery) findViewById(R.id.vision_bottom_gallery); // 初始化Gallery
		imageS = (ImageSwitcher) findViewById(R.id.vision_bottom_is);
		btn_discover = (ImageButton) findViewById(R.id.gallery_img_btn);
		
	}

	
	class ViewHolder {
		ImageButton imagebutton;
		ImageView imageview;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_title_back:
			finish();
			break;
			
		case R.id.base_title_store:

			break;
		case R.id.vision_bottom_ts:
			// Tapping the label advances to the next category and reloads the gallery.
			next(null);
			break;
		case R.id.gallery_img_btn:
			VisionLatLng la = new VisionLatLng();
			// Looks up the location for the current category and the last selected gallery slot.
			la = getLatLng(typecode, galleryPosition);
			// Unfilled table slots are null and placeholder entries have longitude 0; both show
			// the no-data toast instead of opening the list.
			if(la == null || la.getLng()==0)
			{
				ToastMes("暂无数据!");
				break;
			}
			//跳转到游园活动列表
			Intent intent = new Intent(VisionHangzActivity.this,IncentiveActivity.class);
			Bundle bundle = new Bundle();
			// The location travels as a Serializable extra under the key LATLNG, so the receiving
			// activity has to read that same key.
			bundle.putSerializable("LATLNG", la);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:

			break;
		}
	}
	
	
	private void ToastMes(String msg) {
		
		// Uses the application context and centres the long toast on screen.
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private VisionLatLng getLatLng(int typecode, int position)
	{
		VisionLatLng visionLatLng = null;
		// typecode 0, 1 and 2 select the JQ, CS and SH tables; any other value returns null, which
		// the caller treats as no data. Positions index the 50-slot tables directly, so a position
		// of 50 or more would throw.
		switch (typecode) {
		case 0:
			visionLatLng = VisionLatLng.JQ[position];
			break;

		case 1:
			visionLatLng = VisionLatLng.CS[position];
			break;
		case 2:
			visionLatLng = VisionLatLng.SH[position];
			break;
		}
		
		return visionLatLng;
	}

	private class ImageFactory implements ViewSwitcher.ViewFactory {
		private Context context;

		public ImageFactory(Context c) {
			this.context = c;
		}

		@Override
		public View makeView() {
			// Each view fills the switcher's FrameLayout so the two alternating ImageViews overlap
			// exactly during the slide.
			ImageView im = new ImageView(context);
			im.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			return im;
		}
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// 监听手指滑动事件，左右滑动向左向右移动动画
		
		boolean isPerformClick = false;
		// Returning true for ACTION_DOWN is what makes the view deliver the later ACTION_UP to
		// this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 当手指按下的时候，获取x轴的坐标
			touchDownX = event.getX();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 当手指抬起的时候，获取x轴坐标
			touchUpX = event.getX();

			// A horizontal move of over 100 pixels counts as a swipe; e.g. down at 150 and up at
			// 300 is +150, a right swipe to the previous picture. Shorter moves change nothing but
			// are still consumed.
			if (touchUpX - touchDownX > 100) {
				// 如果手指是向右滑动，那么就呈现上一张图片的效果
				pictureIndex--;
				if (pictureIndex == -1) {
					// 如果切换到0值以下，那么就切换到最后一张图片
					pictureIndex = arrayPictures.length - 1;
				}
				imageS.setInAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.slide_in_left));
				imageS.setOutAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.slide_out_right));
				// The selection change that follows fires the gallery listener, which sets the
				// picture for the new slot again and overwrites pictureIndex and galleryPosition
				// with that slot.
				imageS.setImageResource(arrayPictures[pictureIndex]);
				
				// Moves the gallery one slot to match the swipe, wrapping at the ends as
				// pictureIndex does, so galleryPosition and the location lookup follow it.
				gallery.setSelection((galleryPosition + arrayPictures.length - 1) % arrayPictures.length);
				Log.e(TAG, "onTouch --> " + (galleryPosition-1));
			} else if (touchDownX - touchUpX > 100) {
				// 如果手指是向左滑动，那么就呈现下一张图片效果
				pictureIndex++;
				if (pictureIndex >= arrayPictures.length) {
					pictureIndex = 0;
				}
				imageS.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.right_in));
				imageS.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.left_out));
				imageS.setImageResource(arrayPictures[pictureIndex]);
				
				// e.g. galleryPosition 19 of 20 wraps to (19 + 1) % 20 = 0, and the wrap in the
				// other direction turns 0 into (0 + 20 - 1) % 20 = 19.
				gallery.setSelection((galleryPosition + 1) % arrayPictures.length);
				Log.e(TAG, "onTouch <-- " + (galleryPosition+1));
			}
			return true;
		}
		// Other actions, such as ACTION_MOVE, return false.
		return isPerformClick;

	}

	
	
}
