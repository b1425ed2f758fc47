/*
 * Saves a project with a group, multilingual texts, a unit, a price, an accounting document and a
 * price revision to a temporary .avax file with ProjectSerDes. It then opens the file again and
 * compares each value. The ids ProjectUtil creates for the group and its value must survive,
 * because the position refers to them through PositionGruppe. A second test expects a document
 * that declares a newer format version to be refused with IOException.
 */
package eu.beltelix.myava.serdes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisrevision;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.PreisrevisionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectSerDesTest {

    @Test
    void saveAndOpenProject(@TempDir Path dir) throws Exception {
        Project proj = new Project();
        // createGruppe supplies the id that the PositionGruppe below refers to; the reloaded group
        // is compared against it.
        Gruppe g = ProjectUtil.createGruppe();
        g.setName("Gewerk");
        LanguageStringUtil.retrieveOrInitLanguageString(g.getDescription(), "it").setValue("Categoria");
        Gruppe.Wert w = ProjectUtil.createGruppeWert();
        w.setName("Maurer");
        g.getWert().add(w);
        ProjectUtil.getInformation(proj).getGruppe().add(g);

        LeistungPosition lp = new LeistungPosition();
        lp.setId("01");
        lp.setInfos(new Infos());
        // The markup characters in the short text check escaping when the file is written.
        LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de").setKurztext("Mauerwerk <25 cm> & Putz");
        LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "it").setKurztext("Muratura");
        Masseinheit me = new Masseinheit();
        LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "de").setValue("m²");
        LanguageStringUtil.retrieveOrInitMasseinheitBeschreibung(me.getBeschreibung(), "it").setValue("mq");
        lp.setMasseinheit(me);
        lp.setEinheitspreis(new BigDecimal("12.50"));
        PositionGruppe pg = new PositionGruppe();
        // The position refers to the group and its value by id only; after reloading, the value id
        // is expected to be unchanged.
        pg.setRef(g.getId());
        pg.setWertRef(w.getId());
        lp.getGruppe().add(pg);
        proj.getLeistung().add(lp);

        Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
        Dokument dok = new Dokument();
        dok.setType("F_1");
        // The date is kept in the document's Infos under the key DATUM and is read back below with
        // the same key.
        InfosUtil.setDate(dok, "DATUM", TimeUtil.toXMLGregorianCalendar(LocalDate.of(2024, 5, 2)));
        abrechnung.getDokument().add(dok);
        // The revision's name is produced by createPreisrevision; the check below only requires it
        // to be the same after reloading.
        abrechnung.getPreisrevision().add(PreisrevisionUtil.createPreisrevision(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 6, 30)));

        File f = dir.resolve("test.avax").toFile();
        // The project never sets a format version, so the version asserted after reading is the
        // one written on saving.
        ProjectSerDes.saveProject(proj, f);
        Project back;
        try (InputStream is = new FileInputStream(f)) {
            back = ProjectSerDes.unmarshalProject(is);
        }

        assertEquals("2025.01", back.getFormatVersion());
        Gruppe g2 = back.getInformation().getGruppe().getFirst();
        assertEquals(g.getId(), g2.getId());
        assertEquals("Categoria", LanguageStringUtil.retrieveLanguageString(g2.getDescription(), "it").getValue());
        assertEquals("Maurer", g2.getWert().getFirst().getName());
        LeistungPosition lp2 = back.getLeistung().getFirst();
        Position.Beschreibung de = LanguageStringUtil.retrieveBeschreibung(lp2.getBeschreibung(), "de");
        assertEquals("Mauerwerk <25 cm> & Putz", de.getKurztext());
        assertEquals("Muratura", LanguageStringUtil.retrieveBeschreibung(lp2.getBeschreibung(), "it").getKurztext());
        assertEquals("mq", LanguageStringUtil.retrieveMasseinheitBeschreibung(lp2.getMasseinheit().getBeschreibung(), "it").getValue());
        // assertEquals on BigDecimal also compares the scale, so the price must come back as
        // 12.50, not 12.5.
        assertEquals(new BigDecimal("12.50"), lp2.getEinheitspreis());
        assertEquals(w.getId(), lp2.getGruppe().getFirst().getWertRef());
        Project.Abrechnung a2 = back.getAbrechnung();
        assertEquals("F_1", a2.getDokument().getFirst().getType());
        assertEquals(LocalDate.of(2024, 5, 2), TimeUtil.toLocalDate(InfosUtil.getDate(a2.getDokument().getFirst(), "DATUM")));
        Preisrevision pr = a2.getPreisrevision().getFirst();
        assertEquals(abrechnung.getPreisrevision().getFirst().getName(), pr.getName());
        assertEquals(LocalDate.of(2024, 6, 30), TimeUtil.toLocalDate(pr.getBis()));
    }

    @Test
    void newerFormatIsRefused() {
        // The format version is given as a namespace-prefixed attribute with a value far above the
        // one that saving writes.
        String xml = "<project xmlns=\"http://www.dolomiten-software.eu/myava/project/2017\""
                + " xmlns:p=\"http://www.dolomiten-software.eu/myava/project/2017\" p:formatVersion=\"2099.01\"/>";
        // A newer file is expected to fail with IOException, not with a JAXBException.
        assertThrows(IOException.class,
                () -> ProjectSerDes.unmarshalProject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }
}
