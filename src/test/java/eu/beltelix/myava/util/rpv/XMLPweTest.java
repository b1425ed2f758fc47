package eu.beltelix.myava.util.rpv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class XMLPweTest {

    /** As LeistungLayout3Controller.handleImportXMLPwe with the order "DE§IT". */
    @Test
    void importLeistungen() throws Exception {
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
        assertEquals(Boolean.TRUE, lp.isNeupreis());
        assertEquals("Mauer", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "de").getKurztext());
        assertEquals("Muratura", LanguageStringUtil.retrieveBeschreibung(lp.getBeschreibung(), "it").getLangtext());
        assertEquals("m2", MasseinheitUtil.getMassheinheit(lp.getMasseinheit(), "de"));
        assertEquals(new BigDecimal("12.5"), lp.getEinheitspreis());
        Masse m = lp.getMasse().getFirst();
        assertEquals("2", m.getA());
        assertEquals("3.5", m.getB());
        assertEquals("EG", LanguageStringUtil.retrieveOrInitLanguageString(m.getBeschreibung(), "de").getValue());
    }
}
