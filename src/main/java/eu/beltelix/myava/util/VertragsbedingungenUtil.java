/*
 * Holds the ids of decimal contract conditions, default values for some of them, and lookup and
 * upsert over the Decimal entries of Information.Vertragsbedingungen. Entries are found by a
 * linear scan on their id, and each update touches the first match or appends a new entry.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Information;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of Vertragsbedingungen, Details see {@link eu.beltelix.myava.project._2017.Information.Vertragsbedingungen}
 *
 */
public class VertragsbedingungenUtil {
	
	/**
	 * Lohnabrechnungspreisspiegel
	 */
	public static final String Art19_Abs2 = "Art19_Abs2";
	/**
	 * Materialstundensatz
	 */
	public static final String Art19_Abs9a = "Art19_Abs9a";
	/**
	 *Sonstige Kostenansätze omc. Regelvorhalt
	 */
	public static final String Art19_Abs9b = "Art19_Abs9b";
	/**
	 * Preisänderung
	 */
	public static final String Art19_Abs9c = "Art19_Abs9c";
	/**
	 * Zahlungsfrist Teilrechnungen
	 */
	public static final String Art20_Abs1 = "Art20_Abs1";
	/**
	 * Skontosatz Teilzahlungen
	 */
	public static final String Art20_Abs2 = "Art20_Abs2";
	/**
	 * Fiktive Bauzeit (Tage)
	 */
	public static final String Art21_Abs5 = "Art21_Abs5";
	/**
	 * Schadenersatz (Montaudauer)
	 */
	public static final String Art21_Abs8 = "Art21_Abs8";
	/**
	 * Beschleunigungsmaßnahmen (Monate)
	 */
	public static final String Art22_Abs1 = "Art22_Abs1";
	/**
	 * Gewährleistungsfrist
	 */
	public static final String Art23_Abs1 = "Art23_Abs1";
	/**
	 * letzte Rate
	 */
	public static final String Art23_Abs4 = "Art23_Abs4";
	
	/**
	 * Only four ids have defaults; getDefaultDecimal returns null for the rest. The map is filled
	 * once in the static block.
	 */
	final static Map<String, BigDecimal> defaultDecimals = new HashMap<String, BigDecimal>();
	static {
		defaultDecimals.put(Art19_Abs2, BigDecimal.valueOf(2));
		defaultDecimals.put(Art19_Abs9c, BigDecimal.valueOf(100000));
		defaultDecimals.put(Art20_Abs2, BigDecimal.valueOf(0.5));
		defaultDecimals.put(Art23_Abs1, BigDecimal.valueOf(60));
	}
	
	/**
	 * Default Werte für DecimalVertraegsbedingungen
	 */
	public static BigDecimal getDefaultDecimal(String id) {
		return defaultDecimals.get(id);
	}
	
	public static BigDecimal getDecimal(Information.Vertragsbedingungen vertragsbedingungen, String id) {
		// Returns the first entry with this id, or null when none exists or its value is null.
		for(Information.Vertragsbedingungen.Decimal d : vertragsbedingungen.getDecimal()) {
			if(d.getId().equals(id))
					return d.getValue();
		}
		return null;
	}
	
	public static void updateOrSetDecimal(Information.Vertragsbedingungen vertragsbedingungen, String id, BigDecimal bd) {
		// Updates the first matching entry in place, so a duplicate later in the list keeps its
		// old value. An entry is appended only when none matches, which keeps ids unique as long
		// as all writes go through here.
		for(Information.Vertragsbedingungen.Decimal d : vertragsbedingungen.getDecimal()) {
			if(d.getId().equals(id)) {
				d.setValue(bd);
				return;
			}
		}
		
		// else add a new one
		Information.Vertragsbedingungen.Decimal d = new Information.Vertragsbedingungen.Decimal();
		d.setId(id);
		d.setValue(bd);
		vertragsbedingungen.getDecimal().add(d);
	}
}
