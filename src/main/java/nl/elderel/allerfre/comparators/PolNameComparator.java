/*
 * Orders pollen kinds by polNaam with String.compareTo, which compares UTF-16 code units, so upper
 * case sorts before lower case.
 */
package nl.elderel.allerfre.comparators;

import java.util.Comparator;

import nl.elderel.allerfre.models.PolData;

/**
 * Sorteert pollensoorten alfabetisch op naam.
 */
public class PolNameComparator implements Comparator<PolData.PolSoort> {
	@Override
	public int compare(PolData.PolSoort a, PolData.PolSoort b) {
		return a.polNaam.compareTo(b.polNaam);
	}
}
