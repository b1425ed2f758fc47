/*
 * Imports SIX XML through XMLSIX in this order: loadDocumento parses the text, getPrezzario takes
 * its price list, and importLeistungen builds LeistungPosition trees from that list and the first
 * progetto. The first test checks texts, unit, price and measures of one measured product; the
 * second checks that a product is placed below the parent whose whole id segment matches.
 */
package eu.beltelix.myava.util.rpv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import xsd.six.Documento;

class XMLSIXTest {

    /** As LeistungLayout3Controller.handleImportXMLSIX: load, take the price list and the project, import. */
    @Test
    void importLeistungen() throws Exception {
        Documento doc = XMLSIX.loadDocumento(new ByteArrayInputStream("""
                <documento xmlns="six.xsd">
                  <prezzario prezzarioId="1" przId="P" categoriaPrezzario="EPU">
                    <unitaDiMisura unitaDiMisuraId="1" decimali="2"><udmDescrizione lingua="it" breve="m2"/></unitaDiMisura>
                    <prodotto prdId="01"><prdDescrizione lingua="it" breve="Murature"/></prodotto>
                    <prodotto prdId="01.02" prodottoId="7" unitaDiMisuraId="1">
                      <prdDescrizione lingua="it" breve="*Muro" estesa="Muro in mattoni"/>
                      <prdQuotazione listaQuotazioneId="L1" valore="12.50"/>
                    </prodotto>
                  </prezzario>
                  <progetto>
                    <preventivo>
                      <prvRilevazione prodottoId="7">
                        <prvMisura>
                          <prvCella posizione="0" testo="2"/><prvCella posizione="1" testo="3.5"/>
                          <prvCommento lingua="it" estesa="Piano terra"/>
                        </prvMisura>
                      </prvRilevazione>
                    </preventivo>
                  </progetto>
                </documento>
                """.getBytes(StandardCharsets.UTF_8)));

        List<LeistungPosition> lps = XMLSIX.importLeistungen(XMLSIX.getPrezzario(doc), doc.getProgetto().getFirst(), null);

        // The product 01.02 does not appear at the top level; only its parent 01 does.
        assertEquals(1, lps.size());
        assertEquals("01", lps.getFirst().getId());
        LeistungPosition lp = lps.getFirst().getLeistung().getFirst();
        // The child keeps only the segment after its parent's id: 02 of 01.02.
        assertEquals("02", lp.getId());
        // The leading * of the breve text marks a new price and is cut from the short text.
        assertTrue(lp.isNeupreis());
        assertEquals("Muro", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "it").getKurztext());
        // The Italian estesa text can also be read as the German long text.
        assertEquals("Muro in mattoni", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de").getLangtext());
        // equals checks scale, so valore 12.50 keeps both decimals.
        assertEquals(new BigDecimal("12.50"), lp.getEinheitspreis());
        // The unit comes from unitaDiMisura 1, which the product names through unitaDiMisuraId.
        assertEquals("m2", MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), "it"));
        // The prvRilevazione reaches the product through prodottoId 7, and its one prvMisura
        // becomes one Masse.
        assertEquals(1, lp.getMasse().size());
        Masse m = lp.getMasse().getFirst();
        // Cell posizione 0 fills A and posizione 1 fills B; the Italian prvCommento becomes the
        // measure's description.
        assertEquals("2", m.getA());
        assertEquals("3.5", m.getB());
        assertEquals("Piano terra", LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "it").getValue());
    }

    /** Ids 1 and 10 side by side: the positions of 10 are imported below 10 only. */
    @Test
    void importLeistungenKeepsPositionsBelowTheirOwnParent() throws Exception {
        Documento doc = XMLSIX.loadDocumento(new ByteArrayInputStream("""
                <documento xmlns="six.xsd">
                  <prezzario prezzarioId="1" przId="P" categoriaPrezzario="EPU">
                    <prodotto prdId="1"><prdDescrizione lingua="it" breve="Scavi"/></prodotto>
                    <prodotto prdId="10"><prdDescrizione lingua="it" breve="Murature"/></prodotto>
                    <prodotto prdId="10.1" prodottoId="7"><prdDescrizione lingua="it" breve="Muro"/></prodotto>
                  </prezzario>
                  <progetto><preventivo><prvRilevazione prodottoId="7"><prvMisura>
                    <prvCella posizione="0" testo="2"/>
                  </prvMisura></prvRilevazione></preventivo></progetto>
                </documento>
                """.getBytes(StandardCharsets.UTF_8)));

        List<LeistungPosition> lps = XMLSIX.importLeistungen(XMLSIX.getPrezzario(doc), doc.getProgetto().getFirst(), null);

        // Both 1 and 10 stay at the top level; 10.1 also starts with the text 1, yet it lands
        // under 10 only.
        assertEquals(List.of("1", "10"), lps.stream().map(LeistungPosition::getId).toList());
        assertEquals(List.of(), lps.getFirst().getLeistung());
        assertEquals(1, lps.getLast().getLeistung().size());
    }
}
