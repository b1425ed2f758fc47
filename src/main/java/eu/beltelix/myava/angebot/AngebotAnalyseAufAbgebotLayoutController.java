/*
 * A JavaFX table controller compares the tender amount per service type with the amount and
 * percentage delta of every offer in a project. The FXML loader calls initialize first, which
 * binds the fixed columns and sets a sorted view over detailData. updateData then stores the
 * project and a ProjectCache, adds a Betrag/Delta column group per offer, and posts a task to the
 * FX thread. That task adds one row each for NACH_MASS, PAUSCHAL and SICHERHEIT and writes offer
 * totals into the group headers. handleExportTable reads the same rows and offers and writes them
 * to a spreadsheet with matching cell colours.
 */
package eu.beltelix.myava.angebot;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.AnalyseAufAbgebot;
import eu.beltelix.myava.beans.Leistung3Analyse;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.stage.Window;

public class AngebotAnalyseAufAbgebotLayoutController implements Initializable, Cleanable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/angebot/AngebotAnalyseAufAbgebotLayout";

	/**
	 * Keys looked up through resourceBundleHelper for the offer sub-column headers, the
	 * placeholder labels and the two total lines in the header texts.
	 */
	static final String RESOURCE_KEY_TBL_COLUMN_BETRAG = "tbl.column.betrag";
	static final String RESOURCE_KEY_TBL_COLUMN_DELTA = "tbl.column.delta";
	static final String RESOURCE_KEY_LBL_KEINE_EINTRAEGE = "lbl.keineEintraege";
	static final String RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN = "lbl.datenWerdenGeladen";
	static final String RESOURCE_KEY_LBL_GESAMT = "lbl.gesamt";
	static final String RESOURCE_KEY_LBL_OHNE_SICHERHEIT = "lbl.ohneSicherheit";

	private ResourceBundleHelper resourceBundleHelper;
	private static final Logger LOGGER = Logger.getLogger(AngebotAnalyseAufAbgebotLayoutController.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	/**
	 * Set by updateData and read again later by the deferred row-building task and by
	 * handleExportTable, so updateData must run before an export.
	 */
	Project proj;
	ProjectCache projectCache;

	/**
	 * Chooses 2, 4 or 8 decimals for every delta shown in cells and headers; any other value
	 * leaves the delta text unset.
	 */
	ProjectCache.Precision aufAbschlagPrecision;

	@FXML
	TableView<AnalyseAufAbgebot> tblLeistungsverzeichnis;

	@FXML
	Label labelWarning;

	/**
	 * initialize replaces this list, and the table's SortedList wraps the replacement, so rows
	 * must be added to this field only after initialize.
	 */
	ObservableList<AnalyseAufAbgebot> detailData = FXCollections.observableArrayList();
	/**
	 * Only its sub-list is cleared in updateData; clean sets it to null, so updateData must not be
	 * called after clean.
	 */
	Leistung3Analyse leistungRoot = new Leistung3Analyse(null, null, null);
	@FXML
	TableColumn<?, ?> colAusschreibung;
	@FXML
	TableColumn<AnalyseAufAbgebot, String> colTyp;
	@FXML
	TableColumn<AnalyseAufAbgebot, BigDecimal> colBetragAusschreibung;

	@FXML
	ProgressBar progressBar;

	@Override
	public void clean() {
		LOGGER.info("Clean called");
		proj = null;

		tblLeistungsverzeichnis = null;

		detailData.clear();
		leistungRoot = null;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		resourceBundleHelper = new ResourceBundleHelper(resources);
		colTyp.setCellValueFactory(cellData -> cellData.getValue().typProperty());
		
		colBetragAusschreibung.setCellValueFactory(cellData -> cellData.getValue().betragAusschreibungProperty());
		colBetragAusschreibung.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(" \u20AC", 2)));

		detailData = FXCollections.observableArrayList();
		
		// The SortedList has no comparator, so rows keep their insertion order (NACH_MASS,
		// PAUSCHAL, SICHERHEIT).
		SortedList<AnalyseAufAbgebot> sortedList = new SortedList<AnalyseAufAbgebot>(detailData);
		
		tblLeistungsverzeichnis.setItems(sortedList);
		tblLeistungsverzeichnis.setEditable(false);
		tblLeistungsverzeichnis.setTableMenuButtonVisible(true);
		tblLeistungsverzeichnis.getStylesheets().add("styles/treeTableView.css");

		tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		// Only the columns declared in FXML exist at this point; the offer columns added later
		// turn off sorting themselves.
		for (TableColumn<AnalyseAufAbgebot, ?> c : tblLeistungsverzeichnis.getColumns()) {
			c.setSortable(false);
		}
		tblLeistungsverzeichnis.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

	}

	/**
	 * Returns null when the table is missing or not yet in a scene, and the alert dialog then gets
	 * no owner window.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tblLeistungsverzeichnis != null) {
			if (tblLeistungsverzeichnis.getScene() != null) {
				owner = tblLeistungsverzeichnis.getScene().getWindow();
			}
		}
		return owner;
	}

	void updateToolTip() {
		TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
	}

	public void updateData(final Project proj) {
		this.proj = proj;
		this.projectCache = new ProjectCache(proj);
		Information information = ProjectUtil.getInformation(proj);
		aufAbschlagPrecision = AngebotUtil.getAufAbschlagPrecision(information);

		detailData.clear();
		// Lets the deferred task find each offer's group column again so it can extend that header
		// with the offer's totals.
		final Map<Angebot, TableColumn<AnalyseAufAbgebot, String>> angeboteColumns = new HashMap<Angebot, TableColumn<AnalyseAufAbgebot, String>>();

		if (tblLeistungsverzeichnis != null) {
			ObservableList<TableColumn<AnalyseAufAbgebot, ?>> columns = tblLeistungsverzeichnis.getColumns();

			// Angebote
			for (Angebot a : proj.getAngebot()) {
				String name = a.getName();
				TableColumn<AnalyseAufAbgebot, String> colAngebotGroup = new TableColumn<AnalyseAufAbgebot, String>(name);
				angeboteColumns.put(a, colAngebotGroup);
				
				// nextInt excludes its upper bound, so max + 1 makes 255 reachable; for example b
				// = 200 gives "RGB(50,50,200, 0.3)", a translucent blue shade that differs per
				// offer.
				int min = 0;
				int max = 255;
				int r = 50;
				int g = 50;
				int b = ThreadLocalRandom.current().nextInt(min, max + 1);
				String sCSS = "RGB(" + r + "," + g + "," + b + ", 0.3)";
				colAngebotGroup.setStyle("-fx-background-color: " + sCSS);
				// The id is "col" followed by the offer name, e.g. "colA" for an offer named "A".
				colAngebotGroup.setId("col" + name);
				columns.add(colAngebotGroup);
				colAngebotGroup.setSortable(false);

				// Angebot-Betrag
				TableColumn<AnalyseAufAbgebot, BigDecimal> colAngebotBetrag = new TableColumn<AnalyseAufAbgebot, BigDecimal>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BETRAG));
				colAngebotBetrag.setSortable(false);
				colAngebotBetrag.setEditable(false);
				colAngebotBetrag.setPrefWidth(90);
				colAngebotBetrag.setStyle("-fx-alignment: CENTER-RIGHT;");
				// The lambda captures offer a, so every group column reads the amount for its own
				// offer from the same row object.
				colAngebotBetrag.setCellValueFactory(cellData -> {
					return cellData.getValue().betragAngebotProperty(a);
				});
				// Table cells are reused for different rows, so each update clears the old colour
				// classes first and then colours the amount by the delta of the same row and
				// offer.
				colAngebotBetrag.setCellFactory(column -> {
					return new EditCell<AnalyseAufAbgebot, BigDecimal>(new MyBigDecimalStringConverter(), true) {
						@Override
						public void updateItem(BigDecimal item, boolean empty) {
							super.updateItem(item, empty);
							if (item == null || empty) {
								setText(null);
							} else {
								setText(NumberToFormat.format2(item) + " \u20AC");
							}

							removeProContraStyle(getStyleClass());
							// rowIndex stays -1 when the cell has no row, and the bounds check
							// then skips colouring instead of reading a missing item.
							int rowIndex = -1;
							if (getTableRow() != null) {
								rowIndex = getTableRow().getIndex();
							}
							ObservableList<AnalyseAufAbgebot> items = getTableView().getItems();
							if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
								AnalyseAufAbgebot lv = items.get(rowIndex);
								SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotProperty(a);
								if (sbd != null) {
									setProContraStyle(getStyleClass(), sbd.get());
								}
							}
						}
					};
				});

				// Angebot-Delta
				TableColumn<AnalyseAufAbgebot, BigDecimal> colAngebotDelta = new TableColumn<AnalyseAufAbgebot, BigDecimal>(resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_DELTA));
				colAngebotDelta.setSortable(false);
				colAngebotDelta.setEditable(false);
				colAngebotDelta.setPrefWidth(100);
				colAngebotDelta.setStyle("-fx-alignment: CENTER-RIGHT;");
				colAngebotDelta.setCellValueFactory(cellData -> {
					return cellData.getValue().deltaAngebotProperty(a);
				});
				colAngebotDelta.setCellFactory(column -> {
					return new EditCell<AnalyseAufAbgebot, BigDecimal>(new MyBigDecimalStringConverter(), true) {
						@Override
						public void updateItem(BigDecimal item, boolean empty) {
							super.updateItem(item, empty);
							if (item == null || empty) {
								setText(null);
							} else {
								// For PRECISION_4 a delta of 12.3456 is shown as "12.3456 %"; in
								// the default branch the text set by super.updateItem stays.
								switch (aufAbschlagPrecision) {
								case PRECISION_2:
									setText(NumberToFormat.format2(item) + " %");
									break;
								case PRECISION_4:
									setText(NumberToFormat.format4(item) + " %");
									break;
								case PRECISION_8:
									setText(NumberToFormat.format8(item) + " %");
									break;
								default:
									break;
								}
							}

							removeProContraStyle(getStyleClass());
							int rowIndex = -1;
							if (getTableRow() != null) {
								rowIndex = getTableRow().getIndex();
							}
							ObservableList<AnalyseAufAbgebot> items = getTableView().getItems();
							if (items != null && rowIndex >= 0 && rowIndex < items.size()) {
								AnalyseAufAbgebot lv = items.get(rowIndex);
								SimpleObjectProperty<BigDecimal> sbd = lv.deltaAngebotProperty(a);
								if (sbd != null) {
									setProContraStyle(getStyleClass(), sbd.get());
								}
							}
						}
					};
				});

				colAngebotGroup.getColumns().add(colAngebotBetrag);
				colAngebotGroup.getColumns().add(colAngebotDelta);
			}
			// Runs after the new group columns are added so that their headers also get tooltips.
			updateToolTip();
		}
		
		leistungRoot.getSubLeistungen().clear();
		if (tblLeistungsverzeichnis != null) {
			// With no services the table says there are no entries; otherwise the loading label is
			// shown until the deferred task adds the rows.
			if (projectCache.getLeistungenAllMergedAndSorted().isEmpty()) {
				Label emptyLabel = new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_KEINE_EINTRAEGE));
				tblLeistungsverzeichnis.setPlaceholder(emptyLabel);
			} else {
				tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_DATEN_WERDEN_GELADEN)));
			}
		}

		if (progressBar != null) {
			progressBar.setVisible(true);
		}
		String sg = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_GESAMT);
		String sos = resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_OHNE_SICHERHEIT);
		// The tender is the reference, so its header shows the grand total followed by ±0 % on
		// both the total line and the line without SICHERHEIT.
		BigDecimal sumAusschreibung = LeistungPositionUtil.getGesamtsumme(projectCache.getLeistungenAllMergedAndSorted(), projectCache);
		if (colAusschreibung != null && sumAusschreibung != null) {
			colAusschreibung.setText(colAusschreibung.getText() + "\n" + NumberToFormat.format2(sumAusschreibung) + " \u20AC \n\u00B1 0 % (" + sg + ") \n\u00B1 0 % (" + sos + ")");
		}

		// The rows and offer header totals are built later on the FX thread, so the progress bar
		// and loading label set above can be shown first; the bar is hidden again when the task
		// ends.
		Platform.runLater(() -> {
			
			// NACH_MASS
			AnalyseAufAbgebot aaaNM = new AnalyseAufAbgebot(projectCache, LeistungTyp.NACH_MASS);
			detailData.add(aaaNM);
			// PAUSCHAL
			AnalyseAufAbgebot aaaP = new AnalyseAufAbgebot(projectCache, LeistungTyp.PAUSCHAL);
			detailData.add(aaaP);
			// SICHERHEIT
			AnalyseAufAbgebot aaaS = new AnalyseAufAbgebot(projectCache, LeistungTyp.SICHERHEIT);
			detailData.add(aaaS);
			
			
			for (Angebot a : proj.getAngebot()) {
				TableColumn<AnalyseAufAbgebot, String> tc = angeboteColumns.get(a);
				if (tc != null) {
					// Each header gets three extra lines: the offer total with 2 decimals, then
					// the total delta and the delta without SICHERHEIT at the chosen precision.
					AngebotUtil.AngebotSummary as = AngebotUtil.getAngebotSummary(projectCache, a);
					switch (aufAbschlagPrecision) {
					case PRECISION_2:
						tc.setText(tc.getText() + "\n" + NumberToFormat.format2(as.sumGesamt) + " \u20AC\n" + NumberToFormat.format2(as.deltaGesamt) + " % (" + sg + ")\n" + NumberToFormat.format2(as.deltaOhneSicherheit) + " % (" + sos + ")");
						break;
					case PRECISION_4:
						tc.setText(tc.getText() + "\n" + NumberToFormat.format2(as.sumGesamt) + " \u20AC\n" + NumberToFormat.format4(as.deltaGesamt) + " % (" + sg + ")\n" + NumberToFormat.format4(as.deltaOhneSicherheit) + " % (" + sos + ")");
						break;
					case PRECISION_8:
						tc.setText(tc.getText() + "\n" + NumberToFormat.format2(as.sumGesamt) + " \u20AC\n" + NumberToFormat.format8(as.deltaGesamt) + " % (" + sg + ")\n" + NumberToFormat.format8(as.deltaOhneSicherheit) + " % (" + sos + ")");
						break;
					default:
						break;
					}
				}
			}

			if (progressBar != null) {
				progressBar.setVisible(false);
			}
		});

	}

	/**
	 * Style class names that a stylesheet must define; they mark cells whose delta is below zero
	 * (pro) or above zero (contra), with a second level past ±20.
	 */
	final String cssPro1 = "analysisPro1Cell";
	final String cssPro2 = "analysisPro2Cell";
	final String cssContra1 = "analysisContra1Cell";
	final String cssContra2 = "analysisContra2Cell";

	/**
	 * All four classes are removed because a reused cell may still carry the class from the row it
	 * showed before.
	 */
	void removeProContraStyle(ObservableList<String> css) {
		css.remove(cssPro1);
		css.remove(cssPro2);
		css.remove(cssContra1);
		css.remove(cssContra2);
	}

	/**
	 * Worked values: 25 adds cssContra2, 20 adds cssContra1, -20 adds cssPro1, -20.5 adds cssPro2,
	 * and 0 or null adds nothing. compareTo is used so that 0.00 also counts as zero.
	 */
	void setProContraStyle(ObservableList<String> css, BigDecimal perc) {
		if (perc == null || perc.compareTo(BigDecimal.ZERO) == 0) {
			// 0
			// do nothing
		} else if (perc.compareTo(BigDecimal.ZERO) > 0) {
			// > 0 contra
			if (perc.compareTo(BigDecimal.valueOf(20)) > 0) {
				// > 0 contra 2
				css.add(cssContra2);
			} else {
				// > 0 contra 1
				css.add(cssContra1);
			}
		} else {
			// < 0 pro
			if (perc.compareTo(BigDecimal.valueOf(-20)) < 0) {
				// < 0 pro 2
				css.add(cssPro2);
			} else {
				// < 0 pro 1
				css.add(cssPro1);
			}
		}
	}

	@FXML
	protected void handleExportTable() {
		try {
			LOGGER.info("Export");

			List<String> headers = new ArrayList<String>();
			List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();
			headers.add(colTyp.getText());
			dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
			headers.add(colBetragAusschreibung.getText());
			dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
			
			for (Angebot a : proj.getAngebot()) {
				String name = a.getName();
				headers.add(name + " " + resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_BETRAG));
				dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
				headers.add(name + " " + resourceBundleHelper.getResourceString(RESOURCE_KEY_TBL_COLUMN_DELTA));
				dataFormats.add(FormsManager.ExcelDataFormat.PERCENTAGE);
			}

			List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

			for (AnalyseAufAbgebot lvg : detailData) {
				List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
				data.add(datai);
				// Typ
				datai.add(new FormsManager.ExcelDataCell(lvg.typProperty().getValue()));
				// Betrag Ausschreibung
				datai.add(new FormsManager.ExcelDataCell(lvg.betragAusschreibungProperty().get()));

				for (Angebot a : proj.getAngebot()) {
					// The delta goes through BigDecimalUtil.getPercentage, and the result is
					// compared against 0.2 and -0.2 here rather than the 20 and -20 used for table
					// cells.
					BigDecimal d = lvg.deltaAngebotProperty(a).get();
					BigDecimal perc;
					if (d != null) {
						perc = BigDecimalUtil.getPercentage(d);
					} else {
						perc = null;
					}
					
					// optionsA stays null when the delta is null, so those cells get no options;
					// otherwise the same fill colour is used for the offer's amount cell and delta
					// cell.
					FormsManager.ExcelDataCell.Options optionsA = null;
					FormsManager.ExcelDataCell.Options.Builder builder = FormsManager.newInstanceOptionsBuilder(null);
					if (perc != null) {
						if (perc.compareTo(BigDecimal.ZERO) == 0) {
							// do nothing
							optionsA = builder.build();
						} else if (perc.compareTo(BigDecimal.ZERO) > 0) {
							// > 0 contra
							if (perc.compareTo(BigDecimal.valueOf(0.2)) > 0) {
								optionsA = builder.fillForegroundColor(FormsManager.RGB_RED).build();
							} else {
								optionsA = builder.fillForegroundColor(FormsManager.RGB_RED_LIGHT).build();
							}
						} else {
							if (perc.compareTo(BigDecimal.valueOf(-0.2)) < 0) {
								optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN).build();
							} else {
								optionsA = builder.fillForegroundColor(FormsManager.RGB_GREEN_LIGHT).build();
							}
						}
					}
					datai.add(new FormsManager.ExcelDataCell(lvg.betragAngebotProperty(a).get(), optionsA));
					datai.add(new FormsManager.ExcelDataCell(perc, optionsA));
				}
			}

			// Any exception while building or writing the sheet is logged and shown in an alert
			// owned by the table's window, so the export never throws to the caller.
			FormsManager.exportTable("Vergleich-Confronto", headers, dataFormats, data);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}

	}
	
	
}
