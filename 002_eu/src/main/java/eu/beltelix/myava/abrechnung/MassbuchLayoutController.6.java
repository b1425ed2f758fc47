package eu.beltelix.myava.abrechnung;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Leistung3AngebotVarianteBaufortschritt;
import eu.beltelix.myava.beans.Masse3Baufortschritt;
import eu.beltelix.myava.beans.Position3View;
import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.javafx.Cleanable;
import eu.beltelix.myava.javafx.RangeDatePicker;
import eu.beltelix.myava.javafx.util.TableUtil;
import eu.beltelix.myava.javafx.util.converter.MyBigDecimalStringConverter;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.MassbuchUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.SearchStrategy;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.util.Pair;

public class MassbuchLayoutController implements Initializable, Cleanable {

	@FXML
	TableView<Leistung3AngebotVarianteBaufortschritt> tblLeistungsverzeichnis;

	ObservableList<Leistung3AngebotVarianteBaufortschritt> detailData = FXCollections.observableArrayList();
	SortedList<Leistung3AngebotVarianteBaufortschritt> sortedList;
	
	final Leistung3AngebotVarianteBaufortschritt leistungRoot = new Leistung3AngebotVarianteBaufortschritt(null, null, null, null, null, null);
	
	TableFilter2<Leistung3AngebotVarianteBaufortschritt> tableFilter;

	TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colHauptunternehmen;
	final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> 
	colsUnternehmen = new ArrayList<>();
	final List<Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>>> 
	colBaufortschritte = new ArrayList<>();
	final ObservableList<RangeDatePicker.DateRange> rangeEnable = FXCollections.observableArrayList();
	
	@FXML
	TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colId;
	@FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colArbeitskategorie;
	final List<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>> colGroups = new ArrayList<>();
	//key column, value ID
	final Map<TableColumn<Leistung3AngebotVarianteBaufortschritt, String>, String> colGroupsId = new HashMap<>();
	@FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortDe;
	@FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colDescriptionShortIt;
	@FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitDe;
	@FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colMasseinheitIt;
	@FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colEinheitspreis;	
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseIst;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMasseSoll;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colMassePercentage;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragSoll;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragDeltaPerc;
    @FXML
    TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBetragDeltaEuro;
    
    ProjectCache projectCache;
    Properties props;
    
    Angebot angebot;
    boolean buchhaltungsregisterDisabled;
    boolean showBFs;
    
    @FXML ProgressBar progressBar;
    
    @FXML TableView<Masse3Baufortschritt>  tblMasse;
    @FXML TableColumn<Masse3Baufortschritt, Teilabschnitt> colTeilabschnitt;
    @FXML TableColumn<Masse3Baufortschritt, BigDecimal> colErgebnis;

	private ResourceBundleHelper resourceBundleHelper;
    
	public class TableFilter2Massbuch extends TableFilter2<Leistung3AngebotVarianteBaufortschritt> {

		public TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView) {
			super(tableView);
		}

		TableFilter2Massbuch(TableView<Leistung3AngebotVarianteBaufortschritt> tableView, boolean isLazy) {
			super(tableView, isLazy);
		}
		
		@Override
		public void applyForAllColumns() {
			columnFilters.setAll((Collection)
					tableView.getColumns().stream()
					.flatMap(this::extractNestedColumns)
				    .map(c -> new ColumnFilter2Massbuch<>(this, c))
				    .collect(Collectors.toList()));
		}
		
	}
    
	int indexGruppenStart = -1, indexGruppenCount = -1;
	
	public void updateData(ProjectCache projectCache, Properties props, boolean buchhaltungsregisterDisabled, boolean showBFs) {
		this.projectCache = projectCache;
		this.props = props;
		Information information = projectCache.getInformation();
		this.buchhaltungsregisterDisabled = buchhaltungsregisterDisabled;
		this.showBFs = showBFs;
		
		ProjectCache.Precision precision = projectCache.getMassenPrecision();
		colMasseIst.setCellFactory(column -> 
			_lambda$updateData$0(precision, buchhaltungsregisterDisabled, column));
		colMasseSoll.setCellFactory(TextFieldTableCell.forTableColumn(
				new MyBigDecimalStringConverter(precision.precision)));
		colErgebnis.setCellFactory(column -> 
			_lambda$updateData$1(precision, column));
		Locale localeCurrent = LanguageResourceBundle.getLocalee(information.getLang());
		// Reference comparison against Locale.ITALY; any other locale, including an equal but
		// distinct Italian instance, falls through to the German columns.
		if(localeCurrent == Locale.ITALY) {
			//hide deutsch, show italienisch
			colDescriptionShortDe.setVisible(false);
			colMasseinheitDe.setVisible(false);
		}else {
			//hide italienisch, show deutsch
			colDescriptionShortIt.setVisible(false);
			colMasseinheitIt.setVisible(false);
		}
		angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projectCache.getProject());
		rangeEnable.clear();
		rangeEnable.add(BaufortschrittUtil.getPossibleRange(projectCache.getAbrechnung()));
		detailData.clear();
		//sort
		if(sortedList != null) {
			sortedList.comparatorProperty().set(new Position3View.Position3Comparator(detailData, ProjectUtil.isKodexSortingNumeric(information),
					ProjectUtil.getAbrechnungNeupreisIDs(projectCache.getAbrechnung())));
		}
		
		colGroups.clear();
		colGroupsId.clear();
		// indexGruppenStart is -1 only before the first call; from then on the group columns added
		// last time are removed before new ones are built, so repeated calls do not accumulate
		// columns.
		if(indexGruppenStart >= 0) {
			for(int i = 0; i < indexGruppenCount; i++) {
				// Removing at the same start index repeatedly works because each removal shifts
				// the following group columns left; the group columns must still sit contiguously
				// at indexGruppenStart from the previous call, so nothing may be inserted between
				// them in the meantime.
				tblLeistungsverzeichnis.getColumns().remove(indexGruppenStart);
			}
		}
		
		final Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		// Column building is skipped when the table was not injected, but the tree data below is
		// still rebuilt.
		if(tblLeistungsverzeichnis != null) {
			//target columns are not needed without buchhaltungsregister
			if(buchhaltungsregisterDisabled) {
				tblLeistungsverzeichnis.getColumns().remove(colMasseSoll);
				tblLeistungsverzeichnis.getColumns().remove(colMassePercentage);
				tblLeistungsverzeichnis.getColumns().remove(colBetragSoll);
				tblLeistungsverzeichnis.getColumns().remove(colBetragDeltaPerc);
				tblLeistungsverzeichnis.getColumns().remove(colBetragDeltaEuro);
			}
			final ObservableList<TableColumn<Leistung3AngebotVarianteBaufortschritt, ?>> columns = tblLeistungsverzeichnis.getColumns();
			int indexNext = columns.indexOf(colArbeitskategorie);
			indexNext++;
			// Remember where the group columns begin and how many there are, so the next call can
			// remove exactly this block again.
			indexGruppenStart = indexNext;
			Information inf = projectCache.getInformation();
			List<Gruppe> gruppen = inf.getGruppe();
			indexGruppenCount = gruppen.size();
			for(Gruppe g: gruppen) {
				String name  = g.getName();
				TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colGroup = new TableColumn<>(name);
				colGroup.setId("col" + name);
				colGroup.setPrefWidth(50);
				columns.add(indexNext++, colGroup);
				colGroups.add(colGroup);
				colGroup.setSortable(false);
				colGroup.setCellValueFactory(cellData -> {
					return _lambda$updateData$2(g, cellData);
				});
				colGroupsId.put(colGroup, g.getId());
			}
			
			//Abrechnung Massbuch Teilabschnitt
			//as combobox
			ObservableList<Teilabschnitt> teilabschnitte = FXCollections.observableArrayList();
			// The leading null entry lets the user clear the Teilabschnitt of a row in the combo
			// box.
			teilabschnitte.add(null);
			for(Gruppe.Wert w: projectCache.getInformation().getTeilabschnitt().getWert()) {
				teilabschnitte.add(new Teilabschnitt(w));
			}
			colTeilabschnitt.setCellFactory(column -> 
				_lambda$updateData$3(teilabschnitte, column));
			colTeilabschnitt.setOnEditCommit(event -> 
				_lambda$updateData$5(event));
			// With no Teilabschnitt values the combo box would only offer the empty entry, so the
			// column is hidden.
			if(projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
				//hide, no teilabschnitte
				colTeilabschnitt.setVisible(false);
			}
			
			//=> only for Mehrere Unternehmen
			if(colHauptunternehmen != null) {
				columns.remove(colHauptunternehmen);
				colHauptunternehmen = null;
			}
			if(!colsUnternehmen.isEmpty()) {
				for(Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colUnternehmen: colsUnternehmen) {
					columns.remove(colUnternehmen.getValue());
				}
				colsUnternehmen.clear();
			}
			//only for Baufortschritt
			if(!colBaufortschritte.isEmpty()) {
				for(Pair<Integer, TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal>> colBF: colBaufortschritte) {
					columns.remove(colBF.getValue());
				}
				colBaufortschritte.clear();
			}
			//only if multiple contacts
			if(abrechnung.getProjectContact().size() > 1) {
				indexNext = columns.indexOf(colEinheitspreis);
				indexNext++;
				boolean bietergemeinschaftDone = false;
				//one column for all "Teilnehmend" contacts, otherwise one column per contact except the first
				for(int i = 0; i < abrechnung.getProjectContact().size(); i++) {
					ProjectContact pc = abrechnung.getProjectContact().get(i);
					if("Teilnehmend".equals(pc.getRelation())) {
						//Bietergemeinschaft
						if(!bietergemeinschaftDone) {
							String name = resourceBundleHelper.getResourceString("lbl.hauptunternehmen");
							TableColumn<Leistung3AngebotVarianteBaufortschritt, String> colBietergemeinschaft = new TableColumn<>(name);
							colBietergemeinschaft.setId("col"+name);
							colBietergemeinschaft.setPrefWidth(65);
							// The Hauptunternehmen column is placed directly before
							// colEinheitspreis, which shifts colEinheitspreis and everything after
							// it right by one; indexNext is incremented below to keep pointing
							// after colEinheitspreis.
							columns.add(columns.indexOf(colEinheitspreis), colBietergemeinschaft);
							colHauptunternehmen = colBietergemeinschaft;
							colBietergemeinschaft.setSortable(false);
							colBietergemeinschaft.setCellValueFactory(cellData -> {
								return _lambda$updateData$6(cellData);
							});
							indexNext++;
							bietergemeinschaftDone = true;
						}
					}else if(i != 0) {
						String name = AbrechnungUtil.getProjectContactName(pc, i);
						TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colUnternehmer = new TableColumn<>(name);
						colUnternehmer.setId("col"+name);
						if(localeCurrent == Locale.ITALY) 
							colUnternehmer.setUserData(name + "\n" + ContactUtil.toString(pc.getContact(), Language.Language1.Italienisch, Language.Language2.Deutsch));
						else 
							colUnternehmer.setUserData(name + "\n" + ContactUtil.toString(pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch));
						colUnternehmer.setPrefWidth(65);
						colUnternehmer.setStyle( "-fx-alignment: CENTER-RIGHT;");
						columns.add(indexNext++, colUnternehmer);
						// Effectively final copy of the loop index for the cell value lambda; the
						// same index is stored in colsUnternehmen so the column can be removed on
						// the next call.
						int fi = i;
						colsUnternehmen.add(new Pair<>(fi, colUnternehmer));
						colUnternehmer.setSortable(false);
						colUnternehmer.setCellValueFactory(cellData -> {
							return _lambda$updateData$7(fi, cellData);
						});
						colUnternehmer.setCellFactory(column -> 
							_lambda$updateData$8(column));
					}
				}
			}
			//Baufortschritt columns
			if(showBFs) {
				List<Integer> bfsIds = new ArrayList<>();
				// Ids are 1-based: with three Baufortschritte the ids are 1, 2, 3 and the columns
				// read "1. BF", "2. BF", "3. BF" (or "SAL" in Italian).
				for(int i = 0; i < projectCache.getAbrechnung().getBaufortschritt().size(); i++) bfsIds.add(i+1);
				Project projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
				ProjectCache projectCacheCopy = new ProjectCache(projCopy);
				// A trailing null id adds one column for the open progress stage, but only when
				// the project copy built for it still has Abrechnung positions.
				if(!projectCacheCopy.getLeistungenAllSortedAbrechnung().isEmpty()) bfsIds.add(null);
				for(Integer i: bfsIds) {
					String sText = localeCurrent == Locale.ITALY ? "SAL" : "BF";
					String sTextOpen = sText + (localeCurrent == Locale.ITALY ? " (aperto)" : " (offen)");
					//null means open BF
					String name = i != null ? (i + ". " + sText) : sTextOpen;
					TableColumn<Leistung3AngebotVarianteBaufortschritt, BigDecimal> colBF = new TableColumn<>(name);
					colBF.setId("colBaufortschritt" +  (i == null ? "" : i));
					colBF.setStyle( "-fx-alignment: CENTER-RIGHT;");
					// Progress stage columns start hidden; restoring the saved table layout below
					// may make them visible again.
					colBF.setVisible(false);
					colBF.setPrefWidth(50);
					columns.add(indexNext++, colBF);
					colBaufortschritte.add(new Pair<>(i, colBF));
					colBF.setSortable(false);
					Integer finalI = i;
					colBF.setCellValueFactory(cellData -> {
						return _lambda$updateData$9(finalI, cellData);
					});
					colBF.setCellFactory(TextFieldTableCell.forTableColumn(
							new MyBigDecimalStringConverter()));
				}
			}
			// The filter is rebuilt after all dynamic columns are added so that it covers them
			// too.
			tableFilter = new TableFilter2Massbuch(tblLeistungsverzeichnis, false);
			tableFilter.setSearchStrategy(SearchStrategy.getLeadingSearchStrategy());	
			tableFilter.setResetFilterCallable(() -> {
				// Resetting the filter expands every row of the backing list again.
				for(Leistung3 l3: tableFilter.getBackingList()) {
					l3.showingChildrenProperty().set(true);
				}
				return null;
			}, colId);

			//add also tooltip
			updateToolTip();
			
		}
		//tab Masse
		if(tblMasse != null) {
			Boolean b = InfosUtil.getBoolean(abrechnung, "MassenaufteilungUnternehmer");
			// A missing setting counts as false, so the Unternehmen column is only added when it
			// is explicitly enabled.
			if(b == null) b = false;
			if(b) {
				final ObservableList<TableColumn<Masse3Baufortschritt, ?>> columns = tblMasse.getColumns();
				int indexNext = columns.indexOf(colTeilabschnitt);
				indexNext++;
				TableColumn<Masse3Baufortschritt, Masse3Baufortschritt.UnternehmenEntry> colUnternehmen = new TableColumn<>();
				String name = "Unternehmen";
				Label label = new Label(name);
				colUnternehmen.setGraphic(label);
				colUnternehmen.setPrefWidth(105);
				columns.add(indexNext, colUnternehmen);
				colUnternehmen.setSortable(false);
				colUnternehmen.setCellValueFactory(cellData -> {
					return _lambda$updateData$11(cellData);
				});
				//as combobox
				ObservableList<Masse3Baufortschritt.UnternehmenEntry> unternehmenList = FXCollections.observableArrayList();
				// The entry with null index and contact lets the user clear the company of a mass
				// entry; the others carry the contact index, starting at 0.
				unternehmenList.add(new Masse3Baufortschritt.UnternehmenEntry(null, null));
				for(int i = 0; i < abrechnung.getProjectContact().size(); i++) {
					ProjectContact pc = abrechnung.getProjectContact().get(i);
					unternehmenList.add(new Masse3Baufortschritt.UnternehmenEntry(i, pc.getContact()));
				}
				colUnternehmen.setCellFactory(column -> 
					_lambda$updateData$12(unternehmenList, column));
				colUnternehmen.setOnEditCommit(event -> 
					_lambda$updateData$14(event));
			}
		}
		// Saved width, visibility and position are restored only after all dynamic columns exist,
		// so their stored settings can be applied to them.
		if(props != null) {
			TableUtil.restoreTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_MASSBUCH_");
			TableUtil.listenTableWidthVisibilityPosition(tblLeistungsverzeichnis, props, "TBL_MASSBUCH_");
			TableUtil.restoreTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
			TableUtil.listenTableWidthVisibilityPosition(tblMasse, props, "TBL_MASSE_");
		}
		// The root is reused across calls, so its children are cleared before new rows are added.
		leistungRoot.getSubLeistungen().clear();
		leistungRoot.getSubLeistungenAngebotBaufortschritt().clear();
		leistungRoot.setProjectAngebot(projectCache.getInformation().getAusschreibungTyp(), angebot);
		List<LeistungPosition> leistungen = projectCache.getLeistungenAllSortedAbrechnung();
		if(tblLeistungsverzeichnis != null) {
			//placeholder depends on whether there are any positions
			if(leistungen.isEmpty()) {
				//set placeholder
				tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.keineEintraege")));
			}else {
				//keine eintraege would flicker if data will come
				tblLeistungsverzeichnis.setPlaceholder(new Label(resourceBundleHelper.getResourceString("tbl.datenWerdenGeladen")));
			}
		}
		if(progressBar != null) {
			progressBar.setVisible(true);
		}
		// Unit prices for new prices are read before empty mass entries are cleared, and both
		// happen before the deferred row building.
		Map<String, BigDecimal> einheitspreiseForNeupreise = MassbuchUtil.getEinheitspreiseForNeupreise(projectCache.getAbrechnung());
		MassbuchUtil.clearEmptyMassenEintraege(projectCache.getAbrechnung());
		// Rows are added later on the FX application thread, so the progress bar shown above can
		// be painted before the work starts.
		Platform.runLater(()-> {
			addLeistungen(leistungen, leistungRoot, einheitspreiseForNeupreise);
			//recompute the totals once all rows are added
			leistungRoot.updateBetrag();
			leistungRoot.updateBetragAngebot();
			leistungRoot.updateBetragAngebotVariante();
			leistungRoot.forceUpdateBetragAngebotChildren();
			leistungRoot.forceUpdateBetragAngebotVarianteChildren();
			leistungRoot.forceUpdateBetragAngebotBaufortschrittChildren();
			if(progressBar != null) {
				progressBar.setVisible(false);
			}
        });	
		
	}
	
	/**
	 * Builds one tree row under parent; only leaf rows get a MassbuchPosition, created in the
	 * Massbuch if none exists for the composed id yet.
	 */
	Leistung3AngebotVarianteBaufortschritt createLeistung3AngebotBaufortschritt(LeistungPosition rp, 
			Leistung3AngebotVarianteBaufortschritt parent, Map<String, BigDecimal> einheitspreiseForNeupreise, Integer weitervergabeId){
		Leistung3AngebotVarianteBaufortschritt rp3 = new Leistung3AngebotVarianteBaufortschritt(
				parent, rp, projectCache, angebot, einheitspreiseForNeupreise, weitervergabeId);
		//Special Case Abrechnung: needs MassbuchPosition for leaves
		if(rp3.isLeaf()) {
			Project.Abrechnung abrechnung = projectCache.getAbrechnung();
			MassbuchPosition bfp = MassbuchUtil.getOrCreateMassbuchPosition(
					abrechnung.getMassbuch(), rp3.getIdComposed(), rp3.getNeupreis(), rp3.getTyp(), rp3.getArbeitskategorie(), rp.getGruppe());
			rp3.setMassbuchPosition(bfp);
			// Entries where MassenUtil reports every value unset are removed from the position,
			// which changes the Massbuch itself, not only the view.
			if(!bfp.getMasseBaufortschritt().isEmpty()) {
				//remove completely empty entries
				List<MasseBaufortschritt> toDelete = new ArrayList<>();
				for(MasseBaufortschritt mbf: bfp.getMasseBaufortschritt()) {
					if(MassenUtil.isAllUnset(mbf)) toDelete.add(mbf);
				}
				bfp.getMasseBaufortschritt().removeAll(toDelete);
			}
		}
		return rp3;
	}

}
