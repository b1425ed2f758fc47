package eu.beltelix.myava;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;
import eu.beltelix.myava.allgemein.ProjektparameterLayoutController.ParameterItem;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController.AngebotWahl;
import eu.beltelix.myava.javafx.WorkIndicatorDialog;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.Infos.InfoInfos;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.reports.PrintManager.PrintOptions;
import eu.beltelix.myava.reports.PrintManager.PrintOptionsKey;
import eu.beltelix.myava.reports.PrintManager.PrintType;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.AngebotUtil.AngebotSummary;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Separator;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;
import org.controlsfx.control.PropertySheet;

public abstract class AbstractPaneLayoutController implements Initializable {

	private static final Logger			LOGGER = Logger.getLogger(
			AbstractPaneLayoutController.class.getName());
	protected Information					information;
	protected File							file;
	public Window 							window;
	protected ResourceBundleHelper			resourceBundleHelper;
	public WorkIndicatorDialog<String> 		wd = null;

	/**
	 * Remeber print options for specific print choice
	 */
	protected static final Map<PrintChoice, Infos>	defPrintOptions;
	
	public enum PrintArea {
		LV, ANGEBOT, VARIANTE
	}

	/**
	 * Interface designed for call back call from AbstractPaneLayout Controller implementationes.
	 * Allows access to the toolbar of the print dialog.
	 */
	protected interface ToolBarCallable {
		ToolBar getToolBar();
		ProjectCache getProjectCache();
		PrintOptions getPrintOptions();
		PrintChoice getPrintChoice();
		void updatePropertySheets();
		void updateToolBar();
	}

	/**
	 * Update toolbar above print options at print dialog.
	 */
	protected void updatePrintOptionsToolbar(ToolBarCallable tbCallable) {
		// Clearing first lets this method be called again after save, rename or delete without
		// duplicating buttons.
		tbCallable.getToolBar().getItems().clear();
		Information information = tbCallable.getProjectCache().getInformation();
		
		Button defSettings = new Button(resourceBundleHelper.getResourceString("dlg.drucken.buttonDefault"));
		defSettings.setOnAction(event -> _lambda$updatePrintOptionsToolbar$0(tbCallable, event));
		
		Button saveSettings = new Button();
		saveSettings.setGraphic(
				new FontAwesomeIconView(FontAwesomeIcon.SAVE));
		saveSettings.setOnAction(event -> _lambda$updatePrintOptionsToolbar$1(information, tbCallable, event));
		tbCallable.getToolBar().getItems().addAll(saveSettings, new Separator(), defSettings);

		// get previous print options
		Infos prevPrintOptionsLeistungsverzeichnis = InfosUtil // NOSONAR
				.getInfos(information.getPrintOptions(), tbCallable.getPrintChoice().name());
		// The button for the last used options appears only after this choice has been printed at
		// least once.
		if (prevPrintOptionsLeistungsverzeichnis != null) {
			Button prevSettings = new Button(resourceBundleHelper.getResourceString("dlg.drucken.buttonLast"));
			prevSettings.setOnAction(event -> _lambda$updatePrintOptionsToolbar$2(tbCallable,
					prevPrintOptionsLeistungsverzeichnis, event));
			tbCallable.getToolBar().getItems().add(prevSettings);
		}
		tbCallable.getToolBar().getItems().add(new Separator());
		
		// loop all possibilities
		List<InfoInfos> savedPrintOptions = InfosUtil
				.getInfoInfos(information.getPrintOptions(), tbCallable.getPrintChoice().name());
		for (InfoInfos ii : savedPrintOptions) {
			// The entry whose id equals the choice name holds the last used options and is offered
			// by the separate button above, not as a named entry.
			if (ii.getId().equals(tbCallable.getPrintChoice().name())) {
				continue;
			}

			MenuItem choiceDelete = new MenuItem(resourceBundleHelper.getResourceString("dlg.drucken.lbl.entfernen"),
					new FontAwesomeIconView(FontAwesomeIcon.TRASH));
			choiceDelete.setMnemonicParsing(false);
			MenuItem choiceRename = new MenuItem(resourceBundleHelper.getResourceString("dlg.drucken.lbl.umbenennen"),
					new FontAwesomeIconView(FontAwesomeIcon.PENCIL));
			choiceRename.setMnemonicParsing(false);

			SplitMenuButton splitMenuButton = new SplitMenuButton(choiceDelete, choiceRename);
			// Saved entries use the id of the print choice followed by the user's name; cutting
			// off the choice name leaves that name, so "LV" + "Kurz" shows as "Kurz".
			String name = ii.getId().substring(tbCallable.getPrintChoice().name().length());
			splitMenuButton.setText(name);
			splitMenuButton.setOnAction(event -> _lambda$updatePrintOptionsToolbar$3(tbCallable, ii, event));
			choiceDelete.setOnAction(event -> _lambda$updatePrintOptionsToolbar$4(information, ii, tbCallable, event));
			choiceRename.setOnAction(event -> _lambda$updatePrintOptionsToolbar$5(name, information, ii, tbCallable,
					event));
			tbCallable.getToolBar().getItems().add(splitMenuButton);
		}
	}

	protected void handlePrintLeistungsverzeichnis(ProjectCache projectCache, PrintOptions printOptions, PrintChoice choice,
			String initialFileName, PrintArea type) {
		handlePrintLeistungsverzeichnis(projectCache, printOptions, choice, initialFileName, type, null);
	}
	
	/**
	 * Prepare print of leistungsverzeichnis like documents. It use the previous
	 * saved settings. Creation of toolbar above for modifing start to print
	 * depending on number of possible tabs.
	 */
	protected void handlePrintLeistungsverzeichnis(ProjectCache projectCache, PrintOptions printOptions, PrintChoice choice,
			String initialFileName, PrintArea type, Label lWarning) {
		PropertySheet propertySheet1 = new PropertySheet();
		propertySheet1.setModeSwitcherVisible(false);
		propertySheet1.setSearchBoxVisible(false);
		propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, choice.isAbrechungOrVariante()));
		PropertySheet propertySheet2 = new PropertySheet();
		propertySheet2.setModeSwitcherVisible(false);
		propertySheet2.setSearchBoxVisible(false);
		propertySheet2.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, choice.isAbrechungOrVariante()));
		PropertySheet propertySheet3 = new PropertySheet();
		propertySheet3.setModeSwitcherVisible(false);
		propertySheet3.setSearchBoxVisible(false);
		propertySheet3.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache, choice.isAbrechungOrVariante()));
		PropertySheet propertySheet4 = new PropertySheet();
		updatePropertySheetParameter(propertySheet4, printOptions);

		ToolBar tb = new ToolBar();
		ToolBarCallable tbCallable = new LeistungsverzeichnisToolBarCallable(tb, projectCache, printOptions,
				choice, type, propertySheet1, propertySheet2, propertySheet3, propertySheet4);
		tbCallable.updatePropertySheets();

		// The first options seen for a choice are kept as its defaults for the rest of the
		// session; later calls never overwrite them.
		if (!defPrintOptions.containsKey(choice)) {
			defPrintOptions.put(choice, printOptions.toInfos());
		}

		TabPane tabPane = new TabPane();
		tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

		Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
		tab1.setContent(propertySheet1);
		tabPane.getTabs().add(tab1);

		Tab tab2 = new Tab(resourceBundleHelper.getResourceString("tab.weitere"));
		tab2.setContent(propertySheet2);
		tabPane.getTabs().add(tab2);

		Tab tab3 = new Tab(resourceBundleHelper.getResourceString("tab.filterGruppierung"));
		tab3.setContent(propertySheet3);
		tabPane.getTabs().add(tab3);
		// Filtering and grouping do not apply to RICHTPREIS_VERZEICHNIS, so the tab stays visible
		// but disabled.
		if (choice == PrintChoice.RICHTPREIS_VERZEICHNIS) {
			tab3.setDisable(true);
		}

		Tab tab4 = new Tab(resourceBundleHelper.getResourceString("tab.parameter"));
		tab4.setContent(propertySheet4);
		tabPane.getTabs().add(tab4);

		BorderPane bp = new BorderPane();
		bp.setCenter(tabPane);
		bp.setTop(tb);
		bp.setBottom(lWarning);

		// Print options must exist before updateToolBar, which reads the saved entries from them.
		Information information = projectCache.getInformation();
		if (information.getPrintOptions() == null) {
			information.setPrintOptions(new Infos());
		}
		tbCallable.updateToolBar();
		
		Optional<PrintType> result = this.showPrintDialog(bp);
		result.ifPresent(printType -> {
			// Only one work indicator is tracked; the end notification resets wd so a following
			// print can create a new one.
			this.wd = new WorkIndicatorDialog<>(this.window,
					this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
			this.wd.addTaskEndNotification(resultY -> {
				wd = null;
			});
			wd.exec("123", inputParam -> { // NOSONAR
				try {
					ProjectCache projectCacheX = projectCache;
					AngebotSummary as = null;
					if (type == PrintArea.VARIANTE) {
						printOptions.put(PrintOptionsKey.FILTER, 
								new SimpleObjectProperty<>(
										printOptions.get(PrintOptionsKey.VARIANTE).getValue().toString()));
					} else if (type == PrintArea.ANGEBOT) {
						Object selected = printOptions.get(PrintOptionsKey.ANGEBOT).getValue();
						if (selected instanceof AngebotWahl aw) {
							printOptions.put(PrintOptionsKey.FILTER, new SimpleObjectProperty<>(
									aw.toString()));
							if (projectCache.getInformation().getAusschreibungTyp() == AusschreibungTyp.EINHEITSPREIS) {
								// create a filtered Angebot proj
								int index = 0;
								for (int i = 0; i < projectCache.getProject().getAngebot().size(); i++) {
									Angebot a = projectCache.getProject().getAngebot().get(i);
									if (a == aw.angebot()) {
										index = i;
										break;
									}
								}
								Project projX = AngebotUtil.createCopyOfProjectWithAngebot(projectCache.getProject(), index); 
								projectCacheX = new ProjectCache(projX);
							} else {
								as = AngebotUtil.getAngebotSummary(projectCacheX, aw.angebot());
							}
						}
					}
					// check if print options contain a group for Bauteil; if so print
					// from a project copy with Bauteil groups
					PrintOptionsKey gKey1 = PrintOptionsKey.GRUPPIERUNG;
					PrintOptionsKey gKey2 = PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE1;
					PrintOptionsKey gKey3 = PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE2;
					PrintOptionsKey gKey4 = PrintOptionsKey.KOSTEN_LEISTUNGSGRUPPEN_GRUPPE3;
					if (containsGruppenWahlBauteil(printOptions, gKey1) || 
							containsGruppenWahlBauteil(printOptions, gKey2) ||
							containsGruppenWahlBauteil(printOptions, gKey3) ||
							containsGruppenWahlBauteil(printOptions, gKey4)) {
						// The Bauteil copy must be built before the keys are updated, because
						// updateGruppenWahlBauteil reads the last Gruppe of this copy.
						Project projX = ProjectUtil.getProjectWithBauteilGruppen(projectCacheX.getProject());
						projectCacheX = new ProjectCache(projX);

						updateGruppenWahlBauteil(projX, printOptions, gKey1);
						updateGruppenWahlBauteil(projX, printOptions, gKey2);
						updateGruppenWahlBauteil(projX, printOptions, gKey3);
						updateGruppenWahlBauteil(projX, printOptions, gKey4);
					}
					// do it here before the print options are stored
					if (containsGruppenWahlTeilabschnitt(printOptions, gKey1) || 
							containsGruppenWahlTeilabschnitt(printOptions, gKey2) ||
							containsGruppenWahlTeilabschnitt(printOptions, gKey3) ||
							containsGruppenWahlTeilabschnitt(printOptions, gKey4)) {
						// grouping by Teilabschnitt is not supported for these Variante reports
						if (choice == PrintChoice.VARIANTE_MASSENBERECHNUNG ||
								choice == PrintChoice.VARIANTE_KOSTEN_MASSENBERECHNUNG ||
								choice == PrintChoice.VARIANTE_LEISTUNGS_PREISVERZEICHNIS) {
							// The exception is caught below, logged and shown as an alert, so the
							// print is cancelled and no options are stored.
							throw new RuntimeException("Print group settings not supported");
						}
						// add Teilabschnitt as group to a project copy
						Project projectCopy = ProjectSerDes.deepCopyJAXB(projectCacheX.getProject());
						projectCopy = AvaxUtil.updateProjectTeilabschnittAsGroup(
								projectCopy, "$TEILABSCHNITT$");
						// replace the content
						projectCacheX = new ProjectCache(projectCopy);

						// do to all keys that needs it
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey1);
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey2);
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey3);
						updateGruppenWahlTeilabschnitt(projectCopy, printOptions, gKey4);
					}
					// Options are stored only after the dialog has been confirmed and the group
					// swaps are done; a cancelled dialog leaves the stored options untouched.
					InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos()); // NOSONAR
					PrintManager.printLeistungen(window, projectCacheX, printType, initialFileName, file,
							printOptions, as); // NOSONAR
				} catch (Exception e) {
					LOGGER.warning(e.getMessage());
					Platform.runLater(() -> {
						DialogUtil.showAlertDialog(e, window);
					});
				}
				// The return value is fixed; success or failure is reported only through logging
				// and the alert.
				return 1;
			});
		});
	}

	/**
	 * Prepare print of Preisanalyse/Gesamtmassen with a single tab; the flow otherwise matches
	 * handlePrintLeistungsverzeichnis without any project copies.
	 */
	protected void handlePrintPreisanalyseGesamtmassen(ProjectCache projectCache, PrintOptions printOptions,
			String initialFileName, PrintChoice choice, boolean withAngebotAuswahl) {
		PropertySheet propertySheet1 = new PropertySheet();
		propertySheet1.setModeSwitcherVisible(false);
		propertySheet1.setSearchBoxVisible(false);
		propertySheet1.setPropertyEditorFactory(new PrintPropertyEditorFactory(projectCache));

		ToolBar tb = new ToolBar();
		ToolBarCallable tbCallable = new PreisanalyseGesamtmassenToolBarCallable(tb, 
				projectCache, printOptions, choice, propertySheet1, withAngebotAuswahl);
		tbCallable.updatePropertySheets();
		if (!defPrintOptions.containsKey(choice)) {
			defPrintOptions.put(choice, printOptions.toInfos());
		}

		TabPane tabPane = new TabPane();
		tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

		Tab tab1 = new Tab(resourceBundleHelper.getResourceString("tab.allgemein"));
		tab1.setContent(propertySheet1);
		tabPane.getTabs().add(tab1);

		BorderPane bp = new BorderPane();
		bp.setCenter(tabPane);
		bp.setTop(tb);
		bp.setBottom(getPossiblePreviousWarningsForAngebot());

		// This uses the controller's own information field, not the one of projectCache as in the
		// Leistungsverzeichnis print.
		if (information.getPrintOptions() == null) {
			information.setPrintOptions(new Infos());
		}
		tbCallable.updateToolBar();
		
		Optional<PrintType> result = this.showPrintDialog(bp);
		result.ifPresent(printType -> {

			this.wd = new WorkIndicatorDialog<>(this.window,
					this.resourceBundleHelper.getResourceString("msg.drucklayoutVorbereiten"));
			this.wd.addTaskEndNotification(resultY -> {
				this.wd = null;
			});
			wd.exec("123", inputParam -> { // NOSONAR
				try {
					InfosUtil.setInfos(information.getPrintOptions(), choice.name(), printOptions.toInfos()); // NOSONAR
					PrintManager.printPreisanalyseGesamtmassen(window, projectCache, printType, initialFileName, 
							file, printOptions); // NOSONAR
				} catch (Exception e) {
					LOGGER.warning(e.getMessage());
					Platform.runLater(() -> {
						DialogUtil.showAlertDialog(e, window);
					});
				}
				return 1;
			});
		});
	}
	
	/**
	 * Update group selection to Bauteil (last gruppe). 
	 */
	private static void updateGruppenWahlBauteil(Project proj, PrintOptions printOptions, 
			PrintOptionsKey gKey) {
		if (containsGruppenWahlBauteil(printOptions, gKey)) {
			List<Gruppe> gruppen = proj.getInformation().getGruppe();
			// The Bauteil copy appends its Bauteil group as the last Gruppe, so the last entry is
			// the one to select. An empty list makes getLast throw.
			Gruppe lastGruppeIsBauteil = gruppen.getLast();
			printOptions.get(gKey).set(new LeistungPositionUtil.GruppenWahl(lastGruppeIsBauteil)); 
		}
	}

	/**
	 * Update group selection to Teilabschnitt (last gruppe). 
	 */
	protected static void updateGruppenWahlTeilabschnitt(Project proj, PrintOptions printOptions, 
			PrintOptionsKey gKey) {
		if (containsGruppenWahlTeilabschnitt(printOptions, gKey)) {
			List<Gruppe> gruppen = proj.getInformation().getGruppe();
			// updateProjectTeilabschnittAsGroup appends the Teilabschnitt group last, so the last
			// entry is selected.
			Gruppe lastGruppeIsTeilabschnitt = gruppen.getLast();
			printOptions.get(gKey).set(new LeistungPositionUtil.GruppenWahl(lastGruppeIsTeilabschnitt)); 
		}
	}
	
	/**
	 * Fill the editor for parameter (project dependent settings). 
	 */
	protected void updatePropertySheetParameter(PropertySheet propertySheet4, PrintOptions printOptions) {
		// A null sheet means the caller has no parameter tab, and the options are left unchanged.
		if (propertySheet4 == null) {
			return;
		}
		propertySheet4.setModeSwitcherVisible(false);
		propertySheet4.setSearchBoxVisible(false);

		// Items are cleared first so repeated calls, such as after loading other settings, do not
		// add the five fields twice.
		propertySheet4.getItems().clear();
		Infos parameter = new Infos();
		// Existing parameters are edited in place; otherwise a new empty Infos is created.
		if (printOptions.containsKey(PrintOptionsKey.PARAMETER)
				&& (printOptions.get(PrintOptionsKey.PARAMETER).get() instanceof Infos parameters)) {
			parameter = parameters;
		}
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText1")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText2")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText3")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText4")); // NOSONAR
		propertySheet4.getItems().add(new ParameterItem(parameter, "Basic", "docText5")); // NOSONAR
		// The Infos being edited is always written back, so a newly created one becomes part of
		// the options and edits in the sheet are kept.
		printOptions.put(PrintOptionsKey.PARAMETER, new SimpleObjectProperty<>(parameter));
	}
		
}
