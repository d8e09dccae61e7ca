/*
 * Holds one day's index, name and date, plus a map from pollen name to a count for that day.
 */
package nl.elderel.allerfre.models;

import java.util.HashMap;

public class Dag {

	public String naam;
	public int index;
	public String datum;
	public HashMap<String,String> polInfo = new HashMap<String,String>();
	
	/**
	 * Only the index is set here, so name and date stay null until their setters run.
	 */
	public Dag(int i) {
		this.index = i;
	}
	
	public void setNaam(String naam) {
		this.naam = naam;
	}
	
	public void setDatum(String datum) {
		this.datum = datum;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public String getNaam() {
		return this.naam;
	}
	
	public String getDatum() {
		return this.datum;
	}
	
	/**
	 * Counts are stored as strings, and a repeated pollen name replaces the earlier count.
	 */
	public void addInfo(String polNaam,String count) {
		polInfo.put(polNaam,count);
	}
	
	public HashMap<String,String> getInfo() {
		return polInfo;
	}
	
}
