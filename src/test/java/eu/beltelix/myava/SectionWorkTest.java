/*
 * Works through the navigation screens of the five sections in one shared main window, entering
 * data through property sheets, buttons found by their bundle text and table edit commits, then
 * checks the resulting project model and its sums. Each test starts from a new empty project
 * loaded in newProject; tests that need a tender build one with lv() and load it themselves.
 * Screens are opened by calling the private nav handlers of MainLayoutController by reflection,
 * and nav asserts that no dialog or error came up, so every step is checked on the way. The
 * helpers at the end find shown nodes, columns, property sheet items and private members, and run
 * each step on the FX thread followed by an empty round.
 */
package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import eu.beltelix.myava.abrechnung.MassbuchLayoutController;
import eu.beltelix.myava.abrechnung.WeitervergabeLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.ausschreibung.LohnkostenanteilLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.javafx.FxTestSupport;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.LohnkostenanteilUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.variante.LeistungNeupreisLayout3Controller;
import eu.beltelix.myava.variante.VarianteMasseLayoutController;
import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TabPane;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.controlsfx.control.PropertySheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Behind the licence check, the work of each of the five sections on a small project, the way a
 * user works through the screens: the navigation entry opens the screen, its handlers and edit
 * commits change the project, and the model holds the result.
 */
class SectionWorkTest {

	/**
	 * Shared by all tests; only the loaded project changes between them.
	 */
	static MainScene scene;
	static MainLayoutController main;

	@BeforeAll
	static void open() throws Exception {
		scene = MainWindowFixture.open();
		main = scene.getController();
	}

	/** Each test starts on a new, empty project in the one main window. */
	@BeforeEach
	void newProject() throws Exception {
		// A new Project each time, so no test sees data of the one before.
		MainWindowFixture.onFx(() -> main.loadProject(new Project(), null));
		MainWindowFixture.clearDialogs();
	}

	/** Leaving the last screen (for the next project) goes without an error. */
	@AfterEach
	void leave() throws Exception {
		// Loading another project makes the last screen leave; errors raised by leaving it show up
		// in noErrors.
		onFx(() -> main.loadProject(new Project(), null));
		noErrors();
	}

	@AfterAll
	static void close() throws Exception {
		MainWindowFixture.close(scene);
	}

	@Test
	void allgemein() throws Exception {
		Project proj = scene.getProject();
		nav("handleNavAllgemeinProjektdaten");
		onFx(() -> {
			PropertySheet ps = lookup(".property-sheet", PropertySheet.class);
			// Items are found by their resource key; the project name item also needs its
			// language.
			item(ps, "projektnummer", null).setValue("P-17");
			item(ps, "projektname", "de").setValue("Schulhaus");
		});
		nav("handleNavAllgemeinPersonen");
		onFx(() -> item(lookup(".property-sheet", PropertySheet.class), "nachname", null).setValue("Huber"));
		nav("handleNavAllgemeinProjekteinstellungen");
		onFx(() -> {
			// The settings screen has a first sheet, then a second tab with a left sheet that
			// holds projText1.
			item(lookup("#propertySheet", PropertySheet.class), "preisanalyseSicherheit", null).setValue(new BigDecimal("2.5"));
			lookup(".tab-pane", TabPane.class).getSelectionModel().select(1);
			item(lookup("#propertySheetLeft", PropertySheet.class), "projText1", null).setValue("Los 1");
		});
		nav("handleNavAllgemeinMasseReferenz");
		onFx(() -> {
			// Adds a reference row; A = 4 and B = 5 give the 20 asserted below.
			fire("eu/beltelix/myava/MasseReferenzLayout", "button.hinzufuegen");
			TableView<?> masse = lookup("#tblMasse", TableView.class);
			commit(masse, 0, column(masse, "colA"), "4");
			commit(masse, 0, column(masse, "colB"), "5");
		});
		nav("handleNavAllgemeinGruppierung");
		onFx(() -> {
			// A new grouping first, then a value in it, whose name is set in the groups table.
			fire("eu/beltelix/myava/allgemein/GruppierungLayout", "button.gruppeHinzufuegen");
			fire("eu/beltelix/myava/allgemein/GruppeLayout", "button.hinzufuegen");
			TableView<?> werte = lookup("#tblGroups", TableView.class);
			commit(werte, 0, column(werte, "colName"), "Nord");
		});
		noErrors();

		Information info = proj.getInformation();
		assertEquals("P-17", info.getId());
		assertEquals("Schulhaus", info.getName().getFirst().getValue());
		assertEquals("Huber", info.getProjectContact().getFirst().getContact().getLastName());
		// compareTo ignores scale, so 2.5 and 2.50 count as equal, which equals would not.
		assertEquals(0, new BigDecimal("2.5").compareTo(InfosUtil.getDecimal(info.getParameter(), "preisanalyseSicherheit")));
		assertEquals("Los 1", InfosUtil.getString(info.getParameter(), "projText1"));
		assertEquals(0, new BigDecimal("20").compareTo(MassenUtil.getMasse(info.getMasseReferenz().getFirst(), new ProjectCache(proj))));
		assertEquals("Nord", info.getGruppe().getFirst().getWert().getFirst().getName());
	}

	@Test
	void ausschreibung() throws Exception {
		Project proj = scene.getProject();
		LeistungLayout3Controller lc = nav("handleNavAusschreibungLeistungen", LeistungLayout3Controller.class);
		TableView<Leistung3> tbl = get(lc, "tblLeistungsverzeichnis");
		onFx(() -> {
			// A category in row 0, then two positions added under it while row 0 is selected, so
			// the positions filled in next sit in rows 1 and 2.
			call(lc, "handleButtonKategorie");
			for (int i = 0; i < 2; i++) {
				tbl.getSelectionModel().clearAndSelect(0);
				call(lc, "handleButtonUnterkategorie");
			}
		});
		// A = 4, B = 2.5 give 10 m³ at 12.50, 125.00.
		position(lc, 1, "Aushub", "m³", "12.50", "4", "2.5");
		// The first entry of SOAS_OG serves as the work category.
		String soa = Constants.SOAS_OG.getFirst();
		// 3 m³ at 150, 450.00, with no B dimension.
		position(lc, 2, "Beton", "m³", "150", "3", null);
		onFx(() -> {
			tbl.getSelectionModel().clearAndSelect(1);
			// The details, text and extra-info controllers are nested fields of the Leistungen
			// controller; only the Aushub gets the work category.
			item(get(get(lc, "leistungDetailsController"), "propertySheetDetailsRight"), "arbeitskategorie", null).setValue(soa);
			type(get(get(lc, "leistungTextController"), "textAreaLangtextDe"), "Aushub mit dem Bagger");
			type(get(get(lc, "leistungZusatzinfoController"), "textFieldZusatzvermerkDe"), "Bodenklasse 3");
			TabPane details = get(lc, "tabPaneMasseneingabe");
			// The picture tab is selected so its add button is shown, since fire only fires shown
			// buttons.
			details.getSelectionModel().select(get(lc, "tabBild"));
			fire("eu/beltelix/myava/BilderLayout", "button.bildHinzufuegen");
		});
		noErrors();
		nav("handleNavAusschreibungBauteile");
		onFx(() -> {
			fire("eu/beltelix/myava/ausschreibung/BauteilDetailsLayout", "button.hinzufuegen");
			TableView<?> mengen = lookup("#tblMengen", TableView.class);
			// The quantity is kept as the text entered, 3*4, as the assertion below shows.
			commit(mengen, 0, column(mengen, "colMenge"), "3*4");
		});
		assertEquals("3*4", proj.getBauteil().getFirst().getBauteilMenge().getFirst().getMenge());
		// the summary by work categories, and the total under it
		nav("handleNavAusschreibungZusammenfassung");
		onFx(() -> lookup(".tab-pane", TabPane.class).getSelectionModel().selectLast());
		// The summary is filled in the background, so the rows are polled until there are any.
		List<String> gruppen = waitFor(() -> lookup("#tblLeistungsbeschreibung", TableView.class).getItems().stream()
				.map(g -> ((LeistungsverzeichnisGruppe) g).getName() + " " + ((LeistungsverzeichnisGruppe) g).getGesamtPreis()).toList(), l -> !l.isEmpty());
		// Sorted so the check does not depend on row order: the Beton without work category has an
		// empty name and 450.00, the Aushub 125.00 under its category, and the total row a null
		// name and 575.00.
		assertEquals(List.of(" 450.00", soa + " 125.00", "null 575.00"), gruppen.stream().sorted().toList());
		// 40 % of the work in that category is labour
		nav("handleNavAusschreibungVertragsbedingungen");
		onFx(() -> {
			lookup(".tab-pane", TabPane.class).getSelectionModel().select(1);
			TableView<LohnkostenanteilLayoutController.LohnkostenanteilProperty> lk = lookup("#tblLohnkostenanteil", TableView.class);
			// The row of the work category given to the Aushub.
			int row = lk.getItems().indexOf(lk.getItems().stream().filter(l -> soa.equals(l.getSoa())).findFirst().orElseThrow());
			// 40 % of the 125.00 in that category gives the 50 of labour asserted below.
			commit(lk, row, column(lk, "colAnteilLK"), new BigDecimal("40"));
			lookup(".tab-pane", TabPane.class).getSelectionModel().select(2);
		});
		assertEquals(0, new BigDecimal("50").compareTo(LohnkostenanteilUtil.getSumLohnkosten(proj)));
		// These screens are only opened; nav checks that no error or dialog comes up.
		for (String screen : List.of("Analyse", "Projektkosten")) {
			nav("handleNavAusschreibung" + screen);
		}

		List<LeistungPosition> lps = proj.getLeistung().getFirst().getLeistung();
		assertEquals(2, lps.size());
		Position.Beschreibung aushub = lps.getFirst().getBeschreibung().getFirst();
		assertEquals(List.of("Aushub", "Aushub mit dem Bagger", "Bodenklasse 3"), List.of(aushub.getKurztext(), aushub.getLangtext(), aushub.getZusatzvermerk()));
		assertEquals(1, lps.getFirst().getBild().size());
		assertEquals(0, new BigDecimal("12.50").compareTo(lps.getFirst().getEinheitspreis()));
		ProjectCache pc = new ProjectCache(proj);
		// 4 × 2.5 = 10 m³ for the Aushub.
		assertEquals(0, BigDecimal.TEN.compareTo(MassenUtil.getMasse(lps.getFirst().getMasse(), pc)));
		// 10 x 12.50 + 3 x 150
		assertEquals(0, new BigDecimal("575").compareTo(LeistungPositionUtil.getGesamtsumme(pc.getLeistungenAllMergedAndSorted(), pc)));
	}

	@Test
	void angebot() throws Exception {
		Project proj = lv();
		// The tender is loaded before any Angebot screen is opened.
		onFx(() -> main.loadProject(proj, null));
		nav("handleNavAngebotAngebotsverfahren");
		nav("handleNavAngebotEingeben");
		// Prices go to the leaf rows in row order: 11 for Aushub and 140 for Beton.
		offer("Bau AG", "11", "140");
		// A new offer tab for the second offer.
		onFx(() -> fire("eu/beltelix/myava/angebot/AngeboteLayout", "button.angebotHinzufuegen"));
		offer("Hoch GmbH", "13", "145");
		noErrors();

		ProjectCache pc = new ProjectCache(proj);
		assertEquals(List.of("Bau AG", "Hoch GmbH"), proj.getAngebot().stream().map(Angebot::getName).toList());
		// 10 x 11 + 3 x 140 and 10 x 13 + 3 x 145
		assertEquals(0, new BigDecimal("530").compareTo(AngebotUtil.getAngebotSummary(pc, proj.getAngebot().get(0)).sumGesamt));
		assertEquals(0, new BigDecimal("565").compareTo(AngebotUtil.getAngebotSummary(pc, proj.getAngebot().get(1)).sumGesamt));
		nav("handleNavAngebotAnalyse");
		nav("handleNavAngebotVergleichen");

		// the same tender by discount: the second offer gives its total
		nav("handleNavAngebotAngebotsverfahren");
		// Index 1 of the tender type box is the discount tender, as the assertion shows.
		onFx(() -> lookup(".combo-box", ComboBox.class).getSelectionModel().select(1));
		assertEquals(AusschreibungTyp.AUF_ABGEBOT, proj.getInformation().getAusschreibungTyp());
		nav("handleNavAngebotEingeben");
		onFx(() -> {
			lookup(".tab-pane", TabPane.class).getSelectionModel().select(1);
			// In this tender type the second tab takes the offer as one total, here 540.
			item(lookup("#propertySheet", PropertySheet.class), "lbl.angebotNachMass", null).setValue(new BigDecimal("540"));
		});
		// deltaGesamt is the difference to the tender in percent: (540 − 575) / 575 × 100 =
		// −6.087, rounded half up to −6.09.
		AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(new ProjectCache(proj), proj.getAngebot().get(1));
		assertEquals(0, new BigDecimal("540").compareTo(as.sumGesamt));
		// 540 against the tendered 575
		assertEquals(0, new BigDecimal("-6.09").compareTo(as.deltaGesamt.setScale(2, RoundingMode.HALF_UP)), as.deltaGesamt.toString());
		nav("handleNavAngebotAnalyse");
		nav("handleNavAngebotVergleichen");
	}

	@Test
	void variante() throws Exception {
		Project proj = lv();
		// An offer priced directly in the model, 11 for 01.01 and 140 for 01.02, without the offer
		// screens.
		Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(proj);
		AngebotUtil.setPreis(angebot, new BigDecimal("11"), "01.01", false, LeistungTyp.NACH_MASS, null);
		AngebotUtil.setPreis(angebot, new BigDecimal("140"), "01.02", false, LeistungTyp.NACH_MASS, null);
		onFx(() -> main.loadProject(proj, null));
		Object npc = nav("handleNavVarianteNeupreise", LeistungNeupreisLayout3Controller.class);
		// A new-price category with one position, filled in row 1 below with a price of 40 and no
		// measures.
		onFx(() -> call(npc, "handleButtonUnterkategorie"));
		position(npc, 1, "Felsaushub", "m³", "40", null, null);
		Project.Abrechnung abrechnung = proj.getAbrechnung();
		LeistungPosition np = abrechnung.getNeupreis().getFirst().getLeistung().getFirst();
		// The composed id is the category id, a dot and the position id, in the same form as
		// 01.01.
		String npId = abrechnung.getNeupreis().getFirst().getId() + "." + np.getId();

		nav("handleNavVarianteNeupreisProtokoll");
		onFx(() -> {
			PropertySheet ps = lookup("#propertySheet", PropertySheet.class);
			// The protocol lists the new price by its composed id and is marked approved.
			item(ps, "neupreise", null).setValue(FXCollections.observableArrayList(npId));
			item(ps, "genehmigt", null).setValue(true);
		});
		Object vc = nav("handleNavVarianteErstellen", VarianteMasseLayoutController.class);
		TableView<Leistung3AngebotVariante> tbl = get(vc, "tblLeistungsverzeichnis");
		// Variant amounts of the varied rows in table order: (10 − 2) × 11 = 88.00 for Aushub,
		// then 2 × 40 = 80.00 for the new price.
		List<BigDecimal> varied = new ArrayList<>();
		onFx(() -> {
			for (int row = 0; row < tbl.getItems().size(); row++) {
				Leistung3AngebotVariante l3 = tbl.getItems().get(row);
				// Only the Aushub and the new price are varied: the Aushub by −2, the new price by
				// +2.
				if (l3.getIdComposed().equals("01.01") || l3.getIdComposed().equals(npId)) {
					tbl.getSelectionModel().clearAndSelect(row);
					masse(vc, l3.getIdComposed().equals(npId) ? "2" : "-2", null);
					varied.add(l3.betragAngebotVarianteProperty().get());
				}
			}
		});
		nav("handleNavVarianteGenehmigen");
		// Approving the variant, which the assertions below expect to be the only one and final.
		onFx(() -> item(lookup("#propertySheet", PropertySheet.class), "genehmigt", null).setValue(true));
		nav("handleNavVarianteDifferenz");
		noErrors();

		assertEquals("Felsaushub", np.getBeschreibung().getFirst().getKurztext());
		assertEquals(0, new BigDecimal("40").compareTo(np.getEinheitspreis()));
		assertEquals(List.of(npId), abrechnung.getNeupreisProtokoll().getFirst().getNeupreisComposedIDs());
		assertEquals(1, abrechnung.getVariante().size());
		assertTrue(abrechnung.getVariante().getFirst().isEndstand());
		// the Aushub is 2 m³ less at the offered 11, and 2 m³ Felsaushub come in at the new price
		assertEquals(List.of(new BigDecimal("88.00"), new BigDecimal("80.00")), varied);
	}

	@Test
	void abrechnung() throws Exception {
		Project proj = lv();
		// Two offers created straight in the model, each with prices for 01.01 and 01.02.
		for (String[] offer : new String[][] { { "Bau AG", "11", "140" }, { "Hoch GmbH", "13", "145" } }) {
			Angebot a = AngebotUtil.createAngebot();
			a.setName(offer[0]);
			proj.getAngebot().add(a);
			AngebotUtil.setPreis(a, new BigDecimal(offer[1]), "01.01", false, LeistungTyp.NACH_MASS, null);
			AngebotUtil.setPreis(a, new BigDecimal(offer[2]), "01.02", false, LeistungTyp.NACH_MASS, null);
		}
		onFx(() -> main.loadProject(proj, null));
		nav("handleNavAbrechnungAllgemein");
		onFx(() -> {
			ComboBox<Object> angebot = lookup(".combo-box", ComboBox.class);
			// Picks the box entry of the first offer, which then becomes the billing offer, as the
			// assertion below checks.
			angebot.getSelectionModel().select(angebot.getItems().stream().filter(a -> a.toString().contains("Bau AG")).findFirst().orElseThrow());
			item(lookup("#propertySheet", PropertySheet.class), "zuschlagdatum", null).setValue(LocalDate.of(2024, 3, 1));
			lookup(".tab-pane", TabPane.class).getSelectionModel().select(1);
			// Tab 1 holds the companies; after adding one the billing is expected to have two
			// contacts.
			fire("eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout", "button.unternehmenHinzufuegen");
		});
		assertEquals(proj.getAngebot().getFirst().getId(), proj.getInformation().getAbrechnungAngebot());
		assertEquals(2, proj.getAbrechnung().getProjectContact().size());
		MassbuchLayoutController mc = nav("handleNavAbrechnungMasseneingabe", MassbuchLayoutController.class);
		TableView<Leistung3AngebotVarianteBaufortschritt> tbl = get(mc, "tblLeistungsverzeichnis");
		onFx(() -> {
			for (int row = 0; row < tbl.getItems().size(); row++) {
				// Only leaf rows take measures: 6 for the Aushub, 3 for the Beton.
				if (tbl.getItems().get(row).isLeaf()) {
					tbl.getSelectionModel().clearAndSelect(row);
					masse(mc, tbl.getItems().get(row).getIdComposed().equals("01.01") ? "6" : "3", null);
				}
			}
		});
		// the subcontractor does the measured Aushub for 66 €
		WeitervergabeLayoutController wc = nav("handleNavAbrechnungWeitervergabe", WeitervergabeLayoutController.class);
		onFx(() -> {
			TableView<Leistung3AngebotVarianteBaufortschritt> positions = get(wc, "tblLeistungsverzeichnis");
			// The 01.01 row is selected so the subcontract is added to that position.
			positions.getSelectionModel().clearAndSelect(positions.getItems().indexOf(positions.getItems().stream().filter(l -> l.getIdComposed().equals("01.01")).findFirst().orElseThrow()));
			fire("eu/beltelix/myava/abrechnung/WeitervergabeLayout", "button.hinzufuegen");
			TableView<?> vergabe = lookup("#tblWeitervergabe", TableView.class);
			commit(vergabe, 0, column(vergabe, "colMasse"), new BigDecimal("6"));
			// The column right after colMasse takes the subcontractor's amount, 66, stored as the
			// second entry of getSubunternehmer.
			commit(vergabe, 0, vergabe.getColumns().get(vergabe.getColumns().indexOf(column(vergabe, "colMasse")) + 1), new BigDecimal("66"));
			lookup(".tab-pane", TabPane.class).getSelectionModel().select(1);
		});
		// a day's work of a skilled worker by the hour
		nav("handleNavAbrechnungRegiearbeiten");
		onFx(() -> {
			// A new Regieliste whose first position is selected for its details.
			fire("eu/beltelix/myava/abrechnung/RegielisteLayout", "button.hinzufuegen");
			lookup("#tblPositionen", TableView.class).getSelectionModel().clearAndSelect(0);
			TabPane details = lookup("#tabPaneMasseneingabe", TabPane.class);
			// Tab 1 of the details takes unit h and price 45; tab 0 then takes the measure, A = 8,
			// so 8 × 45 = 360.
			details.getSelectionModel().select(1);
			PropertySheet left = lookup("#propertySheetDetailsLeft", PropertySheet.class);
			item(left, "einheit", "de").setValue("h");
			item(left, "einheitspreis", null).setValue(new BigDecimal("45"));
			details.getSelectionModel().select(0);
			fire("eu/beltelix/myava/abrechnung/RegielisteLayout", "button.masseHinzufuegen");
			TableView<?> masse = lookup("#tblMasse", TableView.class);
			// The last row is the measure just added.
			commit(masse, masse.getItems().size() - 1, column(masse, "colA"), "8");
		});
		Regieliste regieliste = proj.getAbrechnung().getRegieliste().getFirst();
		// an advance is paid, then the first payment is closed
		nav("handleNavAbrechnungBaufortschritt");
		onFx(() -> {
			TabPane tabs = lookup(".tab-pane", TabPane.class);
			tabs.getSelectionModel().select(0);
			// Turning on the advance; the assertion below expects an advance total of 106.
			item(lookup("#propertySheet", PropertySheet.class), "lbl.vorschussVerwenden", null).setValue(true);
			tabs.getSelectionModel().select(1);
		});
		assertEquals(0, new BigDecimal("106").compareTo(AbrechnungUtil.getVorschussGesamt(new ProjectCache(proj))));
		// closing the payment today takes in the measures entered today, and it bills the Regieliste
		LocalDate today = LocalDate.now();
		onFx(() -> {
			PropertySheet ps = lookup("#propertySheet", PropertySheet.class);
			item(ps, "abschluss", null).setValue(today);
			// The Regieliste is chosen for this payment, so its hours are billed with it.
			item(ps, "regielisten", null).setValue(FXCollections.observableArrayList(new RegielisteUtil.RegielisteWahl(regieliste, new ProjectCache(proj), 1)));
		});
		// 6 m³ Aushub at 11 and 3 m³ Beton at 140, as the awarded offer priced them, and 8 h at 45
		waitFor(() -> item(lookup("#propertySheet", PropertySheet.class), "bausummeBF", null).getValue(), "846,00 €"::equals);
		// Only opened; nav checks that each comes up without error.
		for (String screen : List.of("Buchhaltungsregister", "Analyse", "Gruppen")) {
			nav("handleNavAbrechnung" + screen);
		}
		// the handover of the works (the default of the choice), and a price revision up to today
		nav("handleNavAbrechnungDokumente");
		onFx(() -> fire("eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout", "button.dokumentHinzufuegen"));
		// The choice dialog is the only one counted, and the document is added with its default.
		assertEquals(1, MainWindowFixture.dialogs().size());
		MainWindowFixture.clearDialogs();
		nav("handleNavAbrechnungPreisrevision");
		onFx(() -> fire("eu/beltelix/myava/abrechnung/PreisrevisionenLayout", "button.preisrevisionHinzufuegen"));
		// The price revision also asks once before it is added.
		assertEquals(1, MainWindowFixture.dialogs().size());
		MainWindowFixture.clearDialogs();

		Project.Abrechnung abrechnung = proj.getAbrechnung();
		MassbuchPosition aushub = abrechnung.getMassbuch().stream().filter(m -> m.getLeistungId().equals("01.01")).findFirst().orElseThrow();
		// The last measure of the Aushub is the 6 entered on the Masseneingabe screen.
		assertEquals("6", aushub.getMasseBaufortschritt().getLast().getA());
		Baufortschritt bf = abrechnung.getBaufortschritt().getFirst();
		assertEquals(today, TimeUtil.toLocalDate(bf.getAbschluss()));
		assertEquals(0, new BigDecimal("846").compareTo(BaufortschrittUtil.getBaufortschrittSummen(new ProjectCache(proj), bf, false).gesamt));
		assertEquals(List.of(regieliste.getId()), bf.getRegielisteIDs());
		Weitervergabe sub = aushub.getWeitervergabe().getFirst();
		assertEquals(0, new BigDecimal("6").compareTo(sub.getMasse()));
		// The subcontractor's amount sits at index 1, next to the quantity of 6.
		assertEquals(0, new BigDecimal("66").compareTo(sub.getSubunternehmer().get(1)));
		assertEquals(1, abrechnung.getDokument().size());
		assertEquals(today, TimeUtil.toLocalDate(abrechnung.getPreisrevision().getFirst().getBis()));
	}

	/** Names the offer in the shown tab, and enters its unit prices for the positions in turn. */
	static void offer(String name, String... prices) throws Exception {
		onFx(() -> {
			item(lookup("#propertySheet", PropertySheet.class), "lbl.angebotBezeichnung", null).setValue(name);
			TableView<Leistung3Angebot> tbl = lookup("#tblLeistungsverzeichnis", TableView.class);
			TableColumn<?, ?> col = column(tbl, "colEinheitspreisAngebot");
			// p counts the leaf rows priced; the assertion below requires exactly one price per
			// leaf row.
			int p = 0;
			for (int row = 0; row < tbl.getItems().size(); row++) {
				if (tbl.getItems().get(row).isLeaf()) {
					commit(tbl, row, col, new BigDecimal(prices[p++]));
				}
			}
			assertEquals(prices.length, p);
		});
	}

	/** A tender "01 Erdarbeiten" with 01.01 Aushub, 10 m³ at 12.50, and 01.02 Beton, 3 m³ at 150. */
	static Project lv() {
		Project proj = new Project();
		LeistungPosition kategorie = lp("01", "Erdarbeiten", null, null);
		kategorie.getLeistung().add(lp("01", "Aushub", "12.50", "10"));
		kategorie.getLeistung().add(lp("02", "Beton", "150", "3"));
		proj.getLeistung().add(kategorie);
		return proj;
	}

	/**
	 * A position is measured only when it has a price; the category, built without a price, gets
	 * no measure.
	 */
	static LeistungPosition lp(String id, String text, String price, String quantity) {
		LeistungPosition lp = new LeistungPosition();
		lp.setId(id);
		lp.setTyp(LeistungTyp.NACH_MASS);
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang("de");
		b.setKurztext(text);
		lp.getBeschreibung().add(b);
		if (price != null) {
			lp.setEinheitspreis(new BigDecimal(price));
			Masse m = new Masse();
			m.setA(quantity);
			m.setInfos(new Infos());
			lp.getMasse().add(m);
		}
		return lp;
	}

	/** Selects row {@code row}, then sets text, unit and price in its details and its measures. */
	static void position(Object lc, int row, String text, String unit, String price, String a, String b) throws Exception {
		TableView<?> tbl = get(lc, "tblLeistungsverzeichnis");
		onFx(() -> {
			// Works for both the Leistungen and the Neupreise controller, which both have these
			// fields.
			tbl.getSelectionModel().clearAndSelect(row);
			Object details = get(lc, "leistungDetailsController");
			PropertySheet left = get(details, "propertySheetDetailsLeft");
			item(left, "einheit", "de").setValue(unit);
			item(left, "einheitspreis", null).setValue(new BigDecimal(price));
			// The short text goes through type, so the field's key handlers see it.
			type(get(get(lc, "leistungTextController"), "textFieldKurzbeschreibungDe"), text);
			if (a != null) {
				masse(lc, a, b);
			}
		});
	}

	/** Types the text into the field, as the keyboard does. */
	static void type(TextInputControl field, String text) {
		// Sets the text, then fires a key release on the field, so handlers that react to typing
		// run as after real keyboard input.
		field.setText(text);
		Event.fireEvent(field, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.A, false, false, false, false));
	}

	/** Adds a measure to the selected position and enters its dimensions. */
	static void masse(Object controller, String a, String b) throws Exception {
		// Appends a measure row to the selected position, then commits into that last row; B is
		// left out when null.
		call(controller, "handleAddMasse");
		TableView<?> masse = get(controller, "tblMasse");
		commit(masse, masse.getItems().size() - 1, get(controller, "colA"), a);
		if (b != null) {
			commit(masse, masse.getItems().size() - 1, get(controller, "colB"), b);
		}
	}

	/** Polls on the JavaFX thread until the value passes the test (work done in the background). */
	static <T> T waitFor(Callable<T> value, Predicate<T> test) throws Exception {
		// Holds the value read on the FX thread for the test and the failure message.
		AtomicReference<T> last = new AtomicReference<>();
		// At most 100 rounds of 100 ms, about 10 seconds; returns the first value that passes,
		// else fails with the last value seen.
		for (int i = 0; i < 100; i++) {
			onFx(() -> last.set(value.call()));
			if (test.test(last.get())) {
				return last.get();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("waited in vain, last " + last.get());
	}

	// --- driving the screens

	/** Opens a navigation entry as its list entry does, and gives the controller it registered. */
	static <T> T nav(String handler, Class<T> type) throws Exception {
		// Keeps the last matching controller, since the loop does not stop at the first.
		nav(handler);
		T found = null;
		for (Object c : main.cleanables) {
			if (type.isInstance(c)) {
				found = type.cast(c);
			}
		}
		assertNotNull(found, handler);
		return found;
	}

	static void nav(String handler) throws Exception {
		// The handlers are private methods of MainLayoutController without parameters.
		Method m = MainLayoutController.class.getDeclaredMethod(handler);
		m.setAccessible(true);
		onFx(() -> m.invoke(main));
		noErrors();
	}

	/** The shown node that matches the selector (skins made as the next pulse would, such as a new tab pane's content). */
	static <T extends Node> T lookup(String selector, Class<T> type) {
		// CSS is applied first so skins, such as a new tab pane's content, exist for the lookup;
		// the first shown match is returned.
		scene.getRoot().applyCss();
		for (Node n : scene.getRoot().lookupAll(selector)) {
			if (type.isInstance(n) && shown(n)) {
				return type.cast(n);
			}
		}
		throw new AssertionError("nothing shown matches " + selector);
	}

	static boolean shown(Node n) {
		// A node counts as shown only if it and every ancestor are visible; the root's null parent
		// ends the recursion with true.
		return n == null || (n.isVisible() && shown(n.getParent()));
	}

	/** Fires the button (of the shown screen) labelled with this key of the screen's bundle. */
	static void fire(String bundle, String key) {
		// The button text comes from the screen's resource bundle, so the test follows the labels
		// the user sees.
		String text = ResourceBundle.getBundle(bundle).getString(key);
		scene.getRoot().applyCss();
		// Layout as well as CSS, so nodes made during layout exist before the search.
		scene.getRoot().layout();
		for (Node n : scene.getRoot().lookupAll("*")) {
			if (n instanceof ButtonBase b && text.equals(b.getText()) && shown(b)) {
				b.fire();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The table column with this fx:id. */
	static TableColumn<?, ?> column(TableView<?> table, String id) {
		// Breadth-first through nested columns: the list grows as child columns are appended, and
		// the loop bound is read again each round.
		List<TableColumn<?, ?>> cols = new ArrayList<>(table.getColumns());
		for (int i = 0; i < cols.size(); i++) {
			cols.addAll(cols.get(i).getColumns());
			if (id.equals(cols.get(i).getId())) {
				return cols.get(i);
			}
		}
		throw new AssertionError("no column " + id);
	}

	/** The property sheet item with this resource key (and language). */
	static PropertySheet.Item item(PropertySheet ps, String key, String lang) throws Exception {
		for (PropertySheet.Item item : ps.getItems()) {
			// Compares the item's private key and lang fields; a null lang accepts any language.
			if (key.equals(get(item, "key")) && (lang == null || lang.equals(get(item, "lang")))) {
				return item;
			}
		}
		throw new AssertionError("no item " + key + " in " + ps.getItems());
	}

	/** Commits a cell edit as the cell's editor does. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void commit(TableView table, int row, TableColumn col, Object value) {
		// Fires the commit on the column, so its edit-commit handler updates the model as after a
		// real edit.
		Event.fireEvent(col, new TableColumn.CellEditEvent(table, new TablePosition(table, row, col), TableColumn.editCommitEvent(), value));
	}

	static void onFx(FxTestSupport.FxCode code) throws Exception {
		// Runs the code, then an empty round, so work the code posted to the FX thread is done
		// before the test goes on.
		MainWindowFixture.onFx(code);
		MainWindowFixture.onFx(() -> { });
	}

	static void noErrors() {
		// Checks both records without clearing them; a test that expects a dialog clears the
		// record itself.
		assertEquals(List.of(), MainWindowFixture.dialogs());
		assertEquals(List.of(), MainWindowFixture.errors());
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		// Walks up from the object's class through its superclasses and returns the first declared
		// field of that name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			}
			catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static Object call(Object o, String name, Object... args) throws Exception {
		// Searches the object's class first, then its superclasses, and invokes the first method
		// with the name and argument count.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(o, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
