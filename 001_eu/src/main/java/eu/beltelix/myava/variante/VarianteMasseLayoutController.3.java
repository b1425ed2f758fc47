package eu.beltelix.myava.variante;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.LeistungSearchStage;
import eu.beltelix.myava.ausschreibung.LeistungDetailsLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungTextLayoutController;
import eu.beltelix.myava.ausschreibung.LeistungZusatzinfoLayoutController;
import eu.beltelix.myava.beans.Leistung3AngebotVariante;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Masse3Variante;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.stage.Window;

public class VarianteMasseLayoutController implements Initializable, Cleanable {

	@FXML
	private LeistungDetailsLayoutController leistungDetailsController;
	@FXML
	private LeistungTextLayoutController leistungTextController;
	@FXML
	private LeistungZusatzinfoLayoutController leistungZusatzinfoController;

	@FXML
	TableView<Leistung3AngebotVariante> tblLeistungsverzeichnis;
	TableFilter2<Leistung3AngebotVariante> tableFilter;
	Window owner;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colDescriptionShortDe;
	@FXML
	TableColumn<Leistung3AngebotVariante, String> colDescriptionShortIt;
	ProjectCache projectCache;

	@FXML
	TableView<Masse3Variante> tblMasse;
	ObservableList<Masse3Variante> detailDataMassen;
	@FXML
	TableColumn<Masse3Variante, String> colBeschreibungDe;
	@FXML
	TableColumn<Masse3Variante, String> colBeschreibungIt;

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Runs twice over the selection. The first pass only collects the planned changes for the
	 * confirmation dialog. The second pass applies them, and only after OK. The description fields
	 * are passed on as entered and may be empty strings. When nothing would change, no dialog
	 * appears. The details are refreshed later in both cases.
	 */
	protected void handleMasseVarianteWieMassbuch() {
		if (!tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().isEmpty()) {
			Gruppe teilabschnitt = projectCache.getInformation().getTeilabschnitt();
			List<String> plannedChanges = new ArrayList<String>();
			for (Leistung3AngebotVariante l3av : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
				handleMasseVarianteWieMassbuch(l3av, teilabschnitt, false, plannedChanges, null, null);
			}
			if (!plannedChanges.isEmpty()) {
				String listChanges = String.join("\n", plannedChanges);

				Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
				dialog.setTitle(resourceBundleHelper.getResourceString("dlg.masseAbrechnungAnpassen.title"));
				dialog.setHeaderText(resourceBundleHelper.getResourceString("dlg.masseAbrechnungAnpassen.headerText"));

				TextField tfDe = new TextField();
				tfDe.setPromptText(resourceBundleHelper.getResourceString("lbl.beschreibungDe"));
				TextField tfIt = new TextField();
				tfIt.setPromptText(resourceBundleHelper.getResourceString("lbl.beschreibungIt"));
				TextArea textArea = new TextArea(listChanges);
				textArea.setEditable(false);
				textArea.setWrapText(true);

				textArea.setMaxWidth(Double.MAX_VALUE);
				textArea.setMaxHeight(Double.MAX_VALUE);
				GridPane.setVgrow(textArea, Priority.ALWAYS);
				GridPane.setHgrow(textArea, Priority.ALWAYS);

				GridPane expContent = new GridPane();
				expContent.setMaxWidth(Double.MAX_VALUE);
				expContent.add(tfDe, 0, 0);
				expContent.add(tfIt, 0, 1);
				expContent.add(textArea, 0, 2);

				BorderPane bp = new BorderPane();
				bp.setCenter(expContent);

				Label labelInfo = new Label(
						resourceBundleHelper.getResourceString("dlg.masseAbrechnungAnpassen.contentInfo"));
				labelInfo.setWrapText(true);
				labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1); -fx-padding: 5 5 5 5;");
				bp.setTop(labelInfo);

				dialog.getDialogPane().setContent(bp);
				if (owner != null) {
					dialog.initOwner(owner);
				}

				Optional<ButtonType> result = dialog.showAndWait();
				if (result.isPresent() && result.get() == ButtonType.OK) {
					for (Leistung3AngebotVariante l3av : tblLeistungsverzeichnis.getSelectionModel()
							.getSelectedItems()) {
						handleMasseVarianteWieMassbuch(l3av, teilabschnitt, true, plannedChanges, tfDe.getText(),
								tfIt.getText());
					}
				}
			}
			// Deferred with runLater so the details are refreshed after the current event and any
			// model changes have been processed.
			Platform.runLater(() -> {
				Leistung3AngebotVariante sel = tblLeistungsverzeichnis.getSelectionModel().getSelectedItem();
				updateDetails(sel);
			});
		}
	}

	/**
	 * Recurses through group nodes down to leaves. Only leaves that are in the current table
	 * filter and have a non-null bf are considered. In preview mode (doChange false) it only
	 * appends lines to plannedChanges. In apply mode it appends one correcting MasseVariante per
	 * Teilabschnitt whose difference is non-zero.
	 */
	private void handleMasseVarianteWieMassbuch(Leistung3AngebotVariante l3av, Gruppe teilabschnitt, boolean doChange,
			List<String> plannedChanges, String descDe, String descIt) {
		if (l3av.isLeaf()) {
			if (containedInFilteredList(l3av)) { // trifft für die aktuell gefilterte Liste zu
				if (l3av.bf != null) {
					// Teilabschnitte
					List<Optional<String>> tas = new ArrayList<Optional<String>>();
					// With Teilabschnitte defined, the list starts with "" and then holds every
					// Gruppe.Wert id, so each section is compared on its own. Without them, a
					// single Optional.empty() stands for the whole quantity. A blank "" entry
					// later gets no Teilabschnitt on the created MasseVariante.
					if (teilabschnitt != null && !teilabschnitt.getWert().isEmpty()) {
						tas.add(Optional.of(""));
						for (Gruppe.Wert gw : teilabschnitt.getWert()) {
							tas.add(Optional.of(gw.getId()));
						}
					} else {
						tas.add(Optional.empty());
					}
					for (Optional<String> ta : tas) {

						BigDecimal bdMassbuch = MassenUtil.getMasse(l3av.bf.getMasseBaufortschritt(), ta,
								projectCache);
						// A missing Massbuch quantity counts as zero, so variant quantities
						// against an empty Massbuch produce a negative correction.
						if (bdMassbuch == null)
							bdMassbuch = BigDecimal.ZERO;

						// Runs before the quantity of l3av.l is read for this section. Otherwise
						// rows with unknown Teilabschnitte could be missed or counted under the
						// wrong section. It is repeated for every entry in tas.
						if (teilabschnitt != null && !teilabschnitt.getWert().isEmpty()) {
							MassenUtil.fixUnknownTeilabschnitte(l3av.l.getMasse(), teilabschnitt.getWert(), true);
						}

						// Menge
						BigDecimal bdA = MassenUtil.getMasse(l3av.l.getMasse(), ta, projectCache);
						bdA = bdA == null ? BigDecimal.ZERO : bdA;

						// Masseverzeichnis Variante
						BigDecimal bdV = MassenUtil.getMasse(l3av.bf.getMasseVariante(), ta, projectCache);

						// The variant total is the tendered quantity plus the existing variant
						// quantity. Example: bdA 10 and bdV 3 give 13.
						BigDecimal bdVariante = bdA;
						if (bdV != null) {
							bdVariante = bdVariante.add(bdV);
						}

						// Eventualposition
						if (l3av.l.isEventualPosition() != null && l3av.l.isEventualPosition()) {
							// For an Eventualposition the tendered quantity does not count, so
							// only bdV remains. Example: bdA 10 and bdV 3 give 3.
							bdVariante = bdVariante.subtract(bdA);
						}

						// The correction is the Massbuch quantity minus the variant total.
						// Example: Massbuch 15 against a variant total of 13 adds a row with F =
						// 2. A value of zero, compared with compareTo so that scale is ignored,
						// means nothing is planned or added.
						BigDecimal bdChange = bdMassbuch.subtract(bdVariante);
						if (bdChange.compareTo(BigDecimal.ZERO) != 0) {
							if (doChange) {
								MasseVariante mb = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
								if (ta.isPresent()) {
									String sTa = ta.get();
									sTa = sTa.trim();
									if (!sTa.isEmpty()) {
										mb.setTeilabschnitt(sTa);
									}
								}

								if (descDe != null) {
									LanguageString lsDe = new LanguageString();
									mb.getBeschreibung().add(lsDe);
									lsDe.setLang("de");
									lsDe.setValue(descDe);
								}

								if (descIt != null) {
									LanguageString lsIt = new LanguageString();
									mb.getBeschreibung().add(lsIt);
									lsIt.setLang("it");
									lsIt.setValue(descIt);
								}

								// toPlainString keeps the stored value free of exponent notation.
								// For example, 1E+2 is written as "100".
								mb.setF(bdChange.toPlainString());

								// Masseverzeichnis Varanten leeren, falls alle Zellen nicht gesetzt sind
								boolean allUnset = true;
								for (MasseVariante mv : l3av.bf.getMasseVariante()) {
									if (!MassenUtil.isAllUnset(mv)) {
										allUnset = false;
										break;
									}
								}
								// Clears the list only when every existing row is unset. An empty
								// list also counts as all unset. The correction row is then the
								// only row left.
								if (allUnset) {
									l3av.bf.getMasseVariante().clear();
								}

								// die Masse 'mb' hinzufügen
								l3av.bf.getMasseVariante().add(mb);
								// Runs once per changed section, so one leaf can be refreshed
								// several times in a single apply pass.
								updateDetails(l3av);
							} else {
								// The preview line has the form "id: change (Massbuch vs.
								// variant)". The caller shows it only when at least one line
								// exists.
								plannedChanges.add(l3av.getIdComposed() + ": " + bdChange + "\t\t(" + bdMassbuch + " vs. "
										+ bdVariante + ")");
							}
						}
					}
				}
			}
		} else {
			for (Leistung3AngebotVariante child : l3av.getSubLeistungenAngebotVariante()) {
				handleMasseVarianteWieMassbuch(child, teilabschnitt, doChange, plannedChanges, descDe, descIt);
			}
		}
	}

	void removeProContraStyle(ObservableList<String> css) {
		css.remove("analysisPro1Cell");
		css.remove("analysisPro2Cell");
		css.remove("analysisContra1Cell");
		css.remove("analysisContra2Cell");
	}

	/**
	 * perc above 0 marks a deviation as contra, and below 0 as pro. Values beyond ±20 get the
	 * stronger style: 25 gives analysisContra2Cell and -5 gives analysisPro1Cell. A null or zero
	 * perc adds no style. The method does not remove older styles, so removeProContraStyle has to
	 * be called first.
	 */
	void setProContraStyle(ObservableList<String> css, BigDecimal perc) {

		if (perc != null && perc.compareTo(BigDecimal.ZERO) != 0) { //Abweichung aufzeichnen
			if (perc.compareTo(BigDecimal.ZERO) > 0) {
				if (perc.compareTo(BigDecimal.valueOf(20)) > 0) {
					css.add("analysisContra2Cell");
				} else {
					css.add("analysisContra1Cell");
				}
			} else {
				if (perc.compareTo(BigDecimal.valueOf(-20)) < 0) {
					css.add("analysisPro2Cell");
				} else {
					css.add("analysisPro1Cell");
				}
			}
		}
	}

	/**
	 * Returns whether or not {@code l3} is contained in the
	 * {@link #tableFilter}'s filtered list.
	 */
	private boolean containedInFilteredList(Leistung3AngebotVariante l3) {
		return tableFilter.getFilteredList().contains(l3);
	}

	@FXML
	protected void handleButtonSearch() {
		try {
			// Items come from the filtered list and are sorted by position order before the search
			// stage receives them.
			List<Leistung3AngebotVariante> sortedFilteredData = new ArrayList<>();
			for (Leistung3AngebotVariante lvg : tableFilter.getFilteredList()) {
				if (containedInFilteredList(lvg)) {
					// only add all the items that are CONTAINED in the tableFilter list
					sortedFilteredData.add(lvg);
				}
			}
			sortedFilteredData.sort(new Position3View.Position3Comparator(tableFilter.getFilteredList()));
			LeistungSearchStage<Leistung3AngebotVariante> searchStage = new LeistungSearchStage<>();
			searchStage.handleButtonSearch(sortedFilteredData, tblLeistungsverzeichnis, owner,
					projectCache.getInformation());
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleAddMasse() {
		try {
			Leistung3AngebotVariante l3 = tblLeistungsverzeichnis.getSelectionModel().selectedItemProperty().get();
			if (l3 != null) {
				MasseVariante mb = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
				int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
				// Inserts below the selected row only if that row is not the last one and belongs
				// to the same variant as the new row. In every other case the row is appended and
				// the appended row is selected.
				if (selIndex >= 0 && selIndex < (detailDataMassen.size() - 1)
						&& detailDataMassen.get(selIndex).bm.getVariante().equals(mb.getVariante())) {
					// insert new Masse after curent row
					l3.bf.getMasseVariante().add(selIndex + 1, mb);
					TableUtil.scrollToAndSelect(tblMasse, selIndex + 1);
				} else {
					// put new Masse at the last row
					l3.bf.getMasseVariante().add(mb);
					TableUtil.scrollToAndSelect(tblMasse, l3.bf.getMasseVariante().size() - 1);
				}
				updateDetails(l3);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleCopyMasse() {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				List<Masse> massen = new ArrayList<>();
				for (Masse3Variante m3 : selectedItems) {
					massen.add(m3.m);
				}
				ClipboardUtil.exportMassen(massen, projectCache.getInformation().getTeilabschnitt());
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handlePasteMasse() {
		try {
			List<Masse> massen = ClipboardUtil.importMassenWithoutZwischensummen(projectCache.getInformation().getTeilabschnitt());
			List<Leistung3AngebotVariante> selItems = tblLeistungsverzeichnis.getSelectionModel().getSelectedItems();
			// Pasting works only with exactly one selected Leistung that has a bf. Clipboard rows
			// are copied into new MasseVariante objects that carry the current variant.
			if (selItems != null && selItems.size() == 1) {
				Leistung3AngebotVariante l3 = selItems.getFirst();
				if (l3.bf != null) {
					List<MasseVariante> mvs = new ArrayList<>();
					for (Masse m : massen) {
						MasseVariante mv = VarianteUtil.createMasseVariante(projectCache.getAbrechnung());
						for (LanguageString b : m.getBeschreibung()) {
							mv.getBeschreibung().add(b);
						}
						mv.setA(m.getA());
						mv.setB(m.getB());
						mv.setC(m.getC());
						mv.setD(m.getD());
						mv.setE(m.getE());
						mv.setF(m.getF());
						mv.setTeilabschnitt(m.getTeilabschnitt());
						mvs.add(mv);
					}
					if (!mvs.isEmpty()) {
						MasseVariante mv0 = mvs.getFirst();
						int selIndex = tblMasse.getSelectionModel().getSelectedIndex();
						if (selIndex >= 0 && selIndex < (detailDataMassen.size() - 1)
								&& detailDataMassen.get(selIndex).bm.getVariante().equals(mv0.getVariante())) {
							// insert new Masse(n) after curent row
							if (MassenUtil.isAllUnset(l3.bf.getMasseVariante().get(selIndex))) {
								//Falls alle Eintragungen der maßgeblichen Masse nicht gesetzt sind, setzte die Masse in diesen Zeile
								l3.bf.getMasseVariante().remove(selIndex);
							} else {
								selIndex++;								
							}
							l3.bf.getMasseVariante().addAll(selIndex, mvs);
							// Selects the last pasted row. Example: selIndex 4 with 3 pasted rows
							// selects index 6.
							TableUtil.scrollToAndSelect(tblMasse, selIndex + mvs.size() - 1);
						} else {
							// put new Masse(n) at the last row
							if (!l3.bf.getMasseVariante().isEmpty()) {
								int lastIndex = l3.bf.getMasseVariante().size() - 1;
								if (MassenUtil.isAllUnset(l3.bf.getMasseVariante().get(lastIndex))) {
									//Falls alle Eintragungen der maßgeblichen Masse nicht gesetzt sind, setzte die Masse in diesen Zeile
									l3.bf.getMasseVariante().remove(lastIndex);
								}
							}
							l3.bf.getMasseVariante().addAll(mvs);
							TableUtil.scrollToAndSelect(tblMasse, l3.bf.getMasseVariante().size() - 1);
						}
						updateDetails(l3);
					}
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleRemoveMasse() {
		handleDeleteMasse(false);
	}

	/**
	 * Displays a removal dialog and removes the selected masses.
	 * 
	 * @param copy true to copy the selected items to the clipboard before
	 *             removing them
	 */
	protected void handleDeleteMasse(boolean copy) {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				int cntUnsets = 0;
				for (Masse3Leistung m3 : selectedItems) {
					if (MassenUtil.isAllUnset(m3.m)) {
						cntUnsets++;
					}
				}
				// Asks for confirmation only if at least one selected row holds data. Removing
				// rows that are all unset needs no confirmation. Cancel aborts the whole removal,
				// including the clipboard copy.
				if (cntUnsets != selectedItems.size()) {
					// Alert only if not ALL masses are unset
					Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
					alert.setTitle(resourceBundleHelper.getResourceString("lbl.loeschen"));
					alert.setHeaderText(
							resourceBundleHelper.getResourceString("lbl.loeschePositionen", selectedItems.size()));
					alert.setContentText(resourceBundleHelper.getResourceString("lbl.fortfahren"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					Optional<ButtonType> result = alert.showAndWait();
					if (result.isPresent() && result.get() == ButtonType.OK) {
						if (copy) {
							handleCopyMasse();
						}
					} else {
						return;
					}
				}
				// Rows that are blocked for editing are skipped silently. The details are then
				// refreshed for the Leistung of the first selected row.
				for (Masse3Variante m3 : selectedItems) {
					if (m3.isEditableBlocked()) {
						continue;
					}
					m3.l3ab.bf.getMasseVariante().remove(m3.bm);
				}
				updateDetails(selectedItems.getFirst().l3ab);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleMasseMoveUp() {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				if (selectedItems.size() == 1) {
					// nur EINE Masse zu verschieben
					Masse3Variante ti = selectedItems.getFirst();
					if (ti.isEditableBlocked()) {
						return; // nur editierbare Massen verschieben
					}
					int index = ti.l3ab.bf.getMasseVariante().indexOf(ti.m);
					// Moving up needs index > 0 and an editable row above. A blocked row above
					// acts as a barrier. The position in the table is assumed to match the
					// position in getMasseVariante.
					if (index > 0) {
						Masse3Variante mbfBefore = detailDataMassen.get(index - 1);
						if (!mbfBefore.isEditableBlocked()) {
							Collections.swap(ti.l3ab.bf.getMasseVariante(), index, index - 1);
							if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
								updateDetailsMasseneingabe(
										tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
							} else {
								updateDetailsMasseneingabe(null);
							}
							TableUtil.scrollToAndSelect(tblMasse, index - 1);
						}
					}
				} else {
					Alert alert = new Alert(Alert.AlertType.INFORMATION,
							resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					alert.showAndWait();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	@FXML
	protected void handleMasseMoveDown() {
		try {
			ObservableList<Masse3Variante> selectedItems = tblMasse.getSelectionModel().getSelectedItems();
			if (selectedItems != null && !selectedItems.isEmpty()) {
				if (selectedItems.size() == 1) {
					// nur EINE Zeile zu verschieben
					Masse3Variante ti = selectedItems.getFirst();
					if (ti.isEditableBlocked()) {
						return; // nur editierbare Massen verschieben
					}
					int index = ti.l3ab.bf.getMasseVariante().indexOf(ti.m);
					// The last row cannot move down. Unlike moving up, the row below is not
					// checked for being blocked.
					if (index != ti.l3ab.bf.getMasseVariante().size() - 1) {
						Collections.swap(ti.l3ab.bf.getMasseVariante(), index, index + 1);
						if (tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().size() == 1) {
							updateDetailsMasseneingabe(
									tblLeistungsverzeichnis.getSelectionModel().getSelectedItems().getFirst());
						} else {
							updateDetailsMasseneingabe(null);
						}
						TableUtil.scrollToAndSelect(tblMasse, index + 1);
					}
				} else {
					Alert alert = new Alert(Alert.AlertType.INFORMATION,
							resourceBundleHelper.getResourceString("lbl.nurEineZeileAuswaehlen"));
					if (owner != null) {
						alert.initOwner(owner);
					}
					alert.showAndWait();
				}
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, owner);
		}
	}

	protected void reloadTableMasseWidthChange() {
		handleTableMasseWidthChange(tblMasse.widthProperty().get());
	}

	protected void handleTableMasseWidthChange(Number newTablewWidthValue) {
		if (tblMasse != null) {
			TableUtil.adjustColumnsToGrow(tblMasse, newTablewWidthValue, 120.0, colBeschreibungDe,
					colBeschreibungIt);
		}
	}

	protected void reloadTableLeistungsverzeichnisWidthChange() {
		handleTableLeistungsverzeichnisWidthChange(tblLeistungsverzeichnis.widthProperty().get());
	}

	protected void handleTableLeistungsverzeichnisWidthChange(Number newTablewWidthValue) {
		if (tblLeistungsverzeichnis != null) {
			TableUtil.adjustColumnsToGrow(tblLeistungsverzeichnis, newTablewWidthValue, 150.0, colDescriptionShortDe,
					colDescriptionShortIt);
		}
	}

	/**
	 * Refreshes every detail view from l3a in a fixed order, with the Massen table first. The
	 * Project is null when no projectCache is set.
	 */
	void updateDetails(Leistung3AngebotVariante l3a) {
		updateDetailsMasseneingabe(l3a);
		Project proj = projectCache == null ? null : projectCache.getProject();
		leistungDetailsController.updateDetails(l3a, proj, true,null);
		leistungTextController.updateText(l3a, true);
		leistungZusatzinfoController.updateText(l3a, true);
		updatePreisanalyseTab(l3a);
		updateBildTab(l3a);
		updateSumMasseSelection();
	}

}
