package eu.beltelix.myava;

import static eu.beltelix.myava.reports.PrintManager.PrintOptionsKey.*;

import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.util.Locale;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ToolBar;
import org.controlsfx.control.PropertySheet;

public abstract class AbstractPaneLayoutController implements Initializable {

    protected Information information;

    @FXML public ToolBar toolBar;

    /**
     * Builds the print options for the overall quantities price analysis; the offer selector
     * appears only when withAngebotAuswahl is true.
     */
    class PreisanalyseGesamtmassenToolBarCallable extends AbstractToolBarCallable {
        final PropertySheet propertySheet1;
        final boolean withAngebotAuswahl;
        public PreisanalyseGesamtmassenToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintManager.PrintOptions printOptions, PrintChoice printChoice, PropertySheet propertySheet1, boolean withAngebotAuswahl) {
            super(toolBar, projectCache, printOptions, printChoice);
            this.propertySheet1 = propertySheet1;
            this.withAngebotAuswahl = withAngebotAuswahl;
        }
        @Override
        public void updateToolBar() {
            updatePrintOptionsToolbar(this);
        }
        @Override
        public void updatePropertySheets() {
            // The sheet is cleared and rebuilt on every call, while the options map keeps its
            // values; each default is written only if its key is absent, so user edits persist
            // across refreshes.
            propertySheet1.getItems().clear();
            if (!printOptions.containsKey(WITH_TITELBLATT))
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(WITH_TITELBLATT)));
            if (!printOptions.containsKey(TITLE_DE))
                printOptions.put(TITLE_DE, new SimpleObjectProperty<String>(""));
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE", printOptions.get(TITLE_DE)));
            if (!printOptions.containsKey(TITLE_IT))
                printOptions.put(TITLE_IT, new SimpleObjectProperty<String>(""));
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT", printOptions.get(TITLE_IT)));
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            if (!printOptions.containsKey(LANGUAGE_1)) {
                // Locale.ITALY is compared by reference, so only the exact constant returned by
                // getLocalee selects Italian; any other locale, including an equal but distinct
                // Italian one, falls back to German.
                if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Italienisch));
                } else {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(LANGUAGE_1)));
            if (withAngebotAuswahl) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL)) {
                    // Only the first time: set a default initial object for the combo box.
                    AngebotUtil.makeSureAngebotExists(projectCache.getProject());
                    AngebotPaneLayoutController.AngebotWahl aw = new AngebotPaneLayoutController.AngebotWahl((Angebot) projectCache.getProject().getAngebot().getFirst());
                    printOptions.put(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL, new SimpleObjectProperty<AngebotPaneLayoutController.AngebotWahl>(aw));
                }
                propertySheet1.getItems().add(new DruckItem("lbl.angebot", printOptions.get(PrintManager.PrintOptionsKey.ANGEBOT_AUSWAHL)));
            }
            if (!printOptions.containsKey(WITH_PREISANALYSE_DELTA_EINHEITSPREIS))
                printOptions.put(WITH_PREISANALYSE_DELTA_EINHEITSPREIS, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitPreisanalyseDeltaEinheitspreis", printOptions.get(WITH_PREISANALYSE_DELTA_EINHEITSPREIS)));
            if (!printOptions.containsKey(WITH_PREISANALYSE_S_AGS_UG))
                printOptions.put(WITH_PREISANALYSE_S_AGS_UG, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitPreisanalyseS_AGS_UG", printOptions.get(WITH_PREISANALYSE_S_AGS_UG)));
            if (!printOptions.containsKey(WITH_PREISANALYSE_ERGEBNIS))
                printOptions.put(WITH_PREISANALYSE_ERGEBNIS, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitPreisanalyseErgebnis", printOptions.get(WITH_PREISANALYSE_ERGEBNIS)));
            if (!printOptions.containsKey(WITH_ZUSAMMENFASSUNG))
                printOptions.put(WITH_ZUSAMMENFASSUNG, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitZusammenfassung", printOptions.get(WITH_ZUSAMMENFASSUNG)));
        }
    }
    
    /**
     * Builds the print options for a price analysis of type paTyp, using one sheet for general
     * options and a second for parameters.
     */
    class PreisanalyseToolBarCallable extends AbstractToolBarCallable {
        final PreisanalyseUtil.PreisanalyseTyp paTyp;
        final PropertySheet propertySheet1;
        final PropertySheet propertySheet2;
        public PreisanalyseToolBarCallable(ToolBar toolBar, ProjectCache projectCache, PrintManager.PrintOptions printOptions, PrintChoice printChoice, PreisanalyseUtil.PreisanalyseTyp paTyp,
                PropertySheet propertySheet1, PropertySheet propertySheet2) {
            super(toolBar, projectCache, printOptions, printChoice);
            this.paTyp = paTyp;
            this.propertySheet1 = propertySheet1;
            this.propertySheet2 = propertySheet2;
        }

        @Override
        public void updateToolBar() {
        	updatePrintOptionsToolbar(this);
        }
        @Override
        public void updatePropertySheets() {
            // Only the first sheet is cleared here; the second is handed to
            // updatePropertySheetParameter.
            propertySheet1.getItems().clear();
            
            // The titles are not defaulted here, so these items carry whatever property is already
            // in the map, or null if it was never set elsewhere.
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleDE", printOptions.get(TITLE_DE)));
            propertySheet1.getItems().add(new DruckItem("lbl.reportTitleIT", printOptions.get(TITLE_IT)));
            
            // Unlike most options, the planner name, places and date are overwritten on every
            // refresh, so edits to them in the sheet do not survive the next call and they always
            // reflect the current project contacts.
            printOptions.put(PROJEKTANT_NAME, new SimpleObjectProperty<String>(ContactUtil.getName(projectCache.getProject(), "Projektant")));
            propertySheet1.getItems().add(new DruckItem("lbl.projektant", printOptions.get(PROJEKTANT_NAME)));
            // For billing or variant prints the place comes from the site management contact,
            // otherwise from the planner contact.
            String relation = printChoice.isAbrechungOrVariante() ? "Bauleitung" : "Projektant";
            printOptions.put(ORT_DE, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "de"))); 
            propertySheet1.getItems().add(new DruckItem("lbl.ortDE", printOptions.get(ORT_DE)));
            printOptions.put(ORT_IT, new SimpleObjectProperty<>(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "it"))); 
            propertySheet1.getItems().add(new DruckItem("lbl.ortIT", printOptions.get(ORT_IT)));
            printOptions.put(DATUM, new SimpleObjectProperty<>(ContactUtil.getProjektantAm()));
            propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(DATUM)));
            
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            if (!printOptions.containsKey(LANGUAGE_1)) {
                // Locale.ITALY is compared by reference, so only the exact constant returned by
                // getLocalee selects Italian; any other locale falls back to German.
                if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Italienisch));
                } else {
                    printOptions.put(LANGUAGE_1, new SimpleObjectProperty<Object>(Language.Language1.Deutsch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(LANGUAGE_1)));
            if (!printOptions.containsKey(LANGUAGE_2)) {
                // Any project language set leads to no second language by default; only when the
                // project language is null is the other of German and Italian chosen as the second
                // language.
                if (projSprache != null) {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<Object>(Language.Language2.Keine));
                } else if (localeCurrent == Locale.ITALY) {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<Object>(Language.Language2.Deutsch));
                } else {
                    printOptions.put(LANGUAGE_2, new SimpleObjectProperty<Object>(Language.Language2.Italienisch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(LANGUAGE_2)));

            if (!printOptions.containsKey(WITH_ZUSATZINFO))
                printOptions.put(WITH_ZUSATZINFO, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitZusatzinfo", printOptions.get(WITH_ZUSATZINFO)));
            if (!printOptions.containsKey(WITH_ZUSATZVERMERK))
                printOptions.put(WITH_ZUSATZVERMERK, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitZusatzvermerk", printOptions.get(WITH_ZUSATZVERMERK)));

            if (!printOptions.containsKey(PREISANALYSE_WITH_DELTA))
                printOptions.put(PREISANALYSE_WITH_DELTA, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitDeltaInformation", printOptions.get(PREISANALYSE_WITH_DELTA)));
            
            if (!printOptions.containsKey(PREISANALYSE_WITH_DESCRIPTION_PARENT))
                printOptions.put(PREISANALYSE_WITH_DESCRIPTION_PARENT, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitMutterBeschreibung", printOptions.get(PREISANALYSE_WITH_DESCRIPTION_PARENT)));

            if (!printOptions.containsKey(WITH_IMAGE))
                printOptions.put(WITH_IMAGE, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitBildern", printOptions.get(WITH_IMAGE)));

            if (!printOptions.containsKey(WITH_BEMERKUNG))
                printOptions.put(WITH_BEMERKUNG, new SimpleObjectProperty<Boolean>(false));
            propertySheet1.getItems().add(new DruckItem("lbl.mitBemerkung", printOptions.get(WITH_BEMERKUNG)));

            if (!printOptions.containsKey(PREISANALYSE_NUR_STERNCHENPOSITIONEN))
                printOptions.put(PREISANALYSE_NUR_STERNCHENPOSITIONEN, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.nurSternchenpositionen", printOptions.get(PREISANALYSE_NUR_STERNCHENPOSITIONEN)));

            // Each analysis type fixes "Kosten laut Ausschreibung" differently: variant, guide
            // price and daywork lists force it to false without showing it, while all other types
            // show it with a default of true.
            if (paTyp == PreisanalyseUtil.PreisanalyseTyp.VARIANTE) {
                // keine Auswahl: "Kosten laut Ausschreibung"
                printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(false));
                
                if (!printOptions.containsKey(PREISANALYSE_NEUPREIS_PROTOKOLL))
                    printOptions.put(PREISANALYSE_NEUPREIS_PROTOKOLL, new SimpleObjectProperty<VariantePaneLayoutController.NeupreisProtokollWahl>(new VariantePaneLayoutController.NeupreisProtokollWahl( null, -1 )));
                propertySheet1.getItems().add(new DruckItem("lbl.neupreisProtokoll", printOptions.get(PREISANALYSE_NEUPREIS_PROTOKOLL)));
            }
            else if (paTyp == PreisanalyseUtil.PreisanalyseTyp.RICHTPREISE) {
                printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(false));
                // For guide prices the title page is forced off before the generic default below
                // runs, so the containsKey check there finds it and keeps false, although the item
                // is still shown and can be changed until the next refresh.
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<Boolean>(false));
            }
            else if (paTyp == PreisanalyseUtil.PreisanalyseTyp.REGIELISTE) {
                printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(false));
                if (!printOptions.containsKey(ABRECHNUNG_REGIELISTE))
                    printOptions.put(ABRECHNUNG_REGIELISTE, new SimpleObjectProperty<>());
                propertySheet1.getItems().add(new DruckItem("lbl.regieliste", printOptions.get(ABRECHNUNG_REGIELISTE)));
            }
            else {
                if (!printOptions.containsKey(PREISANALYSE_KOSTEN_AUSSCHREIBUNG))
                    printOptions.put(PREISANALYSE_KOSTEN_AUSSCHREIBUNG, new SimpleObjectProperty<Boolean>(true));
                propertySheet1.getItems().add(new DruckItem("lbl.kostenLautAusschreibung", printOptions.get(PREISANALYSE_KOSTEN_AUSSCHREIBUNG)));
            }
            
            // This must come after the type-specific branch so that a value forced there is not
            // replaced by the default of true.
            if (!printOptions.containsKey(WITH_TITELBLATT))
                printOptions.put(WITH_TITELBLATT, new SimpleObjectProperty<Boolean>(true));
            propertySheet1.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(WITH_TITELBLATT)));
            
            if (!printOptions.containsKey(FIRST_PAGE_NUMBER))
                printOptions.put(FIRST_PAGE_NUMBER, new SimpleObjectProperty<Integer>(1));
            propertySheet1.getItems().add(new DruckItem("lbl.reportFirstPageNumber", printOptions.get(FIRST_PAGE_NUMBER)));

            // The second sheet is filled from the same options map, so it sees the defaults
            // written above.
            updatePropertySheetParameter(propertySheet2, printOptions);
        }
    }

    /**
     * Pairs a project contact with its position so a selector can show it as a numbered, shortened
     * label.
     */
    public static class ProjectContactWert {
        public final ProjectContact pc;
        public final int index;
        public ProjectContactWert(ProjectContact pc, int index) {
            this.pc = pc;
            this.index = index;
        }
        @Override
        public String toString() {
            // A null contact yields an empty label, which lets a "no selection" entry be shown
            // without a null check in the caller.
            if (pc == null)
                return "";
            String s = ContactUtil.toString(pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch);
            // Line breaks, optionally preceded by a carriage return, are collapsed to single
            // spaces so the label stays on one line in a combo box or property cell.
            s = s.replaceAll("\\r?\\n", " ");
            if ("Subunternehmer".equals(pc.getRelation()))
                s = "Subauftrag "+(index+1)+": "+s;
            else
                s = "Hauptunternehmen "+(index+1)+": "+s;
            // Labels longer than 50 characters are cut to the first 49 characters plus "...", so
            // for example a 60-character label becomes 52 characters long.
            if (s.length() > 50)
                s = s.substring(0,49)+"...";
            return s;
        }
    }
}
