/*
 * Manages the numbered Varianten and NeupreisProtokolle of a project's Abrechnung and derives
 * per-Variante views of the project. A Variante's number is its list position: lookups return it
 * one-based, while MasseVariante entries in the Massbuch store it zero-based, so the clear methods
 * here remove only the last element. getCurrentVarianteId supplies the open Variante, appending
 * one when needed, and new MasseVariante entries get its index. getProjectCopyForVariante filters
 * a deep copy by Variante, and getProjectCopyUpdateFromVariante then rewrites the prices and
 * masses of that copy.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Angebot;
import eu.beltelix.myava.project._2017.AusschreibungTyp;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MassbuchPosition;
import eu.beltelix.myava.project._2017.MasseVariante;
import eu.beltelix.myava.project._2017.NeupreisProtokoll;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.Variante;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VarianteUtil {

	public static NeupreisProtokoll createNeupreisProtokoll() {
		NeupreisProtokoll npp = new NeupreisProtokoll();
		npp.setId(UUID.randomUUID().toString());
		return npp;
	}
	
	/**
	 * @return 1-based id of NeupreisProtokoll
	 */
	public static Integer getNeupreisProtokollId(Project.Abrechnung abrechnung, NeupreisProtokoll bf) {
		// Matches by reference, not by id, so an equal but separate object yields null.
		for (int i = 0; i < abrechnung.getNeupreisProtokoll().size(); i++) {
			NeupreisProtokoll bfX = abrechnung.getNeupreisProtokoll().get(i);
			if (bfX == bf) {
				return i+1; // one-based list id
			}
		}
		return null;
	}
	
	public static Variante createVariante() {
		Variante v = new Variante();
		v.setId(UUID.randomUUID().toString());
		return v;
	}
	
	/**
	 * @return 1-based id of Variante
	 */
	public static Integer getVarianteId(Project.Abrechnung abrechnung, Variante bf) {
		for (int i = 0; i < abrechnung.getVariante().size(); i++) {
			Variante bfX = abrechnung.getVariante().get(i);
			if (bfX == bf) {
				return i+1; // one-based list id
			}
		}
		return null;
	}
	
	/**
	 * Unlike getVarianteId, this compares id strings, so it also finds the matching Variante of
	 * another object graph, such as a deep copy.
	 */
	public static Integer getVarianteIdUUID(ProjectCache projectCache, Variante bf) {
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		for (int i = 0; i < abrechnung.getVariante().size(); i++) {
			Variante bfX = abrechnung.getVariante().get(i);
			if (bfX.getId().equals(bf.getId())) {
				return i+1; // one-based list id
			}
		}
		return null;
	}
	
	public static MasseVariante createMasseVariante(Project.Abrechnung abrechnung) {
		MasseVariante mb = new MasseVariante();
		// The new entry is tagged with the zero-based index of the open Variante, which may append
		// a Variante to the Abrechnung.
		mb.setVariante(getCurrentVarianteId(abrechnung));
		return mb;
	}

	/**
	 * Returns the zero-based index of the last Variante, first appending one if the list is empty
	 * or the last one is Endstand. For example, three Varianten with the third marked Endstand get
	 * a fourth, and the result is 3; callers thus mutate the Abrechnung.
	 */
	public static int getCurrentVarianteId(Project.Abrechnung abrechnung) {
		// zero-based
		if(abrechnung.getVariante().isEmpty()) {
			abrechnung.getVariante().add(createVariante());
		}
		int currId = abrechnung.getVariante().size()-1;
		if(abrechnung.getVariante().get(currId).isEndstand()) {
			abrechnung.getVariante().add(createVariante());
			
			currId ++;
		}
		return currId;
	}
	
	public static boolean isMasseVariante(Project proj, Variante v) {
		Integer id = getVarianteId(ProjectUtil.getAbrechnung(proj), v); // one based anyway
		// getVarianteId is one-based, so 0 cannot occur; null means v is not in the list.
		if(id==null || id==0) return false;
		id--; // make it zero-based compatible
		return isMasseVariante(id, ProjectUtil.getAbrechnung(proj));
	}
	
	public static boolean isMasseVariante(int vId, Project.Abrechnung abrechnung) {
		for(MassbuchPosition mbp : abrechnung.getMassbuch()) {
			for(MasseVariante mv : mbp.getMasseVariante()) {
				// Compares with the stored zero-based index; entries without a Variante never
				// match.
				if(mv.getVariante() != null && vId == mv.getVariante())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes the last NeupreisProtokoll as long as it has no details, is not approved and
	 * references no Neupreise; the first one is always kept.
	 */
	public static void clearEmptyNeupreisProtokolle(Project proj) {
		// Only the tail is checked and removed, then the call repeats on the new tail, so earlier
		// protocols keep their one-based numbers.
		if(proj.getAbrechnung().getNeupreisProtokoll().size()>1) {
			
			NeupreisProtokoll npp = proj.getAbrechnung().getNeupreisProtokoll().getLast();
			int lastIndex = proj.getAbrechnung().getNeupreisProtokoll().size()-1;
			
				// A protocol counts as detailed once it has a date or a non-blank number.
				boolean noDetails = InfosUtil.getDate(npp, "NeupreisProtokollDatum") == null;
				if(InfosUtil.getString(npp, "NeupreisProtokollNr")!=null && !InfosUtil.getString(npp, "NeupreisProtokollNr").trim().isEmpty()) noDetails = false;
				if(!npp.isGenehmigt() && npp.getNeupreisComposedIDs().isEmpty() && noDetails) {
					proj.getAbrechnung().getNeupreisProtokoll().remove(lastIndex);
					
					if(!proj.getAbrechnung().getNeupreisProtokoll().isEmpty())
						clearEmptyNeupreisProtokolle(proj);
				}
		}
	}
	
	/**
	 * It has always to be the LAST Variante, otherwise the whole numbering will change
	 */
	public static void clearEmptyVarianten(Project proj) {
		if(proj.getAbrechnung().getVariante().size() > 1) {
			Variante  v = proj.getAbrechnung().getVariante().getLast(); // the first one is always kept
			int lastIndex = proj.getAbrechnung().getVariante().size()-1;
			// This runs before the usage check below, so its effect on the Massbuch counts toward
			// whether the last Variante is still referenced.
			MassbuchUtil.clearEmptyMassenEintraege(proj.getAbrechnung());
			boolean noDetails = InfosUtil.getDate(v, "VertragDatum") == null;
			if(InfosUtil.getString(v, "VertragNr")!=null && !InfosUtil.getString(v, "VertragNr").trim().isEmpty()) noDetails = false;
			if(InfosUtil.getString(v, "VertragProtokollNr")!=null && !InfosUtil.getString(v, "VertragProtokollNr").trim().isEmpty()) noDetails = false;
			// lastIndex is the zero-based index that MasseVariante entries store, so this checks
			// whether any mass still refers to the last Variante.
			boolean isMasseVariante = isMasseVariante(lastIndex, proj.getAbrechnung());
			if(!isMasseVariante && !v.isEndstand() && noDetails) {
				proj.getAbrechnung().getVariante().remove(lastIndex);
				if(!proj.getAbrechnung().getVariante().isEmpty())
					clearEmptyVarianten(proj);
			}
		}
	}

	public static Project getProjectCopyForVariante(Project proj, Variante v) {
		return getProjectCopyForVariante(proj, v, false);
	}
	
	/**
	 * Two modes: either create the snapshot or sum up the snapshot
	 * 
	 * @param proj the project to copy
	 * @param v the Variante
	 * @param summingUp a boolean indicating whether only the Variante selected should be displayed or all V <= vId
	 * @return the filtered copy of the project
	 */
	public static Project getProjectCopyForVariante(Project proj, Variante v, boolean summingUp) {
		boolean deleteEmpty = true;
		
		// A one-based position, or null when v is not in the list, which the filter below treats
		// as Nachtrag.
		Integer vId = getVarianteId(ProjectUtil.getAbrechnung(proj), v); // one based anyway
		
		// The copy's Bauteile are cleared, and its Leistung list is replaced by the positions
		// collected from the original.
		List<LeistungPosition> lAll = LeistungPositionUtil.getAllLeistungPositionen(proj);			

		Project projCopy = ProjectSerDes.deepCopyJAXB(proj);
		projCopy.getBauteil().clear();
		
		projCopy.getLeistung().clear();
		projCopy.getLeistung().addAll(lAll);
		
		/**
		 * 1. Filter nicht notwendige Masseneinträge
		 */
		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(projCopy);
		for(MassbuchPosition mbp : abrechnung.getMassbuch()) {
			List<MasseVariante> toDelete = new ArrayList<MasseVariante>();
			for(MasseVariante mbf : mbp.getMasseVariante()) {
				Integer id = mbf.getVariante();
				// Entries without a Variante survive only when vId is null.
				if(id == null) {
					if(vId != null) // if it is Nachtrag, then always ignore if not null
						toDelete.add(mbf);
				}
				else {
					// Stored ids are zero-based, and +1 makes them comparable with vId. For
					// example, with vId 2 and entries stored as 0, 1 and 2 (ids 1, 2, 3), summing
					// up keeps ids 1 and 2, while the exact mode keeps only 2.
					id = id + 1;
					if (summingUp) {
						// With vId null, summing up keeps every entry that has a Variante.
						if(vId != null && id.compareTo(vId) > 0) { // if vId == null means Nachtrag!
							toDelete.add(mbf);
						}
					} else if (!id.equals(vId)) { // == from
						toDelete.add(mbf);
					}
				}
			}
			mbp.getMasseVariante().removeAll(toDelete);
		}
		
		List<MassbuchPosition> toDelete = new ArrayList<MassbuchPosition>();
		List<MassbuchPosition> bfPositionen = new ArrayList<MassbuchPosition>();
		// Positions left with no entries are removed. Those with at least one entry not entirely
		// unset become bfPositionen, while all-unset ones stay in the Massbuch but are not listed.
		for(MassbuchPosition mbp : abrechnung.getMassbuch()) 
			if(mbp.getMasseVariante().isEmpty()) 
				toDelete.add(mbp);
			else {
				boolean allUnset = true;
				for(MasseVariante mb : mbp.getMasseVariante()) {
					allUnset = MassenUtil.isAllUnset(mb);
					if(!allUnset) break;
				}
				if(!allUnset)
					bfPositionen.add(mbp);
			}
		abrechnung.getMassbuch().removeAll(toDelete);

		/**
		 * 2. filter Leistungen
		 */
		BaufortschrittUtil.deletePositionen(projCopy.getLeistung(), null, bfPositionen);
		
		for(Bauteil bt : projCopy.getBauteil()) {
			BaufortschrittUtil.deletePositionen(bt.getLeistung(), null, bfPositionen);
		}
		BaufortschrittUtil.deletePositionen(abrechnung.getNeupreis(), null, bfPositionen);

		return projCopy;
	}
	
	
	/**
	 * Creates a copy of the project for the Variante and applies the prices and masses
	 * of the Variante to its Leistungen.
	 * 
	 * @param proj the project to copy
	 * @param variante the Variante
	 * @return the updated copy of the project
	 */
	public static Project getProjectCopyUpdateFromVariante(Project proj, Variante variante) {
		// The copy is built in exact mode, so only the masses of this Variante remain.
		Project projCopy = VarianteUtil.getProjectCopyForVariante(proj, variante, false);

		// Ensures that an Angebot is selected, since prices without a Neupreis come from it.
		Angebot angebot = AngebotUtil.makeSureAngebotExistsAndIsSelected(projCopy);

		List<LeistungPosition> leistungen = projCopy.getLeistung();

		Project.Abrechnung abrechnung = ProjectUtil.getAbrechnung(projCopy);
		Information information = ProjectUtil.getInformation(projCopy);
		AusschreibungTyp ausschreibungTyp = information.getAusschreibungTyp();
		Map<String, LeistungPosition> lpForNeupreise = MassbuchUtil.getLeistungPositionForNeupreise(ProjectUtil.getAbrechnung(projCopy));
		
		// Neupreise are appended to the Leistung list so that the update below also covers them.
		leistungen.addAll(abrechnung.getNeupreis());
		
		updateVarianteToProject(ausschreibungTyp, angebot, lpForNeupreise,
				abrechnung, leistungen, null);
		
		return projCopy;
	}
	
	private static void updateVarianteToProject(AusschreibungTyp ausschreibungTyp, Angebot angebot,
			Map<String, LeistungPosition> lpForNeupreise, Project.Abrechnung abrechnung, List<LeistungPosition> leistungen, String parent) {
		
		for(LeistungPosition lp : leistungen) {
			// Ids are joined with dots down the tree, so id 03 under parent 01.02 gives 01.02.03,
			// matching the keys of lpForNeupreise.
			String thisId = parent == null?lp.getId():parent + "." + lp.getId();
			// Only leaves are updated; groups recurse with their composed id.
			if(lp.getLeistung().isEmpty()) {
				
				/*
				 * 1: Update the prices
				 */
				
				/**
				 * Case 1: some Variante is used, we need a reset of prices according to the BFP
				 */
				if(ausschreibungTyp == AusschreibungTyp.EINHEITSPREIS && lp.getTyp()!=LeistungTyp.SICHERHEIT) {
					// Prices are reset only for unit-price tenders and non-SICHERHEIT positions. A
					// Neupreis entry wins over the Angebot, and a key mapped to null leaves the
					// price empty.
					lp.setEinheitspreis(null);
					lp.setEinheitspreisDelta(null);
					lp.getPreisanalyse().clear();

					if(lpForNeupreise != null && lpForNeupreise.containsKey(thisId)) {
						LeistungPosition lpNP = lpForNeupreise.get(thisId);
						if(lpNP!=null) {
							lp.setEinheitspreis(PositionUtil.getEinheitspreisIncludingDelta(lpNP));
							if (!lpNP.getPreisanalyse().isEmpty()) {
								lp.getPreisanalyse().addAll(lpNP.getPreisanalyse());
							}
						}
					}
					else {
						BigDecimal bdEinheitspreis = AngebotUtil.getPreisEinheitspreis(lp, angebot, thisId, lp.isNeupreis(), lp.getTyp(), lp.getArbeitskategorie(), AusschreibungTyp.EINHEITSPREIS);
						if(bdEinheitspreis != null) {
							lp.setEinheitspreis(bdEinheitspreis);
						}
					}
				}
				
				/*
				 * 2: Update the masses
				 * For that we make use of leistung::gruppen and take the masses
				 * of the Massbuch position matching the id
				 */
				lp.setMasseDelta(null);
				// Masses are always replaced by the entries of the matching Massbuch position,
				// which the copy has already filtered to this Variante; with no match they stay
				// empty.
				lp.getMasse().clear();
				LeistungPositionUtil.LeistungUIDGruppen luid = new LeistungPositionUtil.LeistungUIDGruppen(parent, lp, lp.getGruppe());
				MassbuchPosition mp = MassbuchUtil.getMassbuchPosition(abrechnung.getMassbuch(), luid.idComposed, luid.neupreis, luid.ltyp, luid.arbeitskategorie, luid.gruppen);
				if(mp!=null)
					lp.getMasse().addAll(mp.getMasseVariante());
			}
			else {
				updateVarianteToProject(ausschreibungTyp, angebot, lpForNeupreise,
						abrechnung, lp.getLeistung(), thisId);
			}
			
		}
	}
	
	

	public static Map<LeistungPositionUtil.LeistungUID, List<MasseVariante>> getMassenFromTo(Project.Abrechnung abrechnungImport, int from, int to) {
		// from and to are one-based and inclusive, and are shifted to the zero-based ids stored in
		// MasseVariante; for example, 2..3 selects stored ids 1 and 2.
		from--;
		to--;
		Map<LeistungPositionUtil.LeistungUID, List<MasseVariante>> varianten = new HashMap<LeistungPositionUtil.LeistungUID, List<MasseVariante>>();

		// Entries without a Variante count as belonging to the current one; this call may append a
		// Variante to abrechnungImport.
		int currentVarianteId = VarianteUtil.getCurrentVarianteId(abrechnungImport);
		
		for(MassbuchPosition mp : abrechnungImport.getMassbuch()) {
			List<MasseVariante> mvs = new ArrayList<MasseVariante>();
			for(MasseVariante mv : mp.getMasseVariante()) {
				int vId = 0;
				if(mv.getVariante()==null)
					vId = currentVarianteId;
				else
					vId = mv.getVariante();
				if(vId >= from && vId <= to) {
					mvs.add(mv);
				}
			}
			
			if(!mvs.isEmpty()) {
				LeistungPositionUtil.LeistungUIDGruppen luid = new LeistungPositionUtil.LeistungUIDGruppen(mp.getLeistungId(), mp.getTyp(), mp.isNeupreis(), mp.getArbeitskategorie(), mp.getGruppe());
				// Positions that map to an equal key are merged into a new combined list, in
				// Massbuch order.
				if(varianten.containsKey(luid)) {
					List<MasseVariante> mvs2 = new ArrayList<MasseVariante>();
					mvs2.addAll(varianten.get(luid));
					mvs2.addAll(mvs);
					varianten.put(luid, mvs2);
				}
				else
					varianten.put(luid, mvs);
			}
		}
		
		return varianten;
	}
}
