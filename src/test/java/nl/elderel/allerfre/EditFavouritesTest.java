/*
 * Tests the favourites editor opened from the main screen's menu. Without favourites there is only
 * a toast. Dragging a row by its grabber reorders and renumbers the favourites. The remove button
 * or a slide to the right drops one, and removing the last finishes the editor. Rows are driven
 * with MotionEvents dispatched to the list.
 */
package nl.elderel.allerfre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.models.PolData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditFavouritesTest {
	private List<PolData> places;
	private ActMain main;

	/**
	 * Builds four places at 0 to 3 km with the given favourites, opens main and picks the edit
	 * menu item; returns the editor request, or null when nothing was started.
	 */
	private ShadowActivity.IntentForResult openEditor(String... favourites) {
		places = Host.places("Amsterdam", "Utrecht", "Groningen", "Eindhoven");
		Host.favourites(places, favourites);
		Global.plaatsen = places;
		main = Robolectric.buildActivity(ActMain.class).setup().visible().get();
		shadowOf(main).clickMenuItem(R.id.menu_editfav);
		return shadowOf(main).getNextStartedActivityForResult();
	}

	private static ListView list(ActFavorieten editor) {
		// Lets the list lay out first, since rows are read by child index after each change.
		Host.nextFrame();
		return editor.getListView();
	}

	private static String labels(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.append(i > 0 ? " " : "").append(Host.text(list.getChildAt(i), R.id.label));
		}
		return out.toString();
	}

	/** Drags row from by its grabber to (x, the middle of row over) and lets go there. */
	private static void drag(ListView list, int from, int x, int over) {
		View row = list.getChildAt(from);
		View grabber = row.findViewById(R.id.icon);
		// Touches the grabber's centre in list coordinates so that the drag starts on it.
		float downX = row.getLeft() + grabber.getLeft() + grabber.getWidth() / 2f;
		float downY = row.getTop() + grabber.getTop() + grabber.getHeight() / 2f;
		View target = list.getChildAt(over);
		float y = target.getTop() + target.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, downY, 0));
		// One MOVE to the middle of the target row, then UP at the same point; x decides whether
		// the release counts as a slide.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void menuWithoutFavouritesOnlyTellsSo() {
		// With no favourites the menu starts nothing and only shows the toast.
		assertNull(openEditor());
		assertEquals("U heeft nog geen favoriete steden toegevoegd", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dragReordersAndRemoveButtonRemoves() {
		ShadowActivity.IntentForResult request = openEditor("Utrecht", "Groningen", "Eindhoven");
		assertEquals(ActFavorieten.class.getName(), request.intent.getComponent().getClassName());
		ActFavorieten editor = Robolectric.buildActivity(ActFavorieten.class, request.intent).setup().visible().get();
		ListView list = list(editor);
		assertEquals("Utrecht Groningen Eindhoven", labels(list));

		// Utrecht is dragged from row 0 onto row 2 and released at mid-width, so it is not a
		// slide; the favourites then get ids 0, 1 and 2 in their new order.
		drag(list, 0, list.getWidth() / 2, 2);
		assertEquals("Groningen Eindhoven Utrecht", labels(list(editor)));
		assertEquals(0, places.get(2).getId(editor));
		assertEquals(1, places.get(3).getId(editor));
		assertEquals(2, places.get(1).getId(editor));

		list.getChildAt(0).findViewById(R.id.remove).performClick();
		assertEquals("Eindhoven Utrecht", labels(list(editor)));
		assertFalse(places.get(2).isFavorite(editor));

		// Even a cancelled result leaves main showing the remaining favourites after the nearest
		// place: Eindhoven, then Utrecht.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals(3, Host.pageCount(main));
		assertEquals("Eindhoven", Host.text(Host.page(main, 1), R.id.plaats));
		assertEquals("Utrecht", Host.text(Host.page(main, 2), R.id.plaats));

		// Removing both remaining favourites finishes the editor.
		list.getChildAt(0).findViewById(R.id.remove).performClick();
		list(editor).getChildAt(0).findViewById(R.id.remove).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void slideToTheRightRemovesTheRow() {
		ShadowActivity.IntentForResult request = openEditor("Utrecht", "Groningen");
		ActFavorieten editor = Robolectric.buildActivity(ActFavorieten.class, request.intent).setup().visible().get();
		ListView list = list(editor);

		// Releasing at the right edge of the list counts as a slide to the right, so Groningen is
		// removed instead of moved.
		drag(list, 1, list.getWidth() - 1, 1);
		assertEquals("Utrecht", labels(list(editor)));
		assertFalse(places.get(2).isFavorite(editor));
	}
}
