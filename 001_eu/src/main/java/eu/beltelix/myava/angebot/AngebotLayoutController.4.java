package eu.beltelix.myava.angebot;
import eu.beltelix.myava.beans.Leistung3Angebot;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import org.controlsfx.control.PropertySheet;

public class AngebotLayoutController implements Initializable, Cleanable {

    @FXML
    PropertySheet propertySheet;

    private ResourceBundleHelper resourceBundleHelper;

    @FXML
    TableView<Leistung3Angebot> tblLeistungsverzeichnis;

    ObservableList<Leistung3Angebot> detailData = FXCollections.observableArrayList();
    Leistung3Angebot leistungRoot = new Leistung3Angebot(null, null, null, null);

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colEinheitspreisAngebotOhneS_AGS_UG;

	@FXML
	TableColumn<Leistung3Angebot, BigDecimal> colBetragAngebotOhneS_AGS_UG;

    @FXML
    TextField labelSum;

    @FXML
    TextField labelSumSelected;

    @FXML
    BorderPane borderPaneSumDetails;

    @FXML
    ToolBar toolbar;

    ProjectCache projectCache;

    Angebot angebot;

    void updateSums(final BigDecimal newValueAusschreibung, final BigDecimal newValueAngebot) {
        if (this.labelSum != null) {
            // Missing totals are shown as zero instead of failing.
            BigDecimal bdA = (newValueAusschreibung == null) ? BigDecimal.ZERO : newValueAusschreibung;
            BigDecimal bdB = (newValueAngebot == null) ? BigDecimal.ZERO : newValueAngebot;
            this.labelSum.setText("∑ " + this.resourceBundleHelper.getResourceString("lbl.gesamtAusschreibungAngebot") + ": "
                    + NumberToFormat.format2(bdA) + " € / "
                    + NumberToFormat.format2(bdB) + " €");

            // The detail breakdown is only computed while the panel is shown; handleSumDetails
            // calls this again when it becomes visible.
            if (borderPaneSumDetails.isVisible()) {
                int cntOhnePreisanalyse = 0;
                int cntMitPreisanalyse = 0;
                BigDecimal bdSumOhnePreisanalyse = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyse = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseS = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseAGS = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseUG = BigDecimal.ZERO;
                BigDecimal bdSumMitPreisanalyseS_AGS_UG = BigDecimal.ZERO;

                for (Leistung3Angebot l3a : this.detailData) {
                    // Only leaves are summed; group rows would count their children a second time.
                    if (l3a.isLeaf()) {
                        // getOrCreatePreis is called for every leaf while the details are visible,
                        // so merely showing the details may add a Preis entry to the Angebot.
                        Angebot.Preis p = AngebotUtil.getOrCreatePreis(this.angebot, l3a.getIdComposed(), l3a.getNeupreis(), l3a.getTyp(), l3a.getArbeitskategorie());
                        final List<Preisanalyse> pas = p.getPreisanalyse();
                        if (!pas.isEmpty()) {
                            cntMitPreisanalyse++;

                            if (l3a.getBetragAngebot() != null) {
                                bdSumMitPreisanalyse = bdSumMitPreisanalyse.add(l3a.getBetragAngebot());

                                // The S+AGS+UG total is the amount with minus the amount without
                                // surcharges; a position only adds here when both amounts are
                                // non-null.
                                if (l3a.getBetragAngebotOhneS_AGS_UG() != null) {
                                    BigDecimal diff = l3a.getBetragAngebot().subtract(l3a.getBetragAngebotOhneS_AGS_UG());
                                    bdSumMitPreisanalyseS_AGS_UG = bdSumMitPreisanalyseS_AGS_UG.add(diff);
                                }
                            }

                            BigDecimal massePosition = l3a.getMasse();
                            // Eventual positions contribute no quantity to the S, AGS and UG
                            // shares, so their mass is forced to zero before the share sums are
                            // built.
                            if (l3a.getEventualPosition() == Boolean.TRUE) {
                                massePosition = BigDecimal.ZERO;
                            }
                            // The delta is a percentage; it scales the mass by (1 + delta/100).
                            // Example: mass 20 and delta 5 give 20 × 1.05 = 21.
                            if (l3a.einheitspreisAngebotDeltaProperty().get() != null) {
                                BigDecimal bd = BigDecimalUtil.divide((BigDecimal) l3a.einheitspreisAngebotDeltaProperty().get(), BigDecimalUtil.BIG_DECIMAL_100);
                                if (bd != null && massePosition != null) {
                                    bd = bd.add(BigDecimal.ONE);
                                    massePosition = BigDecimalUtil.multiply2(massePosition, bd);
                                }
                            }

                            // Each price analysis of the position adds its own S, AGS and UG share
                            // times the adjusted mass, kept at precision 8 until the totals are
                            // rounded after the loop.
                            for (final Preisanalyse pa : pas) {
                                PreisanalyseUtil.S_AGS_UG sAgsUg = PreisanalyseUtil.getS_AGS_UG(pa);
                                bdSumMitPreisanalyseS = bdSumMitPreisanalyseS.add(BigDecimalUtil.multiply(ProjectCache.Precision.PRECISION_8, sAgsUg.sicherheit(), massePosition));
                                bdSumMitPreisanalyseAGS = bdSumMitPreisanalyseAGS.add(BigDecimalUtil.multiply(ProjectCache.Precision.PRECISION_8, sAgsUg.allgemeinspesen(), massePosition));
                                bdSumMitPreisanalyseUG = bdSumMitPreisanalyseUG.add(BigDecimalUtil.multiply(ProjectCache.Precision.PRECISION_8, sAgsUg.unternehmergewinn(), massePosition));
                            }
                        } else {
                            cntOhnePreisanalyse++;

                            if (l3a.getBetragAngebot() != null) {
                                bdSumOhnePreisanalyse = bdSumOhnePreisanalyse.add(l3a.getBetragAngebot());
                            }
                        }
                    }
                }
                // Rounding happens once on the totals rather than per position, so the displayed
                // parts can differ by a cent from the sum of per-position rounded values.
                bdSumMitPreisanalyseS = BigDecimalUtil.round2(bdSumMitPreisanalyseS);
                bdSumMitPreisanalyseAGS = BigDecimalUtil.round2(bdSumMitPreisanalyseAGS);
                bdSumMitPreisanalyseUG = BigDecimalUtil.round2(bdSumMitPreisanalyseUG);

				// Defaults are German; the block below replaces them only when the project locale
				// is exactly Locale.ITALY (compared by reference), any other locale keeps the
				// German labels.
				String sPreispositionenOhnePreisanalyse = "Preispositionen ohne Preisanalyse";
				String sPreispositionenMitPreisanalyse = "Preispositionen mit Preisanalyse ohne/mit S+AGS+UG";
				String sS = "S";
				String sAGS = "AGS";
				String sUG = "UG";
				String sDavon = "davon";

                Information information = this.projectCache.getInformation();
                final Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
				if (localeCurrent == Locale.ITALY) {
					sPreispositionenOhnePreisanalyse = "voci di prezzo senza analisi prezzo";
					sPreispositionenMitPreisanalyse = "voci di prezzo con analisi prezzo senza/con S+SA+UI";
					sS = "S";
					sAGS = "SA";
					sUG = "UI";
					sDavon = "di cui";
				}

                // The sum without surcharges is derived by subtraction, so a position lacking the
                // amount without surcharges counts fully in both figures.
                BigDecimal bdSumMitPreisanalyseOhneS_AGS_UG = bdSumMitPreisanalyse.subtract(bdSumMitPreisanalyseS_AGS_UG);
                // This adds the stylesheet on every refresh, so the list grows by one entry per
                // call.
                borderPaneSumDetails.getStylesheets().add("styles/copyable-text.css");
                String sb = "∑ " + cntOhnePreisanalyse + " " + sPreispositionenOhnePreisanalyse + ": "
                        + NumberToFormat.format2(bdSumOhnePreisanalyse) + " €\n"
                        + "∑ " + cntMitPreisanalyse + " " + sPreispositionenMitPreisanalyse + ": "
                        + NumberToFormat.format2(bdSumMitPreisanalyseOhneS_AGS_UG) + " € / "
                        + NumberToFormat.format2(bdSumMitPreisanalyse) + " €\n"
                        + sDavon + " ∑ S+AGS+UG: "
                        + NumberToFormat.format2(bdSumMitPreisanalyseS_AGS_UG) + " € (" +
                        "∑ " + sS + ": " + NumberToFormat.format2(bdSumMitPreisanalyseS) + " €, " +
                        "∑ " + sAGS + ": " + NumberToFormat.format2(bdSumMitPreisanalyseAGS) + " €, " +
                        "∑ " + sUG + ": " + NumberToFormat.format2(bdSumMitPreisanalyseUG) + " €)";

                VBox vbox = new VBox();

                vbox.setAlignment(Pos.BASELINE_CENTER);

                // Each line of the text becomes its own read-only TextField so the user can select
                // and copy single values.
                final String[] lines = sb.split("\\r?\\n");
                for (String line : lines) {
                    TextField tf = new TextField();
                    tf.setAlignment(Pos.CENTER_RIGHT);
                    tf.setEditable(false);
                    tf.getStyleClass().add("copyable-label");
                    tf.setText(line);
                    vbox.getChildren().add(tf);
                }

                borderPaneSumDetails.setCenter(vbox);

                Pane p = new Pane(); // just to have some space to the bottom
                p.setMinHeight(10);
                borderPaneSumDetails.setBottom(p);
            }
        }
        // The selection label is refreshed on every call, even when labelSum is null.
        updateSumSelection();
    }

    void updateSumSelection() {
        int preispositionCount = 0;
        BigDecimal bdSelectAusschreibung = BigDecimal.ZERO;
        BigDecimal bdSelectAngebot = BigDecimal.ZERO;
        BigDecimal bdSelectAngebotOhne = BigDecimal.ZERO;
        if (this.tblLeistungsverzeichnis != null) {
            for (Leistung3Angebot ti : this.tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                if (ti != null) {
                    // Selected group rows are skipped because their children may be selected too,
                    // which would count the same amounts twice.
                    if (ti.isLeaf()) { // prevent double counting
                        BigDecimal bdBetrag = ti.getBetrag();
                        if (bdBetrag != null) {
                            bdSelectAusschreibung = bdSelectAusschreibung.add(bdBetrag);
                        }

                        BigDecimal bdA = ti.getBetragAngebot();
                        if (bdA != null) {
                            bdSelectAngebot = bdSelectAngebot.add(bdA);
                        }

                        BigDecimal bdAohne = ti.getBetragAngebotOhneS_AGS_UG();
                        if (bdAohne != null) {
                            bdSelectAngebotOhne = bdSelectAngebotOhne.add(bdAohne);
                        }

                        preispositionCount++;
                    }
                }
            }
        }
        if (this.labelSumSelected != null) {
            // The three-value label is used when either column without surcharges is visible,
            // matching what the table shows; otherwise only tender and offer amounts appear.
            if ((this.colEinheitspreisAngebotOhneS_AGS_UG.isVisible()) || (this.colBetragAngebotOhneS_AGS_UG.isVisible())) {
                this.labelSumSelected.setText("∑ " + this.resourceBundleHelper.getResourceString("lbl.auswahlPreispositionenAusschreibungAngebotOhne", preispositionCount) + ": "
                        + NumberToFormat.format2(bdSelectAusschreibung) + " € / "
                        + NumberToFormat.format2(bdSelectAngebotOhne) + " € / "
                        + NumberToFormat.format2(bdSelectAngebot) + " €");
            } else {
                this.labelSumSelected.setText("∑ " + this.resourceBundleHelper.getResourceString("lbl.auswahlPreispositionenAusschreibungAngebot", preispositionCount) + ": "
                        + NumberToFormat.format2(bdSelectAusschreibung) + " € / "
                        + NumberToFormat.format2(bdSelectAngebot) + " €");
            }
        }
    }

    void updatePropertySheet(Angebot a, StringProperty tabText) {
        // Items are cleared first so repeated calls rebuild the sheet instead of appending
        // duplicates.
        this.propertySheet.getItems().clear();
        this.propertySheet.setPropertyEditorFactory(new AngebotPropertyEditorFactory());

        AngebotItem bti = new AngebotItem(this.projectCache, a, "Basic", "lbl.angebotBezeichnung");
        // The tab title is bound to the designation item, so editing that property renames the
        // tab.
        ObservableValue<? extends String> o = (ObservableValue) bti.getObservableValue().get();
        tabText.bind(o);
        this.propertySheet.getItems().add(bti);
        Information information = this.projectCache.getInformation();
        // Only for AUF_ABGEBOT tenders the sheet shows the tender and offer totals and switches to
        // discount mode; the toolbar is hidden and unmanaged so it takes no layout space.
        if (information.getAusschreibungTyp() == AusschreibungTyp.AUF_ABGEBOT) {
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungNachMass"));
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungPauschal"));
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungSicherheit"));
            this.propertySheet.getItems().add(new AngebotItem(this.projectCache, a, "Basic", "lbl.ausschreibungGesamt"));
            AngebotItem aiNachMass = new AngebotItem(this.projectCache, a, "Basic", "lbl.angebotNachMass");
            this.propertySheet.getItems().add(aiNachMass);
            AngebotItem aiPauschal = new AngebotItem(this.projectCache, a, "Basic", "lbl.angebotPauschal");
            this.propertySheet.getItems().add(aiPauschal);
            setAngebotAbschlagTyp(true);

            this.toolbar.setVisible(false);
            this.toolbar.setManaged(false);
        }
    }

    void updateToolTip() {
        TableUtil.updateHeaderToolTip(this.tblLeistungsverzeichnis);
    }

    @FXML
    protected void handleSumDetails() {
        // Visibility and managed state are toggled together so a hidden panel also gives up its
        // space.
        boolean wasVisible = this.borderPaneSumDetails.isVisible();
        this.borderPaneSumDetails.setVisible(!wasVisible);
        this.borderPaneSumDetails.setManaged(!wasVisible);
        // The details are rebuilt from the root totals right after showing, because updateSums
        // skips them while hidden.
        if (this.borderPaneSumDetails.isVisible()) {
            updateSums(this.leistungRoot.getBetrag(), this.leistungRoot.getBetragAngebot());
        }
    }

}
