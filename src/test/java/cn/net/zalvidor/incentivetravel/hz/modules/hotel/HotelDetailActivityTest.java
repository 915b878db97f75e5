/*
 * Tests the hotel detail screen opened with a hotel_detail_id extra. For hotel 1 it checks the
 * name, the picture slots, the meeting room rows, that the favorite is stored once, and sharing to
 * both platforms. For hotel 5 it checks that the position button starts HotelActivity with a
 * single marker that can be tapped. Both tests sync data first. Share results are read from
 * UMSocialService's static last-share getters.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail.HotelDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment.HotelMapFragment;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {

	/**
	 * The id is put as a long extra, the same key and type that HotelActivityTest expects the
	 * hotel screens to send.
	 */
	private static HotelDetailActivity open(long id) {
		Intent intent = new Intent().putExtra("hotel_detail_id", id);
		return Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
	}

	/**
	 * Works on any root: the decor view or a single room row.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheHotelStoresOneFavoriteAndShares() throws Exception {
		AppData.sync();
		HotelDetailActivity detail = open(1L);
		assertEquals("西湖国际大酒店 | West Lake International Hotel", text(detail.getWindow().getDecorView(), R.id.hotel_detail_name_tv));
		// Hotel 1 has two pictures: two places filled, the third hidden.
		assertEquals("酒店图片2", text(detail.getWindow().getDecorView(), R.id.hotel_detail_image_tv2));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.hotel_detail_image2).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.hotel_detail_image3).getVisibility());
		// Its two meeting rooms, one row each.
		detail.findViewById(R.id.hotel_meeting_tv).performClick();
		ViewGroup rooms = (ViewGroup) detail.findViewById(R.id.hotel_meeting_detail_ll);
		assertEquals(View.VISIBLE, rooms.getVisibility());
		// One child view per stored meeting room of hotel 1.
		assertEquals(2, rooms.getChildCount());
		assertEquals("断桥厅", text(rooms.getChildAt(1), R.id.meeting_item_name_tv));

		View favorite = detail.findViewById(R.id.hotel_detail_favorite_ib);
		// The first click stores the favorite and the second is refused, so exactly one row must
		// be left.
		favorite.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		favorite.performClick();
		assertEquals("此信息已收藏", ShadowToast.getTextOfLatestToast());
		// queryForAll counts every favorite, so the size check relies on the database starting
		// with none in this test.
		List<FavoriteInfo> stored = BaseApplication.getDbHelper().getFavoriteInfoDao().queryForAll();
		assertEquals(1, stored.size());
		// The stored type is 1 and the detail id is the hotel's id, 1.
		assertEquals(1, stored.get(0).getType().intValue());
		assertEquals(1L, stored.get(0).getDetailId().longValue());

		detail.findViewById(R.id.hotel_detail_weibo_ib).performClick();
		assertEquals(SHARE_MEDIA.SINA, UMSocialService.getLastSharePlatform());
		assertTrue(UMSocialService.getLastShareText().contains("西湖国际大酒店"));
		// Both shares must carry the hotel's name in their text.
		detail.findViewById(R.id.hotel_detail_weixin_ib).performClick();
		assertEquals(SHARE_MEDIA.WEIXIN, UMSocialService.getLastSharePlatform());
		assertTrue(UMSocialService.getLastShareText().contains("西湖国际大酒店"));
	}

	@Test
	public void positionShowsTheHotelAsAMarkerThatCanBeTapped() throws Exception {
		AppData.sync();
		HotelDetailActivity detail = open(5L);
		detail.findViewById(R.id.hotel_detail_position_ib).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(HotelActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the started intent, then idled so that the marker has been added.
		HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		List<Marker> markers = HotelActivityTest.map(hotel).getMapScreenMarkers();
		assertEquals(1, markers.size());
		LatLng at = markers.get(0).getPosition();
		// Latitude and longitude are compared with a tolerance of 1e-9.
		assertEquals(30.275, at.latitude, 1e-9);
		assertEquals(120.163, at.longitude, 1e-9);
		// The marker carries no list index (snippet); a tap on it must not throw.
		((HotelMapFragment) hotel.getSupportFragmentManager().findFragmentById(R.id.hotel_fragment_rl))
				.onMarkerClick(markers.get(0));
	}
}
