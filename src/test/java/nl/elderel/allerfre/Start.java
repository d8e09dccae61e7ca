/*
 * Serves as an entry point rather than a check: the one assertion is that ActSplash started an
 * activity, and everything else is printed to standard output. The places are read from
 * Global.plaatsen, which the splash filled, and the pages come from the ActMain built with the
 * intent that the splash sent.
 */
package nl.elderel.allerfre;

import android.content.Intent;
import android.view.View;

import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.models.PolData;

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

		// The properties are parsed with Double.parseDouble, so a non-numeric -Dlat or -Dlng
		// throws NumberFormatException before any fix is given.
		double lat = Double.parseDouble(System.getProperty("lat", "52.37"));
		double lng = Double.parseDouble(System.getProperty("lng", "4.89"));
		providers.simulateLocation(Host.fix(lat, lng));
		Intent main = Host.nextStartedActivity();
		// Stopped before the null check, so the server is shut down even when the run fails below.
		// ActMain is built only after this point.
		stubs.stop();
		if (main == null) {
			throw new AssertionError("ActSplash opened no main screen");
		}

		// Built from the intent ActSplash sent, so any extras carry over; visible() attaches the
		// views so the pages can be described.
		ActMain act = Robolectric.buildActivity(ActMain.class, main).setup().visible().get();
		System.out.printf("%nLocation %s, %s; places, nearest first:%n", lat, lng);
		for (PolData place : Global.plaatsen) {
			// Distance is divided by 1000 for kilometres, so 12345 prints as "12.3 km". The name
			// is left-aligned in 12 columns.
			System.out.printf("  %-12s %6.1f km%n", place.plaats, place.distance / 1000);
		}
		for (int i = 0; i < Host.pageCount(act); i++) {
			View page = Host.page(act, i);
			// Pages are counted from 0 in the loop but printed from 1.
			System.out.printf("%n-- page %d --%n%s%n", i + 1, Host.describe(page));
		}
	}
}
