/*
 * SAX handler that builds one PolData per plaats element. startElement keeps the current plaats
 * and dag in fields and files each pollen element twice: as day info on the dag, and as a level in
 * that plaats's per-kind list. endElement closes a dag and turns the finished plaats into a
 * PolData. Elements out of place, such as a dag outside a plaats, are ignored.
 */
package nl.elderel.allerfre.helpers;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import nl.elderel.allerfre.models.Dag;
import nl.elderel.allerfre.models.Plaats;
import nl.elderel.allerfre.models.PolData;
import nl.elderel.allerfre.models.PolSoort;

/**
 * Leest de feed: plaats-elementen met dag-elementen met pollen-elementen (naam, waarde 0 tot 3).
 * Een pollensoort die op een eerdere dag ontbrak krijgt daar waarde 0.
 */
public class XMLHandler extends DefaultHandler {
	private List<PolData> data = new ArrayList<PolData>();
	private Plaats plaats;
	private Dag dag;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// localName is empty when the parser is not namespace aware, so the qualified name is used
		// then.
		String name = localName.length() > 0 ? localName : qName;

		if (name.equals("plaats")) {
			plaats = new Plaats();
			plaats.setName(attributes.getValue("naam"));
		} else if (name.equals("dag") && plaats != null) {
			// Integer.parseInt throws NumberFormatException when index is missing or not numeric.
			dag = new Dag(Integer.parseInt(attributes.getValue("index")));
			dag.setNaam(attributes.getValue("naam"));
			dag.setDatum(attributes.getValue("datum"));
			plaats.addDag(dag);
		} else if (name.equals("pollen") && dag != null) {
			String polNaam = attributes.getValue("naam");
			String waarde = attributes.getValue("waarde");
			dag.addInfo(polNaam, waarde);

			PolSoort soort = plaats.getPollen().get(polNaam);
			if (soort == null) {
				soort = new PolSoort(polNaam);
				plaats.addInfo(polNaam, soort);
			}
			// On the third dag a kind seen for the first time gets two zeros, then its own value,
			// so index i always means day i.
			while (soort.getInfo().size() < plaats.getDagen().size() - 1) {
				soort.addWaarde(0);
			}
			soort.addWaarde(Integer.parseInt(waarde));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = localName.length() > 0 ? localName : qName;

		if (name.equals("dag")) {
			dag = null;
		} else if (name.equals("plaats") && plaats != null) {
			PolData polData = new PolData();
			polData.plaats = plaats.getName();
			polData.polInfo = plaats.getPolInfo();
			data.add(polData);
			plaats = null;
		}
	}

	public List<PolData> getData() {
		return data;
	}
}
