/*
 * Checks that each FXML layout in LAYOUTS loads with its controller and resource bundle under both
 * the German and the Italian default locale. The test method sets the JVM default locale, resolves
 * each controller class on the test thread, then hands the row to load on the JavaFX thread. load
 * finds the layout on the context class loader, gets its bundle from bundle, and for "root" rows
 * creates the controller itself before loading. bundle chooses by the row's third entry: a static
 * getResourceBundle call, or ResourceBundle.getBundle for each named bundle, combined when there
 * are several. The first layout that fails stops the test with its path and locale.
 */
package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import eu.beltelix.myava.javafx.FxTestSupport;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import javafx.fxml.FXMLLoader;

/**
 * Loads every layout with its controller and the bundle its callers pass, in German and Italian,
 * the way the program loads it.
 */
class LayoutsLoadTest {

	/**
	 * The layouts: path, controller, and either "root" (the caller creates the controller and sets
	 * it as controller and fx:root), "static" (the bundle comes from the controller's
	 * getResourceBundle()) or the bundles the caller combines, highest priority first.
	 */
	static final String[][] LAYOUTS = {
		{ "eu/beltelix/myava/LogonLayout.fxml", "eu.beltelix.myava.LogonLayoutController", "root", "eu/beltelix/myava/LogonLayout" },
		{ "eu/beltelix/myava/MainLayout.fxml", "eu.beltelix.myava.MainLayoutController", "root", "eu/beltelix/myava/MainLayout" },
		{ "eu/beltelix/myava/AnalyseLayout.fxml", "eu.beltelix.myava.AnalyseLayoutController", "eu/beltelix/myava/AnalyseLayout" },
		{ "eu/beltelix/myava/BildLayout.fxml", "eu.beltelix.myava.BildLayoutController", "eu/beltelix/myava/BildLayout" },
		{ "eu/beltelix/myava/BilderLayout.fxml", "eu.beltelix.myava.BilderLayoutController", "eu/beltelix/myava/BilderLayout" },
		{ "eu/beltelix/myava/ConfigurationLayout.fxml", "eu.beltelix.myava.ConfigurationLayoutController", "eu/beltelix/myava/ConfigurationLayout" },
		{ "eu/beltelix/myava/EinheitspreisBerechnungLayout.fxml", "eu.beltelix.myava.EinheitspreisBerechnungLayoutController", "eu/beltelix/myava/EinheitspreisBerechnungLayout" },
		{ "eu/beltelix/myava/MarktpreisErhebungLayout.fxml", "eu.beltelix.myava.MarktpreisErhebungLayoutController", "eu/beltelix/myava/MarktpreisErhebungLayout" },
		{ "eu/beltelix/myava/MasseReferenzLayout.fxml", "eu.beltelix.myava.MasseReferenzLayoutController", "eu/beltelix/myava/MasseReferenzLayout" },
		{ "eu/beltelix/myava/PreisanalyseLayout.fxml", "eu.beltelix.myava.PreisanalyseLayoutController", "eu/beltelix/myava/PreisanalyseLayout" },
		{ "eu/beltelix/myava/RichtpreiseLayout3.fxml", "eu.beltelix.myava.RichtpreiseLayout3Controller", "static" },
		{ "eu/beltelix/myava/RPVEditorLayout.fxml", "eu.beltelix.myava.RPVEditorLayoutController", "static" },
		{ "eu/beltelix/myava/allgemein/AllgemeinPaneLayout.fxml", "eu.beltelix.myava.allgemein.AllgemeinPaneLayoutController", "eu/beltelix/myava/allgemein/AllgemeinPaneLayout", "eu/beltelix/myava/AbstractPaneLayout" },
		{ "eu/beltelix/myava/allgemein/GruppeLayout.fxml", "eu.beltelix.myava.allgemein.GruppeLayoutController", "eu/beltelix/myava/allgemein/GruppeLayout" },
		{ "eu/beltelix/myava/allgemein/GruppierungLayout.fxml", "eu.beltelix.myava.allgemein.GruppierungLayoutController", "eu/beltelix/myava/allgemein/GruppierungLayout" },
		{ "eu/beltelix/myava/allgemein/KategorieLayout.fxml", "eu.beltelix.myava.allgemein.KategorieLayoutController", "eu/beltelix/myava/allgemein/KategorieLayout" },
		{ "eu/beltelix/myava/allgemein/ProjektdatenLayout.fxml", "eu.beltelix.myava.allgemein.ProjektdatenLayoutController", "eu/beltelix/myava/allgemein/ProjektdatenLayout" },
		{ "eu/beltelix/myava/allgemein/ProjekteinstellungenLayout.fxml", "eu.beltelix.myava.allgemein.ProjekteinstellungenLayoutController", "eu/beltelix/myava/allgemein/ProjekteinstellungenLayout" },
		{ "eu/beltelix/myava/allgemein/ProjektparameterLayout.fxml", "eu.beltelix.myava.allgemein.ProjektparameterLayoutController", "eu/beltelix/myava/allgemein/ProjektparameterLayout" },
		{ "eu/beltelix/myava/contacts/ContactLayout.fxml", "eu.beltelix.myava.contacts.ContactLayoutController", "eu/beltelix/myava/contacts/ContactLayout" },
		{ "eu/beltelix/myava/contacts/Contact2Layout.fxml", "eu.beltelix.myava.contacts.Contact2LayoutController", "static" },
		{ "eu/beltelix/myava/contacts/ContactsLayout.fxml", "eu.beltelix.myava.contacts.ContactsLayoutController", "static" },
		{ "eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout.fxml", "eu.beltelix.myava.abrechnung.AbrechnungAllgemeinLayoutController", "eu/beltelix/myava/abrechnung/AbrechnungAllgemeinLayout" },
		{ "eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout.fxml", "eu.beltelix.myava.abrechnung.AbrechnungDokumenteLayoutController", "eu/beltelix/myava/abrechnung/AbrechnungDokumenteLayout" },
		{ "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout.fxml", "eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController", "eu/beltelix/myava/abrechnung/AbrechnungPaneLayout", "eu/beltelix/myava/AbstractPaneLayout" },
		{ "eu/beltelix/myava/abrechnung/AbrechnungVertraegeLayout.fxml", "eu.beltelix.myava.abrechnung.AbrechnungVertraegeLayoutController", "eu/beltelix/myava/abrechnung/AbrechnungVertraegeLayout" },
		{ "eu/beltelix/myava/abrechnung/AbrechnungZuschlagLayout.fxml", "eu.beltelix.myava.abrechnung.AbrechnungZuschlagLayoutController", "eu/beltelix/myava/abrechnung/AbrechnungZuschlagLayout" },
		{ "eu/beltelix/myava/abrechnung/BaufortschrittLayout.fxml", "eu.beltelix.myava.abrechnung.BaufortschrittLayoutController", "eu/beltelix/myava/abrechnung/BaufortschrittLayout" },
		{ "eu/beltelix/myava/abrechnung/BaufortschrittVorschussLayout.fxml", "eu.beltelix.myava.abrechnung.BaufortschrittVorschussLayoutController", "eu/beltelix/myava/abrechnung/BaufortschrittVorschussLayout" },
		{ "eu/beltelix/myava/abrechnung/BaufortschritteLayout.fxml", "eu.beltelix.myava.abrechnung.BaufortschritteLayoutController", "eu/beltelix/myava/abrechnung/BaufortschritteLayout" },
		{ "eu/beltelix/myava/abrechnung/MassbuchLayout.fxml", "eu.beltelix.myava.abrechnung.MassbuchLayoutController", "static" },
		{ "eu/beltelix/myava/abrechnung/PreisrevisionLayout.fxml", "eu.beltelix.myava.abrechnung.PreisrevisionLayoutController", "eu/beltelix/myava/abrechnung/PreisrevisionLayout" },
		{ "eu/beltelix/myava/abrechnung/PreisrevisionenLayout.fxml", "eu.beltelix.myava.abrechnung.PreisrevisionenLayoutController", "eu/beltelix/myava/abrechnung/PreisrevisionenLayout" },
		{ "eu/beltelix/myava/abrechnung/RegiearbeitenLayout.fxml", "eu.beltelix.myava.abrechnung.RegiearbeitenLayoutController", "eu/beltelix/myava/abrechnung/RegiearbeitenLayout" },
		{ "eu/beltelix/myava/abrechnung/RegielisteLayout.fxml", "eu.beltelix.myava.abrechnung.RegielisteLayoutController", "static" },
		{ "eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout.fxml", "eu.beltelix.myava.abrechnung.WeitervergabeAufteilungLayoutController", "eu/beltelix/myava/abrechnung/WeitervergabeAufteilungLayout" },
		{ "eu/beltelix/myava/abrechnung/WeitervergabeLayout.fxml", "eu.beltelix.myava.abrechnung.WeitervergabeLayoutController", "eu/beltelix/myava/abrechnung/WeitervergabeLayout" },
		{ "eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout.fxml", "eu.beltelix.myava.angebot.AngebotAnalyseAufAbgebotLayoutController", "eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout" },
		{ "eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3.fxml", "eu.beltelix.myava.angebot.AngebotAnalyseEinheitspreisLayout3Controller", "eu/beltelix/myava/angebot/AngebotAnalyseEinheitspreisLayout3" },
		{ "eu/beltelix/myava/angebot/AngebotLayout.fxml", "eu.beltelix.myava.angebot.AngebotLayoutController", "eu/beltelix/myava/angebot/AngebotLayout" },
		{ "eu/beltelix/myava/angebot/AngebotPaneLayout.fxml", "eu.beltelix.myava.angebot.AngebotPaneLayoutController", "eu/beltelix/myava/angebot/AngebotPaneLayout", "eu/beltelix/myava/AbstractPaneLayout" },
		{ "eu/beltelix/myava/angebot/AngeboteLayout.fxml", "eu.beltelix.myava.angebot.AngeboteLayoutController", "eu/beltelix/myava/angebot/AngeboteLayout" },
		{ "eu/beltelix/myava/angebot/AngebotsverfahrenLayout.fxml", "eu.beltelix.myava.angebot.AngebotsverfahrenLayoutController", "eu/beltelix/myava/angebot/AngebotsverfahrenLayout" },
		{ "eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout.fxml", "eu.beltelix.myava.ausschreibung.AusschreibungPaneLayoutController", "eu/beltelix/myava/ausschreibung/AusschreibungPaneLayout", "eu/beltelix/myava/AbstractPaneLayout" },
		{ "eu/beltelix/myava/ausschreibung/BauteilDetailsLayout.fxml", "eu.beltelix.myava.ausschreibung.BauteilDetailsLayoutController", "eu/beltelix/myava/ausschreibung/BauteilDetailsLayout" },
		{ "eu/beltelix/myava/ausschreibung/BauteileLayout.fxml", "eu.beltelix.myava.ausschreibung.BauteileLayoutController", "eu/beltelix/myava/ausschreibung/BauteileLayout" },
		{ "eu/beltelix/myava/ausschreibung/KostenindizesLayout.fxml", "eu.beltelix.myava.ausschreibung.KostenindizesLayoutController", "eu/beltelix/myava/ausschreibung/KostenindizesLayout" },
		{ "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout.fxml", "eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController", "eu/beltelix/myava/ausschreibung/LeistungDetailsLayout" },
		{ "eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml", "eu.beltelix.myava.ausschreibung.LeistungLayout3Controller", "static" },
		{ "eu/beltelix/myava/ausschreibung/LeistungTextLayout.fxml", "eu.beltelix.myava.ausschreibung.LeistungTextLayoutController", "eu/beltelix/myava/ausschreibung/LeistungTextLayout" },
		{ "eu/beltelix/myava/ausschreibung/LeistungTextViewLayout.fxml", "eu.beltelix.myava.ausschreibung.LeistungTextViewLayoutController", "eu/beltelix/myava/ausschreibung/LeistungTextLayout" },
		{ "eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout.fxml", "eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController", "eu/beltelix/myava/ausschreibung/LeistungZusatzinfoLayout" },
		{ "eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout.fxml", "eu.beltelix.myava.ausschreibung.LeistungsverzeichnisGruppenLayoutController", "eu/beltelix/myava/ausschreibung/LeistungsverzeichnisGruppenLayout" },
		{ "eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout.fxml", "eu.beltelix.myava.ausschreibung.LohnkostenanteilLayoutController", "eu/beltelix/myava/ausschreibung/LohnkostenanteilLayout" },
		{ "eu/beltelix/myava/ausschreibung/ProjektkostenLayout.fxml", "eu.beltelix.myava.ausschreibung.ProjektkostenLayoutController", "eu/beltelix/myava/ausschreibung/ProjektkostenLayout" },
		{ "eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout.fxml", "eu.beltelix.myava.ausschreibung.ProjektkostenTableLayoutController", "eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout" },
		{ "eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout.fxml", "eu.beltelix.myava.ausschreibung.VertragsbedingungenLayoutController", "eu/beltelix/myava/ausschreibung/VertragsbedingungenLayout" },
		{ "eu/beltelix/myava/variante/LeistungNeupreisLayout3.fxml", "eu.beltelix.myava.variante.LeistungNeupreisLayout3Controller", "static" },
		{ "eu/beltelix/myava/variante/NeupreisProtokollLayout.fxml", "eu.beltelix.myava.variante.NeupreisProtokollLayoutController", "eu/beltelix/myava/variante/NeupreisProtokollLayout" },
		{ "eu/beltelix/myava/variante/NeupreisProtokolleLayout.fxml", "eu.beltelix.myava.variante.NeupreisProtokolleLayoutController", "eu/beltelix/myava/variante/NeupreisProtokolleLayout" },
		{ "eu/beltelix/myava/variante/VarianteLayout.fxml", "eu.beltelix.myava.variante.VarianteLayoutController", "eu/beltelix/myava/variante/VarianteLayout" },
		{ "eu/beltelix/myava/variante/VarianteMasseLayout.fxml", "eu.beltelix.myava.variante.VarianteMasseLayoutController", "static" },
		{ "eu/beltelix/myava/variante/VariantePaneLayout.fxml", "eu.beltelix.myava.variante.VariantePaneLayoutController", "eu/beltelix/myava/variante/VariantePaneLayout", "eu/beltelix/myava/AbstractPaneLayout" },
		{ "eu/beltelix/myava/variante/VariantenLayout.fxml", "eu.beltelix.myava.variante.VariantenLayoutController", "eu/beltelix/myava/variante/VariantenLayout" },
	};

	/**
	 * Runs the whole table once per locale, German first; ResourceBundle.getBundle in bundle
	 * resolves against the default locale, so setting the default is what selects the Italian
	 * bundles on the second pass.
	 */
	@Test
	void everyLayoutLoadsWithItsControllerAndBundle() throws Exception {
		// The default locale is JVM-wide, so it is saved here and put back in the finally block;
		// otherwise later tests in the same JVM would run in Italian.
		final Locale before = Locale.getDefault();
		try {
			for (Locale locale : List.of(Locale.GERMANY, Locale.ITALY)) {
				Locale.setDefault(locale);
				// Rows are taken in table order and failures are not collected: the first layout
				// that fails ends the test, so the rows after it are not checked in that locale.
				for (String[] layout : LAYOUTS) {
					// Resolved on the test thread, outside the catch in load, so an unknown class
					// name fails with ClassNotFoundException rather than with the "does not load"
					// message.
					final Class<?> controllerClass = Class.forName(layout[1]);
					// FxTestSupport.onFx runs load on the JavaFX thread, where FXMLLoader builds
					// the controls, and waits for it before the next row.
					FxTestSupport.onFx(() -> load(layout, controllerClass, locale));
				}
			}
		}
		finally {
			// Restored even when a layout fails, so the locale of a failed pass does not leak into
			// other tests.
			Locale.setDefault(before);
		}
	}

	/**
	 * Loads one row's layout; locale is only used in the failure message, because the bundle
	 * already follows the default locale set by the caller.
	 */
	private static void load(String[] layout, Class<?> controllerClass, Locale locale) throws Exception {
		// The path is a class-path resource name without a leading slash; a null URL means the
		// FXML is not on the test class path.
		final URL url = Thread.currentThread().getContextClassLoader().getResource(layout[0]);
		assertNotNull(url, layout[0] + " is missing");
		// The bundle is given to the loader before loading so that %key references in the FXML
		// resolve against it; a key it lacks makes load throw.
		final FXMLLoader loader = new FXMLLoader(url, bundle(layout, controllerClass));
		// For "root" rows the FXML uses fx:root, so the loader needs a root object before load;
		// one controller instance serves as both root and controller, which needs an accessible
		// no-argument constructor.
		if ("root".equals(layout[2])) {
			final Object controller = controllerClass.getDeclaredConstructor().newInstance();
			loader.setController(controller);
			loader.setRoot(controller);
		}
		// Wraps any Exception from load with the layout path and locale; an AssertionError from
		// assertNotNull is not an Exception and passes through as it is.
		try {
			assertNotNull(loader.load(), layout[0]);
		}
		catch (Exception e) {
			throw new AssertionError(layout[0] + " (" + locale + ") does not load: " + e, e);
		}
		// For non-root rows the controller comes from the FXML's fx:controller attribute, so null
		// here means the FXML names none; for root rows it was set above and this check always
		// passes.
		assertNotNull(loader.getController(), layout[0] + " has no controller");
	}

	/**
	 * Builds the bundle the way the row's caller does. Example: the AllgemeinPaneLayout row is
	 * neither "static" nor "root", so names start at index 2: AllgemeinPaneLayout, then
	 * AbstractPaneLayout, giving two bundles and so a CombinedResourceBundle in that priority
	 * order. The MainLayout row is "root", starts at index 3 and yields one bundle, returned
	 * unwrapped.
	 */
	private static ResourceBundle bundle(String[] layout, Class<?> controllerClass) throws Exception {
		if ("static".equals(layout[2])) {
			// getMethod finds only public methods; invoking with a null receiver works for a
			// static method and would throw NullPointerException for an instance method.
			final Method m = controllerClass.getMethod("getResourceBundle");
			return (ResourceBundle) m.invoke(null);
		}
		final List<ResourceBundle> bundles = new ArrayList<>();
		// In root rows index 2 holds the "root" marker, so bundle names start one later there;
		// every root row in the table names exactly one bundle after it.
		final int first = "root".equals(layout[2]) ? 3 : 2;
		for (String name : Arrays.copyOfRange(layout, first, layout.length)) {
			// getBundle uses the current default locale and throws MissingResourceException when
			// no bundle of that name exists.
			bundles.add(ResourceBundle.getBundle(name));
		}
		// A single bundle is returned unwrapped; CombinedResourceBundle is used only for two or
		// more, keeping the table's order.
		return bundles.size() == 1 ? bundles.getFirst() : new CombinedResourceBundle(bundles);
	}
}
