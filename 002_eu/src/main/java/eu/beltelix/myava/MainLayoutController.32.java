package eu.beltelix.myava;

import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.rpv.RPVUtil;
import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;

public class MainLayoutController extends BorderPane implements Initializable {

    private final static Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    public static class AbrechnungProperty {

        final List<MassbuchPosition> mbps;

        final MasseBaufortschritt mbf;

        final ObservableList<MassbuchPositionAuswahl> l;

        final ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl;

        final Label labelInfo;

        final private SimpleStringProperty info;
        final private SimpleStringProperty kodex;
        final private SimpleStringProperty neupreis;
        final private SimpleStringProperty soa;
        final private ObjectProperty<LocalDate> datum;
        final private SimpleStringProperty beschreibung;
        final private SimpleStringProperty a;
        final private SimpleStringProperty b;
        final private SimpleStringProperty c;
        final private SimpleStringProperty d;
        final private SimpleStringProperty e;
        final private SimpleStringProperty f;

        final private RangeDatePicker.DateRange dateRange;

        public AbrechnungProperty(Project proj, List<MassbuchPosition> mbps, MasseBaufortschritt mbf, String kodex, String neupreis, String soa,
                LocalDate datum, List<LanguageString> lsBeschreibung, String a, String b, String c, String d, String e, String f) {
            this.mbps = mbps;
            this.mbf = mbf;
            this.info = new SimpleStringProperty();
            this.kodex = new SimpleStringProperty(kodex);
            this.neupreis = new SimpleStringProperty(neupreis);
            this.soa = new SimpleStringProperty(soa);
            this.datum = new SimpleObjectProperty<>(datum);
            this.beschreibung = new SimpleStringProperty();
            this.a = new SimpleStringProperty(a);
            this.b = new SimpleStringProperty(b);
            this.c = new SimpleStringProperty(c);
            this.d = new SimpleStringProperty(d);
            this.e = new SimpleStringProperty(e);
            this.f = new SimpleStringProperty(f);
            
            final Locale locale = LanguageResourceBundle.getLocalee();
            String slang;
            if (locale == Locale.ITALY) {
                slang = "it";
            } else {
                slang = "de";
            }
            LanguageString ls = LanguageStringUtil.retrieveLanguageString(lsBeschreibung, slang);
            if (ls != null) {
                this.beschreibung.set(ls.getValue());
            }
            
            final Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(proj);
            this.dateRange = BaufortschrittUtil.getPossibleRange(abrechnung);

            this.l = FXCollections.observableArrayList();
            for (MassbuchPosition mbp : mbps) {
                if (mbf.getWeitervergabe() != null) {
                    if (mbf.getWeitervergabe() < mbp.getWeitervergabe().size()) {
                        l.add(new MassbuchPositionAuswahl(proj, mbp, mbf.getWeitervergabe()));
                    } else {
                        l.add(new MassbuchPositionAuswahl(proj, mbp, null));
                        int iwv = 0;
                        for (Weitervergabe wv : mbp.getWeitervergabe()) {
                            l.add(new MassbuchPositionAuswahl(proj, mbp, iwv));
                            iwv++;
                        }
                    }
                } else {
                    l.add(new MassbuchPositionAuswahl(proj, mbp));
                }
            }
            
            this.comboBoxAuswahl = new ComboBox<>();
            this.comboBoxAuswahl.setItems(l);
    		if ((l.size() <= 1)) {
        		this.comboBoxAuswahl.setDisable(true);
    		} else {
        		this.comboBoxAuswahl.getSelectionModel().select(0);
    		}

            this.labelInfo = new Label();
            String info;
            if (mbps.size() == 1) {
                info = null;
            } else {
                if (mbps.isEmpty()) {
                    if (locale == Locale.ITALY) {
                        info = "La voce non esiste (o non univoco da SOA, nuovo prezzo, ...)";
                    } else {
                        info = "Position nicht vorhanden (bzw. nicht eindeutig durch SOA, Neupreis, ...)";
                    }
                } else {
                    if (locale == Locale.ITALY) {
                        info = "Assegnare la posizione";
                    } else {
                        info = "Position zuordnen";
                    }
                }
            }
            final String sD;
            if (!isValidDatum()) {
                if (locale == Locale.ITALY) {
                    sD = "Data nell'intervallo bloccato";
                } else {
                    sD = "Datum nicht im erlaubten Bereich";
                }
                if (info == null) {
                    info = sD;
                } else {
                    info += ", " + sD;
                }
            }
            this.info.set(info);
            this.labelInfo.setText(info);

            if (l.isEmpty() || !isValidDatum()) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,0,0, 0.1);");
            } else if (l.size() > 1) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1);");
            }
        }

        private boolean isValidDatum() {
            LocalDate ld = this.datum.get();
            if (ld != null) {
                if (ld.isBefore(this.dateRange.getInitialDate())) {
                    return false;
                }
                if (ld.isAfter(this.dateRange.getEndDate())) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }

        public boolean hasIssueWarning() {
            return l.size() > 1;
        }
        
        public boolean hasIssueError() {
            return l.isEmpty() || !isValidDatum();
        }
        
        public ComboBox<MassbuchPositionAuswahl> getComboBoxAuswahl() {
            return comboBoxAuswahl;
        }

        public Label getTextFieldInfo() {
            return labelInfo;
        }

        public ObservableList<MassbuchPositionAuswahl> getAuswahl() {
            return l;
        }

        public SimpleStringProperty infoProperty() {
            return info;
        }

        public SimpleStringProperty kodexProperty() {
            return kodex;
        }

        public SimpleStringProperty neupreisProperty() {
            return neupreis;
        }

        public SimpleStringProperty soaProperty() {
            return soa;
        }

        public ObjectProperty<LocalDate> datumProperty() {
            return datum;
        }

        public SimpleStringProperty beschreibungProperty() {
            return beschreibung;
        }

        public SimpleStringProperty aProperty() {
            return a;
        }

        public SimpleStringProperty bProperty() {
            return b;
        }

        public SimpleStringProperty cProperty() {
            return c;
        }

        public SimpleStringProperty dProperty() {
            return d;
        }

        public SimpleStringProperty eProperty() {
            return e;
        }
        
        public SimpleStringProperty fProperty() {
            return f;
        }
    }

	public static class VarianteProperty {

		final List<MassbuchPosition> mbps;

		final MasseVariante mv;

        final ObservableList<MassbuchPositionAuswahl> l;

        final ComboBox<MassbuchPositionAuswahl> comboBoxAuswahl;

        final Label labelInfo;

        final private SimpleStringProperty info;
        final private SimpleStringProperty kodex;
        final private SimpleStringProperty neupreis;
        final private SimpleStringProperty soa;
        final private ObjectProperty<Integer> variante;
        final private SimpleStringProperty beschreibung;
        final private SimpleStringProperty a;
        final private SimpleStringProperty b;
        final private SimpleStringProperty c;
        final private SimpleStringProperty d;
        final private SimpleStringProperty e;
        final private SimpleStringProperty f;

		public VarianteProperty(Project proj, List<MassbuchPosition> mbps, MasseVariante mv, String kodex,
				String neupreis, String soa, int variante, List<LanguageString> lsBeschreibung, String a, String b, String c, String d, String e, String f) {
			this.mbps = mbps;
			this.mv = mv;
			this.info = new SimpleStringProperty();
			this.kodex = new SimpleStringProperty(kodex);
			this.neupreis = new SimpleStringProperty(neupreis);
			this.soa = new SimpleStringProperty(soa);
			// shown one-based
			this.variante = new SimpleObjectProperty<>(Integer.valueOf(variante + 1));
			this.beschreibung = new SimpleStringProperty();
			this.a = new SimpleStringProperty(a);
			this.b = new SimpleStringProperty(b);
			this.c = new SimpleStringProperty(c);
			this.d = new SimpleStringProperty(d);
			this.e = new SimpleStringProperty(e);
			this.f = new SimpleStringProperty(f);

            final Locale locale = LanguageResourceBundle.getLocalee();
            String slang;
            if (locale == Locale.ITALY) {
                slang = "it";
            } else {
                slang = "de";
            }
            LanguageString ls = LanguageStringUtil.retrieveLanguageString(lsBeschreibung, slang);
            if (ls != null) {
            	this.beschreibung.set(ls.getValue());
            }

			this.l = FXCollections.observableArrayList();
			for (MassbuchPosition mbp : mbps) {
				l.add(new MassbuchPositionAuswahl(proj, mbp));
			}

			this.comboBoxAuswahl = new ComboBox<>();
			this.comboBoxAuswahl.setItems(l);
			if ((l.size() <= 1)) {
        		this.comboBoxAuswahl.setDisable(true);
    		} else {
        		this.comboBoxAuswahl.getSelectionModel().select(0);
    		}

            this.labelInfo = new Label();
            String info;
            if (mbps.size() == 1) {
                info = null;
            } else {
                if (mbps.isEmpty()) {
                    if (locale == Locale.ITALY) {
                        info = "La voce non esiste (o non univoco da SOA, nuovo prezzo, ...)";
                    } else {
                        info = "Position nicht vorhanden (bzw. nicht eindeutig durch SOA, Neupreis, ...)";
                    }
                } else {
                    if (locale == Locale.ITALY) {
                        info = "Assegnare la posizione";
                    } else {
                        info = "Position zuordnen";
                    }
                }
            }
            this.info.set(info);
            this.labelInfo.setText(info);

            if (l.isEmpty()) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,0,0, 0.1);");
            } else if (l.size() > 1) {
                this.labelInfo.setStyle("-fx-background-color: RGB(255,255,0, 0.1);");
            }
		}

        public boolean hasIssueWarning() {
            return l.size() > 1;
        }

        public boolean hasIssueError() {
            return l.isEmpty();
        }
        
        public ComboBox<MassbuchPositionAuswahl> getComboBoxAuswahl() {
            return comboBoxAuswahl;
        }

        public Label getTextFieldInfo() {
            return labelInfo;
        }

        public ObservableList<MassbuchPositionAuswahl> getAuswahl() {
            return l;
        }

        public SimpleStringProperty infoProperty() {
            return info;
        }

        public SimpleStringProperty kodexProperty() {
            return kodex;
        }

        public SimpleStringProperty neupreisProperty() {
            return neupreis;
        }

        public SimpleStringProperty soaProperty() {
            return soa;
        }

        public ObjectProperty<Integer> varianteProperty() {
            return variante;
        }

        public SimpleStringProperty beschreibungProperty() {
            return beschreibung;
        }

        public SimpleStringProperty aProperty() {
            return a;
        }

        public SimpleStringProperty bProperty() {
            return b;
        }

        public SimpleStringProperty cProperty() {
            return c;
        }

        public SimpleStringProperty dProperty() {
            return d;
        }

        public SimpleStringProperty eProperty() {
            return e;
        }
        
        public SimpleStringProperty fProperty() {
            return f;
        }
        
	}

    public static record AlignUpdates(Optional<ButtonType> buttonType, ObservableList<AbstractPaneLayoutController.ConsistencyProperty> listIssues) {
    }

    class DelayedChangeListener implements ChangeListener<Tab> {
        @Override
        public void changed(ObservableValue<? extends Tab> observableValue, Tab tOld, Tab tNew) {
            if (tOld != null && tOld.getUserData() instanceof RpvLoadingTask task) {
                // on low memory the content of the left tab is dropped and reloaded on its next selection
                long maxMemory = Runtime.getRuntime().maxMemory();
                if (maxMemory < 2500000000l || maxMemory < 5000000000l && task.additionalRPV.heavyMemory()) {
                    LOGGER.info("Free tab " + tOld.getText());
                    task.tab.setContent(null);
                    System.gc();

                    // Internationalization
                    ResourceBundle resourceBundleX = RichtpreiseLayout3Controller.getResourceBundle();
                    FXMLLoader fxmlLoader2 = new FXMLLoader(Thread.currentThread().getContextClassLoader()
                            .getResource("eu/beltelix/myava/RichtpreiseLayout3.fxml"),
                            resourceBundleX);
                    tOld.setUserData(new RpvLoadingTask(task.additionalRPV, task.tab, fxmlLoader2));
                }
            }
            if (tNew != null) {
                if (tNew.getUserData() instanceof RpvLoadingTask task) {
                    Thread th = new Thread(task);
                    th.setDaemon(true);
                    th.start();
                }
                if (tNew.getContent() instanceof TabPane) {
                    TabPane tabPane = (TabPane) tNew.getContent();
                    int selIndex = tabPane.getSelectionModel().getSelectedIndex();
                    tabPane.getSelectionModel().clearSelection();
                    tabPane.getSelectionModel().select(selIndex);
                }
            }
        }
    }

    class RpvLoadingTask extends Task<Void> {

        final RichtpreisUtil.AdditionalRPV additionalRPV;

        final Tab tab;

        final FXMLLoader fxmlLoader;

        RichtpreisVerzeichnis rpv;

        public RpvLoadingTask(RichtpreisUtil.AdditionalRPV additionalRPV, Tab tab, FXMLLoader fxmlLoader) {
            this.additionalRPV = additionalRPV;
            this.tab = tab;
            this.fxmlLoader = fxmlLoader;
        }

        RichtpreisVerzeichnis getRichtpreisVerzeichnis() throws Exception {
            if (rpv == null) {
                File fDir = FileOperations.getFileFromURL(additionalRPV.url());
                if (fDir != null && fDir.isDirectory()) {
                    rpv = RPVUtil.createRpvFromFolder(fDir);
                } else {
                    rpv = RichtpreisUtil.loadRichtpreisReadOnly(additionalRPV.url());
                }
            }
            return rpv;
        }

        @Override
        protected Void call() throws Exception {
            Node node = fxmlLoader.load();
            RichtpreiseLayout3Controller rpvLayoutController = ((RichtpreiseLayout3Controller) fxmlLoader.getController());
            rpvLayoutController.setLeistungAddable(null);
            rpvLayoutController.hideDragAndDrop();
            if (!additionalRPV.treeView()) {
                rpvLayoutController.avoidTreeView();
                rpvLayoutController.setDividerPosition(0, 0d);
            } else {
                rpvLayoutController.setDividerPosition(0, 0.2d);
            }
            Platform.runLater(() -> {
                tab.setContent(node);
            });
            rpvLayoutController.updateData(getRichtpreisVerzeichnis(), tab.getText());
            return null;
        }

        @Override
        protected void failed() {
            LOGGER.warning("RpvLoadingTask failed with " + getException());
            DialogUtil.showAlertDialog(getException(), MainLayoutController.this.getOwner());
        }
    }

    public static class AboutProperty {
        private final SimpleStringProperty name;
        private final SimpleStringProperty value;

        private AboutProperty() {
            this(null, null);
        }

        private AboutProperty(String name, String value) {
            this.name = new SimpleStringProperty(name);
            this.value = new SimpleStringProperty(value);
        }

        public StringProperty getNameProperty() {
            return name;
        }

        public StringProperty getValueProperty() {
            return value;
        }
    }
}
