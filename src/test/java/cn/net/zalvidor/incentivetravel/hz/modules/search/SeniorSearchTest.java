/*
 * Drives the hotel search screen under Robolectric and checks which hotels each search hands to
 * the hotel screen. setUp reaches the search screen by clicking the hotel menu's search button and
 * building SeniorSearch from the Intent that click started. submit sets all five spinners by their
 * text, presses submit and returns the Intent for HotelActivity, whose "INFO" extra carries the
 * matches. assertHotelActivityShows builds HotelActivity from that Intent and checks its map first
 * and its list second.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.amap.api.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.HotelActivity;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.HotelMainActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;

@RunWith(RobolectricTestRunner.class)
public class SeniorSearchTest {

	private SeniorSearch search;

	@Before
	public void setUp() {
		AppData.sync();
		// the hotel menu's search button opens this screen
		HotelMainActivity menu = Robolectric.buildActivity(HotelMainActivity.class).setup().get();
		menu.findViewById(R.id.hotel_search_btn).performClick();
		// getNextStartedActivity removes the recorded Intent from the shadow's queue, so the
		// search screen receives exactly what the menu sent.
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals(SeniorSearch.class.getName(), open.getComponent().getClassName());
		// setup() runs create, start and resume, so the spinners and buttons exist before any test
		// touches them.
		search = Robolectric.buildActivity(SeniorSearch.class, open).setup().get();
	}

	/** Picks the entries by their text, presses submit and returns the Intent it starts. */
	private Intent submit(String room, String people, String position, String star, String area) {
		choose(R.id.spinner_room, room);
		choose(R.id.spinner_numpeople, people);
		choose(R.id.spinner_position, position);
		choose(R.id.spinner_star, star);
		choose(R.id.spinner_area, area);
		search.findViewById(R.id.search_submit).performClick();
		// Each call takes the next queued Intent, so a second submit in one test returns its own
		// Intent rather than the first one again.
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(HotelActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void choose(int spinnerId, String text) {
		Spinner spinner = (Spinner) search.findViewById(spinnerId);
		// Entries are matched with equals against the adapter items, and the first matching
		// position wins.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (text.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				return;
			}
		}
		// An unknown text fails the test instead of quietly leaving the previous choice selected.
		throw new AssertionError("no entry " + text);
	}

	@SuppressWarnings("unchecked")
	private static List<Long> ids(Intent intent) {
		List<Long> ids = new ArrayList<Long>();
		// A missing "INFO" extra gives null, and the for-each loop then throws a
		// NullPointerException.
		for (HotelInfo info : (List<HotelInfo>) intent.getSerializableExtra("INFO")) {
			ids.add(info.getId());
		}
		return ids;
	}

	/** Opens HotelActivity with the Intent: its map and then its list hold exactly these hotels. */
	@SuppressWarnings("unchecked")
	private static void assertHotelActivityShows(Intent intent, List<Long> expected) {
		HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
		// Runs the posted work, including the map's load notice, before the map is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> titles = AppData.titles(((SupportMapFragment) hotels.getSupportFragmentManager()
				.findFragmentById(R.id.hotel_map_view)).getMap());
		List<String> names = new ArrayList<String>();
		for (HotelInfo info : (List<HotelInfo>) intent.getSerializableExtra("INFO")) {
			names.add(info.getName());
		}
		// Names and titles are compared as lists, so the order must match as well as the contents.
		assertEquals(names, titles);
		// The list is read only after the mode-change click, with the looper idled again so the
		// click's posted work has run.
		hotels.findViewById(R.id.hotel_model_change_ib).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Adapter list = ((AdapterView<?>) hotels.findViewById(R.id.hotel_list_hlv)).getAdapter();
		List<Long> shown = new ArrayList<Long>();
		for (int i = 0; i < list.getCount(); i++) {
			shown.add(((HotelInfo) list.getItem(i)).getId());
		}
		// The list must hold the expected ids in that order, with no extra or repeated entries.
		assertEquals(expected, shown);
	}

	@Test
	public void eachSearchOpensHotelActivityWithExactlyItsMatches() {
		// five-star, 1000人以上, 2000m² and more, 100 rooms or more, anywhere: hotels 2 and 4
		Intent first = submit("100", "1000人以上", "杭州市", "五星级", "2000m²以上");
		assertEquals(Arrays.asList(2L, 4L), ids(first));
		assertHotelActivityShows(first, Arrays.asList(2L, 4L));
		// a second search in the same screen carries only its own match
		Intent second = submit("200", "500-1000人", "拱墅区", "四星级", "500-1000m²");
		assertEquals(Arrays.asList(5L), ids(second));
		assertHotelActivityShows(second, Arrays.asList(5L));
	}

	@Test
	public void resetClearsTheKeywordAndTheChoices() {
		EditText keyword = (EditText) search.findViewById(R.id.tv_search);
		keyword.setText("西湖");
		choose(R.id.spinner_room, "200");
		choose(R.id.spinner_numpeople, "1000人以上");
		choose(R.id.spinner_position, "拱墅区");
		choose(R.id.spinner_star, "四星级");
		choose(R.id.spinner_area, "2000m²以上");
		search.findViewById(R.id.search_cancel).performClick();
		assertEquals("", keyword.getText().toString());
		// every spinner is back on its first entry
		for (int id : new int[] {R.id.spinner_room, R.id.spinner_numpeople, R.id.spinner_position,
				R.id.spinner_star, R.id.spinner_area}) {
			// After cancel, every spinner must be back on position 0.
			assertEquals(0, ((Spinner) search.findViewById(id)).getSelectedItemPosition());
		}
	}
}
