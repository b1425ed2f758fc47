package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungPositionUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import org.controlsfx.control.CheckTreeView;
import org.controlsfx.control.PopOver;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.PropertyEditor;

public abstract class AbstractPaneLayoutController implements Initializable {
    protected ResourceBundleHelper resourceBundleHelper;


     /**
      * Property editor that shows selected Kodex ids in a read-only text field and lets them be
      * picked from a check tree in a popover opened by the button beside it.
      */
     public static class KodexSelectionPropertyEditor implements PropertyEditor<ObservableList<String>> {

         final HBox hbox;
         final TextField tf;
         ObservableList<String> selectedKodexe;
         final PopOver popOverTree;
         boolean popOverTreeInitialzed;
         CheckBoxTreeItem<String> root;

         private final Map<CheckBoxTreeItem<?>, List<CheckBoxTreeItem<?>>> nodes =
                 new HashMap<>();

         public KodexSelectionPropertyEditor(final List<LeistungPosition> lps) {
             selectedKodexe = FXCollections.observableArrayList();
             this.popOverTree = new PopOver();
             this.popOverTree.setDetachable(false);

             hbox = new HBox();
             tf = new TextField();
             HBox.setHgrow(tf, Priority.ALWAYS);
             tf.setEditable(false);
             hbox.getChildren().add(tf);
             Button b = new Button();
             b.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.SITEMAP));
             b.setOnAction(event -> {
                 // The tree is built lazily on the first button press and reused afterwards; lps
                 // is read only at that moment, so later changes to the list are not reflected.
                 if (!popOverTreeInitialzed) {
                     BorderPane bp = new BorderPane();
                     // This placeholder value is never shown because showRoot is false, and
                     // processNode never adds the root to the selection.
                     String sRoot = "####ROOT#####";
                     root = new CheckBoxTreeItem<>(sRoot);
                     root.setExpanded(true);
                     init(root, null, lps);
                     CheckTreeView<String> checkTreeView = new CheckTreeView<>(root);
                     checkTreeView.setShowRoot(false);
                     // Any check change rebuilds selectedKodexe from the whole tree instead of
                     // applying the change delta, so the list always matches the current check
                     // state after collapsing complete subtrees.
                     checkTreeView.getCheckModel().getCheckedItems().addListener((ListChangeListener<TreeItem<String>>) change -> {
                         selectedKodexe.clear();
                         Set<CheckBoxTreeItem<?>> setOfSelected = new HashSet<>();
                         processNode(root, setOfSelected);
                         for (CheckBoxTreeItem<?> checkBoxTreeItem : setOfSelected) {
                             // Values are the dotted ids built in init, e.g. "1.2.3" for a
                             // position with id "3" under "2" under "1".
                             selectedKodexe.add(checkBoxTreeItem.getValue().toString());
                         }
                         // An empty selection clears the field to null instead of showing "[]".
                         if (selectedKodexe.isEmpty()) {
                             tf.setText(null);
                         } else {
                             // Sorting is lexicographic on the id strings, so "1.10" comes before
                             // "1.2".
                             Collections.sort(selectedKodexe);
                             tf.setText(Arrays.toString(selectedKodexe.toArray()));
                         }
                     });
                     bp.setCenter(checkTreeView);
                     this.popOverTree.setContentNode(bp);
                     popOverTreeInitialzed = true;
                 }

                 // Guards against calling show again while the popover is already open when the
                 // button is pressed a second time.
                 if (!this.popOverTree.isShowing()) {
                     this.popOverTree.show(b);
                 }
             });
             hbox.getChildren().add(b);
         }

         // Collects the selected items; a fully selected subtree is represented by its parent item only.
         private boolean processNode(final CheckBoxTreeItem<?> currentNode, final Set<CheckBoxTreeItem<?>> setOfSelected) {
             // nodes holds an entry for every item built by init, including leaves with an empty
             // list, so children is never null for an item from this tree.
             List<CheckBoxTreeItem<?>> children = nodes.get(currentNode);
             boolean allChildrenSelected = true;
             // A node with no children leaves allChildrenSelected true, but only non-leaf children
             // are recursed into, so an empty list is reached only for the root.
             for (CheckBoxTreeItem<?> child: children) {
                 if (child.isLeaf()) {
                     if (child.isSelected()) {
                         setOfSelected.add(child);
                     } else {
                         allChildrenSelected = false;
                     }
                 } else {
                     // Recursion is depth-first: a subtree is reduced before its parent checks it,
                     // so a fully checked grandchild group collapses first into its child, and
                     // then into the parent if all siblings are checked too.
                     boolean allSel = processNode(child, setOfSelected);
                     if (allSel) {
                         setOfSelected.add(child);
                     } else {
                         allChildrenSelected = false;
                     }
                 }
             }
             // The root is excluded so that selecting every item still reports the top-level ids
             // individually rather than the invisible root value; for any other node whose
             // children are all selected, the children are dropped and the node itself stands for
             // them.
             if (currentNode != root && allChildrenSelected) {
                 for (CheckBoxTreeItem<?> child: children) {
                     setOfSelected.remove(child);
                 }
             }
             return allChildrenSelected;
         }

         /**
          * Builds a CheckBoxTreeItem per LeistungPosition, recursively, and records each item's
          * children in nodes alongside the JavaFX child list so processNode can walk them.
          */
         private void init(CheckBoxTreeItem<String> parent, String parentId, List<LeistungPosition> lps) {
             if (!nodes.containsKey(parent)) {
                 nodes.put(parent, new ArrayList<>());
             }
             for (LeistungPosition lp: lps) {
                 // Ids are joined with "." along the path; a top-level position keeps its plain
                 // id.
                 String id = parentId == null ? lp.getId() : parentId + "." + lp.getId();
                 CheckBoxTreeItem<String> cbti = new CheckBoxTreeItem<>(id);
                 nodes.get(parent).add(cbti);
                 parent.getChildren().add(cbti);
                 // Positions with an empty getLeistung list become leaves with no recursion,
                 // though init would still register them in nodes via the check at the top.
                 if (!lp.getLeistung().isEmpty()) {
                     init(cbti, id, lp.getLeistung());
                 }
             }

         }

         @Override
         public Node getEditor() {
             return hbox;
         }

         @Override
         public ObservableList<String> getValue() {
             return selectedKodexe;
         }

         @Override
         public void setValue(ObservableList<String> value) {
             // Replacing the list here does not update the text field, and the checked-items
             // listener keeps writing into whichever list is held at the time of the change.
             selectedKodexe = value;
         }
     }

       /**
        * Display labels are Italian when the locale is exactly Locale.ITALY and German otherwise.
        */
       public enum VarianteVergeichBasis {
         Angebot, Ausschreibung;

         @Override
         public String toString() {
             Locale locale = LanguageResourceBundle.getLocalee();
             return switch (this) {
                 case Angebot -> locale == Locale.ITALY ? "Offerta" : "Angebot";
                 case Ausschreibung -> locale == Locale.ITALY ? "Progetto" : "Ausschreibung";
                 // Unreachable for the current constants; a new constant would show "??" until
                 // given its own case.
                 default -> "??";
             };
         }
     }

     /**
      * Wraps LeistungPositionUtil.InfoTyp values with localized labels; NUR_STERNCHENPOSITION maps
      * to STERNCHENPOSITION, so the names differ from the wrapped constants.
      */
     public enum InfoTypI18N {
         NUR_STERNCHENPOSITION(LeistungPositionUtil.InfoTyp.STERNCHENPOSITION),
         STERNCHENPOSITION_MIT_PREISANALYSE(LeistungPositionUtil.InfoTyp.STERNCHENPOSITION_MIT_PREISANALYSE),
         NUR_PREISANALYSE(LeistungPositionUtil.InfoTyp.NUR_PREISANALYSE),
         STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG(LeistungPositionUtil.InfoTyp.STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG),
         NUR_MARKTPREISERHEBUNG(LeistungPositionUtil.InfoTyp.NUR_MARKTPREISERHEBUNG);

         public final LeistungPositionUtil.InfoTyp npt;

         InfoTypI18N(LeistungPositionUtil.InfoTyp npt) {
             this.npt  = npt;
         }

         @Override
         public String toString() {
             Locale locale = LanguageResourceBundle.getLocalee();
             // The switch has no default, so a new constant must be given a label here for this to
             // compile.
             return switch (this) {
                 case NUR_STERNCHENPOSITION -> locale == Locale.ITALY ? "Solo voce asterisco" : "Nur Sternchenposition";
                 case STERNCHENPOSITION_MIT_PREISANALYSE ->
                         locale == Locale.ITALY ? "Voce asterisco con analisi prezzo" : "Sternchenposition mit Preisanalyse";
                 case NUR_PREISANALYSE -> locale == Locale.ITALY ? "Solo analisi prezzo" : "Nur Preisanalyse";
                 case STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG ->
                         locale == Locale.ITALY ? "Voce asterisco con sondaggio mercato" : "Sternchenposition mit Marktpreis Erhebung";
                 case NUR_MARKTPREISERHEBUNG ->
                         locale == Locale.ITALY ? "Solo sondaggio mercato" : "Nur Marktpreis Erhebung";
             };
         }
     }

     public enum LeistungTypI18N {
         NACH_MASS(LeistungTyp.NACH_MASS),
         PAUSCHAL(LeistungTyp.PAUSCHAL),
         SICHERHEIT(LeistungTyp.SICHERHEIT);

         public final LeistungTyp lt;

         LeistungTypI18N(LeistungTyp lt) {
             this.lt = lt;
         }

         /**
          * Labels come from LeistungTypConverter rather than the locale checks used by the other
          * enums.
          */
         @Override
         public String toString() {
             return LeistungTypConverter.getString(lt);
         }
     }

     public enum LeistungsgruppenDetails1 {
         KATEGORIE,
         KATEGORIE_UNTERKATEGORIE;

         @Override
         public String toString() {
             Locale locale = LanguageResourceBundle.getLocalee();
             return switch (this) {
                 case KATEGORIE -> locale == Locale.ITALY ? "Categoria" : "Kategorie";
                 case KATEGORIE_UNTERKATEGORIE ->
                         locale == Locale.ITALY ? "Categoria e sottocategoria" : "Kategorie und Unterkategorie";
                 // Falls back to the constant name for any constant without a label.
                 default -> super.toString();
             };
         }
     }

     public enum LeistungsgruppenDetails2 {
         OHNE,
         KATEGORIE,
         KATEGORIE_UNTERKATEGORIE;

         @Override
         public String toString() {
             Locale locale = LanguageResourceBundle.getLocalee();
             return switch (this) {
                 case OHNE -> locale == Locale.ITALY ? "senza" : "ohne";
                 case KATEGORIE -> locale == Locale.ITALY ? "Categoria" : "Kategorie";
                 case KATEGORIE_UNTERKATEGORIE ->
                         locale == Locale.ITALY ? "Categoria e sottocategoria" : "Kategorie und Unterkategorie";
                 default -> super.toString();
             };
         }
     }

     /**
      * PropertySheet item for a print option; the key selects both the localized label and the
      * value type the sheet uses to pick an editor.
      */
     public class DruckItem implements PropertySheet.Item {

         public static final String KEY_REPORT_TITLE_DE = "lbl.reportTitleDE";
         public static final String KEY_REPORT_TITLE_IT = "lbl.reportTitleIT";
         public static final String KEY_REPORT_FIRST_PAGE_NUMBER = "lbl.reportFirstPageNumber";
         public static final String KEY_REPORT_FIRST_MASBUCH_PAGE_NUMBER = "lbl.reportFirstMassbuchPageNumber";
         public static final String KEY_SPRACHE1 = "lbl.sprache1";
         public static final String KEY_SPRACHE2 = "lbl.sprache2";
         public static final String KEY_BAUTEIL_FILTER = "lbl.bauteilFilter";
         public static final String KEY_LEISTUNG_FILTER = "lbl.leistungFilter";
         public static final String KEY_POSITION_FILTER = "lbl.positionFilter";
         public static final String KEY_KODEX_FILTER = "lbl.kodexFilter";
         public static final String KEY_KODEX_SEPARATOR = "lbl.kodexSeparator";
         public static final String KEY_GRUPPE_FILTER = "lbl.gruppeFilter";
         public static final String KEY_GRUPPIERUNG = "lbl.gruppierung";
         public static final String KEY_UNTERNEHMER_FILTER = "lbl.unternehmerFilter";
         public static final String KEY_UNTERAUFTRAGNEHMER_FILTER = "lbl.unterauftragnehmerFilter";
         public static final String KEY_GESAMTBETRAG = "lbl.mitGesamtbetrag";
         public static final String KEY_EINHEIT = "lbl.mitEinheit";
         public static final String KEY_EINHEITSPREIS = "lbl.mitEinheitspreis";
         public static final String KEY_EINHEITSPREIS_AUSGESCHRIEBEN = "lbl.mitEinheitspreisAusgeschrieben";
         public static final String KEY_EINHEITSPREIS_DELTA_INFO = "lbl.mitEinheitspreisDeltaInfo";
         public static final String KEY_ANGEBOT_EINGABEFELDER = "lbl.mitAngebotEingabefelder";
         public static final String KEY_TITELBLATT = "lbl.mitTitelblatt";
         public static final String KEY_WITH_PREISANALYSE_DELTA_EINHEITSPREIS = "lbl.mitPreisanalyseDeltaEinheitspreis";
         public static final String KEY_WITH_PREISANALYSE_S_AGS_UG = "lbl.mitPreisanalyseS_AGS_UG";
         public static final String KEY_WITH_PREISANALYSE_ERGEBNIS = "lbl.mitPreisanalyseErgebnis";
         public static final String KEY_WITH_ZUSAMMENFASSUNG = "lbl.mitZusammenfassung";
         public static final String KEY_GESAMTMASSE = "lbl.mitGesamtmasse";
         public static final String KEY_MASSENBERECHNUNG = "lbl.mitMassenberechnung";
         public static final String KEY_MASSENBERECHNUNG_BETRAG = "lbl.mitMassenberechnungBetrag";
         public static final String KEY_ZWISCHENSUMME = "lbl.mitZwischensumme";
         public static final String KEY_MASSENBERECHNUNG_TEILABSCHNITT = "lbl.mitTeilabschnittBeiMassenberechnung";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_DETAILS1 = "lbl.leistungsgruppenDetails1";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_DETAILS2 = "lbl.leistungsgruppenDetails2";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1 = "lbl.auflistungGruppe1";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2 = "lbl.auflistungGruppe11";
         public static final String KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3 = "lbl.auflistungGruppe111";
         public static final String KEY_PROJEKTKOSTEN = "lbl.mitProjektkosten";
         public static final String KEY_BILD = "lbl.mitBildern";
         public static final String KEY_BEMERKUNG = "lbl.mitBemerkung";
         public static final String KEY_LANGTEXT = "lbl.mitLangtext";
         public static final String KEY_ZUSATZINFO = "lbl.mitZusatzinfo";
         public static final String KEY_ZUSATZVERMERK = "lbl.mitZusatzvermerk";
         public static final String KEY_FORTLAUFENDE_NR = "lbl.mitFortlaufenderNr";
         public static final String KEY_WITHOUT_VORTEXTE = "lbl.ohneVortexte";
         public static final String KEY_IGNORE_SOA = "lbl.arbeitskategorieIgnorieren";
         public static final String KEY_POSITIONEN_OHNE_MASSE = "lbl.positionenOhneMasse";
         public static final String KEY_PROZENT_AN_GESAMTMASSE = "lbl.prozentAnGesamtmasse";
         public static final String KEY_PREISANALYSE_NUR_STERNCHENPOSIIONEN = "lbl.nurSternchenpositionen";
         public static final String KEY_PREISANALYSE_WITH_DELTA = "lbl.mitDeltaInformation";
         public static final String KEY_PREISANALYSE_WITH_DESCRIPTION_PARENT = "lbl.mitMutterBeschreibung";
         public static final String KEY_PREISANALYSE_KOSTEN_AUSSCHREIBUNG = "lbl.kostenLautAusschreibung";
         public static final String KEY_PREISANALYSE_NEUPREIS_PROTOKOLL = "lbl.neupreisProtokoll";
         public static final String KEY_PROJEKTANT = "lbl.projektant";

         public static final String KEY_ORT_DE = "lbl.ortDE";
         public static final String KEY_ORT_IT = "lbl.ortIT";


         public static final String KEY_DATUM = "lbl.Datum";
         public static final String KEY_KOSTENGLIEDERUNG = "lbl.kostengliederung";
         public static final String ANGEBOT = "lbl.angebot";
         public static final String VARIANTE = "lbl.variante";
         public static final String VARIANTE_VERGLEICH_BASIS = "lbl.vergleichAufBasisVon";
         public static final String BAUFORTSCHRITT = "lbl.baufortschritt";

        public static final String ZUSAMMENFASSUNG = "lbl.zusammenfassung";
        public static final String AUFMASSDATUM = "lbl.mitAufmassdatum";
         public static final String TEILABSCHNITT = "lbl.mitTeilabschnitt";
         public static final String UNTERNEHMEN = "lbl.mitUnternehmen";
         public static final String REGIELISTE = "lbl.regieliste";
         public static final String WITH_REGIELISTEN = "lbl.withRegielisten";

         public static final String KEY_TITELBLATT_BENUTZER = "lbl.titelblatt";
         public static final String KEY_JASPER_REPORTS = "lbl.jasperReportsTool";

         final String key;
         private final ObjectProperty<Object> property;

         public DruckItem(String key, ObjectProperty<Object> property) {
             this.key = key;
             this.property = property;
         }

         @Override
         public Class<?> getType() {
             // Keys not listed fall through to String, so a new non-text option must be added to
             // one of these groups or it will be edited as text.
             Class c = switch (key) {
                 case KEY_LANGTEXT, KEY_BEMERKUNG, KEY_BILD, KEY_ZUSATZINFO, KEY_ZUSATZVERMERK, KEY_FORTLAUFENDE_NR, KEY_WITHOUT_VORTEXTE, KEY_IGNORE_SOA,
                         KEY_TITELBLATT,
                         KEY_WITH_PREISANALYSE_DELTA_EINHEITSPREIS, KEY_WITH_PREISANALYSE_S_AGS_UG, KEY_WITH_PREISANALYSE_ERGEBNIS,
                         KEY_WITH_ZUSAMMENFASSUNG, KEY_GESAMTMASSE, KEY_EINHEITSPREIS, KEY_EINHEITSPREIS_AUSGESCHRIEBEN, KEY_EINHEITSPREIS_DELTA_INFO, KEY_ANGEBOT_EINGABEFELDER,
                         KEY_GESAMTBETRAG, KEY_EINHEIT, KEY_MASSENBERECHNUNG, KEY_MASSENBERECHNUNG_BETRAG, KEY_ZWISCHENSUMME, KEY_MASSENBERECHNUNG_TEILABSCHNITT,
                         KEY_PROJEKTKOSTEN, KEY_PREISANALYSE_WITH_DELTA, KEY_PREISANALYSE_NUR_STERNCHENPOSIIONEN, KEY_PREISANALYSE_WITH_DESCRIPTION_PARENT, KEY_PREISANALYSE_KOSTEN_AUSSCHREIBUNG,
                         ZUSAMMENFASSUNG, AUFMASSDATUM, TEILABSCHNITT, UNTERNEHMEN, WITH_REGIELISTEN -> Boolean.class;

                 case KEY_REPORT_FIRST_PAGE_NUMBER, KEY_REPORT_FIRST_MASBUCH_PAGE_NUMBER -> Integer.class;
                 case KOSTEN_LEISTUNGSGRUPPEN_DETAILS1 -> LeistungsgruppenDetails1.class;
                 case KOSTEN_LEISTUNGSGRUPPEN_DETAILS2 -> LeistungsgruppenDetails2.class;
                 case KEY_SPRACHE1 -> Language.Language1.class;
                 case KEY_SPRACHE2 -> Language.Language2.class;
                 // Enum.class is returned for options whose concrete enum type is not fixed here.
                 case KEY_GRUPPE_FILTER, KEY_GRUPPIERUNG, KEY_UNTERNEHMER_FILTER, KEY_BAUTEIL_FILTER,
                         KEY_LEISTUNG_FILTER, KEY_POSITION_FILTER, KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1, KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2,
                         KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3, ANGEBOT, VARIANTE, VARIANTE_VERGLEICH_BASIS,
                         KEY_PREISANALYSE_NEUPREIS_PROTOKOLL, BAUFORTSCHRITT, REGIELISTE, KEY_KOSTENGLIEDERUNG -> Enum.class;
                 // These options hold lists, such as the Kodex selection from
                 // KodexSelectionPropertyEditor.
                 case KEY_POSITIONEN_OHNE_MASSE, KEY_PROZENT_AN_GESAMTMASSE, KEY_KODEX_FILTER -> ObservableList.class;
                 default -> String.class;
             };
             return c;
         }

         public String getCategory() {
             // All items share one empty category, so the sheet does not split them into groups.
             return "";
         }

         @Override
         public String getName() {
             // The localized description doubles as the name shown in the sheet.
             return getDescription();
         }

         @Override
         public String getDescription() {
             // Uses the enclosing controller's resourceBundleHelper, so it must be set before the
             // sheet asks for labels.
             return AbstractPaneLayoutController.this.resourceBundleHelper.getResourceString(key);
         }

         public Object getValue() {
             return property.get();
         }

         public void setValue(Object value) {
             property.set(value);
         }

         @Override
         public Optional<ObservableValue<?>> getObservableValue() {
             // Exposes the backing property so the sheet can track changes made outside the
             // editor.
             return Optional.of(property);
         }
     }


     /**
      * Table row pairing two values for the same typ and kodex, with an apply flag that starts
      * true and an applyValue that stays null until set.
      */
     public static class ConsistencyProperty {

         private final SimpleBooleanProperty apply = new SimpleBooleanProperty(true);
         private Object applyValue;
         private final SimpleStringProperty typ;
         private final SimpleStringProperty kodex;
         private final SimpleStringProperty value1;
         private final SimpleStringProperty value2;
         private final SimpleStringProperty hint;

         public ConsistencyProperty(final String typ, final String kodex, final String value1, final String value2, final String hint) {
             this.typ = new SimpleStringProperty(typ);
             this.kodex = new SimpleStringProperty(kodex);
             this.value1 = new SimpleStringProperty(value1);
             this.value2 = new SimpleStringProperty(value2);
             this.hint = new SimpleStringProperty(hint);
         }



         public SimpleBooleanProperty applyProperty() {
             return this.apply;
         }

         public String getTyp() {
             return typ.get();
         }

         public SimpleStringProperty typProperty() {
             return typ;
         }

         public String getKodex() {
             return kodex.get();
         }

         public SimpleStringProperty kodexProperty() {
             return kodex;
         }

         public String getValue1() {
             return value1.get();
         }

         public SimpleStringProperty value1Property() {
             return value1;
         }

         public String getValue2() {
             return value2.get();
         }

         public SimpleStringProperty value2Property() {
             return value2;
         }

         public String getHint() {
             return hint.get();
         }

         public SimpleStringProperty hintProperty() {
             return hint;
         }

         public void setApplyValue(Object value) {
             this.applyValue = value;
         }

         public Object getApplyValue() {
             return this.applyValue;
        }
    }








}
