package nl.elderel.allerfre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.net.ServerSocket;
import java.util.List;

import nl.elderel.allerfre.helpers.Global;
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

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private static final String NO_LOCATION = "Kan de locatie niet bepalen. Zet GPS aan voor een betere locatie bepaling";
	private StubServer stubs;

	@Before
	public void setUp() throws Exception {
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
		prefs.edit().putFloat("Utrecht_lat", 53.2f).putFloat("Utrecht_lng", 6.5f).commit();
		ShadowLocationManager providers = Host.locationProviders(true);
		Robolectric.buildActivity(ActSplash.class).setup();

		providers.simulateLocation(Host.fix(53.2, 6.5));
		Intent next = Host.nextStartedActivity();

		assertEquals(ActMain.class.getName(), next.getComponent().getClassName());
		List<PolData> plaatsen = Global.plaatsen;
		assertEquals(6, plaatsen.size());
		assertEquals("Utrecht", plaatsen.get(0).plaats);
		assertEquals(0.0, plaatsen.get(0).distance, 1.0);
		assertEquals("Groningen", plaatsen.get(1).plaats);
		for (int i = 1; i < plaatsen.size(); i++) {
			assertTrue(plaatsen.get(i).distance > 0 && plaatsen.get(i).distance >= plaatsen.get(i - 1).distance);
		}
		assertEquals(52.07667f, prefs.getFloat("Den+Haag_lat", 0), 0.0001f);
		assertEquals(53.2f, prefs.getFloat("Utrecht_lat", 0), 0.0001f);
		assertEquals(53.2f, prefs.getFloat("lat", 0), 0.0001f);
	}

	@Test
	public void noProviderEnabledEndsWithHint() {
		Host.locationProviders(false);
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();

		assertEquals(NO_LOCATION, ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void noServerEndsWithoutMain() throws Exception {
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
		}
		ShadowLocationManager providers = Host.locationProviders(true);
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();

		providers.simulateLocation(Host.fix(52.0, 5.0));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();

		assertEquals("Geen internetverbinding", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
		assertNull(Global.plaatsen);
	}
}
