package eu.beltelix.myava;
import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.filelock.LockException;
import eu.beltelix.myava.javafx.ComboBoxUtil;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import jakarta.xml.bind.JAXBException;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import java.util.stream.StreamSupport;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.PropertyEditor;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private ResourceBundleHelper resourceBundleHelper;

    static enum Section {
        ALLGEMEIN,
        AUSSCHREIBUNG,
        ANGEBOT,
        VARIANTE,
        ABRECHHNUNG
    }

    public static enum ImportTyp {
        AVAX,
        AVAX_PDF,
        LV_2017,
        ARCHITEXT,
        KOSTEN32,
        XML_SIX,
        XML_PWE,
        WELREVIA,
        GAEB32X81,
        GAEB32X82,
        EXCEL_LEISTUNGEN,
        EXCEL_MASSEN,
        EXCEL_PRIMUS,
        ANLAGE_C1,
        XCA,
        ARCHVISION,
        IFC
    }

    @FXML
    private Pane logoPane;

    private int logoPaneClicks = 0;

    @FXML
    private MenuItem menuItemExtended;

    public class AnalysisProperty {
        private final File file;
        private final SimpleStringProperty fname;
        private final ObjectProperty<BigDecimal> betragAusschreibung;
        private final SimpleStringProperty angebotsverfahren;
        private final ObjectProperty<BigDecimal> betragAngebot;
        private final ObjectProperty<BigDecimal> betragAbrechnung;

        final String[] fnameSplit = null;

        private final WorkingModeUtil.Type type;

        private final SimpleStringProperty value;

        private AnalysisProperty(File file, String fname, WorkingModeUtil.Type type,
                int folderLevel, BigDecimal betragAusschreibung,
                AusschreibungTyp angebotsverfahren, BigDecimal betragAngebot,
                BigDecimal betragAbrechnung) {
            this.file = file;
            this.fname = new SimpleStringProperty(fname);
            this.angebotsverfahren = new SimpleStringProperty();
            if(angebotsverfahren == AusschreibungTyp.EINHEITSPREIS)
                this.angebotsverfahren.set("€");
            else
                if(angebotsverfahren == AusschreibungTyp.AUF_ABGEBOT)
                    this.angebotsverfahren.set("↑↓");
            this.betragAusschreibung = new SimpleObjectProperty(betragAusschreibung);
            this.betragAngebot = new SimpleObjectProperty(betragAngebot);
            this.betragAbrechnung = new SimpleObjectProperty(betragAbrechnung);
            if(type == null)
                type = WorkingModeUtil.Type.ERROR;
            this.type = type;
            switch(type) {
                case AUSSCHREIBUNG:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAusschreibung"));
                    break;
                case ANGEBOT:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAngebot"));
                    break;
                case ABRECHNUNG:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAbrechnung"));
                    break;
                case ABRECHNUNG_ENDSTAND:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseAbrechnungEndstand"));
                    break;
                default:
                    this.value = new SimpleStringProperty(resourceBundleHelper.getResourceString("phaseError"));
            }
        }

        public StringProperty getFileNameProperty() {
            return fname;
        }

        public StringProperty getTypeProperty() {
            return value;
        }

        public ObjectProperty<BigDecimal> getBetragAusschreibungProperty() {
            return betragAusschreibung;
        }

        public StringProperty getAngebotsverfahrenProperty() {
            return angebotsverfahren;
        }

        public ObjectProperty<BigDecimal> getBetragAngebotProperty() {
            return betragAngebot;
        }

        public ObjectProperty<BigDecimal> getBetragAbrechnungProperty() {
            return betragAbrechnung;
        }

        String[] getFileSeparated() {
            if(fnameSplit == null) {
                Path path = Paths.get(fname.get());
                return StreamSupport.stream(path.spliterator(), false).map(Path::toString)
                    .toArray(String[]::new);
            }
            else
                return fnameSplit;
        }

    }

    protected enum AusschreibungTab {
        Leistungsverzeichnis,
        Gruppen
    }

    private void _lambda$initialize$15(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignPA(rpr.url());
    }

    private void _lambda$initialize$14(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignRPV(rpr.url());
    }

    private void _lambda$initialize$13(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRPVEditor(rpr.url(), true, rpr.toString());
    }

    private void _lambda$initialize$12(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignPA(rpr.url());
    }

    private void _lambda$initialize$11(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignRPV(rpr.url());
    }

    private void _lambda$initialize$10(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRPVEditor(rpr.url(), true, rpr.toString());
    }

    private void _lambda$initialize$9(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignPA(rpr.url());
    }

    private void _lambda$initialize$8(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignRPV(rpr.url());
    }

    private void _lambda$initialize$7(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRPVEditor(rpr.url(), true, rpr.toString());
    }

    private void _lambda$initialize$6(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignPA(rpr.url());
    }

    private void _lambda$initialize$5(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleAlignRPV(rpr.url());
    }

    private void _lambda$initialize$4(Resources.RichtpreisResource rpr, ActionEvent t) {
        handleRPVEditor(rpr.url(), true, rpr.toString());
    }

    private void _lambda$initialize$1(ObservableValue value1, Boolean b1, Boolean b2) {
        Platform.runLater(() -> handleAccordion(true));
    }

    private void _lambda$initialize$0(String styleExtendedMode, MouseEvent ev) {
        logoPaneClicks++;
        if(logoPaneClicks > 10) {
            if(menuItemExtended != null) {
                LOGGER.info("DEBUGGING switched on");
                Constants.EXTENDED_MODE.set(true);
                addStyle(logoPane, styleExtendedMode);
            }
        }
    }

    private void _lambda$updateRecentFiles$2(File f, ActionEvent t) {
        try {
            open(f);
        } catch(JAXBException | IOException | LockException e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    private void _lambda$updateRecentFiles$1(File f, ActionEvent t) {
        try {
            open(f);
        } catch(JAXBException | IOException | LockException e) {
            DialogUtil.showAlertDialog(e, getOwner());
        }
    }

    public static record Navigation(String name, boolean borderBottom) {
        public Navigation(String name) {
            this(name, false);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public abstract static class FilterCallback<T> implements Callable<Void> {
        T input;
        void setInput(T input) {
            this.input = input;
        }
        @Override
        public abstract Void call();
    }

    public static class MassbuchPositionAuswahl {
        final Project proj;
        final MassbuchPosition mbp;
        final Integer weitervergabe;

        public MassbuchPositionAuswahl(Project proj, MassbuchPosition mbp) {
            this(proj, mbp, null);
        }

        public MassbuchPositionAuswahl(Project proj, MassbuchPosition mbp, Integer weitervergabe) {
            this.proj = proj;
            this.mbp = mbp;
            this.weitervergabe = weitervergabe;
        }

        String s = null;

        @Override
        public String toString() {
            if(s == null) {
                StringBuilder sb = new StringBuilder();
                if(weitervergabe != null) {
                    sb.append("WV=");
                    sb.append(weitervergabe);
                    sb.append(", ");
                }
                Information information = ProjectUtil.getInformation(proj);
                for(PositionGruppe g : mbp.getGruppe())
                    for(Gruppe gg : information.getGruppe()) {
                        if(gg.getId().equals(g.getRef())) {
                            sb.append("[");
                            sb.append(gg.getName());
                            sb.append("=");
                            for(Gruppe.Wert w : gg.getWert()) {
                                if(w.getId().equals(g.getWertRef())) {
                                    sb.append(w.getName());
                                }
                            }
                            sb.append("]");
                        }
                    }
                s = sb.toString();
            }
            return s;
        }

    }

    public class FilterItem implements PropertySheet.Item {

        public static final String KEY_FILTER_BAUTEIL = "lbl.filterBauteil",
                KEY_FILTER_BAUFORTSCHRITT = "lbl.filterBaufortschritt",
                KEY_FILTER_LEISTUNG = "lbl.filterLeistung",
                KEY_FILTER_POSITION = "lbl.filterPosition",
                KEY_FILTER_KODEX = "lbl.filterKodex",
                KEY_FILTER_ARBEITSKATEGORIE = "lbl.filterArbeitskategorie",
                KEY_FILTER_TEILABSCHNITT = "lbl.filterTeilabschnitt",
                KEY_FILTER_GRUPPE = "lbl.filterGruppe";

        final String key;

        private final ObjectProperty<List<?>> property;

        private final Gruppe gruppe;

        public FilterItem(String key, ObjectProperty<List<?>> property) {
            this(key, property, null);
        }

        public FilterItem(String key, ObjectProperty<List<?>> property, Gruppe gruppe) {
            this.key = key;
            this.property = property;
            this.gruppe = gruppe;
        }

        @Override
        public Class<?> getType() {
            Class c;
            switch(key) {
                case KEY_FILTER_BAUTEIL,
                        KEY_FILTER_LEISTUNG,
                        KEY_FILTER_KODEX,
                        KEY_FILTER_TEILABSCHNITT,
                        KEY_FILTER_GRUPPE ->
                    c = ObservableList.class;
                default ->
                    c = String.class;
            }
            return c;
        }

        @Override
        public String getCategory() {
            return "";
        }

        @Override
        public String getName() {
            return getDescription();
        }

        @Override
        public String getDescription() {
            if(key != null && key.startsWith(KEY_FILTER_GRUPPE) && gruppe != null)
                return resourceBundleHelper.getResourceString(KEY_FILTER_GRUPPE)+" "+gruppe.getName();
            return resourceBundleHelper.getResourceString(key);
        }

        @Override
        public Object getValue() {
            return property.get();
        }

        @Override
        public void setValue(Object value) {
            if(value instanceof List<?> lvalue)
                this.property.set(lvalue);
        }

        @Override
        public Optional<ObservableValue<? extends Object>> getObservableValue() {
            return Optional.of(property);
        }

    }

    public class FilterPropertyEditorFactory extends DefaultPropertyEditorFactory {

        final ProjectCache projectCache;
        final boolean isAbrechnung;

        public FilterPropertyEditorFactory(ProjectCache projectCache, boolean isAbrechnung) {
            this.projectCache = projectCache;
            this.isAbrechnung = isAbrechnung;
        }

        void updateSOAs(List<String> soas, List<LeistungPosition> lps) {
            if(soas != null && lps != null)
                for(LeistungPosition lp : lps)
                    if(lp.getLeistung().isEmpty()) {
                        String ak = lp.getArbeitskategorie();
                        if(ak == null)
                            ak = "";
                        if(!soas.contains(ak))
                            soas.add(ak);
                    }
                    else
                        updateSOAs(soas, lp.getLeistung());
        }

        public static final String FILTER_BAUTEIL_LEISTUNGEN = "-";

        @Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
            if(item instanceof FilterItem filterItem) {
                switch(filterItem.key) {
                    case FilterItem.KEY_FILTER_BAUTEIL -> {
                        List<String> l = new ArrayList<>();
                        List<Bauteil> bts = projectCache.getProject().getBauteil();
                        if(!bts.isEmpty()) {
                            l.add(FILTER_BAUTEIL_LEISTUNGEN);
                            for(Bauteil bt : bts)
                                l.add(bt.getId());
                        }
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_BAUFORTSCHRITT -> {
                        List<AbrechnungPaneLayoutController.BaufortschrittWahl> l = new ArrayList<>();
                        List<Baufortschritt> bfs = projectCache.getAbrechnung().getBaufortschritt();
                        if(!bfs.isEmpty()) {
                            for(Baufortschritt bf : bfs) {
                                Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
                                l.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(bf, bfId));
                            }
                        }
                        l.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(null, null));
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_LEISTUNG -> {
                        List<AbstractPaneLayoutController.LeistungTypI18N> l = new ArrayList<>();
                        l.add(AbstractPaneLayoutController.LeistungTypI18N.NACH_MASS);
                        l.add(AbstractPaneLayoutController.LeistungTypI18N.PAUSCHAL);
                        l.add(AbstractPaneLayoutController.LeistungTypI18N.SICHERHEIT);
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_POSITION -> {
                        List<AbstractPaneLayoutController.InfoTypI18N> l = new ArrayList<>();
                        l.add(AbstractPaneLayoutController.InfoTypI18N.NUR_STERNCHENPOSITION);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.STERNCHENPOSITION_MIT_PREISANALYSE);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.NUR_PREISANALYSE);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.STERNCHENPOSITION_MIT_MARKTPREISERHEBUNG);
                        l.add(AbstractPaneLayoutController.InfoTypI18N.NUR_MARKTPREISERHEBUNG);
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_KODEX -> {
                        List<String> l = new ArrayList<>();
                        List<LeistungPosition> lps = projectCache.getLeistungenAllMergedAndSorted();
                        for(LeistungPosition lp1 : lps) {
                            l.add(lp1.getId());
                            for(LeistungPosition lp2 : lp1.getLeistung()) {
                                l.add(lp1.getId()+"."+lp2.getId());
                                for(LeistungPosition lp3 : lp2.getLeistung())
                                    l.add(lp1.getId()+"."+lp2.getId()+"."+lp3.getId());
                            }
                        }
                        if(isAbrechnung) {
                            for(LeistungPosition lp1 : projectCache.getAbrechnung().getNeupreis()) {
                                l.add(lp1.getId());
                                for(LeistungPosition lp2 : lp1.getLeistung()) {
                                    l.add(lp1.getId()+"."+lp2.getId());
                                    for(LeistungPosition lp3 : lp2.getLeistung())
                                        l.add(lp1.getId()+"."+lp2.getId()+"."+lp3.getId());
                                }
                            }
                        }
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                    case FilterItem.KEY_FILTER_ARBEITSKATEGORIE -> {
                        List<String> soas = new ArrayList<>();
                        updateSOAs(soas, projectCache.getLeistungenAllMergedAndSorted());
                        if(isAbrechnung)
                            updateSOAs(soas, projectCache.getAbrechnung().getNeupreis());
                        Collections.sort(soas);
                        return ComboBoxUtil.createCheckComboBoxEditor(item, soas);
                    }
                    case FilterItem.KEY_FILTER_TEILABSCHNITT -> {
                        if(projectCache.getInformation().getTeilabschnitt() != null &&
                                !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                            List<LeistungPositionUtil.GruppenWertWahl> l = new ArrayList<>();
                            l.add(new LeistungPositionUtil.GruppenWertWahl(null));
                            for(Gruppe.Wert w : projectCache.getInformation().getTeilabschnitt().getWert())
                                l.add(new LeistungPositionUtil.GruppenWertWahl(w));
                            return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                        }
                    }
                }
                if(filterItem.gruppe != null) {
                    if(filterItem.key != null && filterItem.key.startsWith(FilterItem.KEY_FILTER_GRUPPE)) {
                        List<LeistungPositionUtil.GruppenWertWahl> l = new ArrayList<>();
                        l.add(new LeistungPositionUtil.GruppenWertWahl(null));
                        for(Gruppe.Wert w : filterItem.gruppe.getWert())
                            l.add(new LeistungPositionUtil.GruppenWertWahl(w));
                        return ComboBoxUtil.createCheckComboBoxEditor(item, l);
                    }
                }
            }
            return super.call(item);
        }

    }

    class AnalysisComparator implements Comparator<AnalysisProperty>
    {
        @Override
        public int compare(AnalysisProperty first, AnalysisProperty second) {
            if(first == null || second == null)
                return 0;
            else {
                String[] fnamesA = first.getFileSeparated();
                String[] fnamesB = second.getFileSeparated();
                if(fnamesA.length == fnamesB.length) {
                    for(int i = 0; i < fnamesA.length; i++) {
                        String a = fnamesA[i];
                        String b = fnamesB[i];
                        int cmp = a.compareToIgnoreCase(b);
                        if(cmp != 0)
                            return cmp;
                    }
                }
                else {
                    int minLength = Math.min(fnamesA.length, fnamesB.length);
                    for(int i = 0; i < minLength; i++) {
                        String a = fnamesA[i];
                        String b = fnamesB[i];
                        int cmp = a.compareToIgnoreCase(b);
                        if(cmp != 0) {
                            if(i == fnamesA.length-1)
                                return -1;
                            if(i == fnamesB.length-1)
                                return 1;
                            return cmp;
                        }
                    }
                }
                return 0;
            }
        }
    }

    abstract static class MyTask extends Task<Void> {
        public abstract void doUpdateProgress(long workDone, long totalWork);
    }

}
