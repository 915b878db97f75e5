package cn.net.zalvidor.incentivetravel.hz.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
	private static final int[] PICTURES = {R.drawable.team_huizhan, R.drawable.team_lvxingshe,
			R.drawable.team_chechuan, R.drawable.team_lipin};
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

	private static void showTeamTabs(DiscoverTrunkActivity activity) {
		// Shown, replaced and shown again from the right menu, as the trunk switches its pages.
		for (int page : new int[] {R.id.discover_right_team_btn, R.id.discover_right_transport_btn,
				R.id.discover_right_team_btn}) {
			activity.findViewById(R.id.menu).performClick();
			activity.findViewById(page).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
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
				assertEquals(PICTURES[tab], shadowOf(picture.getDrawable()).getCreatedFromResId());
			}
			assertEquals(Arrays.asList(TEAMS[tab]), names);

			TextView info = activity.findViewById(INFOS[tab]);
			int last = TEAMS[tab].length - 1;
			list.performItemClick(list.getChildAt(last), last, last);
			assertEquals(View.VISIBLE, info.getVisibility());
			assertTrue(info.getText().toString(), info.getText().toString().startsWith(TEAMS[tab][last] + "："));
		}
	}
}
