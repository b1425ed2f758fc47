/*
 * Turns a Prezzario XML price list into a tree of RichtpreisPosition nodes and can save it as an
 * RPV file. loadPrezzario unmarshals the XML. importRichtpreise splits each article code on dots
 * into up to four levels and builds or reuses one node per code prefix. setPosition fills in each
 * node's id, its German and Italian short text and, on the fourth level only, the unit and price.
 * main chains these steps for one file, marshals the result and reads it back to print it.
 */
package eu.beltelix.myava.util.rpv;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.PRTSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.StringUtil;

import it.toscana.regione.prezzariollpp.prezzariort.Articolo;
import it.toscana.regione.prezzariollpp.prezzariort.Contenuto;
import it.toscana.regione.prezzariollpp.prezzariort.Prezzario;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Imports a PRT price list (Prezzario) as a tree of Richtpreis positions.
 */
public class PRT 
{
	private static final Logger LOGGER = Logger.getLogger(PRT.class.getName());
	/**
	 * Attaches the shared file handler when one is configured; a SecurityException is swallowed so
	 * that loading the class never fails because of logging.
	 */
	static 
	{
		try
		{
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		}
		catch (SecurityException exc) { }
	}
	
	/**
	 * The id is the single code segment the caller passes, and the same text is stored in both the
	 * "de" and the "it" descriptions, so the source text also ends up in the German entry.
	 */
	static void setPosition(Position pos, String id, String descrizione, Articolo articolo
			, boolean leafNode)
	{
		pos.setId(StringUtil.trimAndNull(id));
		
		final String sLangDe = "de";
		final String sLangIt = "it";
		descrizione = StringUtil.replaceAnyLineBreak(descrizione);
		Position.Beschreibung pbDe = LanguageStringUtil.retrieveOrInitBeschreibung(pos.getBeschreibung(), sLangDe);
		pbDe.setKurztext(descrizione);
		Position.Beschreibung pbIt = LanguageStringUtil.retrieveOrInitBeschreibung(pos.getBeschreibung(), sLangIt);
		pbIt.setKurztext(descrizione);

		if (articolo != null)
		{
			if (leafNode && articolo.getUm() != null)
			{
				Masseinheit me = new Masseinheit();
				pos.setMasseinheit(me);
				Masseinheit.Beschreibung mebDe 
					= new Masseinheit.Beschreibung();
				mebDe.setLang(sLangDe);
				mebDe.setValue(articolo.getUm());
				me.getBeschreibung().add(mebDe);
				Masseinheit.Beschreibung mebIt 
					= new Masseinheit.Beschreibung();
				mebIt.setLang(sLangIt);
				mebIt.setValue(articolo.getUm());
				me.getBeschreibung().add(mebIt);
			}
			// A missing or blank price leaves the unit price unset; a non-numeric price makes new
			// BigDecimal throw NumberFormatException, which aborts the whole import.
			if (leafNode && articolo.getPrezzo() != null && articolo.getPrezzo().getContent() != null
					&& !articolo.getPrezzo().getContent().trim().isEmpty())
			{
				String sp = articolo.getPrezzo().getContent().trim();
				pos.setEinheitspreis(BigDecimalUtil.round2(new BigDecimal(sp)));
			}
		}
	}
	
	public static Prezzario loadPrezzario(InputStream isSIX) throws JAXBException
	{
		Prezzario doc = PRTSerDes.unmarshal(isSIX);
		System.out.println(doc);
		
		return doc;
	}
	
	/**
	 * Builds the tree in one pass, in article order. The map is keyed by the full dotted prefix,
	 * not by the segment stored as id, so equal segments under different parents stay apart. For
	 * example, "A.01.B.002" creates or reuses nodes for the keys "A", "A.01", "A.01.B" and
	 * "A.01.B.002", with the ids "A", "01", "B" and "002".
	 */
	public static List<RichtpreisPosition> importRichtpreise(Prezzario prezzario)
	{
		List<RichtpreisPosition> rps = new ArrayList<>();
		Map<String, RichtpreisPosition> parents = new HashMap<>();
		
        Contenuto contenuto = prezzario.getContenuto();
		
		for (Articolo articolo : contenuto.getArticolo())
		{
			// split takes a regex, so the dot is escaped; trailing empty segments are dropped, so
			// "A.01." counts as two parts.
			String[] codeParts = articolo.getCodice().split("\\.");
			if (codeParts.length > 0)
			{
				String cp1 = codeParts[0];
				RichtpreisPosition rp1;
				if (parents.containsKey(cp1))
					rp1 = parents.get(cp1);
				else
				{
					rp1 = new RichtpreisPosition();
					rps.add(rp1);
					// A node's text comes from the first article that introduces its prefix: tipo
					// on level one, capitolo on two, voce on three and articolo on four. Later
					// articles with the same prefix leave it unchanged.
					setPosition(rp1, cp1, articolo.getTipo(), articolo, false);
					parents.put(cp1, rp1);
				}
				
				if (codeParts.length > 1)
				{
					String cp2 = codeParts[0] + "." + codeParts[1];
					RichtpreisPosition rp2;
					if (parents.containsKey(cp2))
						rp2 = parents.get(cp2);
					else
					{
						rp2 = new RichtpreisPosition();
						rp1.getRichtpreis().add(rp2);
						setPosition(rp2, codeParts[1], articolo.getCapitolo(), articolo, false);
						parents.put(cp2, rp2);
					}
					
					if (codeParts.length > 2)
					{
						String cp3 = codeParts[0] + "." + codeParts[1] + "." + codeParts[2];
						RichtpreisPosition rp3;
						if (parents.containsKey(cp3))
							rp3 = parents.get(cp3);
						else
						{
							rp3 = new RichtpreisPosition();
							rp2.getRichtpreis().add(rp3);
							setPosition(rp3, codeParts[2], articolo.getVoce(), articolo, false);
							parents.put(cp3, rp3);
						}
						
						if (codeParts.length > 3)
						{
							String cp4 = codeParts[0] + "." + codeParts[1] + "." + codeParts[2] + "." + codeParts[3];
							RichtpreisPosition rp4;
							if (parents.containsKey(cp4))
								rp4 = parents.get(cp4);
							else
							{
								rp4 = new RichtpreisPosition();
								rp3.getRichtpreis().add(rp4);
								// Only fourth-level nodes get leafNode true and with it a unit and
								// price; if two articles share the same four-part code, the second
								// one adds nothing.
								setPosition(rp4, codeParts[3], articolo.getArticolo(), articolo, true);
								parents.put(cp4, rp4);
							}
							
							// Codes with five or more parts abort the import, but only after their
							// first four levels have already been created.
							if (codeParts.length > 4)
								throw new RuntimeException("Code" + articolo.getCodice() + " too long!");
						}
					}
				}
			}
		}
		
		return rps;
	}
  
    public static void main(String[] args) throws Exception
    {
    	Locale.setDefault(Locale.ENGLISH);
    	
    	String prtLocation = "./src/test/resources/extern/PRT/Sardegna2022.xml";
    	File fileLocation = new File(prtLocation);
		String sName = fileLocation.getName();
		// The output name is the input name with its last extension replaced, e.g.
		// "Sardegna2022.xml" becomes "Sardegna2022.rpvx"; a name without a dot makes substring
		// throw.
		String rpvLocation = "C:/Users/someuser/myAVA/rpvs/"
						+ sName.substring(0, sName.lastIndexOf('.')) + ".rpvx";

		try (InputStream isSIX = new FileInputStream(fileLocation))
		{
			Prezzario prezzario = loadPrezzario(isSIX);
			
			RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
			rpv.getRichtpreis().addAll(importRichtpreise(prezzario));
			
			File f = new File(rpvLocation);
			if (f.getParentFile() != null)
				f.getParentFile().mkdirs();
			f.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(f))
			{
				RPVSerDes.marshal(rpv, fos);
				try (InputStream is = new FileInputStream(f))
				{
					RichtpreisVerzeichnis rpvX = RPVSerDes.unmarshal(is);
					System.out.println(rpvX);
				}
			}
		}
    }	
}
