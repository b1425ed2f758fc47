package eu.beltelix.myava;

import eu.beltelix.myava.abrechnung.AbrechnungPaneLayoutController;
import eu.beltelix.myava.angebot.AngebotPaneLayoutController;
import eu.beltelix.myava.javafx.ComboBoxUtil;
import eu.beltelix.myava.javafx.HyperlinkLabelPropertyEditor;
import eu.beltelix.myava.javafx.util.converter.LeistungTypConverter;
import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.Baufortschritt;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Regieliste;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.reports.PrintManager;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.RegielisteUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.VarianteUtil;
import eu.beltelix.myava.util.cache.ProjectCache;
import eu.beltelix.myava.variante.VariantePaneLayoutController;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public abstract class AbstractPaneLayoutController implements Initializable {

	protected Information information;

	/**
	 * Choice item for one project contact. index is the position in the Abrechnung contact list
	 * and is shown 1-based. A null contact gives an empty label, used for the "no filter" entry.
	 */
	public static class ProjectContactWert {
		public final ProjectContact pc;
		public final int index;
		public ProjectContactWert(ProjectContact pc, int index) {
			this.pc = pc;
			this.index = index;
		}
		public String toString() {
			if(pc == null)
				return "";
			String s = ContactUtil.toString(pc.getContact(), Language.Language1.Deutsch, Language.Language2.Italienisch);
			// replace line breaks by blanks
			s = s.replaceAll("\\r?\\n", " ");

			// The relation is matched exactly here; every other relation is labelled as main
			// contractor.
			if("Subunternehmer".equals(pc.getRelation())) {
				s = "Subauftrag " + (index+1) + ": " + s;
			}
			else {
				s = "Hauptunternehmen " + (index+1) + ": " + s;
			}
			// finally limit length of string
			final int MAX = 50;
			// Cut to 49 characters plus "...", so a shortened label is 52 characters long, e.g. a
			// 60 character string becomes 52.
			if(s.length() > MAX)
				s = s.substring(0, MAX-1) + "...";
			return s;
		}
	}

	/**
	 * Choice item for a Bauteil, with or without its quantity entry; the label is Italian for
	 * Locale.ITALY and German otherwise.
	 */
	public static class BauteilWahl {
		public final Bauteil bauteil;
		public final boolean mitMassenBauteil;
		public BauteilWahl(Bauteil bauteil, boolean mitMassenBauteil) {
			this.bauteil = bauteil;
			this.mitMassenBauteil = mitMassenBauteil;
		}
		public String toString() {
			if(bauteil == null)
				return "";
			Locale locale = LanguageResourceBundle.getLocalee();
			if(mitMassenBauteil) {
				// Compared by reference, so only the very Locale.ITALY constant gives Italian
				// text; any other Italian locale falls back to German.
				if(locale == Locale.ITALY) {
					return bauteil.getId() + " (con computo metrico elemento)";
				}
				else {
					return bauteil.getId() + " (mit Masseneingabe Bauteil)";
				}
			}
			else {
				if(locale == Locale.ITALY) {
					return bauteil.getId() + " (senza computo metrico elemento)";
				}
				else {
					return bauteil.getId() + " (ohne Masseneingabe Bauteil)";
				}
			}
		}
	}
	public enum VarianteVergeichBasis {
		Angebot,
		Ausschreibung;
		public String toString() {
			Locale locale = LanguageResourceBundle.getLocalee();
			switch (this) {
				case Angebot:
					if(locale == Locale.ITALY)
						return "Offerta";
					return "Angebot";
				case Ausschreibung:
					if(locale == Locale.ITALY)
						return "Progetto";
					return "Ausschreibung";
				default:
					return "??";
			}
		}
	}

	
	/**
	 * Wraps LeistungTyp so that the choice lists show the converter's localized text through
	 * toString.
	 */
	public enum LeistungTypI18N {
		NACH_MASS(LeistungTyp.NACH_MASS),
		PAUSCHAL(LeistungTyp.PAUSCHAL),
		SICHERHEIT(LeistungTyp.SICHERHEIT);
		public final LeistungTyp lt;
		LeistungTypI18N(LeistungTyp lt) {
			this.lt = lt;
		}
		public String toString() {
			return LeistungTypConverter.getString(lt);
		}
	}
	
	/**
	 * Builds the editors for the print options. Known DruckItem keys get choice lists filled from
	 * the project; every other item uses the default editor.
	 */
	public class PrintPropertyEditorFactory extends DefaultPropertyEditorFactory {

		final ProjectCache projectCache;
		final boolean inAbrechnungOrVariantePhase;
		final boolean noBaufortschrittWahl;
		final boolean noBaufortschrittOffen;
		
		public PrintPropertyEditorFactory(ProjectCache projectCache) {
			this(projectCache, false);
		}
		public PrintPropertyEditorFactory(ProjectCache projectCache, boolean inAbrechnungOrVariantePhase) {
			this(projectCache, inAbrechnungOrVariantePhase, null);
		}
		public PrintPropertyEditorFactory(ProjectCache projectCache, boolean inAbrechnungOrVariantePhase, PrintChoice choice) {
			this.projectCache = projectCache;
			this.inAbrechnungOrVariantePhase = inAbrechnungOrVariantePhase;
			// Only these two print choices change behaviour: one hides the Baufortschritt choice,
			// the other leaves out the open Baufortschritt entry.
			this.noBaufortschrittWahl = (choice == PrintChoice.ABRECHNUNG_BAUFORTSCHRITT_FILTER);
			this.noBaufortschrittOffen = (choice == PrintChoice.ABRECHNUNG_PREISREVISION);
		}

		@Override
		public PropertyEditor<?> call(PropertySheet.Item item) {
			if(item instanceof DruckItem) {
				DruckItem druckItem = (DruckItem) item;
				switch (druckItem.key) {
					case "lbl.gruppeFilter": {
						ObservableList<LeistungPositionUtil.GruppenWert> list = FXCollections.observableArrayList();
						list.add(new LeistungPositionUtil.GruppenWert(null, null));
						// Overwrites the German and Italian description of the Teilabschnitt group
						// on every call, so the label in the list is always "Teilabschnitt" /
						// "Settore parziale" whatever was stored before. A null Teilabschnitt
						// would fail here, whereas the grouping case below checks for null.
						final Gruppe teilabschnitt = projectCache.getInformation().getTeilabschnitt(); 
							LanguageStringUtil.retrieveOrInitLanguageString(teilabschnitt.getDescription(), "de").setValue("Teilabschnitt");
							LanguageStringUtil.retrieveOrInitLanguageString(teilabschnitt.getDescription(), "it").setValue("Settore parziale");
						// The Teilabschnitt is listed only when it has values; it comes first, as
						// a whole-group entry followed by one entry per value, and the same
						// pattern is used for every other group.
						if(!teilabschnitt.getWert().isEmpty()) {
							list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, null));
							for(Gruppe.Wert w : teilabschnitt.getWert()) {
								list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, w));
							}
						}
						for(Gruppe gruppe : projectCache.getInformation().getGruppe()) {
							list.add(new LeistungPositionUtil.GruppenWert(gruppe, null));
							for(Gruppe.Wert w : gruppe.getWert()) {
								list.add(new LeistungPositionUtil.GruppenWert(gruppe, w));
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							// Clearing the cell factory makes the list cells show each item's
							// toString, as for the button cell. The same is done for every choice
							// editor below.
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.unternehmerFilter": {
						ObservableList<ProjectContactWert> list = FXCollections.observableArrayList();
						list.add(new ProjectContactWert(null, -1));
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						for(int i=0; i<abrechnung.getProjectContact().size(); ++i) {
							ProjectContact pc = abrechnung.getProjectContact().get(i);
							list.add(new ProjectContactWert(pc, i));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.unterauftragnehmerFilter": {
						ObservableList<ProjectContactWert> list = FXCollections.observableArrayList();
						boolean subExists = false;
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						for(int i=0; i<abrechnung.getProjectContact().size(); ++i) {
							ProjectContact pc = abrechnung.getProjectContact().get(i);
							// Only subcontractors are listed, compared ignoring case. The index
							// stays the position in the full contact list, not in the filtered
							// list, so the label numbers can skip.
							if(StringUtil.compare(pc.getRelation(), "Subunternehmer", true) == 0) {
								list.add(new ProjectContactWert(pc, i));
								subExists = true;
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							// There is no empty "all" entry here, so without subcontractors the
							// box is disabled; otherwise the first subcontractor is preselected.
							if(!subExists) {
								cb.setDisable(true);
							}
							else {
								cb.getSelectionModel().selectFirst();
							}
						}
						return pe;
					}
					case "lbl.kostengliederung": {
						ObservableList<LeistungPositionUtil.GruppenWert> list = FXCollections.observableArrayList();
						list.add(new LeistungPositionUtil.GruppenWert(null, null));
						Information info = projectCache.getInformation();
						// Cost structure is shown either for the Teilabschnitt, matched by its id
						// or by the literal "TEILABSCHNITT", or for the single group whose id
						// equals the reference. A null reference fails on equals here.
						if(info.getProjektkostenGruppeRef().equals(info.getTeilabschnitt().getId()) ||
								info.getProjektkostenGruppeRef().equals("TEILABSCHNITT") ) {
							final Gruppe teilabschnitt = projectCache.getInformation().getTeilabschnitt();
							if(!teilabschnitt.getWert().isEmpty()) {
								list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, null));
								for(Gruppe.Wert w : teilabschnitt.getWert()) {
									list.add(new LeistungPositionUtil.GruppenWert(teilabschnitt, w));
								}
							}
						}
						else {
							for(Gruppe g : info.getGruppe()) {
								if(g.getId() != null && g.getId().equals(info.getProjektkostenGruppeRef())) {
									list.add(new LeistungPositionUtil.GruppenWert(g, null));
									for(Gruppe.Wert w : g.getWert()) {
										list.add(new LeistungPositionUtil.GruppenWert(g, w));
									}
								}
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.bauteilFilter": {
						ObservableList<BauteilWahl> list = FXCollections.observableArrayList();
						list.add(new BauteilWahl(null, false));
						for(Bauteil bt : projectCache.getProject().getBauteil()) {
							// Bauteile without positions are skipped; each other one appears
							// twice, with and without quantity entry for the Bauteil.
							if(!bt.getLeistung().isEmpty()) {
								list.add(new BauteilWahl(bt, false));
								list.add(new BauteilWahl(bt, true));
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.leistungFilter": {
						ObservableList<LeistungTypI18N> list = FXCollections.observableArrayList();
						// A null first entry stands for "no filter".
						list.add(null);
						list.add(LeistungTypI18N.NACH_MASS);
						list.add(LeistungTypI18N.PAUSCHAL);
						list.add(LeistungTypI18N.SICHERHEIT);
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.positionFilter": {
						ObservableList<PrintManager.InfoType> list = FXCollections.observableArrayList();
						list.add(null);
						list.add(PrintManager.InfoType.STERNCHENPOSITION);
						list.add(PrintManager.InfoType.STERNCHENPOSITION_WITH_PREISANALYSE);
						list.add(PrintManager.InfoType.STERNCHENPOSITION_WITHOUT_PREISANALYSE);
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							@SuppressWarnings("unchecked")
							ComboBox<PrintManager.InfoType> cb = (ComboBox<PrintManager.InfoType>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.kodexFilter": {
						// During Abrechnung or Variante the Kodex choice uses the Abrechnung
						// positions; otherwise it uses all positions merged.
						List<LeistungPosition> lps = inAbrechnungOrVariantePhase ? projectCache.getLeistungenAllSortedAbrechnung() : projectCache.getLeistungenAllMergedAndSorted();
						return new KodexSelectionPropertyEditor(lps);
					}
					case "lbl.positionenOhneMasse":
					case "lbl.prozentAnGesamtmasse": {
						List<LeistungTypI18N> l = new ArrayList<LeistungTypI18N>();
						l.add(LeistungTypI18N.NACH_MASS);
						l.add(LeistungTypI18N.PAUSCHAL);
						l.add(LeistungTypI18N.SICHERHEIT);
						return ComboBoxUtil.createCheckComboBoxEditor(item, l);
					}
					case "lbl.auflistungGruppe1":
					case "lbl.auflistungGruppe11":
					case "lbl.auflistungGruppe111":
					case "lbl.gruppierung": {
						ObservableList<LeistungPositionUtil.GruppenWahl> list = FXCollections.observableArrayList();
						list.add(new LeistungPositionUtil.GruppenWahl(null));
						Information information = projectCache.getInformation();
						boolean containsBauteilLeistungen = false;
						// The Bauteil grouping is offered only outside Abrechnung and Variante and
						// only if at least one Bauteil has positions.
						if(!inAbrechnungOrVariantePhase) {
							for(Bauteil bt : projectCache.getProject().getBauteil()) {
								if(!bt.getLeistung().isEmpty()) {
									containsBauteilLeistungen = true;
								}
							}
						}
						if(containsBauteilLeistungen) {
							list.add(new LeistungPositionUtil.GruppenWahl(LeistungPositionUtil.GruppenWahl.BAUTEIL));
						}
						if(information.getTeilabschnitt() != null && !information.getTeilabschnitt().getWert().isEmpty()) {
							list.add(new LeistungPositionUtil.GruppenWahl(LeistungPositionUtil.GruppenWahl.TEILABSCHNITT));
						}
						for(Gruppe gruppe : information.getGruppe()) {
							list.add(new LeistungPositionUtil.GruppenWahl(gruppe));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.angebot": {
						ObservableList<AngebotPaneLayoutController.AngebotWahl> list = FXCollections.observableArrayList();
						// Ensures at least one Angebot exists before listing, which may add one to
						// the project.
						AngebotUtil.makeSureAngebotExists(projectCache.getProject());
						for(Angebot angebot : projectCache.getProject().getAngebot()) {
							list.add(new AngebotPaneLayoutController.AngebotWahl(angebot));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.variante": {
						ObservableList<VariantePaneLayoutController.VarianteWahl> list = FXCollections.observableArrayList();
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						// Same rule as for Baufortschritt: at least one Variante is created and
						// stored in the Abrechnung, so opening the print dialog can change the
						// project.
						if(abrechnung.getVariante().isEmpty()) {
							abrechnung.getVariante().add(VarianteUtil.createVariante());
						}
						for(int i=0; i<abrechnung.getVariante().size(); ++i) {
							Variante v = abrechnung.getVariante().get(i);
							Integer vId = VarianteUtil.getVarianteId(abrechnung, v);
							list.add(new VariantePaneLayoutController.VarianteWahl(v, vId));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							cb.getSelectionModel().selectLast();
						}
						return pe;
					}
					case "lbl.neupreisProtokoll": {
						ObservableList<VariantePaneLayoutController.NeupreisProtokollWahl> list = FXCollections.observableArrayList();
						list.add(new VariantePaneLayoutController.NeupreisProtokollWahl(null, -1));
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						for(int i=0; i<abrechnung.getNeupreisProtokoll().size(); ++i) {
							NeupreisProtokoll npp = abrechnung.getNeupreisProtokoll().get(i);
							list.add(new VariantePaneLayoutController.NeupreisProtokollWahl(npp, i));
						}
						// Two sentinel entries frame the real protocols: index -1 at the front and
						// Integer.MAX_VALUE at the end, both with a null protocol. They are told
						// apart only by index, so any code reading the choice must keep these two
						// values.
						list.add(new VariantePaneLayoutController.NeupreisProtokollWahl(null, Integer.MAX_VALUE));
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.vergleichAufBasisVon": {
						ObservableList<VarianteVergeichBasis> list = FXCollections.observableArrayList();
						list.addAll(VarianteVergeichBasis.values());
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
						}
						return pe;
					}
					case "lbl.baufortschritt": {
						// For the Baufortschritt filter print choice this key falls back to the
						// default editor instead of a list of Baufortschritte.
						if(noBaufortschrittWahl) {
							return super.call(item);
						}
						ObservableList<AbrechnungPaneLayoutController.BaufortschrittWahl> list = FXCollections.observableArrayList();
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						// The list must never be empty because selectLast below needs an entry, so
						// a first Baufortschritt is created and added to the project itself, not
						// to a copy.
						if(abrechnung.getBaufortschritt().isEmpty()) {
							abrechnung.getBaufortschritt().add(BaufortschrittUtil.createBaufortschritt());
						}
						for(int i=0; i<abrechnung.getBaufortschritt().size(); ++i) {
							Baufortschritt bf = abrechnung.getBaufortschritt().get(i);
							Integer bfId = BaufortschrittUtil.getBaufortschrittId(projectCache.getAbrechnung(), bf);
							list.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(bf, bfId));
						}
						// add a selection to print the Baufortschritt but with an empty/non-entered/open BG
						// we will exclude that if there is nothing open
						// and also for print choices where that selection does not make sense
						if(!noBaufortschrittOffen) {
							// Builds a throwaway copy of the project and its own cache, which
							// shadows the outer field, just to test whether anything is still
							// open. The "open" entry (null Baufortschritt, null id) is offered
							// only when that copy yields at least one Abrechnung position, so an
							// empty open state never shows up as a choice.
							Project projCopy = BaufortschrittUtil.getProjectCopyForBaufortschritt(projectCache, null, false);
							ProjectCache projectCache = new ProjectCache(projCopy); 
							if(!projectCache.getLeistungenAllSortedAbrechnung().isEmpty()) {
								list.add(new AbrechnungPaneLayoutController.BaufortschrittWahl(null, null));
							}
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							// The open entry, when present, is the last item, so selectLast
							// preselects it; otherwise the newest Baufortschritt is preselected.
							cb.getSelectionModel().selectLast();
						}
						return pe;
					}
					case "lbl.regieliste": {
						ObservableList<RegielisteUtil.RegielisteWahl> list = FXCollections.observableArrayList();
						Project.Abrechnung abrechnung = projectCache.getAbrechnung();
						// Creates and adds a Regieliste when none exists; the loop then reads it
						// back from the same Abrechnung list and numbers entries starting at 1.
						if(abrechnung.getRegieliste().isEmpty()) {
							RegielisteUtil.createAndAddRegieliste(projectCache.getProject());
						}
						for(int i=0; i<abrechnung.getRegieliste().size(); ++i) {
							Regieliste rf = abrechnung.getRegieliste().get(i);
							list.add(new RegielisteUtil.RegielisteWahl(rf, projectCache, i+1));
						}
						PropertyEditor<?> pe = Editors.createChoiceEditor(item, list);
						if(pe.getEditor() instanceof ComboBox) {
							ComboBox<?> cb = (ComboBox<?>)pe.getEditor();
							cb.setCellFactory(null);
							cb.getSelectionModel().selectLast();
						}
						return pe;
					}
					case "lbl.titelblatt": {
						return new FileLocationPropertyEditor(druckItem.property);
					}
					case "lbl.jasperReportsTool": {
						return new HyperlinkLabelPropertyEditor("https://community.jaspersoft.com/downloads/community-edition/");
					}
				}
			}
			return super.call(item);
		}

	}

}
