/*
 * Checks that each of the six entry views on the home screen starts its own screen. The test
 * clicks the views one after another on a single MainActivity and reads each started intent from
 * the activity's shadow. ids and screens are parallel arrays, so entry i of one must match entry i
 * of the other, and a reorder in either breaks the pairing.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.MeetingActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.favorite.FavoriteActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.HotelMainActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveMainActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.route.RouteCustomizedActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.vision.VisionHangzActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachEntryStartsItsScreen() {
		int[] ids = {R.id.main_hotel_iv, R.id.main_incentive_iv, R.id.main_discover_iv,
				R.id.main_vision_iv, R.id.main_route_iv, R.id.main_favorite_iv};
		Class<?>[] screens = {HotelMainActivity.class, IncentiveMainActivity.class, MeetingActivity.class,
				VisionHangzActivity.class, RouteCustomizedActivity.class, FavoriteActivity.class};
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNextStartedActivity removes the intent from the shadow's queue, so each click's
		// intent is read before the next click and the one activity can serve all six entries.
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The route entry opens the base route screen, which a CODE extra would change.
			assertFalse(started.hasExtra("CODE"));
		}
	}
}
