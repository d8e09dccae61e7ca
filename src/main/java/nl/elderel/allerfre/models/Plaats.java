/*
 * Collects a place's name, its pollen types keyed by name, and its days in the order they are
 * added; getPolInfo converts the stored entries into PolData.PolSoort objects.
 */
package nl.elderel.allerfre.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Plaats {

	public String name;
	public HashMap<String,PolSoort> info = new HashMap<String,PolSoort>();
	public List<Dag> dagen = new ArrayList<Dag>();
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public HashMap<String,PolSoort> getPollen() {
		return this.info;
	}
	
	public List<Dag> getDagen() {
		return this.dagen;
	}
	
	public void addInfo(String naam,PolSoort polSoort) {
		this.info.put(naam, polSoort);
	}
	
	public void addDag(Dag d) {
		this.dagen.add(d);
	}
	
	/**
	 * Replaces the whole map rather than merging into it, so entries added before are lost.
	 */
	public void addInfo(HashMap<String,PolSoort> info) {
		this.info = info;
	}
	
	/**
	 * Each copy shares its source's dagInfo list, so later addWaarde calls show in both, and the
	 * order follows HashMap key iteration, not insertion.
	 */
	public List<PolData.PolSoort> getPolInfo() {
		List<PolData.PolSoort> polInfo = new ArrayList<PolData.PolSoort>();
    	Iterator<String> i = this.info.keySet().iterator();
    	while(i.hasNext()) {
    		PolSoort ps = this.info.get(i.next());
    		PolData.PolSoort ps2 = new PolData.PolSoort();
    		ps2.polNaam = ps.polNaam;
    		ps2.dagInfo = ps.dagInfo;
    		polInfo.add(ps2);
    	}
    	return polInfo;
	}
	
}
