/*
 * Builds the shared right-click menus for position tables. Each menu item acts on the rows
 * selected in a given TableView of PositionAbstract3 subclasses, and most open a modal dialog
 * first. They cover creating price analyses (Preisanalyse), setting their surcharge percentages,
 * date, remark and unit-price delta, folding the delta into the unit price, and deleting analyses
 * or market price surveys. Every handler changes the selected rows' underlying Position objects
 * (field p) and recalculates the affected rows with updateBetrag. It then calls the subclass hook
 * updateDetails, so the detail view shows the new values. Subclasses supply the project cache, the
 * dialog owner window and the resource bundle helper.
 */
package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;
import javafx.util.Pair;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Generic over the row type shown in the table. The resourceBundleHelper field must be set before
 * either add…ContextMenu method is called, because both look up every label while the menu is
 * being built.
 */
public abstract class AbstractPositionLayoutController<T extends PositionAbstract3> {

	/**
	 * Class-wide logger that records the options applied by the Preisanalyse dialogs.
	 */
	private static final Logger LOGGER = Logger.getLogger(AbstractPositionLayoutController.class.getName());

	static {
		// Attaches the shared file handler only when one exists, and swallows a SecurityException
		// so the class can still load where adding handlers is refused.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (final SecurityException e) {
		}
	}

	/**
	 * Resource bundle keys used as menu labels and dialog headers. Each is resolved through
	 * resourceBundleHelper when the menus are built.
	 */
	public static final String RESOURCE_KEY_LBL_DATUM = "lbl.datum";
	public static final String RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN = "lbl.datumAenderungZuweisen";
	public static final String RESOURCE_KEY_LBL_BEMERKUNG_ZUWEISEN = "lbl.bemerkungZuweisen";
	public static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_ZUWEISEN = "lbl.einheitspreisDeltaSetzen";
	public static final String RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN = "lbl.einheitspreisDeltaInEinheitspreisIntegrieren";

	public static final String RESOURCE_KEY_LBL_LOESCHEN = "lbl.loeschen";
	/* Preisanalyse */
	final static String RESOURCE_KEY_LBL_PREISANALYSE = "lbl.preisanalyse";
	final static String RESOURCE_KEY_LBL_PREISANALYSE_AUS_POSITION = "lbl.preisanalyseAusPosition";
	final static String RESOURCE_KEY_LBL_PREISANALYSE_OPTIONEN_SETZEN = "lbl.preisanalyseOptionenSetzen";
	final static String RESOURCE_KEY_LBL_PREISANALYSE_SICHERHEIT = "lbl.preisanalyseSicherheit";
	final static String RESOURCE_KEY_LBL_PREISANALYSE_ALLGEMEINSPESEN = "lbl.preisanalyseAllgemeinspesen";
	final static String RESOURCE_KEY_LBL_PREISANALYSE_UNTERNEHMERGEWINN = "lbl.preisanalyseUnternehmergewinn";
	final static String RESOURCE_KEY_LBL_MARKTPREIS_ERHEBUNG = "lbl.preiserhebung";

	/**
	 * Resolves the localized menu and label texts. It is dereferenced without a null check, so it
	 * must be assigned before the menus are built.
	 */
	protected ResourceBundleHelper resourceBundleHelper;
	
	/**
	 * BigDecimal -> String Converter
	 */
	final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

	/**
	 * 
	 * Scenario:
	 * <ul>
	 * <li>gegeben ist eine liste mit BigDecimal
	 * <li>sobald alle werte der liste gleich groß sind wird dieser wert als default hergenommen
	 * </ul>
	 * @param defValueIfNotSet
	 * @param listValues
	 * @return <ul>
	 * <li>wenn alle elemente der liste den selben wert haben: der wert
	 * <li>sonst: defValueIfNotSet
	 * </ul>
	 */
	String getDefaultValueBigDecimal(String defValueIfNotSet,List<BigDecimal> listValues) {
		// The caller's fallback is returned unchanged unless every list value agrees. For example,
		// [5, 5, 5] gives lbdc's text for 5, while [5, 7] or an empty list gives defValueIfNotSet.
		String s = defValueIfNotSet;
		BigDecimal initValue = null;
		boolean initValueSet = false;
		// The first element becomes the reference, and each later one is compared to it. The first
		// mismatch clears the reference and stops the scan.
		for (BigDecimal bd : listValues) {
			if ( !initValueSet ) {
				initValue = bd;
				initValueSet = true;
			} else {
				// The comparison goes through BigDecimalUtil rather than equals, so the result
				// follows that helper's rules and not BigDecimal's scale-sensitive equals.
				if ( BigDecimalUtil.compare(initValue, bd) != 0 ) {
					initValue = null;
					break;
				}
			}
		}
		
		// A null reference means a mismatch, an empty list or a leading null value; all three end
		// in the default.
		if ( initValue != null ) {
			s = lbdc.toString(initValue); 
		}
		
		return s;
	}
	
	
	/**
	 * 
	 * @return not null if exists
	 */
	abstract protected ProjectCache getProjectCache();

	/**
	 * Adds the Preisanalyse submenu to the given context menu.
	 * @param contextMenu
	 * @param tbl
	 */
	public void addPreisanalyseContextMenu(final ContextMenu contextMenu, final TableView<T> tbl) {
		// One submenu holds all Preisanalyse actions; its items are added below in display order.
		final Menu preisanalyseMenu = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE));
		preisanalyseMenu.setMnemonicParsing(false);
		contextMenu.getItems().add(preisanalyseMenu);

		/*
		 * menu item: Preisanalyse aus Position erstellen
		 */
		final MenuItem paSetMenuItem = new MenuItem(
				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_AUS_POSITION));
		paSetMenuItem.setMnemonicParsing(false);

		// Creates an analysis only for selected positions that have none yet. Positions that
		// already have one are left untouched.
		paSetMenuItem.setOnAction(event -> {
			// The selection is read when the menu item fires, so the action applies to whatever
			// rows are selected at that moment.
			ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Check if positions are available without Preisanalyse
				boolean areTherePositionWithoutPreisanalysen = false;
				// This pre-scan only decides whether the dialog is needed at all. If every
				// selected position already has an analysis, nothing is shown and only the detail
				// refresh runs.
				for (PositionAbstract3 ti : selectedItems) {
					if (ti.p != null) {
						if (ti.p.getPreisanalyse().isEmpty()) {
							areTherePositionWithoutPreisanalysen = true;
							break;
						}
					}
				}

				if (areTherePositionWithoutPreisanalysen) {
					Dialog<PreisanalyseOptions> dialog = new Dialog<>();
					DialogPane dialogPane = dialog.getDialogPane();
					dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

					TextField textFieldSicherheit = new TextField("");
					// Hard-coded starting texts, used when no project cache is available.
					// Otherwise they are overwritten with the project's stored defaults, and a
					// null default becomes an empty field.
					TextField textFieldAGS = new TextField("15,0");
					TextField textFieldUG = new TextField("10,0");

					if ( getProjectCache() != null ) {
						PreisanalyseUtil.S_AGS_UG sAgsUg = getProjectCache().getPreisanalyseDefaults();
						textFieldSicherheit.setText(sAgsUg.sicherheit() == null ? "" : sAgsUg.sicherheit().toPlainString());
						textFieldAGS.setText(sAgsUg.allgemeinspesen() == null ? "" : sAgsUg.allgemeinspesen().toPlainString());
						textFieldUG.setText(sAgsUg.unternehmergewinn() == null ? "" : sAgsUg.unternehmergewinn().toPlainString());
					}

					GridPane grid = new GridPane();
					grid.setHgap(10.0);
					grid.setVgap(10.0);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_SICHERHEIT)), 0,
							0);
					grid.add(textFieldSicherheit, 1, 0);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_ALLGEMEINSPESEN)), 0,
							1);
					grid.add(textFieldAGS, 1, 1);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_UNTERNEHMERGEWINN)),
							0, 2);
					grid.add(textFieldUG, 1, 2);
					dialogPane.setContent(grid);

					// Only OK produces options. Cancel or closing the dialog returns null, which
					// showAndWait turns into an empty Optional, so nothing is changed.
					dialog.setResultConverter(button -> {
						if (button == ButtonType.OK) {
							// Each field is parsed with parsePercentage, and only the BigDecimal
							// half of the returned pair goes into the options record.
							Pair<Boolean, BigDecimal> boolBigDecimalSicherheit = BigDecimalUtil.parsePercentage(textFieldSicherheit.getText());
							Pair<Boolean, BigDecimal> boolBigDecimalAGS = BigDecimalUtil.parsePercentage(textFieldAGS.getText());
							Pair<Boolean, BigDecimal> boolBigDecimalUG = BigDecimalUtil.parsePercentage(textFieldUG.getText());
							return new PreisanalyseOptions(
									boolBigDecimalSicherheit.getValue(),
									boolBigDecimalAGS.getValue(),
									boolBigDecimalUG.getValue());
						}
						return null;
					});

					// The dialog gets an owner window only when the subclass provides one.
					if (getOwner() != null) {
						dialog.initOwner(getOwner());
					}

					Optional<PreisanalyseOptions> optionalResult = dialog.showAndWait();
					optionalResult.ifPresent(options -> {
						LOGGER.info("Create Preisanalyse with the following options: S=" + options.sicherheit() + ",  AGS=" + options.ags() + ", UG=" + options.ug());
						// The selection is walked again after the dialog closes. The same
						// emptiness test as the pre-scan picks the positions that still have no
						// analysis.
						for (PositionAbstract3 ti : selectedItems) {
							if (ti.p != null) {
								// By now Preisanalyse only for positions which has no
								// Preisanalyse set
								if (ti.p.getPreisanalyse().isEmpty()) {
									// The parent position and its composed id are passed to the
									// factory only when the row has a parent with its own
									// Position; otherwise both stay null.
									Position parent = null;
									String parentId = null;
									if (ti.getParent() != null) {
										if (ti.getParent().p != null) {
											parent = ti.getParent().p;
											parentId = ti.getParent().getIdComposed();
										}
									}
									Preisanalyse pa = PreisanalyseUtil.createPreisanalyse(parentId, parent, ti.p);
									pa.setSicherheit(options.sicherheit());
									pa.setAllgemeinspesen(options.ags());
									pa.setUnternehmergewinn(options.ug());
									// The quantity of the new analysis is always set to "1".
									pa.setMasse("1");
									
									// The unit price is read before the analysis is added, so it
									// is the position's price as it stood without this analysis.
									// Its value, with the three chosen percentages, is passed to
									// getBetragWithoutSicherheitAgsUg to get the analysis' own
									// unit price.
									BigDecimal bdEP = PositionUtil.getEinheitspreis(ti.p);
									pa.setEinheitspreis(PreisanalyseUtil.getBetragWithoutSicherheitAgsUg(bdEP, options.sicherheit(), options.ags(), options.ug()));
									
									// The analysis list returned by getPreisanalyse is added to
									// directly, so the position itself gains the new entry.
									ti.p.getPreisanalyse().add(pa);
									
									// Recalculates the row's amount after its price data changed,
									// so the table shows the new value.
									ti.updateBetrag();
								}
							}
						}
					});
				}
			}

			// Refresh GUI Details
			if (tbl.getSelectionModel().selectedItemProperty() != null) {
				// The refresh runs even after Cancel or an empty selection. The item passed is the
				// selected row, which is null when nothing is selected.
				updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
			}
		});
		preisanalyseMenu.getItems().add(paSetMenuItem);

		/*
		 * menu item: Preisanalyse Optionen setzen
		 */
		final MenuItem paSettingsPositionMenuItem = new MenuItem(
				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_OPTIONEN_SETZEN));
		paSettingsPositionMenuItem.setMnemonicParsing(false);

		// Overwrites the three percentages on every analysis of the selected positions. Positions
		// without analyses are skipped.
		paSettingsPositionMenuItem.setOnAction(event -> {
			ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Check if positions has Preisanalyse available
				boolean areThereAnyPreisanalysen = false;
				for (PositionAbstract3 ti : selectedItems) {
					if (ti.p != null) {
						if ( !ti.p.getPreisanalyse().isEmpty() ) {
							areThereAnyPreisanalysen = true;
							break;
						}
					}
				}
				
				if ( areThereAnyPreisanalysen ) {
					
					// Values from all analyses of all selected positions are gathered per field,
					// so the dialog can prefill a value only when the whole selection agrees on
					// it.
					List<BigDecimal> sListValues = new ArrayList<BigDecimal>();
					List<BigDecimal> agsListValues = new ArrayList<BigDecimal>();
					List<BigDecimal> ugListValues = new ArrayList<BigDecimal>();
					
					String sDefValue = "";
					for (PositionAbstract3 ti : selectedItems) {
						if (ti.p != null) {
							if ( !ti.p.getPreisanalyse().isEmpty()) {
								for (Preisanalyse pa : ti.p.getPreisanalyse()) {
									sListValues.add(pa.getSicherheit());
									agsListValues.add(pa.getAllgemeinspesen());
									ugListValues.add(pa.getUnternehmergewinn());
								}
							}
						}
					}

					// These defaults apply when the analyses disagree. The project's values are
					// written with a decimal comma, so "15.5" is shown as "15,5".
					String sDef = "";
					String agsDef = "15";
					String ugDef = "10";
					if ( getProjectCache() != null ) {
						PreisanalyseUtil.S_AGS_UG sAgsUg = getProjectCache().getPreisanalyseDefaults();
						if (sAgsUg != null) {
							sDef = sAgsUg.sicherheit() == null ? "" : sAgsUg.sicherheit().toPlainString().replace(".", ",");
							agsDef = sAgsUg.allgemeinspesen() == null ? "" : sAgsUg.allgemeinspesen().toPlainString().replace(".", ",");
							ugDef = sAgsUg.unternehmergewinn() == null ? "" : sAgsUg.unternehmergewinn().toPlainString().replace(".", ",");
						}
					}
					// For example, if all analyses have Sicherheit 3, the field shows lbdc's text
					// for 3. If one has 3 and another 5, it shows sDef.
					String sDefaultValue = getDefaultValueBigDecimal(sDef, sListValues); 
					String agsDefaultValue= getDefaultValueBigDecimal(agsDef, agsListValues); 
					String ugDefaultValue= getDefaultValueBigDecimal(ugDef, ugListValues); 

					Dialog<PreisanalyseOptions> dialog = new Dialog<>();
					DialogPane dialogPane = dialog.getDialogPane();
					dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

					TextField textFieldSicherheit = new TextField(sDefaultValue);
					TextField textFieldAGS = new TextField(agsDefaultValue);
					TextField textFieldUG = new TextField(ugDefaultValue);

					GridPane grid = new GridPane();
					grid.setHgap(10.0);
					grid.setVgap(10.0);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_SICHERHEIT)), 0,
							0);
					grid.add(textFieldSicherheit, 1, 0);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_ALLGEMEINSPESEN)), 0,
							1);
					grid.add(textFieldAGS, 1, 1);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PREISANALYSE_UNTERNEHMERGEWINN)),
							0, 2);
					grid.add(textFieldUG, 1, 2);
					dialogPane.setContent(grid);

					dialog.setResultConverter(button -> {
						if (button == ButtonType.OK) {
							Pair<Boolean, BigDecimal> boolBigDecimalSicherheit = BigDecimalUtil.parsePercentage(textFieldSicherheit.getText());
							Pair<Boolean, BigDecimal> boolBigDecimalAGS = BigDecimalUtil.parsePercentage(textFieldAGS.getText());
							Pair<Boolean, BigDecimal> boolBigDecimalUG = BigDecimalUtil.parsePercentage(textFieldUG.getText());
							return new PreisanalyseOptions(
									boolBigDecimalSicherheit.getValue(),
									boolBigDecimalAGS.getValue(),
									boolBigDecimalUG.getValue());
						}
						return null;
					});

					if (getOwner() != null) {
						dialog.initOwner(getOwner());
					}

					Optional<PreisanalyseOptions> optionalResult = dialog.showAndWait();
					optionalResult.ifPresent(options -> {
						LOGGER.info("Set Preisanalyse options: S=" + options.sicherheit() + ",  AGS=" + options.ags() + ", UG=" + options.ug());
						// A position with several analyses gets the same three values on each of
						// them.
						for (PositionAbstract3 ti : selectedItems) {
							if (ti.p != null) {
								// By now Preisanalyse only for positions which has
								// Preisanalyse set
								if ( !ti.p.getPreisanalyse().isEmpty() ) {
									for (Preisanalyse pa : ti.p.getPreisanalyse()) {
										pa.setSicherheit(options.sicherheit());
										pa.setAllgemeinspesen(options.ags());
										pa.setUnternehmergewinn(options.ug());
									}

									// The amount is recalculated once per position, after all of
									// its analyses have been updated.
									ti.updateBetrag();
								}
							}
						}
					});
				}
			}

			// Refresh GUI Details
			if (tbl.getSelectionModel().selectedItemProperty() != null) {
				updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
			}
		});
		preisanalyseMenu.getItems().add(paSettingsPositionMenuItem);
		
		
		/*
		 * menu item: Datum der letzten änderung setzen
		 */
		final MenuItem paLetzteAenderungMenuItem = new MenuItem(
				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM_AENDEURUNG_ZUWEISEN));
		paLetzteAenderungMenuItem.setMnemonicParsing(false);

		// Sets or clears the last-change date on every analysis of the selected positions.
		paLetzteAenderungMenuItem.setOnAction(event -> {
			ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Check if positions has Preisanalyse available
				boolean areThereAnyPreisanalysen = false;
				for (PositionAbstract3 ti : selectedItems) {
					if (ti.p != null) {
						if ( !ti.p.getPreisanalyse().isEmpty() ) {
							areThereAnyPreisanalysen = true;
							break;
						}
					}
				}
				
				if ( areThereAnyPreisanalysen ) {
					Dialog<LocalDate> dialog = new Dialog<>();
					DialogPane dialogPane = dialog.getDialogPane();
					dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

					DatePicker datePicker = new DatePicker();
					// The picker starts at today's date.
					datePicker.setValue(LocalDate.now());

					GridPane grid = new GridPane();
					grid.setHgap(10.0);
					grid.setVgap(10.0);
					grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATUM) + ":"), 0, 0);
					grid.add(datePicker, 1, 0);
					dialogPane.setContent(grid);

					// Focus is requested on a later pulse of the JavaFX event loop, after the
					// dialog has been shown.
					Platform.runLater(datePicker::requestFocus);

					// commitValue turns text the user typed but did not confirm into the picker's
					// value before it is read. A cleared picker yields LocalDate.MIN as a marker
					// instead of null, because a null result would be treated like Cancel.
					dialog.setResultConverter(button -> {
						if (button == ButtonType.OK) {
							datePicker.commitValue();
							if (datePicker.getValue() == null) {
								return LocalDate.MIN;
							}
							return datePicker.getValue();
						}
						return null;
					});

					if (getOwner() != null) {
						dialog.initOwner(getOwner());
					}

					Optional<LocalDate> optionalResult = dialog.showAndWait();
					optionalResult.ifPresent((LocalDate localDate) -> {
						XMLGregorianCalendar xgc = null;
						
						// LocalDate.MIN has the meaning the value shall be deleted
						if ( !LocalDate.MIN.equals(localDate) ) {
							xgc = TimeUtil.toXMLGregorianCalendar(localDate);
						}
						
						// The same converted date object, or null for clearing, is assigned to
						// every analysis. The amounts are not recalculated here.
						for (PositionAbstract3 ti : selectedItems) {
							if (ti.p != null) {
								// By now Preisanalyse only for positions which has
								// Preisanalyse set
								if ( !ti.p.getPreisanalyse().isEmpty() ) {
									for (Preisanalyse pa : ti.p.getPreisanalyse()) {
										pa.setLetzteAenderung(xgc);
									}
								}
							}
						}
					});
				}
			}

			// Refresh GUI Details
			if (tbl.getSelectionModel().selectedItemProperty() != null) {
				updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
			}
		});
		preisanalyseMenu.getItems().add(paLetzteAenderungMenuItem);
		
		
		/*
		 * menu item: Bemerkung zuweisen
		 */
		final MenuItem paBemerkungMenuItem = new MenuItem(
				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BEMERKUNG_ZUWEISEN));
		paBemerkungMenuItem.setMnemonicParsing(false);

		paBemerkungMenuItem.setOnAction(event -> {
			ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Check if positions has Preisanalyse available
				boolean areThereAnyPreisanalysen = false;
				for (PositionAbstract3 ti : selectedItems) {
					if (ti.p != null) {
						if ( !ti.p.getPreisanalyse().isEmpty() ) {
							areThereAnyPreisanalysen = true;
							break;
						}
					}
				}
				
				if ( areThereAnyPreisanalysen ) {
					// The prefill is the remark shared by the analyses seen. The first remark
					// starts the check, and the first one that differs resets the prefill to an
					// empty string.
					String defaultValue = null;
					for (PositionAbstract3 ti : selectedItems) {
						if (ti.p != null) {
							if ( !ti.p.getPreisanalyse().isEmpty() ) {
								for (Preisanalyse pa : ti.p.getPreisanalyse()) {
									// a missing remark counts as empty
									String bemerkung = Objects.requireNonNullElse(pa.getBemerkung(), "");
									if ( defaultValue == null ) {
										defaultValue = bemerkung;
									} else {
										// The break leaves only the loop over the current
										// position's analyses. The outer loop continues, and a
										// later position's first remark is compared against the
										// empty string.
										if ( StringUtil.compare(defaultValue, bemerkung) != 0 ) {
											defaultValue = "";
											break;
										}
									}
								}
							}
						}
					}
					
					// Whatever the user confirms, including an empty string, replaces the remark
					// on every analysis of the selected positions.
					TextInputDialog dialog = new TextInputDialog(defaultValue);
					dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BEMERKUNG_ZUWEISEN));
					dialog.initOwner(getOwner());
					Optional<String> result = dialog.showAndWait();
					if (result.isPresent()) {
						for (PositionAbstract3 ti : selectedItems) {
							if (ti.p != null) {
								// By now Preisanalyse only for positions which has
								// Preisanalyse set
								if ( !ti.p.getPreisanalyse().isEmpty() ) {
									for (Preisanalyse pa : ti.p.getPreisanalyse()) {
										pa.setBemerkung(result.get());
									}
								}
							}
						}
					}
				}
			}

			// Refresh GUI Details
			if (tbl.getSelectionModel().selectedItemProperty() != null) {
				updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
			}
		});
		preisanalyseMenu.getItems().add(paBemerkungMenuItem);

		
		/*
		 * menu item: Einheitspreis Delta setzen
		 */
		final MenuItem paEinheitspreisDeltaMenuItem = new MenuItem(
				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_ZUWEISEN));
		paEinheitspreisDeltaMenuItem.setMnemonicParsing(false);

		paEinheitspreisDeltaMenuItem.setOnAction(event -> {
			ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Check if positions has Preisanalyse available
				boolean areThereAnyPreisanalysen = false;
				for (PositionAbstract3 ti : selectedItems) {
					if (ti.p != null) {
						if ( !ti.p.getPreisanalyse().isEmpty() ) {
							areThereAnyPreisanalysen = true;
							break;
						}
					}
				}
				
				if ( areThereAnyPreisanalysen ) {
					// The prefill is built only from analyses that have a delta. If none have one,
					// the dialog opens with no preset text.
					String defaultValue = null;
					for (PositionAbstract3 ti : selectedItems) {
						if (ti.p != null) {
							if ( !ti.p.getPreisanalyse().isEmpty() ) {
								for (Preisanalyse pa : ti.p.getPreisanalyse()) {
									if ( pa.getEinheitspreisDelta() != null ) {
										// Deltas are compared in their format2 text form, so two
										// values that format the same count as equal.
										String someValue = NumberToFormat.format2(pa.getEinheitspreisDelta());
										if ( defaultValue == null ) {
											defaultValue = someValue;
										} else {
											if ( StringUtil.compare(defaultValue, someValue) != 0 ) {
												// Differing deltas preset the field to "-10,0"
												// instead of leaving it empty.
												defaultValue = "-10,0";
												break;
											}
										}
									}
								}
							}
						}
					}
					
					TextInputDialog dialog = new TextInputDialog(defaultValue);
					dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_ZUWEISEN));
					dialog.initOwner(getOwner());
					Optional<String> result = dialog.showAndWait();
					if (result.isPresent()) {
						// The key of the parsed pair tells whether the text was accepted. If it is
						// false, the input is ignored and nothing is changed.
						Pair<Boolean, BigDecimal> boolBigDecimal = BigDecimalUtil.parsePercentage(result.get());
						if ( boolBigDecimal.getKey() ) {
							// So BigDecimal
							BigDecimal bdResult = boolBigDecimal.getValue();
							// The parsed delta replaces the delta on every analysis of the
							// selected positions, whether or not it had one before.
							for (PositionAbstract3 ti : selectedItems) {
								if (ti.p != null) {
									// By now Preisanalyse only for positions which has
									// Preisanalyse set
									if ( !ti.p.getPreisanalyse().isEmpty() ) {
										for (Preisanalyse pa : ti.p.getPreisanalyse()) {
											pa.setEinheitspreisDelta(bdResult);
										}
									}
								}
							}
						}
					}
				}
			}

			// Refresh GUI Details
			if (tbl.getSelectionModel().selectedItemProperty() != null) {
				updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
			}
		});
		preisanalyseMenu.getItems().add(paEinheitspreisDeltaMenuItem);

		/*
		 * menu item: Einheitspreis Delta in Einheitspreis integrieren
		 */
		final MenuItem paEinheitspreisDeltaInEinheitspreisMenuItem = new MenuItem(
				resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN));
		paEinheitspreisDeltaInEinheitspreisMenuItem.setMnemonicParsing(false);

		paEinheitspreisDeltaInEinheitspreisMenuItem.setOnAction(event -> {
			ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				// Check if positions has Preisanalyse available
				boolean areThereAnyPreisanalysen = false;
				for (PositionAbstract3 ti : selectedItems) {
					if (ti.p != null) {
						if ( !ti.p.getPreisanalyse().isEmpty() ) {
							areThereAnyPreisanalysen = true;
							break;
						}
					}
				}
				
				if ( areThereAnyPreisanalysen ) {
					// Folds each analysis' delta into its unit price after a plain confirmation.
					// Analyses without a delta are left alone.
					Alert dialog = new Alert(AlertType.CONFIRMATION);
					dialog.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_EINHEITSPREIS_DELTA_IN_EINHEITSPREIS_INTEGRIEREN));
					dialog.initOwner(getOwner());
					Optional<ButtonType> result = dialog.showAndWait();
					
					// Collects the composed ids of positions whose delta could not be folded in,
					// to report them to the user afterwards.
					List<String> listOfMarktpreisErhebungen = new ArrayList<String>();
					if (result.isPresent() && result.get() == ButtonType.OK) {
						for (PositionAbstract3 ti : selectedItems) {
							if (ti.p != null) {
								// By now Preisanalyse only for positions which has
								// Preisanalyse set
								if ( !ti.p.getPreisanalyse().isEmpty() ) {
									for (Preisanalyse pa : ti.p.getPreisanalyse()) {
										if ( pa.getEinheitspreisDelta() != null ) {
											// Analyses whose unit price comes from a non-empty
											// market price survey are skipped and their position
											// id is recorded. Their delta stays in place.
											if ( pa.getEinheitspreisMarktpreisErhebung() != null && !pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty() ) {
												// getEinheitspreis() für geht nur wenn keine Marktpreiserhebungen vorhanden sind
												listOfMarktpreisErhebungen.add(ti.getIdComposed());
											} else {
												BigDecimal bdEPD = pa.getEinheitspreisDelta();
												// The delta is kept in a local and cleared on the
												// analysis first, so getEinheitspreisWithoutDelta
												// receives the analysis with no delta set.
												pa.setEinheitspreisDelta(null);
												
												// JETZT den originalEP Wert holen (ohne Delta)
												BigDecimal ep = PreisanalyseUtil.getEinheitspreisWithoutDelta(pa);
												if ( ep != null ) {
													// The factor is one plus what getPercentage returns
													// for the delta. If that is 0.1 for a delta of 10, a
													// base price of 200 becomes 200 × 1.1 = 220 through
													// multiply2. A null base price is stored as null.
													BigDecimal bdFaktor = BigDecimal.ONE.add( BigDecimalUtil.getPercentage(bdEPD) );
													ep = BigDecimalUtil.multiply2(ep, bdFaktor);
												}

												pa.setEinheitspreis(ep);
											}
										}
									}
								}
							}
						}
						
						// An information box appears only when at least one delta was skipped. It
						// lists the skipped positions' ids separated by commas, and a position
						// with several skipped analyses appears once for each.
						if ( !listOfMarktpreisErhebungen.isEmpty() ) {
							// Not everything could be done
							Alert dialogInfo = new Alert(AlertType.INFORMATION);
							String msg;
							// The message is Italian when the bundle's locale is Locale.ITALY and
							// German otherwise; it is not taken from the resource bundle.
							if (LanguageResourceBundle.getLocalee() == Locale.ITALY) {
								msg = "Non è stato possibile eliminare tutti i delta di prezzo unitario, poiché provengono da un sondaggio prezzi mercato";
							} else {
								msg = "Es konnten nicht alle Einheitspreis Deltas entfernt werden da sie aus einer Marktpreis Erhebung stammen";
							}
							
							dialogInfo.setHeaderText(msg + ":\n" + String.join(", ", listOfMarktpreisErhebungen));
							dialogInfo.showAndWait();
						}
					}
				}
			}

			// Refresh GUI Details
			if (tbl.getSelectionModel().selectedItemProperty() != null) {
				updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
			}
		});
		preisanalyseMenu.getItems().add(paEinheitspreisDeltaInEinheitspreisMenuItem);
		
		
		preisanalyseMenu.getItems().add(new SeparatorMenuItem());
		/* menu item: Preisanalyse löschen */
		final MenuItem paLoeschenMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
		paLoeschenMenuItem.setMnemonicParsing(false);
		paLoeschenMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REMOVE));

		// Unlike the other items, the confirmation comes before the selection is read, and the
		// analyses of all selected rows are removed without a pre-scan.
		paLoeschenMenuItem.setOnAction(event -> {
			Alert alert = new Alert(AlertType.CONFIRMATION);
			alert.initOwner(getOwner());
			Optional<ButtonType> result = alert.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {
				ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
				for (PositionAbstract3 ti : selectedItems) {

					// Rows whose position has no analysis, as judged by
					// PositionUtil.hasPreisanalyse, are skipped.
					if ( !PositionUtil.hasPreisanalyse(ti.p) ) {
						// Position already has no Preisanalyse set : nothing to do
					} else {
						// The effective unit price is read while the analyses still exist and is
						// then written onto the position itself. The price therefore stays the
						// same once the analyses are gone.
						BigDecimal bdEP = PositionUtil.getEinheitspreis(ti.p);
						
						ti.p.getPreisanalyse().clear();
						ti.p.setEinheitspreis(bdEP);
						
						ti.updateBetrag();
					}
				}

				// Refresh GUI Details
				if (tbl.getSelectionModel().selectedItemProperty() != null) {
					updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
				}
			}
		});
		preisanalyseMenu.getItems().add(paLoeschenMenuItem);

	}

	/**
	 * Carries the three parsed percentages from a dialog to its handler; any of them may be null.
	 */
	public record PreisanalyseOptions(BigDecimal sicherheit, BigDecimal ags, BigDecimal ug) {
	}

	/**
	 * Adds the Marktpreis Erhebung submenu to the given context menu.
	 */
	public void addMarktpreisErhebungContextMenu(final ContextMenu contextMenu, final TableView<T> tbl) {
		// A separate submenu for market price survey actions; it currently holds only the delete
		// item.
		final Menu pa = new Menu(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_MARKTPREIS_ERHEBUNG));
		pa.setMnemonicParsing(false);
		contextMenu.getItems().add(pa);

		/* menu item: Marktpreis Erhebung löschen */
		final MenuItem paLoeschenMenuItem = new MenuItem(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_LOESCHEN));
		paLoeschenMenuItem.setMnemonicParsing(false);
		paLoeschenMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REMOVE));

		// Removes the market price survey from the selected positions after confirmation.
		paLoeschenMenuItem.setOnAction(event -> {
			Alert alert = new Alert(AlertType.CONFIRMATION);
			alert.initOwner(getOwner());
			Optional<ButtonType> result = alert.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {
				ObservableList<? extends PositionAbstract3> selectedItems = tbl.getSelectionModel().getSelectedItems();
				for (PositionAbstract3 ti : selectedItems) {

					if ( !PositionUtil.hasMarktpreisErhebung(ti.p) ) {
						// Position already has no Marktpreis Erhebung set : nothing to do
					} else {
						// The effective unit price is captured before the survey is removed and
						// stored on the position afterwards, so the price does not change when its
						// source is deleted.
						BigDecimal bdEP = PositionUtil.getEinheitspreis(ti.p);
						
						// alles löschen was mit Marktpreis Erhebung zusammenhängt
						ti.p.setMarktpreisErhebung(null);
						ti.p.setEinheitspreis(bdEP);
						
						ti.updateBetrag();
					}
				}

				// Refresh GUI Details
				if (tbl.getSelectionModel().selectedItemProperty() != null) {
					updateDetails(tbl.getSelectionModel().selectedItemProperty().get());
				}
			}
		});
		pa.getItems().add(paLoeschenMenuItem);
	}

	/**
	 * Subclasses has to implement this method<br>
	 * once a position is selected.
	 * 
	 * @param item selected position
	 */
	protected abstract void updateDetails(final T item);

	/**
	 * 
	 * @return owner
	 */
	protected abstract Window getOwner();

}
