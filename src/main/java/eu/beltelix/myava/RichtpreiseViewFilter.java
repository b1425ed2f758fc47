package eu.beltelix.myava;

import eu.beltelix.myava.beans.Richtpreis3View;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.project._2017.Preiserhebung;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.transformation.FilteredList;
import javafx.scene.control.TreeView;

/**
 * Filters a {@link FilteredList} by the node selected in a {@link TreeView}
 * and by a search text.
 */
public class RichtpreiseViewFilter extends AbstractRichtpreiseFilter implements ChangeListener<String> {

	private static final Logger LOGGER = Logger.getLogger(RichtpreiseViewFilter.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}
	}

	final TreeView<String> treeView;

	final String TREE_VIEW_ROOT;

	final FilteredList<? extends Richtpreis3View> filteredData;

	public RichtpreiseViewFilter(TreeView<String> treeView, String TREE_VIEW_ROOT,
			FilteredList<? extends Richtpreis3View> filteredData, FilterOptions filterOptions) {
		super(filterOptions);
		this.treeView = Objects.requireNonNull(treeView);
		this.TREE_VIEW_ROOT = Objects.requireNonNull(TREE_VIEW_ROOT);
		this.filteredData = Objects.requireNonNull(filteredData);
	}

	@Override
	public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
		LOGGER.info("Changed from '" + oldValue + "' to '" + newValue + "'");
		// currValue is set here on the calling thread, before DelayedFilter starts.
		this.currValue = newValue;
		// run the filter delayed in a background thread
		Thread th = new Thread(new DelayedFilter(newValue));
		// A daemon thread does not keep the JVM running after the application exits.
		th.setDaemon(true);
		th.start();
	}

	@Override
	void executeFilter(String newValue) {

		LOGGER.info("Execute filter for '" + newValue + "'");

		// Values over 150 characters are cut to the first 150 before they are split into terms.
		if (newValue != null && newValue.length() > 150) {
			newValue = newValue.substring(0, 150);
			LOGGER.warning("Filter value trimmed to first 150 characters: '" + newValue + "'");
		}
		// Holds one result array per row within this single predicate, so a row can reuse the
		// arrays already stored for its parents; a new filter run starts with an empty map.
		final Map<Richtpreis3View, boolean[]> mapResults = new HashMap<>(); // needed for caching
		final String[] newValueSplit;
		if (filterOptions.getSearchType() == SearchType.ONE_TERM) {
			newValueSplit = (newValue == null || newValue.trim().isEmpty()) ? new String[] {}
					: new String[] { newValue.trim() };
		} else {
			// A split on single whitespace characters gives empty terms between repeated spaces;
			// an empty term is contained in any non-empty text, so such terms match any row with
			// at least one searched text.
			newValueSplit = (newValue == null || newValue.trim().isEmpty()) ? new String[] {}
					: newValue.split("\\s");
		}
		final String finalNewValue = newValue;
		filteredData.setPredicate((Richtpreis3View richtpreis) -> {

			String compareId = null;
			// The selection is read each time a row is tested, so the tree restriction follows the
			// selection at the time the predicate runs.
			if (treeView.getSelectionModel().selectedItemProperty().get() != null
					&& treeView.getSelectionModel().selectedItemProperty().get().getValue() != null) {
				compareId = treeView.getSelectionModel().selectedItemProperty().get().getValue();
				if (compareId.equals(TREE_VIEW_ROOT)) {
					// the root node is selected: no restriction by tree node
					compareId = null;
				} else {
					// map the selected tree value to the id to compare with
					compareId = getSelectedIdTreeView(compareId);
				}
			}
			// check node in tree view
			if (compareId != null && !richtpreis.getIdComposed().startsWith(compareId)) {
				// not in tree view node
				return false;
			}

			// if filter text is empty, display all
			if (finalNewValue == null || finalNewValue.trim().isEmpty()) {
				return true;
			}
			// One flag per term; a row matches only when all terms are found, in any order and in
			// any of the searched texts.
			boolean[] results = new boolean[newValueSplit.length];

			// check parent results
			if (filterOptions.isCheckParents()) {
				// Terms already found in a parent count as found for this row; a parent with every
				// term found makes the row match right away.
				Richtpreis3View parent = richtpreis.parent;
				while (parent != null) {
					// check if we already executed the filter for this parent
					boolean[] bools = mapResults.get(parent);
					if (bools != null) {
						boolean allTrue = areAllTrue(bools);
						if (allTrue) {
							// all found for this richtpreis
							mapResults.put(richtpreis, bools); // cache results
							return true;
						}
						// otherwise update results boolean[]
						assert bools.length == results.length;
						// Only true values are copied, so a term found in any parent stays found
						// and is skipped by executeFilter0.
						for (int i = 0; i < bools.length; i++) {
							boolean b = bools[i];
							if (b) {
								results[i] = true;
							}
						}
					}
					// search further on the top-level
					parent = parent.parent;
				}
			}

			executeFilter0(newValueSplit, results, richtpreis);

			// The entry is stored before the children are checked, so the cache holds only this
			// row's own and inherited hits.
			mapResults.put(richtpreis, results); // cache results

			boolean areAllTrue = areAllTrue(results);
			// With showParents, a row also stays visible if one of its descendants has all the
			// terms on its own.
			if (!areAllTrue && filterOptions.isShowParents()) {
				// getting here means: we did not find the filter criteria in richtpreis
				// check now if any of the children contains the filter criteria
				boolean resChild = executeFilterChildren(richtpreis, newValueSplit);
				if (resChild) {
					// yep, we found one of the criteries in a child: therefore
					// display this parent also
					return true;
				}
			}
			return areAllTrue;
		});

	}

	/**
	 * inv: richtpreis != null
	 * 
	 * @param newValueSplit
	 * @param results
	 * @param richtpreis
	 */
	void executeFilter0(String[] newValueSplit, boolean[] results, Richtpreis3View richtpreis) {
		if (newValueSplit == null || results == null) {
			return;
		}
		assert newValueSplit.length == results.length;
		// For each term the row's texts are tried first, then its price analyses, then its market
		// price surveys, and the search stops at the first hit.
		for (int splitIndex = 0; splitIndex < newValueSplit.length; splitIndex++) {
			if (results[splitIndex]) {
				// the term newValueSplit[splitIndex] was already found
				// and therefore we do not need to check
				// richtpreis for that again
				continue;
			}
			String lowerCaseFilter = newValueSplit[splitIndex].toLowerCase();
			List<String> sValues = getSValues(richtpreis);
			for (String sValue : sValues) {
				if (sValue != null) {
					if (sValue.toLowerCase().contains(lowerCaseFilter)) {
						results[splitIndex] = true;
						break;
					}
				}
			}
			if (results[splitIndex]) {
				continue;
			}
			if (richtpreis.rp != null && !richtpreis.rp.getPreisanalyse().isEmpty()) {
				List<Preisanalyse> pas = richtpreis.rp.getPreisanalyse();
				results[splitIndex] = checkValuesPreisanalyse(lowerCaseFilter, pas);
			}
			if (results[splitIndex]) {
				continue;
			}
			if (richtpreis.rp != null && richtpreis.rp.getMarktpreisErhebung() != null
					&& !richtpreis.rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {
				List<Preiserhebung> pes = richtpreis.rp.getMarktpreisErhebung().getPreiserhebung();
				results[splitIndex] = checkValuesPreiserhebung(lowerCaseFilter, pes);
			}
		}
	}

	/**
	 * 
	 * @param richtpreis
	 * @param newValueSplit
	 * @return true if children of richtpreis contain the filter criteria, then
	 *         return 'true'
	 */
	boolean executeFilterChildren(Richtpreis3View richtpreis, String[] newValueSplit) {
		// Depth-first over all descendants; each child is tested by itself, without terms found in
		// its ancestors.
		for (Richtpreis3View rpChild : richtpreis.getSubRichtpreise()) {
			boolean[] resultsChild = new boolean[newValueSplit.length];
			executeFilter0(newValueSplit, resultsChild, rpChild);
			boolean bAll = areAllTrue(resultsChild);
			if (bAll) {
				return true;
			}
			// check kids of this child
			boolean bKidsAgain = executeFilterChildren(rpChild, newValueSplit);
			if (bKidsAgain) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param richtpreis can be null
	 * @return a List. Is not null. Can be empty
	 */
	private List<String> getSValues(Richtpreis3View richtpreis) {
		return getSValues(richtpreis, filterOptions);
	}

	/**
	 * 
	 * @param richtpreis    can be null
	 * @param filterOptions search options set
	 * @return a List. Is not null. Can be empty
	 */
	public static List<String> getSValues(Richtpreis3View richtpreis, FilterOptions filterOptions) {
		List<String> sValues = new ArrayList<>();
		// With searchPosition off, no texts are collected, so only price analyses and surveys can
		// match.
		if (filterOptions.isSearchPosition() && richtpreis != null) {
			if (richtpreis.getDescriptionLongDe() != null) {
				sValues.add(richtpreis.getDescriptionLongDe());
			}
			if (richtpreis.getDescriptionLongIt() != null) {
				sValues.add(richtpreis.getDescriptionLongIt());
			}
			if (richtpreis.getDescriptionShortDe() != null) {
				sValues.add(richtpreis.getDescriptionShortDe());
			}
			if (richtpreis.getDescriptionShortIt() != null) {
				sValues.add(richtpreis.getDescriptionShortIt());
			}
			if (richtpreis.getIdComposed() != null) {
				sValues.add(richtpreis.getIdComposed());
			}
			if (richtpreis.getZusatzinfoDe() != null) {
				sValues.add(richtpreis.getZusatzinfoDe());
			}
			if (richtpreis.getZusatzinfoIt() != null) {
				sValues.add(richtpreis.getZusatzinfoIt());
			}
			if (richtpreis.getMasseinheitDe() != null) {
				sValues.add(richtpreis.getMasseinheitDe());
			}
			if (richtpreis.getMasseinheitIt() != null) {
				sValues.add(richtpreis.getMasseinheitIt());
			}
		}
		return sValues;
	}

}
