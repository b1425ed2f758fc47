/*
 * Converts BMEcat product catalogues, in either the 4.0 or the 5.0 binding, into flat lists of
 * price positions with German and Italian texts. Both import methods unmarshal the stream, walk
 * the new-catalog product list, and map supplier id, short and long descriptions and price the
 * same way. They differ only in the generated classes they use. main imports one catalogue through
 * the 5.0 path and puts all positions under a single root node. It then attaches Herausgeber and
 * Version metadata, writes the price directory file and reads it back to print it.
 */
package eu.beltelix.myava.util.rpv;

import com.valvilix.bmecat._40.BMECAT;
import com.valvilix.bmecat._40.DESCRIPTIONLONG;
import com.valvilix.bmecat._40.DESCRIPTIONSHORT;
import com.valvilix.bmecat._40.PRODUCTDETAILS;
import com.valvilix.bmecat._40.PRODUCTPRICE;
import com.valvilix.bmecat._40.PRODUCTPRICEDETAILS;
import com.valvilix.bmecat._40.TNEWCATALOG;

import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.Bmecat40SerDes;
import eu.beltelix.myava.serdes.Bmecat50SerDes;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.TimeUtil;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members; the two import methods are independent of each other and share no
 * state.
 */
public class Bmecat {

    /**
     * The caller owns the stream and must close it. An empty list is returned when the catalogue
     * has no new-catalog section or no products.
     */
    public static List<RichtpreisPosition> importRichtpreise40(InputStream is) throws JAXBException {

        List<RichtpreisPosition> rps = new ArrayList<>();

        BMECAT bmecat = Bmecat40SerDes.unmarshal(is);
        // Prints the whole unmarshalled catalogue to standard output on every call.
        System.out.println(bmecat);
        if (bmecat.getTNEWCATALOG() != null) {
            TNEWCATALOG tnewcatalog = bmecat.getTNEWCATALOG();
            if (tnewcatalog.getPRODUCT() != null) {
                for (TNEWCATALOG.PRODUCT prod : tnewcatalog.getPRODUCT()) {
                    RichtpreisPosition rp = new RichtpreisPosition();
                    rps.add(rp);
                    // id
                    rp.setId(prod.getSUPPLIERPID());
                    // description
                    if (prod.getPRODUCTDETAILS() != null) {
                        // Description entries in both languages are created only when product
                        // details exist, so a product without details gets no Beschreibung entries
                        // at all.
                        PRODUCTDETAILS prodDetails = prod.getPRODUCTDETAILS();
                        // rpb de
                        Position.Beschreibung rpbDe = new Position.Beschreibung();
                        rpbDe.setLang("de");
                        rp.getBeschreibung().add(rpbDe);
                        // rpb it
                        Position.Beschreibung rpbIt = new Position.Beschreibung();
                        rpbIt.setLang("it");
                        rp.getBeschreibung().add(rpbIt);
                        // ds
                        for (DESCRIPTIONSHORT descShort : prodDetails.getDESCRIPTIONSHORT()) {
                            // Languages are matched by the three-letter values deu and ita and
                            // stored as de and it. Other languages are skipped, and if a language
                            // appears twice, the last entry wins.
                            if ("deu".equals(descShort.getLang())) {
                                rpbDe.setKurztext(descShort.getValue());
                            } else if ("ita".equals(descShort.getLang())) {
                                rpbIt.setKurztext(descShort.getValue());
                            }
                        }
                        // dl, {br} becomes a line break
                        for (DESCRIPTIONLONG descLong : prodDetails.getDESCRIPTIONLONG()) {
                            if ("deu".equals(descLong.getLang())) {
                                String s = descLong.getValue();
                                if (s != null) {
                                    // Each literal {br} marker becomes a newline, so A{br}B gives
                                    // two lines; a null value leaves the long text unset.
                                    s = s.replace("{br}", "\n");
                                    rpbDe.setLangtext(s);
                                }
                            } else if ("ita".equals(descLong.getLang())) {
                                String s = descLong.getValue();
                                if (s != null) {
                                    s = s.replace("{br}", "\n");
                                    rpbIt.setLangtext(s);
                                }
                            }
                        }
                    }
                    // price
                    for(PRODUCTPRICEDETAILS prodPriceDetails : prod.getPRODUCTPRICEDETAILS()){
                        // Every price with an amount overwrites the previous one, so a product
                        // with several prices keeps the last one in document order. Each overwrite
                        // also replaces the unit object.
                        for (PRODUCTPRICE prodPrice : prodPriceDetails.getPRODUCTPRICE()) {
                            if (prodPrice.getPRICEAMOUNT() != null) {
                                rp.setEinheitspreis(BigDecimalUtil.round2(prodPrice.getPRICEAMOUNT()));
                                // default Masseinheit
                                Masseinheit me = new Masseinheit();
                                // The catalogue's own unit is not read. Every priced product gets
                                // the fixed units St and nr, and a product without any priced
                                // entry gets no unit at all.
                                rp.setMasseinheit(me);
                                LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "de").setValue("St");
                                LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "it").setValue("nr");
                            }
                        }
                    }
                }
            }
        }
        // Products lacking a price or details still appear in the list, carrying only their id and
        // whatever parts were found.
        return rps;
    }

    /**
     * Same mapping as importRichtpreise40 over the 5.0 classes, so a change to one method needs
     * the matching change in the other to keep both formats consistent.
     */
    public static List<RichtpreisPosition> importRichtpreise50(InputStream is) throws JAXBException {

        List<RichtpreisPosition> rps = new ArrayList<>();

        com.valvilix.bmecat._50.BMECAT bmecat = Bmecat50SerDes.unmarshal(is);
        // Prints the whole unmarshalled catalogue to standard output on every call.
        System.out.println(bmecat);
        if (bmecat.getTNEWCATALOG() != null) {
            com.valvilix.bmecat._50.TNEWCATALOG tnewcatalog = bmecat.getTNEWCATALOG();
            if (tnewcatalog.getPRODUCT() != null) {
                for (com.valvilix.bmecat._50.TNEWCATALOG.PRODUCT prod : tnewcatalog.getPRODUCT()) {
                    RichtpreisPosition rp = new RichtpreisPosition();
                    rps.add(rp);
                    // id
                    rp.setId(prod.getSUPPLIERPID());
                    // description
                    if (prod.getPRODUCTDETAILS() != null) {
                        com.valvilix.bmecat._50.PRODUCTDETAILS prodDetails = prod.getPRODUCTDETAILS();
                        // rpb de
                        Position.Beschreibung rpbDe = new Position.Beschreibung();
                        rpbDe.setLang("de");
                        rp.getBeschreibung().add(rpbDe);
                        // rpb it
                        Position.Beschreibung rpbIt = new Position.Beschreibung();
                        rpbIt.setLang("it");
                        rp.getBeschreibung().add(rpbIt);
                        // ds
                        for (com.valvilix.bmecat._50.DESCRIPTIONSHORT descShort : prodDetails.getDESCRIPTIONSHORT()) {
                            if ("deu".equals(descShort.getLang())) {
                                rpbDe.setKurztext(descShort.getValue());
                            } else if ("ita".equals(descShort.getLang())) {
                                rpbIt.setKurztext(descShort.getValue());
                            }
                        }
                        // dl, {br} becomes a line break
                        for (com.valvilix.bmecat._50.DESCRIPTIONLONG descLong : prodDetails.getDESCRIPTIONLONG()) {
                            if ("deu".equals(descLong.getLang())) {
                                String s = descLong.getValue();
                                if (s != null) {
                                    s = s.replace("{br}", "\n");
                                    rpbDe.setLangtext(s);
                                }
                            } else if ("ita".equals(descLong.getLang())) {
                                String s = descLong.getValue();
                                if (s != null) {
                                    s = s.replace("{br}", "\n");
                                    rpbIt.setLangtext(s);
                                }
                            }
                        }
                    }
                    // price
                    for(com.valvilix.bmecat._50.PRODUCTPRICEDETAILS prodPriceDetails : prod.getPRODUCTPRICEDETAILS()){
                        for (com.valvilix.bmecat._50.PRODUCTPRICE prodPrice : prodPriceDetails.getPRODUCTPRICE()) {
                            if (prodPrice.getPRICEAMOUNT() != null) {
                                rp.setEinheitspreis(BigDecimalUtil.round2(prodPrice.getPRICEAMOUNT()));
                                // default Masseinheit
                                Masseinheit me = new Masseinheit();
                                rp.setMasseinheit(me);
                                LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "de").setValue("St");
                                LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "it").setValue("nr");
                            }
                        }
                    }
                }
            }
        }
        return rps;
    }

    /**
     * Package-private entry point; its fixed relative paths mean it must run from the project
     * directory.
     */
    static void main(String[] args) throws Exception {
        Locale.setDefault(Locale.ENGLISH);

        String sLocation = "./src/test/resources/extern/Gira/2026-01_Gira_BMEcat_2005_IT_ETIM9_ETIM10_LF5_2026-01-22.xml";

        // Metadaten
        Infos metaInformation = new Infos();
        // Metadata is stored under the keys Herausgeber and Version. The version is a fixed date
        // converted by TimeUtil into an XMLGregorianCalendar.
        InfosUtil.setString(metaInformation, "Herausgeber", "Gira");
        LocalDate ld = LocalDate.of(2026,1,22);
        InfosUtil.setDate(metaInformation, "Version", TimeUtil.toXMLGregorianCalendar(ld));

        File fileLocation = new File(sLocation);
        String sName = fileLocation.getName();
        // The output name appends .rpvx to the full input file name, extension included, so
        // catalog.xml becomes catalog.xml.rpvx.
        String rpvLocation = "./src/test/resources/extern/Gira/" + sName + ".rpvx";
        try (InputStream isBMEcat = new FileInputStream(fileLocation)) {

            RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
            // The 5.0 import is used, so the input must unmarshal with the 5.0 binding or a
            // JAXBException propagates out of main.
            List<RichtpreisPosition> rpsPreise = importRichtpreise50( isBMEcat);

            // wrap everything in a coherent structure
            RichtpreisPosition rpRoot = new RichtpreisPosition();
            // All imported positions are wrapped under one fixed root node so the directory has a
            // single top-level entry.
            rpRoot.setId("GIRA");
            LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "de").setKurztext("Gira");
            LanguageStringUtil.retrieveOrInitBeschreibung(rpRoot.getBeschreibung(), "it").setKurztext("Gira");
            rpRoot.getRichtpreis().addAll(rpsPreise);
            List<RichtpreisPosition> rps = Collections.singletonList(rpRoot);

            rpv.getRichtpreis().addAll(rps);

            // The metadata is attached to the directory itself, not to the root position.
            rpv.setMetaInformation(metaInformation);

            File f = new File(rpvLocation);
            // Missing directories are created, and the result flags of mkdirs and createNewFile
            // are ignored; a real write failure surfaces from FileOutputStream.
            if (f.getParentFile() != null) {
                //noinspection ResultOfMethodCallIgnored
                f.getParentFile().mkdirs();
            }
            //noinspection ResultOfMethodCallIgnored
            f.createNewFile();
            // Marshals the directory, then reads the file back and prints it as a round-trip check
            // that the written document parses.
            try (FileOutputStream fos = new FileOutputStream(f)) {
                RPVSerDes.marshal(rpv, fos);
                try (InputStream is = new FileInputStream(f)) {
                    RichtpreisVerzeichnis rpvX = RPVSerDes.unmarshal(is);
                    System.out.println(rpvX);
                }
            }
        }
    }
}
