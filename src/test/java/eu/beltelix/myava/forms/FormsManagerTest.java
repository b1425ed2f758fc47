package eu.beltelix.myava.forms;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.beltelix.myava.project._2017.Dokument;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.DokumentUtil;
import eu.beltelix.myava.util.DokumentUtil.DokumentTyp;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.time.LocalDate;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormsManagerTest {

	@Test
	void completionCertificateOfABillingIsFilledFromTheProject(@TempDir Path dir) throws Exception {
		Project proj = new Project();
		proj.setInformation(new Information());
		LanguageString name = new LanguageString();
		name.setLang("de");
		name.setValue("Schule Brixen");
		proj.getInformation().getName().add(name);
		proj.getInformation().setCup("B31H22000010003");
		proj.setAbrechnung(new Project.Abrechnung());
		InfosUtil.setString(proj.getAbrechnung(), "HauptvertragNr", "17/2024");
		Dokument dokument = DokumentUtil.createDokument(DokumentTyp.C1_2024_04.name());
		LocalDate datum = LocalDate.of(2024, 9, 30);
		InfosUtil.setDate(dokument, DokumentUtil.DokumentValueID.DATUM.name(), TimeUtil.toXMLGregorianCalendar(datum));
		proj.getAbrechnung().getDokument().add(dokument);
		File file = dir.resolve("C1.docx").toFile();

		FormsManager.createDokument0(new ProjectCache(proj), dokument, DokumentTyp.C1_2024_04, "de", false, null, datum, file);

		try (XWPFDocument doc = new XWPFDocument(new FileInputStream(file));
				XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
			String text = extractor.getText();
			assertTrue(text.contains("Schule Brixen"), text);
			assertTrue(text.contains("B31H22000010003"), text);
			assertTrue(text.contains("17/2024"), text);
			assertTrue(text.contains(datum.format(TimeUtil.formatter)), text);
			assertFalse(text.contains("myAVA_"), text);
		}
	}
}
