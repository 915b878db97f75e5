/*
 * Robolectric tests that drive the transport page of DiscoverTrunkActivity and read what it shows,
 * either as list rows or as toasts. Each test starts with the stub server running and the toast
 * record cleared, then searches through search(), which picks flights or trains, types a departure
 * and taps the search drawable on the field. Tests that need an empty or slow answer stop the stub
 * server and bind their own HttpServer on the same port through serveNothingFound. They start the
 * stub server again in a finally block, so later tests still find it. pinch() and twoFingers()
 * build the two-pointer touch events that the background test sends.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk.DiscoverTrunkActivity;
import cn.net.zalvidor.incentivetravel.hz.stubserver.StubServer;
import cn.net.zalvidor.incentivetravel.hz.view.CustomEditText;

/** The transport page: flight and train search by departure against the stub server, and pinch. */
@RunWith(RobolectricTestRunner.class)
public class TransportFragmentTest {

	/**
	 * The text views of one list row, in the order rows() joins them with single spaces; the
	 * expected strings in the list tests follow this order.
	 */
	private static final int[] ROW_VIEWS = {R.id.trans_transid, R.id.trans_startime,
			R.id.trans_after_site, R.id.trans_arrive_time, R.id.trans_arrive_site, R.id.trans_when_time};

	private ActivityController<DiscoverTrunkActivity> trunk;
	private DiscoverTrunkActivity activity;

	@Before
	public void openTransportPage() {
		// The server is started before the activity is built so every search has something to
		// reach; resetting toasts keeps shownToastCount from counting toasts of earlier tests.
		StubServer.start();
		ShadowToast.reset();
		trunk = Robolectric.buildActivity(DiscoverTrunkActivity.class).setup();
		activity = trunk.get();
		// Runs what setup posted to the main looper, so the page has settled before the first
		// search.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void close() {
		// Destroys the activity after each test so no page from one test outlives it into the
		// next.
		trunk.pause().stop().destroy();
	}

	@Test
	public void flightSearchListsTheDeparturesFlightsWithTheirDurations() {
		search(false, "北京");
		// The answer arrives off the main thread, so the rows are read only once the list has
		// turned visible.
		AppData.await(() -> activity.findViewById(R.id.transpot_list).getVisibility() == View.VISIBLE);
		// The timetable sells CA1702 in two cabins: it is listed once. HU7181 lands after midnight.
		assertEquals(Arrays.asList(
				"CA1702 07:30 北京 09:45 杭州 2小时15分钟",
				"MU5132 13:10 北京 15:20 杭州 2小时10分钟",
				"HU7181 21:55 北京 00:05 杭州 2小时10分钟"), rows());
	}

	@Test
	public void trainSearchListsTheDeparturesTrains() {
		search(true, "上海");
		AppData.await(() -> activity.findViewById(R.id.transpot_list).getVisibility() == View.VISIBLE);
		// The answer's "order" list, by departure time (its "reverse" list is the same, latest first).
		assertEquals(Arrays.asList(
				"G7311 07:00 上海虹桥 08:05 杭州东 1小时5分钟",
				"K1151 09:12 上海南 11:26 杭州 2小时14分钟",
				"G7355 12:20 上海虹桥 13:19 杭州东 0小时59分钟"), rows());
	}

	@Test
	public void aDepartureWithNoneShowsNotFound() {
		search(false, "拉萨");
		// Nothing is shown until the answer comes, so the test waits for the first toast.
		AppData.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("出发城市输入错误或未能找到该城市航班", ShadowToast.getTextOfLatestToast());
		search(true, "拉萨");
		// A non-null latest toast would already hold from the flight search, so the wait is for
		// the second toast instead.
		AppData.await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("出发城市输入错误或未能找到该城市高铁", ShadowToast.getTextOfLatestToast());
		// Neither failed search makes the result list visible.
		assertEquals(View.GONE, activity.findViewById(R.id.transpot_list).getVisibility());
	}

	@Test
	public void anEmptyTrainFieldAsksForTheDeparture() {
		search(true, "");
		// No wait is needed here: the empty-field toast is already present when the tap returns,
		// with no request to the server.
		assertEquals("未输入出发地点", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheServerDownTheSearchReportsTheNetwork() {
		// With no server on the port the request fails; the finally block restarts the server even
		// if the assertion fails.
		StubServer.stop();
		try {
			search(false, "北京");
			AppData.await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void aFlightSearchStillRunningAnswersAsFlightsAfterATrainSearch() throws Exception {
		// Holds each flight answer inside the handler, so the train search below is sent while the
		// flight request is still open.
		CountDownLatch flightsHeld = new CountDownLatch(1);
		HttpServer server = serveNothingFound(flightsHeld);
		try {
			search(false, "北京");
			search(true, "北京");
			// Releases the held flight answer only after the page has switched to trains; both
			// not-found toasts must still appear, each naming its own kind.
			flightsHeld.countDown();
			AppData.await(() -> ShadowToast.shownToastCount() == 2);
			// showedToast matches any toast shown, not only the latest, because the train answer
			// is not held and may be reported first.
			assertTrue(ShadowToast.showedToast("出发城市输入错误或未能找到该城市航班"));
			assertTrue(ShadowToast.showedToast("出发城市输入错误或未能找到该城市高铁"));
		} finally {
			// stop(0) closes the server at once, and the stub server takes the port back for the
			// next tests.
			server.stop(0);
			StubServer.start();
		}
	}

	@Test
	public void anAnswerComingAfterThePageWasLeftShowsNothing() throws Exception {
		CountDownLatch flightsHeld = new CountDownLatch(1);
		HttpServer server = serveNothingFound(flightsHeld);
		try {
			search(false, "北京");
			// Leaves the transport page for the industry page through the menu before the held
			// flight answer is released.
			activity.findViewById(R.id.menu).performClick();
			activity.findViewById(R.id.discover_right_industry_btn).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			flightsHeld.countDown();
			// The answer reaches the main looper from the search's thread; then it runs.
			for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
				Thread.sleep(25);
			}
			// Runs the posted answer; since the page was left, it must show no toast.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, ShadowToast.shownToastCount());
		} finally {
			server.stop(0);
			StubServer.start();
		}
	}

	@Test
	public void pinchingSwitchesAmongTheFourBackgrounds() {
		View background = activity.findViewById(R.id.discover_transport_cotent_iv);
		// Three pinches with the fingers moving apart reach the largest of the four pictures.
		// Three more with the fingers moving together then go big, middle, small, and a fourth
		// stays at small, so the smallest picture is the lower end. One pinch apart from small
		// gives middle.
		for (int i = 0; i < 3; i++) {
			pinch(background, 100, 300); // fingers apart: the larger picture, down to the largest
		}
		assertEquals(R.drawable.discover_transport_content_large, backgroundOf(background));
		pinch(background, 300, 100);
		assertEquals(R.drawable.discover_transport_content_big, backgroundOf(background));
		pinch(background, 300, 100);
		pinch(background, 300, 100);
		pinch(background, 300, 100);
		assertEquals(R.drawable.discover_transport_content_small, backgroundOf(background));
		pinch(background, 100, 300);
		assertEquals(R.drawable.discover_transport_content_middle, backgroundOf(background));
	}

	/** Chooses flights or trains, types the departure and taps the field's search drawable. */
	private void search(boolean trains, String depart) {
		// The kind is chosen before the text is typed, so the search runs in the intended mode.
		activity.findViewById(trains ? R.id.traffic_station_tv : R.id.traffic_flight_tv).performClick();
		CustomEditText place = activity.findViewById(R.id.traffic_place_et);
		place.setText(depart);
		long now = SystemClock.uptimeMillis();
		// The tap lands 4 px inside the right padding edge at half the height, over the field's
		// right drawable. Only a down event is sent, and the tests rely on the search starting on
		// it.
		MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				place.getWidth() - place.getPaddingRight() - 4, place.getHeight() / 2f, 0);
		place.dispatchTouchEvent(tap);
		// Returns the event to MotionEvent's pool once it has been dispatched.
		tap.recycle();
	}

	/** In the stub server's place: no flights and no trains, each flight answer held until released. */
	private static HttpServer serveNothingFound(CountDownLatch flightsHeld) throws IOException {
		// Frees the port so this server can bind it.
		StubServer.stop();
		// Binds on the loopback address at the stub server's port, so the app's requests reach
		// this server unchanged.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StubServer.PORT), 0);
		server.createContext("/", exchange -> {
			// Requests whose path contains flightList are flight searches; every other request
			// gets the train answer.
			boolean flights = exchange.getRequestURI().getPath().contains("flightList");
			try {
				if (flights) {
					// The handler thread blocks here until the test counts the latch down. An
					// interrupt sets the flag again and answers at once.
					flightsHeld.await();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// Empty result lists in each answer's shape: flights carry data.list, trains
			// data.order and data.reverse; the app reports both as not found.
			byte[] body = (flights ? "{\"data\":{\"list\":[]}}" : "{\"data\":{\"order\":[],\"reverse\":[]}}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// A cached pool gives each exchange its own thread, so a held flight exchange cannot stall
		// the train request. Without an executor the server runs handlers on its dispatching
		// thread. Daemon threads keep a still-held handler from keeping the JVM alive.
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
		return server;
	}

	/**
	 * Builds every row fresh through the adapter, passing no recycled view, and joins its texts in
	 * ROW_VIEWS order.
	 */
	private List<String> rows() {
		ListView list = activity.findViewById(R.id.trans_listview);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : ROW_VIEWS) {
				// A space goes before each text except the first, so a row has no leading
				// separator.
				text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	private static int backgroundOf(View view) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which the
		// assertions compare with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** A second finger goes down at {@code from} px from the first, moves to {@code to}, and lifts. */
	private static void pinch(View view, float from, float to) {
		// ACTION_POINTER_DOWN with pointer index 1 shifted into the action: the second finger goes
		// down, the first already being on the view.
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, to));
		// The second finger, index 1, lifts at the final gap; the first stays down.
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
	}

	private static MotionEvent twoFingers(int action, float gap) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// The first finger sits at x = 10 and the second at 10 + gap, so a gap of 300 puts
			// them at 10 and 310, 300 px apart.
			coords[i].x = 10 + i * gap;
			coords[i].y = 100;
		}
		long now = SystemClock.uptimeMillis();
		// Two pointers, with meta and button state 0, precision 1 on both axes, and device, edge
		// flags, source and flags all 0.
		return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
