/*
 * The arguments are swapped in Integer.compare to sort descending: counts 8 and 6 give a negative
 * result, so 8 comes first.
 */
package nl.elderel.allerfre.comparators;

import java.util.Comparator;

import nl.elderel.allerfre.models.PolData;

/**
 * Sorteert pollensoorten op hun totaal over de dagen, hoogste eerst.
 */
public class PolCountComparator implements Comparator<PolData.PolSoort> {
	@Override
	public int compare(PolData.PolSoort a, PolData.PolSoort b) {
		return Integer.compare(b.getPolCount(), a.getPolCount());
	}
}
