package eu.beltelix.myava.angebot;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;
import javafx.util.Pair;

import javax.xml.datatype.XMLGregorianCalendar;

public class AngebotLayoutController implements Initializable, Cleanable {

    private ResourceBundleHelper resourceBundleHelper;
    ProjectCache projectCache;
    Angebot angebot;
    private static final Logger LOGGER = Logger.getLogger(AngebotLayoutController.class.getName());
    Window owner;

    /**
     * Export Anlage C1
     */
    @FXML
    protected void handleAnlageC1Export() {
        try {
            LOGGER.info("Trying to Export Anlage C1 Angebot");
            Locale locale = LanguageResourceBundle.getLocalee();
            Language.Language1 def;
            // Only the Italian locale preselects Italienisch. Every other locale falls back to
            // Deutsch, and the user can still pick any language in the dialog.
            if (locale == Locale.ITALY) {
                def = Language.Language1.Italienisch;
            } else {
                def = Language.Language1.Deutsch;
            }

            ChoiceDialog<Language.Language1> dialog = new ChoiceDialog<>(def, Arrays.asList(Language.Language1.values()));
            dialog.setContentText(resourceBundleHelper.getResourceString("lbl.sprache") + ":");
            if (owner != null) {
                dialog.initOwner(owner);
            }

            Optional<Language.Language1> result = dialog.showAndWait();
            if (result.isPresent()) {
                Project proj = this.projectCache.getProject();

                // A nonzero return value means the export produced positions without a price. That
                // count is shown in the warning; zero shows nothing.
                int missingPreise = FormsManager.exportAnlageC1Angebot(proj, angebot, result.get().lang);
                if (missingPreise != 0) {
                    Alert alert;
                    alert = new Alert(Alert.AlertType.WARNING);
                    alert.setTitle(resourceBundleHelper.getResourceString("dlg.exportAnlageC1.title"));
                    alert.setHeaderText(resourceBundleHelper.getResourceString("dlg.exportAnlageC1.headerText"));
                    alert.setContentText(resourceBundleHelper.getResourceString("dlg.exportAnlageC1.contentText", missingPreise));

                    if (owner != null)
                        alert.initOwner(owner);
                    alert.showAndWait();
                }
            }
        } catch (Exception e) {
            DialogUtil.showAlertDialog(e, owner);
        }
    }

    //#############################################################################
    // Preisanalyse context menu actions
    //#############################################################################

    /**
     * Removes all Preisanalysen of the selected items, keeping their Einheitspreis.
     */
    private void _lambda$addPreisanalyseContextMenu$12(TableView tbl, ActionEvent event) {
        // The confirmation uses the default texts; only OK proceeds, and closing the dialog counts
        // as cancel.
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(getOwner());

        // Traditional way to get the response value.
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == ButtonType.OK) {
            ObservableList<? extends Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

            for (Leistung3Angebot ti : selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                    // The Einheitspreis is read before the analyses are cleared and written back
                    // afterwards, so the price stays as it was with the analyses.
                    BigDecimal bdEP = preis.getEinheitspreis();
                    preis.getPreisanalyse().clear();
                    preis.setEinheitspreis(bdEP);
                    // The Betrag of the offer row depends on the price, so it is recomputed after
                    // each change.
                    ti.updateBetragAngebot();
                }
            }
            // The detail pane shows the focused row, which may have just changed, so it is
            // refreshed even when nothing was confirmed.
            if (tbl.getSelectionModel().selectedItemProperty()!=null) {
                updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
            }
        }
    }

    /**
     * Integrates the Einheitspreis delta of the selected Preisanalysen into their Einheitspreis.
     */
    private void _lambda$addPreisanalyseContextMenu$11(TableView tbl, ActionEvent event) {
        ObservableList<? extends Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        // An empty or null selection skips all dialogs but still refreshes the details below.
        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            // This pre-check makes sure no dialog is shown when no selected item has a
            // Preisanalyse to act on.
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                Alert dialog = new Alert(Alert.AlertType.CONFIRMATION);
                dialog.setHeaderText(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaInEinheitspreisIntegrieren"));
                dialog.initOwner(getOwner());
                // Traditional way to get the response value.
                Optional<ButtonType> result = dialog.showAndWait();
                // This collects the ids of items whose delta could not be integrated. An item
                // appears once per affected Preisanalyse, so ids can repeat in the message.
                List<String> listOfMarktpreisErhebungen = new ArrayList<>();
                if (result.isPresent() && result.get() == ButtonType.OK) {
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                //Deltas of a Preisanalyse from a Marktpreiserhebung are not integrated
                                if (pa.getEinheitspreisDelta() != null) {
                                    // Only analyses without Marktpreiserhebung data, or with an
                                    // empty one, are integrated. The rest keep their delta and are
                                    // reported.
                                    if (pa.getEinheitspreisMarktpreisErhebung() == null || pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
                                        BigDecimal bdEPD = pa.getEinheitspreisDelta();
                                        // The delta is cleared before the base price is taken, so
                                        // getEinheitspreisWithoutDelta works on the analysis
                                        // without it. The delta is then applied once as a factor.
                                        // Example: a delta of -10 as a percentage of -0.10 gives a
                                        // factor of 0.90, so 200 becomes 180.
                                        pa.setEinheitspreisDelta(null);
                                        BigDecimal ep = PreisanalyseUtil.getEinheitspreisWithoutDelta(pa);
                                        // When no base price can be derived, the Einheitspreis is
                                        // set to null and the delta is still gone.
                                        if (ep != null) {
                                            BigDecimal bdFaktor = BigDecimal.ONE.add(BigDecimalUtil.getPercentage(bdEPD));
                                            ep = BigDecimalUtil.multiply2(ep, bdFaktor);
                                        }
                                        pa.setEinheitspreis(ep);
                                    } else {
                                        listOfMarktpreisErhebungen.add(ti.getIdComposed());
                                    }

                                }
                            }
                        }
                    }

                    if (!listOfMarktpreisErhebungen.isEmpty()) {
                        Alert dialogInfo = new Alert(Alert.AlertType.INFORMATION);
                        String msg;
                        // The message text is chosen here by locale rather than from the resource
                        // bundle: Italian for the Italian locale, German otherwise.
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
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Sets the Einheitspreis delta of all Preisanalysen of the selected items.
     */
    private void _lambda$addPreisanalyseContextMenu$10(TableView tbl, ActionEvent event) {
        ObservableList<? extends Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                String defaultValue = null;

                //Use the common delta as default value, a fixed one if they differ
                for (Leistung3Angebot ti : selectedItems) {
                    Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        for (Preisanalyse pa : preis.getPreisanalyse()) {
                            if (pa.getEinheitspreisDelta() != null) {
                                String someValue = NumberToFormat.format2(pa.getEinheitspreisDelta());
                                if (defaultValue == null) {
                                    defaultValue = someValue;
                                } else if (StringUtil.compare(defaultValue, someValue) != 0) {
                                    // When the deltas differ, the fixed "-10,0" is offered. It
                                    // uses a comma like the formatted values. The break only ends
                                    // the inner loop, and later items keep the default at "-10,0".
                                    defaultValue = "-10,0";
                                    break;
                                }
                            }
                        }
                    }
                }

                TextInputDialog dialog = new TextInputDialog(defaultValue);

                dialog.setHeaderText(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
                dialog.initOwner(getOwner());
                // Traditional way to get the response value.
                Optional<String> result = dialog.showAndWait();
                if (result.isPresent()) {
                    // Input that fails to parse as a percentage changes nothing, and no message is
                    // shown.
                    Pair<Boolean, BigDecimal> boolBigDecimal = BigDecimalUtil.parsePercentage(result.get());

                    if (boolBigDecimal.getKey()) {
                        BigDecimal bdResult = boolBigDecimal.getValue();

                        for (Leistung3Angebot ti : selectedItems) {
                            Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                            if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                                for (Preisanalyse pa : preis.getPreisanalyse()) {
                                    // The same delta is written to every Preisanalyse of the item,
                                    // including those from a Marktpreiserhebung.
                                    pa.setEinheitspreisDelta(bdResult);
                                }
                            }
                        }
                    }
                }
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Sets the Bemerkung of all Preisanalysen of the selected items.
     */
    private void _lambda$addPreisanalyseContextMenu$9(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                String defaultValue = null;

                //Use the common Bemerkung as default value, an empty one if they differ
                for (Leistung3Angebot ti : selectedItems) {
                    Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        for (Preisanalyse pa : preis.getPreisanalyse()) {
                            // A missing Bemerkung counts as empty, so null and "" are treated as
                            // equal when comparing.
                            String bemerkung = Objects.requireNonNullElse(pa.getBemerkung(), "");
                            if (defaultValue == null) {
                                defaultValue = bemerkung;
                            } else if (StringUtil.compare(defaultValue, bemerkung) != 0) {
                                // When the Bemerkungen differ, the field starts empty. Confirming
                                // it unchanged writes "" to every analysis.
                                defaultValue = "";
                                break;
                            }
                        }
                    }
                }

                TextInputDialog dialog = new TextInputDialog(defaultValue);

                dialog.setHeaderText(resourceBundleHelper.getResourceString("lbl.bemerkungZuweisen"));
                dialog.initOwner(getOwner());
                // Traditional way to get the response value.
                Optional<String> result = dialog.showAndWait();
                if (result.isPresent()) {
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                // Every Preisanalyse of each selected item gets the same text,
                                // overwriting any different Bemerkungen.
                                pa.setBemerkung(result.get());
                            }
                        }
                    }
                }
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Sets the date of the last change of all Preisanalysen of the selected items.
     */
    private void _lambda$addPreisanalyseContextMenu$6(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                Dialog<LocalDate> dialog = new Dialog<>();
                DialogPane dialogPane = dialog.getDialogPane();
                dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                DatePicker datePicker = new DatePicker();
                // The picker starts at today, not at any stored date of the analyses.
                datePicker.setValue(LocalDate.now());

                GridPane grid = new GridPane();
                grid.setHgap(10);
                grid.setVgap(10);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.datum") + ":"), 0, 0);
                grid.add(datePicker, 1, 0);

                dialogPane.setContent(grid);

                // Focus is requested later because the picker can only take focus once the dialog
                // is showing.
                Platform.runLater(datePicker::requestFocus);

                dialog.setResultConverter(buttonType -> _lambda$addPreisanalyseContextMenu$7(datePicker, buttonType));

                if (getOwner() != null) {
                    dialog.initOwner(getOwner());
                }

                Optional<LocalDate> optionalResult = dialog.showAndWait();

                optionalResult.ifPresent((LocalDate date) -> {
                    // LocalDate.MIN stands for an empty date
                    XMLGregorianCalendar xgc = null;
                    // LocalDate.MIN becomes null, so OK with a cleared picker removes the stored
                    // date instead of setting one.
                    if (!LocalDate.MIN.equals(date)) {
                        xgc = TimeUtil.toXMLGregorianCalendar(date);
                    }

                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                pa.setLetzteAenderung(xgc);
                            }
                        }
                    }
                });
            }
        } // if
        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

    /**
     * Result of the date dialog: the chosen date, LocalDate.MIN if none was chosen, null if cancelled.
     */
    private static LocalDate _lambda$addPreisanalyseContextMenu$7(DatePicker datePicker, ButtonType button) {
        if (button == ButtonType.OK) {
            // Committing first takes over text typed in the editor but not yet confirmed. Without
            // it, the previous value would be returned.
            datePicker.commitValue();
            if (datePicker.getValue() == null) {
                return LocalDate.MIN;
            } else {
                return datePicker.getValue();
            }
        }

        // A null result makes showAndWait return an empty Optional, so cancel changes nothing.
        return null;
    }

    /**
     * Sets Sicherheit, Allgemeinspesen and Unternehmergewinn of all Preisanalysen of the selected items.
     */
    private void _lambda$addPreisanalyseContextMenu$3(TableView tbl, ActionEvent event) {
        ObservableList<Leistung3Angebot> selectedItems = tbl.getSelectionModel().getSelectedItems();

        if (selectedItems != null && !selectedItems.isEmpty()) {
            //Test if any selected Item has Preisanalysen
            boolean areThereAnyPreisanalysen=false;
            for (Leistung3Angebot ti:selectedItems) {
                Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());

                if (preis!=null && !preis.getPreisanalyse().isEmpty()) {
                    areThereAnyPreisanalysen=true;
                    break;
                }
            }

            if (areThereAnyPreisanalysen) {
                // One value per Preisanalyse is collected, including nulls, to derive a common
                // default for each field.
                List<BigDecimal> sListValues = new ArrayList<>();
                List<BigDecimal> agsListValues = new ArrayList<>();
                List<BigDecimal> ugListValues = new ArrayList<>();

                String sDefValue = "";

                //Collect the values of all preisanalysen
                for (Leistung3Angebot ti : selectedItems) {
                    Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                    if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                        for (Preisanalyse pa : preis.getPreisanalyse()) {
                            sListValues.add(pa.getSicherheit());
                            agsListValues.add(pa.getAllgemeinspesen());
                            ugListValues.add(pa.getUnternehmergewinn());
                        }
                    }
                }

                // These fallbacks (empty, 15 and 10) are only used when the project has no
                // Preisanalyse defaults.
                String sDefaultValue = "";
                String agsDefaultValue = "15";
                String ugDefaultValue = "10";

                PreisanalyseUtil.S_AGS_UG sAgsUg = projectCache.getPreisanalyseDefaults();
                if (sAgsUg != null) {
                    // Project defaults are shown with a comma as decimal separator, and a null
                    // default becomes an empty string.
                    sDefaultValue = getDefaultValueBigDecimal(sAgsUg.sicherheit() == null ? "" : sAgsUg.sicherheit().toPlainString().replace(".", ","), sListValues);
                    agsDefaultValue = getDefaultValueBigDecimal(sAgsUg.allgemeinspesen() == null ? "" : sAgsUg.allgemeinspesen().toPlainString().replace(".", ","), agsListValues);
                    ugDefaultValue = getDefaultValueBigDecimal(sAgsUg.unternehmergewinn() == null ? "" : sAgsUg.unternehmergewinn().toPlainString().replace(".", ","), ugListValues);
                }

                Dialog<AbstractPositionLayoutController.PreisanalyseOptions> dialog = new Dialog<>();
                DialogPane dialogPane = dialog.getDialogPane();
                dialogPane.getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
                TextField textFieldSicherheit = new TextField(sDefaultValue);
                TextField textFieldAGS = new TextField(agsDefaultValue);
                TextField textFieldUG = new TextField(ugDefaultValue);

                GridPane grid = new GridPane();
                grid.setHgap(10);
                grid.setVgap(10);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.preisanalyseSicherheit")), 0, 0);
                grid.add(textFieldSicherheit, 1, 0);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.preisanalyseAllgemeinspesen")), 0, 1);
                grid.add(textFieldAGS, 1, 1);
                grid.add(new Label(resourceBundleHelper.getResourceString("lbl.preisanalyseUnternehmergewinn")), 0, 2);
                grid.add(textFieldUG, 1, 2);

                dialogPane.setContent(grid);

                dialog.setResultConverter(buttonType -> _lambda$addPreisanalyseContextMenu$4(textFieldSicherheit, textFieldAGS, textFieldUG, buttonType));
                if (getOwner() != null) {
                    dialog.initOwner(getOwner());
                }

                Optional<AbstractPositionLayoutController.PreisanalyseOptions> optionalResult = dialog.showAndWait();

                // Only OK yields options, which are applied to every analysis of each selected
                // item that has any.
                optionalResult.ifPresent((AbstractPositionLayoutController.PreisanalyseOptions options) -> {
                    LOGGER.info("Set Preisanalyse options: S=" + options.sicherheit() + ",  AGS=" + options.ags() + ", UG=" + options.ug());
                    for (Leistung3Angebot ti : selectedItems) {
                        Angebot.Preis preis = AngebotUtil.getPreis(this.angebot, ti.getIdComposed(), ti.getNeupreis(), ti.getTyp(), ti.getArbeitskategorie());
                        if (preis != null && !preis.getPreisanalyse().isEmpty()) {
                            for (Preisanalyse pa : preis.getPreisanalyse()) {
                                pa.setSicherheit(options.sicherheit());
                                pa.setAllgemeinspesen(options.ags());
                                pa.setUnternehmergewinn(options.ug());
                            }
                            // The amounts are recomputed after all analyses of the item are set,
                            // so the row and its children reflect the new factors.
                            ti.updateBetrag();
                            ti.forceUpdateBetragAngebotChildren();
                        }
                    }
                });
            }
        }

        if (tbl.getSelectionModel().selectedItemProperty()!=null) {
            updateDetails((Leistung3Angebot)tbl.getSelectionModel().selectedItemProperty().get());
        }
    }

}
