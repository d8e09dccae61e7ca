/*
 * Orders places by their precomputed distance field; Double.compare puts NaN last and -0.0 before
 * 0.0.
 */
package nl.elderel.allerfre.comparators;

import java.util.Comparator;

import nl.elderel.allerfre.models.PolData;

/**
 * Sorteert plaatsen op afstand tot de gebruiker, dichtstbijzijnde eerst.
 */
public class LocationSorter implements Comparator<PolData> {
	@Override
	public int compare(PolData a, PolData b) {
		return Double.compare(a.distance, b.distance);
	}
}
