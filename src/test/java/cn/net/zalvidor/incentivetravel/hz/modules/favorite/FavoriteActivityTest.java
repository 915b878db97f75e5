/*
 * One Robolectric test that fills the database through AppData.sync, marks hotel 1 and activity
 * 101 as favorites with the favorite buttons on their detail screens, then opens FavoriteActivity.
 * In both the hotel tab and the activity tab it checks the single row with openOnlyRow.
 * openOnlyRow reads the date, title and description, taps the row's detail link and builds the
 * screen from the intent that was started. The test then checks that the detail screen shows the
 * same record.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.detail.HotelDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveDetailActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

	/**
	 * Reads the text of a view inside one list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Checks the list's only row and follows its detail link into the screen it opens. */
	private static <T extends Activity> T openOnlyRow(FavoriteActivity favorites, Class<T> detail, String name,
			String nameEn, String des) {
		// Runs pending main-looper work so the list has its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) favorites.findViewById(R.id.favorite_listview);
		// Exactly one row: the favorite this test added for the tab.
		assertEquals(1, list.getChildCount());
		View row = list.getChildAt(0);
		// The row shows the day the favorite was made, and that is today, formatted yyyy.MM.dd in
		// the Chinese locale.
		assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date()),
				text(row, R.id.favorite_item_time_tv));
		// The title joins the name and the English name with " | ".
		assertEquals(name + " | " + nameEn, text(row, R.id.favorite_item_title_tv));
		assertEquals(des, text(row, R.id.favorite_item_description_tv));
		row.findViewById(R.id.favorite_item_detail_tv).performClick();
		Intent next = shadowOf(favorites).getNextStartedActivity();
		assertEquals(detail.getName(), next.getComponent().getClassName());
		// The detail screen is built from the started intent, so it receives the id the row
		// passed.
		return Robolectric.buildActivity(detail, next).setup().get();
	}

	@Test
	public void listsHotelAndActivityFavoritesByTabAndOpensTheirDetails() throws Exception {
		AppData.sync();
		// The records are read before favoriting so the expected row texts come from the same data
		// the screens show.
		HotelInfo hotel = BaseApplication.getDbHelper().getHotelInfoDao().queryForId(1L);
		TravelInfo travel = BaseApplication.getDbHelper().getTravelInfoDao().queryForId(101L);
		Robolectric.buildActivity(HotelDetailActivity.class, new Intent()
				.putExtra(Constants.HOTEL_DETAIL_ID, 1L)).setup().get()
				.findViewById(R.id.hotel_detail_favorite_ib).performClick();
		Robolectric.buildActivity(IncentiveDetailActivity.class, new Intent()
				.putExtra(Constants.INCENTIVE_DETAIL_ID, 101L)).setup().get()
				.findViewById(R.id.incentive_detail_favorite_ib).performClick();

		FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		Activity hotelDetail = openOnlyRow(favorites, HotelDetailActivity.class, hotel.getName(),
				hotel.getNameEn(), hotel.getDes());
		assertEquals(hotel.getName() + " | " + hotel.getNameEn(),
				((TextView) hotelDetail.findViewById(R.id.hotel_detail_name_tv)).getText().toString());

		// Switches the list to the activity tab; openOnlyRow then expects that tab's single row.
		favorites.findViewById(R.id.favorite_activity_tv).performClick();
		Activity travelDetail = openOnlyRow(favorites, IncentiveDetailActivity.class,
				travel.getName(), travel.getNameEn(), travel.getDes());
		// The activity detail shows only the name, while the hotel detail above shows the name and
		// the English name joined by " | ".
		assertEquals(travel.getName(),
				((TextView) travelDetail.findViewById(R.id.incentive_detail_name_tv)).getText().toString());
	}
}
