/*
 * Reads and writes GAEB DA XML 3.2 award documents of type 81 through Gaeb32x81. importLeistungen
 * parses a fixed document with one category and one item. exportLeistungen builds the same tree in
 * memory, exports it and imports the bytes again. Both tests check the same kurztext, langtext,
 * quantity, unit and price, so import and export are tested against one shape.
 */
package eu.beltelix.myava.util.gaeb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Gaeb32x81Test {

    /**
     * A category with one item; the item's two paragraphs are expected as one langtext joined by a
     * line break, and its OutlineText becomes the kurztext.
     */
    private static final String X81 = """
            <?xml version="1.0" encoding="UTF-8"?>
            <GAEB xmlns="http://www.oblevel.de/GAEB_DA_XML/DA81/3.2">
              <GAEBInfo><Version>3.2</Version><VersDate>2013-10</VersDate><Date>2024-01-15</Date></GAEBInfo>
              <Award>
                <DP>81</DP>
                <BoQ ID="LV">
                  <BoQInfo><Name>LV</Name><LblBoQ>Test</LblBoQ><OutlCompl>AllTxt</OutlCompl></BoQInfo>
                  <BoQBody>
                    <BoQCtgy ID="C1" RNoPart="1">
                      <LblTx><p><span>Erdarbeiten</span></p></LblTx>
                      <BoQBody>
                        <Itemlist>
                          <Item ID="I1" RNoPart="10">
                            <Qty>12.5</Qty>
                            <QU>m3</QU>
                            <UP>8.40</UP>
                            <Description>
                              <CompleteText>
                                <DetailTxt>
                                  <Text><p><span>Boden lösen</span></p><p><span>und laden</span></p></Text>
                                </DetailTxt>
                                <OutlineText><OutlTxt><TextOutlTxt><span>Aushub</span></TextOutlTxt></OutlTxt></OutlineText>
                              </CompleteText>
                            </Description>
                          </Item>
                        </Itemlist>
                      </BoQBody>
                    </BoQCtgy>
                  </BoQBody>
                </BoQ>
              </Award>
            </GAEB>
            """;

    /**
     * Only the first Beschreibung is checked, and it must be in German.
     */
    private static void assertPosition(LeistungPosition lp, String kurztext, String langtext) {
        Position.Beschreibung b = lp.getBeschreibung().getFirst();
        assertEquals("de", b.getLang());
        assertEquals(kurztext, b.getKurztext());
        assertEquals(langtext, b.getLangtext());
    }

    /** The import handler reads the chosen file; categories and items become nested services. */
    @Test
    void importLeistungen(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("lv.x81");
        // writeString writes UTF-8, matching the XML declaration, so "ö" is read back unchanged.
        Files.writeString(file, X81);
        List<LeistungPosition> lps;
        try (InputStream is = new FileInputStream(file.toFile())) {
            lps = Gaeb32x81.importLeistungen(is);
        }
        assertEquals(1, lps.size());
        LeistungPosition ctgy = lps.getFirst();
        // The ids are the RNoPart values "1" and "10", not the element IDs C1 and I1.
        assertEquals("1", ctgy.getId());
        assertEquals("Erdarbeiten", ctgy.getBeschreibung().getFirst().getKurztext());
        LeistungPosition item = ctgy.getLeistung().getFirst();
        assertEquals("10", item.getId());
        assertPosition(item, "Aushub", "Boden lösen\nund laden");
        // The Qty becomes a single Masse with F "12.5".
        assertEquals("12.5", item.getMasse().getFirst().getF());
        assertEquals("m3", item.getMasseinheit().getBeschreibung().getFirst().getValue());
        // equals rather than compareTo, so the scale of "8.40" must survive the import as well as
        // its value.
        assertEquals(new BigDecimal("8.40"), item.getEinheitspreis());
    }

    /** An exported project reads back with the same tree, texts, quantity, unit and price. */
    @Test
    void exportLeistungen() throws Exception {
        // The same tree as in the X81 text above, category "1" holding item "10", built directly
        // from model objects.
        LeistungPosition item = new LeistungPosition();
        item.setId("10");
        Position.Beschreibung b = new Position.Beschreibung();
        b.setLang("de");
        b.setKurztext("Aushub");
        b.setLangtext("Boden lösen\nund laden");
        item.getBeschreibung().add(b);
        Masse m = new Masse();
        m.setF("12.5");
        item.getMasse().add(m);
        Masseinheit me = new Masseinheit();
        Masseinheit.Beschreibung med = new Masseinheit.Beschreibung();
        med.setLang("de");
        med.setValue("m3");
        me.getBeschreibung().add(med);
        item.setMasseinheit(me);
        item.setEinheitspreis(new BigDecimal("8.40"));
        LeistungPosition ctgy = new LeistungPosition();
        ctgy.setId("1");
        Position.Beschreibung cb = new Position.Beschreibung();
        cb.setLang("de");
        cb.setKurztext("Erdarbeiten");
        ctgy.getBeschreibung().add(cb);
        ctgy.getLeistung().add(item);
        Project proj = new Project();
        proj.getLeistung().add(ctgy);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Gaeb32x81.exportLeistungen(proj, os);
        List<LeistungPosition> back = Gaeb32x81.importLeistungen(new ByteArrayInputStream(os.toByteArray()));

        assertEquals(1, back.size());
        assertEquals("1", back.getFirst().getId());
        assertEquals("Erdarbeiten", back.getFirst().getBeschreibung().getFirst().getKurztext());
        LeistungPosition read = back.getFirst().getLeistung().getFirst();
        assertEquals("10", read.getId());
        assertPosition(read, "Aushub", "Boden lösen\nund laden");
        // The quantity is compared as a number, because the export may write it with another scale
        // than "12.5".
        assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(read.getMasse().getFirst().getF())));
        assertEquals("m3", read.getMasseinheit().getBeschreibung().getFirst().getValue());
        assertEquals(0, new BigDecimal("8.40").compareTo(read.getEinheitspreis()));
    }
}
