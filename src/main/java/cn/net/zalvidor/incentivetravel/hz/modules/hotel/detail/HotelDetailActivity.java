/*
 * Shows one hotel, found by the id in the HOTEL_DETAIL_ID extra, on two pages that share one
 * container and are switched by tabs. onCreate reads the HotelInfo row first. initView then
 * inflates both pages and, only if the row was found, fills the detail page with the hotel and up
 * to three pictures whose pid is its id. It also fills the meeting page with the meeting rooms
 * whose hotelsId is its id. Images come through one AsyncImageLoader, addressed as IMAGE_URL plus
 * each stored file name. The buttons store the hotel as a favorite at most once, share it, or open
 * the map screen with the hotel as the INFO extra.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.HotelActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.util.AsyncImageLoader;
import cn.net.zalvidor.incentivetravel.hz.util.BaseUtil;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.sql.SQLException;
import java.util.List;

/**
 * 酒店详情：酒店介绍与会议场地两页，收藏、分享与地图定位
 */
public class HotelDetailActivity extends BaseActivity {
	private static final String TAG = "HotelDetailActivity";
	/**
	 * Base path of the hotel, picture and meeting room images, as the hotel list and map use it.
	 */
	private static final String IMAGE_URL = "http://api.hotelguide.example/hzhj/";
	private ImageView back;
	/**
	 * Null when the id matches no row or the query throws. In that case mLoader, initData and
	 * initMeeting are skipped, and both pages keep their layout defaults.
	 */
	private HotelInfo hotel;
	/**
	 * -1 when the intent carries no HOTEL_DETAIL_ID.
	 */
	private long hotelId;

	private TextView detailTab;
	private TextView meetingTab;
	private View detailView;
	private View meetingView;

	private ImageButton favorite;
	private ImageButton weibo;
	private ImageButton weixin;
	private ImageButton position;
	/**
	 * Created only when hotel was found. loadImage is reached only from initData and initMeeting,
	 * which run only in that same case.
	 */
	private AsyncImageLoader mLoader;
	// 友盟分享服务
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_detail);
		Log.e(TAG, "start");
		// Defaults to -1 when the extra is missing. hotel stays null if no row matches or the
		// query throws.
		hotelId = getIntent().getLongExtra(Constants.HOTEL_DETAIL_ID, -1);
		// The query runs before initView, because initView checks hotel to decide whether to fill
		// the pages.
		try {
			hotel = BaseApplication.getDbHelper().getHotelInfoDao()
					.queryForId(hotelId);
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
		// initView must run before initListener: the listeners go onto views it finds, and the tab
		// listener calls showPage, which needs both pages inflated.
		initView();
		initListener();
		// Registers the Weixin handler with the share SDK so that share(SHARE_MEDIA.WEIXIN) has a
		// handler to use.
		UMWXHandler friendl = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID");
		friendl.addToSocialSDK();
	}

	private void initView() {
		// 定义返回按钮
		back = (ImageView) findViewById(R.id.back);
		TextView title = (TextView) findViewById(R.id.item_iamge);
		title.setText("设施查询");
		title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hotel_title, 0, 0, 0);
		detailTab = (TextView) findViewById(R.id.hotel_detail_tv);
		meetingTab = (TextView) findViewById(R.id.hotel_meeting_tv);
		favorite = (ImageButton) findViewById(R.id.hotel_detail_favorite_ib);
		weibo = (ImageButton) findViewById(R.id.hotel_detail_weibo_ib);
		weixin = (ImageButton) findViewById(R.id.hotel_detail_weixin_ib);
		position = (ImageButton) findViewById(R.id.hotel_detail_position_ib);

		// Both pages live in hotel_detail_fragment; the tabs only switch which one is shown.
		ViewGroup container = (ViewGroup) findViewById(R.id.hotel_detail_fragment);
		LayoutInflater inflater = LayoutInflater.from(this);
		// With attachToRoot false, each page's own root is returned and carries the container's
		// layout parameters, so the two addView calls below can attach both pages.
		detailView = inflater.inflate(R.layout.fragment_hotel_detail, container, false);
		meetingView = inflater.inflate(R.layout.fragment_hotel_meeting, container, false);
		container.addView(detailView);
		container.addView(meetingView);
		// The screen opens on the detail page. showPage sets visibility on both pages, so it must
		// come after they are inflated.
		showPage(detailTab);

		if (hotel != null) {
			mLoader = new AsyncImageLoader(this);
			initData();
			initMeeting();
		}
	}

	/**
	 * 显示所选页签对应的页面
	 */
	private void showPage(View tab) {
		// Any view other than detailTab counts as the meeting tab. Both tab backgrounds are
		// cleared before the chosen one is coloured, so only one tab looks selected.
		boolean detail = tab == detailTab;
		detailView.setVisibility(detail ? View.VISIBLE : View.GONE);
		meetingView.setVisibility(detail ? View.GONE : View.VISIBLE);
		detailTab.setBackgroundResource(0);
		meetingTab.setBackgroundResource(0);
		tab.setBackgroundColor(Color.rgb(45, 37, 50));
	}

	private void initData() {
		((TextView) detailView.findViewById(R.id.hotel_detail_name_tv))
				.setText(hotel.getName() + " | " + hotel.getNameEn());
		loadImage((ImageView) detailView.findViewById(R.id.hotel_detail_logo_iv), hotel.getImg());

		RatingBar star = (RatingBar) detailView.findViewById(R.id.hotel_window_star_rb);
		// Only the four- and five-star labels keep the rating, as in the map's info window.
		if ("四星级".equals(hotel.getStar())) {
			star.setNumStars(4);
			star.setRating(4);
		} else if ("五星级".equals(hotel.getStar())) {
			star.setNumStars(5);
			star.setRating(5);
		} else {
			// Any other label, null included, hides both the rating bar and its caption.
			star.setVisibility(View.GONE);
			detailView.findViewById(R.id.hotel_window_star_tv).setVisibility(View.GONE);
		}

		((TextView) detailView.findViewById(R.id.hotel_detail_content_tv)).setText("地址："
				+ hotel.getAddress() + "\n电话：" + hotel.getPhone() + "\n传真："
				+ hotel.getFax() + "\n网站：" + hotel.getEmail());
		((TextView) detailView.findViewById(R.id.hotel_detail_intro_tv)).setText(hotel.getIntro());
		((TextView) detailView.findViewById(R.id.hotel_detail_des_tv)).setText(hotel.getDes());

		// Up to three pictures whose pid is this hotel's id; unused places are hidden.
		int[] imageIds = { R.id.hotel_detail_image1, R.id.hotel_detail_image2, R.id.hotel_detail_image3 };
		int[] textIds = { R.id.hotel_detail_image_tv1, R.id.hotel_detail_image_tv2, R.id.hotel_detail_image_tv3 };
		// Stays null if the query throws. The loop below treats that the same as finding no
		// pictures.
		List<PicInfo> pics = null;
		try {
			// queryQuerys matches only the fields that are set on the example, here pid.
			PicInfo pic = new PicInfo();
			pic.setPid(hotel.getId());
			pics = BaseApplication.getDbHelper().getPicInfoDao().queryQuerys(pic, null);
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
		for (int i = 0; i < imageIds.length; i++) {
			ImageView image = (ImageView) detailView.findViewById(imageIds[i]);
			TextView text = (TextView) detailView.findViewById(textIds[i]);
			// Example with two pictures: places 1 and 2 show captions 1 and 2 with their images,
			// and place 3 is hidden. Pictures after the third are not shown.
			if (pics != null && i < pics.size()) {
				text.setText("酒店图片" + (i + 1));
				loadImage(image, pics.get(i).getImg());
			} else {
				image.setVisibility(View.GONE);
				text.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 会议场地：前两个场地带图片介绍，所有场地逐行列出容纳人数
	 */
	private void initMeeting() {
		// Null when the query fails. Both feature slots are then hidden, and the return below
		// leaves the room list empty.
		List<MeetingInfo> meetings = null;
		try {
			MeetingInfo meeting = new MeetingInfo();
			meeting.setHotelsId(hotel.getId());
			meetings = BaseApplication.getDbHelper().getMeetingInfoDao().queryQuerys(meeting, null);
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
		int[] nameIds = { R.id.hotel_meeting_name_tv1, R.id.hotel_meeting_name_tv2 };
		int[] imageIds = { R.id.hotel_meeting_img_iv1, R.id.hotel_meeting_img_iv2 };
		int[] desIds = { R.id.hotel_meeting_des_tv1, R.id.hotel_meeting_des_tv2 };
		// The first two rooms get a name, description and image. With one room the second slot is
		// hidden; with none, both are.
		for (int i = 0; i < nameIds.length; i++) {
			TextView name = (TextView) meetingView.findViewById(nameIds[i]);
			ImageView image = (ImageView) meetingView.findViewById(imageIds[i]);
			TextView des = (TextView) meetingView.findViewById(desIds[i]);
			if (meetings != null && i < meetings.size()) {
				name.setText(meetings.get(i).getName());
				des.setText(meetings.get(i).getDes());
				loadImage(image, meetings.get(i).getImg());
			} else {
				name.setVisibility(View.GONE);
				image.setVisibility(View.GONE);
				des.setVisibility(View.GONE);
			}
		}

		ViewGroup detailLl = (ViewGroup) meetingView.findViewById(R.id.hotel_meeting_detail_ll);
		if (meetings == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// Every room gets its own row in the list, in query order, including the two already
		// featured above.
		for (MeetingInfo info : meetings) {
			View item = inflater.inflate(R.layout.meeting_detail_item, detailLl, false);
			((TextView) item.findViewById(R.id.meeting_item_name_tv)).setText(info.getName());
			((TextView) item.findViewById(R.id.meeting_item_area_tv)).setText("面积：" + info.getSpace()
					+ "\n长宽高：" + info.getCkg());
			((TextView) item.findViewById(R.id.meeting_item_type_tv1)).setText("剧院式：" + count(info.getDsh()));
			((TextView) item.findViewById(R.id.meeting_item_type_tv2)).setText("课堂式：" + count(info.getKts()));
			((TextView) item.findViewById(R.id.meeting_item_type_tv3)).setText("宴会式：" + count(info.getYhs()));
			((TextView) item.findViewById(R.id.meeting_item_type_tv4)).setText("酒会式：" + count(info.getJhs()));
			((TextView) item.findViewById(R.id.meeting_item_type_tv5)).setText("U型：" + count(info.getUx()));
			((TextView) item.findViewById(R.id.meeting_item_type_tv6)).setText("教育式：" + count(info.getJys()));
			detailLl.addView(item);
		}
	}

	/**
	 * 容纳人数，未提供时显示“-”
	 */
	private String count(Long number) {
		// For example, 120 gives "120人" and null gives "-". A stored 0 shows as "0人", not as "-".
		return number == null ? "-" : number + "人";
	}

	/**
	 * A picture the loader already holds is shown at once; otherwise it is shown when loaded. A
	 * failed load leaves the view unchanged.
	 */
	private void loadImage(final ImageView view, String img) {
		// Names that BaseUtil.isEmpty rejects are skipped before the loader is used, so no request
		// is made for the bare base path.
		if (BaseUtil.isEmpty(img)) {
			return;
		}
		// view is final so the callback, which can run after this method has returned, can still
		// set it.
		Bitmap bitmap = mLoader.loadDrawable(IMAGE_URL + img, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				if (imageDrawable != null) {
					view.setImageBitmap(imageDrawable);
				}
			}
		});
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}

	private void initListener() {
		// 返回操作
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// One listener serves both tabs; showPage tells them apart by comparing the clicked view
		// with detailTab.
		View.OnClickListener tabListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(v);
			}
		};
		detailTab.setOnClickListener(tabListener);
		meetingTab.setOnClickListener(tabListener);
		//收藏
		favorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
				// The example carries only type and detailId. Description and times are set only
				// after the duplicate check, because any field set before queryQuerys would be
				// added to what it matches.
				FavoriteInfo favorite = new FavoriteInfo();
				// Type 1 marks hotels among favorites. Together with detailId it identifies this
				// hotel.
				favorite.setType(Constants.FAVORITE_TYPE_HOTEL);
				favorite.setDetailId(hotel.getId());
				// Query by example on type and detailId, so the same hotel is never stored twice.
				List<FavoriteInfo> infos=BaseApplication
						.getDbHelper().getFavoriteInfoDao().queryQuerys(favorite, null);
				//判断该信息是否收藏
				if(infos==null||infos.isEmpty()){
					favorite.setDescription(hotel.getDes());
					// The time is stored as milliseconds and as BaseUtil.formatDate of that same
					// value, so the two fields agree.
					favorite.setFavoriteTimeMill(System
							.currentTimeMillis());
					favorite.setFavoriteTime(BaseUtil.formatDate(favorite
							.getFavoriteTimeMill()));
					// The title is shown as "Chinese name | English name".
					favorite.setFavoriteTitle(hotel.getName()+" | "+hotel.getNameEn());
					// The row is created only in the branch where nothing was found. A second
					// click finds it and shows the already-saved toast instead.
					if (BaseApplication.getDbHelper().getFavoriteInfoDao()
							.create(favorite) != -1) {
						Toast.makeText(HotelDetailActivity.this, "收藏成功",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(HotelDetailActivity.this, "收藏失败",
								Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(HotelDetailActivity.this,	"此信息已收藏",Toast.LENGTH_SHORT).show();
				}
				} catch (SQLException e1) {
					LogUtil.printStackTrace(e1);
				}

			}
		});

		weibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				share(SHARE_MEDIA.SINA);
			}
		});
		weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				share(SHARE_MEDIA.WEIXIN);
			}
		});
		// 地图定位：在设施查询地图上标出本酒店
		position.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The whole HotelInfo travels in the intent, so it has to fit one of
				// Intent.putExtra's Serializable or Parcelable forms. The map screen reads it
				// under the key INFO.
				startActivity(new Intent(HotelDetailActivity.this, HotelActivity.class)
						.putExtra("INFO", hotel));
			}
		});
	}

	/**
	 * Weibo and Weixin share the same text and image and differ only in the target platform.
	 */
	private void share(SHARE_MEDIA media) {
		// Text and image are set on the shared controller right before each post, so each share
		// replaces what the previous one set.
		mController.setShareContent("#杭州会奖#会议设施" + hotel.getName());
		mController.setShareMedia(new UMImage(HotelDetailActivity.this, IMAGE_URL + hotel.getImg()));
		// Only onStart and onComplete are handled. onComplete shows the same toast whatever status
		// code it receives.
		mController.postShare(HotelDetailActivity.this, media, new SocializeListeners.SnsPostListener() {
			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1,
					SocializeEntity arg2) {
				Toast.makeText(HotelDetailActivity.this, "分享完成", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onStart() {
				Toast.makeText(HotelDetailActivity.this, "开始分享", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
