package eu.beltelix.myava.util.cache;

import eu.beltelix.myava.beans.Teilabschnitt;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.InfoPositionMerged;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.util.AbrechnungUtil;
import eu.beltelix.myava.util.AngebotUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.LeistungPositionUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Class to store calculated objects in cache. 
 * 
 * It is important that the user of this class understands that the instance is only
 * or most useful if all of its objects are internally consistent. If any object is
 * intentionally modified with an external method, it is up to the user to discount any
 * cached objects and calculate them from the modified objects.
 * 
 * For example: {@link PreisanalyseUtil.S_AGS_UG} is obtained via {@link #getPreisanalyseDefaults()}.
 * If the instance is modified (explicitly meaning not through the instance provided here, but through an 
 * external method) then the user is responsible for also replacing the object that was retrieved 
 * from a call to {@link #getPreisanalyseDefaults()} once the modified object has been generated from 
 * the modified Project object.
 */
public class ProjectCache {

	/**
	 * Never null, enforced in the constructor; every cached value below is derived from this
	 * project and is not refreshed if the project changes.
	 */
	final Project proj;
	List<LeistungPosition> lAllSorted = null;
	List<LeistungPosition> lAllSortedAbrechnung = null;
	List<LeistungPosition> lAllMergedSorted = null;
	Map<LeistungTyp, List<LeistungPosition>> lAllMergedSortedTyp = null;
	Map<LeistungPositionUtil.LeistungUID, String> lAllMergedSortedNrs = null;
	BigDecimal bdSumAllMergedSorted = null;
	AngebotUtil.AngebotSummary as = null;
	Information information = null;
	PreisanalyseUtil.S_AGS_UG preisanalyseDefaults = null;
	Project.Abrechnung abrechnung = null;
	/**
	 * Null means not yet computed; once set it is kept for the life of this cache.
	 */
	private Precision massenPrecision = null;
	private Precision massenAmountPrecision = null;
	
	public static final String MASSE_DELTA_DESCRIPTION_DE = "Reserve";
	public static final String MASSE_DELTA_DESCRIPTION_IT = "Riserva";
	private String masseDeltaDescriptionDe = null;
	private String masseDeltaDescriptionIt = null;
	
	/**
	 * Precision in use for displaying Mengen and other quantities of the project.
	 */
	public enum Precision {
		PRECISION_2(2),
		PRECISION_4(4),
		PRECISION_8(8);
		
		public final int precision;
		
		Precision(final int precision) {
			this.precision = precision;
		}
	}
	
	public ProjectCache(final Project proj) {
		this.proj = Objects.requireNonNull(proj);
	}

	
	/**
	 * Obtain the Project for which the cache is valid.
	 * @return project
	 */
	public Project getProject() {
		return this.proj;
	}

	
	/**
	 * Get all Leistungen sorted (note that LeistungPositionen can have alternative siblings, etc.)
	 * 
	 * @return list
	 */
	public List<LeistungPosition> getLeistungenAllSorted() {
		if(lAllSorted == null) {
			lAllSorted = LeistungPositionUtil.getAllLeistungPositionen(proj);
			// Sorting is done in place on the freshly built list, and the sort mode depends on the
			// project Information.
			LeistungPositionUtil.sortLeistungPositionen(lAllSorted, ProjectUtil.isKodexSortingNumeric(getInformation()), null);
		}
		return lAllSorted;
	}
	
	
	/**
	 * Get all Leistungen sorted for Abrechnung, i.e. with the Neupreise of the Abrechnung merged in.
	 * 
	 * @return list
	 */
	public List<LeistungPosition> getLeistungenAllSortedAbrechnung() {
		if(lAllSortedAbrechnung == null) {
			Project.Abrechnung abrechnung = getAbrechnung();
			//If no neupreise exist OR a single but empty entry, they are identical => shortcut
			if(abrechnung.getNeupreis().isEmpty() == false) {
				if(abrechnung.getNeupreis().size() == 1 && abrechnung.getNeupreis().getFirst().getLeistung().isEmpty() && abrechnung.getNeupreis().getFirst().getEinheitspreis() == null) {
					// In this case the returned list is the same instance as
					// getLeistungenAllSorted, so changing one changes the other.
					lAllSortedAbrechnung = getLeistungenAllSorted();
				}
				else {
					final List<LeistungPosition> leistungen = getLeistungenAllSorted();
					lAllSortedAbrechnung = new ArrayList<>();
					
					//Copy the neupreise and merge their leaf nodes
					List<LeistungPosition> npsVarianteMerged = new ArrayList<>();
					for(LeistungPosition np : abrechnung.getNeupreis()) {
						// Neupreise are deep-copied so that merging their leaf nodes never alters
						// the Abrechnung held by the project.
						npsVarianteMerged.add(ProjectSerDes.deepCopyJAXB(np));
					}
					LeistungPositionUtil.mergeLeafNodes(npsVarianteMerged, LeistungPositionUtil.EqualityType.EXACT_MATCH);
					
					//Leave out leaf leistungen having the same id as a neupreis
					for(LeistungPosition lp : leistungen) {
						// Each Leistung is deep-copied because the merge below mutates the list
						// entries, and the cached result of getLeistungenAllSorted must stay
						// unchanged.
						LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
						boolean equalsNeupreisAndHasNoChild = false;
						for(LeistungPosition lpNeu : npsVarianteMerged) {
							// Only leaves are dropped when a Neupreis has the same id; a position
							// with children stays and receives the Neupreis through the merge
							// step.
							if(StringUtil.compare(lpNeu.getId(), lpCopy.getId()) == 0 && lpCopy.getLeistung().isEmpty()) {
								equalsNeupreisAndHasNoChild = true;
							}
						}
						if(equalsNeupreisAndHasNoChild == false) {
							lAllSortedAbrechnung.add(lpCopy);
						}
					}
					
					//Merge the neupreise into the newly generated list (in exact match mode)
					LeistungPositionUtil.mergeLeistungen(lAllSortedAbrechnung, npsVarianteMerged, LeistungPositionUtil.EqualityType.EXACT_MATCH, null);	
					
					// The Neupreis ids are passed to the sort so that merged Neupreise are ordered
					// by their own rule, not only by Kodex.
					LeistungPositionUtil.sortLeistungPositionen(lAllSortedAbrechnung, ProjectUtil.isKodexSortingNumeric(getInformation()), ProjectUtil.getAbrechnungNeupreisIDs(abrechnung));

				}
			}
			else {
				lAllSortedAbrechnung = getLeistungenAllSorted();
			}
		}
		return lAllSortedAbrechnung;
	}	
	
	
	/**
	 * Get all Leistungen merged and sorted with EqualityType.MERGE_BASED_ON_SOA_ONLY.
	 * 
	 * @return list
	 */
	public List<LeistungPosition> getLeistungenAllMergedAndSorted() {
		if(lAllMergedSorted == null) {
			lAllMergedSorted = LeistungPositionUtil.getAllLeistungPositionen(proj, LeistungPositionUtil.EqualityType.MERGE_BASED_ON_SOA_ONLY);
			LeistungPositionUtil.sortLeistungPositionen(lAllMergedSorted, ProjectUtil.isKodexSortingNumeric(getInformation()), null);
		}
		return lAllMergedSorted;
	}

	
	/**
	 * For each LeistungTyp, get all Leistungen merged and sorted with EqualityType.MERGE_BASED_ON_SOA_ONLY.
	 * 
	 * @return map
	 */
	Map<LeistungTyp, List<LeistungPosition>> getAllMergedSortedTyp() {
		// The map is created lazily and filled per type by
		// getLeistungenAllMergedAndSorted(LeistungTyp).
		if(lAllMergedSortedTyp == null) {
			lAllMergedSortedTyp = new HashMap<LeistungTyp, List<LeistungPosition>>();
		}
		return lAllMergedSortedTyp;
	}
	
	
	/**
	 * For the given LeistungTyp, get all Leistungen merged and sorted with EqualityType.MERGE_BASED_ON_SOA_ONLY.
	 * 
	 * @return list
	 */
	public List<LeistungPosition> getLeistungenAllMergedAndSorted(final LeistungTyp lt) {
		if(lt == null) {
			return getLeistungenAllMergedAndSorted();
		}
		
		if(getAllMergedSortedTyp().containsKey(lt) == false) {
			List<LeistungPosition> lAll = getLeistungenAllMergedAndSorted();
			List<LeistungPosition> lFilter = new ArrayList<>();
			for(LeistungPosition lp : lAll) {
				// Copies are filtered rather than the cached merged list, since filterTyp changes
				// the list it is given and the untyped cache must keep all positions.
				LeistungPosition lpCopy = ProjectSerDes.deepCopyJAXB(lp);
				lFilter.add(lpCopy);
			}
			LeistungPositionUtil.filterTyp(lFilter, lt);
			// Each LeistungTyp is computed once and kept; a null type never reaches the map
			// because it falls back to the untyped list above.
			getAllMergedSortedTyp().put(lt, lFilter);
		}
		
		return getAllMergedSortedTyp().get(lt);
	}
	
	/**
	 * Obtain map containing all Numbers (assigned manually if the project uses userdefined numbers, else automatically) for
	 * all LeistungPosition (retrieved with EqualityType.MERGE_BASED_ON_SOA_ONLY).
	 * @return map
	 */
	public Map<LeistungPositionUtil.LeistungUID, String> getLeistungenAllMergedAndSortedNumbers() {
		if(lAllMergedSortedNrs == null) {
			lAllMergedSortedNrs = new HashMap<LeistungPositionUtil.LeistungUID, String>();
			
	        // Information is read from the project here rather than through getInformation, so
	        // this cache field is not filled by this call.
	        Information information = ProjectUtil.getInformation(proj);
	        // A null flag counts as false, which selects automatic numbering.
	        if(information.isUserdefinedNumbers() != null && information.isUserdefinedNumbers() == true) {
	        	List<InfoPositionMerged> infoPositions = information.getInfoPositionMerged();
	        	LeistungPositionUtil.assignNrsManual(getLeistungenAllMergedAndSorted(), null, lAllMergedSortedNrs, infoPositions);
	        }
	        else {
	        	// The cache itself is passed in, so automatic numbering can use other cached
	        	// values such as precision.
	        	LeistungPositionUtil.assignNrsAuto(this, getLeistungenAllMergedAndSorted(),null, lAllMergedSortedNrs);
	        }
		}
		return lAllMergedSortedNrs;
	}
	
	/**
	 * get the sum of all merged and sorted (EqualityType.MERGE_BASED_ON_SOA_ONLY) Leistungen.
	 * 
	 * @return sum
	 */
	public BigDecimal getSumAllMergedSorted() {
		if(bdSumAllMergedSorted == null) {
			// Computed from the merged list, so the merged list is built first if it is not cached
			// yet.
			bdSumAllMergedSorted = LeistungPositionUtil.getGesamtsumme(getLeistungenAllMergedAndSorted(), null, this);
		}
		return this.bdSumAllMergedSorted;
	}
	
	/**
	 * Get Summary for Abrechnung style (e.g. lot, subcategories, etc.).
	 * @return angebot summary
	 */
	public AngebotUtil.AngebotSummary getAngebotSummary() {
		if(as == null) {
			as = AbrechnungUtil.getAngebotSummary(this);
		}
		return as;
	}
	
	/**
	 * Cache and return {@link Information} of the {@link Project}.
	 * 
	 * @return Information.
	 */
	public Information getInformation() {
		if(information == null) {
			information = ProjectUtil.getInformation(proj);
		}
		return information;
	}
	
	/**
	 * Return the Teilabschnitte (values of the Teilabschnitt group) of the {@link Project}, each
	 * wrapped for selection lists; values without an id are left out.
	 *
	 * @return List of Teilabschnitt.
	 */
	public List<Teilabschnitt> getFilteredTeilabschnittList() {
		List<Teilabschnitt> list = new ArrayList<>();
		for (Gruppe.Wert w : getInformation().getTeilabschnitt().getWert()) {
			if (w.getId() != null) {
				list.add(new Teilabschnitt(w));
			}
		}
		return list;
	}

	/**
	 * Cache and return {@link PreisanalyseUtil.S_AGS_UG} of {@link Project}.
	 * @return PreisanalyseUtil.S_AGS_UG
	 */
	public PreisanalyseUtil.S_AGS_UG getPreisanalyseDefaults() {
		if(preisanalyseDefaults == null) {
			preisanalyseDefaults = ProjectUtil.getPreisanalyseDefaults(proj);
		}
		return preisanalyseDefaults;
	}
	
	/**
	 * Cache and return {@link Project.Abrechnung} of {@link Project}.
	 * @return Abrechnung.
	 */
	public Project.Abrechnung getAbrechnung() {
		if(abrechnung == null) {
			abrechnung = ProjectUtil.getAbrechnung(proj);
		}
		return abrechnung;
	}

	/**
	 * Recursively scan the given Leistungen for a leaf LeistungPosition with a specified Massenreferenz ID.
	 * @param leistungen candidates
	 * @param massenReferenzId mass refernce
	 * @return result
	 */
	private BigDecimal _getMassenReferenz(final List<LeistungPosition> leistungen, final String massenReferenzId) {
		// Depth-first search: the first matching leaf in list order wins, and later duplicates of
		// the same id are ignored.
		for(LeistungPosition lp : leistungen) {
			if(lp.getLeistung().isEmpty()) {
				// Only leaves carry a usable Massenreferenz; ids on positions with children are
				// not checked.
				if(lp.getMassenReferenzId() != null && StringUtil.compare(lp.getMassenReferenzId(), massenReferenzId) == 0) {
					return MassenUtil.getMasse(lp.getMasse(), this);
				}
			}
			else {
				BigDecimal bd = _getMassenReferenz(lp.getLeistung(), massenReferenzId);
				if(bd != null) {
					return bd;
				}
			}
		}
		return null;
	}
	
	/**
	 * Scan the Leistungen of {@link #proj} to find a {@link LeistungPosition}
	 * which has a massenReferenzId matching the parameter massenReferenzId.
	 * @param massenReferenzId massen referenz id
	 * @param section auftrag section if specified, else null or empty String
	 * @return mass referenz
	 */
	public BigDecimal getMassenReferenz(final String massenReferenzId, String section) {
		// A null section is handled the same as an empty one.
		if(section == null) {
			section = "";
		}
		if(massenReferenzId != null) {
			// Only the unsectioned case is searched; any non-empty section, like a null id, yields
			// null.
			if(section.isEmpty()) {
				return _getMassenReferenz(proj.getLeistung(), massenReferenzId);
			}
		}
		return null;
	}
	
	/**
	 * Obtain the number of digits to use for displaying Mengen and other quantities of that nature of this object.
	 * @return PRECISION_2, PRECISION_4 or PRECISION_8
	 */
	public Precision getMassenPrecision() {
		if(massenPrecision == null) {
			Integer mp = getInformation().getMassenPrecision();
			// Only 8 and 4 are recognised; null or any other value, such as 3 or 6, falls back to
			// two digits.
			if(mp != null && mp == 8) {
				massenPrecision = Precision.PRECISION_8;
			}
			else if(mp != null && mp == 4) {
				massenPrecision = Precision.PRECISION_4;
			}
			else {
				massenPrecision = Precision.PRECISION_2;
			}
		}
		return massenPrecision;
	}
	
	/**
	 * Obtain the number of digits to use for displaying the Amount of Mengen (e.g. a Mengenangebot Menge of 2m
	 * which has a count of 3 => Amount is 6m) of this object.
	 * @return PRECISION_2, PRECISION_4 or PRECISION_8
	 */
	public Precision getMassenAmountPrecision() {
		if(massenAmountPrecision == null) {
			Integer map = getInformation().getMassenAmountPrecision();
			// Same mapping as for the Menge precision: 8 and 4 are kept, everything else including
			// null becomes two digits.
			if(map != null && map == 8) {
				massenAmountPrecision = Precision.PRECISION_8;
			}
			else if(map != null && map == 4) {
				massenAmountPrecision = Precision.PRECISION_4;
			}
			else {
				massenAmountPrecision = Precision.PRECISION_2;
			}
		}
		return massenAmountPrecision;
	}
	
	/**
	 * Returns the configured label for the reserve quantity, falling back to the built-in default
	 * when the parameter is missing or blank.
	 */
	public String getMasseDeltaDescription(final String lang) {
		// Only the exact code "it" selects Italian; null, "IT" or any other language gets the
		// German text.
		if("it".equals(lang)) {
			if(masseDeltaDescriptionIt == null) {
				String masseDeltaIt = InfosUtil.getString(getInformation().getParameter(), "masseDeltaDescriptionIt");
				// A value made only of whitespace counts as missing, so the default "Riserva" is
				// used.
				if(masseDeltaIt == null || masseDeltaIt.trim().isEmpty()) {
					masseDeltaDescriptionIt = MASSE_DELTA_DESCRIPTION_IT;
				}
				else {
					masseDeltaDescriptionIt = masseDeltaIt;
				}
			}
			return masseDeltaDescriptionIt;
		}
		else {
			if(masseDeltaDescriptionDe == null) {
				String masseDeltaDe = InfosUtil.getString(getInformation().getParameter(), "masseDeltaDescriptionDe");
				// Blank or missing values fall back to "Reserve"; the stored value is used
				// untrimmed otherwise.
				if(masseDeltaDe == null || masseDeltaDe.trim().isEmpty()) {
					masseDeltaDescriptionDe = MASSE_DELTA_DESCRIPTION_DE;
				}
				else {
					masseDeltaDescriptionDe = masseDeltaDe;
				}
			}
			return masseDeltaDescriptionDe;
		}
	}
	
}
