/*
 * Wraps one LeistungPosition model node, or a root over child wrappers when the node is null, in
 * JavaFX properties, and copies each user edit back into the model. Leaf nodes, which have no
 * child Leistung entries, carry type, category, group values, flags and quantities. Non-leaf nodes
 * are cleared of these on construction, and their listeners reset any such edit to null. Amounts
 * are derived: updateBetrag recomputes them through PositionUtil and the ProjectCache, and
 * setBetrag pushes a changed amount up to the parent wrapper, so a leaf edit bubbles up the tree.
 * Group values are shown by name but stored by id.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.InfoPositionMerged;
import eu.beltelix.myava.project._2017.Infos;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.Masse;
import eu.beltelix.myava.project._2017.PositionGruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.PositionUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Leistung3 extends PositionAbstract3 implements Position3 {

	private static final Logger LOGGER = Logger.getLogger(Leistung3.class.getName());

	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException e) {
		}

	}

	/**
	 * Child wrappers; only the root wrapper (l == null) reads them, summing their amounts in
	 * updateBetrag.
	 */
	final ObservableList<Leistung3> subLeistungen = FXCollections.observableArrayList();

	/**
	 * Wrapped model node; null marks the root wrapper, whose properties get no initial values or
	 * listeners.
	 */
	public final LeistungPosition l;

	ProjectCache projectCache;

	public boolean recentlyAdded = false;

	protected final StringProperty arbeitskategorie;
	protected final SimpleObjectProperty<LeistungTyp> typ;
	/**
	 * Group id to display-name property, filled from the model in the constructor and lazily by
	 * gruppeProperty.
	 */
	protected final Map<String, StringProperty> gruppenMap = new HashMap<>();
	/**
	 * Comparison results keyed by the hash code of the price map passed in; each is computed once
	 * and then reused.
	 */
	private final Map<String, StringProperty> rpvVergleichMap =
			new HashMap<>();
	private final StringProperty nr;
	private final BooleanProperty eventualPosition;
	private final StringProperty eventualPositionInfo;
	private final BooleanProperty einheitspreisFest;
	private final StringProperty einheitspreisFestInfo;

	private final StringProperty massenReferenzInOut;
	protected final SimpleObjectProperty<BigDecimal> masse;
	private final SimpleObjectProperty<BigDecimal> masseDelta;

	private final SimpleObjectProperty<BigDecimal> betrag;

	private BooleanProperty leaf;

	final boolean updateChildren = false;

	/**
	 * Fallback cache over an empty Project, used when no cache is supplied.
	 */
	static final ProjectCache ROOT_PROJECT_CACHE = new ProjectCache(new Project());

	/**
	 * Clears every leaf-only field of a node that has children, so a group keeps no type,
	 * quantities, category, groups or flags in the model. It runs before the properties are built,
	 * so they load the cleared values.
	 */
	void sanitizeLeistung() {
		if (l == null) {
			return;
		}
		//assume non leaf
		if (!l.getLeistung().isEmpty()) {
			sanitizeNotLeaf(l);
			l.setTyp(null);
			l.getMasse().clear();
			l.setMasseDelta(null);
			l.setArbeitskategorie(null);
			l.getGruppe().clear();
			l.setEventualPosition(null);
			l.setEinheitspreisFest(null);
		}
	}

	/**
	 * Order matters: the cache must be set before sanitizing, group lookups and amount
	 * computation, and each property gets its initial value before its listener is added, so
	 * loading does not write back into the model.
	 */
	public Leistung3(Leistung3 parent, LeistungPosition l, ProjectCache projectCache) {
		super(parent, l);

		this.l = l;
		_updateProject(projectCache);

		sanitizeLeistung();

		typ = new SimpleObjectProperty<>();
		arbeitskategorie = new SimpleStringProperty();
		nr = new SimpleStringProperty();
		eventualPosition = new SimpleBooleanProperty();
		eventualPositionInfo = new SimpleStringProperty();
		einheitspreisFest = new SimpleBooleanProperty();
		einheitspreisFestInfo = new SimpleStringProperty();
		masse = new SimpleObjectProperty<>();
		masseDelta = new SimpleObjectProperty<>();
		massenReferenzInOut = new SimpleStringProperty();
		betrag = new SimpleObjectProperty<>();

		if (l != null) {
			// A missing type is stored back as NACH_MASS, so later reads of the model see a type.
			if (l.getTyp() == null) {
				l.setTyp(LeistungTyp.NACH_MASS);
			}
			typ.set(l.getTyp());
			// On a leaf, this writes the type and sets the fixed-price flag to true exactly for
			// SICHERHEIT, which in turn fires that flag's listener. On a non-leaf, it resets to
			// null, which refires this listener once with null and then stops because the value no
			// longer changes.
			typ.addListener((observable, oldValue, newValue) -> {
				newValue = (newValue == null) ? LeistungTyp.NACH_MASS : newValue;
				if (isLeaf()) {
					l.setTyp(newValue);
					einheitspreisFest.set(LeistungTyp.SICHERHEIT.equals(newValue));
					updateEinheitspreisFestInfo();
				} else {
					l.setTyp(null);
					typ.set(null);
				}
			});

			arbeitskategorie.set(l.getArbeitskategorie());
			arbeitskategorie.addListener((observable, oldValue, newValue) -> {
				if (isLeaf()) {
					l.setArbeitskategorie(newValue);
				} else {
					l.setArbeitskategorie(null);
					arbeitskategorie.set(null);
				}
			});

			// A missing flag reads as false.
			if (l.isEventualPosition() == null) {
				eventualPosition.set(false);
			} else {
				eventualPosition.set(l.isEventualPosition());
			}
			eventualPosition.addListener((observable, oldValue, newValue) -> {
				l.setEventualPosition(newValue);
				updateEventualPositionInfo();
				updateBetrag();
			});

			// A missing fixed-price flag falls back to the type default: fixed for SICHERHEIT, not
			// fixed otherwise.
			if (l.isEinheitspreisFest() == null) {
				einheitspreisFest.set(typ.get() == LeistungTyp.SICHERHEIT);
			} else {
				einheitspreisFest.set(l.isEinheitspreisFest());
			}
			// Stores only deviations from the type default, with null meaning the default. For
			// SICHERHEIT, true gives null and false gives false; for other types, false gives null
			// and true gives true.
			einheitspreisFest.addListener((observable, oldValue, newValue) -> {
				if (newValue == null) {
					l.setEinheitspreisFest(null);
				} else if (typ.get() == LeistungTyp.SICHERHEIT) {
					if (newValue == true) {
						l.setEinheitspreisFest(null);
					} else {
						l.setEinheitspreisFest(false);
					}
				} else if (newValue == false) {
					l.setEinheitspreisFest(null);
				} else {
					l.setEinheitspreisFest(true);
				}
				updateEinheitspreisFestInfo();
				updateBetrag();
			});

			// The model stores the value id; the property shows the name looked up in the
			// project's group definitions.
			for (PositionGruppe gr : l.getGruppe()) {
				StringProperty sp = createGruppeStringProperty(gr.getRef());
				String wertRef = gr.getWertRef();
				String sWert = lookUpStringValue(gr.getRef(), wertRef);
				sp.set(sWert);
				gruppenMap.put(gr.getRef(), sp);
			}

			// Set only here, from the leaf state at construction.
			leaf = new SimpleBooleanProperty(isLeaf());

			masseDelta.set(l.getMasseDelta());
			masseDelta.addListener((observable, oldValue, newValue) -> {
				l.setMasseDelta(newValue);
				updateBetrag();
			});

			// masse is derived, so its listener only refreshes the amount and does not write to
			// the model.
			masse.set(_getMasse(l));
			masse.addListener((observable, oldValue, newValue) -> {
				updateBetrag();
			});

			updateNeupreisInfo();
			updateEventualPositionInfo();
			updateEinheitspreisFestInfo();
			updateMassenReferenzInfo();

			updateBetrag();
		}
	}

	public void _updateProject(ProjectCache projectCache) {
		this.projectCache = Objects.requireNonNullElse(projectCache, ROOT_PROJECT_CACHE);
	}

	/**
	 * The listener translates the shown name to its value id and stores it in the model entry for
	 * gruppeId, adding that entry if it is missing; if several entries share the id, the last one
	 * wins. On a non-leaf, the value and id are reset to null, which refires the listener once
	 * with null.
	 */
	StringProperty createGruppeStringProperty(String gruppeId) {
		StringProperty sp = new SimpleStringProperty();
		sp.addListener((observable, oldValue, newValue) -> {
			PositionGruppe gX = null;
			String wertId = lookUpIdRef(gruppeId, newValue);
			for (PositionGruppe g : l.getGruppe()) {
				if (gruppeId.equals(g.getRef())) {
					gX = g;
				}
			}
			if (gX == null) {
				gX = new PositionGruppe();
				gX.setRef(gruppeId);
				l.getGruppe().add(gX);
			}
			if (isLeaf()) {
				sp.set(newValue);
				gX.setWertRef(wertId);
			} else {
				sp.set(null);
				gX.setWertRef(null);
			}
		});
		return sp;
	}

	public ObservableList<Leistung3> getSubLeistungen() {
		return subLeistungen;
	}

	/**
	 * Returns the display name for a value id in the given group, or null when either id is null
	 * or nothing matches.
	 */
	String lookUpStringValue(String groupId, String wertId) {
		if (groupId == null || wertId == null) {
			return null;
		}
		for (Gruppe g : projectCache.getInformation().getGruppe()) {
			if (groupId.equals(g.getId())) {
				return lookUpStringValue(g, wertId);
			}
		}
		return null;
	}

	String lookUpStringValue(Gruppe g, String wertId) {
		for (Gruppe.Wert w : g.getWert()) {
			if (wertId != null && wertId.equals(w.getId())) {
				return w.getName();
			}
		}
		return null;
	}

	/**
	 * Reverse of lookUpStringValue: maps a name to its id, the first matching name wins, and null
	 * is returned when nothing is found.
	 */
	String lookUpIdRef(String groupId, String wertString) {
		if (groupId == null || wertString == null) {
			return null;
		}
		for (Gruppe g : projectCache.getInformation().getGruppe()) {
			if (groupId.equals(g.getId())) {
				return lookUpIdRef(g, wertString);
			}
		}
		return null;
	}

	String lookUpIdRef(Gruppe g, String wertString) {
		for (Gruppe.Wert w : g.getWert()) {
			if (wertString.equals(w.getName())) {
				return w.getId();
			}
		}
		return null;
	}

	public String getNr() {
		return nr.getValue();
	}

	public StringProperty nrProperty() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr.set(nr);
	}

	ChangeListener<String> listenerNr = null;

	/**
	 * Loads the user-defined number from the merged infos under the NrUserdefined key. The
	 * listener is installed on the first call only, so repeated calls do not stack listeners. On a
	 * leaf, edits are written back, creating Infos if absent; on a group, the number is reset to
	 * null.
	 */
	public void setNrUserdefined(InfoPositionMerged ipm) {
		if (ipm != null) {
			String snr = InfosUtil.getString(ipm.getInfos(), "NrUserdefined");
			nr.set(snr);
		}
		if (listenerNr == null) {
			listenerNr = (observable, oldValue, newValue) -> {
				if (l.getLeistung().isEmpty()) {
					//a leaf can change the Nr.
					if (ipm != null) {
						if (ipm.getInfos() == null) {
							ipm.setInfos(new Infos());
						}
						InfosUtil.setString(ipm.getInfos(), "NrUserdefined", newValue);
					}
				}
				// a group must enforce the null nr
				else {
					nr.set(null);
				}
			};

			nr.addListener(listenerNr);
		}
	}

	/**
	 * A null node counts as non-leaf, so the root wrapper is not a leaf.
	 */
	boolean isLeaf(LeistungPosition l) {
		if (l != null) {
			return l.getLeistung().isEmpty();
		}
		return false;
	}

	@Override
	public boolean isLeaf() {
		return isLeaf(l);
	}

	public BooleanProperty leafProperty() {
		return leaf;
	}

	/**
	 * For the root, sums the children's amounts. For a leaf, recomputes the quantity first (its
	 * listener calls back into this method), then the amount. For a non-leaf, the amount is the
	 * sum over all leaves below, and unit, unit price and quantity are cleared. setBetrag then
	 * propagates any change upward.
	 */
	@Override
	public void updateBetrag() {
		if (l == null) {
			setBetrag(_getBetrag(subLeistungen));
		} else if (isLeaf()) {
			masse.set(_getMasse(l));
			setBetrag(_getBetrag(l));
		} else {
			setBetrag(_getBetrag(l));
			setMasseinheitDe(null);
			setEinheitspreis(null);
			masse.set(null);
		}

		updateEinheitspreis();
		updateNeupreisInfo();
	}

	BigDecimal _getBetrag(LeistungPosition l) {
		if (isLeaf(l)) {
			return PositionUtil.getBetrag(l, projectCache);
		}
		return _getBetrag(l.getLeistung());
	}

	/**
	 * Sums recursively and skips null amounts; an empty list or a zero total yields null. For
	 * example, children of 10.00 and -10.00 give null rather than 0.
	 */
	BigDecimal _getBetrag(List<LeistungPosition> leistungen) {
		if (leistungen.isEmpty()) {
			return null;
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (LeistungPosition ul : leistungen) {
			BigDecimal uf = _getBetrag(ul);
			if (uf != null) {
				sum = sum.add(uf);
			}
		}
		return sum.equals(BigDecimal.ZERO) ? null : sum;
	}

	/**
	 * Same rule as the list version, but over child wrappers through their models.
	 */
	BigDecimal _getBetrag(ObservableList<Leistung3> leistungen3) {
		if (leistungen3.isEmpty()) {
			return null;
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (Leistung3 l3 : leistungen3) {
			BigDecimal uf = _getBetrag(l3.l);
			if (uf != null) {
				sum = sum.add(uf);
			}
		}
		return sum.equals(BigDecimal.ZERO) ? null : sum;
	}

	public LeistungTyp getTyp() {
		return typ.get();
	}

	@Override
	public SimpleObjectProperty<LeistungTyp> typProperty() {
		return typ;
	}

	public void setTyp(LeistungTyp typ) {
		this.typ.set(typ);
	}

	public String getArbeitskategorie() {
		return arbeitskategorie.get();
	}

	@Override
	public StringProperty arbeitskategorieProperty() {
		return arbeitskategorie;
	}

	public void setArbeitskategorie(String arbeitskategorie) {
		this.arbeitskategorie.set(arbeitskategorie);
	}

	@Override
	public String getGruppe(String gruppeId) {
		StringProperty sp = gruppeProperty(gruppeId);
		return sp == null ? null : sp.get();
	}

	public StringProperty gruppeProperty(String gruppeId) {

		if (l == null) {
			return null;
		}
		if (!gruppenMap.containsKey(gruppeId)) {
			StringProperty sp = createGruppeStringProperty(gruppeId);
			gruppenMap.put(gruppeId, sp);
		}
		return gruppenMap.get(gruppeId);
	}

	@Override
	public void setGruppe(String gruppeId, String wert) {
		StringProperty sp = gruppeProperty(gruppeId);
		if (sp != null) {
			sp.setValue(wert);
		}
	}

	/**
	 * Looks up the matching entry in rpMap by composed id, with its prefix removed if asked; the
	 * full id still goes to getListOfUpdates. No differences gives the first marker, any
	 * difference gives "?", and no match leaves the value null. The result is computed once per
	 * map.
	 */
	public StringProperty rpvVergleichProperty(Map<String, RichtpreisPosition> rpMap,
			boolean ignoreKodexPrefix) {

		if (l == null) {
			return null;
		}
		String id = "" + rpMap.hashCode();

		if (!rpvVergleichMap.containsKey(id)) {
			StringProperty sp = new SimpleStringProperty();
			rpvVergleichMap.put(id, sp);

			String kodex = ignoreKodexPrefix ? RichtpreisUtil.getKodexWithPrefixRemoved(getIdComposed()) : getIdComposed();
			RichtpreisPosition rp = rpMap.get(kodex);
			if (rp != null) {
				List<RichtpreisUtil.AlignUpdate> lus = RichtpreisUtil.getListOfUpdates(l, rp, getIdComposed());
				if (lus.isEmpty()) {
					sp.setValue("\u2713");
				} else {
					sp.setValue("?");
				}
			}
		}
		return rpvVergleichMap.get(id);
	}

	public Boolean getEventualPosition() {
		return eventualPosition.get();
	}

	public BooleanProperty eventualPositionProperty() {
		return eventualPosition;
	}

	/**
	 * Ignored on non-leaf nodes, as are setEinheitspreisFest and setMasseDelta.
	 */
	public void setEventualPosition(Boolean b) {
		if (isLeaf()) {
			eventualPosition.set(b);
		}
	}

	public StringProperty eventualPositionInfoProperty() {
		return eventualPositionInfo;
	}

	/**
	 * Shows the EV marker only for a leaf flagged as an eventual position.
	 */
	void updateEventualPositionInfo() {
		if (getEventualPosition() != null && getEventualPosition() == true && isLeaf()) {
			eventualPositionInfo.set("EV");
		} else {
			eventualPositionInfo.set(null);
		}
	}

	public Boolean getEinheitspreisFest() {
		return einheitspreisFest.getValue();
	}

	public BooleanProperty einheitspreisFestProperty() {
		return einheitspreisFest;
	}

	/**
	 * For SICHERHEIT, null counts as fixed; for other types, only an explicit true is fixed. The
	 * flag's listener then stores the value relative to the type default.
	 */
	public void setEinheitspreisFest(Boolean b) {
		if (isLeaf()) {
			if (typ.get() == LeistungTyp.SICHERHEIT) {
				if (b == null || b == true) {
					einheitspreisFest.setValue(true);
				} else {
					einheitspreisFest.setValue(false);
				}
			} else {
				if (b != null && b == true) {
					einheitspreisFest.setValue(true);
				} else {
					einheitspreisFest.setValue(null);
				}
			}
		}
	}

	public StringProperty einheitspreisFestInfoProperty() {
		return einheitspreisFestInfo;
	}

	/**
	 * A flag of true, or a null flag on a SICHERHEIT position, shows the fixed marker; anything
	 * else shows an empty string.
	 */
	void updateEinheitspreisFestInfo() {
		String sFest = "\u2713";
		String sNotFest = "";
		if (getEinheitspreisFest() == null) {
			if (typ.get() == LeistungTyp.SICHERHEIT) {
				einheitspreisFestInfo.set(sFest);
			} else {
				einheitspreisFestInfo.set(sNotFest);
			}
		} else {
			if (getEinheitspreisFest()) {
				einheitspreisFestInfo.set(sFest);
			} else {
				einheitspreisFestInfo.set(sNotFest);
			}
		}
	}

	public BigDecimal getMasseDelta() {
		return masseDelta.get();
	}

	public SimpleObjectProperty<BigDecimal> masseDeltaProperty() {
		return masseDelta;
	}

	public void setMasseDelta(BigDecimal ep) {
		if (isLeaf()) {
			masseDelta.set(ep);
			l.setMasseDelta(ep);
		}
	}

	public BigDecimal getMasse() {
		return masse.get();
	}

	public SimpleObjectProperty<BigDecimal> masseProperty() {
		return masse;
	}

	public StringProperty massenReferenzInOutProperty() {
		return massenReferenzInOut;
	}

	/**
	 * Appends the first marker once if any quantity entry is a reference, and the second if this
	 * position names a quantity reference id. Both may appear; with neither, the result is an
	 * empty string.
	 */
	public void updateMassenReferenzInfo() {
		String mr = "";
		for (Masse m : l.getMasse()) {
			if (MassenUtil.isMassenReferenz(m)) {
				mr = mr + "\ud83e\udc7d";
				break;
			}
		}
		if (l.getMassenReferenzId() != null && !l.getMassenReferenzId().isEmpty()) {
			mr = mr + "\ud83e\udc7f";
		}
		massenReferenzInOut.set(mr);
	}

	/**
	 * A leaf's quantity comes from PositionUtil; a non-leaf sums its leaves, skipping nulls, and
	 * unlike the amount it returns zero rather than null.
	 */
	BigDecimal _getMasse(LeistungPosition l) {
		if (l == null) {
			return null;
		}
		if (isLeaf(l)) {
			return PositionUtil.getMasse(l, projectCache);
		} else if (!l.getLeistung().isEmpty()) {
			BigDecimal msub = BigDecimal.ZERO;
			for (LeistungPosition ls : l.getLeistung()) {
				BigDecimal m = _getMasse(ls);
				if (m != null) {
					msub = msub.add(m);
				}
			}
			return msub;
		} else {
			return null;
		}
	}

	public BigDecimal getBetrag() {
		return betrag.get();
	}

	public SimpleObjectProperty<BigDecimal> betragProperty() {
		return betrag;
	}

	/**
	 * Rounds through round2, then updates only on a real change. Both values null, or values equal
	 * by compareTo such as 12.5 and 12.50, is a no-op. On a change, a non-root wrapper asks its
	 * parent to recompute, so the change climbs until it reaches the root or an ancestor whose
	 * total is unchanged.
	 */
	public void setBetrag(BigDecimal b) {

		b = BigDecimalUtil.round2(b);

		if ((b != null || betrag.get() != null)
				&& (b == null || betrag.get() == null || b.compareTo(betrag.get()) != 0)) {
			betrag.set(b);
			if (l != null && parentProperty().get() != null) {
				((PositionAbstract3) parentProperty().get()).updateBetrag();
			}
		}
	}
}
