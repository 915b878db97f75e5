/*
 * Tests the incentive screens against the data loaded by AppData.sync(): the six category entries,
 * the map and list views with the bottom category bar, the marker window and detail screen,
 * favorites and shares, late pictures in reused rows, key handling, and the flip timers of the
 * main menu. Expected names come from the travel rows in the database, filtered by type. The
 * helper click idles the main looper so that posted work runs before assertions. Activities are
 * built directly with an incentive_type extra, or from the intent that a menu click started.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.incentive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.fragment.IncentiveMapFragment;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

@RunWith(RobolectricTestRunner.class)
public class IncentiveTest {

	/**
	 * Index type - 1 gives the menu button for that type. BOTTOM_BUTTONS uses the same order, so
	 * one index selects the same category in both arrays.
	 */
	private static final int[] CATEGORY_BUTTONS = { R.id.incentive_cultural_btn,
			R.id.incentive_team_btn, R.id.incentive_main_event_btn, R.id.incentive_features_btn,
			R.id.incentive_landscape_btn, R.id.incentive_shopping_btn };

	private static final int[] BOTTOM_BUTTONS = { R.id.select_cultual_ib, R.id.select_team_ib,
			R.id.select_main_ib, R.id.select_features_ib, R.id.select_landscape_ib,
			R.id.select_shopping_ib };

	/** Names of the stored travel items of the type, only those with a place if placed. */
	private static List<String> stored(int type, boolean placed) throws Exception {
		List<String> names = new ArrayList<String>();
		for (TravelInfo info : BaseApplication.getDbHelper().getTravelInfoDao().queryForAll()) {
			if (info.getType() == type && (!placed || info.getLocationx() != null)) {
				names.add(info.getName());
			}
		}
		return names;
	}

	private static List<String> markers(IncentiveActivity activity) {
		return AppData.titles(((SupportMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.incentive_map_view)).getMap());
	}

	/**
	 * Reads items from the adapter, so it counts every item, including those not laid out as rows.
	 */
	private static List<String> listed(IncentiveActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.incentive_list_view);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TravelInfo) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Skips the menu and sends the type straight in the intent.
	 */
	private static IncentiveActivity open(int type) {
		return Robolectric.buildActivity(IncentiveActivity.class,
				new Intent().putExtra("incentive_type", type)).setup().get();
	}

	/** A row the list view shows. */
	private static View row(IncentiveActivity activity, int position) {
		return ((ListView) activity.findViewById(R.id.incentive_list_view)).getChildAt(position);
	}

	@Test
	public void eachCategoryOpensItsMapAndListAndTheBottomButtonsSwitchIt() throws Exception {
		AppData.sync();
		IncentiveMainActivity main = Robolectric.buildActivity(IncentiveMainActivity.class).setup()
				.get();
		for (int type = 1; type <= 6; type++) {
			main.findViewById(CATEGORY_BUTTONS[type - 1]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(IncentiveActivity.class.getName(), intent.getComponent().getClassName());
			IncentiveActivity activity = Robolectric.buildActivity(IncentiveActivity.class, intent)
					.setup().get();
			assertEquals(stored(type, true), markers(activity));
			click(activity, R.id.model_change_ib);
			assertEquals(stored(type, false), listed(activity));

			// Cycles the types: 1 to 5 give 2 to 6, and 6 % 6 + 1 gives 1. Each bottom button is
			// therefore used once over the loop.
			int next = type % 6 + 1;
			// The switch happens in list mode and is checked there, then checked again on the map,
			// so both views must follow the bottom bar.
			click(activity, BOTTOM_BUTTONS[next - 1]);
			assertEquals(stored(next, false), listed(activity));
			click(activity, R.id.model_change_ib);
			assertEquals(stored(next, true), markers(activity));
		}
	}

	@Test
	public void aTappedMarkerFillsTheInfoWindowAndMoreOpensTheDetail() throws Exception {
		AppData.sync();
		IncentiveActivity activity = open(4);
		IncentiveMapFragment map = (IncentiveMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.incentive_fragment_rl);
		// Index 1 of type 4's markers is the item named in the title check below.
		Marker marker = ((SupportMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.incentive_map_view)).getMap().getMapScreenMarkers().get(1);
		map.onMarkerClick(marker);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.map_info_window).getVisibility());
		assertEquals("知味观", ((TextView) activity.findViewById(R.id.map_window_title_tv)).getText()
				.toString());
		assertTrue(((TextView) activity.findViewById(R.id.map_window_content_tv)).getText()
				.toString().contains("电话：0571-87000402"));
		// The detail's content joins address, phone and capacity with newlines.
		click(activity, R.id.map_window_more_tv);
		assertDetail(shadowOf(activity).getNextStartedActivity(), "知味观", "杭州传统点心名店。",
				"地址：杭州市上城区仁和路83号\n电话：0571-87000402\n接待能力：300人");

		click(activity, R.id.model_change_ib);
		// Row 0 of the list is a different type 4 item from the marker, so both paths to the
		// detail are checked.
		row(activity, 0).findViewById(R.id.incentive_list_more_tv).performClick();
		assertDetail(shadowOf(activity).getNextStartedActivity(), "楼外楼", "百年杭帮菜老店。",
				"地址：杭州市西湖区孤山路30号\n电话：0571-87000401\n接待能力：400人");
	}

	@Test
	public void aLatePictureIsNotShownInARowReusedForAnotherItem() throws Exception {
		AppData.sync();
		IncentiveActivity activity = open(1);
		click(activity, R.id.model_change_ib);
		// The list has not asked for type 4's pictures yet; its third item has none.
		activity.findViewById(R.id.select_features_ib).performClick();
		ListView list = (ListView) activity.findViewById(R.id.incentive_list_view);
		// A row built for item 0 and then handed back as the convert view for item 2, which has no
		// picture.
		View reused = list.getAdapter().getView(0, null, list);
		list.getAdapter().getView(2, reused, list);
		// A fresh row for item 0 asks for the same picture. Its arrival shows that the first load
		// for item 0 has finished too.
		final ImageView first = (ImageView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.incentive_list_image_iv);
		AppData.await(() -> first.getDrawable() != null);
		assertNull(((ImageView) reused.findViewById(R.id.incentive_list_image_iv)).getDrawable());
	}

	@Test
	public void onlyTheBackKeyIsTakenByTheIncentiveScreen() {
		IncentiveActivity activity = open(1);
		// Volume up is not consumed, while back is consumed and finishes the activity.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Builds the detail from the intent and compares name, description and content text.
	 */
	private static void assertDetail(Intent intent, String name, String des, String content) {
		assertEquals(IncentiveDetailActivity.class.getName(), intent.getComponent().getClassName());
		IncentiveDetailActivity detail = Robolectric.buildActivity(IncentiveDetailActivity.class,
				intent).setup().get();
		assertEquals(name, text(detail, R.id.incentive_detail_name_tv));
		assertEquals(des, text(detail, R.id.incentive_detail_des_tv));
		assertEquals(content, text(detail, R.id.incentive_detail_content_tv));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Counts favorites with type 2 and the given detail id, so repeat stores of one item show up
	 * as a count above 1.
	 */
	private static long favorites(long id) throws Exception {
		FavoriteInfo example = new FavoriteInfo();
		example.setType(2);
		example.setDetailId(id);
		return BaseApplication.getDbHelper().getFavoriteInfoDao().queryQuerys(example, null).size();
	}

	@Test
	public void favoritesAreStoredOnceFromListAndDetailAndSharesArePosted() throws Exception {
		AppData.sync();
		IncentiveActivity activity = open(1);
		click(activity, R.id.model_change_ib);
		// Row 0 of type 1 is the item with id 101, as the count below checks.
		View favorite = row(activity, 0).findViewById(R.id.incentive_list_favorite_tv);
		favorite.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		favorite.performClick();
		assertEquals("此信息已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favorites(101));

		IncentiveDetailActivity detail = Robolectric.buildActivity(IncentiveDetailActivity.class,
				new Intent().putExtra("incentive_detail_id", 102L)).setup().get();
		click(detail, R.id.incentive_detail_favorite_ib);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.incentive_detail_favorite_ib);
		assertEquals("此信息已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favorites(102));

		click(detail, R.id.incentive_detail_weibo_ib);
		assertEquals(SHARE_MEDIA.SINA, UMSocialService.getLastSharePlatform());
		// The share text is a fixed prefix plus the item's name, and the image is the item's
		// picture URL.
		assertEquals("#杭州会奖#奖励旅游河坊街", UMSocialService.getLastShareText());
		assertEquals("http://api.incentive.example/hzhj/upload/travel/t102.png",
				UMSocialService.getLastShareImage());
		click(detail, R.id.incentive_detail_weixin_ib);
		assertEquals(SHARE_MEDIA.WEIXIN, UMSocialService.getLastSharePlatform());
		// The WeChat share ends with a completion toast.
		assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDetailWithNoRecordLeavesFavoriteAndSharesAlone() throws Exception {
		// No sync here and id 999, so there is no record. The three clicks must not throw and must
		// store nothing.
		IncentiveDetailActivity detail = Robolectric.buildActivity(IncentiveDetailActivity.class,
				new Intent().putExtra("incentive_detail_id", 999L)).setup().get();
		click(detail, R.id.incentive_detail_favorite_ib);
		click(detail, R.id.incentive_detail_weibo_ib);
		click(detail, R.id.incentive_detail_weixin_ib);
		assertEquals(0, favorites(999));
	}

	/**
	 * The resource id that the button's current drawable was created from.
	 */
	private static int shown(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theFlipTimerSwapsTheImagesOfTheGroupThatFlips() {
		// The controller is kept so the activity can be paused and stopped at the end.
		ActivityController<IncentiveMainActivity> controller = Robolectric
				.buildActivity(IncentiveMainActivity.class).setup();
		IncentiveMainActivity main = controller.get();
		final ImageButton cultural = (ImageButton) main.findViewById(R.id.incentive_cultural_btn);
		final ImageButton team = (ImageButton) main.findViewById(R.id.incentive_team_btn);
		ImageButton landscape = (ImageButton) main.findViewById(R.id.incentive_landscape_btn);
		ImageButton shopping = (ImageButton) main.findViewById(R.id.incentive_shopping_btn);

		// The timers' messages start the flips; the run's frames play them through.
		AppData.await(() -> shown(cultural) == R.drawable.cultural_experience_back);
		// Landscape flips together with cultural while team is still on its front image.
		assertEquals(R.drawable.landscape_hangzhou_back, shown(landscape));
		assertEquals(R.drawable.team_building, shown(team));

		// The second flip turns team and shopping while cultural stays on its back image.
		AppData.await(() -> shown(team) == R.drawable.team_building_back);
		assertEquals(R.drawable.shopping_daren_back, shown(shopping));
		assertEquals(R.drawable.cultural_experience_back, shown(cultural));

		// The third flip brings cultural and landscape back to their front images; team stays on
		// its back.
		AppData.await(() -> shown(cultural) == R.drawable.cultural_experience);
		assertEquals(R.drawable.landscape_hangzhou, shown(landscape));
		assertEquals(R.drawable.team_building_back, shown(team));
		// Pausing and stopping ends the activity's lifecycle once the flips have been checked.
		controller.pause().stop();
	}
}
