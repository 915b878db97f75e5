/*
 * Tests the hotel screens against the data loaded by AppData.sync(). It covers the menu's seven
 * type buttons, the switch between map and list, the marker info window, and pictures in views
 * reused for other hotels. The helpers open HotelActivity from the intent a menu click started and
 * drive taps through the main looper. They read the names shown on the map (AppData.titles) and in
 * the list, and compare them with hotel names fetched from the database by id, in the order the
 * screen is expected to show them. Each test syncs first because every expected value comes from
 * the stored hotels.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail.HotelDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment.HotelMapFragment;

@RunWith(RobolectricTestRunner.class)
public class HotelActivityTest {

	/**
	 * Static so that HotelDetailActivityTest can reuse it. The map comes from the
	 * SupportMapFragment placed at hotel_map_view.
	 */
	static AMap map(HotelActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.hotel_map_view)).getMap();
	}

	/**
	 * Keeps the order of the given ids, so the list can be compared directly with the on-screen
	 * order. An id with no stored hotel would fail at getName.
	 */
	private static List<String> names(long... ids) throws Exception {
		List<String> names = new ArrayList<String>();
		for (long id : ids) {
			names.add(BaseApplication.getDbHelper().getHotelInfoDao().queryForId(id).getName());
		}
		return names;
	}

	/**
	 * Counts only the rows that exist as child views, not every item in the adapter.
	 */
	private static List<String> listNames(HotelActivity activity) {
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.hotel_list_hlv);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			String text = ((TextView) list.getChildAt(i).findViewById(R.id.hotel_list_name_tv)).getText().toString();
			// The row text is the name followed by " |" and more; this keeps the part before the
			// first " |". A text without that separator gives indexOf -1, and substring then
			// throws.
			names.add(text.substring(0, text.indexOf(" |")));
		}
		return names;
	}

	/** The bitmap the image view shows, null for none. */
	private static Bitmap image(View parent, int id) {
		Drawable drawable = ((ImageView) parent.findViewById(id)).getDrawable();
		// Assumes any drawable that is set is a BitmapDrawable; any other kind throws
		// ClassCastException.
		return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
	}

	/** A finger tap on the middle of the list's row. */
	private static void tapRow(ViewGroup list, int row) {
		View child = list.getChildAt(row);
		// Child positions ignore the list's scroll, while touch points are in the list's own
		// coordinates. Subtracting getScrollX puts the tap on the row itself after the list has
		// been scrolled.
		float x = child.getLeft() + child.getWidth() / 2f - list.getScrollX();
		float y = child.getTop() + child.getHeight() / 2f;
		// DOWN and UP share one down time and come 50 ms apart, forming a single tap. Idling the
		// main looper then runs whatever the tap posted.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The same button toggles between map and list, so two calls bring the screen back to the mode
	 * it started in.
	 */
	private static void switchMode(HotelActivity activity) {
		activity.findViewById(R.id.hotel_model_change_ib).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The getIntExtra default of 0 makes a missing hotel_type fail the check. The looper is idled
	 * after setup so that posted work has added the markers before any assertion runs.
	 */
	private static HotelActivity open(HotelMainActivity menu, int button, int type) {
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(type, intent.getIntExtra("hotel_type", 0));
		HotelActivity activity = Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void eachMenuEntryShowsItsHotelsOnTheMapAndInTheList() throws Exception {
		AppData.sync();
		HotelMainActivity menu = Robolectric.buildActivity(HotelMainActivity.class).setup().get();
		int[] buttons = {R.id.hotel_international_btn, R.id.hotel_fivestar_btn, R.id.hotel_fourstar_btn,
				R.id.hotel_features_btn, R.id.hotel_special_btn, R.id.hotel_scale_btn, R.id.hotel_area_btn};
		// Hotel ids of stubs/data/sync.json per type; for 6 the third scale (1000人以上), for 7 the
		// second area (环西湖), picked in the bottom list.
		long[][] expected = {{1, 3, 4, 8}, {1, 2, 3, 4, 8}, {5, 6, 7}, {2, 3, 8, 9}, {2, 4, 6}, {2, 4, 6}, {1, 2}};
		// The bottom-list row to tap for each button, where 0 means no tap. Only scale (index 5,
		// row 2) and area (index 6, row 1) pick a second type.
		int[] secondRow = {0, 0, 0, 0, 0, 2, 1};
		for (int i = 0; i < buttons.length; i++) {
			// Button i opens type i + 1, so international is 1 and area is 7.
			HotelActivity activity = open(menu, buttons[i], i + 1);
			if (secondRow[i] > 0) {
				// No second type chosen yet: every hotel.
				assertEquals(names(1, 2, 3, 4, 5, 6, 7, 8, 9), AppData.titles(map(activity)));
				tapRow((ViewGroup) activity.findViewById(R.id.hotel_bottom_type_hlv), secondRow[i]);
			}
			List<String> want = names(expected[i]);
			assertEquals(want, AppData.titles(map(activity)));
			// The area's outline from LatlonInfo; other types have none.
			assertEquals(i == 6 ? 1 : 0, AppData.shapes(map(activity), "polygons"));
			// Going to the list and back checks that both views hold the same hotels in the same
			// order, and that the map still shows them after the return.
			switchMode(activity);
			assertEquals(want, listNames(activity));
			switchMode(activity);
			assertEquals(want, AppData.titles(map(activity)));
		}
	}

	@Test
	public void markerWindowMoreAndListRowOpenTheHotelsDetail() throws Exception {
		AppData.sync();
		HotelMainActivity menu = Robolectric.buildActivity(HotelMainActivity.class).setup().get();
		// Features: hotels 2, 3, 8 and 9 (9 is 三星级, shown without stars).
		HotelActivity activity = open(menu, R.id.hotel_features_btn, 4);
		// onMarkerClick is called on the fragment directly instead of tapping the map.
		HotelMapFragment fragment = (HotelMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.hotel_fragment_rl);
		// Marker order follows the features hotels 2, 3, 8 and 9, so index 0 is hotel 2 and index
		// 3 is hotel 9.
		List<Marker> markers = map(activity).getMapScreenMarkers();
		View window = activity.findViewById(R.id.hotel_map_info_window);
		RatingBar stars = (RatingBar) window.findViewById(R.id.hotel_window_star_rb);
		// Showing the unrated hotel first hides the stars, so the check after the next click
		// proves the window turns them back on rather than keeping the old state.
		fragment.onMarkerClick(markers.get(3));
		assertEquals(View.GONE, stars.getVisibility());
		fragment.onMarkerClick(markers.get(0));

		assertEquals(View.VISIBLE, window.getVisibility());
		assertEquals(BaseApplication.getDbHelper().getHotelInfoDao().queryForId(2L).getAddress(),
				((TextView) window.findViewById(R.id.hotel_window_address_tv)).getText().toString());
		// The five-star hotel after the unrated one shows its stars again.
		assertEquals(View.VISIBLE, stars.getVisibility());
		assertEquals(5, stars.getNumStars());
		window.findViewById(R.id.hotel_window_more_tv).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The -1 default makes a missing hotel_detail_id fail.
		assertEquals(2L, detail.getLongExtra("hotel_detail_id", -1));

		switchMode(activity);
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.hotel_list_hlv);
		// Scrolls so that row 1 starts at the left edge. tapRow subtracts the scroll, so the tap
		// still hits row 1, which is hotel 3.
		list.scrollTo(list.getChildAt(1).getLeft(), 0);
		tapRow(list, 1);
		detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3L, detail.getLongExtra("hotel_detail_id", -1));
	}

	@Test
	public void theMarkerWindowAndReusedListRowsShowOnlyTheirOwnHotelsPictures() throws Exception {
		AppData.sync();
		HotelMainActivity menu = Robolectric.buildActivity(HotelMainActivity.class).setup().get();
		// Area with none picked: hotels 1 to 9 as markers and list rows 0 to 8; hotel 9 has neither
		// pictures nor a logo.
		HotelActivity activity = open(menu, R.id.hotel_area_btn, 7);
		HotelMapFragment fragment = (HotelMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.hotel_fragment_rl);
		List<Marker> markers = map(activity).getMapScreenMarkers();
		View window = activity.findViewById(R.id.hotel_map_info_window);
		// Index 0 is hotel 1. The wait ends once both its picture and its logo are shown, so the
		// window has images that the later clicks must replace.
		fragment.onMarkerClick(markers.get(0));
		AppData.await(() -> image(window, R.id.hotel_window_image) != null
				&& image(window, R.id.hotel_window_logo) != null);
		// Hotel 2, then hotel 9 before hotel 2's picture and logo have come; half a second for them.
		fragment.onMarkerClick(markers.get(1));
		fragment.onMarkerClick(markers.get(8));
		// The wait holds for 500 ms, giving hotel 2's late loads time to land. The null checks
		// then show they were not put into the window that now shows hotel 9.
		long end = System.currentTimeMillis() + 500;
		AppData.await(() -> System.currentTimeMillis() > end);
		assertNull(image(window, R.id.hotel_window_image));
		assertNull(image(window, R.id.hotel_window_logo));

		switchMode(activity);
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.hotel_list_hlv);
		// Scale 200-500人: hotels 3, 7 and 9 take rows 0 to 2; row 2 showed hotel 3 before.
		activity.findViewById(R.id.select_scale_ib).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 of the bottom list is the scale picked here.
		tapRow((ViewGroup) activity.findViewById(R.id.hotel_bottom_type_hlv), 0);
		assertEquals(names(3, 7, 9), listNames(activity));
		// Row 0 is hotel 3; waiting for both its images means the load the old row 2 started has
		// also finished.
		AppData.await(() -> image(list.getChildAt(0), R.id.hotel_list_image_iv) != null
				&& image(list.getChildAt(0), R.id.hotel_list_logo_iv) != null);
		// Null in row 2, now hotel 9, shows that hotel 3's late images did not land in that reused
		// row.
		assertNull(image(list.getChildAt(2), R.id.hotel_list_image_iv));
		assertNull(image(list.getChildAt(2), R.id.hotel_list_logo_iv));
		// Features: hotels 2, 3, 8 and 9; hotel 3's picture, which the loader now holds, shows at
		// once in row 1.
		Bitmap third = image(list.getChildAt(0), R.id.hotel_list_image_iv);
		activity.findViewById(R.id.select_features_hotel_ib).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(names(2, 3, 8, 9), listNames(activity));
		// assertSame, with no wait before it, requires the object shown in row 0 to be set as soon
		// as the list is rebuilt for features.
		assertSame(third, image(list.getChildAt(1), R.id.hotel_list_image_iv));
	}
}
