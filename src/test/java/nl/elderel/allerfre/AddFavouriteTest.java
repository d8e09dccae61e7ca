/*
 * Tests adding a favourite end to end. The add button on the main screen starts ActPlaatsen for a
 * result, and that screen lists the places that are not yet favourites. Tapping one makes it a
 * favourite and finishes with its name; once main gets that result, a confirmation dialog appears
 * and a page is added. Both screens share the place list through Global.plaatsen.
 */
package nl.elderel.allerfre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.models.PolData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddFavouriteTest {
	@Test
	public void addButtonMakesTappedPlaceTheNextFavourite() {
		List<PolData> places = Host.places("Amsterdam", "Utrecht", "Groningen", "Eindhoven");
		// Moves Eindhoven to 500 m, between Amsterdam at 0 and Utrecht at 1000, so the list order
		// checked below matches both distance and name.
		places.get(3).distance = 500;
		Host.favourites(places, "Groningen");
		Global.plaatsen = places;
		ActMain main = Robolectric.buildActivity(ActMain.class).setup().visible().get();

		main.findViewById(R.id.add).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ActPlaatsen.class.getName(), request.intent.getComponent().getClassName());

		ActPlaatsen list = Robolectric.buildActivity(ActPlaatsen.class, request.intent).setup().visible().get();
		ListView rows = list.getListView();
		// Groningen is already a favourite, so three of the four places remain.
		assertEquals(3, rows.getAdapter().getCount());
		String[] shown = new String[3];
		for (int i = 0; i < 3; i++) {
			shown[i] = ((TextView) rows.getAdapter().getView(i, null, rows)).getText().toString();
		}
		assertEquals("Amsterdam Eindhoven Utrecht", String.join(" ", shown));

		rows.getChildAt(1).performClick();
		PolData eindhoven = places.get(3);
		assertTrue(eindhoven.isFavorite(list));
		// Groningen holds id 0, so the new favourite gets the next id, 1.
		assertEquals(1, eindhoven.getId(list));
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Intent result = shadowOf(list).getResultIntent();
		assertEquals("Eindhoven", result.getStringExtra("plaats"));

		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals("U heeft Eindhoven aan uw favoriete steden toegevoegd",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The pages are the nearest place, Groningen, and now Eindhoven.
		assertEquals(3, Host.pageCount(main));
		assertEquals("Eindhoven", Host.text(Host.page(main, 2), R.id.plaats));
	}
}
