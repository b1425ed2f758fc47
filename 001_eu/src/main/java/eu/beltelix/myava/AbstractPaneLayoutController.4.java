package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToolBar;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;

public abstract class AbstractPaneLayoutController implements Initializable {
    private static final Logger LOGGER = Logger.getLogger(AbstractPaneLayoutController.class.getName());

    @FXML
    public ToolBar toolBar;
    public Window window;
    protected ResourceBundleHelper resourceBundleHelper;
    /**
     * Keyed by print choice; resetPrintOptionsToDefault reads the defaults for the current choice
     * from here.
     */
    protected static final Map<AbstractPaneLayoutController.PrintChoice, Infos> defPrintOptions;

    @SuppressWarnings("unchecked")
    private static ObservableValue consistencyKodexValue(TableColumn.CellDataFeatures param) {
	return ((ConsistencyProperty) param.getValue()).kodexProperty();
    }

    @SuppressWarnings("unchecked")
    private static ObservableValue consistencyTypValue(TableColumn.CellDataFeatures param) {
	return ((ConsistencyProperty) param.getValue()).typProperty();
    }

    private void renamePrintOptions(String name, Information information, Infos.InfoInfos ii,
	    ToolBarCallable tbCallable, ActionEvent e) {
	TextInputDialog dialog = new TextInputDialog(name);
	dialog.setContentText(resourceBundleHelper.getResourceString("dlg.drucken.lbl.bezeichnung"));
	// Without an owner the dialog is not tied to the calling window and may open behind it.
	if (window != null)
	    dialog.initOwner(window);
	Optional<String> result = dialog.showAndWait();
	if (result.isPresent()) {
	    // The dialog returned a value, so orElse(null) never yields null here; a cancelled dialog
	    // skips the whole block.
	    String newName = this.getTextInputDialogResult(result.orElse(null));
	    // The old entry is removed before the new one is written, so the rename leaves exactly one
	    // entry even when the name is unchanged.
	    InfosUtil.removeInfos(information.getPrintOptions(), ii.getId());
	    // Stored keys carry the print choice name as a prefix, so entries of different print
	    // choices cannot collide; for a choice ANGEBOT_VERGLEICH and the name "Kurz" the key is
	    // "ANGEBOT_VERGLEICHKurz".
	    InfosUtil.setInfos(information.getPrintOptions(),
		    tbCallable.getPrintChoice().name() + newName, ii.getValue());
	    LOGGER.info("PrintOptions renamed to '" + tbCallable.getPrintChoice().name() + newName + "'");
	    tbCallable.updateToolBar();
	}
    }

    private static void deletePrintOptions(Information information, Infos.InfoInfos ii, ToolBarCallable tbCallable,
	    ActionEvent e) {
	// Refreshes the toolbar at once so the deleted entry can no longer be chosen.
	InfosUtil.removeInfos(information.getPrintOptions(), ii.getId());
	tbCallable.updateToolBar();
    }

    /**
     * Applies the stored print options of the given entry and refreshes the
     * property sheets.
     */
    private static void updatePrintOptionsFromInfo(ToolBarCallable tbCallback, Infos.InfoInfos ii, ActionEvent e) {
	// The property sheets are refreshed only after the options change, so they show the applied
	// values.
	tbCallback.getPrintOptions().update(ii.getValue(), tbCallback.getProjectCache());
	tbCallback.updatePropertySheets();
    }

    private static void restorePrintOptionsFromPrevious(ToolBarCallable tbCallback,
	    Infos prevPrintOptionsLeistungsverzeichnis, ActionEvent event) {
	tbCallback.getPrintOptions().update(prevPrintOptionsLeistungsverzeichnis, tbCallback.getProjectCache());
	tbCallback.updatePropertySheets();
    }

    private void storePrintOptions(Information information, ToolBarCallable tbCallback, ActionEvent event) {
	TextInputDialog dialog = new TextInputDialog(
		resourceBundleHelper.getResourceString("dlg.drucken.lbl.bezeichnungWert"));
	dialog.setContentText(resourceBundleHelper.getResourceString("dlg.drucken.lbl.bezeichnung"));
	if (window != null)
	    dialog.initOwner(window);
	Optional<String> result = dialog.showAndWait();
	if (result.isPresent()) {
	    String name = this.getTextInputDialogResult(result.orElse(null));
	    // Uses the same print-choice prefix as a rename, so stored entries stay findable per
	    // choice. An existing entry under the same key is passed to setInfos again with the
	    // current options.
	    InfosUtil.setInfos(information.getPrintOptions(), tbCallback.getPrintChoice().name() + name,
		    tbCallback.getPrintOptions().toInfos());
	    LOGGER.info("PrintOptions stored under '" + tbCallback.getPrintChoice().name() + name + "'");
	    tbCallback.updateToolBar();
	}
    }

    private static void resetPrintOptionsToDefault(ToolBarCallable tbCallback, ActionEvent event) {
	// Yields null if no default was registered for this print choice; what update then does
	// depends on PrintManager.PrintOptions.
	tbCallback.getPrintOptions().update(defPrintOptions.get(tbCallback.getPrintChoice()),
		tbCallback.getProjectCache());
	tbCallback.updatePropertySheets();
    }

    /**
     * Maps the clicked dialog button to the matching PrintType, or null if none
     * matches.
     */
    private static PrintManager.PrintType resolvePrintType(ButtonType previewButtonType, ButtonType pdfButtonType,
	    ButtonType wordButtonType, ButtonType excelButtonType, ButtonType dialogButton) {
	// Buttons are compared by identity, so the ButtonType instances added to the dialog must be
	// passed in, not equal copies.
	if (dialogButton == previewButtonType) {
	    return PrintManager.PrintType.PREVIEW;
	} else if (dialogButton == pdfButtonType) {
	    return PrintManager.PrintType.PDF;
	} else if (dialogButton == wordButtonType) {
	    return PrintManager.PrintType.WORD;
	} else if (dialogButton == excelButtonType) {
	    return PrintManager.PrintType.EXCEL;
	}

	// Reached for any other button, such as cancel or close; callers must treat null as "do not
	// print".
	return null;
    }

    public enum PrintChoice {
	RICHTPREIS_VERZEICHNIS, RICHTPREIS_PREISANALYSE, AUSSCHREIBUNG_LEISTUNGSVERZEICHNIS,
	AUSSCHREIBUNG_LEISTUNGS_PREISVERZEICHNIS, AUSSCHREIBUNG_MASSENBERECHNUNG,
	AUSSCHREIBUNG_KOSTEN_MASSENBERECHNUNG, AUSSCHREIBUNG_KOSTENBERECHNUNG, AUSSCHREIBUNG_PREISANALYSE,
	AUSSCHREIBUNG_PREISANALYSE_GESAMTMASSEN, AUSSCHREIBUNG_KOSTEN_LEISTUNGSGRUPPEN, AUSSCHREIBUNG_PROJEKTKOSTEN,
	AUSSCHREIBUNG_LOHNKOSTENANTEIL, ANGEBOT_VERGLEICH, ANGEBOT_PREISANALYSE_GESAMTMASSEN,
	ANGEBOT_KOSTEN_MASSENBERECHNUNG, ANGEBOT_KOSTENBERECHNUNG, VARIANTE_VERGLEICHSTABELLE_DIFFERENZ,
	VARIANTE_VERGLEICHSTABELLE_HONORAR, VARIANTE_LEISTUNGSVERZEICHNIS, VARIANTE_LEISTUNGS_PREISVERZEICHNIS,
	VARIANTE_MASSENBERECHNUNG, VARIANTE_KOSTEN_MASSENBERECHNUNG, VARIANTE_KOSTENBERECHNUNG, ABRECHNUNG_MASSBUCH,
	ABRECHNUNG_BUCHHALTUNGSREGISTER, ABRECHNUNG_PREISREVISION, ABRECHNUNG_ABRISS_BUCHHALTUNGSREGISTER,
	ABRECHNUNG_BAUFORTSCHRITT, ABRECHNUNG_BAUFORTSCHRITT_FILTER, ABRECHNUNG_ENDSTAND, ABRECHNUNG_WEITERVERGABE,
	ABRECHNUNG_REGIELISTE;

	/**
	 * True for every VARIANTE_ and ABRECHNUNG_ constant; a new constant of either group must be
	 * added here by hand.
	 */
	public boolean isAbrechungOrVariante() {
	    return this == VARIANTE_VERGLEICHSTABELLE_DIFFERENZ || this == VARIANTE_VERGLEICHSTABELLE_HONORAR
		    || this == VARIANTE_LEISTUNGSVERZEICHNIS || this == VARIANTE_LEISTUNGS_PREISVERZEICHNIS
		    || this == VARIANTE_MASSENBERECHNUNG || this == VARIANTE_KOSTEN_MASSENBERECHNUNG
		    || this == VARIANTE_KOSTENBERECHNUNG || this == ABRECHNUNG_MASSBUCH
		    || this == ABRECHNUNG_BUCHHALTUNGSREGISTER || this == ABRECHNUNG_PREISREVISION
		    || this == ABRECHNUNG_ABRISS_BUCHHALTUNGSREGISTER || this == ABRECHNUNG_BAUFORTSCHRITT
		    || this == ABRECHNUNG_BAUFORTSCHRITT_FILTER || this == ABRECHNUNG_ENDSTAND
		    || this == ABRECHNUNG_WEITERVERGABE || this == ABRECHNUNG_REGIELISTE;
	}
    }

    public enum PrintArea {
	LV, ANGEBOT, VARIANTE
    }

    protected interface ToolBarCallable {
	ToolBar getToolBar();

	ProjectCache getProjectCache();

	PrintManager.PrintOptions getPrintOptions();

	PrintChoice getPrintChoice();

	void updatePropertySheets();

	void updateToolBar();

    }

    /**
     * Holds the state shared by every toolbar callback; subclasses only need to say how the
     * property sheets and the toolbar are refreshed.
     */
    protected static abstract class AbstractToolBarCallable implements ToolBarCallable {
	protected final ToolBar toolBar;
	protected final ProjectCache projectCache;
	protected final PrintManager.PrintOptions printOptions;
	protected final PrintChoice printChoice;

	public AbstractToolBarCallable(ToolBar toolBar, ProjectCache projectCache,
		PrintManager.PrintOptions printOptions, PrintChoice printChoice) {
	    this.toolBar = toolBar;
	    this.projectCache = projectCache;
	    this.printOptions = printOptions;
	    this.printChoice = printChoice;

	    // The toolbar is hidden for the Richtpreis print choices
	    if (this.toolBar != null
		    && (printChoice == PrintChoice.RICHTPREIS_VERZEICHNIS
			    || printChoice == PrintChoice.RICHTPREIS_PREISANALYSE)) {
		this.toolBar.setVisible(false);
		this.toolBar.setManaged(false);
	    }
	}

	@Override
	public ToolBar getToolBar() {
	    return this.toolBar;
	}

	@Override
	public ProjectCache getProjectCache() {
	    return this.projectCache;
	}

	@Override
	public PrintManager.PrintOptions getPrintOptions() {
	    return this.printOptions;
	}

	@Override
	public PrintChoice getPrintChoice() {
	    return this.printChoice;
	}

    }

    /**
     * An inner class so updateToolBar can reach the enclosing controller's toolbar logic; it
     * therefore needs a controller instance to be created.
     */
    class LeistungsverzeichnisToolBarCallable extends AbstractToolBarCallable {
	final PrintArea type;
	final PropertySheet propertySheet1;
	final PropertySheet propertySheet2;
	final PropertySheet propertySheet3;
	final PropertySheet propertySheet4;

	public LeistungsverzeichnisToolBarCallable(ToolBar toolBar, ProjectCache projectCache,
		PrintManager.PrintOptions printOptions, PrintChoice printChoice, PrintArea type,
		PropertySheet propertySheet1, PropertySheet propertySheet2, PropertySheet propertySheet3,
		PropertySheet propertySheet4) {
	    super(toolBar, projectCache, printOptions, printChoice);
	    this.type = type;
	    this.propertySheet1 = propertySheet1;
	    this.propertySheet2 = propertySheet2;
	    this.propertySheet3 = propertySheet3;
	    this.propertySheet4 = propertySheet4;
	}

	@Override
	public void updateToolBar() {
	    // Delegates to the controller, which rebuilds the toolbar entries for this callback's
	    // print choice.
	    AbstractPaneLayoutController.this.updatePrintOptionsToolbar(this);
	}

    }

}
