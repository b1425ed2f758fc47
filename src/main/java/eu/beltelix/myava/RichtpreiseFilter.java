package eu.beltelix.myava;

import eu.beltelix.myava.beans.PositionAbstract3;
import eu.beltelix.myava.beans.Richtpreis3;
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
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

/**
 * Each text change starts a delayed filter run; executeFilter then swaps the predicate of the
 * FilteredList.
 */
public class RichtpreiseFilter extends AbstractRichtpreiseFilter implements ChangeListener<String> {

	private final static Logger LOGGER = Logger.getLogger(RichtpreiseFilter.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
			// ignore
		}
	}

	final TreeView<String> treeView;
	final String TREE_VIEW_ROOT;
	final FilteredList<? extends Richtpreis3> filteredData;

	public RichtpreiseFilter(TreeView<String> treeView, final String TREE_VIEW_ROOT,
			FilteredList<? extends Richtpreis3> filteredData, FilterOptions filterOptions) {
		super(filterOptions);
		this.treeView = Objects.requireNonNull(treeView);
		this.TREE_VIEW_ROOT = Objects.requireNonNull(TREE_VIEW_ROOT);
		this.filteredData = Objects.requireNonNull(filteredData);
	}

	@Override
	public void changed(final ObservableValue<? extends String> observable, final String oldValue,
			final String newValue) {
		LOGGER.info("Changed from '" + oldValue + "' to '" + newValue + "'");
		// currValue holds the latest input so that a delayed run can tell whether newer input has
		// arrived.
		currValue = newValue;
		Thread th = new Thread(new DelayedFilter(newValue));
		// As a daemon, a pending filter thread never keeps the JVM alive at shutdown.
		th.setDaemon(true);
		th.start();
	}

	@Override
	void executeFilter(final String newValue) {
		LOGGER.info("Execute filter for '" + newValue + "'");
		// This map caches per-position term results for one predicate pass, so children can reuse
		// the results of parents tested earlier.
		Map<PositionAbstract3, boolean[]> mapResults = new HashMap<>();
		String[] newValueSplit;
		if (filterOptions.getSearchType() == SearchType.ONE_TERM) {
			if (newValue == null || newValue.trim().isEmpty()) {
				newValueSplit = new String[] {};
			} else {
				newValueSplit = new String[] { newValue.trim() };
			}
		} else {
			if (newValue == null || newValue.trim().isEmpty()) {
				newValueSplit = new String[] {};
			} else {
				// With several terms, "\\s" splits on every single whitespace character, so "a  b"
				// yields an empty term, and an empty term matches any non-null value.
				newValueSplit = newValue.split("\\s");
			}
		}
		// Set the filter Predicate whenever the filter changes.
		filteredData.setPredicate(richtpreis -> {
			// First filter based on selection in treeview
			String compareId = null;
			if (treeView.getSelectionModel().selectedItemProperty().get() != null && //
					treeView.getSelectionModel().selectedItemProperty().get().getValue() != null) {
				compareId = treeView.getSelectionModel().selectedItemProperty().get().getValue();
				// The root label is matched by string equality, so an item whose value equals the
				// root text also removes the id restriction.
				if (compareId.equals(TREE_VIEW_ROOT)) {
					// the root selects everything, so no restriction by id
					compareId = null;
				} else {
					compareId = getSelectedIdTreeView(compareId);
				}
			}
			// The check is a prefix match, so selecting "01" also keeps ids such as "010".
			if (compareId != null && !richtpreis.getIdComposed().startsWith(compareId)) {
				return false;
			}

			// If filter text is empty, display all entries.
			if (newValue == null || newValue.trim().isEmpty()) {
				return true;
			} else {
				// create an array with the size of the split filter terms in order to compare
				// each filter-term with the parents filter-terms
				boolean[] results = new boolean[newValueSplit.length];
				// Parent hits count only if the parent was evaluated earlier in this pass; a
				// parent missing from the map adds nothing.
				if (filterOptions.isCheckParents()) {
					PositionAbstract3 parent = richtpreis.getParent();
					while (parent != null) {
						boolean[] bools = mapResults.get(parent);
						if (bools != null) {
							if (areAllTrue(bools)) {
								// optimized-1 stop further checking of parents if all parents evaluate to
								// true.
								// put results in Map for later usage
								mapResults.put(richtpreis, bools);
								return true;
							}
							// OR the parts of the bools arrays which evaluated to true
							assert bools.length == results.length;
							for (int i = 0; i < bools.length; i++) {
								boolean b = bools[i];
								if (b) {
									results[i] = true;
								}
							}
						}
						parent = parent.getParent();
					}
				}

				// Terms already met by ancestors are skipped inside executeFilter0, so only the
				// remaining ones are searched here.
				executeFilter0(newValueSplit, results, richtpreis);

				// put results in Map for later usage
				mapResults.put(richtpreis, results);

				// AND the parts of the bools array in order to show only those elements which
				// match all terms in between AND
				boolean areAllTrue = areAllTrue(results);

				// search children of richtpreis
				if (!areAllTrue && filterOptions.isShowParents()) {
					// optimized-2 stop searching further children as soon as one child evaluates to true
					boolean resChild = executeFilterChildren(richtpreis, newValueSplit);
					if (resChild) {
						return true;
					}
				}

				return areAllTrue;
			}
		}); // end setPredicate
	}

	/**
	 * The arrays must have equal length. Slots already true are left alone and never reset, so
	 * results from parents carry through.
	 */
	void executeFilter0(String[] newValueSplit, boolean[] results, Richtpreis3 richtpreis) {
		if (newValueSplit == null || results == null) {
			return;
		}
		assert newValueSplit.length == results.length;
		for (int splitIndex = 0; splitIndex < newValueSplit.length; splitIndex++) {
			// Terms are compared case-insensitively as substrings, so "beton" matches
			// "Stahlbeton".
			if (results[splitIndex] == true) {
				// when true was found on the parents items, we can skip this search-term
				continue;
			}
			String lowerCaseFilter = newValueSplit[splitIndex].toLowerCase();
			List<String> sValues = getSValues(richtpreis);
			valueLoop: for (String sValue : sValues) {
				// search until a true value was found
				if (sValue != null && sValue.toLowerCase().contains(lowerCaseFilter)) {
					results[splitIndex] = true;
					// this newValueSplit was found, so we can stop checking this term...
					break valueLoop;
				}
			}
			// the above matching was unsuccessful
			if (results[splitIndex] == false) {
				// 1 filter Preisanalyse
				if (richtpreis.rp != null && !richtpreis.rp.getPreisanalyse().isEmpty()) {
					List<Preisanalyse> pas = richtpreis.rp.getPreisanalyse();
					boolean bExists = checkValuesPreisanalyse(lowerCaseFilter, pas);
					if (bExists == true) {
						results[splitIndex] = true;
					}
				}
				// 2 filter Preiserhebung
				if (results[splitIndex] == false && richtpreis.rp != null
						&& richtpreis.rp.getMarktpreisErhebung() != null
						&& !richtpreis.rp.getMarktpreisErhebung().getPreiserhebung().isEmpty()) {

					List<Preiserhebung> pes = richtpreis.rp.getMarktpreisErhebung().getPreiserhebung();
					boolean bExists = checkValuesPreiserhebung(lowerCaseFilter, pes);
					if (bExists == true) {
						results[splitIndex] = true;
					}
				}
			}
		}
	}

	/**
	 * Execute the filter for all children of the given Richtpreis3, recursively.
	 * Returns true as soon as one descendant matches all terms.
	 */
	boolean executeFilterChildren(Richtpreis3 richtpreis, String[] newValueSplit) {
		for (Richtpreis3 rpChild : richtpreis.getSubRichtpreise()) {
			boolean[] resultsChild = new boolean[newValueSplit.length];
			executeFilter0(newValueSplit, resultsChild, rpChild);
			if (areAllTrue(resultsChild)) {
				return true;
			}
			// Search kids kids again...
			boolean bKidsAgain = executeFilterChildren(rpChild, newValueSplit);
			if (bKidsAgain) {
				return true;
			}
		}
		return false;
	}

	// returns the String values which have to be considered
	private List<String> getSValues(Richtpreis3 richtpreis) {
		List<String> sValues = new ArrayList<>();
		if (filterOptions.isSearchPosition() && richtpreis != null) {
			if (richtpreis.descriptionLongDeProperty() != null) {
				sValues.add(richtpreis.descriptionLongDeProperty().get());
			}
			if (richtpreis.descriptionLongItProperty() != null) {
				sValues.add(richtpreis.descriptionLongItProperty().get());
			}
			if (richtpreis.descriptionShortDeProperty() != null) {
				sValues.add(richtpreis.descriptionShortDeProperty().get());
			}
			if (richtpreis.descriptionShortItProperty() != null) {
				sValues.add(richtpreis.descriptionShortItProperty().get());
			}
			if (richtpreis.getIdComposed() != null) {
				sValues.add(richtpreis.getIdComposed());
			}
			if (richtpreis.zusatzinfoDeProperty() != null) {
				sValues.add(richtpreis.zusatzinfoDeProperty().get());
			}
			if (richtpreis.zusatzinfoItProperty() != null) {
				sValues.add(richtpreis.zusatzinfoItProperty().get());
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
