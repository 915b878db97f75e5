package cn.net.zalvidor.incentivetravel.hz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.net.zalvidor.incentivetravel.hz.modules.home.LeadActivity;
import cn.net.zalvidor.incentivetravel.hz.stubserver.StubServer;

/** Test helper: stores the stub server's data the way the start screen does. */
public final class AppData {

	private AppData() {
	}

	/** Starts the stub server, launches LeadActivity and waits until its sync has finished. */
	public static ActivityController<LeadActivity> sync() {
		StubServer.start();
		ActivityController<LeadActivity> lead = Robolectric.buildActivity(LeadActivity.class).setup();
		await(() -> "数据加载完成".equals(ShadowToast.getTextOfLatestToast()));
		return lead;
	}

	/** Runs the main looper until the condition holds (background threads post to it). */
	public static void await(BooleanSupplier condition) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not reached in time");
	}

	/** The titles of the map's markers, in the order they were added. */
	public static List<String> titles(AMap map) {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : map.getMapScreenMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * How many polygons or polylines ("polygons", "polylines") the map stand-in holds; like the
	 * real API it has no getter for them.
	 */
	public static int shapes(AMap map, String kind) throws ReflectiveOperationException {
		Field field = AMap.class.getDeclaredField(kind);
		field.setAccessible(true);
		return ((List<?>) field.get(map)).size();
	}
}
