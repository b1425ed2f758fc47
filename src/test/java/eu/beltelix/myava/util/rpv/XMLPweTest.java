/*
 * Reads and writes PWE XML through XMLPwe: one test imports a text block holding a price list item
 * and a measured item, the other builds a Project, exports it and imports the bytes again. The
 * language order constant tells the importer how to split texts joined with §; the export test
 * reads back with LANGUAGE_IT_DE because that is the order the export writes.
 */
package eu.beltelix.myava.util.rpv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class XMLPweTest {

    /** As LeistungLayout3Controller.handleImportXMLPwe with the order "DE§IT". */
    @Test
    void importLeistungen() throws Exception {
        // The VCItem finds its price list item through IDEP 5, which matches the EPItem ID, and
        // its RGItem measure row becomes the Masse.
        List<LeistungPosition> lps = XMLPwe.importLeistungen(new ByteArrayInputStream("""
                <PweDocumento>
                  <PweMisurazioni>
                    <PweElencoPrezzi>
                      <EPItem ID="5">
                        <Tariffa>A.1*</Tariffa>
                        <DesRidotta>Mauer§Muro</DesRidotta>
                        <DesEstesa>Mauerwerk§Muratura</DesEstesa>
                        <UnMisura>m2</UnMisura>
                        <Prezzo1>12.5</Prezzo1>
                      </EPItem>
                    </PweElencoPrezzi>
                    <PweVociComputo>
                      <VCItem ID="1">
                        <IDEP>5</IDEP>
                        <Quantita>7</Quantita>
                        <PweVCMisure>
                          <RGItem ID="1"><Descrizione>EG§PT</Descrizione><PartiUguali>2</PartiUguali><Lunghezza>3.5</Lunghezza><Quantita>7</Quantita></RGItem>
                        </PweVCMisure>
                      </VCItem>
                    </PweVociComputo>
                  </PweMisurazioni>
                </PweDocumento>
                """.getBytes(StandardCharsets.UTF_8)), XMLPwe.LANGUAGE_DE_IT);

        // the missing parent "A" is added, sorted before "A.1"
        assertEquals(List.of("A", "A.1"), lps.stream().map(LeistungPosition::getId).toList());
        LeistungPosition lp = lps.get(1);
        // The trailing * of the Tariffa A.1* marks a new price and is dropped from the id.
        assertEquals(Boolean.TRUE, lp.isNeupreis());
        // With order DE§IT the part before § goes to German and the part after it to Italian;
        // DesRidotta fills the short text, DesEstesa the long text.
        assertEquals("Mauer", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de").getKurztext());
        assertEquals("Muratura", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "it").getLangtext());
        assertEquals("m2", MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), "de"));
        // equals checks scale, so the price text 12.5 keeps scale 1.
        assertEquals(new BigDecimal("12.5"), lp.getEinheitspreis());
        Masse m = lp.getMasse().getFirst();
        // PartiUguali 2 lands in A and Lunghezza 3.5 in B, both kept as text.
        assertEquals("2", m.getA());
        assertEquals("3.5", m.getB());
        assertEquals("EG", LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de").getValue());
    }

    /** As MainLayoutController.handleExportXMLPwe: the file reads back in the order "IT§DE" it is written in. */
    @Test
    void exportLeistungenReadsBack() throws Exception {
        LeistungPosition lp = new LeistungPosition();
        lp.setId("01");
        lp.setNeupreis(true);
        LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de").setKurztext("Mauer");
        LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "it").setKurztext("Muro");
        lp.setEinheitspreis(new BigDecimal("12.5"));
        Masse m = new Masse();
        m.setA("2");
        m.setB("3.5");
        LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de").setValue("EG");
        lp.getMasse().add(m);
        LeistungPosition parent = new LeistungPosition();
        parent.setId("A");
        parent.getLeistung().add(lp);
        Project proj = new Project();
        proj.getLeistung().add(parent);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        XMLPwe.exportLeistungen(proj, os);
        List<LeistungPosition> lps = XMLPwe.importLeistungen(new ByteArrayInputStream(os.toByteArray()), XMLPwe.LANGUAGE_IT_DE);

        // The child id 01 comes back joined to its parent id as A.01.
        assertEquals(List.of("A", "A.01"), lps.stream().map(LeistungPosition::getId).toList());
        LeistungPosition back = lps.get(1);
        assertEquals(Boolean.TRUE, back.isNeupreis());
        assertEquals("Mauer", LanguageStringUtil.retrieveBeschreibung(back.getBeschreibung(), "de").getKurztext());
        assertEquals("Muro", LanguageStringUtil.retrieveBeschreibung(back.getBeschreibung(), "it").getKurztext());
        assertEquals(0, new BigDecimal("12.5").compareTo(back.getEinheitspreis()));
        // A reads back as 7, which is 2 times 3.5, and is compared by value because its text form
        // may carry another scale.
        assertEquals(0, new BigDecimal("7").compareTo(new BigDecimal(back.getMasse().getFirst().getA())));
        assertEquals("EG", LanguageStringUtil.retrieveOrInitLanguageString(back.getMasse().getFirst().getBeschreibung(), "de").getValue());
    }
}
