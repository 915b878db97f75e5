/*
 * Robolectric tests for LeadActivity, which loads server data into the ORMLite database and leads
 * to MainActivity. The first test compares each table's row count with the array size in the
 * answer from HttpHandler.get(). It then tilts the accelerometer and taps start. The others cover
 * a stopped server, leaving while data still loads, and an answer that lacks one table. daos()
 * pairs each entity class with its DAO for the count checks, and awaitLoading waits for
 * LeadActivity's loading thread to end before running what it posted.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.dao.Dao;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.net.zalvidor.incentivetravel.hz.AppData;
import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.InterfaceConstants;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.http.HttpHandler;
import cn.net.zalvidor.incentivetravel.hz.pojo.GovInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingColony;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Resource;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.ScaleType;
import cn.net.zalvidor.incentivetravel.hz.pojo.StageStyle;
import cn.net.zalvidor.incentivetravel.hz.pojo.Team;
import cn.net.zalvidor.incentivetravel.hz.pojo.TeamInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Travel;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Visual;
import cn.net.zalvidor.incentivetravel.hz.pojo.VisualInfo;
import cn.net.zalvidor.incentivetravel.hz.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LeadActivityTest {

	@Test
	public void syncStoresEveryTableThenTiltMovesTheImageAndStartOpensHome() throws Exception {
		// The accelerometer is added before the activity is created, so the activity can find it
		// and listen to it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);

		// AppData.sync gives the controller of a LeadActivity whose data has been stored.
		LeadActivity lead = AppData.sync().get();

		JSONObject root = HttpHandler.get();
		assertNotNull(root);
		for (Map.Entry<Class<?>, Dao<?, Long>> table : daos().entrySet()) {
			// getJsonRoot maps an entity class to its key in the answer; the size of that array is
			// the number of rows sent.
			int sent = root.getJSONArray(InterfaceConstants.getJsonRoot(table.getKey())).size();
			// The class's simple name is the failure message, so a mismatch names its table.
			assertEquals(table.getKey().getSimpleName(), sent, table.getValue().countOf());
		}
		DbHelper helper = BaseApplication.getDbHelper();
		assertEquals("西湖国际大酒店", helper.getHotelInfoDao().queryForId(1L).getName());
		assertEquals("灵隐寺", helper.getTravelInfoDao().queryForId(101L).getName());

		// 600dp image on the 320 px screen: maxMargin 140, so each unit of tilt moves 140 / 5 = 28 px.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {3f, 0f, 9.8f}).build());
		ViewGroup.MarginLayoutParams params =
				(ViewGroup.MarginLayoutParams) lead.findViewById(R.id.gravity_iv).getLayoutParams();
		// A tilt value of 3 gives 3 × 28 = 84 px of left margin and no right margin.
		assertEquals(84, params.leftMargin);
		assertEquals(0, params.rightMargin);

		lead.findViewById(R.id.lead_start_btn).performClick();
		Intent next = shadowOf(lead).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Start also finishes the lead screen, so going back does not return to it.
		assertTrue(lead.isFinishing());
	}

	@Test
	public void serverDownStillReachesStartAndStoresNothing() throws Exception {
		StubServer.stop();
		LeadActivity lead = Robolectric.buildActivity(LeadActivity.class).setup().get();
		// With the server stopped, loading still ends with the completion toast, which the test
		// waits for.
		AppData.await(() -> "数据加载完成".equals(ShadowToast.getTextOfLatestToast()));

		for (Map.Entry<Class<?>, Dao<?, Long>> table : daos().entrySet()) {
			// Every table stays empty when the request fails.
			assertEquals(table.getKey().getSimpleName(), 0, table.getValue().countOf());
		}
		lead.findViewById(R.id.lead_start_btn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingWhileLoadingLeavesNoTiltListener() {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The server is up so loading is still running when the screen is left.
		StubServer.start();
		ActivityController<LeadActivity> lead = Robolectric.buildActivity(LeadActivity.class).setup();
		lead.get().onBackPressed();
		lead.pause().stop().destroy();

		awaitLoading();
		// The activity itself is the sensor listener, and none may remain after it is destroyed.
		assertFalse(shadowOf(manager).hasListener(lead.get()));
	}

	@Test
	public void aSyncAnswerWithoutOneTableStoresTheOthersWithoutCrashing() throws Exception {
		// Reads the stub server's sync data from the working directory and removes the VisualInfo
		// array from it.
		JSONObject root = JSON.parseObject(new String(
				Files.readAllBytes(Paths.get("stubs", "data", "sync.json")), StandardCharsets.UTF_8));
		root.remove(InterfaceConstants.getJsonRoot(VisualInfo.class));
		// Wraps the data under a root key, the shape the sync answer has.
		byte[] answer = ("{\"root\":" + root.toJSONString() + "}").getBytes(StandardCharsets.UTF_8);
		StubServer.stop();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), StubServer.PORT), 0);
		// Every path gets the same answer.
		server.createContext("/", ex -> {
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, answer.length);
			ex.getResponseBody().write(answer);
			ex.close();
		});
		server.start();
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Collects exceptions from threads that have no handler of their own, such as the loading
		// thread; the finally block restores the earlier handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			Robolectric.buildActivity(LeadActivity.class).setup();
			awaitLoading();
			// No thread died, the hotel rows were still stored, and the completion toast still
			// appears.
			assertEquals(Collections.emptyList(), crashes);
			assertEquals(root.getJSONArray(InterfaceConstants.getJsonRoot(HotelInfo.class)).size(),
					BaseApplication.getDbHelper().getHotelInfoDao().countOf());
			assertEquals("数据加载完成", ShadowToast.getTextOfLatestToast());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
			server.stop(0);
		}
	}

	/** Waits until LeadActivity's loading thread has ended, then runs what it posted. */
	private static void awaitLoading() {
		// The loading thread is a class nested in LeadActivity, so its class name starts with
		// LeadActivity$. The wait ends once no such thread is alive, and idle then runs what it
		// posted.
		AppData.await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith(LeadActivity.class.getName() + "$")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Map<Class<?>, Dao<?, Long>> daos() throws SQLException {
		DbHelper h = BaseApplication.getDbHelper();
		// A LinkedHashMap keeps the insertion order, so the tables are checked in the same order
		// each run.
		Map<Class<?>, Dao<?, Long>> daos = new LinkedHashMap<>();
		daos.put(GovInfo.class, h.getGovInfoDao());
		daos.put(HotelInfo.class, h.getHotelInfoDao());
		daos.put(LatlonInfo.class, h.getLatlonInfoDao());
		daos.put(LineInfo.class, h.getLineInfoDao());
		daos.put(MeetingColony.class, h.getMeetingColonyDao());
		daos.put(MeetingInfo.class, h.getMeetingInfoDao());
		daos.put(PicInfo.class, h.getPicInfoDao());
		daos.put(Resource.class, h.getResourceDao());
		daos.put(ResourceInfo.class, h.getResourceInfoDao());
		daos.put(ScaleType.class, h.getScaleTypeDao());
		daos.put(StageStyle.class, h.getStageStyleDao());
		daos.put(Team.class, h.getTeamDao());
		daos.put(TeamInfo.class, h.getTeamInfoDao());
		daos.put(Travel.class, h.getTravelDao());
		daos.put(TravelInfo.class, h.getTravelInfoDao());
		daos.put(Visual.class, h.getVisualDao());
		daos.put(VisualInfo.class, h.getVisualInfoDao());
		return daos;
	}
}
