/*
 * Tests route planning. It covers the RouteMakeActivity form's checks on name, date and day count,
 * and the RouteCustomizedActivity map, which the form opens with CODE 'C' and MyRoute opens with
 * 'E' for editing. It also covers joining places into a day, storing the route on finish, and the
 * MyRoute list with its map shot, shares and buttons. setUp syncs the data before every test.
 * customise drives the form to the map, join shows a marker's window and presses join, and finish
 * presses the title button. The click helper here does not idle the looper; submit idles after the
 * date dialog.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	/**
	 * Used as the route's name, the stored day name, and the key for the map shot path in shared
	 * preferences.
	 */
	private static final String NAME = "西湖两日";

	@Before
	public void setUp() {
		AppData.sync();
	}

	@Test
	public void formChecksTheFieldsStoresTheLineAndOpensTheCultureMap() throws Exception {
		// Without extras this is the base screen with the my-route and create buttons.
		Activity base = Robolectric.buildActivity(RouteCustomizedActivity.class).setup().get();
		base.findViewById(R.id.route_btn_my).performClick();
		assertEquals(MyRoute.class.getName(), next(base).getComponent().getClassName());
		base.findViewById(R.id.route_btn_create).performClick();
		Activity form = Robolectric.buildActivity(RouteMakeActivity.class, next(base)).setup().get();

		// Name is checked before date: an empty submit reports the name, and only after a name is
		// set does it report the date.
		click(form, R.id.route_btn_sub);
		assertEquals("线路名称不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.et_name)).setText(NAME);
		click(form, R.id.route_btn_sub);
		assertEquals("行程日期未选择！", ShadowToast.getTextOfLatestToast());

		TextView days = form.findViewById(R.id.et_cycle);
		// From 1, two pluses give 3 and three minuses go 2, 1, then are refused at 1 with a toast,
		// so the count stays 1.
		click(form, R.id.route_btn_plus);
		click(form, R.id.route_btn_plus);
		assertEquals("3", days.getText().toString());
		click(form, R.id.route_btn_minus);
		click(form, R.id.route_btn_minus);
		click(form, R.id.route_btn_minus);
		assertEquals("1", days.getText().toString());
		assertEquals("行程周期不能低于1天", ShadowToast.getTextOfLatestToast());

		Intent intent = submit(form, 1);
		LineInfo line = BaseApplication.getDbHelper().getLineInfoDao().queryForAll().get(0);
		assertEquals(NAME, line.getName());
		// getDay is a Long, so it is compared with a boxed 1.
		assertEquals(Long.valueOf(1), line.getDay());
		assertEquals("2024-03-05", line.getStartTime());
		// The 'Z' default makes a missing CODE fail.
		assertEquals('C', intent.getCharExtra("CODE", 'Z'));
		RouteCustomizedActivity map = Robolectric.buildActivity(RouteCustomizedActivity.class, intent)
				.setup().get();
		// A map opened with 'C' shows the culture places first.
		assertEquals(Arrays.asList("灵隐寺", "河坊街"), titles(map));
	}

	@Test
	public void anEmptyDayCountIsRefusedAndPlusStartsItAtOne() {
		Activity form = Robolectric.buildActivity(RouteMakeActivity.class).setup().get();
		TextView days = form.findViewById(R.id.et_cycle);
		// With an empty count, minus is refused with the same toast as at 1, and plus then gives
		// 1.
		days.setText("");
		click(form, R.id.route_btn_minus);
		assertEquals("行程周期不能低于1天", ShadowToast.getTextOfLatestToast());
		click(form, R.id.route_btn_plus);
		assertEquals("1", days.getText().toString());

		((TextView) form.findViewById(R.id.et_name)).setText(NAME);
		// The dialog's default date is accepted, so only the day count is left to fail.
		click(form, R.id.route_ib_date);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared after the date was set, so the submit reaches the day-count check. A null next
		// intent shows nothing was started.
		days.setText("");
		click(form, R.id.route_btn_sub);
		assertEquals("行程日期不能低于1天!", ShadowToast.getTextOfLatestToast());
		assertNull(next(form));
	}

	@Test
	public void joinedPlacesAreNumberedAndLinkedAndFinishStoresTheRoute() throws Exception {
		RouteCustomizedActivity map = customise(2);
		// Shopping first, then culture again, so places 0 and 1 are the culture places.
		click(map, R.id.route_bottom_gouwu);
		assertEquals(Arrays.asList("湖滨银泰", "杭州大厦"), titles(map));
		click(map, R.id.route_bottom_wenhua);
		List<Marker> places = aMap(map).getMapScreenMarkers();
		join(map, places.get(0));
		join(map, places.get(1));
		// The first mark stays on the map while the second place is joined.
		assertEquals(places, aMap(map).getMapScreenMarkers());
		// Joined marks get numbered icons in join order: one, then two.
		assertEquals(Collections.singletonList(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_one)),
				places.get(0).getIcons());
		assertEquals(Collections.singletonList(BitmapDescriptorFactory.fromResource(R.drawable.map_mark_two)),
				places.get(1).getIcons());
		// Two joined places are linked by one polyline.
		assertEquals(1, AppData.shapes(aMap(map), "polylines"));
		places.get(0).showInfoWindow();
		assertEquals(View.VISIBLE, map.getmWindow().findViewById(R.id.map_option_other).getVisibility());

		// Another category keeps the joined marks and their line.
		click(map, R.id.route_bottom_tuandui);
		// The new category's two markers come first, followed by the two joined marks.
		assertEquals(Arrays.asList("西溪龙舟赛", "之江户外拓展基地", "灵隐寺", "河坊街"), titles(map));
		assertEquals(1, AppData.shapes(aMap(map), "polylines"));

		// MyRoute is started with the route's name under EDIT.
		Intent my = finish(map);
		assertEquals(MyRoute.class.getName(), my.getComponent().getClassName());
		assertEquals(NAME, my.getStringExtra("EDIT"));
		List<DayInfo> stored = BaseApplication.getDbHelper().getDayInfoDao().queryForAll();
		// One DayInfo row per day of the two-day route; the first day's morning holds id 102.
		assertEquals(2, stored.size());
		assertEquals(NAME, stored.get(0).getName());
		assertEquals(Long.valueOf(102), stored.get(0).getMorring());
		// The path stored under NAME must name an existing file.
		assertTrue(new File(XmlHelper.getFromSharedPreferences(NAME, map)).isFile());
	}

	@Test
	public void aDayTakesNinePlacesAndATenthIsNotJoined() throws Exception {
		// A one-day route; five categories with two joins each try ten places.
		RouteCustomizedActivity map = customise(1);
		int[] categories = { R.id.route_bottom_wenhua, R.id.route_bottom_tuandui, R.id.route_bottom_zhuti,
				R.id.route_bottom_tese, R.id.route_bottom_xiuse };
		for (int category : categories) {
			click(map, category);
			List<Marker> places = aMap(map).getMapScreenMarkers();
			join(map, places.get(0));
			join(map, places.get(1));
		}
		// The redrawn route links the nine joined places.
		click(map, R.id.route_bottom_gouwu);
		// Nine joined places give 8 links, one between each pair in order; the tenth place would
		// have made 9.
		assertEquals(8, AppData.shapes(aMap(map), "polylines"));
	}

	@Test
	public void myRouteShowsTheRouteTogglesTheShotSharesEditsAndAdds() throws Exception {
		RouteCustomizedActivity map = customise(2);
		// Only index 1 is joined, so the first day holds that one place.
		join(map, aMap(map).getMapScreenMarkers().get(1));
		MyRoute my = Robolectric.buildActivity(MyRoute.class, finish(map)).setup().get();
		String shot = XmlHelper.getFromSharedPreferences(NAME, my);

		ListAdapter names = ((ListView) my.findViewById(R.id.route_listview)).getAdapter();
		assertEquals(1, names.getCount());
		// Row 0 of the route names shows its base_thr view.
		assertEquals(View.VISIBLE, names.getView(0, null, null).findViewById(R.id.base_thr).getVisibility());
		ListView dayList = my.findViewById(R.id.route_day_listview);
		assertEquals(2, dayList.getAdapter().getCount());
		View day = dayList.getAdapter().getView(0, null, dayList);
		// The second day has nothing joined; only the first day's single place is checked.
		assertEquals("第1天", ((TextView) day.findViewById(R.id.list_item_day)).getText().toString());
		ListView places = day.findViewById(R.id.listitem_list);
		assertEquals(1, places.getAdapter().getCount());
		View place = places.getAdapter().getView(0, null, places);
		assertEquals("河坊街", ((TextView) place.findViewById(R.id.list_title_ch)).getText().toString());

		ImageView shotView = my.findViewById(R.id.myroute_map);
		// route_viewmap toggles between the map shot and the day list. The shown bitmap must come
		// from the stored shot path.
		click(my, R.id.route_viewmap);
		assertEquals(View.VISIBLE, shotView.getVisibility());
		assertEquals(View.GONE, dayList.getVisibility());
		assertEquals(shot, shadowOf(((BitmapDrawable) shotView.getDrawable()).getBitmap()).getCreatedFromPath());
		click(my, R.id.route_viewmap);
		assertEquals(View.GONE, shotView.getVisibility());
		assertEquals(View.VISIBLE, dayList.getVisibility());

		click(my, R.id.route_weixin);
		assertEquals(SHARE_MEDIA.WEIXIN, UMSocialService.getLastSharePlatform());
		// The name sits in angle brackets after a fixed prefix, and the shot path is sent as the
		// image.
		assertEquals("#杭州会奖#路线定制之<" + NAME + ">", UMSocialService.getLastShareText());
		assertEquals(shot, UMSocialService.getLastShareImage());

		click(my, R.id.route_add);
		assertEquals(RouteMakeActivity.class.getName(), next(my).getComponent().getClassName());

		click(my, R.id.route_edit);
		Intent edit = next(my);
		// Edit opens the map with CODE 'E', showing the name in the title and two grid entries.
		assertEquals('E', edit.getCharExtra("CODE", 'Z'));
		RouteCustomizedActivity editor = Robolectric.buildActivity(RouteCustomizedActivity.class, edit)
				.setup().get();
		assertEquals(NAME, ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(2, ((GridView) editor.findViewById(R.id.gridView)).getAdapter().getCount());
		// A place joined while editing replaces the stored one.
		click(editor, R.id.route_bottom_gouwu);
		join(editor, aMap(editor).getMapScreenMarkers().get(0));
		finish(editor);
		DayInfo first = BaseApplication.getDbHelper().getDayInfoDao().queryForAll().get(0);
		// The morning slot now holds 601, the shopping place joined while editing.
		assertEquals(Long.valueOf(601), first.getMorring());
	}

	@Test
	public void myRouteWithoutRoutesSaysSoAndItsButtonsOpenNothing() {
		MyRoute my = Robolectric.buildActivity(MyRoute.class).setup().get();
		// With no stored route MyRoute says so in a toast.
		assertEquals("暂无数据!", ShadowToast.getTextOfLatestToast());
		click(my, R.id.route_weixin);
		click(my, R.id.route_sina);
		click(my, R.id.route_viewmap);
		click(my, R.id.route_edit);
		// Checked once after all four clicks; null means none of them started anything.
		assertNull(next(my));
	}

	@Test
	public void aLatePictureIsNotShownInAPlaceRowReusedForAnotherPlace() throws Exception {
		// Stores a line and one day directly, without the form or the map.
		LineInfo line = new LineInfo();
		line.setId(1L);
		line.setName(NAME);
		line.setDay(1L);
		BaseApplication.getDbHelper().getLineInfoDao().create(line);
		DayInfo day = new DayInfo();
		day.setId(1L);
		day.setName(NAME);
		day.setLineId(0L);
		// Place 401 is the morning slot and row 0; 403 is the afternoon slot and row 1.
		day.setMorring(401L);
		day.setAfternoon(403L); // a place without a picture
		BaseApplication.getDbHelper().getDayInfoDao().create(day);
		MyRoute my = Robolectric.buildActivity(MyRoute.class).setup().get();
		ListView dayList = my.findViewById(R.id.route_day_listview);
		// The places list inside the first day's row.
		ListView places = dayList.getAdapter().getView(0, null, dayList).findViewById(R.id.listitem_list);
		ListAdapter adapter = places.getAdapter();
		// A row built for 401 and then reused for 403, which has no picture.
		View reused = adapter.getView(0, null, places);
		adapter.getView(1, reused, places);
		// A fresh row for 401; its picture arriving shows that 401's first load has finished.
		final View first = adapter.getView(0, null, places).findViewById(R.id.route_listview_img);
		AppData.await(() -> shadowOf(first.getBackground()).getCreatedFromResId() != R.drawable.img_none);
		// The reused row must still show img_none rather than 401's late picture.
		assertEquals(R.drawable.img_none,
				shadowOf(reused.findViewById(R.id.route_listview_img).getBackground()).getCreatedFromResId());
	}

	/** Fills the form for a route of the given days and follows it to the customising map. */
	private RouteCustomizedActivity customise(int days) {
		Activity form = Robolectric.buildActivity(RouteMakeActivity.class).setup().get();
		((TextView) form.findViewById(R.id.et_name)).setText(NAME);
		// The form starts at 1 day, so days - 1 pluses reach the wanted count.
		for (int i = 1; i < days; i++) {
			click(form, R.id.route_btn_plus);
		}
		return Robolectric.buildActivity(RouteCustomizedActivity.class, submit(form, days)).setup().get();
	}

	/** Picks 2024-03-05 in the date dialog, submits and returns the started intent. */
	private Intent submit(Activity form, int days) {
		click(form, R.id.route_ib_date);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.create_route_datepicker)).updateDate(2024, 2, 5);
		// Idling after the positive button lets the chosen date reach the form before the checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-03-05", ((TextView) form.findViewById(R.id.rpute_tv_date)).getText().toString());
		assertEquals(String.valueOf(days), ((TextView) form.findViewById(R.id.et_cycle)).getText().toString());
		click(form, R.id.route_btn_sub);
		Intent intent = next(form);
		assertEquals(RouteCustomizedActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void join(RouteCustomizedActivity map, Marker place) {
		// route_join lives in the info window view, so the window must be shown before the click.
		place.showInfoWindow();
		map.getmWindow().findViewById(R.id.route_join).performClick();
	}

	private static Intent finish(RouteCustomizedActivity map) {
		// The title button ends customising and starts MyRoute.
		click(map, R.id.base_title_button);
		return next(map);
	}

	private static AMap aMap(Activity map) {
		return ((MapView) map.findViewById(R.id.map)).getMap();
	}

	private static List<String> titles(Activity map) {
		return AppData.titles(aMap(map));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Returns null when no activity has been started since the last read, which tests use to
	 * assert that nothing opened.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
