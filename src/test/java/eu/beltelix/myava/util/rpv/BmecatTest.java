/*
 * Parses one BMEcat catalogue through both of Bmecat's import methods, once with the 4.0 and once
 * with the 5.0 namespace, and checks both results with check(). The catalogue has one priced
 * product with German and Italian texts and one product with nothing but its id.
 */
package eu.beltelix.myava.util.rpv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MasseinheitUtil;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class BmecatTest {

    /** One priced product with German and Italian texts and one product without a price. */
    private static ByteArrayInputStream catalogue(String ns) {
        // formatted puts the namespace into the root element, so one text serves both versions.
        return new ByteArrayInputStream(("""
                <BMECAT xmlns="%s" version="x">
                  <HEADER>
                    <CATALOG><LANGUAGE>deu</LANGUAGE><CATALOG_ID>C1</CATALOG_ID><CATALOG_VERSION>1.0</CATALOG_VERSION><CURRENCY>EUR</CURRENCY></CATALOG>
                    <SUPPLIER><SUPPLIER_ID type="gln">4000001000005</SUPPLIER_ID><SUPPLIER_NAME>S</SUPPLIER_NAME></SUPPLIER>
                  </HEADER>
                  <T_NEW_CATALOG>
                    <PRODUCT>
                      <SUPPLIER_PID>A-1</SUPPLIER_PID>
                      <PRODUCT_DETAILS>
                        <DESCRIPTION_SHORT lang="deu">Schalter</DESCRIPTION_SHORT>
                        <DESCRIPTION_SHORT lang="ita">Interruttore</DESCRIPTION_SHORT>
                        <DESCRIPTION_LONG lang="deu">Zeile 1{br}Zeile 2</DESCRIPTION_LONG>
                        <PRODUCT_STATUS type="new">neu</PRODUCT_STATUS>
                      </PRODUCT_DETAILS>
                      <PRODUCT_PRICE_DETAILS>
                        <PRODUCT_PRICE price_type="net_list"><PRICE_AMOUNT>12.345</PRICE_AMOUNT><PRICE_CURRENCY>EUR</PRICE_CURRENCY></PRODUCT_PRICE>
                      </PRODUCT_PRICE_DETAILS>
                    </PRODUCT>
                    <PRODUCT><SUPPLIER_PID>A-2</SUPPLIER_PID></PRODUCT>
                  </T_NEW_CATALOG>
                </BMECAT>
                """).formatted(ns).getBytes(StandardCharsets.UTF_8));
    }

    private static void check(List<RichtpreisPosition> rps) {
        // The product without price or texts is imported too.
        assertEquals(2, rps.size());
        RichtpreisPosition rp = rps.getFirst();
        assertEquals("A-1", rp.getId());
        // The catalogue's language codes "deu" and "ita" are looked up as "de" and "it".
        assertEquals("Schalter", LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de").getKurztext());
        assertEquals("Interruttore", LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "it").getKurztext());
        // The "{br}" marker in the long text becomes a line break.
        assertEquals("Zeile 1\nZeile 2", LanguageStringUtil.retrieveBeschreibung(rp.getBeschreibung(), "de").getLangtext());
        // The amount 12.345 is expected rounded to 12.35; equals also requires the scale to be two
        // places.
        assertEquals(new BigDecimal("12.35"), rp.getEinheitspreis());
        // The catalogue gives no unit, and "St" is expected for the German unit.
        assertEquals("St", MasseinheitUtil.getMassheinheit(rp.getMasseinheit(), "de"));
        // The second product has no price element, so its unit price stays null.
        assertNull(rps.get(1).getEinheitspreis());
    }

    @Test
    void importRichtpreise40() throws Exception {
        check(Bmecat.importRichtpreise40(catalogue("https://www.etim-international.com/bmecat/40")));
    }

    @Test
    void importRichtpreise50() throws Exception {
        check(Bmecat.importRichtpreise50(catalogue("https://www.etim-international.com/bmecat/50")));
    }
}
