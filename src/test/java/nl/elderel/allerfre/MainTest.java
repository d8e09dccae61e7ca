/*
 * Tests the main screen's pages. Page 0 shows the nearest place as "Huidige plaats", and each
 * favourite gets a page after it. The page indicator and the add button depend on how many
 * favourites there are. A restart with Global.plaatsen null rebuilds the pages from what the first
 * run saved. Global.plaatsen is reset before each test because it is static and outlives each
 * activity.
 */
package nl.elderel.allerfre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Date;
import java.util.List;

import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.models.PolData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Expected pollen rows, sorted by name, with pol1-pol3 holding the three kinds with the
	 * highest totals from Host.places.
	 */
	private static final String ROWS = "Berk       geen weinig redelijk veel\n"
			+ "Els        weinig weinig weinig weinig\n"
			+ "Gras       veel veel redelijk geen\n"
			+ "Hazel      geen geen geen weinig\n"
			+ "pol1-pol3: Gras, Berk, Els";

	@Before
	public void setUp() {
		Global.plaatsen = null;
	}

	private static ActivityController<ActMain> open(List<PolData> places) {
		Global.plaatsen = places;
		return Robolectric.buildActivity(ActMain.class).setup().visible();
	}

	@Test
	public void pagesShowNearestPlaceThenFavourites() {
		List<PolData> places = Host.places("Amsterdam", "Utrecht", "Groningen");
		Host.favourites(places, "Groningen");
		ActMain main = open(places).get();

		assertEquals(2, Host.pageCount(main));
		String[] week = {"ZO", "MA", "DI", "WO", "DO", "VR", "ZA"};
		// Date.getDay gives 0 for Sunday, matching week; a page starts at today and shows the next
		// three days, wrapping past ZA with % 7.
		int today = new Date().getDay();
		String days = String.format("%-10s %s %s %s %s%n", "", week[today], week[(today + 1) % 7], week[(today + 2) % 7], week[(today + 3) % 7]);
		assertEquals("Huidige plaats\n" + days + ROWS, Host.describe(Host.page(main, 0)));
		assertEquals("Groningen\n" + days + ROWS, Host.describe(Host.page(main, 1)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.view_indicator).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.add).getVisibility());
	}

	@Test
	public void indicatorAndAddButtonFollowTheFavourites() {
		ActMain none = open(Host.places("Amsterdam", "Utrecht")).get();
		assertEquals(View.GONE, none.findViewById(R.id.view_indicator).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.add).getVisibility());

		List<PolData> places = Host.places("Amsterdam", "Utrecht");
		Host.favourites(places, "Utrecht");
		assertEquals(View.VISIBLE, open(places).get().findViewById(R.id.add).getVisibility());

		// With both places favourites there is none left to add, so the add button hides.
		Host.favourites(places, "Utrecht", "Amsterdam");
		assertEquals(View.GONE, open(places).get().findViewById(R.id.add).getVisibility());
	}

	@Test
	public void resumeRebuildsFromSavedJson() {
		List<PolData> places = Host.places("Amsterdam", "Utrecht", "Groningen");
		Host.favourites(places, "Utrecht");
		ActivityController<ActMain> first = open(places);
		String page1 = Host.describe(Host.page(first.get(), 1));
		first.pause().stop();

		Global.plaatsen = null;
		ActMain again = Robolectric.buildActivity(ActMain.class, first.get().getIntent()).setup().visible().get();
		assertEquals(2, Host.pageCount(again));
		assertEquals(page1, Host.describe(Host.page(again, 1)));

		// Built without the first run's Intent, main finishes during setup.
		assertTrue(Robolectric.buildActivity(ActMain.class).setup().get().isFinishing());
	}
}
