/*
 * Shows a project's TOL groups in a table, each with its total price, an editable percent index
 * and a derived amount, plus a trailing total row. updateData builds a month picker and a link in
 * the top pane, wires the five columns and fills the rows through updateTableData. Each row is a
 * KostenindexProperty backed by the project's Kostenindizes, so a percent edit is written straight
 * back into the project data. All rows from one fill share a timestamp property. Setting a percent
 * bumps it, so every row recomputes its amount. handleExportTable relies on list2, which
 * updateData creates.
 */
package eu.beltelix.myava.ausschreibung;

import com.dlsc.gemsfx.YearMonthPicker;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.beans.LeistungsverzeichnisGruppe;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.forms.FormsManager.ExcelDataCell;
import eu.beltelix.myava.forms.FormsManager.ExcelDataFormat;
import eu.beltelix.myava.javafx.EditCell;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.KostenindizesUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TOLUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.util.sdmx.SDMX.YearMonthValue;

import java.awt.Desktop;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FXML Controller class
 * 
 */
public class KostenindizesLayoutController implements Initializable {
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/KostenindizesLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/KostenindizesLayout";
	/**
	 * Resource keys for the month label and for the placeholder shown when the project has no TOL
	 * groups.
	 */
	final static String RESOURCE_KEY_MONAT_JAHR = "monatJahr";
	final static String RESOURCE_KEY_NO_TOL = "noTOL";

	private static final Logger LOGGER = Logger.getLogger(KostenindizesLayoutController.class.getName());

	static {
		// Attaches the shared file handler when one exists; a SecurityException is swallowed so
		// class loading never fails over logging.
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}
	/**
	 * Replaced on every updateData call; the picker listener and updateTableData both read the
	 * project through it.
	 */
	ProjectCache projectCache;
	@FXML
	BorderPane bpTop;
	@FXML
	TableView<KostenindexProperty> tblKostenindizes;
	@FXML
	TableColumn<KostenindexProperty, String> colBeschreibung, colTOL;
	@FXML
	TableColumn<KostenindexProperty, BigDecimal> colKosten, colProzent, colBetrag;

	/**
	 * The rows shown in the table and also the source for export; updateTableData clears and
	 * refills it in place.
	 */
	List<KostenindexProperty> list2;
	private ResourceBundleHelper resourceBundleHelper;
	/**
	 * Holds the running work dialog and is reset to null by its task-end notification.
	 */
	WorkIndicatorDialog<String> wd = null;

	/**
	 * Initializes the controller class.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		resourceBundleHelper = new ResourceBundleHelper(resources);
	}

	/**
	 * Returns null until the table is attached to a scene, so dialogs opened earlier get no owner
	 * window.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tblKostenindizes != null && tblKostenindizes.getScene() != null) {
			owner = tblKostenindizes.getScene().getWindow();
		}
		return owner;
	}

	/**
	 * Guards table-row lookups, because a reused cell may report a row outside the items; with
	 * three items, index 3 or -1 gives false.
	 */
	public boolean indexExists(List<?> list, int index) {
		return (index >= 0 && index < list.size());
	}

	public void updateData(Project proj) {
		projectCache = new ProjectCache(proj);
		// top
		if (bpTop != null) {
			// Clearing first means a repeated updateData call replaces the top controls instead of
			// stacking a second picker.
			bpTop.getChildren().clear();
			GridPane grid = new GridPane();
			grid.setHgap(10);
			grid.setVgap(10);
			grid.setPadding(new Insets(10, 10, 10, 10));
			bpTop.setCenter(grid);
			grid.add(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_MONAT_JAHR)), 0, 0);
			YearMonthPicker yearMonthPicker = new YearMonthPicker();
			grid.add(yearMonthPicker, 1, 0);
			yearMonthPicker.getYearMonthView().setEarliestMonth(YearMonth.of(2022, 1));
			// The newest selectable month lags two behind the current one, so in month M the
			// picker stops at M-2; this is also the default when nothing is stored.
			YearMonth latestYearMonth = YearMonth.now().minusMonths(2);
			yearMonthPicker.getYearMonthView().setLatestMonth(latestYearMonth);
			LocalDate ymd = null;
			// A month saved earlier in the project's Kostenindizes is restored into the picker;
			// otherwise ymd stays null and the default applies.
			if (projectCache.getInformation().getKostenindizes() != null) {
				XMLGregorianCalendar xmlYM = projectCache.getInformation().getKostenindizes().getYearMonth();
				ymd = TimeUtil.toLocalDate(xmlYM);
			}
			if (ymd != null) {
				YearMonth ym = YearMonth.of(ymd.getYear(), ymd.getMonthValue());
				yearMonthPicker.setValue(ym);
			} else {
				yearMonthPicker.setValue(latestYearMonth);
			}
			// Reacts only to later changes, since the initial value was set before the listener is
			// added.
			yearMonthPicker.valueProperty().addListener((observable, oldValue, newValue) -> {
				// Creates the Kostenindizes holder on first use so the chosen month has somewhere
				// to be stored.
				if (projectCache.getInformation().getKostenindizes() == null) {
					projectCache.getInformation().setKostenindizes(new Information.Kostenindizes());
				}
				// The month is saved as its first day before the question is asked, so answering
				// No still keeps the new month in the project.
				projectCache.getInformation().getKostenindizes()
						.setYearMonth(TimeUtil.toXMLGregorianCalendar(
								LocalDate.of(newValue.getYear(), newValue.getMonthValue(), 1), true));
				Optional<ButtonType> result = DialogUtil.showYesNoDialog("TOL",
						"Update to " + newValue + "?", null, getOwner());
				// An empty result, from closing the dialog without a button, loads nothing.
				if (result.isPresent()) {
					if (result.get() == ButtonType.YES) {
						wd = new WorkIndicatorDialog<String>(getOwner(), "Update Istat");
						wd.addTaskEndNotification((result2) -> {
							wd = null;
						});
						// The lambda fetches index series for every TOL key and stores the picked
						// month's value for each key into the project.
						wd.exec("123", inputParam -> {
							try {
								Map<String, List<YearMonthValue>> tols = TOLUtil.getTOLs();
								Information.Kostenindizes kis = ProjectUtil.getKostenindizes(proj);
								for (Entry<String, List<YearMonthValue>> entry : tols.entrySet()) {
									String keyTOL = entry.getKey();
									BigDecimal bdValue = null;
									// If several entries match the month, the last one wins; if
									// none match, bdValue stays null and null is passed to
									// updateOrSetDecimal.
									for (YearMonthValue ymv : entry.getValue()) {
										if (newValue.equals(ymv.yearMonth())) {
											bdValue = ymv.value();
										}
									}
									KostenindizesUtil.updateOrSetDecimal(kis, keyTOL, bdValue);
								}
								// Rebuilds the rows so they pick up the newly stored percents.
								updateTableData();
							} catch (Exception e) {
								LOGGER.warning(e.getMessage());
								DialogUtil.showAlertDialog(e, getOwner());
							}
							// Returns 1 whether or not the update failed; failures reach the user
							// only through the alert.
							return 1;
						});
					}
				}
			});
			grid.add(new Label("Istat Link"), 0, 1);
			Hyperlink hyperlinkISTAT = new Hyperlink(
					"https://esploradati.istat.it/databrowser/#/it/dw/categories/IT1,Z0400PRI,1.0/DCSC_INDICITOL/IT1,145_362_DCSC_INDICITOL_1,1.0");
			grid.add(hyperlinkISTAT, 1, 1);
			// Opens the same address in the system browser; any failure, such as an unsupported
			// Desktop, is shown as an alert.
			hyperlinkISTAT.setOnAction((event) -> {
				try {
					Desktop.getDesktop().browse(new URI(
							"https://esploradati.istat.it/databrowser/#/it/dw/categories/IT1,Z0400PRI,1.0/DCSC_INDICITOL/IT1,145_362_DCSC_INDICITOL_1,1.0"));
				} catch (Exception e) {
					DialogUtil.showAlertDialog(e, getOwner());
				}
			});
		}

		// table
		// TOL
		colTOL.setCellValueFactory((param) -> {
			KostenindexProperty tvcg = (KostenindexProperty) param.getValue();
			return tvcg.tolProperty();
		});

		// BeschreibungItProperty
		colBeschreibung.setCellValueFactory((param) -> {
			KostenindexProperty tvcg = (KostenindexProperty) param.getValue();
			return tvcg.beschreibungProperty();
		});

		// Kosten
		colKosten.setCellValueFactory((param) -> {
			KostenindexProperty tvcg = (KostenindexProperty) param.getValue();
			return tvcg.kostenProperty();
		});
		colKosten.setCellFactory(column -> {
			return new TableCell<KostenindexProperty, BigDecimal>() {
				@Override
				protected void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null || empty) {
						setText(null);
					} else {
						setText(NumberToFormat.format2(item) + " \u20ac");
					}
				}
			};
		});
		colProzent.setCellValueFactory((param) -> {
			KostenindexProperty tvcg = (KostenindexProperty) param.getValue();
			return tvcg.prozentProperty();
		});
		colProzent.setEditable(true);
		colProzent.setCellFactory((TableColumn<KostenindexProperty, BigDecimal> column) -> {
			return new EditCell<KostenindexProperty, BigDecimal>(new MyBigDecimalStringConverter(), true) {
				@Override
				public void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);
					// Cells are reused across rows, so the highlight is removed first and added
					// back only for editable rows; otherwise a reused cell could keep it on the
					// total row.
					getStyleClass().remove("inputCell");
					if (item == null || empty) {
						setText(null);
					} else {
						setText(NumberToFormat.format2(item) + " %");
					}
					if (getTableRow() != null) {
						int row = getTableRow().getIndex();
						ObservableList<KostenindexProperty> obsLVAs = getTableView().getItems();
						if (obsLVAs != null) {
							if (indexExists(obsLVAs, row)) {
								KostenindexProperty lva = getTableView().getItems().get(row);
								if (lva != null) {
									// Only group rows are editable; the total row (null lvTOL)
									// never gets the input highlight.
									if (lva.prozentKostenindexEditable)
										getStyleClass().add("inputCell");
								}
							}
						}
					}
				}
			};
		});
		colProzent.setOnEditCommit(t -> {
			@SuppressWarnings("unchecked")
			KostenindexProperty vp = t.getTableView().getItems().get((t.getTablePosition()).getRow());
			BigDecimal newValue = t.getNewValue();
			// On the total row this call does nothing, because setProzentKostenindex checks the
			// editable flag.
			vp.setProzentKostenindex(newValue);
			// Redraws every cell so recomputed amounts and the edit styling are shown again.
			tblKostenindizes.refresh();
		});
		colBetrag.setCellValueFactory((param) -> {
			KostenindexProperty tvcg = (KostenindexProperty) param.getValue();
			return tvcg.betragProperty();
		});
		colBetrag.setCellFactory(column -> {
			return new TableCell<KostenindexProperty, BigDecimal>() {
				@Override
				protected void updateItem(BigDecimal item, boolean empty) {
					super.updateItem(item, empty);
					if (item == null || empty) {
						setText(null);
					} else {
						setText(NumberToFormat.format2(item) + " \u20ac");
					}
				}
			};
		});
		// A new list per updateData call; the export later reads it.
		list2 = new ArrayList<KostenindexProperty>();
		updateTableData();
		tblKostenindizes.getStylesheets().add("styles/treeTableView.css");
	}

	void updateTableData() {
		list2.clear();
		// One timestamp property shared by all rows of this fill; bumping it from any row makes
		// every row recompute its amount.
		ObjectProperty<Long> berechnungUpdate = new SimpleObjectProperty<>();
		berechnungUpdate.set(System.currentTimeMillis());
		List<LeistungsverzeichnisGruppe> tols = TOLUtil.getLeistungsbeschreibungenTOL(projectCache);
		if (tols != null) {
			for (LeistungsverzeichnisGruppe lvG : tols) {
				list2.add(new KostenindexProperty(projectCache.getProject(), lvG, berechnungUpdate));
			}
			// The total row (null group) is added only when at least one group exists, and always
			// last.
			if (!tols.isEmpty()) {
				list2.add(new KostenindexProperty(projectCache.getProject(), null, berechnungUpdate));
			}
			// create ObservableList
			ObservableList<KostenindexProperty> data2 = FXCollections.observableArrayList(list2);
			tblKostenindizes.setEditable(true);
			tblKostenindizes.setItems(data2);
		} else {
			tblKostenindizes.setEditable(false);
			tblKostenindizes.setPlaceholder(new Label(resourceBundleHelper.getResourceString(RESOURCE_KEY_NO_TOL)));
		}
	}

	@FXML
	protected void handleExportTable() {
		try {
			LOGGER.info("Export");
			// Headers and formats are parallel lists: five entries each, in the same order as the
			// five cells added per row below.
			List<String> headers = new ArrayList<String>();
			List<ExcelDataFormat> dataFormats = new ArrayList<FormsManager.ExcelDataFormat>();
			headers.add(colTOL.getText());
			dataFormats.add(ExcelDataFormat.DEFAULT);
			headers.add(colBeschreibung.getText());
			dataFormats.add(ExcelDataFormat.DEFAULT);
			headers.add(colKosten.getText());
			dataFormats.add(ExcelDataFormat.CURRENCY);
			headers.add(colProzent.getText());
			dataFormats.add(ExcelDataFormat.PERCENTAGE);
			headers.add(colBetrag.getText());
			dataFormats.add(ExcelDataFormat.CURRENCY);
		
			List<List<ExcelDataCell>> data = new ArrayList<List<ExcelDataCell>>();

			// Exports list2 rather than the table's items, so the total row is included, as the
			// last row.
			for (KostenindexProperty lvg : list2) {
				List<ExcelDataCell> datai = new ArrayList<ExcelDataCell>();
				data.add(datai);
				datai.add(new ExcelDataCell(lvg.tolProperty().get()));
				datai.add(new ExcelDataCell(lvg.beschreibungProperty().get()));
				datai.add(new ExcelDataCell(lvg.kostenProperty().get()));
				BigDecimal d = lvg.prozentProperty().get();

				// The total row has no percent, so it gets an empty cell instead of a converted
				// value.
				if (d != null) {
					datai.add(new ExcelDataCell(BigDecimalUtil.getPercentage(d)));
				} else {
					datai.add(new ExcelDataCell(null));
				}
				datai.add(new ExcelDataCell(lvg.getBetrag()));
			}
			FormsManager.exportTable("W", headers, dataFormats, data);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * One table row: a TOL group when lvTOL is set, or the total row when lvTOL is null. Its
	 * percent is kept in sync with the project's Kostenindizes under the row's TOL name.
	 */
	public static class KostenindexProperty {
		final Project proj;
		final Information.Kostenindizes kis;
		final LeistungsverzeichnisGruppe lvTOL;
		private final StringProperty tol;
		private final StringProperty beschreibungProperty;
		private final ObjectProperty<BigDecimal> prozentKostenindex;
		private final ObjectProperty<BigDecimal> betrag;
		private final boolean prozentKostenindexEditable;
		private final ObjectProperty<Long> berechnungUpdate;

		public KostenindexProperty(Project proj, LeistungsverzeichnisGruppe lvTOL,
				ObjectProperty<Long> berechnungUpdate) {
			this.proj = proj;
			this.kis = ProjectUtil.getKostenindizes(proj);
			this.lvTOL = lvTOL;
			tol = new SimpleStringProperty();
			if (lvTOL != null)
				tol.set(lvTOL.getName());
			beschreibungProperty = new SimpleStringProperty();
			if (lvTOL != null)
				beschreibungProperty.set(lvTOL.getBeschreibungIt());
			// Editability is fixed at construction: group rows can be edited, the total row
			// cannot.
			this.prozentKostenindexEditable = (null != lvTOL);
			prozentKostenindex = new SimpleObjectProperty<>();
			betrag = new SimpleObjectProperty<>();
			// Reads the stored percent for this TOL name; on the total row the name is null.
			BigDecimal d = KostenindizesUtil.getDecimal(kis, tolProperty().get());
			// The listener is added before the initial set, so loading d also writes it back to
			// kis and recomputes the amount.
			prozentKostenindex.addListener((observable, oldValue, newValue) -> {
				updateBetrag();
				KostenindizesUtil.updateOrSetDecimal(kis, tolProperty().get(), newValue);
			});
			prozentKostenindex.set(d);
			// Covers the case where d is null and the set above fired no change event.
			updateBetrag();
			this.berechnungUpdate = berechnungUpdate;
			// The timestamp listener is registered last, after the row's own amount is computed.
			if (berechnungUpdate != null) {
				berechnungUpdate.addListener((observable, oldValue, newValue) -> {
					updateBetrag();
				});
			}
		}

		public StringProperty tolProperty() {
			return tol;
		}

		public StringProperty beschreibungProperty() {
			return beschreibungProperty;
		}

		public BigDecimal getKosten() {
			if (kostenProperty() != null) {
				return (BigDecimal) kostenProperty().get();
			}
			return null;
		}

		/**
		 * For group rows this is the group's live price property; for the total row it is a new
		 * empty property on every call.
		 */
		public ObjectProperty<BigDecimal> kostenProperty() {
			if (lvTOL != null) {
				return lvTOL.gesamtPreisProperty();
			} else {
				return new SimpleObjectProperty<BigDecimal>();
			}
		}

		public BigDecimal getProzentKostenindex() {
			return prozentKostenindex.get();
		}

		/**
		 * Ignored on the total row. Otherwise it stores the percent, which the listener writes
		 * into kis, and then bumps the shared timestamp so the other rows recompute.
		 */
		public void setProzentKostenindex(BigDecimal bd) {
			if (prozentKostenindexEditable) {
				prozentKostenindex.set(bd);
				if (berechnungUpdate != null) {
					berechnungUpdate.set(System.currentTimeMillis());
				}
			}
		}

		public ObjectProperty<BigDecimal> prozentProperty() {
			return prozentKostenindex;
		}

		/**
		 * A group amount is the price (zero when null) multiplied by the converted percent, so a
		 * group without a price always gets the product with zero. The total row takes its amount
		 * from TOLUtil for the whole project.
		 */
		void updateBetrag() {
			if (lvTOL != null) {
				BigDecimal ba = getKosten() == null ? BigDecimal.ZERO : getKosten();
				BigDecimal alk = BigDecimalUtil.getPercentage(getProzentKostenindex());

				betrag.set(BigDecimalUtil.multiply2(ba, alk));
			} else {
				betrag.set(TOLUtil.getBetragTOL(proj));
			}
		}

		public BigDecimal getBetrag() {
			return betrag.get();
		}

		public ObjectProperty<BigDecimal> betragProperty() {
			return betrag;
		}
	}
}
