/*
 * Drives the discover screens under Robolectric. Each of MeetingActivity's six entries must start
 * DiscoverTrunkActivity, and that screen must show the matching title and page. Then one trunk
 * opened with no extras switches pages through its right menu. Index i names the same page in all
 * four arrays: entry, right-menu button, title and fragment class.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.DiscoverTrunkActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.FacilityFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.GovernmentFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.IndustryFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.ResourceFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.TeamFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.TransportFragment;

/** The discover menu and the trunk's right menu open each of the six pages under its title. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTrunkActivityTest {

	private static final int[] ENTRIES = {R.id.transportation_area, R.id.service_team,
			R.id.travel_resource, R.id.industry, R.id.conference_facility, R.id.government};
	private static final int[] RIGHT_BUTTONS = {R.id.discover_right_transport_btn,
			R.id.discover_right_team_btn, R.id.discover_right_resource_btn,
			R.id.discover_right_industry_btn, R.id.discover_right_facility_btn,
			R.id.discover_right_government_btn};
	private static final String[] TITLES = {"交通区位", "服务团队", "旅游资源", "十大产业", "会奖设施", "政府支持"};
	private static final Class<?>[] PAGES = {TransportFragment.class, TeamFragment.class,
			ResourceFragment.class, IndustryFragment.class, FacilityFragment.class,
			GovernmentFragment.class};

	/**
	 * Holds only the screens that outlive a single check. Each per-entry trunk is destroyed in its
	 * own finally block instead.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@After
	public void finishScreens() {
		// The pages are cached fragments: a later screen can only take them once this one is gone.
		for (ActivityController<?> screen : started) {
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void menuEntriesAndRightMenuButtonsShowEachPageUnderItsTitle() {
		ActivityController<MeetingActivity> meeting = Robolectric.buildActivity(MeetingActivity.class).setup();
		started.add(meeting);
		for (int i = 0; i < ENTRIES.length; i++) {
			meeting.get().findViewById(ENTRIES[i]).performClick();
			// Robolectric records the started intent but does not launch it, so the test builds
			// the trunk from that intent itself.
			Intent intent = shadowOf(meeting.get()).getNextStartedActivity();
			assertEquals(DiscoverTrunkActivity.class.getName(), intent.getComponent().getClassName());
			ActivityController<DiscoverTrunkActivity> trunk =
					Robolectric.buildActivity(DiscoverTrunkActivity.class, intent).setup();
			try {
				assertShows(trunk.get(), i);
			} finally {
				// Each per-entry trunk is gone before the next one is built, for the same reason
				// finishScreens gives.
				trunk.pause().stop().destroy();
			}
		}

		// Built with no intent, so the trunk opens on its default page. The first pass of the loop
		// below then presses that page's own button.
		ActivityController<DiscoverTrunkActivity> trunk = Robolectric.buildActivity(DiscoverTrunkActivity.class).setup();
		started.add(trunk);
		DiscoverTrunkActivity activity = trunk.get();
		// The shown page's own button (transport first, government later) keeps it shown.
		for (int i : new int[] {0, 1, 2, 3, 4, 5, 5, 0}) {
			// The menu button must show the right menu every time, and choosing a page must leave
			// it INVISIBLE again.
			activity.findViewById(R.id.menu).performClick();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.discover_right_layout).getVisibility());
			// The repeated 5 presses the shown page's own button. The final 0 returns to the first
			// page after all the others have been shown.
			activity.findViewById(RIGHT_BUTTONS[i]).performClick();
			assertShows(activity, i);
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.discover_right_layout).getVisibility());
		}
	}

	private static void assertShows(DiscoverTrunkActivity activity, int page) {
		// Fragment switches may be committed later on the main looper, so the looper is run before
		// anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TITLES[page], ((TextView) activity.findViewById(R.id.item_iamge)).getText().toString());
		// The fragment in discover_left_fragment must be of the expected class and resumed; being
		// added is not enough.
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.discover_left_fragment);
		assertTrue(TITLES[page], PAGES[page].isInstance(shown) && shown.isResumed());
		// Its view must sit directly in that container and be shown on screen. A page that is
		// attached elsewhere or hidden fails here.
		assertSame(activity.findViewById(R.id.discover_left_fragment), shown.getView().getParent());
		assertTrue(shown.getView().isShown());
	}
}
