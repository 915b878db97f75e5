/*
 * Shows one incentive-travel record, read from the local database by the id in the launching
 * intent. The record can be saved as a favorite or shared to Weibo or Weixin through the Umeng
 * social service. onCreate loads the record before initView, which fills in the text and image
 * only when a record was found, and the favorite and share handlers likewise return early when
 * none is loaded. The picture is fetched asynchronously from a fixed base URL plus the record's
 * pic path, and the same URL serves as the share image.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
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
 * 旅游详情
 */
public class IncentiveDetailActivity extends BaseActivity {
	private static final String TAG = "IncentiveDetailActivity";
	private ImageView back;
	private TravelInfo travel;
	private long travelId;
	private ImageView image;

	private ImageButton favorite;
	private ImageButton weibo;
	private ImageButton weixin;
	private ImageButton position;
	private TextView name;
	private TextView nameEn;
	private TextView description;
	private TextView intro;
	private TextView content;
	// 友盟分享服务
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incentive_detail);
		Log.e(TAG, "start");
		// -1 is the value when the intent carries no id.
		travelId = getIntent().getLongExtra(Constants.INCENTIVE_DETAIL_ID, -1);
		// On a SQLException, travel stays null and the screen keeps its layout defaults.
		try {
			travel = BaseApplication.getDbHelper().getTravelInfoDao()
					.queryForId(travelId);
		} catch (SQLException e) {
			LogUtil.printStackTrace(e);
		}
		initView();
		initListener();
		// A Weixin handler is registered with the social SDK here, after the listeners are set, so
		// the WEIXIN platform is available to postShare in the weixin button.
		UMWXHandler friendl=new UMWXHandler(this,"YOUR_WEIXIN_APP_ID");
		friendl.addToSocialSDK();
	}

	private void initView() {
		// 定义返回按钮
		back = (ImageView) findViewById(R.id.back);
		TextView title = (TextView) findViewById(R.id.item_iamge);
		title.setText("奖励旅游");
		title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.incentive_title, 0, 0, 0);
		image=(ImageView) findViewById(R.id.incentive_detail_image_iv);
		favorite=(ImageButton) findViewById(R.id.incentive_detail_favorite_ib);
		weibo=(ImageButton) findViewById(R.id.incentive_detail_weibo_ib);
		weixin=(ImageButton) findViewById(R.id.incentive_detail_weixin_ib);
		position=(ImageButton) findViewById(R.id.incentive_detail_position_ib);
		name=(TextView) findViewById(R.id.incentive_detail_name_tv);
		nameEn=(TextView) findViewById(R.id.incentive_detail_nameen_tv);
		description=(TextView) findViewById(R.id.incentive_detail_des_tv);
		intro=(TextView) findViewById(R.id.incentive_detail_intro_tv);
		content=(TextView) findViewById(R.id.incentive_detail_content_tv);
		// initData reads travel's fields directly, so it runs only when a record was loaded.
		if (travel != null) {
			initData();
		}
	}

	
	private void initData() {
		AsyncImageLoader mLoader = new AsyncImageLoader(this);
		// The image is requested only for a non-empty pic path. Because the callback ignores a
		// null bitmap, the layout's own image stays when loading fails.
		if (!BaseUtil.isEmpty(travel.getPic())) {
			mLoader.loadDrawable("http://api.incentive.example/hzhj/"
					+ travel.getPic(), new AsyncImageLoader.ImageCallback() {

				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					if (bitmap != null) {
						image.setImageBitmap(bitmap);
					}
				}

			});

		}
		name.setText(travel.getName());
		nameEn.setText(travel.getNameEn());
		description.setText(travel.getDes());
		intro.setText(travel.getIntro());
		// Address, phone and capacity share one TextView, one per line.
		content.setText("地址："+travel.getAddress()+"\n电话："+travel.getPhone()+"\n接待能力："+travel.getCapacity());
	}
	
	
	private void initListener() {
		// 返回操作
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//收藏
		favorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// With no record loaded there is nothing to store.
				if (travel == null) {
					return;
				}
				try {
				// This local FavoriteInfo hides the button field of the same name. It first serves
				// as the lookup key with only its type and detail id set; the other fields are
				// filled in only when no match is found, and the same object is then stored.
				FavoriteInfo favorite = new FavoriteInfo();
				favorite.setType(Constants.FAVORITE_TYPE_ACTIVITY);
				favorite.setDetailId(travel.getId());
				List<FavoriteInfo> infos=BaseApplication
						.getDbHelper().getFavoriteInfoDao().queryQuerys(favorite, null);
				//判断该信息是否收藏
				if(infos==null||infos.isEmpty()){
					favorite.setDescription(travel.getDes());
					favorite.setFavoriteTimeMill(System
							.currentTimeMillis());
					favorite.setFavoriteTime(BaseUtil.formatDate(favorite
							.getFavoriteTimeMill()));
					favorite.setFavoriteTitle(travel.getName()+" | "+travel.getNameEn());
					// A create result of -1 is treated as failure, and any other value counts as
					// saved.
					if (BaseApplication.getDbHelper().getFavoriteInfoDao()
							.create(favorite) != -1) {
						Toast.makeText(IncentiveDetailActivity.this, "收藏成功",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(IncentiveDetailActivity.this, "收藏失败",
								Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(IncentiveDetailActivity.this,	"此信息已收藏",Toast.LENGTH_SHORT).show();
				}
				} catch (SQLException e1) {
					LogUtil.printStackTrace(e1);
					Toast.makeText(IncentiveDetailActivity.this, "收藏失败",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		weibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Weibo and Weixin share the same text and image and differ only in the target
				// platform. With no record loaded there is nothing to share.
				if (travel == null) {
					return;
				}
				// The share text is a fixed hashtag prefix followed by the record name. Content
				// and media are set on the shared mController right before each post, so each
				// share overwrites what the previous one set.
				mController.setShareContent("#杭州会奖#奖励旅游"+travel.getName());
				mController.setShareMedia(new UMImage(IncentiveDetailActivity.this, "http://api.incentive.example/hzhj/"+travel.getPic()));
				mController.postShare(IncentiveDetailActivity.this, SHARE_MEDIA.SINA,new SocializeListeners.SnsPostListener() {
					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
						Toast.makeText(IncentiveDetailActivity.this, "分享完成", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onStart() {
						Toast.makeText(IncentiveDetailActivity.this, "开始分享", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (travel == null) {
					return;
				}
				mController.setShareContent("#杭州会奖#奖励旅游"+travel.getName());
				mController.setShareMedia(new UMImage(IncentiveDetailActivity.this, "http://api.incentive.example/hzhj/"+travel.getPic()));
				// The only difference from the Weibo handler is the target platform, which relies
				// on the Weixin handler registered in onCreate.
				mController.postShare(IncentiveDetailActivity.this, SHARE_MEDIA.WEIXIN,new SocializeListeners.SnsPostListener() {
					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
						Toast.makeText(IncentiveDetailActivity.this, "分享完成", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onStart() {
						Toast.makeText(IncentiveDetailActivity.this, "开始分享", Toast.LENGTH_SHORT).show();
					}
				});	
			}
		});
		position.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
	}
}
