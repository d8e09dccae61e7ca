/*
 * Robolectric tests of the splash screen ActSplash and of the pollen feed parser XMLHandler.
 * Before each test the static Global.plaatsen is cleared and a StubServer is started through Host,
 * and after each test it is stopped, so that list and the server are the only state the tests
 * share. The tests check four things: that a location fix opens ActMain with the places sorted by
 * distance, that the feed is read off the main thread, that a pollen kind missing on a day counts
 * as zero, and that a missing location or an unreachable server ends with a toast and no ActMain.
 */
package nl.elderel.allerfre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.io.StringReader;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.helpers.XMLHandler;
import nl.elderel.allerfre.models.PolData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Toast text expected both when no provider exists and when no fix arrives in time, so it must
	 * match the app's string exactly.
	 */
	private static final String NO_LOCATION = "Kan de locatie niet bepalen. Zet GPS aan voor een betere locatie bepaling";
	private StubServer stubs;

	@Before
	public void setUp() throws Exception {
		// The static list outlives a test, so it is cleared here; otherwise the assertNull at the
		// end of noServerEndsWithoutMain could see an earlier test's places.
		Global.plaatsen = null;
		stubs = Host.startStubs();
	}

	@After
	public void tearDown() {
		stubs.stop();
	}

	@Test
	public void locationFixOpensMainWithPlacesNearestFirst() throws Exception {
		// Utrecht's coordinates are already stored, here at the user's own position.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ALLERFRE", Context.MODE_PRIVATE);
		// commit() writes at once, before the activity reads the keys. The stored Utrecht point
		// equals the fix below, which is why Utrecht is expected first at about 0 distance.
		prefs.edit().putFloat("Utrecht_lat", 53.2f).putFloat("Utrecht_lng", 6.5f).commit();
		ShadowLocationManager providers = Host.locationProviders(true);
		Robolectric.buildActivity(ActSplash.class).setup();
		// The feed must be fetched off the UI thread, which Android stops from using the network.
		final ProxySelector proxies = ProxySelector.getDefault();
		final List<String> fetchedOnUiThread = new ArrayList<String>();
		// Each HTTP connection asks the default ProxySelector from the thread that opens it, so
		// this wrapper records every URL selected on the main looper thread. It passes each call
		// on to the previous selector, so requests are still routed as before.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) fetchedOnUiThread.add(uri.toString());
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});

		try {
			providers.simulateLocation(Host.fix(53.2, 6.5));
			assertEquals(ActMain.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
		} finally {
			// Restored in finally so later tests get the normal selector even if the assertion
			// above fails.
			ProxySelector.setDefault(proxies);
		}
		// An empty list means no request was made on the UI thread.
		assertEquals(Arrays.asList(), fetchedOnUiThread);
		List<PolData> plaatsen = Global.plaatsen;
		assertEquals(6, plaatsen.size());
		assertEquals("Utrecht", plaatsen.get(0).plaats);
		// The fix equals Utrecht's stored point, so its distance must lie within 1 of zero.
		assertEquals(0.0, plaatsen.get(0).distance, 1.0);
		assertEquals("Groningen", plaatsen.get(1).plaats);
		for (int i = 1; i < plaatsen.size(); i++) {
			// After the first place, every distance is positive and none is smaller than the one
			// before, so the list is sorted nearest first.
			assertTrue(plaatsen.get(i).distance > 0 && plaatsen.get(i).distance >= plaatsen.get(i - 1).distance);
		}
		// Den Haag had no stored point, so it was looked up and saved. The space in its name
		// appears as "+" in the key, and its latitude comes out as 52.07667.
		assertEquals(52.07667f, prefs.getFloat("Den+Haag_lat", 0), 0.0001f);
		// Utrecht's stored value is kept, not overwritten by a lookup; "lat" holds the last fix.
		assertEquals(53.2f, prefs.getFloat("Utrecht_lat", 0), 0.0001f);
		assertEquals(53.2f, prefs.getFloat("lat", 0), 0.0001f);
	}

	@Test
	public void feedKindMissingOnADayCountsZeroThere() throws Exception {
		// Berk is absent on day 1 (DI), and on day 2 (WO) the kinds come in a different order, so
		// the values must be placed by day index.
		String feed = "<verwachting><plaats naam=\"Den Haag\">"
				+ "<dag index=\"0\" naam=\"MA\"><pollen naam=\"Berk\" waarde=\"2\"/><pollen naam=\"Gras\" waarde=\"1\"/></dag>"
				+ "<dag index=\"1\" naam=\"DI\"><pollen naam=\"Gras\" waarde=\"3\"/></dag>"
				+ "<dag index=\"2\" naam=\"WO\"><pollen naam=\"Gras\" waarde=\"0\"/><pollen naam=\"Berk\" waarde=\"1\"/></dag>"
				+ "</plaats></verwachting>";
		XMLHandler handler = new XMLHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(feed)), handler);

		PolData place = handler.getData().get(0);
		// Sorting by name fixes Berk at index 0 and Gras at index 1 for the assertions.
		place.alphabetize();
		assertEquals("Den Haag", place.plaats);
		assertEquals("Berk", place.polInfo.get(0).polNaam);
		// Berk: MA 2, DI missing so 0, WO 1, which gives [2, 0, 1]. Gras gives [1, 3, 0].
		assertEquals(Arrays.asList(2, 0, 1), place.polInfo.get(0).dagInfo);
		assertEquals(Arrays.asList(1, 3, 0), place.polInfo.get(1).dagInfo);
	}

	@Test
	public void withoutLocationItEndsWithHint() {
		Host.locationProviders(false);
		ActSplash noProvider = Robolectric.buildActivity(ActSplash.class).setup().get();
		assertEquals(NO_LOCATION, ShadowToast.getTextOfLatestToast());
		assertTrue(noProvider.isFinishing());

		// Cleared so the next toast assertion cannot pass on the first activity's toast.
		ShadowToast.reset();
		Host.locationProviders(true);
		ActSplash noFix = Robolectric.buildActivity(ActSplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertFalse(noFix.isFinishing());
		// Not finishing after 19 s but finished after 21 s, so the wait for a fix ends between
		// those two times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(NO_LOCATION, ShadowToast.getTextOfLatestToast());
		assertTrue(noFix.isFinishing());
		assertNull(shadowOf(noFix).getNextStartedActivity());
	}

	@Test
	public void noServerEndsWithoutMain() throws Exception {
		// Port 0 yields a free port, which is closed again at once. Setting the JVM's
		// http.proxyPort to it sends HTTP through a port where nothing listens, so the feed
		// request fails.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
		}
		ShadowLocationManager providers = Host.locationProviders(true);
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();

		providers.simulateLocation(Host.fix(52.0, 5.0));
		// The fetch runs on another thread and posts its result to the main looper. Polling idle()
		// every 20 ms, up to 500 times (about 10 s), runs that posted work until the splash
		// finishes.
		for (int i = 0; i < 500 && !splash.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("Geen internetverbinding", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertNull(Global.plaatsen);
	}
}
