package nl.elderel.allerfre;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import stubs.StubServer;

/**
 * The start, not a test: runs the app under Robolectric as a phone would. It starts the stand-in
 * server, gives ActSplash a location fix (-Dlat, -Dlng; Amsterdam by default), waits for ActMain
 * and prints each of its pages. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		StubServer stubs = Host.startStubs();
		ShadowLocationManager providers = Host.locationProviders(true);
		Robolectric.buildActivity(ActSplash.class).setup();

		double lat = Double.parseDouble(System.getProperty("lat", "52.37"));
		double lng = Double.parseDouble(System.getProperty("lng", "4.89"));
		providers.simulateLocation(Host.fix(lat, lng));
		Intent main = Host.nextStartedActivity();
		stubs.stop();
		if (main == null) {
			throw new AssertionError("ActSplash opened no main screen");
		}

		ActMain act = Robolectric.buildActivity(ActMain.class, main).setup().visible().get();
		System.out.printf("%nLocation %s, %s%n", lat, lng);
		for (int i = 0; i < Host.pageCount(act); i++) {
			View page = Host.page(act, i);
			System.out.printf("%n-- page %d --%n%s%n", i + 1, Host.describe(page));
		}
	}
}
