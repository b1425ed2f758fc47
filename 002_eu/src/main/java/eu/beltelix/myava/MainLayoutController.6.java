package eu.beltelix.myava;

import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AvaxUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;

public class MainLayoutController extends BorderPane implements Initializable {

    private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

    private ResourceBundleHelper resourceBundleHelper;

    private Project filterProject(ProjectCache projectCache, Map<String, ObjectProperty<List<?>>> filterOptions, boolean isAbrechnung) {
        LOGGER.info("Execute Filter");
        LOGGER.info("\tBT: " + filterOptions.get("lbl.filterBauteil"));
        LOGGER.info("\tBF: " + filterOptions.get("lbl.filterBaufortschritt"));
        LOGGER.info("\tNP : " + filterOptions.get("lbl.filterPosition"));
        LOGGER.info("\tL : " + filterOptions.get("lbl.filterLeistung"));
        LOGGER.info("\tK : " + filterOptions.get("lbl.filterKodex"));
        LOGGER.info("\tAK: " + filterOptions.get("lbl.filterArbeitskategorie"));
        if (projectCache.getInformation().getTeilabschnitt() != null &&
                !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty()) {
            LOGGER.info("\tTA: " + filterOptions.get("lbl.filterTeilabschnitt"));
        }
        for (Gruppe g: projectCache.getInformation().getGruppe()) {
            String gid = "lbl.filterGruppe" + g.getId();
            LOGGER.info("\tGR: " + filterOptions.get(gid));
        }
        Project projCopy = ProjectSerDes.deepCopyJAXB(projectCache.getProject());
        //Filter Bauteil
        if (!isAbrechnung && !filterOptions.get("lbl.filterBauteil").get().isEmpty()) {
            if (!(filterOptions.get("lbl.filterBauteil").get()).contains("-")) {
                projCopy.getLeistung().clear();
            }

            List<Bauteil> bt2Remove = new ArrayList<>();
            for (Bauteil bt : projCopy.getBauteil()) {
                if (!(filterOptions.get("lbl.filterBauteil").get()).contains(bt.getId())) {
                    bt2Remove.add(bt);
                }
            }
            projCopy.getBauteil().removeAll(bt2Remove);
        }

        //Filter Baufortschritt
        if (isAbrechnung && !filterOptions.get("lbl.filterBaufortschritt").get().isEmpty()) {
            List<Baufortschritt> bfs = new ArrayList<>();

            List<AbrechnungPaneLayoutController.BaufortschrittWahl> bfsIds = (List<AbrechnungPaneLayoutController.BaufortschrittWahl>) filterOptions.get("lbl.filterBaufortschritt").get();
            for (AbrechnungPaneLayoutController.BaufortschrittWahl bfw : bfsIds) {
                if (bfw.baufortschritt() == null || bfw.bfId() == null) {
                    bfs.add(null);
                } else {
                    Baufortschritt bf = projCopy.getAbrechnung().getBaufortschritt().get(bfw.bfId() - 1);
                    bfs.add(bf);
                }
            }
            projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritte(new ProjectCache(projCopy), bfs, false);
        }

        //Filter Position
        if (!filterOptions.get("lbl.filterPosition").get().isEmpty()) {
            List<AbstractPaneLayoutController.InfoTypI18N> listTypes = (List<AbstractPaneLayoutController.InfoTypI18N>) filterOptions.get("lbl.filterPosition").get();
            LeistungPositionUtil.InfoTyp[] npts = new LeistungPositionUtil.InfoTyp[listTypes.size()];
            for(int i=0;i<listTypes.size(); i++) {
                npts[i] = listTypes.get(i).npt;
            }
            //Leistung
            ProjectCache projectCacheCopyTypes = new ProjectCache(projCopy);
            List<LeistungPosition> lAll = projectCacheCopyTypes.getLeistungenAllMergedAndSorted();
            List<LeistungPosition> lFilter = new ArrayList<>();
            for (LeistungPosition lp : lAll) {
                LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                lFilter.add(lpCopy);
            }
            LeistungPositionUtil.filterNeupreis(lFilter, npts);
            projCopy.getLeistung().clear();
            projCopy.getBauteil().clear();
            projCopy.getLeistung().addAll(lFilter);
            if (isAbrechnung) {
                //Abrechnung
                List<LeistungPosition> lFilterNPs = new ArrayList<>();
                for (LeistungPosition lp : projCopy.getAbrechnung().getNeupreis()) {
                    LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                    lFilterNPs.add(lpCopy);
                }
                LeistungPositionUtil.filterNeupreis(lFilterNPs, npts);
                projCopy.getAbrechnung().getNeupreis().clear();
                projCopy.getAbrechnung().getNeupreis().addAll(lFilterNPs);
            }
        }

        //Filter Typ
        if (!filterOptions.get("lbl.filterLeistung").get().isEmpty()) {
            List<AbstractPaneLayoutController.LeistungTypI18N> listTypes = (List<AbstractPaneLayoutController.LeistungTypI18N>) filterOptions.get("lbl.filterLeistung").get();
            LeistungTyp[] lts = new LeistungTyp[listTypes.size()];
            for(int i=0;i<listTypes.size(); i++) {
                lts[i] = listTypes.get(i).lt;
            }
            //Leistung
            ProjectCache projectCacheCopyTypes = new ProjectCache(projCopy);
            List<LeistungPosition> lAll = projectCacheCopyTypes.getLeistungenAllMergedAndSorted();
            List<LeistungPosition> lFilter = new ArrayList<>();
            for (LeistungPosition lp : lAll) {
                LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                lFilter.add(lpCopy);
            }
            LeistungPositionUtil.filterTyp(lFilter, lts);
            projCopy.getLeistung().clear();
            projCopy.getBauteil().clear();
            projCopy.getLeistung().addAll(lFilter);
            if (isAbrechnung) {
                //Abrechnung
                List<LeistungPosition> lFilterNPs = new ArrayList<>();
                for (LeistungPosition lp : projCopy.getAbrechnung().getNeupreis()) {
                    LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
                    lFilterNPs.add(lpCopy);
                }
                LeistungPositionUtil.filterTyp(lFilterNPs, lts);
                projCopy.getAbrechnung().getNeupreis().clear();
                projCopy.getAbrechnung().getNeupreis().addAll(lFilterNPs);
            }
        }

        //Filter Kodexe
        if (!filterOptions.get("lbl.filterKodex").get().isEmpty()) {
            List<String> listKodexe = (List<String>) filterOptions.get("lbl.filterKodex").get();
            if (listKodexe != null && !listKodexe.isEmpty()) {
                ProjectCache projectCacheCopyKodexe = new ProjectCache(projCopy);
                List<LeistungPosition> leistungenKodexe = LeistungPositionUtil.filterKodexe(projectCacheCopyKodexe.getLeistungenAllSorted(), listKodexe);

                projCopy.getLeistung().clear();
                projCopy.getBauteil().clear();
                projCopy.getLeistung().addAll(leistungenKodexe);
                if (isAbrechnung) {
                    List<LeistungPosition> leistungenKodexeNPs = LeistungPositionUtil.filterKodexe(projCopy.getAbrechnung().getNeupreis(), listKodexe);
                    projCopy.getAbrechnung().getNeupreis().clear();
                    projCopy.getAbrechnung().getNeupreis().addAll(leistungenKodexeNPs);
                }
            }
        }

        //Filter SOAs
        if (!filterOptions.get("lbl.filterArbeitskategorie").get().isEmpty()) {
            List<String> listSOAs = (List<String>) filterOptions.get("lbl.filterArbeitskategorie").get();
            if (listSOAs != null && !listSOAs.isEmpty()) {
                ProjectCache projectCacheCopyKodexe = new ProjectCache(projCopy);
                List<LeistungPosition> leistungenKodexe = LeistungPositionUtil.filterArbeitskategorie(projectCacheCopyKodexe.getLeistungenAllSorted(), listSOAs);

                projCopy.getLeistung().clear();
                projCopy.getBauteil().clear();
                projCopy.getLeistung().addAll(leistungenKodexe);
                if (isAbrechnung) {
                    LeistungPositionUtil.filterArbeitskategorie(projCopy.getAbrechnung().getNeupreis(), listSOAs);
                }
            }
        }

        //Filter Teilabschnitte
        if (projectCache.getInformation().getTeilabschnitt() != null &&
                !projectCache.getInformation().getTeilabschnitt().getWert().isEmpty() &&
                !filterOptions.get("lbl.filterTeilabschnitt").get().isEmpty()) {
            List<LeistungPositionUtil.GruppenWertWahl> listTeilabschnitte = (List<LeistungPositionUtil.GruppenWertWahl>) filterOptions.get("lbl.filterTeilabschnitt").get();
            filterGruppenWerte(projCopy, projCopy.getInformation().getTeilabschnitt(), listTeilabschnitte, true, isAbrechnung);
        }

        //Filter Gruppen Werte
        for (Gruppe g: projectCache.getInformation().getGruppe()) {
            String gid = "lbl.filterGruppe" + g.getId();
            if (!filterOptions.get(gid).get().isEmpty()) {
                List<LeistungPositionUtil.GruppenWertWahl> listGruppenWerte = (List<LeistungPositionUtil.GruppenWertWahl>) filterOptions.get(gid).get();
                filterGruppenWerte(projCopy, g, listGruppenWerte, false, isAbrechnung);
            }
        }

        return projCopy;
    }

    private void filterGruppenWerte(Project projCopy, Gruppe gruppe, List<LeistungPositionUtil.GruppenWertWahl> listGruppenWerte, boolean isTeilabschnitt, boolean isAbrechnung) {
        // null stands for the selection "no value of this group"
        List<Gruppe.Wert> lTasToRemove = new ArrayList<>();
        lTasToRemove.add(null);
        lTasToRemove.addAll(gruppe.getWert());

        for (LeistungPositionUtil.GruppenWertWahl taw : listGruppenWerte) {
            if (taw.gw() == null) {
                lTasToRemove.remove(null);
                continue;
            }
            List<Gruppe.Wert> toDel = new ArrayList<>();
            for (Gruppe.Wert gw : lTasToRemove) {
                if (gw != null && gw.getId().equals(taw.gw().getId())) {
                    toDel.add(gw);
                }
            }
            lTasToRemove.removeAll(toDel);
        }
        AvaxUtil.MODIFICATION_TYPE type = AvaxUtil.MODIFICATION_TYPE.REMOVE;
        for (Gruppe.Wert gw : lTasToRemove) {
            AvaxUtil.GruppeWertContainer gwContainer = new AvaxUtil.GruppeWertContainer(gruppe, gw, isTeilabschnitt);
            AvaxUtil.updateProject(projCopy, type, gwContainer, isAbrechnung);
        }
    }


    protected TabPane getAusschreibungTabPaneLeistungsverzeichnis(ProjectCache projectCache) {
        final TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        Information information = ProjectUtil.getInformation(projectCache.getProject());


        tabPane.getSelectionModel().selectedItemProperty().addListener((ChangeListener<Tab>) (ov, tOld, tNew) ->
                _lambda$getAusschreibungTabPaneLeistungsverzeichnis$0(information, projectCache, ov, tOld, tNew));


        Tab t = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.gesamt"));
        t.setUserData(null);
        tabPane.getTabs().add(t);

        Tab t1 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.nachMass"));
        t1.setUserData(LeistungTyp.NACH_MASS);
        tabPane.getTabs().add(t1);

        Tab t2 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.pauschal"));
        t2.setUserData(LeistungTyp.PAUSCHAL);
        tabPane.getTabs().add(t2);

        Tab t3 = new Tab(resourceBundleHelper.getResourceString("nav.ausschreibung.leistungsverzeichnis.tab.sicherheit"));
        t3.setUserData(LeistungTyp.SICHERHEIT);
        tabPane.getTabs().add(t3);

        return tabPane;
    }

    protected TabPane getAusschreibungTabPaneGruppen(ProjectCache projectCache) {
        final TabPane tabPane = new TabPane();
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        showGruppen(projectCache, tabPane, null);

        return tabPane;
    }

    protected void showGruppen(ProjectCache projectCache, TabPane tabPane, BigDecimal bdFaktorOhneSicherheit) {
        showGruppen(projectCache, tabPane, bdFaktorOhneSicherheit, true);
    }
}
