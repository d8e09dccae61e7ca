/*
 * Holds a location search result: the matched coordinates and a total result count.
 */
package nl.elderel.allerfre.models;

import java.util.List;

public class GeoName {

	public List<Result> geonames;
	public int totalResultsCount;
	
	public static class Result {
		public float lat;
		public float lng;
	}	
	
}
