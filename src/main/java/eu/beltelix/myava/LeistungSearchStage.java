/*
 * Opens a non-modal, always-on-top search window and runs a live, case-insensitive substring
 * search over a list of positions. handleButtonSearch builds the window. On each change of the
 * search text, a listener clears the shared result list and refills it. It scans each position's
 * own texts, its price analyses and their surveys (through lookIntoPreiserhebungen), its own
 * market price survey, work category, group names, quantity descriptions and section names.
 * Picking a result row selects and scrolls to the same position object in the caller's table. The
 * window lives in a static field shared by all instances; a user close request resets that field.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.beans.Regieliste3;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.GruppenUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.StringUtil;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * T is the position type both of the searched list and of the caller's table, so a result row can
 * hand its position straight back to that table's selection model.
 */
public class LeistungSearchStage<T extends PositionAbstract3> {
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/LeistungSearchStage";
	private static final Logger LOGGER = Logger.getLogger(LeistungSearchStage.class.getName());
	static {
		// Adds the shared file handler only when one was set up, so this class's log lines also
		// reach that file. A SecurityException from addHandler is swallowed so that loading the
		// class still succeeds.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			;
		}
	}
	
	/**
	 * Resolves column headers and result type labels from the bundle named by RESOURCE_BUNDLE; the
	 * constructor creates it.
	 */
	ResourceBundleHelper resourceBundleHelper;
	/**
	 * Static, so every instance sees the same window. It is null before the first open and after a
	 * user close request.
	 */
	static Stage searchStage;
	static final String RESOURCE_KEY_LBL_SUCHEN = "lbl.suchen";
	static final String RESOURCE_KEY_LBL_SUCHEN_NACH = "lbl.suchenNach";
	static final String RESOURCE_KEY_TBL_COLUMN_KATEGORIE = "tbl.column.kategorie";
	static final String RESOURCE_KEY_TBL_COLUMN_UNTERNEHMEN = "tbl.column.unternehmen";
	static final String RESOURCE_KEY_TBL_COLUMN_UNTERNEHMEN_STEUERNUMMER = "tbl.column.unternehmenSteuernummer";
	/**
	 * The constant name and its key differ. The same label serves as the code column header and as
	 * the type of any code match, including codes of analyses and surveys.
	 */
	static final String RESOURCE_KEY_TBL_COLUMN_KODEX = "tbl.column.id";
	static final String RESOURCE_KEY_TBL_COLUMN_TYP = "tbl.column.typ";
	static final String RESOURCE_KEY_TBL_COLUMN_KURZTEXT = "tbl.column.kurztext";
	static final String RESOURCE_KEY_TBL_COLUMN_LANGTEXT = "tbl.column.langtext";
	static final String RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG = "tbl.column.beschreibung";
	static final String RESOURCE_KEY_TBL_COLUMN_BEMERKUNG = "tbl.column.bemerkung";
	static final String RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT = "tbl.column.masseinheit";
	static final String RESOURCE_KEY_TBL_COLUMN_MASSE = "tbl.column.masse";
	static final String RESOURCE_KEY_TAB_ZUSATZINFO = "tab.zusatzinfo";
	static final String RESOURCE_KEY_TBL_COLUMN_ARBEITSKATEGORIE = "tbl.column.arbeitskategorie";
	
	/**
	 * One row of the result table. lvg is the position the match belongs to and drives the
	 * selection in the caller's table; the three string properties back the code, type and match
	 * columns.
	 */
	public static class SearchResultProperty<T extends PositionAbstract3> {
		
		public final T lvg;
		private final SimpleStringProperty kodex;
		private final SimpleStringProperty typ;
		private final SimpleStringProperty match;

		public SearchResultProperty(T lvg, String kodex, String typ, String match) {
			this.lvg = lvg;
			this.kodex = new SimpleStringProperty(kodex);
			this.typ = new SimpleStringProperty(typ);
			// Line feeds become spaces so that multi-line long texts stay on one table row; a null
			// match stays null.
			this.match = new SimpleStringProperty(match == null ? null : match.replaceAll("\n", " "));
		}

		public String getKodex() {
			return kodex.get();
		}
		/**
		 * The accessors below are read by the cell value factories of the three result columns.
		 */
		public SimpleStringProperty kodexProperty() {
			return kodex;
		}
		public String getTyp() {
			return typ.get();
		}
		public SimpleStringProperty typProperty() {
			return typ;
		}
		public String getMatch() {
			return match.get();
		}
		public SimpleStringProperty matchProperty() {
			return match;
		}
	}
	
	/**
	 * Loads the bundle for the default locale; a missing bundle makes construction fail with
	 * MissingResourceException.
	 */
	public LeistungSearchStage() {
		ResourceBundle resourceBundle  = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		resourceBundleHelper = new ResourceBundleHelper(resourceBundle);
	}
	
	/**
	 * Reports false when no window was ever opened or the user closed it.
	 */
	public boolean isShowing() {
		if (searchStage != null) {
			return searchStage.isShowing();
		}
		return false;
	}

	/**
	 * Stage.close does not fire the close-request handler, so searchStage keeps pointing at the
	 * hidden stage. isShowing then returns false, and a later handleButtonSearch still builds a
	 * new window.
	 */
	public void close() {
		if (searchStage != null) {
			searchStage.close();
		}
	}

	/**
	 * Scans each survey entry and adds one result row per matching field. The row carries the
	 * position's code sKodex, not the survey's own code, and a type made of the localized field
	 * label followed by sPeAddition. lowerCaseSearch must already be lower case, because only the
	 * field side is lowered here.
	 */
	private void lookIntoPreiserhebungen(List<Preiserhebung> preiserhebungen, String lowerCaseSearch, ObservableList<SearchResultProperty<T>> data, T lvg, String sKodex, String sPeAddition) {
		for (Preiserhebung pe : preiserhebungen) {
			String sPeUnternehmen = StringUtil.replaceMultipleSpaces(pe.getUnternehmen() == null ? "" : pe.getUnternehmen());
			String sPeUnternehmenSteuernummer = StringUtil.replaceMultipleSpaces(pe.getUnternehmenSteuernummer() == null ? "" : pe.getUnternehmenSteuernummer());
			String sPeKodex = StringUtil.replaceMultipleSpaces(pe.getKodex() == null ? "" : pe.getKodex());
			// German and Italian descriptions are fetched separately. A missing entry or a null
			// value becomes "", which only an empty search would match, and the caller never
			// searches with empty text.
			LanguageString lsPeDe = LanguageStringUtil.retrieveLanguageString(pe.getBeschreibung(), "de");
			LanguageString lsPeIt = LanguageStringUtil.retrieveLanguageString(pe.getBeschreibung(), "it");
			String sPeBeschDe = StringUtil.replaceMultipleSpaces(lsPeDe != null && lsPeDe.getValue() != null ? lsPeDe.getValue() : "");
			String sPeBeschIt = StringUtil.replaceMultipleSpaces(lsPeIt != null && lsPeIt.getValue() != null ? lsPeIt.getValue() : "");
			String sPeBemerkung = StringUtil.replaceMultipleSpaces(pe.getBemerkung() == null ? "" : pe.getBemerkung());
			String sPeMasseinheitDe;
			String sPeMasseinheitIt;
			if (pe.getMasseinheit() != null) {
				Masseinheit.Beschreibung mePeDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "de");
				Masseinheit.Beschreibung mePeIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "it");
				sPeMasseinheitDe = StringUtil.replaceMultipleSpaces(mePeDe != null && mePeDe.getValue() != null ? mePeDe.getValue() : "");
				sPeMasseinheitIt = StringUtil.replaceMultipleSpaces(mePeIt != null && mePeIt.getValue() != null ? mePeIt.getValue() : "");
			} else {
				sPeMasseinheitDe = "";
				sPeMasseinheitIt = "";
			}
			// Fields are tested independently, so one survey can add several rows. A term found in
			// both description languages adds two rows with the same label.
			if (sPeUnternehmen.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_UNTERNEHMEN) + sPeAddition, sPeUnternehmen));
			}
			if (sPeUnternehmenSteuernummer.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_UNTERNEHMEN_STEUERNUMMER) + sPeAddition, sPeUnternehmenSteuernummer));
			}
			if (sPeKodex.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KODEX) + sPeAddition, sPeKodex));
			}
			if (sPeBeschDe.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG) + sPeAddition, sPeBeschDe));
			}
			if (sPeBeschIt.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG) + sPeAddition, sPeBeschIt));
			}
			if (sPeBemerkung.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BEMERKUNG) + sPeAddition, sPeBemerkung));
			}
			// The unit uses else-if, so at most one unit row is added per survey. If both
			// languages match, the German text is shown.
			if (sPeMasseinheitDe.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT) + sPeAddition, sPeMasseinheitDe));
			} else if (sPeMasseinheitIt.toLowerCase().contains(lowerCaseSearch)) {
				data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT) + sPeAddition, sPeMasseinheitIt));
			}
		}
	}
	
	/**
	 * Opens the search window for sortedFilteredData and links its results to
	 * tblLeistungsverzeichnis. information supplies the section group used to name quantity
	 * sections; owner positions the window and any error dialog.
	 */
	public void handleButtonSearch(List<T> sortedFilteredData, TableView<T> tblLeistungsverzeichnis, Window owner, Information information) {
		try {
			// Proceeds only when the table and its parent are both visible; otherwise it returns
			// without opening anything.
			if (tblLeistungsverzeichnis != null
					&& tblLeistungsverzeichnis.isVisible()
					&& tblLeistungsverzeichnis.getParent() != null
					&& tblLeistungsverzeichnis.getParent().isVisible()) {
				;
			} else {
				return;
			}
			
			// While a window is showing, further calls do nothing, so this field never refers to
			// two open windows.
			if (searchStage != null && searchStage.isShowing()) {
				return;
			}
			
			// Width and height set the scene size and are also used below to place the window at
			// the owner's right edge.
			final double width = 400;
			final double height = 300;
			BorderPane borderPane = new BorderPane();
			BorderPane top = new BorderPane();
			top.setPadding(new Insets(5));
			final Label label = new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN_NACH));
			label.setPadding(new Insets(5));
			top.setLeft(label);
			final TextField textField = new TextField();
			top.setCenter(textField);
			borderPane.setTop(top);
			// The result table has three columns: position code, what kind of field matched, and
			// the matched text. The third header is a fixed "Match" and is not localized.
			TableView<SearchResultProperty<T>> tableView = new TableView<>();
			ObservableList<TableColumn<SearchResultProperty<T>, ?>> columns = tableView.getColumns();
			TableColumn<SearchResultProperty<T>, String> typKodex = new TableColumn<>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KODEX));
			typKodex.setCellValueFactory(cellData -> {return cellData.getValue().kodexProperty();});
			typKodex.setPrefWidth(80);
			columns.add(typKodex);
			TableColumn<SearchResultProperty<T>, String> typCol = new TableColumn<>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_TYP));
			typCol.setCellValueFactory(cellData -> {return cellData.getValue().typProperty();});
			typCol.setPrefWidth(100);
			columns.add(typCol);
			TableColumn<SearchResultProperty<T>, String> typMatch = new TableColumn<>("Match");
			typMatch.setCellValueFactory(cellData -> {return cellData.getValue().matchProperty();});
			typMatch.setPrefWidth(200);
			columns.add(typMatch);
			
			// The table observes this list, and the text listener rewrites it, so the table
			// refreshes on every keystroke.
			ObservableList<SearchResultProperty<T>> data = FXCollections.observableArrayList();
			tableView.setItems(data);
			borderPane.setCenter(tableView);
	
			Scene scene = new Scene(borderPane, width, height);
			
			searchStage = new Stage();
			searchStage.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_SUCHEN));
			// The icon is read only when the resource exists. A failing stream goes to the catch
			// block below.
			if (Resources.IMAGE_MYAVA_ICO != null) {
				searchStage.getIcons().add(new Image(Resources.IMAGE_MYAVA_ICO.openStream()));
			}
			searchStage.setScene(scene);
			// Non-modal and always on top, so the user can keep working in the main window while
			// the results stay in front.
			searchStage.initModality(Modality.NONE);
			searchStage.setAlwaysOnTop(true);
			// Any maximize request is undone at once, so the window keeps its size.
			searchStage.maximizedProperty().addListener((observable, oldValue, newValue) -> {
				if (newValue) {
					searchStage.setMaximized(false);
				}
			});
			// Resetting the static field here makes isShowing false and lets the next
			// handleButtonSearch build a fresh window.
			searchStage.setOnCloseRequest((WindowEvent event) -> {
				LOGGER.info("SearchStage is closing");
				searchStage = null;
			});
			
			// Every text change rebuilds the results from scratch on the FX thread, and clearing
			// text leaves the list empty. The list reference sortedFilteredData was captured when
			// the window opened, so later changes to that list's contents show up in the next
			// search.
			textField.textProperty().addListener((observable, oldValue, newValue) -> {
				data.clear();
				if (newValue != null && !newValue.isEmpty()) {
					// These two labels are fixed words rather than bundle entries. Italian is
					// chosen only when the current locale is the Locale.ITALY object itself (a
					// reference comparison); any other locale gives German.
					String sGruppe = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Gruppo" : "Gruppe";
					String sTeilabschnitt = LanguageResourceBundle.getLocalee() == Locale.ITALY ? "Settore parziale" : "Teilabschnitt";
					// The search text is lowered and passed through the same space normalization
					// as each field. For example, typing "C25" gives "c25", which is found in the
					// lowered field "beton c25/30".
					String lowerCaseSearch = StringUtil.replaceMultipleSpaces(newValue.toLowerCase());
					for (T lvg : sortedFilteredData) {
						// special values: <code>kodex, beschKurzDe, beschKurzIt, beschLongDe, beschLongIt</code> should be searchable.
						String sKodex = StringUtil.replaceMultipleSpaces((lvg.getIdComposed() == null) ? "" : lvg.getIdComposed());
						// Null fields become "" before normalization so the contains tests below
						// never meet null.
						String sShortDe = StringUtil.replaceMultipleSpaces((lvg.descriptionShortDeProperty().get() == null) ? "" : lvg.descriptionShortDeProperty().get());
						String sShortIt = StringUtil.replaceMultipleSpaces((lvg.descriptionShortItProperty().get() == null) ? "" : lvg.descriptionShortItProperty().get());
						String sLongDe = StringUtil.replaceMultipleSpaces((lvg.descriptionLongDeProperty().get() == null) ? "" : lvg.descriptionLongDeProperty().get());
						String sLongIt = StringUtil.replaceMultipleSpaces((lvg.descriptionLongItProperty().get() == null) ? "" : lvg.descriptionLongItProperty().get());
						String sMasseinheitDe = StringUtil.replaceMultipleSpaces((lvg.getMasseinheitDe() == null) ? "" : lvg.getMasseinheitDe());
						String sMasseinheitIt = StringUtil.replaceMultipleSpaces((lvg.getMasseinheitIt() == null) ? "" : lvg.getMasseinheitIt());
						String sZusatzDe = StringUtil.replaceMultipleSpaces((lvg.zusatzinfoDeProperty().get() == null) ? "" : lvg.zusatzinfoDeProperty().get());
						String sZusatzIt = StringUtil.replaceMultipleSpaces((lvg.zusatzinfoItProperty().get() == null) ? "" : lvg.zusatzinfoItProperty().get());
						// Each field is tested on its own, so one position can add several rows. A
						// term present in both the German and the Italian text adds two rows with
						// the same type label.
						if (sKodex.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KODEX), sKodex));
						}
						if (sShortDe.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KURZTEXT), sShortDe));
						}
						if (sShortIt.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KURZTEXT), sShortIt));
						}
						if (sLongDe.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_LANGTEXT), sLongDe));
						}
						if (sLongIt.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_LANGTEXT), sLongIt));
						}
						// As in lookIntoPreiserhebungen, the unit uses else-if and adds at most
						// one row, preferring the German text.
						if (sMasseinheitDe.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT), sMasseinheitDe));
						} else if (sMasseinheitIt.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT), sMasseinheitIt));
						}
						if (sZusatzDe.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_ZUSATZINFO), sZusatzDe));
						}
						if (sZusatzIt.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TAB_ZUSATZINFO), sZusatzIt));
						}
						
						// preisanalyse
						if (!lvg.getPreisanalyse().isEmpty()) {
							for (int i = 0; i < lvg.getPreisanalyse().size(); i++) {
								Preisanalyse pa = lvg.getPreisanalyse().get(i);
								String sPaKategorie = StringUtil.replaceMultipleSpaces(pa.getKategorie() == null ? "" : pa.getKategorie());
								String sPaKodex = StringUtil.replaceMultipleSpaces(pa.getKodex() == null ? "" : pa.getKodex());
								LanguageString lsPaDe = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "de");
								LanguageString lsPaIt = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(), "it");
								String sPaBeschDe = StringUtil.replaceMultipleSpaces(lsPaDe != null && lsPaDe.getValue() != null ? lsPaDe.getValue() : "");
								String sPaBeschIt = StringUtil.replaceMultipleSpaces(lsPaIt != null && lsPaIt.getValue() != null ? lsPaIt.getValue() : "");
								String sPaBemerkung = StringUtil.replaceMultipleSpaces(pa.getBemerkung() == null ? "" : pa.getBemerkung());
								String sPaMasseinheitDe;
								String sPaMasseinheitIt;
								if (pa.getMasseinheit() != null) {
									Masseinheit.Beschreibung mePaDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "de");
									Masseinheit.Beschreibung mePaIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "it");
									sPaMasseinheitDe = StringUtil.replaceMultipleSpaces(mePaDe != null && mePaDe.getValue() != null ? mePaDe.getValue() : "");
									sPaMasseinheitIt = StringUtil.replaceMultipleSpaces(mePaIt != null && mePaIt.getValue() != null ? mePaIt.getValue() : "");
								} else {
									sPaMasseinheitDe = "";
									sPaMasseinheitIt = "";
								}
								String sPaAddition;
								if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
									sPaAddition = " (AP#"+(i+1)+")";
								} else {
									sPaAddition = " (PA#"+(i+1)+")";
								}
								// preisanalyse value
								if (sPaKategorie.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KATEGORIE) + sPaAddition, sPaKategorie));
								}
								if (sPaKodex.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_KODEX) + sPaAddition, sPaKodex));
								}
								if (sPaBeschDe.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG) + sPaAddition, sPaBeschDe));
								}
								if (sPaBeschIt.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BESCHREIBUNG) + sPaAddition, sPaBeschIt));
								}
								if (sPaBemerkung.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BEMERKUNG) + sPaAddition, sPaBemerkung));
								}
								if (sPaMasseinheitDe.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT) + sPaAddition, sPaMasseinheitDe));
								} else if (sPaMasseinheitIt.toLowerCase().contains(lowerCaseSearch)) {
									data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSEINHEIT) + sPaAddition, sPaMasseinheitIt));
								}
								// The survey entries of an analysis are searched with the suffix
								// MPE#n or SPM#n. Here n is the analysis number, not the survey
								// index, so all surveys of one analysis share that suffix.
								if (pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
									String sPeAddition;
									if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
										sPeAddition = " (SPM#"+(i+1)+")";
									} else {
										sPeAddition = " (MPE#"+(i+1)+")";
									}
									lookIntoPreiserhebungen(pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung(), lowerCaseSearch, data, lvg, sKodex, sPeAddition);
								}
							}
						}
						
						// marktpreiserhebung of the position
						if (lvg.getMarktpreisErhebung() != null && !lvg.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
							String sPeAddition = "";
							lookIntoPreiserhebungen(lvg.getMarktpreisErhebung().getPreiserhebung(), lowerCaseSearch, data, lvg, sKodex, sPeAddition);
						}
						
						// arbeitskategorie, massen, gruppe, teilabschnitt
						String sArbeitskategorie = null;
						List<? extends Masse> massen = null;
						// Three items: Arbeitskategorie, Gruppe & Masse
						if (lvg instanceof Leistung3) {
							Leistung3 l3 = (Leistung3) lvg;
							sArbeitskategorie = l3.getArbeitskategorie();
							if (l3.l != null) {
								// A group counts only when both ref and wertRef are non-empty. Its
								// name comes from l3.getGruppe(ref), and a null name adds nothing.
								for (PositionGruppe pg : l3.l.getGruppe()) {
									if (pg.getRef() != null && !pg.getRef().isEmpty()
											&& pg.getWertRef() != null && !pg.getWertRef().isEmpty()) {
										String gName = l3.getGruppe(pg.getRef());
										if (gName != null && gName.toLowerCase().contains(lowerCaseSearch)) {
											data.add(new SearchResultProperty<>(lvg, sKodex, sGruppe, gName));
										}
									}
								}
							}
							// The first matching subtype decides which list is searched:
							// Baufortschritt quantities, then variant quantities, then the plain
							// position's quantities. If the holding object is null, massen stays
							// null and no quantity or section rows appear.
							if (l3 instanceof Leistung3AngebotVarianteBaufortschritt) {
								Leistung3AngebotVarianteBaufortschritt l3avbf = (Leistung3AngebotVarianteBaufortschritt) l3;
								if (l3avbf.bf != null) {
									massen = l3avbf.bf.getMasseBaufortschritt();
								}
							} else if (l3 instanceof Leistung3AngebotVariante) {
								Leistung3AngebotVariante l3av = (Leistung3AngebotVariante) l3;
								if (l3av.bf != null) {
									massen = l3av.bf.getMasseVariante();
								}
							} else {
								if (l3.l != null) {
									massen = l3.l.getMasse();
								}
							}
						} else if (lvg instanceof Regieliste3) {
							Regieliste3 r3 = (Regieliste3) lvg;
							sArbeitskategorie = r3.getArbeitskategorie();
							// For a Regieliste3 the quantities come from rp; unlike the Leistung3
							// branches, rp is not checked for null here.
							massen = r3.rp.getMasse();
						}
						// arbeitskategorie value
						if (sArbeitskategorie != null && sArbeitskategorie.toLowerCase().contains(lowerCaseSearch)) {
							data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_ARBEITSKATEGORIE), sArbeitskategorie));
						}
						// masse, teilabschnitt
						if (massen != null) {
							for (Masse m : massen) {
								// beschreibung
								for (LanguageString ls : m.getBeschreibung()) {
									if (ls.getValue() != null) {
										String  svm = StringUtil.replaceMultipleSpaces(ls.getValue());
										if (svm.toLowerCase().contains(lowerCaseSearch)) {
											data.add(new SearchResultProperty<>(lvg, sKodex, resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_MASSE), svm));
										}
									}
								}
								// teilabschnitt
								if (information != null && information.getTeilabschnitt() != null) {
									Gruppe gTA = information.getTeilabschnitt();
									if (m.getTeilabschnitt() != null && !m.getTeilabschnitt().isEmpty()) {
										// The quantity's section key is looked up in the section
										// group; an unknown key gives no name and therefore no
										// row.
										Gruppe.Wert gw = GruppenUtil.getWert(gTA, m.getTeilabschnitt());
										String taName = null;
										if (gw != null) {
											taName = gw.getName();
										}
										if (taName != null && taName.toLowerCase().contains(lowerCaseSearch)) {
											data.add(new SearchResultProperty<>(lvg, sKodex, sTeilabschnitt, taName));
										}
									}
								}
							}
						}
					}
				}
			});
			// Selecting a result clears the main table's selection first, so only the matched
			// position stays selected. It then selects that position by object, which finds the
			// row wherever the table's current sort puts it, and scrolls to the resulting index.
			tableView.getSelectionModel().selectedItemProperty().addListener((observable, oldSelection, newSelection) -> {
				if (newSelection != null) {
					// ensure that only 1 element is selected!
					tblLeistungsverzeichnis.getSelectionModel().clearSelection();
					tblLeistungsverzeichnis.getSelectionModel().select(newSelection.lvg);
					TableUtil.scrollTo(tblLeistungsverzeichnis, tblLeistungsverzeichnis.getSelectionModel().getSelectedIndex());
				}
			});
			
			// With an owner, the window sits near its top-right corner at x = owner.x +
			// owner.width − 400 − 20 and y = owner.y + 5. For example, an owner at x=100 with
			// width 1200 gives x = 880. initOwner has to happen before show.
			if (owner != null) {
				searchStage.initOwner(owner);
				double spaceLeft = owner.getWidth() - width - 20;
				double spaceTop = 5;
				searchStage.setX(owner.getX() + spaceLeft);
				searchStage.setY(owner.getY() + spaceTop);
			}
			searchStage.show();
		} catch (Exception e) {
			// Any failure while building or showing the window, such as reading the icon stream,
			// is shown in an alert dialog over the owner instead of propagating.
			DialogUtil.showAlertDialog(e, owner);
		}
	}
}
