/*
 * A static field that screens read and replace directly; it is null until assigned.
 */
package nl.elderel.allerfre.helpers;

import java.util.List;

import nl.elderel.allerfre.models.PolData;

/**
 * Gedeelde staat tussen de schermen: de plaatsen met hun polleninfo, dichtstbijzijnde eerst.
 */
public class Global {
	public static List<PolData> plaatsen;
}
