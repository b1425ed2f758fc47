package eu.beltelix.myava.ausschreibung;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import eu.beltelix.myava.AbstractPositionLayoutController;
import eu.beltelix.myava.Constants;
import eu.beltelix.myava.MassenUpdatable;
import eu.beltelix.myava.RichtpreisAddable;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Masse3Leistung;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.WorkingModeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.util.Callback;

/**
 * LV: Tabelle mit Leistungspositionen
 */
public class LeistungLayout3Controller extends AbstractPositionLayoutController<Leistung3> implements Initializable, Cleanable, RichtpreisAddable, MassenUpdatable {

    boolean viewOnly;
    boolean noGroups;
    ProjectCache projectCache;
    File fileProj;
    List<LeistungPosition> leistungen;
    Properties props;
    String bauteilUUID;
    private String labelWarningMsg;

    @FXML
    TableView<Leistung3> tblLeistungsverzeichnis;
    SortedList<Leistung3> sortedList;
    final ContextMenu tblLeistungsverzeichnisContextMenu = new ContextMenu();
    ObservableList<Leistung3> detailData = FXCollections.observableArrayList();
    @FXML
    TableColumn<Leistung3, String> colNr;
    boolean columnNrVisible;
    final BooleanProperty bpNrsUserDefined = new SimpleBooleanProperty(false);
    @FXML
    TableColumn<Leistung3, String> colArbeitskategorie;

    final List<TableColumn<Leistung3, String>> colGroups = new ArrayList<>();
    final Map<TableColumn<Leistung3, String>, String> colGroupsId = new HashMap<>();

    @FXML
    TableColumn<Leistung3, String> colDescriptionShortDe;
    @FXML
    TableColumn<Leistung3, String> colDescriptionShortIt;
    @FXML
    TableColumn<Leistung3, String> colMasseinheitDe;
    @FXML
    TableColumn<Leistung3, String> colMasseinheitIt;
    @FXML
    TableColumn<Leistung3, BigDecimal> colMasse;

    @FXML
    TableView<Masse3Leistung> tblMasse;
    ContextMenu tblMasseContextMenu;
    @FXML
    Button bMassenReferenz;
    @FXML
    TableColumn<Masse3Leistung, Teilabschnitt> colTeilabschnitt;
    @FXML
    TableColumn<Masse3Leistung, BigDecimal> colErgebnis;

    int indexGruppenStart = -1;
    int indexGruppenCount = -1;
    final KeyCodeCombination copyKeyCodeCombination = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination pasteKeyCodeCombination = new KeyCodeCombination(KeyCode.V, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination cutKeyCodeCombination = new KeyCodeCombination(KeyCode.X, KeyCombination.CONTROL_DOWN);
    final KeyCodeCombination searchKeyCodeCombination = new KeyCodeCombination(KeyCode.F, KeyCombination.CONTROL_DOWN);
    final Callback<TableView<Leistung3>, TableRow<Leistung3>> tblLeistungsverzeichnisRowFactory = tableView -> _lambda$new$0(tableView);

    public void updateData(final Project proj, final File fileProj, final List<LeistungPosition> leistungen, final Properties props, String bauteilUUID) {
        projectCache = new ProjectCache(proj);
        this.fileProj = fileProj;
        this.leistungen = leistungen;
        this.props = props;
        getLeistungRoot()._updateProject(projectCache);

        if (bauteilUUID != null && bauteilUUID.trim().isEmpty()) bauteilUUID = null;
        this.bauteilUUID = bauteilUUID;

        detailData.clear();
        final ProjectCache.Precision precision = projectCache.getMassenPrecision();
        if (colMasse != null) {
            colMasse.setCellFactory(TextFieldTableCell.forTableColumn(new MyBigDecimalStringConverter(precision.precision)));
        }
        if (colErgebnis != null) {
            colErgebnis.setCellFactory(column -> _lambda$updateData$0(precision, column));
        }
        if (bauteilUUID != null) {
            bMassenReferenz.setVisible(false);
        }

        if (sortedList != null) {
            sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(projectCache.getInformation()), null));
        }

        if (tblMasse != null) {
            if (bauteilUUID == null && !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                TableUtil.setColumnVisibility(colTeilabschnitt, true, props, "TBL_MASSE_");
            } else {
                tblMasse.getColumns().remove(colTeilabschnitt);
            }
        }

        colGroups.clear();
        colGroupsId.clear();
        if (indexGruppenStart >= 0) {
            for (int i = 0; i < indexGruppenCount; i++) {
                tblLeistungsverzeichnis.getColumns().remove(indexGruppenStart);
            }
        }

        if (colDescriptionShortDe != null && colDescriptionShortIt != null) {
            final Locale localeCurrent = LanguageResourceBundle.getLocalee(projectCache.getInformation().getLang());
            if (localeCurrent == Locale.ITALY) {
                colDescriptionShortDe.setVisible(false);
                colMasseinheitDe.setVisible(false);
            } else {
                colDescriptionShortIt.setVisible(false);
                colMasseinheitIt.setVisible(false);
            }
        }

        final List<Gruppe> gruppen = projectCache.getInformation().getGruppe();
        if (colNr != null && columnNrVisible) {
            final Boolean b = projectCache.getInformation().isUserdefinedNumbers();
            if (b != null && b) {
                colNr.setEditable(true);
                colNr.setCellFactory(column -> _lambda$updateData$1(column));
                tblLeistungsverzeichnis.setEditable(true);
            }
        }

        // columns for Gruppe
        if (tblLeistungsverzeichnis != null) {
            if (!noGroups) {
                final ObservableList<TableColumn<Leistung3, ?>> columns = tblLeistungsverzeichnis.getColumns();
                int indexNext = columns.indexOf(colArbeitskategorie);
                indexNext++;
                indexGruppenStart = indexNext;
                indexGruppenCount = gruppen.size();
                for (final Gruppe g : gruppen) {
                    final String name = g.getName();
                    final TableColumn<Leistung3, String> colGroup = new TableColumn<>(name);
                    colGroup.setId("col" + name);
                    colGroup.setPrefWidth(50);
                    columns.add(indexNext++, colGroup);
                    colGroups.add(colGroup);
                    colGroup.setSortable(false);
                    colGroup.setCellValueFactory(features -> _lambda$updateData$2(g, features));
                    colGroupsId.put(colGroup, g.getId());
                }
            }

            final ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
            teilabschnitte.add(null);
            for (final Gruppe.Wert w : projectCache.getInformation().getTeilabschnitt().getWert()) {
                teilabschnitte.add(new Teilabschnitt(w));
            }
            colTeilabschnitt.setCellFactory(column -> _lambda$updateData$3(teilabschnitte, column));
            colTeilabschnitt.setOnEditCommit(edit -> _lambda$updateData$5(edit));
            if (projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                colTeilabschnitt.setVisible(false);
            }

            updateTableFilter();
            updateToolTip();
        }

        if (props != null && tblMasse != null) {
            final String sfx = Objects.requireNonNullElse(this.bauteilUUID, "");
            TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_LV_" + sfx + "_");
            TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_LV_" + sfx + "_");
            TableUtil.restoreTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
            TableUtil.listenTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
        }

        makeSureMassenReferenzColumnsAreVisible();

        getLeistungRoot().getSubLeistungen().clear();
        if (tblLeistungsverzeichnis != null) {
            if (leistungen.isEmpty()) {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.keineEintraege")));
            } else {
                tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.datenWerdenGeladen")));
            }
        }

        if (!viewOnly) {
            labelWarningMsg = WorkingModeUtil.getMessage(proj);
            if (labelWarningMsg != null) {
                updateLabelWarningMessage();
            } else {
                setViewOnly(false);
            }
        } else {
            setViewOnly(true);
        }

        if (tblLeistungsverzeichnis != null) {
            tblLeistungsverzeichnisContextMenu.getItems().clear();

            tblLeistungsverzeichnis.setRowFactory(tblLeistungsverzeichnisRowFactory);

            if (bpNrsUserDefined.get()) {
                final MenuItem nrsUserdefinedMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.nrsUserdefined"));
                nrsUserdefinedMenuItem.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(nrsUserdefinedMenuItem);
                nrsUserdefinedMenuItem.setOnAction(event -> _lambda$updateData$6(event));
                tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            }

            final MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
            cutMenuItem.setMnemonicParsing(false);
            cutMenuItem.setAccelerator(cutKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(cutMenuItem);
            cutMenuItem.setOnAction(event -> _lambda$updateData$7(event));
            final MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(copyMenuItem);
            copyMenuItem.setOnAction(event -> _lambda$updateData$8(event));

            final MenuItem copyWithMassenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopierenMitMassen"));
            copyWithMassenMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(copyWithMassenMenuItem);
            copyWithMassenMenuItem.setOnAction(event -> _lambda$updateData$9(event));

            final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(pasteMenuItem);
            pasteMenuItem.setOnAction(event -> _lambda$updateData$10(event));
            final MenuItem pasteAsMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegenAls"));
            pasteAsMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(pasteAsMenuItem);
            pasteAsMenuItem.setOnAction(event -> _lambda$updateData$11(event));
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
            removeMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(removeMenuItem);
            removeMenuItem.setOnAction(event -> _lambda$updateData$12(event));
            final MenuItem searchMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.suchen"));
            searchMenuItem.setMnemonicParsing(false);
            searchMenuItem.setAccelerator(searchKeyCodeCombination);
            tblLeistungsverzeichnisContextMenu.getItems().add(searchMenuItem);
            searchMenuItem.setOnAction(event -> _lambda$updateData$13(event));
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem duplicateMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.duplizieren"));
            duplicateMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(duplicateMenuItem);
            duplicateMenuItem.setOnAction(event -> _lambda$updateData$14(event));
            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            final MenuItem subpositionMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.subpositionEinfuegen"));
            subpositionMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(subpositionMenuItem);
            subpositionMenuItem.setOnAction(event -> _lambda$updateData$15(event));

            final Menu moveMenu = new Menu(resourceBundleHelper.getResourceString("lbl.verschieben"));
            moveMenu.setMnemonicParsing(false);
            moveMenu.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.ARROWS_ALT));
            tblLeistungsverzeichnisContextMenu.getItems().add(moveMenu);
            final MenuItem moveMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.verschiebenUnter"));
            moveMenuItem.setMnemonicParsing(false);
            moveMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.EXTERNAL_LINK));
            moveMenu.getItems().add(moveMenuItem);
            moveMenuItem.setOnAction(event -> _lambda$updateData$16(event));

            final MenuItem upMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.verschiebenEbeneNachOben"));
            upMenuItem.setMnemonicParsing(false);
            upMenuItem.setGraphic(new FontAwesomeIconView(FontAwesomeIcon.LEVEL_UP));
            moveMenu.getItems().add(upMenuItem);
            upMenuItem.setOnAction(event -> _lambda$updateData$17(event));

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());

            final Menu mSternchenpositionMenu = new Menu(resourceBundleHelper.getResourceString("lbl.sternchenpositionZuweisen"));
            mSternchenpositionMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mSternchenpositionMenu);
            // add "Ja"
            final MenuItem mSternchenpositionYesMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ja"));
            mSternchenpositionYesMenuItem.setMnemonicParsing(false);
            mSternchenpositionMenu.getItems().add(mSternchenpositionYesMenuItem);
            mSternchenpositionYesMenuItem.setOnAction(event -> _lambda$updateData$18(event));
            // add "Nein"
            final MenuItem mSternchenpositionNoMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.nein"));
            mSternchenpositionNoMenuItem.setMnemonicParsing(false);
            mSternchenpositionMenu.getItems().add(mSternchenpositionNoMenuItem);
            mSternchenpositionNoMenuItem.setOnAction(event -> _lambda$updateData$19(event));

            final Menu typMenu = new Menu(resourceBundleHelper.getResourceString("lbl.typZuweisen"));
            typMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(typMenu);
            for (final LeistungTyp lt : LeistungTyp.values()) {
                final MenuItem menuItem = new MenuItem(LeistungTypConverter.getString(lt));
                menuItem.setMnemonicParsing(false);
                typMenu.getItems().add(menuItem);
                menuItem.setOnAction(event -> _lambda$updateData$20(lt, event));
            }

            // SOA/Arbeitskategorie
            final Menu arbeitskategorieMenu = new Menu(resourceBundleHelper.getResourceString("lbl.arbeitskategorieZuweisen"));
            arbeitskategorieMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(arbeitskategorieMenu);

            // leeres SOA
            final MenuItem menuItemSOAEmpty = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
            menuItemSOAEmpty.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(menuItemSOAEmpty);
            setSOAHandler(menuItemSOAEmpty, "");

            // benuterdefiniert
            final MenuItem menuItemSOABenutzerdefiniert = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.benutzerdefiniert") + ">");
            menuItemSOABenutzerdefiniert.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(menuItemSOABenutzerdefiniert);
            menuItemSOABenutzerdefiniert.setOnAction(event -> _lambda$updateData$21(event));

            // OG
            final Menu arbeitskategorieOGMenu = new Menu("OG");
            arbeitskategorieOGMenu.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(arbeitskategorieOGMenu);
            for (final String ak : Constants.SOAS_OG) {
                final MenuItem menuItem = new MenuItem(ak);
                menuItem.setMnemonicParsing(false);
                arbeitskategorieOGMenu.getItems().add(menuItem);
                setSOAHandler(menuItem, ak);
            }

            // OS
            final Menu arbeitskategorieOSMenu = new Menu("OS");
            arbeitskategorieOSMenu.setMnemonicParsing(false);
            arbeitskategorieMenu.getItems().add(arbeitskategorieOSMenu);
            for (final String ak : Constants.SOAS_OS) {
                final MenuItem menuItem = new MenuItem(ak);
                menuItem.setMnemonicParsing(false);
                arbeitskategorieOSMenu.getItems().add(menuItem);
                setSOAHandler(menuItem, ak);
            }

            // Teilabschnitt
            if (!projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                final MenuItem teilabschnittAendernMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.teilabschnittAendernMassen"));
                teilabschnittAendernMenuItem.setMnemonicParsing(false);
                teilabschnittAendernMenuItem.setDisable(true);
                tblLeistungsverzeichnisContextMenu.getItems().add(teilabschnittAendernMenuItem);
                teilabschnittAendernMenuItem.setOnAction(event -> _lambda$updateData$22(event));

                final Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisenAlleMassen"));
                teilabschnittMenu.setMnemonicParsing(false);

                final MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
                taLeerMenuItem.setMnemonicParsing(false);
                taLeerMenuItem.setOnAction(event -> _lambda$updateData$23(event));
                teilabschnittMenu.getItems().add(taLeerMenuItem);

                for (final Gruppe.Wert wert : projectCache.getInformation().getTeilabschnitt().getWert()) {
                    final MenuItem taMenuItem = new MenuItem(wert.getName());
                    taMenuItem.setMnemonicParsing(false);
                    taMenuItem.setOnAction(event -> _lambda$updateData$24(wert, event));
                    teilabschnittMenu.getItems().add(taMenuItem);
                }
                tblLeistungsverzeichnisContextMenu.getItems().add(teilabschnittMenu);
            }

            // Gruppen
            for (final Gruppe g : gruppen) {
                final Menu gruppeMenu = new Menu(resourceBundleHelper.getResourceString("lbl.gruppeZuweisen") + " " + g.getName());
                gruppeMenu.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(gruppeMenu);
                setContextMenuGruppe(gruppeMenu, g);
            }

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            addPreisanalyseContextMenu(tblLeistungsverzeichnisContextMenu, tblLeistungsverzeichnis);
            addMarktpreisErhebungContextMenu(tblLeistungsverzeichnisContextMenu, tblLeistungsverzeichnis);

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem epFaktorMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einheitspreisDeltaSetzen"));
            epFaktorMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(epFaktorMenuItem);
            epFaktorMenuItem.setOnAction(event -> _lambda$updateData$25(event));

            final MenuItem mDeltaMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenDeltaSetzen"));
            mDeltaMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mDeltaMenuItem);
            mDeltaMenuItem.setOnAction(event -> _lambda$updateData$26(event));

            // Eventualposition
            final Menu mEventualPositionMenu = new Menu(resourceBundleHelper.getResourceString("lbl.eventualPositionSetzen"));
            mEventualPositionMenu.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mEventualPositionMenu);
            // add "Ja"
            final MenuItem mEventualPositionYesMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ja"));
            mEventualPositionYesMenuItem.setMnemonicParsing(false);
            mEventualPositionMenu.getItems().add(mEventualPositionYesMenuItem);
            mEventualPositionYesMenuItem.setOnAction(event -> _lambda$updateData$27(event));
            // add "Nein"
            final MenuItem mEventualPositionNoMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.nein"));
            mEventualPositionNoMenuItem.setMnemonicParsing(false);
            mEventualPositionMenu.getItems().add(mEventualPositionNoMenuItem);
            mEventualPositionNoMenuItem.setOnAction(event -> _lambda$updateData$28(event));

            tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
            final MenuItem mAngleichenMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.positionenAngleichen"));
            mAngleichenMenuItem.setMnemonicParsing(false);
            tblLeistungsverzeichnisContextMenu.getItems().add(mAngleichenMenuItem);
            mAngleichenMenuItem.setOnAction(event -> _lambda$updateData$29(event));

            if (bauteilUUID == null) {
                tblLeistungsverzeichnisContextMenu.getItems().add(new SeparatorMenuItem());
                final MenuItem mrMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenReferenzIn"));
                mrMenuItem.setMnemonicParsing(false);
                tblLeistungsverzeichnisContextMenu.getItems().add(mrMenuItem);
                mrMenuItem.setOnAction(event -> _lambda$updateData$30(event));
            }

            // only shown in extended mode
            final SeparatorMenuItem separatorMenuItemExtended = new SeparatorMenuItem();
            separatorMenuItemExtended.visibleProperty().bind(Constants.EXTENDED_MODE);
            tblLeistungsverzeichnisContextMenu.getItems().add(separatorMenuItemExtended);
            final Menu menuExtended = new Menu("Extended");
            menuExtended.visibleProperty().bind(Constants.EXTENDED_MODE);
            tblLeistungsverzeichnisContextMenu.getItems().add(menuExtended);
            final MenuItem mMoveNeupreiseVariante = new MenuItem("Move NP/Variante");
            mMoveNeupreiseVariante.setMnemonicParsing(false);
            menuExtended.getItems().add(mMoveNeupreiseVariante);
            mMoveNeupreiseVariante.setOnAction(event -> _lambda$updateData$31(event));
        }

        // Massen
        if (tblMasse != null) {
            tblMasseContextMenu = new ContextMenu();
            tblMasse.setContextMenu(tblMasseContextMenu);
            final MenuItem cutMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.ausschneiden"));
            cutMenuItem.setMnemonicParsing(false);
            cutMenuItem.setAccelerator(cutKeyCodeCombination);
            cutMenuItem.setOnAction(event -> _lambda$updateData$32(event));
            tblMasseContextMenu.getItems().add(cutMenuItem);
            final MenuItem copyMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.kopieren"));
            copyMenuItem.setMnemonicParsing(false);
            copyMenuItem.setAccelerator(copyKeyCodeCombination);
            copyMenuItem.setOnAction(event -> _lambda$updateData$33(event));
            tblMasseContextMenu.getItems().add(copyMenuItem);
            final MenuItem pasteMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.einfuegen"));
            pasteMenuItem.setMnemonicParsing(false);
            pasteMenuItem.setAccelerator(pasteKeyCodeCombination);
            pasteMenuItem.setOnAction(event -> _lambda$updateData$34(event));
            tblMasseContextMenu.getItems().add(pasteMenuItem);
            final MenuItem removeMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.loeschen"));
            removeMenuItem.setMnemonicParsing(false);
            removeMenuItem.setOnAction(event -> _lambda$updateData$35(event));
            tblMasseContextMenu.getItems().add(removeMenuItem);

            // Teilabschnitt
            if (!projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
                tblMasseContextMenu.getItems().add(new SeparatorMenuItem());
                final Menu teilabschnittMenu = new Menu(resourceBundleHelper.getResourceString("lbl.teilabschnittZuweisen"));
                teilabschnittMenu.setMnemonicParsing(false);
                final MenuItem taLeerMenuItem = new MenuItem("<" + resourceBundleHelper.getResourceString("lbl.leer") + ">");
                taLeerMenuItem.setMnemonicParsing(false);
                taLeerMenuItem.setOnAction(event -> _lambda$updateData$36(event));
                teilabschnittMenu.getItems().add(taLeerMenuItem);
                for (final Gruppe.Wert wert : projectCache.getInformation().getTeilabschnitt().getWert()) {
                    final MenuItem taMenuItem = new MenuItem(wert.getName());
                    taMenuItem.setMnemonicParsing(false);
                    taMenuItem.setOnAction(event -> _lambda$updateData$37(wert, event));
                    teilabschnittMenu.getItems().add(taMenuItem);
                }
                tblMasseContextMenu.getItems().add(teilabschnittMenu);
            }

            if (bauteilUUID == null) {
                tblMasseContextMenu.getItems().add(new SeparatorMenuItem());
                final MenuItem mrWoMenuItem = new MenuItem(resourceBundleHelper.getResourceString("lbl.massenReferenzOut"));
                mrWoMenuItem.setMnemonicParsing(false);
                mrWoMenuItem.setOnAction(event -> _lambda$updateData$38(event));
                tblMasseContextMenu.getItems().add(mrWoMenuItem);
            }
        }

        updateDetailData();
    }

}
