/*
 * Starts the app from LaunchActivity under Robolectric with native graphics on a 360dp by 640dp
 * xhdpi screen. It runs the clock until the splash fragment tagged 0 is gone or the activity
 * finishes. It then keeps running until the AsyncTask pool has stayed idle for a while, and draws
 * the decor view into a PNG. The test asserts nothing, so it passes whatever screen it reaches.
 */
package com.mivonia.ramadandiabetesandme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TabHost;

import com.mivonia.ramadandiabetesandme.views.activities.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Not a test: starts the app from its launcher activity as a phone would, lets the splash pass
 * and saves the screen it reaches to target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	/**
	 * Robolectric's own shadow of TabHost keeps the tab indicators out of the TabWidget and selects
	 * no first tab; src/test/resources/robolectric.properties names these two empty shadows in its
	 * place, so TabHost and TabSpec run their own code, as on a phone.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Test
	public void start() throws Exception {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// The splash page, tagged 0, leaves; then the app's background loads finish.
		LaunchTest.runUntil(() -> activity.isFinishing() || activity.getSupportFragmentManager().findFragmentByTag("0") == null);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// The loop stops after five idle checks in a row, or after 600 rounds at most, whichever
		// comes first.
		for (int quiet = 0, i = 0; quiet < 5 && i < 600; i++) {
			LaunchTest.runFor(100);
			// Any running or queued task resets the count to 0, so the five checks must be
			// consecutive.
			quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
		}

		View screen = activity.getWindow().getDecorView();
		// With the configured qualifiers, 360dp by 640dp at xhdpi's factor of two gives a 720 by
		// 1280 pixel screen.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// for the stream to open.
		File file = new File("target/start-screen.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved to " + file);
	}
}
