/*
 * Writes a Configuration with folder lists, report options, a logo and a multilingual cost
 * category through ConfigurationSerDes. It then reads the configuration back from the same bytes
 * and checks that each kind of value survives. A second test feeds a project document to the
 * configuration reader and expects it to be refused.
 */
package eu.beltelix.myava.serdes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Kategorie;
import eu.beltelix.myava.project._2017.LanguageString;

import jakarta.xml.bind.JAXBException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigurationSerDesTest {

    @Test
    void configurationRoundTrip() throws Exception {
        Configuration cnf = new Configuration();
        // Each folder setting is a list; one entry per list is enough to show that it is written
        // and read.
        cnf.getProjectsFolder().add("/data/projects");
        cnf.getContactsFolder().add("/data/contacts");
        cnf.getRpvsFolder().add("/data/rpvs");
        cnf.getBauteileFolder().add("/data/bt");
        Configuration.ReportOptions ro = new Configuration.ReportOptions();
        Infos.InfoString titel = new Infos.InfoString();
        titel.setId("reportTitelblatt");
        // The angle brackets and the ampersand must be escaped when written and restored when
        // read, so the value comes back unchanged.
        titel.setValue("Titel <&>");
        ro.getInfoString().add(titel);
        // Binary content is checked element by element below with assertArrayEquals.
        ro.setLogoFooter(new byte[] {1, 2, 3});
        cnf.setReportOptions(ro);
        cnf.setProjectOptions(new Configuration.ProjectOptions());
        Kategorie kk = new Kategorie();
        Kategorie.Wert w = new Kategorie.Wert();
        w.setKodex("K1");
        LanguageString de = new LanguageString();
        de.setLang("de");
        de.setValue("Baukosten");
        LanguageString it = new LanguageString();
        it.setLang("it");
        it.setValue("Costi di costruzione");
        // German comes first and Italian second; that order lets the check below read the Italian
        // text at index 1.
        w.getBeschreibung().addAll(List.of(de, it));
        kk.getWert().add(w);
        cnf.setKostenkategorie(kk);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ConfigurationSerDes.marshal(cnf, out);
        Configuration back = ConfigurationSerDes.unmarshal(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(List.of("/data/projects"), back.getProjectsFolder());
        assertEquals(List.of("/data/bt"), back.getBauteileFolder());
        assertEquals("Titel <&>", back.getReportOptions().getInfoString().getFirst().getValue());
        assertArrayEquals(new byte[] {1, 2, 3}, back.getReportOptions().getLogoFooter());
        Kategorie.Wert w2 = back.getKostenkategorie().getWert().getFirst();
        assertEquals("K1", w2.getKodex());
        assertEquals("it", w2.getBeschreibung().get(1).getLang());
        assertEquals("Costi di costruzione", w2.getBeschreibung().get(1).getValue());
    }

    @Test
    void otherRootIsRejected() {
        // The root is a well-formed project in its own namespace, not a configuration, so
        // unmarshal is expected to fail with JAXBException.
        String xml = "<project xmlns=\"http://www.dolomiten-software.eu/myava/project/2017\" formatVersion=\"2025.01\"/>";
        assertThrows(JAXBException.class,
                () -> ConfigurationSerDes.unmarshal(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }
}
