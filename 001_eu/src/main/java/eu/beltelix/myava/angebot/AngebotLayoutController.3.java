package eu.beltelix.myava.angebot;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.PreisanalyseLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputDialog;
import javafx.stage.Window;

public class AngebotLayoutController implements Initializable, Cleanable {

	@FXML
	Tab tabPreisanalyse;

	@FXML
	Tab tabBeschreibung;

	private ResourceBundleHelper resourceBundleHelper;

	@FXML
	TableView<Leistung3Angebot> tblLeistungsverzeichnis;

	Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);

	TableFilter2<Leistung3Angebot> tableFilter;

	ProjectCache projectCache;

	Angebot angebot;

	Properties props;

	private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());

	Window owner;

	final MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

	PreisanalyseLayoutController prevPreisanalyseLayoutController;

	/**
	 * Returns the shared value of all list entries formatted by lbdc, or defValueIfNotSet when the
	 * list is empty or any two entries differ under BigDecimalUtil.compare. Example: [2.50, 2.50]
	 * gives the formatted 2.50; [2.50, 3.00] gives defValueIfNotSet.
	 */
	String getDefaultValueBigDecimal(String defValueIfNotSet, List<BigDecimal> listValues) {
		BigDecimal initValue = null;
		boolean initValueSet = false;
		for (BigDecimal bd : listValues) {
			if (!initValueSet) {
				initValue = bd;
				initValueSet = true;
			} else {
				// The first mismatch clears initValue and stops the scan, so a list with differing
				// values falls back to the default.
				if (BigDecimalUtil.compare(initValue, bd) != 0) {
					initValue = null;
					break;
				}
			}
		}
		String defaultValue = defValueIfNotSet;
		if (initValue != null) {
			defaultValue = lbdc.toString(initValue);
		}
		return defaultValue;
	}

	public void addPreisanalyseContextMenu(ContextMenu contextMenu, TableView<Leistung3Angebot> tbl) {
		Menu preisanalyseMenu = new Menu(resourceBundleHelper.getResourceString("lbl.preisanalyse"));
		preisanalyseMenu.setMnemonicParsing(false);
		contextMenu.getItems().add(preisanalyseMenu);

		MenuItem paAusPositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.preisanalyseAusPosition"));
		paAusPositionMenuItem.setMnemonicParsing(false);
		paAusPositionMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$0(tbl, event));
		preisanalyseMenu.getItems().add(paAusPositionMenuItem);

		MenuItem paSettingsPositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.preisanalyseOptionenSetzen"));
		paSettingsPositionMenuItem.setMnemonicParsing(false);
		paSettingsPositionMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$3(tbl, event));
		preisanalyseMenu.getItems().add(paSettingsPositionMenuItem);

		MenuItem paLetzteAenderungMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.datumAenderungZuweisen"));
		paLetzteAenderungMenuItem.setMnemonicParsing(false);
		paLetzteAenderungMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$6(tbl, event));
		preisanalyseMenu.getItems().add(paLetzteAenderungMenuItem);

		MenuItem paBemerkungMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.bemerkungZuweisen"));
		paBemerkungMenuItem.setMnemonicParsing(false);
		paBemerkungMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$9(tbl, event));
		preisanalyseMenu.getItems().add(paBemerkungMenuItem);

		MenuItem paEinheitspreisDeltaMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
		paEinheitspreisDeltaMenuItem.setMnemonicParsing(false);
		paEinheitspreisDeltaMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$10(tbl, event));
		preisanalyseMenu.getItems().add(paEinheitspreisDeltaMenuItem);

		MenuItem paEinheitspreisDeltaInEinheitspreisMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaInEinheitspreisIntegrieren"));
		paEinheitspreisDeltaInEinheitspreisMenuItem.setMnemonicParsing(false);
		paEinheitspreisDeltaInEinheitspreisMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$11(tbl, event));
		preisanalyseMenu.getItems().add(paEinheitspreisDeltaInEinheitspreisMenuItem);

		preisanalyseMenu.getItems().add(new SeparatorMenuItem());

		MenuItem paLoeschenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
		paLoeschenMenuItem.setMnemonicParsing(false);
		paLoeschenMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.REMOVE));
		paLoeschenMenuItem.setOnAction(event -> _lambda$addPreisanalyseContextMenu$12(tbl, event));
		preisanalyseMenu.getItems().add(paLoeschenMenuItem);
	}

	protected void updateDetails(Leistung3Angebot l3a) {
		updatePreisanalyseTab(l3a);
		updateBeschreibungenTab(l3a);
	}

	/**
	 * Rebuilds the price-analysis tab from FXML on every call. Editors of the previous controller
	 * are released first, before the new controller replaces it as
	 * prevPreisanalyseLayoutController.
	 */
	private void updatePreisanalyseTab(Leistung3Angebot l3) {
		if (prevPreisanalyseLayoutController != null) {
			prevPreisanalyseLayoutController.cleanupRichtpreisEditors();
		}
		try {
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/PreisanalyseLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/PreisanalyseLayout.fxml"),
					resourceBundle);
			Node node = fxmlLoader.load();
			final PreisanalyseLayoutController layoutController = fxmlLoader.getController();
			prevPreisanalyseLayoutController = layoutController;
			tabPreisanalyse.setContent(node);

			// enable only for leaves that are not of type SICHERHEIT
			if (l3 != null && l3.isLeaf() && l3.getTyp() != LeistungTyp.SICHERHEIT) {
				tabPreisanalyse.setDisable(false);
				// Creating the Preis here means merely selecting an editable leaf adds an entry to
				// the Angebot.
				Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3.getIdComposed(), l3.getNeupreis(), l3.getTyp(), l3.getArbeitskategorie());
				// The callback writes the analysis total into the unit price without delta, but
				// only when the list is not empty. Clearing every analysis row therefore leaves
				// the last price in place.
				layoutController.updateData(p.getPreisanalyse(), projectCache.getPreisanalyseDefaults(), props, () -> {
					List<Preisanalyse> pas = p.getPreisanalyse();
					if (!pas.isEmpty()) {
						BigDecimal betrag = PreisanalyseUtil.getBetrag(pas);
						l3.einheitspreisAngebotWithoutDeltaProperty().set(betrag);
					}
				});
				l3.updateNeupreisInfoAngebot();
			} else {
				tabPreisanalyse.setDisable(true);
				// For groups, SICHERHEIT leaves or no selection, the tab is disabled and its
				// controller gets no data.
				layoutController.updateData(null, null, null);
			}
		} catch (IOException e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	private void updateBeschreibungenTab(Leistung3Angebot l3) {
		try {
			ResourceBundle resourceBundle = ResourceBundle.getBundle("eu/beltelix/myava/ausschreibung/LeistungTextLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource("eu/beltelix/myava/ausschreibung/LeistungTextLayout.fxml"),
					resourceBundle);
			Node node = fxmlLoader.load();
			final LeistungTextLayoutController layoutController = fxmlLoader.getController();
			layoutController.updateText(l3, true);

			tabBeschreibung.setContent(node);
		} catch (IOException e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Runs only after the user confirms with OK. The price list is loaded and applied on a daemon
	 * background thread so the dialog thread is not blocked, and a failure is shown as an alert
	 * via failed().
	 */
	protected void handleSetEinheitspreisWieRPV(URL urlRP, boolean preisanalyseOnly) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
			dialog.setTitle(resourceBundleHelper.getResourceString("dlg.einheitspreisWieRPV.title"));
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieRPV.headerText"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieRPV.contentText"));
			if (owner != null) {
				dialog.initOwner(owner);
			}

			Optional<ButtonType> result = dialog.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {

				Task<Void> task = new Task<>() {
					@Override
					protected Void call() throws Exception {

						RichtpreisVerzeichnis rpv = RichtpreisUtil.loadRichtpreisReadOnly(urlRP);
						// The selection is copied into a new list so that later selection changes
						// do not alter the items being iterated.
						List<Leistung3Angebot> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
						for (Leistung3Angebot l3a : sels) {
							handleSetEinheitspreisWieRPV(rpv, preisanalyseOnly, l3a);
						}

						return null;
					}

					@Override
					protected void failed() {
						LOGGER.warning("handleSetEinheitspreisWieRPV() failed with " + getException());
						DialogUtil.showAlertDialog(getException(), owner);
					}
				};
				Thread th = new Thread(task);
				th.setDaemon(true);
				th.start();
			}
		}
	}

	/**
	 * Depth-first search for the leaf whose dotted path of ids equals kodex. Example: a leaf "3"
	 * under group "02" under "01" matches kodex "01.02.3". Only leaves can match; a group whose
	 * composed id equals kodex is descended into, not returned.
	 */
	RichtpreisPosition getRichtpreisPosition(String kodex, List<RichtpreisPosition> rps, final String rpsParent) {
		if (kodex == null) {
			return null;
		}
		RichtpreisPosition rpFound = null;
		for (RichtpreisPosition rp : rps) {
			// Top-level entries use their bare id; deeper entries get the parent's composed path
			// plus "." prefixed.
			String rpKodex = (rpsParent == null) ? rp.getId() : rpsParent + "." + rp.getId();
			if (rp.getRichtpreis().isEmpty()) {
				if (kodex.equals(rpKodex)) {
					rpFound = rp;
				}
			} else {
				// A subtree result overwrites rpFound, including with null, so the loop keeps
				// going over the siblings until some subtree yields a match.
				rpFound = getRichtpreisPosition(kodex, rp.getRichtpreis(), rpKodex);
			}
			if (rpFound != null) {
				break;
			}
		}
		return rpFound;
	}

	/**
	 * Builds the clipboard export. For every selected row, each ancestor group up to but excluding
	 * leistungRoot is added once, followed by a deep copy of the row itself carrying the offer
	 * prices. The list is sorted before export so groups and positions come out in a stable order.
	 */
	protected void handleButtonCopy(boolean exportMassen) {
		try {
			ObservableList<Leistung3Angebot> selectedItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<ClipboardUtil.ParentIdLeistung> leistungen2Export = new ArrayList<>();

				for (Leistung3Angebot l3 : selectedItems) {

					if (l3.getParent() instanceof Leistung3Angebot) {
						Leistung3Angebot parent = (Leistung3Angebot) l3.getParent();

						while (parent != null && parent != leistungRoot) {
							String parentParentId = ClipboardUtil.getParentId(parent.getIdComposed());
							ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentParentId, parent.l);
							// Ancestors shared by several selected rows must appear only once; the
							// selected rows themselves are added without this check.
							if (!leistungen2Export.contains(pil)) {
								leistungen2Export.add(pil);
							}

							if (parent.getParent() instanceof Leistung3) {
								parent = (Leistung3Angebot) parent.getParent();
							} else {
								parent = null;
							}
						}
					}

					// Deep copy, so that setting offer prices and analyses on the exported
					// position leaves the tender position l3.l unchanged.
					LeistungPosition l = ProjectSerDes.deepCopyJAXB(l3.l);
					l.setEinheitspreis(l3.getEinheitspreisAngebot());
					l.setEinheitspreisDelta(l3.einheitspreisAngebotDeltaProperty().get());

					Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3.getIdComposed(), l3.getNeupreis(), l3.getTyp(), l3.getArbeitskategorie());
					// The tender's own analyses are replaced only when the offer has analyses of
					// its own; otherwise the copied tender analyses stay in the export.
					if (!p.getPreisanalyse().isEmpty()) {
						l.getPreisanalyse().clear();
						l.getPreisanalyse().addAll(p.getPreisanalyse());
					}

					String parentId = ClipboardUtil.getParentId(l3.getIdComposed());
					ClipboardUtil.ParentIdLeistung pil = new ClipboardUtil.ParentIdLeistung(parentId, l);
					leistungen2Export.add(pil);
				}
				Collections.sort(leistungen2Export);
				ClipboardUtil.exportLeistungen(leistungen2Export, exportMassen);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	/**
	 * Runs on the background thread. It recurses into groups, and only leaves visible through the
	 * table filter are changed. The property write is posted to the FX thread with
	 * Platform.runLater; the Preis analysis list is mutated directly on this thread.
	 */
	private void handleSetEinheitspreisWieRPV(RichtpreisVerzeichnis rpv, boolean preisanalyseOnly, Leistung3Angebot l3a) {
		if (l3a.isLeaf()) {
			if (containedInFilteredList(l3a)) {
				RichtpreisPosition rp = getRichtpreisPosition(l3a.getIdComposed(), rpv.getRichtpreis(), null);
				if (rp != null) {
					BigDecimal bdEP = PositionUtil.getEinheitspreis(rp);
					if (bdEP != null) {
						Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3a.getIdComposed(), l3a.getNeupreis(), l3a.getTyp(), l3a.getArbeitskategorie());
						// The existing analysis is cleared whenever the price list has a unit
						// price for the position, even when preisanalyseOnly then skips the update
						// because the entry has no analysis.
						p.getPreisanalyse().clear();
						if (!preisanalyseOnly || PositionUtil.hasPreisanalyse(rp)) {
							Platform.runLater(() -> l3a.einheitspreisAngebotWithoutDeltaProperty().set(bdEP));
							if (!rp.getPreisanalyse().isEmpty()) {
								for (Preisanalyse pa : rp.getPreisanalyse()) {
									p.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pa));
								}
							}
						}
					}
				}
			}
		} else {
			for (Leistung3Angebot child : l3a.getSubLeistungenAngebot()) {
				handleSetEinheitspreisWieRPV(rpv, preisanalyseOnly, child);
			}
		}
	}

	protected void reloadTableLeistungsverzeichnisWidthChange() {
		handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
	}

	/**
	 * Prefills the dialog with "-10,0", or with the current delta when exactly one row is
	 * selected. A blank answer clears the delta to null on all selected visible leaves. Text that
	 * does not parse changes nothing.
	 */
	protected void handleSetEinheitspreisAngebotDelta() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			String initialValue = "-10,0";
			if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
				Leistung3 l3 = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().get(0);
				if (l3.getEinheitspreisDelta() != null) {
					initialValue = NumberToFormat.format2(l3.getEinheitspreisDelta());
				}
			}

			TextInputDialog dialog = new TextInputDialog(initialValue);
			dialog.setTitle(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.title"));
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.headerText"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisDelta.contentText"));
			if (owner != null) {
				dialog.initOwner(owner);
			}

			// Traditional way to get the response value.
			Optional<String> result = dialog.showAndWait();
			if (result.isPresent()) {
				MyBigDecimalStringConverter lbdc = new MyBigDecimalStringConverter();

				BigDecimal bd;
				boolean success = false;
				if (result.get().trim().isEmpty()) {
					bd = null;
					success = true;
				} else {
					bd = lbdc.fromString(result.get());
					if (bd != null) {
						// Applied deltas are rounded via round2, so every affected row receives
						// the same rounded value.
						bd = BigDecimalUtil.round2(bd);
						success = true;
					}
				}
				if (success) {
					List<Leistung3Angebot> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
					for (Leistung3Angebot l3a : sels) {
						handleSetEinheitspreisDelta(bd, l3a);
					}
				}
			}
		}
	}

	/**
	 * Recurses into groups; only leaves present in the filtered list receive the delta.
	 */
	private void handleSetEinheitspreisDelta(BigDecimal bd, Leistung3Angebot l3a) {
		if (l3a.isLeaf()) {
			if (containedInFilteredList(l3a)) {
				l3a.einheitspreisAngebotDeltaProperty().set(bd);
			}
		} else {
			for (Leistung3Angebot child : l3a.getSubLeistungenAngebot()) {
				handleSetEinheitspreisDelta(bd, child);
			}
		}
	}

	/**
	 * After confirmation, copies the tender unit price, and optionally its analyses, into the
	 * offer for every visible leaf under the selection.
	 */
	protected void handleSetEinheitspreisWieAusschreibung(boolean withPreisanalyse) {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
			dialog.setTitle(resourceBundleHelper.getResourceString("dlg.einheitspreisWieAusschreibung.title"));
			dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieAusschreibung.headerText"));
			dialog.setContentText(resourceBundleHelper.getResourceString("dlg.einheitspreisWieAusschreibung.contentText"));
			if (owner != null) {
				dialog.initOwner(owner);
			}

			Optional<ButtonType> result = dialog.showAndWait();
			if (result.isPresent() && result.get() == ButtonType.OK) {
				List<Leistung3Angebot> sels = new ArrayList<>(tblLeistungsverzeichnis.getSelectionModel().getSelectedItems());
				for (Leistung3Angebot l3a : sels) {
					handleSetEinheitspreisWieAusschreibung(l3a, withPreisanalyse);
				}
			}
		}
	}

	private void handleSetEinheitspreisWieAusschreibung(Leistung3Angebot l3a, boolean withPreisanalyse) {
		if (l3a.isLeaf()) {
			if (containedInFilteredList(l3a)) {
				Angebot.Preis p = AngebotUtil.getOrCreatePreis(angebot, l3a.getIdComposed(), l3a.getNeupreis(), l3a.getTyp(), l3a.getArbeitskategorie());
				// Offer analyses are always cleared, so without withPreisanalyse, or when the
				// tender has no analyses, the offer ends up with none.
				p.getPreisanalyse().clear();
				l3a.einheitspreisAngebotWithoutDeltaProperty().set(l3a.einheitspreisProperty().get());
				if (withPreisanalyse && l3a.p != null && !l3a.p.getPreisanalyse().isEmpty()) {
					for (Preisanalyse pa : l3a.p.getPreisanalyse()) {
						// Deep copies keep later edits to the offer analysis from reaching the
						// tender data.
						p.getPreisanalyse().add(ProjectSerDes.deepCopyJAXB(pa));
					}
				}
			}
		} else {
			for (Leistung3Angebot child : l3a.getSubLeistungenAngebot()) {
				handleSetEinheitspreisWieAusschreibung(child, withPreisanalyse);
			}
		}
	}

	/**
	 * Hidden rows count as not selected for bulk actions, even when they lie under a selected
	 * group.
	 */
	private boolean containedInFilteredList(Leistung3Angebot l3) {
		return tableFilter.getFilteredList().contains(l3);
	}

}
