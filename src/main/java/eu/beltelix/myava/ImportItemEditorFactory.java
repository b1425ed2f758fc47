/*
 * Builds the ControlsFX property-sheet editors for a spreadsheet import dialog, choosing an editor
 * by each item's key. ImportItem carries the key, an ObjectProperty holding the chosen value and
 * an optional list of sheet names, and it reports a type that the inherited factory uses for the
 * checkbox keys. The small records and RichtpreisWahl are the values placed in the choice editors:
 * their toString() gives the visible text and their equals() lets a stored value match an entry.
 * Labels come from one lazily loaded resource bundle shared by the records and the items.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.javafx.PropertyEditorHelper;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.Richtpreise;
import eu.beltelix.myava.util.rpv.ExcelRpv;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class ImportItemEditorFactory extends DefaultPropertyEditorFactory {

	/**
	 * The file handler is attached only when the logging setup has created one; a
	 * SecurityException is swallowed so that loading this class never fails because of logging.
	 */
	private final static Logger LOGGER = Logger.getLogger(ImportItemEditorFactory.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ignored) {
		}
	}

	/**
	 * Filled on the first call to getResourceBundleHelper() and reused after that.
	 */
	private static ResourceBundleHelper resourceBundleHelper = null;
	public final static String RESOURCE_BUNDLE = "eu/beltelix/myava/ImportItems";

	/**
	 * A spreadsheet column chosen by zero-based index, where -1 means no column.
	 */
	public record SpalteWahl(int col) {

		/**
		 * A null Integer becomes -1, so an unset property maps to the empty entry of the column
		 * list.
		 */
		public SpalteWahl(Integer col) {
			this(col==null?-1:col);
		}

		/**
		 * Column indexes 0 to 25 give the letters A to Z, and from 26 on an "A" prefix is added.
		 * For example, col 27 gives prefix "A" and icol 1, so the text is the localized label
		 * followed by " AB". A negative col gives an empty string.
		 */
		@Override
		public String toString() {
			if (col<0) return "";
			String pfx = "";
			int icol = col;
			if (col >= 26) {
				pfx = "A";
				icol = col - 26;
			}
			String c = Character.toString((char)(icol+'A'));
			return getResourceBundleHelper().getResourceString("lbl.import.spalte")+" " + pfx + c;
		}

		/**
		 * Two values are equal when their column indexes match, which lets a value held in the
		 * property select the matching entry of the editor's list.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o instanceof SpalteWahl osp) {
				return col == osp.col;
			}
			return false;
		}
	}

	/**
	 * A zero-based row index used for the data start row, where -1 means unset.
	 */
	public record ZeileWahl(int row) {

		public ZeileWahl(Integer row) {
			this(row==null?-1:row);
		}

		/**
		 * Shows the row one-based, so row 0 is displayed as the label followed by " 1".
		 */
		@Override
		public String toString() {
			if (row<0) return "";
			String pfx = "";
			int icol = row +1;
			return getResourceBundleHelper().getResourceString("lbl.import.zeile")+" " + pfx + icol;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o instanceof ZeileWahl ozw) {
				return row == ozw.row;
			}
			return false;
		}
	}

	/**
	 * Wraps an ExcelRpv.PositionSortierung so it can be shown with a localized label.
	 */
	public record PositionSortierungWahl(ExcelRpv.PositionSortierung wahl) {

		/**
		 * A null choice falls back to KODEX, so toString() and equals() always have a constant to
		 * work with.
		 */
		public PositionSortierungWahl(ExcelRpv.PositionSortierung wahl) {
			this.wahl = wahl==null?ExcelRpv.PositionSortierung.KODEX:wahl;
		}

		@Override
		public String toString() {
			return switch (wahl) {
				case KODEX -> getResourceBundleHelper().getResourceString("lbl.import.positionReihenfolgeKodex");
				case EXCEL_FLAT -> getResourceBundleHelper().getResourceString("lbl.import.positionReihenfolgeExcelFlat");
				case EXCEL_HIERARCHY -> getResourceBundleHelper().getResourceString("lbl.import.positionReihenfolgeExcelHierarchy");
			};
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o instanceof PositionSortierungWahl psw) {
				return wahl == psw.wahl;
			}
			return false;
		}
	}

	/**
	 * A worksheet given by zero-based index and name. Equality looks only at the index, so a
	 * stored selection still matches after the sheet name text changes.
	 */
	public record TabellenblattWahl(int index, String name) {

		/**
		 * A null index becomes 0, the first sheet, and a null name becomes "".
		 */
		public TabellenblattWahl(Integer index, String name) {
			this(index==null?0:index, name==null?"":name);
		}

		@Override
		public String toString() {
			// Shows a one-based number before the name, so index 2 and name "Kosten" give "3
			// Kosten".
			if (index<0) return "";
			return (index+1) + " " + name;
		}

		@Override
		public boolean equals(Object anObject) {
			if (this == anObject) return true;
			if (anObject instanceof TabellenblattWahl other) {
				return index == other.index;
			}
			return false;
		}
	}

	/**
	 * One selectable price list: a URL to load it from and the display name shown in the check
	 * combo box.
	 */
	public static class RichtpreisWahl {
		final URL rpUrl;
		final String name;

		public RichtpreisWahl(URL rpUrl, String name) {
			super();
			this.rpUrl = rpUrl;
			this.name = name;
		}

		public URL getURL() {
			return rpUrl;
		}

		@Override
		public String toString() {
			return name;
		}

		/**
		 * Identity depends on the URL alone, so two entries that point to the same resource count
		 * as the same choice even when their names differ.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			} else if (o instanceof RichtpreisWahl other) {
				if (rpUrl == null) return other.rpUrl == null;
				return rpUrl.equals(other.rpUrl);
			}
			return false;
		}

		/**
		 * Hashes the URL, as equals() does. When rpUrl is null the constant 123456 is used, so all
		 * entries with a null URL share one hash.
		 */
		@Override
		public final int hashCode() {
			int result = 123456;
			if (rpUrl != null) result = rpUrl.hashCode();
			return result;
		}
	}

	/**
	 * Produces an editor for one sheet row. ImportItems are matched on their key, and any other
	 * item goes to the default factory.
	 */
	@Override
	public PropertyEditor<?> call(PropertySheet.Item item) {
		if (item instanceof ImportItem importItem) {
			switch (importItem.key) {
				case ImportItem.KEY_POSITION_REIHENFOLGE -> {
					// Offers every PositionSortierung constant, in the enum's declared order.
					ObservableList<PositionSortierungWahl> list = FXCollections.observableArrayList();
					for (ExcelRpv.PositionSortierung ps : ExcelRpv.PositionSortierung.values()) {
						list.add(new PositionSortierungWahl(ps));
					}
					PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
					// Clearing the cell factory makes the combo box use plain cells, which show
					// each entry's toString().
					if (pe.getEditor() instanceof ComboBox<?> cb) {
						cb.setCellFactory(null);
					}
					return pe;
				}
				case ImportItem.KEY_DATEN_AB_ZEILE -> {
					// Offers rows 1 to 26, that is, indexes 0 to 25.
					ObservableList<ZeileWahl> list = FXCollections.observableArrayList();
					final int MAXSPALTEN = 26;
					for (int i=0; i<MAXSPALTEN; i++) {
						list.add(new ZeileWahl(i));
					}
					PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
					if (pe.getEditor() instanceof ComboBox<?> cb) {
						cb.setCellFactory(null);
					}
					return pe;
				}
				case ImportItem.KEY_TABELLENBLATT -> {
					ObservableList<TabellenblattWahl> list = FXCollections.observableArrayList();
					// With no sheet names, one entry for index 0 with an empty name is offered.
					// Otherwise each name gets its position in the list as its index.
					if (importItem.list == null || importItem.list.isEmpty()) {
						list.add(new TabellenblattWahl(0, ""));
					} else {
						int index=0;
						for (String lname : importItem.list) {
							list.add(new TabellenblattWahl(index, lname));
							index++;
						}
					}
					PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
					if (pe.getEditor() instanceof ComboBox<?> cb) {
						cb.setCellFactory(null);
						// Preselects the first sheet so the dialog starts with a sheet chosen.
						cb.getSelectionModel().selectFirst();
					}
					return pe;
				}
				case ImportItem.KEY_RICHTPREISE -> {
					// Gathers the built-in price lists from the four Resources groups in a fixed
					// order, named in Italian when the UI locale is Locale.ITALY and in German
					// otherwise, and then appends the user's price list files.
					List<RichtpreisWahl> richtpreise = new ArrayList<>();
					for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ) {
						String name = (LanguageResourceBundle.getLocalee()==Locale.ITALY) ? rpr.nameIT() : rpr.nameDE();
						richtpreise.add(new RichtpreisWahl(rpr.url(), name));
					}
					for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_BZ_ALT) {
						String name = (LanguageResourceBundle.getLocalee()==Locale.ITALY) ? rpr.nameIT() : rpr.nameDE();
						richtpreise.add(new RichtpreisWahl(rpr.url(), name));
					}
					for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_PROVINZ_TN) {
						String name = (LanguageResourceBundle.getLocalee()==Locale.ITALY) ? rpr.nameIT() : rpr.nameDE();
						richtpreise.add(new RichtpreisWahl(rpr.url(), name));
					}
					for (Resources.RichtpreisResource rpr : Resources.RICHTPREISE_HERSTELLER) {
						String name = (LanguageResourceBundle.getLocalee()==Locale.ITALY) ? rpr.nameIT() : rpr.nameDE();
						richtpreise.add(new RichtpreisWahl(rpr.url(), name));
					}
					try {
						boolean readOnly = true;
						// If reading the user's files fails, the warning is logged and the editor
						// still offers the built-in lists gathered so far.
						List<Richtpreise.Node<File>> rpFiles = Richtpreise.getInstance().getUserRPVs(readOnly, true);
						addFiles(richtpreise, null, rpFiles);
					} catch (Exception ignoredM) {
						LOGGER.warning(ignoredM.getMessage());
					}
					return PropertyEditorHelper.createCheckComboBoxEditor(item, richtpreise);
				}

				// These keys are the ones getType() reports as Boolean, so the default factory
				// supplies their editor.
				case
						ImportItem.KEY_KOPFZEILE,
						ImportItem.KEY_NEW_POSITION_FOR_EACH_MASSE,
						ImportItem.KEY_BESCHREIBUNG_MASSE_NOME_OGGETTO,
						ImportItem.KEY_BESCHREIBUNG_MASSE_NOME,
						ImportItem.KEY_BESCHREIBUNG_MASSE_ALLRIGHT_COMP_ID,
						ImportItem.KEY_UMKODIERUNG_KODEXE_RICHTPREISE_2023_AUF_2024,
						ImportItem.KEY_PREFIX_BIS_UNTERSTRICH_IGNORIEREN,
						ImportItem.KEY_ANWENDEN_AUF_POSITIONEN_MIT_PREISANALYSE -> {
					return super.call(item);
				}

				// Every other key, and a null key, names a column to read. The list starts with
				// the empty "no column" entry (-1) and then has 52 columns, A to Z and AA to AZ.
				case null, default -> {
					ObservableList<SpalteWahl> list = FXCollections.observableArrayList();
					list.add(new SpalteWahl(-1));
					final int MAXSPALTEN = 52;
					for (int i=0; i<MAXSPALTEN; i++) {
						list.add(new SpalteWahl(i));
					}
					PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
					if (pe.getEditor() instanceof ComboBox<?> cb) {
						cb.setCellFactory(null);
					}
					return pe;
				}
			}
		}
		return super.call(item);
	}

	/**
	 * Walks the tree of user files depth first and adds only nodes without children as choices,
	 * named by their path relative to the top level. For example, a file "b.xlsx" under a node "a"
	 * is listed as "a" + File.separator + "b.xlsx". Null nodes and nodes without data are skipped.
	 */
	private void addFiles(List<RichtpreisWahl> richtpreise, String parentDir, List<Richtpreise.Node<File>> rpFiles) throws MalformedURLException {
		for (Richtpreise.Node<File> nf : rpFiles) {
			if (nf == null || nf.data == null) continue;
			File f = nf.data;
			String thisName = parentDir == null ? f.getName() : parentDir + File.separator + f.getName();
			if (!nf.getChildren().isEmpty()) {
				addFiles(richtpreise, thisName, nf.getChildren());
			} else {
				richtpreise.add(new RichtpreisWahl(f.toURI().toURL(), thisName));
			}
		}
	}

	/**
	 * Loads the ImportItems bundle on first use, so later calls reuse the same helper.
	 */
	private static ResourceBundleHelper getResourceBundleHelper() {
		if (resourceBundleHelper == null) {
			final ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE);
			resourceBundleHelper = new ResourceBundleHelper(resources);
		}

		return resourceBundleHelper;
	}

	/**
	 * One row of the import property sheet. The key selects both the row's label and the editor
	 * that call() builds for it. The value is read and written through the ObjectProperty passed
	 * in.
	 */
	public static class ImportItem implements PropertySheet.Item {
		public final static String KEY_TABELLENBLATT = "lbl.import.tabellenblatt";
		public final static String KEY_KOPFZEILE = "lbl.import.kopfzeile";
		public final static String KEY_DATEN_AB_ZEILE = "lbl.import.datenAbZeile";
		public final static String KEY_KODEX = "lbl.import.kodex";
		public final static String KEY_POSITION_REIHENFOLGE = "lbl.import.positionReihenfolge";
		public final static String KEY_KODEX_1 = "lbl.import.kodex1";
		public final static String KEY_KODEX_2 = "lbl.import.kodex2";
		public final static String KEY_KODEX_3 = "lbl.import.kodex3";
		public final static String KEY_KODEX_4 = "lbl.import.kodex4";
		public final static String KEY_KODEX_5 = "lbl.import.kodex5";
		public final static String KEY_VERSION = "lbl.import.version";
		public final static String KEY_KURZ_DE = "lbl.import.kurzbeschreibungDe";
		public final static String KEY_KURZ_DE_1 = "lbl.import.kurzbeschreibungDe1";
		public final static String KEY_KURZ_DE_2 = "lbl.import.kurzbeschreibungDe2";
		public final static String KEY_KURZ_DE_3 = "lbl.import.kurzbeschreibungDe3";
		public final static String KEY_KURZ_DE_4 = "lbl.import.kurzbeschreibungDe4";
		public final static String KEY_KURZ_DE_5 = "lbl.import.kurzbeschreibungDe5";
		public final static String KEY_KURZ_IT = "lbl.import.kurzbeschreibungIt";
		public final static String KEY_KURZ_IT_1 = "lbl.import.kurzbeschreibungIt1";
		public final static String KEY_KURZ_IT_2 = "lbl.import.kurzbeschreibungIt2";
		public final static String KEY_KURZ_IT_3 = "lbl.import.kurzbeschreibungIt3";
		public final static String KEY_KURZ_IT_4 = "lbl.import.kurzbeschreibungIt4";
		public final static String KEY_KURZ_IT_5 = "lbl.import.kurzbeschreibungIt5";
		public final static String KEY_LANG_DE = "lbl.import.langtextDe";
		public final static String KEY_LANG_DE_1 = "lbl.import.langtextDe1";
		public final static String KEY_LANG_DE_2 = "lbl.import.langtextDe2";
		public final static String KEY_LANG_DE_3 = "lbl.import.langtextDe3";
		public final static String KEY_LANG_DE_4 = "lbl.import.langtextDe4";
		public final static String KEY_LANG_DE_5 = "lbl.import.langtextDe5";
		public final static String KEY_LANG_IT = "lbl.import.langtextIt";
		public final static String KEY_LANG_IT_1 = "lbl.import.langtextIt1";
		public final static String KEY_LANG_IT_2 = "lbl.import.langtextIt2";
		public final static String KEY_LANG_IT_3 = "lbl.import.langtextIt3";
		public final static String KEY_LANG_IT_4 = "lbl.import.langtextIt4";
		public final static String KEY_LANG_IT_5 = "lbl.import.langtextIt5";
		public final static String KEY_EINHEITSPREIS = "lbl.import.einheitspreis";
		public final static String KEY_EINHEITSPREIS_NETTO = "lbl.import.einheitspreisNetto";
		public final static String KEY_EINHEITSPREIS_AS = "lbl.import.einheitspreisAS";
		public final static String KEY_EINHEITSPREIS_UG = "lbl.import.einheitspreisUG";
		public final static String KEY_EINHEITSPREIS_DELTA = "lbl.import.einheitspreisDelta";
		public final static String KEY_FAKTOR = "lbl.import.faktor";
		public final static String KEY_MASSE = "lbl.import.masse";
		public final static String KEY_EINHEIT_DE = "lbl.import.einheitDe";
		public final static String KEY_EINHEIT_IT = "lbl.import.einheitIt";
		public final static String KEY_STERNCHENPOSITION = "lbl.import.sternchenposition";
		public final static String KEY_KATEGORIE = "lbl.import.kategorie";
		public final static String KEY_BESCHREIBUNG_DE = "lbl.import.beschreibungDe";
		public final static String KEY_BESCHREIBUNG_IT = "lbl.import.beschreibungIt";
		public final static String KEY_BEMERKUNG = "lbl.import.bemerkung";
		public final static String KEY_IGNORIEREN = "lbl.import.ignorieren";
		public final static String KEY_SICHERHEIT = "lbl.import.sicherheit";
		public final static String KEY_ALLGEMEINSPESEN = "lbl.import.Allgemeinspesen";
		public final static String KEY_UNTERNEHMERGEWINN = "lbl.import.Unternehmergewinn";
		public final static String KEY_EVENTUAL_POSITION = "lbl.import.eventualPosition";
		public final static String KEY_GRUPPE = "lbl.import.gruppe";
		public final static String KEY_UNTERNEHMEN = "lbl.import.unternehmen";
		public final static String KEY_TEILABSCHNITT = "lbl.import.teilabschnitt";
		public final static String KEY_ARBEITSKATEGORIE = "lbl.import.arbeitskategorie";
		public final static String KEY_DATUM = "lbl.import.datum";
		public final static String KEY_A = "lbl.import.a";
		public final static String KEY_B = "lbl.import.b";
		public final static String KEY_C = "lbl.import.c";
		public final static String KEY_D = "lbl.import.d";
		public final static String KEY_E = "lbl.import.e";
		public final static String KEY_F = "lbl.import.f";
		public final static String KEY_ID = "lbl.import.id";
		public final static String KEY_LETZTE_AENDERUNG = "lbl.import.letzteAenderung";
		public final static String KEY_TYP = "lbl.import.typ";
		public final static String KEY_RECHTSFAEHIGKEIT = "lbl.import.rechtsfaehigkeit";
		public final static String KEY_BEZEICHNUNG_DE = "lbl.import.bezeichnungDe";
		public final static String KEY_BEZEICHNUNG_IT = "lbl.import.bezeichnungIt";
		public final static String KEY_TITLE = "lbl.import.title";
		public final static String KEY_LASTNAME = "lbl.import.lastname";
		public final static String KEY_FIRSTNAME = "lbl.import.firstname";
		public final static String KEY_ADRESSE_DE = "lbl.import.adresseDe";
		public final static String KEY_ADRESSE_IT = "lbl.import.adresseIt";
		public final static String KEY_ORT_DE = "lbl.import.ortDe";
		public final static String KEY_ORT_IT = "lbl.import.ortIt";
		public final static String KEY_POSTLEITZAHL = "lbl.import.postleitzahl";
		public final static String KEY_LAND = "lbl.import.land";
		public final static String KEY_PEC_EMAIL = "lbl.import.pecEmail";
		public final static String KEY_TELEFONNUMMER = "lbl.import.telefonnummer";
		public final static String KEY_STEUERNUMMER = "lbl.import.steuernummer";
		public final static String KEY_MWST_NUMMER = "lbl.import.mwstNummer";
		public final static String KEY_GEBURTSDATUM = "lbl.import.geburtsdatum";
		public final static String KEY_GEBURTSORT = "lbl.import.geburtsort";
		public final static String KEY_GEBURTSLAND = "lbl.import.geburtsland";
		public final static String KEY_INPS_MATRIKELNUMMER = "lbl.import.inpsMatrikelnummer";
		public final static String KEY_INAIL_MATRIKELNUMMER = "lbl.import.inailMatrikelnummer";
		public final static String KEY_BAUARBEITERKASSE_NUMMER = "lbl.import.bauarbeiterkasseNummer";
		public final static String KEY_BAUARBEITERKASSE_EINTRAGUNG = "lbl.import.bauarbeiterkasseEintragung";
		public final static String KEY_RICHTPREISE = "lbl.import.richtpreise";
		public final static String KEY_NEW_POSITION_FOR_EACH_MASSE = "lbl.import.newPositionForEachMasse";
		public final static String KEY_BESCHREIBUNG_MASSE_NOME_OGGETTO = "lbl.import.masseNomeOggetto";
		public final static String KEY_BESCHREIBUNG_MASSE_NOME = "lbl.import.masseNome";
		public final static String KEY_BESCHREIBUNG_MASSE_ALLRIGHT_COMP_ID = "lbl.import.masseAllrightCompId";
		public final static String KEY_UMKODIERUNG_KODEXE_RICHTPREISE_2023_AUF_2024 = "lbl.import.umkodierungKodexeRichtpreise2023auf2024";
		public final static String KEY_PREFIX_BIS_UNTERSTRICH_IGNORIEREN = "lbl.import.prefixBisUnterstrichIgnorieren";
		public final static String KEY_ANWENDEN_AUF_POSITIONEN_MIT_PREISANALYSE = "lbl.import.anwendenAufPositionenMitPreisanalyse";

		final String key;
		private final ObjectProperty<Object> property;
		/**
		 * The sheet names offered for KEY_TABELLENBLATT, or null when none are given.
		 */
		public final List<String> list;

		public ImportItem(String key, ObjectProperty<Object> property) {
			this(key, property, null);
		}

		public ImportItem(String key, ObjectProperty<Object> property, List<String> list) {
			super();
			this.key = key;
			this.property = property;
			this.list = list;
		}

		/**
		 * Reports Boolean for the checkbox keys, ObservableList for the multi-select price lists,
		 * and Enum for all other keys.
		 */
		@Override
		public Class<?> getType() {
			Class c = switch (key) {
				case
						ImportItem.KEY_KOPFZEILE,
						ImportItem.KEY_NEW_POSITION_FOR_EACH_MASSE,
						ImportItem.KEY_BESCHREIBUNG_MASSE_NOME_OGGETTO,
						ImportItem.KEY_BESCHREIBUNG_MASSE_NOME,
						ImportItem.KEY_BESCHREIBUNG_MASSE_ALLRIGHT_COMP_ID,
						ImportItem.KEY_UMKODIERUNG_KODEXE_RICHTPREISE_2023_AUF_2024,
						ImportItem.KEY_PREFIX_BIS_UNTERSTRICH_IGNORIEREN,
						ImportItem.KEY_ANWENDEN_AUF_POSITIONEN_MIT_PREISANALYSE -> Boolean.class;
				case
						ImportItem.KEY_RICHTPREISE -> ObservableList.class;
				default -> Enum.class;
			};
			return c;
		}

		@Override
		public String getCategory() {
			return "";
		}

		@Override
		public String getName() {
			return getDescription();
		}

		/**
		 * The key is also the resource key of the row's label, so getName() and getDescription()
		 * return the same localized text.
		 */
		@Override
		public String getDescription() {
			return getResourceBundleHelper().getResourceString(key);
		}

		@Override
		public Object getValue() {
			return property.get();
		}

		@Override
		public void setValue(Object value) {
			property.set(value);
		}

		/**
		 * Exposes the backing property, so the sheet's editor sees changes made to it elsewhere.
		 */
		@Override
		public Optional<ObservableValue<?>> getObservableValue() {
			return Optional.of(property);
		}
	}
}
