package eu.beltelix.myava;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.util.Locale;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import org.controlsfx.control.PropertySheet;

/**
 * Base for pane controllers whose toolbar builds print-option property sheets from the shared
 * printOptions map.
 */
public abstract class AbstractPaneLayoutController implements Initializable {
    /**
     * Selects which extra controls the print dialog shows: VARIANTE and ANGEBOT add a selector to
     * the first sheet, and only LV gets the Bauteil filter.
     */
    public enum PrintArea {
        LV,
        ANGEBOT,
        VARIANTE;
    }
    
    /**
     * Values are shown in the print dialog through toString, so the label follows the UI locale
     * and not the enum name.
     */
    public enum LeistungsgruppenDetails2 {
        OHNE,
        KATEGORIE,
        KATEGORIE_UNTERKATEGORIE;
        
        @Override 
        public String toString() {
            Locale locale = LanguageResourceBundle.getLocalee();
            switch(this) {
                case OHNE:
                    // Compared by reference, so only the exact Locale.ITALY constant returned by
                    // getLocalee gives Italian; any other Italian locale object falls back to
                    // German.
                    if (locale == Locale.ITALY)
                        return "senza";
                    return "ohne";
                case KATEGORIE:
                    if (locale == Locale.ITALY)
                        return "Categoria";
                    return "Kategorie";
                 case KATEGORIE_UNTERKATEGORIE:
                    if (locale == Locale.ITALY)
                        return "Categoria e sottocategoria";
                    return "Kategorie und Unterkategorie";
            }
            // Only reached if a new constant is added without a case here; it then shows the bare
            // enum name.
            return super.toString();
        }
    }
    
    /**
     * Fills four property sheets from printOptions, a map that keeps the user's choices across
     * calls, so most entries are created only when their key is still missing.
     */
    class LeistungsverzeichnisToolBarCallable extends AbstractToolBarCallable {
        final PrintArea type;
        final PropertySheet propertySheet1;
        final PropertySheet propertySheet2;
        final PropertySheet propertySheet3;
        final PropertySheet propertySheet4;
    
        LeistungsverzeichnisToolBarCallable(PrintArea type, PropertySheet propertySheet1, PropertySheet propertySheet2, PropertySheet propertySheet3, PropertySheet propertySheet4) {
            this.type = type;
            this.propertySheet1 = propertySheet1;
            this.propertySheet2 = propertySheet2;
            this.propertySheet3 = propertySheet3;
            this.propertySheet4 = propertySheet4;
        }

        @Override 
        public void updatePropertySheets() {
            // propertySheet4 is not cleared here; updatePropertySheetParameter at the end is
            // responsible for it.
            propertySheet1.getItems().clear();
            propertySheet2.getItems().clear();
            propertySheet3.getItems().clear();
            
            if (type == PrintArea.VARIANTE) {
                // The default Variante is chosen only once; later calls keep whatever the user
                // picked.
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.VARIANTE)) {
                    Project.Abrechnung abrechnung = projectCache.getAbrechnung();
                    // An Abrechnung without any Variante gets one created, so getLast below cannot
                    // fail on an empty list; this changes the project data, not just the dialog.
                    if (abrechnung.getVariante().isEmpty()) {
                        abrechnung.getVariante().add(VarianteUtil.createVariante());
                    }
                    // The newest Variante is the default selection, paired with its id as computed
                    // by VarianteUtil.
                    Variante lastVar = abrechnung.getVariante().getLast();
                    Integer vId = VarianteUtil.getVarianteId(abrechnung, lastVar);
                    VariantePaneLayoutController.VarianteWahl bfw = new VariantePaneLayoutController.VarianteWahl(lastVar, vId);
                    printOptions.put(PrintManager.PrintOptionsKey.VARIANTE, new SimpleObjectProperty(bfw));
                }

                propertySheet1.getItems().add(new DruckItem("lbl.variante", printOptions.get(PrintManager.PrintOptionsKey.VARIANTE)));
            } else if (type == PrintArea.ANGEBOT) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.ANGEBOT)) {
                    // Guarantees getFirst below has an element; like the Variante branch, this may
                    // add data to the project.
                    AngebotUtil.makeSureAngebotExists(projectCache.getProject());
                    AngebotPaneLayoutController.AngebotWahl aw = new AngebotPaneLayoutController.AngebotWahl(projectCache.getProject().getAngebot().getFirst());
                    printOptions.put(PrintManager.PrintOptionsKey.ANGEBOT, new SimpleObjectProperty(aw));
                }

                propertySheet1.getItems().add(new DruckItem("lbl.angebot", printOptions.get(PrintManager.PrintOptionsKey.ANGEBOT)));
            }

            // The project's language decides the order of the DE/IT fields and the default print
            // languages, independently of the UI locale used by LeistungsgruppenDetails2.
            Information information = projectCache.getInformation();
            String projSprache = information.getLang();
            Locale localeCurrent = LanguageResourceBundle.getLocalee(projSprache);
            // Titles default to empty strings and are kept once entered.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.TITLE_DE)) {
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_DE, new SimpleObjectProperty(""));
            }
            DruckItem diReportDe = new DruckItem("lbl.reportTitleDE", printOptions.get(PrintManager.PrintOptionsKey.TITLE_DE));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.TITLE_IT)) {
                printOptions.put(PrintManager.PrintOptionsKey.TITLE_IT, new SimpleObjectProperty(""));
            }
            DruckItem diReportIt = new DruckItem("lbl.reportTitleIT", printOptions.get(PrintManager.PrintOptionsKey.TITLE_IT));
            
            // Abrechnung and Variante prints take the place from the Bauleitung contact, all other
            // prints from the Projektant contact.
            String relation = printChoice.isAbrechungOrVariante() ? "Bauleitung" : "Projektant";
            // Unlike the titles, place and date are overwritten on every call, so manual edits to
            // them are lost when the sheets are rebuilt.
            printOptions.put(PrintManager.PrintOptionsKey.ORT_DE, new SimpleObjectProperty(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "de")));
            DruckItem diOrtDe = new DruckItem("lbl.ortDE", printOptions.get(PrintManager.PrintOptionsKey.ORT_DE));
            
            printOptions.put(PrintManager.PrintOptionsKey.ORT_IT, new SimpleObjectProperty(ContactUtil.getOrtForRelationWithDefault(relation, projectCache.getProject(), "it")));
            DruckItem diOrtIt = new DruckItem("lbl.ortIT", printOptions.get(PrintManager.PrintOptionsKey.ORT_IT));
            
            // Italian projects list the Italian title and place first; the stored values are the
            // same either way, only the display order differs.
            if (localeCurrent == Locale.ITALY) {
                propertySheet1.getItems().add(diReportIt);
                propertySheet1.getItems().add(diReportDe);
                propertySheet1.getItems().add(diOrtIt);
                propertySheet1.getItems().add(diOrtDe);
            } else {
                propertySheet1.getItems().add(diReportDe);
                propertySheet1.getItems().add(diReportIt);
                propertySheet1.getItems().add(diOrtDe);
                propertySheet1.getItems().add(diOrtIt);
            }
            
            // Always replaced with the current value from ContactUtil, like the place fields.
            printOptions.put(PrintManager.PrintOptionsKey.DATUM, new SimpleObjectProperty(ContactUtil.getProjektantAm()));
            propertySheet1.getItems().add(new DruckItem("lbl.Datum", printOptions.get(PrintManager.PrintOptionsKey.DATUM)));

            // The first language defaults to the project language, Italian for Locale.ITALY,
            // otherwise German.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LANGUAGE_1)) {
                if (localeCurrent == Locale.ITALY)
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty(Language.Language1.Italienisch));
                else
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_1, new SimpleObjectProperty(Language.Language1.Deutsch));
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache1", printOptions.get(PrintManager.PrintOptionsKey.LANGUAGE_1)));
            
            // When the project has an explicit language, no second language is preselected; only
            // projects without one get the other language as a bilingual default.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LANGUAGE_2)) {
                // A null projSprache means no project language is set; getLocalee then supplies
                // the locale used below.
                if (projSprache != null) {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty(Language.Language2.Keine));
                }
                else if (localeCurrent == Locale.ITALY) {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty(Language.Language2.Deutsch));
                } else {
                    printOptions.put(PrintManager.PrintOptionsKey.LANGUAGE_2, new SimpleObjectProperty(Language.Language2.Italienisch));
                }
            }
            propertySheet1.getItems().add(new DruckItem("lbl.sprache2", printOptions.get(PrintManager.PrintOptionsKey.LANGUAGE_2)));
            
            // Defaults: title page, unit column and running numbers on; all other content switches
            // off.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_TITELBLATT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_TITELBLATT, new SimpleObjectProperty(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitTitelblatt", printOptions.get(PrintManager.PrintOptionsKey.WITH_TITELBLATT)));

            // Page numbering starts at 1 unless the user set another start.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER)) {
                printOptions.put(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER, new SimpleObjectProperty(1));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.reportFirstPageNumber", printOptions.get(PrintManager.PrintOptionsKey.FIRST_PAGE_NUMBER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitGesamtmasse", printOptions.get(PrintManager.PrintOptionsKey.WITH_GESAMTMASSE)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheitspreis", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheitspreisAusgeschrieben", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_AUSGESCHRIEBEN)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheitspreisDeltaInfo", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEITSPREIS_DELTA_INFO)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitAngebotEingabefelder", printOptions.get(PrintManager.PrintOptionsKey.WITH_ANGEBOT_EINGABEFELDER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitGesamtbetrag", printOptions.get(PrintManager.PrintOptionsKey.WITH_GESAMTBETRAG)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_EINHEIT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_EINHEIT, new SimpleObjectProperty(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitEinheit", printOptions.get(PrintManager.PrintOptionsKey.WITH_EINHEIT)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitMassenberechnung", printOptions.get(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ZWISCHENSUMME)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ZWISCHENSUMME, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitZwischensumme", printOptions.get(PrintManager.PrintOptionsKey.WITH_ZWISCHENSUMME)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitTeilabschnittBeiMassenberechnung", printOptions.get(PrintManager.PrintOptionsKey.WITH_MASSENBERECHNUNG_TEILABSCHNITT)));

            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_IMAGE)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_IMAGE, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitBildern", printOptions.get(PrintManager.PrintOptionsKey.WITH_IMAGE)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_LANGTEXT)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_LANGTEXT, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitLangtext", printOptions.get(PrintManager.PrintOptionsKey.WITH_LANGTEXT)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ZUSATZINFO)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ZUSATZINFO, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitZusatzinfo", printOptions.get(PrintManager.PrintOptionsKey.WITH_ZUSATZINFO)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_ZUSATZVERMERK)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_ZUSATZVERMERK, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitZusatzvermerk", printOptions.get(PrintManager.PrintOptionsKey.WITH_ZUSATZVERMERK)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR, new SimpleObjectProperty(Boolean.TRUE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.mitFortlaufenderNr", printOptions.get(PrintManager.PrintOptionsKey.WITH_FORTLAUFENDE_NR)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE)) {
                printOptions.put(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.ohneVortexte", printOptions.get(PrintManager.PrintOptionsKey.WITHOUT_VORTEXTE)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.IGNORE_SOA)) {
                printOptions.put(PrintManager.PrintOptionsKey.IGNORE_SOA, new SimpleObjectProperty(Boolean.FALSE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.arbeitskategorieIgnorieren", printOptions.get(PrintManager.PrintOptionsKey.IGNORE_SOA)));
            
            // Stores the enum itself, so the dialog shows the localized toString text.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2, new SimpleObjectProperty(LeistungsgruppenDetails2.OHNE));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.leistungsgruppenDetails2", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_DETAILS2)));
            
            // Project costs are not offered for Variante prints; an existing WITH_PROJEKTKOSTEN
            // entry stays in the map but gets no editor.
            if (type != PrintArea.VARIANTE) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.WITH_PROJEKTKOSTEN)) {
                    printOptions.put(PrintManager.PrintOptionsKey.WITH_PROJEKTKOSTEN, new SimpleObjectProperty(Boolean.FALSE));
                }
                propertySheet2.getItems().add(new DruckItem("lbl.mitProjektkosten", printOptions.get(PrintManager.PrintOptionsKey.WITH_PROJEKTKOSTEN)));
            }
           
            // Default separator between Kodex parts is a dot.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KODEX_SEPARATOR)) {
                printOptions.put(PrintManager.PrintOptionsKey.KODEX_SEPARATOR, new SimpleObjectProperty("."));
            }
            propertySheet2.getItems().add(new DruckItem("lbl.kodexSeparator", printOptions.get(PrintManager.PrintOptionsKey.KODEX_SEPARATOR)));
            
            // The Bauteil filter is offered only for LV prints; null means no filter.
            if (type == PrintArea.LV) {
                if (!printOptions.containsKey(PrintManager.PrintOptionsKey.BAUTEIL_FILTER)) {
                    printOptions.put(PrintManager.PrintOptionsKey.BAUTEIL_FILTER, new SimpleObjectProperty(null));
                }
                propertySheet3.getItems().add(new DruckItem("lbl.bauteilFilter", printOptions.get(PrintManager.PrintOptionsKey.BAUTEIL_FILTER)));
            }
            
            // Filters default to null, meaning no restriction.
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.LEISTUNG_FILTER)) {
                printOptions.put(PrintManager.PrintOptionsKey.LEISTUNG_FILTER, new SimpleObjectProperty(null));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.leistungFilter", printOptions.get(PrintManager.PrintOptionsKey.LEISTUNG_FILTER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.POSITION_FILTER)) {
                printOptions.put(PrintManager.PrintOptionsKey.POSITION_FILTER, new SimpleObjectProperty(null));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.positionFilter", printOptions.get(PrintManager.PrintOptionsKey.POSITION_FILTER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KODEX_FILTER)) {
                // An empty observable list means no Kodex filter; the list is created once and
                // then shared by every rebuild.
                ObservableList<String> ol = FXCollections.observableArrayList();
                printOptions.put(PrintManager.PrintOptionsKey.KODEX_FILTER, new SimpleObjectProperty(ol));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.kodexFilter", printOptions.get(PrintManager.PrintOptionsKey.KODEX_FILTER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.GRUPPE_FILTER)) {
                // A GruppenWert with both parts null means no group filter.
                printOptions.put(PrintManager.PrintOptionsKey.GRUPPE_FILTER, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWert(null, null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.gruppeFilter", printOptions.get(PrintManager.PrintOptionsKey.GRUPPE_FILTER)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.GRUPPIERUNG)) {
                // GruppenWahl(null) means no grouping; the three cost-listing levels below use the
                // same empty default.
                printOptions.put(PrintManager.PrintOptionsKey.GRUPPIERUNG, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.gruppierung", printOptions.get(PrintManager.PrintOptionsKey.GRUPPIERUNG)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.auflistungGruppe1", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.auflistungGruppe11", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2)));
            
            if (!printOptions.containsKey(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)) {
                printOptions.put(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3, new SimpleObjectProperty(new LeistungPositionUtil.GruppenWahl(null)));
            }
            propertySheet3.getItems().add(new DruckItem("lbl.auflistungGruppe111", printOptions.get(PrintManager.PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3)));

            // Qualified call to the outer controller's method, which fills the fourth sheet from
            // the same options map after the other three are set up.
            AbstractPaneLayoutController.this.updatePropertySheetParameter(propertySheet4, printOptions);
        }
    }
}
