/*
 * Holds the shared search logic for filters that match a text against Preisanalyse and
 * Preiserhebung records, checking codes, categories, company data, remarks and the "de" and "it"
 * descriptions and unit descriptions. Subclasses implement executeFilter. A DelayedFilter task
 * captures a value, waits 400 ms and then posts executeFilter to the JavaFX application thread,
 * but only if currValue still equals that value, so a newer value stored there in the meantime
 * suppresses the older run. FilterOptions carries the toggles that the check methods read.
 * FilterSettingsItem and FilterSettingsPropertyEditorFactory expose those toggles in a ControlsFX
 * PropertySheet, with check boxes for flags and a choice list for the search type.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

/**
 * Abstract Class for common Filter Methods and classes
 */
public abstract class AbstractRichtpreiseFilter{
	/**
	 * The FilterOptions
	 */
	final FilterOptions filterOptions;
	/**
	 * The Filter of the search field. Initial null.
	 */
	String currValue = null;
	
	/**
	 * Constructor setting the FilterOptions
	 * @param filterOptions
	 */
	public AbstractRichtpreiseFilter(FilterOptions filterOptions) {
		// Every check method reads these options, so a null is rejected here rather than failing
		// later inside a search.
		this.filterOptions = Objects.requireNonNull(filterOptions);
	}

	/**
	 * Task for delayed Filtering after the given delay Time.
	 */
	class DelayedFilter extends Task<Void>{
		/**
		 * The value that is required to be searched 
		 */
		public final String value;
		
		/**
		 * Constructor Delayed Filter
		 * @param value
		 */
		public DelayedFilter(String value) {
			// Captured at creation; call compares it with currValue after the wait to decide
			// whether this run is still current.
			this.value = value;
		}
		
		/**
		 * The task to execute the filter after the delay time when no letters are typed
		 */
		@Override
		protected Void call() throws Exception {
			// An interrupt during the wait ends call with an InterruptedException, so a cancelled
			// task never reaches the filter.
			Thread.sleep(400L);
			// Example: "ab" and then "abc" are entered within 400 ms, giving two tasks; when the
			// first wakes, currValue is already "abc", so only the second runs executeFilter,
			// posted to the FX thread through runLater.
			if (StringUtil.compare(currValue, value, true) == 0)
				Platform.runLater(() -> executeFilter(value));
			return null;
		}
	}
	
	/**
	 * Checks if all values of an array are true. Returns false on a null array.
	 * @param arr
	 * @return false on arr == null
	 */
	boolean areAllTrue(boolean[] arr) {
		// A null array gives false, but an empty array gives true because the loop finds no false
		// entry.
		if (arr == null)
			return false;
		for (boolean b:arr)
			if (!b)
				return false;
		return true;
	}

	/**
	 * Returns the ID part (text before the first space) of a selected TreeView value
	 * @param sv
	 * @return
	 */
	String getSelectedIdTreeView(String sv) {
		if (sv != null) {
			// Example: "12.3 Foo bar" yields "12.3"; a value without a space yields null, the same
			// as a null input.
			int index = sv.indexOf(" ");
			if (index != -1)
				return sv.substring(0, index);
		}
		return null;
	}

	/*
	 * The search algorithm and method
	 */
	abstract void executeFilter(String value);
	
	/**
	 * Instance shortcut that passes this filter's own options to the static check.
	 */
	boolean checkValuesPreisanalyse(String lowerCaseFilter, List<Preisanalyse> pas) {
		return checkValuesPreisanalyse(lowerCaseFilter, pas, filterOptions);
	}
	
	public static boolean checkValuesPreisanalyse(String lowerCaseFilter, List<Preisanalyse> pas, FilterOptions filterOptions) {
		boolean preisanalyseMatch = false;
		// If this search is switched off, or the list is null or empty, the result is false and no
		// record is inspected.
		if (filterOptions.isSearchPreisanalyse() && pas != null && !pas.isEmpty()) {
			for (Preisanalyse pa : pas) {
				// Null fields become empty strings so the lowercase and contains calls below never
				// see null.
				final String sPaKategorie = StringUtil.replaceMultipleSpaces(pa.getKategorie() == null ? "" : pa.getKategorie());
				final String sPaKodex = StringUtil.replaceMultipleSpaces(pa.getKodex() == null ? "" : pa.getKodex());
				// Descriptions are looked up per language; a missing entry or a null value counts
				// as empty text for that language.
				final LanguageString lsPaDe = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(),"de");
				final LanguageString lsPaIt = LanguageStringUtil.retrieveLanguageString(pa.getBeschreibung(),"it");
				final String sPaBeschDe = StringUtil.replaceMultipleSpaces((lsPaDe != null && lsPaDe.getValue() != null) ? lsPaDe.getValue() : "");
				final String sPaBeschIt = StringUtil.replaceMultipleSpaces((lsPaIt != null && lsPaIt.getValue() != null) ? lsPaIt.getValue() : "");
				final String sPaBemerkung = StringUtil.replaceMultipleSpaces(pa.getBemerkung() == null ? "" : pa.getBemerkung());
				
				String sPaMasseinheitDe;
				String sPaMasseinheitIt;
				if (pa.getMasseinheit() != null) {
					final Masseinheit.Beschreibung mePaDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "de");
					final Masseinheit.Beschreibung mePaIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(pa.getMasseinheit().getBeschreibung(), "it");
					sPaMasseinheitDe = StringUtil.replaceMultipleSpaces((mePaDe != null && mePaDe.getValue() != null) ? mePaDe.getValue() : "");
					sPaMasseinheitIt = StringUtil.replaceMultipleSpaces((mePaIt != null && mePaIt.getValue() != null) ? mePaIt.getValue() : "");
				}else {
					sPaMasseinheitDe = "";
					sPaMasseinheitIt = "";
				}	
				
				// Only the record text is lowercased here, so the caller must pass a filter that
				// is already lowercase; an uppercase filter could never match.
				if (sPaKategorie.toLowerCase().contains(lowerCaseFilter) || sPaKodex.toLowerCase().contains(lowerCaseFilter)
						|| sPaBeschDe.toLowerCase().contains(lowerCaseFilter) || sPaBeschIt.toLowerCase().contains(lowerCaseFilter) || sPaBemerkung.toLowerCase().contains(lowerCaseFilter)
						|| sPaMasseinheitDe.toLowerCase().contains(lowerCaseFilter) || sPaMasseinheitIt.toLowerCase().contains(lowerCaseFilter)) {
					preisanalyseMatch = true;
					break;
				}
				
				// The nested Preiserhebung records are searched only when none of this record's
				// own fields matched, and only if that search is enabled.
				if (filterOptions.isSearchMarktpreiserhebung() && pa.getEinheitspreisMarktpreisErhebung() != null && 
						!pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung().isEmpty()) {
					boolean preiserhebungMatch = checkValuesPreiserhebung(lowerCaseFilter, pa.getEinheitspreisMarktpreisErhebung().getPreiserhebung(), filterOptions);
					if (preiserhebungMatch) {
						preisanalyseMatch = true;
						break;
					}
				}
			}
		}
		// True as soon as one record or one of its nested Preiserhebung entries matches; the loop
		// stops at the first hit.
		return preisanalyseMatch;
	}

	boolean checkValuesPreiserhebung(String lowerCaseFilter, List<Preiserhebung> pes) {
		return checkValuesPreiserhebung(lowerCaseFilter, pes, filterOptions);
	}
	
	public static boolean checkValuesPreiserhebung(String lowerCaseFilter, List<Preiserhebung> pes, FilterOptions filterOptions) {
		boolean preiserhebungMatch = false;
		// Same guard as above: search disabled, null or empty list all give false.
		if (filterOptions.isSearchMarktpreiserhebung() && pes != null && !pes.isEmpty()) {
			for (Preiserhebung pe: pes) {
				final String sPeUnternehmen = StringUtil.replaceMultipleSpaces(pe.getUnternehmen() == null ? "" : pe.getUnternehmen());
				final String sPeUnternehmenSteuernummer = StringUtil.replaceMultipleSpaces(pe.getUnternehmenSteuernummer() == null ? "" : pe.getUnternehmenSteuernummer());
				final String sPeKodex = StringUtil.replaceMultipleSpaces(pe.getKodex() == null ? "" : pe.getKodex());
				final LanguageString lsPeDe = LanguageStringUtil.retrieveLanguageString(pe.getBeschreibung(), "de");
				final LanguageString lsPeIt = LanguageStringUtil.retrieveLanguageString(pe.getBeschreibung(), "it");
				final String sPeBeschDe = StringUtil.replaceMultipleSpaces((lsPeDe != null && lsPeDe.getValue() != null) ? lsPeDe.getValue() : "");
				final String sPeBeschIt = StringUtil.replaceMultipleSpaces((lsPeIt != null && lsPeIt.getValue() != null) ? lsPeIt.getValue() : "");			
				final String sPeBemerkung = StringUtil.replaceMultipleSpaces(pe.getBemerkung() == null ?  "" : pe.getBemerkung());
				
				String sPeMasseinheitDe;
				String sPeMasseinheitIt;
				if (pe.getMasseinheit() != null) {
					final Masseinheit.Beschreibung mePeDe = LanguageStringUtil.retrieveMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "de");
					final Masseinheit.Beschreibung mePeIt = LanguageStringUtil.retrieveMasseinheitBeschreibung(pe.getMasseinheit().getBeschreibung(), "it");
					sPeMasseinheitDe = StringUtil.replaceMultipleSpaces((mePeDe != null && mePeDe.getValue() != null) ? mePeDe.getValue() : "");
					sPeMasseinheitIt = StringUtil.replaceMultipleSpaces((mePeIt != null && mePeIt.getValue() != null) ? mePeIt.getValue() : "");
				}else {
					sPeMasseinheitDe = "";
					sPeMasseinheitIt = "";
				}
				
				// Any one of the eight normalized fields containing the filter counts as a match
				// and ends the scan.
				if (sPeUnternehmen.toLowerCase().contains(lowerCaseFilter) || sPeUnternehmenSteuernummer.toLowerCase().contains(lowerCaseFilter)
						|| sPeKodex.toLowerCase().contains(lowerCaseFilter) || sPeBeschDe.toLowerCase().contains(lowerCaseFilter) || sPeBeschIt.toLowerCase().contains(lowerCaseFilter) || sPeBemerkung.toLowerCase().contains(lowerCaseFilter)
						|| sPeMasseinheitDe.toLowerCase().contains(lowerCaseFilter) || sPeMasseinheitIt.toLowerCase().contains(lowerCaseFilter)) {
					preiserhebungMatch = true;
					break;
				}
			}
		}
		return preiserhebungMatch;
	}
	
	/**
	 * The Search Type
	 *
	 */
	public static enum SearchType{	
		/**
		 * Declaration order sets the order of listSearchTyps and thus of the entries in the choice
		 * editor.
		 */
		SINGLE_TERMS(),
		ONE_TERM();
		@Override
		public String toString() {
			// The identity comparison means only the Locale.ITALY instance itself selects the
			// Italian label; every other locale, even an equal but separate Locale object, gets
			// the German one.
			Locale locale = LanguageResourceBundle.getLocalee();
			switch(this) {
				case SINGLE_TERMS:
					return (locale == Locale.ITALY) ? "Ricerca di singoli termini (Default)" : "Einzelne Begriffe suchen (Default)";
				case ONE_TERM:
					return (locale == Locale.ITALY) ? "Ricerca di un termine composto" : "Zusammengesetzten Begriff suchen";
				default:
					// Not reached by the two constants declared above.
					return "???";
			}
		}
	}
	
	/**
	 * Class FilterOptions holding the selected filter options
	 */
	public static class FilterOptions {
		/**
		 * Package-private fields; FilterSettingsItem changes them through the setters while the
		 * check methods read them through the getters.
		 */
		SearchType searchType;
		boolean searchPosition;
		boolean searchPreisanalyse;
		boolean searchMarktpreiserhebung;
		boolean checkParents;
		boolean showParents;
		
		/**
		 * Default Constructor setting all options
		 * @param searchType
		 * @param searchPosition
		 * @param searchPreisanalyse
		 * @param searchMarktpreiserhebung
		 * @param checkParents
		 * @param showParents
		 */
		public FilterOptions(SearchType searchType, boolean searchPosition, boolean searchPreisanalyse,
				boolean searchMarktpreiserhebung, boolean checkParents, boolean showParents) {
			this.searchType = searchType;
			this.searchPosition = searchPosition;
			this.searchPreisanalyse = searchPreisanalyse;
			this.searchMarktpreiserhebung = searchMarktpreiserhebung;
			this.checkParents = checkParents;
			this.showParents = showParents;
		}
		
		public SearchType getSearchType() {
			return searchType;
		}

		public void setSearchType(SearchType searchType) {
			this.searchType = searchType;
		}

		public boolean isSearchPosition() {
			return searchPosition;
		}

		public void setSearchPosition(boolean searchPosition) {
			this.searchPosition = searchPosition;
		}

		public boolean isSearchPreisanalyse() {
			return searchPreisanalyse;
		}

		public void setSearchPreisanalyse(boolean searchPreisanalyse) {
			this.searchPreisanalyse = searchPreisanalyse;
		}

		public boolean isSearchMarktpreiserhebung() {
			return searchMarktpreiserhebung;
		}

		public void setSearchMarktpreiserhebung(boolean searchMarktpreiserhebung) {
			this.searchMarktpreiserhebung = searchMarktpreiserhebung;
		}

		public boolean isCheckParents() {
			return checkParents;
		}

		public void setCheckParents(boolean checkParents) {
			this.checkParents = checkParents;
		}
		
		public boolean isShowParents() {
			return showParents;
		}

		public void setShowParents(boolean showParents) {
			this.showParents = showParents;
		}
	}	
	
	/**
	 * Filled once in the static block with every constant, in declaration order, and handed to the
	 * choice editor as its list of options.
	 */
	static final List<SearchType> listSearchTyps = new ArrayList<SearchType>();
	
	static {
		for (SearchType st:SearchType.values()) {
			listSearchTyps.add(st);
		}
	}
	
	/**
	 * A class for handling the settings properties
	 */
	public static class FilterSettingsItem implements PropertySheet.Item {
		/**
		 * The key selects which option an item edits; getDescription, getValue and setValue switch
		 * on it, and an unknown key yields "??", null or no change.
		 */
		public static final String CATEGORY_BASIC = "Basic";
		public static final String KEY_SEARCH_TYPE = "SEARCH_TYPE";
		public static final String KEY_SEARCH_POSITION = "SEARCH_POSITION";
		public static final String KEY_SEARCH_PREISANALYSE = "SEARCH_PREISANALYSE";
		public static final String KEY_SEARCH_MARKTPREISERHEBUNG = "SEARCH_MARKTPREISERHEBUNG";
		public static final String KEY_CHECK_PARENTS = "CHECK_PARENTS";
		public static final String KEY_SHOW_PARENTS = "SHOW_PARENTS";		
		
		private final FilterOptions filterOptions;		
		private final String category;
		private final String key;
		
		public FilterSettingsItem(FilterOptions filterOptions, String category, String key) {
			this.filterOptions = filterOptions;
			this.category = category;
			this.key = key;
		}
		
		@Override
		public Class<?> getType() {
			// Only the search type key reports Enum.class; any other key, known or not, reports
			// Boolean.class.
			if (StringUtil.compare(KEY_SEARCH_TYPE, key) == 0) {
				return Enum.class;
			}
			return Boolean.class;
		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			// The shown name is the same localized text as the description.
			return getDescription();
		}

		@Override
		public String getDescription() {
			Locale locale = LanguageResourceBundle.getLocalee();
			if (locale == Locale.ITALY) {
				// The key must not be null, because a switch on a null String throws
				// NullPointerException.
				switch(key) {
					case KEY_SEARCH_TYPE: return "Metodo di ricerca";
					case KEY_SEARCH_POSITION: return "Ricerca nella posizione";
					case KEY_SEARCH_PREISANALYSE: return "Ricerca dell'analisi dei prezzi";
					case KEY_SEARCH_MARKTPREISERHEBUNG: return "Ricerca del sondaggio di mercato";
					case KEY_CHECK_PARENTS: return "Includere hit voce madre";
					case KEY_SHOW_PARENTS: return "Mostra voci madri dei risultati";
				}
			}else {
				switch(key) {
					case KEY_SEARCH_TYPE: return "Suchverfahren";
					case KEY_SEARCH_POSITION: return "Durchsuche Position";
					case KEY_SEARCH_PREISANALYSE: return "Durchsuche Preisanalyse";
					case KEY_SEARCH_MARKTPREISERHEBUNG: return "Durchsuche Marktpreis Erhebung";
					case KEY_CHECK_PARENTS: return "Treffer von Mutterpositionen miteinbeziehen";
					case KEY_SHOW_PARENTS: return "Mutterpositionen von Treffern anzeigen";
				}
			}
			return "??";
		}

		@Override
		public Object getValue() {
			// Flags come back as boxed Boolean and the search type as a SearchType, matching what
			// getType reports.
			switch(key) {
				case KEY_SEARCH_TYPE: return filterOptions.getSearchType();
				case KEY_SEARCH_POSITION:return filterOptions.isSearchPosition();
				case KEY_SEARCH_PREISANALYSE:return filterOptions.isSearchPreisanalyse();
				case KEY_SEARCH_MARKTPREISERHEBUNG:return filterOptions.isSearchMarktpreiserhebung();
				case KEY_CHECK_PARENTS:return filterOptions.isCheckParents();
				case KEY_SHOW_PARENTS:return filterOptions.isShowParents();
			}
			return null;
		}

		@Override
		public void setValue(Object value) {
			// A value of the wrong type resets the option to a default: SINGLE_TERMS for the
			// search type, true for the three search flags and checkParents, false for
			// showParents; for example setValue(null) on KEY_SHOW_PARENTS turns it off.
			switch(key) {
				case KEY_SEARCH_TYPE:
					if (value instanceof SearchType)
						filterOptions.setSearchType((SearchType)value);
					else
						filterOptions.setSearchType(SearchType.SINGLE_TERMS);
					break;
				case KEY_SEARCH_POSITION:
					if (value instanceof Boolean)
						filterOptions.setSearchPosition((Boolean)value);
					else
						filterOptions.setSearchPosition(true);
					break;
				case KEY_SEARCH_PREISANALYSE:
					if (value instanceof Boolean)
						filterOptions.setSearchPreisanalyse((Boolean)value);
					else
						filterOptions.setSearchPreisanalyse(true);
					break;
				case KEY_SEARCH_MARKTPREISERHEBUNG:
					if (value instanceof Boolean)
						filterOptions.setSearchMarktpreiserhebung((Boolean)value);
					else
						filterOptions.setSearchMarktpreiserhebung(true);
					break;
				case KEY_CHECK_PARENTS:
					if (value instanceof Boolean)
						filterOptions.setCheckParents((Boolean)value);
					else
						filterOptions.setCheckParents(true);
					break;
				case KEY_SHOW_PARENTS:
					if (value instanceof Boolean)
						filterOptions.setShowParents((Boolean)value);
					else
						filterOptions.setShowParents(false);
					break;
			}
		}

		@Override
		public Optional<ObservableValue<? extends Object>> getObservableValue() {
			// No observable value is offered, so changes made to filterOptions elsewhere are not
			// pushed to this item.
			return Optional.empty();
		}	
	}
	
	public static class FilterSettingsPropertyEditorFactory extends DefaultPropertyEditorFactory{
		@Override
        public PropertyEditor<?> call(PropertySheet.Item item) {
			if (item instanceof FilterSettingsItem filterSettingsItem) {
				// Keys are matched with startsWith, so a key that merely begins with one of the
				// flag keys also gets a check editor; the flag keys are tested before the search
				// type key.
				if (filterSettingsItem.key.startsWith(FilterSettingsItem.KEY_SEARCH_POSITION) || filterSettingsItem.key.startsWith(FilterSettingsItem.KEY_SEARCH_PREISANALYSE) ||
						filterSettingsItem.key.startsWith(FilterSettingsItem.KEY_SEARCH_MARKTPREISERHEBUNG) || filterSettingsItem.key.startsWith(FilterSettingsItem.KEY_CHECK_PARENTS) ||
						filterSettingsItem.key.startsWith(FilterSettingsItem.KEY_SHOW_PARENTS))
					return Editors.createCheckEditor(item);
				else if (filterSettingsItem.key.startsWith(FilterSettingsItem.KEY_SEARCH_TYPE))
					return Editors.createChoiceEditor(item, listSearchTyps);
			}
			// Items of any other type, and keys matching no prefix, fall back to the default
			// editor factory.
			return super.call(item);       
	    }
	}
	
}
