/*
 * Converts a tab-separated price list into a RichtpreisVerzeichnis, writes it as an .rpvx file in
 * the same folder as the input, then reads that file back and prints it. Lines are first grouped
 * by their leading whitespace-delimited token. Each group becomes one child of a single root
 * position, and each line in it becomes a leaf with German and Italian texts, a unit and a unit
 * price. The meta information gets a publisher, a tax number and today's date as version.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class TXT {

	static void main(String[] args) throws Exception {
		Locale.setDefault(Locale.ENGLISH);
		
		String txtLocation = "./src/test/resources/extern/selelistpub_20260220.txt"; 
		File fileLocation = new File(txtLocation);
		String sName = fileLocation.getName();
		// The output name is the input name with its last extension swapped, so "list.txt" becomes
		// "list.rpvx".
		String rpvLocation = "./src/test/resources/extern/" + sName.substring(0, sName.lastIndexOf('.')) + ".rpvx"; 
		
		// read the entries and group them by their first token
		Map<String, List<String>> entries = new HashMap<>();
		try (BufferedReader br = new BufferedReader(new FileReader(fileLocation))) {
		    String line;
		    while ((line = br.readLine()) != null) {
		    	if(line.trim().isEmpty()) continue;
		    	// StringTokenizer splits on any whitespace, so for a tab-separated line the group
		    	// key is the first column, unless that column itself contains a space.
		    	StringTokenizer st = new StringTokenizer(line);
		    	if(!st.hasMoreTokens()) continue;
		    	String group = st.nextToken();
		    	// The list is created the first time a key is seen, so lines keep their file order
		    	// within a group.
		    	List<String> lentries = entries.computeIfAbsent(group, k -> new ArrayList<>());
		    	lentries.add(line);
		    }
		}
		
		RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
		
		// Meta Infos
		Infos metaInformation = new Infos();
		InfosUtil.setString(metaInformation, "Herausgeber", "SELECTRA");
		InfosUtil.setString(metaInformation, "Steuernummer", "00123700213");
		LocalDate ld = LocalDate.now();
		InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));
		rpv.setMetaInformation(metaInformation);
		
		// Root
		RichtpreisPosition rpRoot = new RichtpreisPosition();
		rpRoot.setId("SEL");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Selectra");
		LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Selectra");
		rpv.getRichtpreis().add(rpRoot);
		
		// entries
		for(String group : entries.keySet()) {
			List<String> lentries = entries.get(group);
			RichtpreisPosition rpp = new RichtpreisPosition();
			rpRoot.getRichtpreis().add(rpp);
			boolean firstDone = false;
			for(String line : lentries) {
				// A limit of -1 keeps trailing empty strings, so empty trailing columns still get
				// an index. Columns used: 1 and 2 are group texts, 3 is the leaf id, 4 to 7 are
				// leaf texts, 12 and 13 are units, 14 is the price.
				String [] tokens = line.split("\t", -1); 
				// The group's id and short texts come only from its first line; columns 1 and 2 of
				// later lines are ignored.
				if(!firstDone) {
					rpp.setId(group);
					// it + de
					Position.Beschreibung bDe = new Position.Beschreibung();
					rpp.getBeschreibung().add(bDe);
					bDe.setLang("de");
					bDe.setKurztext(tokens[1]);
					Position.Beschreibung bIt = new Position.Beschreibung();
					rpp.getBeschreibung().add(bIt);
					bIt.setLang("it");
					bIt.setKurztext(tokens[2]);
					firstDone = true;
				}
				// add the leaf
				RichtpreisPosition rppLine = new RichtpreisPosition();
				rpp.getRichtpreis().add(rppLine);
				rppLine.setId(tokens[3]);

				// it + de 
				Position.Beschreibung bDe = new Position.Beschreibung();
				bDe.setLang("de");
				rppLine.getBeschreibung().add(bDe);
				bDe.setKurztext(tokens[4]);
				bDe.setLangtext(tokens[5]);
				Position.Beschreibung bIt = new Position.Beschreibung();
				bIt.setLang("it");
				rppLine.getBeschreibung().add(bIt);
				bIt.setKurztext(tokens[6]);
				bIt.setLangtext(tokens[7]);
				// price
				try {
					String s = tokens[14];
					// The decimal comma becomes a point before parsing, so "3,5" becomes "3.5". A
					// value with both separators, such as "1.234,5", becomes "1.234.5" and ends in
					// the catch.
					s = s.replace(',', '.');
					BigDecimal bd = new BigDecimal(s);
					bd = BigDecimalUtil.round2(bd);
					rppLine.setEinheitspreis(bd);
				}
				catch(Exception e) {
					System.err.println("BigDecimal parsing failed for " + tokens[14]);
				}

				// Einheit
				Masseinheit me = new Masseinheit();
				rppLine.setMasseinheit(me);
				Masseinheit.Beschreibung meDe = new Masseinheit.Beschreibung();
				meDe.setLang("de");
				meDe.setValue(tokens[12]);
				rppLine.getMasseinheit().getBeschreibung().add(meDe);
				Masseinheit.Beschreibung meIt = new Masseinheit.Beschreibung();
				meIt.setLang("it");
				meIt.setValue(tokens[13]);
				rppLine.getMasseinheit().getBeschreibung().add(meIt);
			}
		}
		
		// write out
		File f = new File(rpvLocation);
		if(f.getParentFile() != null)
			f.getParentFile().mkdirs();
        f.createNewFile();
        try(FileOutputStream fos = new FileOutputStream(f)) {
            RPVSerDes.marshal(rpv, fos);
            // The file is reopened inside the write block, so the written document is parsed again
            // and printed as a check.
            try(InputStream is = new FileInputStream(f)){
            	RichtpreisVerzeichnis rpvX = RPVSerDes.unmarshal(is);
            	System.out.println(rpvX);
            }
        }
	}
}
