/*
 * Shared setup and readers for the Robolectric tests. places and favourites build the data the
 * screens get through Global.plaatsen, and startStubs and locationProviders prepare the network
 * and location the app reaches. page, describe, text and level read back what ActMain shows.
 * nextFrame and nextStartedActivity advance the main looper, which tests do before reading views.
 */
package nl.elderel.allerfre;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.elderel.allerfre.models.PolData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import stubs.StubServer;

/**
 * The host's part under Robolectric: the stand-in server behind the JVM's proxy, the location
 * provider, and reading what a page of ActMain shows.
 */
final class Host {
	static StubServer startStubs() throws IOException {
		StubServer server = new StubServer(Paths.get("stubs"), 0);
		// The http.proxyHost and http.proxyPort properties make the JVM's HttpURLConnection send
		// plain HTTP requests to this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	static ShadowLocationManager locationProviders(boolean enabled) {
		Application app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted before any provider is switched, so the app's
		// location code may use them.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));
		manager.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
		manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
		return manager;
	}

	/**
	 * Places at 1 km steps, nearest first, each with the same pollen: Gras lacks its fourth day.
	 * Sorted by count: Gras 8, Berk 6, Els 4, Hazel 1.
	 */
	static List<PolData> places(String... names) {
		List<PolData> places = new ArrayList<PolData>();
		for (String name : names) {
			PolData place = new PolData();
			place.plaats = name;
			// Distance grows by 1000 for each place already added: 0, 1000, 2000 and so on.
			place.distance = 1000 * places.size();
			place.polInfo = new ArrayList<PolData.PolSoort>();
			place.polInfo.add(soort("Hazel", 0, 0, 0, 1));
			place.polInfo.add(soort("Gras", 3, 3, 2));
			place.polInfo.add(soort("Els", 1, 1, 1, 1));
			place.polInfo.add(soort("Berk", 0, 1, 2, 3));
			places.add(place);
		}
		return places;
	}

	private static PolData.PolSoort soort(String naam, Integer... levels) {
		PolData.PolSoort soort = new PolData.PolSoort();
		soort.polNaam = naam;
		// Copied into a new ArrayList, since Arrays.asList gives a fixed-size view of the array.
		soort.dagInfo = new ArrayList<Integer>(Arrays.asList(levels));
		return soort;
	}

	/** Makes the named places favourites, in the order given. */
	static void favourites(List<PolData> places, String... names) {
		// The position in names becomes the id, so the first name gets 0; a name with no matching
		// place is skipped, and a place named twice keeps the last id.
		for (int id = 0; id < names.length; id++) {
			for (PolData place : places) {
				if (place.plaats.equals(names[id])) {
					place.setFavorite(true, RuntimeEnvironment.getApplication());
					place.setId(RuntimeEnvironment.getApplication(), id);
				}
			}
		}
	}

	static Location fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// Stamped with the current time so that it counts as the newest for code that compares fix
		// times.
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/** Runs the main looper until the app starts another screen, or null after ten seconds. */
	static Intent nextStartedActivity() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Sleeping between idles gives other threads time to post their results to the main
		// looper; 500 rounds of 20 ms make the ten seconds.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** Pages the main screen to page i, as a swipe would, and returns that page's view (laid out at i widths). */
	static View page(ActMain main, int i) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.flipper);
		// false skips the scroll animation so the page is in place after one frame.
		pager.setCurrentItem(i, false);
		nextFrame();
		for (int c = 0; c < pager.getChildCount(); c++) {
			// Page i is laid out at i times the width plus the page margin, e.g. page 2 of a
			// 480-pixel pager with no margin sits at 960.
			if (pager.getChildAt(c).getLeft() == i * (pager.getWidth() + pager.getPageMargin())) {
				return pager.getChildAt(c);
			}
		}
		throw new AssertionError("no page " + i);
	}

	/** Runs the main looper through the next frame, where views are laid out. */
	static void nextFrame() {
		// Advances the looper clock by 50 ms so that posted layout and draw work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static int pageCount(ActMain main) {
		return ((ViewPager) main.findViewById(R.id.flipper)).getAdapter().getCount();
	}

	/** What a page shows: the place, the day names, a row per pollen kind with its levels, pol1-pol3. */
	static String describe(View page) {
		StringBuilder out = new StringBuilder(text(page, R.id.plaats)).append('\n');
		// The first column is padded to ten characters so the day names line up with the level
		// columns; rows without a text view are skipped.
		out.append(String.format("%-10s %s %s %s %s%n", "", text(page, R.id.day1), text(page, R.id.day2), text(page, R.id.day3), text(page, R.id.day4)));
		ViewGroup wrapper = (ViewGroup) page.findViewById(R.id.wrapper);
		for (int c = 0; c < wrapper.getChildCount(); c++) {
			View row = wrapper.getChildAt(c);
			if (row.findViewById(R.id.text) != null) {
				out.append(String.format("%-10s %s %s %s %s%n", text(row, R.id.text), level(row, R.id.col1), level(row, R.id.col2), level(row, R.id.col3), level(row, R.id.col4)));
			}
		}
		return out.append(String.format("pol1-pol3: %s, %s, %s", text(page, R.id.pol1), text(page, R.id.pol2), text(page, R.id.pol3))).toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The level image's name without "_pol": geen, weinig, redelijk or veel. */
	static String level(View row, int id) {
		int resId = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
		// Reads the resource the drawable was created from, then strips the suffix from its entry
		// name.
		return row.getResources().getResourceEntryName(resId).replace("_pol", "");
	}
}
