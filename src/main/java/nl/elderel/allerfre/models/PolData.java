/*
 * Holds one place's pollen list and distance, sorts that list by count or by name through
 * comparators, and keeps a favorite flag and an id per place in private shared preferences. Keys
 * are the place name plus a suffix, so objects with the same plaats share these values.
 */
package nl.elderel.allerfre.models;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nl.elderel.allerfre.comparators.PolCountComparator;
import nl.elderel.allerfre.comparators.PolNameComparator;

public class PolData {

	public String plaats;
	public List<PolSoort> polInfo;
	public double distance;

	public static class PolSoort {
		public String polNaam;
		public List<Integer> dagInfo;

		/**
		 * Sums the daily values, so [2, 0, 5] gives 7 and an empty list gives 0.
		 */
		public int getPolCount() {
			int output = 0;
			Iterator<Integer> i = dagInfo.iterator();
			while (i.hasNext()) {
				output += i.next();
			}

			return output;
		}
	}

	public void sort() {
		Collections.sort(polInfo, new PolCountComparator());
	}

	public void alphabetize() {
		Collections.sort(polInfo, new PolNameComparator());
	}

	public void setFavorite(boolean favorite, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ALLERFRE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sEditor = prefs.edit();
		sEditor.putBoolean(plaats + "_fav", favorite);
		// commit writes synchronously, so isFavorite sees the new value right after this returns.
		sEditor.commit();
	}

	public boolean isFavorite(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ALLERFRE",
				Context.MODE_PRIVATE);
		return prefs.getBoolean(plaats + "_fav", false);
	}

	public int getId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ALLERFRE",
				Context.MODE_PRIVATE);
		// Gives 0 when no id has been stored for this place.
		return prefs.getInt(plaats + "_favid", 0);
	}

	public void setId(Context context, int id) {
		SharedPreferences prefs = context.getSharedPreferences("ALLERFRE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sEditor = prefs.edit();
		sEditor.putInt(plaats + "_favid",id);
		sEditor.commit();
	}

}
