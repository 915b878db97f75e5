/*
 * Robolectric tests for the resource, industry, facility and government pages of
 * DiscoverTrunkActivity, which open() chooses through the discover_type extra (3 to 6). Every
 * controller a test builds goes into started and is destroyed after the test. Pictures are
 * compared by the drawable resource ids they were loaded from. The facility logos flip on
 * java.util.Timer threads that run in real time. For them, runUntil both advances the looper clock
 * and sleeps, and timers() collects the live timer threads so tests can count them.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveActivity;

/** The resource, industry, facility and government pages of DiscoverTrunkActivity. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverContentPagesTest {

	/**
	 * Every controller a test builds, in build order. Where open() comes first, started.get(0) is
	 * the trunk activity.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@After
	public void tearDown() {
		// The pages are cached fragments and the logo pages run timers: finish every screen.
		for (ActivityController<?> c : started) {
			// Each screen is paused, stopped and destroyed in that order, so the timers and cached
			// pages do not outlast the test.
			c.pause().stop().destroy();
		}
	}

	@Test
	public void resourceKindsSwitchTitleTextAndPictures() {
		DiscoverTrunkActivity a = open(3);
		ViewPager pager = (ViewPager) a.findViewById(R.id.discover_resource_img_vp);
		assertEquals("西湖", text(a, R.id.resource_right_title_tv));
		// shownPicture finds the page at the pager's current item, not merely the first child.
		assertEquals(R.drawable.resource_xihu_1, shownPicture(pager));

		a.findViewById(R.id.resource_type_btn2).performClick();
		idle();
		assertEquals("运河", text(a, R.id.resource_right_title_tv));
		assertTrue(text(a, R.id.resource_content_tv).startsWith("京杭大运河"));
		assertEquals(R.drawable.resource_yunhe_1, shownPicture(pager));

		a.findViewById(R.id.resource_to_incentive_tv).performClick();
		// getNextStartedActivity returns the intent the click started, whose component names the
		// target activity.
		assertEquals(IncentiveActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resourceMapSearchShowsTheResourceOnTheIncentiveMap() {
		// Syncs the stub data into the database first so the map has resources; the sync screen's
		// controller is torn down with the rest.
		started.add(AppData.sync());
		DiscoverTrunkActivity a = open(3);
		a.findViewById(R.id.resource_find_map_tv).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(IncentiveActivity.class.getName(), next.getComponent().getClassName());

		// Starts the map screen from the very intent the resource page sent, so it reads that
		// intent's extras.
		ActivityController<IncentiveActivity> map = Robolectric.buildActivity(IncentiveActivity.class, next).setup();
		started.add(map);
		idle();
		SupportMapFragment mapView = (SupportMapFragment) map.get().getSupportFragmentManager()
				.findFragmentById(R.id.incentive_map_view);
		Marker place = null;
		// Scans every marker on screen and keeps the last one with the title; if none matches,
		// place stays null and getPosition fails the test.
		for (Marker m : mapView.getMap().getMapScreenMarkers()) {
			if ("中国丝绸博物馆".equals(m.getTitle())) {
				place = m;
			}
		}
		// The last resource row of stubs/data/sync.json.
		assertEquals(30.228, place.getPosition().latitude, 1e-9);
		assertEquals(120.154, place.getPosition().longitude, 1e-9);
	}

	@Test
	public void industryKindsSwitchPicturesAndArrowsPageThroughThem() {
		DiscoverTrunkActivity a = open(4);
		ViewPager pager = (ViewPager) a.findViewById(R.id.discover_industry_img_vp);
		a.findViewById(R.id.industry_type_btn3).performClick();
		idle();
		assertEquals("金融服务", text(a, R.id.industry_custom_tv));
		assertEquals(R.drawable.industry_jinrong, shownPicture(pager));

		// One right arrow moves from the kind of button 3 to the next kind; the two left arrows
		// below land one before button 3's kind.
		a.findViewById(R.id.industry_select_right_iv).performClick();
		idle();
		assertEquals("电子商务", text(a, R.id.industry_custom_tv));
		assertEquals(R.drawable.industry_dianzi, shownPicture(pager));

		a.findViewById(R.id.industry_select_left_iv).performClick();
		a.findViewById(R.id.industry_select_left_iv).performClick();
		idle();
		assertEquals("旅游休闲", text(a, R.id.industry_custom_tv));
		assertEquals(R.drawable.industry_lvyou, shownPicture(pager));
	}

	@Test
	public void industryPageKeepsItsBottomSlotWhenItResumes() {
		DiscoverTrunkActivity a = open(4);
		ActivityController<?> trunk = started.get(0);
		// The page goes through pause and resume before any kind is chosen, and again after, to
		// check that the chosen kind's layout survives a resume.
		trunk.pause().resume();
		idle();
		a.findViewById(R.id.industry_type_btn3).performClick();
		idle();
		trunk.pause().resume();
		idle();
		// The kind's bar took the intro's place, and its label follows the arrows.
		assertNull(a.findViewById(R.id.industry_introduce_ll));
		a.findViewById(R.id.industry_select_right_iv).performClick();
		idle();
		assertEquals("电子商务", text(a, R.id.industry_custom_tv));
	}

	@Test
	public void facilityKindsSwitchAndTheLogoPagesFlipOnTheirTimers() {
		DiscoverTrunkActivity a = open(5);
		View back = a.findViewById(R.id.facility_back);
		a.findViewById(R.id.facility_type_btn2).performClick();
		// The facility text and background change as soon as the click returns, so no idle is
		// needed before reading them.
		assertEquals("标志性会议中心8座", text(a, R.id.facility_intro_tv1));
		assertEquals(R.drawable.facility_convention2, shadowOf(back.getBackground()).getCreatedFromResId());

		a.findViewById(R.id.facility_type_btn3).performClick();
		idle();
		ViewPager logos = (ViewPager) a.findViewById(R.id.discover_facility_img_vp);
		assertEquals(View.VISIBLE, logos.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.facility_intro_tv1).getVisibility());
		// Pages 0 and 1 now, page 2 (the international logos) once the second one shows.
		logos.setCurrentItem(1);
		idle();
		final ImageView brand = (ImageView) a.findViewById(R.id.facility2_imgview2);
		final ImageView domestic = (ImageView) a.findViewById(R.id.facility3_imgview2);
		final ImageView international = (ImageView) a.findViewById(R.id.facility1_imgview2);
		assertEquals(R.drawable.facility_logo2, picture(brand));
		assertEquals(R.drawable.facility_logo_gn2, picture(domestic));
		assertEquals(R.drawable.facility_logo_gj_2, picture(international));

		// Each page flips its logos to the other set 5 s after it resumed.
		runUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return picture(brand) == R.drawable.facility_logo2a
						&& picture(domestic) == R.drawable.facility_logo7a
						&& picture(international) == R.drawable.facility_logo_gj_2a;
			}
		});
	}

	@Test
	public void facilityLogoPagesRunOneTimerEachAfterAPause() {
		// Timer threads already alive before the page opens are recorded so they are not counted
		// as the logo pages'.
		Set<Thread> before = timers();
		DiscoverTrunkActivity a = open(5);
		a.findViewById(R.id.facility_type_btn3).performClick();
		idle();
		final Set<Thread> logoTimers = timers();
		logoTimers.removeAll(before);
		assertFalse(logoTimers.isEmpty());

		// A screen that covers this one without hiding it pauses it; the pages take new timers.
		started.get(0).pause().resume();
		idle();
		// Waits until every timer thread from before the pause has ended. The count check then
		// requires as many new timers as old ones, which means one per page and no leftovers.
		runUntil(() -> Collections.disjoint(logoTimers, timers()));
		Set<Thread> now = timers();
		now.removeAll(before);
		assertEquals(logoTimers.size(), now.size());
	}

	@Test
	public void facilityLogoPagesShowAgainAfterAnotherPage() {
		DiscoverTrunkActivity a = open(5);
		a.findViewById(R.id.facility_type_btn3).performClick();
		idle();
		// Leaves the facility page for the industry page and comes back through the menu before
		// choosing the logo kind again.
		for (int page : new int[] {R.id.discover_right_industry_btn, R.id.discover_right_facility_btn}) {
			a.findViewById(R.id.menu).performClick();
			a.findViewById(page).performClick();
			idle();
		}
		a.findViewById(R.id.facility_type_btn3).performClick();
		idle();
		ViewPager logos = (ViewPager) a.findViewById(R.id.discover_facility_img_vp);
		// Two children: the current page and its neighbour, as in the first facility test.
		assertEquals(2, logos.getChildCount());
		assertTrue(a.findViewById(R.id.facility2_imgview2).isShown());
	}

	@Test
	public void governmentPanelHidesAndShows() {
		DiscoverTrunkActivity a = open(6);
		View panel = a.findViewById(R.id.government_bottom_ll);
		View hide = a.findViewById(R.id.government_hide_bottom_btn);

		hide.performClick();
		// Advances the looper clock 600 ms so the panel's slide animation ends before the margin
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Pushed below the screen edge but for the button.
		assertTrue(bottomMargin(panel) < 0);

		hide.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(0, bottomMargin(panel));
	}

	private DiscoverTrunkActivity open(int type) {
		// discover_type selects the page the trunk shows: 3 resource, 4 industry, 5 facility, 6
		// government in these tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverTrunkActivity.class)
				.putExtra("discover_type", type);
		ActivityController<DiscoverTrunkActivity> c = Robolectric.buildActivity(DiscoverTrunkActivity.class, intent)
				.setup();
		started.add(c);
		idle();
		return c.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run (animations) while the logo timers fire in real time, up to 10 s. */
	private static void runUntil(BooleanSupplier condition) {
		// At most 200 rounds of 50 ms looper time plus 50 ms of real sleep, about 10 s. The
		// assertion after the loop fails the test if the condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The live threads of java.util.Timer, which the logo pages flip on. */
	private static Set<Thread> timers() {
		Set<Thread> timers = new HashSet<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its threads Timer- followed by a number; only live ones are
			// kept.
			if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
				timers.add(thread);
			}
		}
		return timers;
	}

	private static String text(DiscoverTrunkActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int picture(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The picture of the page the pager shows (pages are laid out one pager width apart). */
	private static int shownPicture(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Pages sit one pager width apart, so the shown page's left edge is currentItem ×
			// width, for example 320 for item 1 on a 320 px pager. A result of 0 matches no
			// drawable id, so the assertion fails.
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return shadowOf(page.getBackground()).getCreatedFromResId();
			}
		}
		return 0;
	}

	/**
	 * The government panel is moved by its bottom margin, which the hide test reads negative when
	 * hidden and 0 when shown.
	 */
	private static int bottomMargin(View view) {
		return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
	}
}
