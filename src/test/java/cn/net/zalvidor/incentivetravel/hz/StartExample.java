package cn.net.zalvidor.incentivetravel.hz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.net.zalvidor.incentivetravel.hz.stubserver.StubServer;

/**
 * The start command (README): runs the app under Robolectric against stubs/server, from the
 * manifest's launcher screen through the sync and the start button to the home screen, and saves
 * a screenshot of each screen under target/screens/. Not a test: surefire's default includes
 * leave it out; run it with
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", launch);
		Activity lead = launch(launch);
		AppData.await(() -> lead.findViewById(R.id.lead_start_btn).hasOnClickListeners());
		save(lead, "1-start");

		lead.findViewById(R.id.lead_start_btn).performClick();
		Activity home = launch(shadowOf(lead).getNextStartedActivity());
		// The entries slide in for up to 1.6 s; let the clock run past it as a user would wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		save(home, "2-home");
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void save(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("StartExample: " + activity.getClass().getSimpleName() + " -> " + file);
	}
}
