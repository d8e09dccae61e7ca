/*
 * Names one pollen type and keeps its daily values in order; addWaarde appends to the list, and
 * getInfo returns that same list rather than a copy.
 */
package nl.elderel.allerfre.models;

import java.util.ArrayList;
import java.util.List;

public class PolSoort {

	public String polNaam;
	public List<Integer> dagInfo;
	
	public PolSoort(String pNaam) {
		this.polNaam = pNaam;
		this.dagInfo = new ArrayList<Integer>();
	}
	
	public String getNaam() {
		return this.polNaam;
	}
	
	public void addWaarde(int nieuwe) {
		dagInfo.add(nieuwe);
	}
	
	public List<Integer> getInfo() {
		return this.dagInfo;
	}
	
}
