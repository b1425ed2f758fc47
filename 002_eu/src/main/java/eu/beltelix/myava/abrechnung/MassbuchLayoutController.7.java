package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.NumberToFormat;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

/**
 * Masseinträge und Fakturiergrundlage
 *
 */
@SuppressWarnings("deprecation")
public class MassbuchLayoutController implements javafx.fxml.Initializable, Cleanable {

	@FXML
	TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis; // Leistungsverzeichnis mit
																				 // Baufortschritt

	ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();

	/**
	 * Invisible root of the tree; updateSums reads its target amount as the grand total.
	 */
	final Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null,
			null, null, null, null);

	@FXML
	TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragSoll;

	boolean buchhaltungsregisterDisabled;

	@FXML
	TextField labelSum;

	@FXML
	TextField labelSumSelected;

	@FXML
	TextField labelSumMasseSelectedBetrag;

	@FXML
	TextField labelSumMasseSelected;

	@FXML
	TableView<Masse3Baufortschritt> tblMasse; // Massenermittlungsbuch mit Baufortschritt

	private ResourceBundleHelper resourceBundleHelper;

   
    void addLeistungen(List<LeistungPosition> rps, Leistung3AngebotVarianteBaufortschritt parent, Map<String, BigDecimal> einheitspreiseForNeupreise) {
        for (LeistungPosition rp : rps) {
            Leistung3AngebotVarianteBaufortschritt rp3 = createLeistung3AngebotBaufortschritt(rp, parent, einheitspreiseForNeupreise, null);
            detailData.add(rp3);
            // Top-level positions have no parent; they go only into detailData.
            if (parent != null) {
                parent.getSubLeistungenAngebotBaufortschritt().add(rp3);
            }
            // falls wirklich nur Neupreise (rp.getLeistung().isEmpty und keine subLeistungen) 
            // dann gibt es mehrere Weitervergabe-Partner (AN) >>> Zeilen anlegen, die nur dann auf Basis des BA gerechnet werden
            if (rp.getLeistung().isEmpty() && rp3.bf != null && !rp3.bf.getWeitervergabe().isEmpty()) { // Unteranbieter
                for (int i = 0 ; i < rp3.bf.getWeitervergabe().size() ; i++) {
                    Leistung3AngebotVarianteBaufortschritt rp3Sub = createLeistung3AngebotBaufortschritt(rp, parent, einheitspreiseForNeupreise, i);
                    detailData.add(rp3Sub);
                    if (parent != null) {
                        parent.getSubLeistungenAngebotBaufortschritt().add(rp3Sub);
                    }
                }
            }
            
            // Recursion runs after the extra rows are added, so each position's own row and
            // partner rows come before its sub-positions in detailData; an empty list ends the
            // recursion.
            addLeistungen(rp.getLeistung(), rp3, einheitspreiseForNeupreise);
        }
    }

    
    void updateSums(BigDecimal newValue) {
        // Without the sum field nothing is updated, including the selection sums, which are
        // otherwise always refreshed through updateSumSelection.
        if (labelSum != null) {
            // A null total is shown as zero instead of failing in the formatter.
            if (newValue == null) {
                newValue = BigDecimal.ZERO;
            }

            labelSum.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.gesamt") + ": " + NumberToFormat.format2(newValue) + " \u20ac");

            // The target sum of the root is only appended when the accounting register is enabled
            // and the root has a value.
            if (!buchhaltungsregisterDisabled) {
                BigDecimal bdSoll = leistungRoot.betragAngebotVarianteProperty().get();
                if (bdSoll != null) {
                    labelSum.setText(labelSum.getText() + " (\u2211 " + colBetragSoll.getText() + " " + NumberToFormat.format2(bdSoll) + " \u20ac)");
                }
            }

            updateSumSelection();
        }

    }

    
    /**
     * Recomputes the selected-position sum and then always cascades to the quantity-selection
     * sums, so one call keeps all selection fields current.
     */
    void updateSumSelection() {

        int preispositionCount = 0;
        BigDecimal bdSelect = BigDecimal.ZERO;
        if (tblLeistungsverzeichnis != null) {
            for (Leistung3AngebotVarianteBaufortschritt ti : tblLeistungsverzeichnis.getSelectionModel().getSelectedItems()) {
                // Only leaf rows are summed, so a selected group together with its children is not
                // counted twice; rows without an amount are skipped and not counted as positions.
                if (ti != null && ti.getBetragAngebotBaufortschritt() != null && ti.isLeaf()) {
                    bdSelect = bdSelect.add(ti.getBetragAngebotBaufortschritt());
                    preispositionCount++;
                }
            }
        }

        if (labelSumSelected != null) {
            labelSumSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlPreispositionen", preispositionCount) + ": " + NumberToFormat.format2(bdSelect) + " \u20ac");
        }

        updateSumMasseSelection();
    }

    void updateSumMasseSelection() {
        BigDecimal bdSelectMasse = BigDecimal.ZERO;
        if (tblMasse != null) {
            // Quantities and amounts are summed separately; an entry with only one of the two
            // values still counts toward that one.
            for (Masse3Baufortschritt mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.getErgebnis() != null) {
                    bdSelectMasse = bdSelectMasse.add(mb.getErgebnis());
                }
            }
        }

        BigDecimal bdSelectBetrag = BigDecimal.ZERO;
        if (tblMasse != null) {
            for (Masse3Baufortschritt mb : tblMasse.getSelectionModel().getSelectedItems()) {
                if (mb.betragBaufortschrittProperty().get() != null) {
                    bdSelectBetrag = bdSelectBetrag.add(mb.betragBaufortschrittProperty().get());
                }
            }
        }

        if (labelSumMasseSelected != null) {
            labelSumMasseSelected.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlMasse") + ": " + NumberToFormat.format2(bdSelectMasse));
        }
        if (labelSumMasseSelectedBetrag != null) {
            labelSumMasseSelectedBetrag.setText("\u2211 " + resourceBundleHelper.getResourceString("lbl.auswahlBetrag") + ": " + NumberToFormat.format2(bdSelectBetrag) + " \u20ac");
        }
    }

    /**
     * Refreshes the header tooltips of both tables.
     */
    void updateToolTip() {
        TableUtil.updateHeaderToolTip(tblLeistungsverzeichnis);
        TableUtil.updateHeaderToolTip(tblMasse);
    }

}
