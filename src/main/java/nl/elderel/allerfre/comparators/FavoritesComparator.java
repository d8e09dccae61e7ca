/*
 * Comparator for sorting favourite places; the key is read through getId on every comparison and
 * is not cached.
 */
package nl.elderel.allerfre.comparators;

import android.content.Context;

import java.util.Comparator;

import nl.elderel.allerfre.models.PolData;

/**
 * Sorteert favorieten op het id dat de gebruiker ze gaf (PolData.setId), laagste eerst.
 */
public class FavoritesComparator implements Comparator<PolData> {
	private Context context;

	/**
	 * The Context is passed to getId on both sides of each comparison.
	 */
	public FavoritesComparator(Context context) {
		this.context = context;
	}

	@Override
	public int compare(PolData a, PolData b) {
		return Integer.compare(a.getId(context), b.getId(context));
	}
}
