/*
 * Exports one Teilabschnitt of a project to .avax bytes and imports them into another project that
 * already has a Teilabschnitt of the same name. It then checks which positions, quantities and
 * Teilabschnitt values arrive. The helpers build values, positions and quantities. updateProject
 * filters the export copy, updateTeilabschnitt maps the imported values onto the target's, and
 * importProject then adds the positions.
 */
package eu.beltelix.myava.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AvaxUtilTest {

	static Gruppe.Wert teilabschnitt(Project proj, String name) {
		Gruppe.Wert w = ProjectUtil.createGruppeWert();
		w.setName(name);
		// The value gets its id from createGruppeWert and joins the project's Teilabschnitt; masse
		// refers to it by that id.
		ProjectUtil.getInformation(proj).getTeilabschnitt().getWert().add(w);
		return w;
	}

	static LeistungPosition position(String id, String kurztext, Masse... massen) {
		LeistungPosition lp = new LeistungPosition();
		lp.setId(id);
		LanguageStringUtil.retrieveOrInitBeschreibung(lp.getBeschreibung(), "de").setKurztext(kurztext);
		lp.getMasse().addAll(List.of(massen));
		return lp;
	}

	static Masse masse(String f, Gruppe.Wert teilabschnitt) {
		Masse m = new Masse();
		m.setF(f);
		m.setTeilabschnitt(teilabschnitt.getId());
		return m;
	}

	/**
	 * As ExportUtil.exportAvax with one Teilabschnitt chosen for export, then the import of that file into an existing
	 * project (LeistungLayout3Controller.doImportAvax) with the Teilabschnitt set equal to the project's own one.
	 */
	@Test
	void teilabschnittExportedAndImportedIntoAnExistingProject() throws Exception {
		Project source = new Project();
		Gruppe.Wert hausA = teilabschnitt(source, "Haus A");
		Gruppe.Wert hausB = teilabschnitt(source, "Haus B");
		LeistungPosition erd = position("01", "Erdarbeiten");
		erd.getLeistung().add(position("01", "Aushub", masse("10", hausA), masse("20", hausB)));
		erd.getLeistung().add(position("02", "Verfüllung", masse("5", hausB)));
		source.getLeistung().add(erd);

		// The export changes only this copy, and the assertions later read only the target.
		Project export = ProjectSerDes.deepCopyJAXB(source);
		// With hausA chosen, the quantities of Haus B are dropped from the copy.
		AvaxUtil.updateProject(export, AvaxUtil.MODIFICATION_TYPE.EXPORT,
				new AvaxUtil.GruppeWertContainer(ProjectUtil.getInformation(export).getTeilabschnitt(), hausA, true));
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		ProjectSerDes.marshalProject(export, file);

		Project target = new Project();
		Gruppe.Wert own = teilabschnitt(target, "Haus A");
		target.getLeistung().add(position("02", "Mauerwerk", masse("7", own)));
		Project imported = ProjectSerDes.unmarshalProject(new ByteArrayInputStream(file.toByteArray()));
		// The file still lists both source values: index 0 is Haus A and index 1 is Haus B.
		List<Gruppe.Wert> importedWerte = ProjectUtil.getInformation(imported).getTeilabschnitt().getWert();
		// Haus A is mapped onto the target's own value and Haus B is created anew, which yields
		// the two names asserted at the end.
		AvaxUtil.updateTeilabschnitt(ProjectUtil.getInformation(target).getTeilabschnitt().getWert(), imported,
				Map.of(importedWerte.get(0), new AvaxUtil.GruppeWertWahl(own), importedWerte.get(1), AvaxUtil.GruppeWertWahl.NEW));
		AvaxUtil.importProject(target, imported);

		// The imported heading is appended after the position the target already had.
		assertEquals(List.of("02", "01"), target.getLeistung().stream().map(LeistungPosition::getId).toList());
		// "Verfüllung" had no Massen in Haus A and was left out of the export
		assertEquals(1, target.getLeistung().get(1).getLeistung().size());
		LeistungPosition aushub = target.getLeistung().get(1).getLeistung().getFirst();
		assertEquals(List.of("10"), aushub.getMasse().stream().map(Masse::getF).toList());
		// The kept quantity now refers to the target's own Haus A instead of the id from the
		// source.
		assertEquals(own.getId(), aushub.getMasse().getFirst().getTeilabschnitt());
		assertEquals(List.of("Haus A", "Haus B"),
				ProjectUtil.getInformation(target).getTeilabschnitt().getWert().stream().map(Gruppe.Wert::getName).toList());
	}
}
