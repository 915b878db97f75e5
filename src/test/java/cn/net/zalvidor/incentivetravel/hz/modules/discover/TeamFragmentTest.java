/*
 * Checks the team page of DiscoverTrunkActivity under Robolectric. The first test reaches the page
 * from the right menu after switching away and back. It then walks the four tabs: each must turn
 * the pager to its index, fill that tab's HorizontalListView with the expected names and picture,
 * and show the tapped team's info. The second test opens the trunk through the discover_type extra
 * and swipes the pager by touch. It then checks that the tabs still drive the pager after the
 * screen is stopped and restarted. TABS, LISTS, INFOS, PICTURES and TEAMS hold one entry per tab,
 * by index.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.DiscoverTrunkActivity;
import cn.net.zalvidor.incentivetravel.hz.view.HorizontalListView;

/** The team page: its four tabs show the team lists of assets/temejson.json; a tap shows the info. */
@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest {

	private static final int[] TABS = {R.id.team_type_btn1, R.id.team_type_btn2, R.id.team_type_btn3, R.id.team_type_btn4};
	private static final int[] LISTS = {R.id.team_list1, R.id.team_list2, R.id.team_list3, R.id.team_list4};
	private static final int[] INFOS = {R.id.id_content, R.id.id_content2, R.id.id_content3, R.id.id_content4};
	/**
	 * Every row of a tab must show that tab's single picture; none has a picture of its own.
	 */
	private static final int[] PICTURES = {R.drawable.team_huizhan, R.drawable.team_lvxingshe,
			R.drawable.team_chechuan, R.drawable.team_lipin};
	/**
	 * The names in row order. showTeamTabs taps the last name of each tab.
	 */
	private static final String[][] TEAMS = {
			{"西湖会展策划", "钱塘会务服务"},
			{"湖滨奖励旅行社", "运河国际旅行社", "龙井茶乡旅行社"},
			{"之江旅游客运", "西湖游船公司"},
			{"丝绸礼品定制", "茶礼工坊"}};

	@Test
	public void teamTabsShowEachTeamListAndATapShowsThatTeamsInfo() {
		ActivityController<DiscoverTrunkActivity> trunk = Robolectric.buildActivity(DiscoverTrunkActivity.class).setup();
		try {
			showTeamTabs(trunk.get());
		} finally {
			trunk.pause().stop().destroy();
		}
	}

	@Test
	public void tabsFollowTheShownPageAfterASwipeAndAfterComingBack() {
		// The discover_type extra chooses the page the trunk opens on. The pager lookup below
		// relies on that page being the team page.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverTrunkActivity.class)
				.putExtra("discover_type", 2);
		ActivityController<DiscoverTrunkActivity> trunk = Robolectric.buildActivity(DiscoverTrunkActivity.class, intent).setup();
		try {
			DiscoverTrunkActivity activity = trunk.get();
			shadowOf(Looper.getMainLooper()).idle();
			ViewPager pager = activity.findViewById(R.id.discover_team_img_vp);
			swipeToTheNextPage(pager);
			// One right-to-left swipe turns the pager from page 0 to page 1.
			assertEquals(1, pager.getCurrentItem());
			activity.findViewById(TABS[0]).performClick();
			// Tab 0 then moves the pager from 1 back to 0, so tab clicks still work after a swipe
			// changed the page.
			assertEquals(0, pager.getCurrentItem());

			// The third tab, then another screen covers this one and goes: the page opens on its first tab.
			activity.findViewById(TABS[2]).performClick();
			trunk.pause().stop().restart().start().resume();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, pager.getCurrentItem());
			// After the restart the first tab's list holds its two teams again.
			assertEquals(TEAMS[0].length, ((HorizontalListView) activity.findViewById(LISTS[0])).getChildCount());
			activity.findViewById(TABS[2]).performClick();
			// The third tab must still turn the pager after the restart.
			assertEquals(2, pager.getCurrentItem());
		} finally {
			trunk.pause().stop().destroy();
		}
	}

	/** A finger drags from right to left across the pager, below the page's team list. */
	private static void swipeToTheNextPage(ViewPager pager) {
		long down = SystemClock.uptimeMillis();
		// Ten pixels above the bottom keeps the touch off the team list, so the pager handles the
		// drag itself.
		float y = pager.getHeight() - 10;
		// The finger travels from 90% to 10% of the width in eight moves, 20 ms apart. Each move
		// covers a tenth of the width, so the drag passes the touch slop early and ends with some
		// speed.
		float from = pager.getWidth() * 0.9f;
		float to = pager.getWidth() * 0.1f;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 8; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 180, MotionEvent.ACTION_UP, to, y, 0));
		// The page settles in an animation, so a second of looper time passes before
		// getCurrentItem is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void showTeamTabs(DiscoverTrunkActivity activity) {
		// Shown, replaced and shown again from the right menu, as the trunk switches its pages.
		for (int page : new int[] {R.id.discover_right_team_btn, R.id.discover_right_transport_btn,
				R.id.discover_right_team_btn}) {
			activity.findViewById(R.id.menu).performClick();
			activity.findViewById(page).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The order 1, 2, 3, 0 leaves every tab at least once and reaches the first tab from
		// another one.
		for (int tab : new int[] {1, 2, 3, 0}) {
			activity.findViewById(TABS[tab]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(tab, ((ViewPager) activity.findViewById(R.id.discover_team_img_vp)).getCurrentItem());

			HorizontalListView list = activity.findViewById(LISTS[tab]);
			List<String> names = new ArrayList<>();
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				names.add(((TextView) row.findViewById(R.id.id_index_gallery_item_text)).getText().toString());
				ImageView picture = row.findViewById(R.id.team_item_img);
				// getCreatedFromResId gives the drawable resource the row's image was set from.
				assertEquals(PICTURES[tab], shadowOf(picture.getDrawable()).getCreatedFromResId());
			}
			assertEquals(Arrays.asList(TEAMS[tab]), names);

			TextView info = activity.findViewById(INFOS[tab]);
			int last = TEAMS[tab].length - 1;
			// Clicks the last row through the AdapterView itself, with the position as id, as
			// TeamAdapter.getItemId would give it.
			list.performItemClick(list.getChildAt(last), last, last);
			assertEquals(View.VISIBLE, info.getVisibility());
			// The info text must begin with the tapped team's name followed by a full-width colon.
			assertTrue(info.getText().toString(), info.getText().toString().startsWith(TEAMS[tab][last] + "："));
		}
	}
}
