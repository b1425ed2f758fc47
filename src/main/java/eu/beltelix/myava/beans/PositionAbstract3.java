/*
 * Wraps a Position record as a node in a tree of JavaFX properties that the UI can bind to and
 * edit. Most properties are created only when first requested. Each is seeded from the Position,
 * and its listener writes edits back into that Position. The constructor fixes the node's parent,
 * level and composed id from its parent. Price edits flow from the delta to the unit price, then
 * to the with-delta value and to updateBetrag. The German and Italian unit properties mirror each
 * other according to the current locale. freeMemory drops the node's data, and isVisible walks the
 * chain of ancestors.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.EinheitspreisBerechnung;
import eu.beltelix.myava.project._2017.LeistungTyp;
import eu.beltelix.myava.project._2017.MarktpreisErhebung;
import eu.beltelix.myava.project._2017.Masseinheit;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.Preisanalyse;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.MasseinheitUtil;
import eu.beltelix.myava.util.PositionUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public abstract class PositionAbstract3 implements Position3  {
	private static final Logger LOGGER = Logger.getLogger(PositionAbstract3.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
	    	}
		} catch (SecurityException e) {
		}
	}
	/**
	 * The backing record, which is null for a node without data. That node gets id "", composed id
	 * "" and level 0, and every write-back below is guarded by a null check on it.
	 */
	public final Position p;

	/**
	 * Not final because freeMemory sets it to null; isVisible checks for that case.
	 */
	private ObjectProperty<PositionAbstract3> parentProperty;
	/**
	 * Starts as true, meaning expanded; isVisible reads it on every ancestor of a node.
	 */
	private final BooleanProperty showingChildren;

	protected final StringProperty id;
	/**
	 * Bound in the constructor to the dotted path of ids. For example, a parent with composed id
	 * "2" and a child with id "4" give "2.4".
	 */
	protected final StringProperty idComposed;
	private final IntegerProperty level;
	private StringProperty descriptionShortDe;
	private StringProperty descriptionShortIt;
	private StringProperty descriptionLongDe;
	private StringProperty descriptionLongIt;
	private StringProperty zusatzinfoDe;
	private StringProperty zusatzinfoIt;
	private StringProperty zusatzvermerkDe;
	private StringProperty zusatzvermerkIt;

	private StringProperty masseinheitDe;
	private StringProperty masseinheitIt;
	/**
	 * Like most properties below, this stays null until its getter first creates and seeds it.
	 */
	private SimpleObjectProperty<BigDecimal> einheitspreis;
	private SimpleObjectProperty<BigDecimal> einheitspreisDelta;  // nicht EP - nur ein Delta Wert
	private SimpleObjectProperty<BigDecimal> einheitspreisWithDelta;  // dieser Property wird aus EP und Delta berechnet
	private BooleanProperty neupreis;
	private StringProperty neupreisInfo;
	private BooleanProperty bild;
	private ObservableList<SimpleObjectProperty<byte[]>> bilder;
	
	/**
	 * These two properties are not seeded from or written back to the Position.
	 */
	private final SimpleObjectProperty<LeistungTyp> typ = new SimpleObjectProperty<>();
	private final StringProperty arbeitskategorie = new SimpleStringProperty();
	
	/**
	 * Cached description entries. They are fetched once through PositionUtil.getBeschreibung, and
	 * all later text edits go to the cached objects.
	 */
	Position.Beschreibung bDe;
	Position.Beschreibung bIt;
	
	/**
	 * The Position's description list is cleared first. As a result, the null values set on the
	 * text properties afterwards reach only the cached entries through their listeners. Only
	 * properties that already exist are touched; the unit and image listeners still fire and write
	 * into the Position. The composed id is unbound so that it no longer holds on to the parent's
	 * property.
	 */
	public void freeMemory() {
		if (p != null) {
			p.getBeschreibung().clear();
		}
		this.parentProperty = null;
		this.idComposed.unbind();
		if (descriptionShortDe != null) {
			descriptionShortDe.set(null);
		}
		if (descriptionShortIt != null) {
			descriptionShortIt.set(null);
		}
		if (descriptionLongDe != null) {
			descriptionLongDe.set(null);
		}
		if (descriptionLongIt != null) {
			descriptionLongIt.set(null);
		}
		if (zusatzinfoDe != null) {
			zusatzinfoDe.set(null);
		}
		if (zusatzinfoIt != null) {
			zusatzinfoIt.set(null);
		}
		if (zusatzvermerkDe != null) {
			zusatzvermerkDe.set(null);
		}
		if (zusatzvermerkIt != null) {
			zusatzvermerkIt.set(null);
		}		
		if (masseinheitDe != null) {
			masseinheitDe.set(null);
		}
		if (masseinheitIt != null) {
			masseinheitIt.set(null);
		}
		if (bilder != null) {
			bilder.clear();
		}
	}

	/**
	 * Strips the price, delta, unit, price analyses and market survey from a record used as a
	 * non-leaf. It works on the Position directly, so this wrapper's properties are not refreshed,
	 * and a null argument does nothing.
	 */
	void sanitizeNotLeaf(Position pNotLeaf) {
		if (pNotLeaf != null) {
			pNotLeaf.setEinheitspreis(null);
			pNotLeaf.setEinheitspreisDelta(null);
			pNotLeaf.setMasseinheit(null);
			pNotLeaf.getPreisanalyse().clear();
			pNotLeaf.setMarktpreisErhebung(null);
		}
	}

	/**
	 * A top-level node with data gets level 1, and each child gets its parent's level plus 1. The
	 * level is computed once here and is not bound. When the parent has no Position, the composed
	 * id is just the own id, so children of an empty root show "4" rather than ".4".
	 */
	public PositionAbstract3(PositionAbstract3 parent, Position p) {
		this.p = p;
		parentProperty = new SimpleObjectProperty<>(parent);
		showingChildren = new SimpleBooleanProperty(true);
		id = new SimpleStringProperty();
		idComposed = new SimpleStringProperty();
		level = new SimpleIntegerProperty();
		if (p != null) {
			if (parentProperty.get() == null) {
				level.set(1);
			} else {
				level.set(parentProperty.get().getLevel() + 1);
			}
			id.set(p.getId());
			// Keeps the record's id in step with every edit of the id property.
			id.addListener((ob, n, v) -> {
				p.setId(v);
			});
			if (parent != null && parent.p != null) {
				// Uses the parent present at construction; changing parentProperty later does not
				// rebind this.
				idComposed.bind(Bindings.concat(parentProperty.get().idComposedProperty(), ".", idProperty()));
			} else {	
				idComposed.bind(id);	
			}
		} else {
			id.set("");
			idComposed.set("");
			level.set(0);
		}
	}

	SimpleObjectProperty<BigDecimal> getBigDecimalPropertyEinheitspreis() {
		if (einheitspreis == null) {
			// The field is assigned before updateEinheitspreis runs. That call fetches this
			// property again, and without the assignment it would recurse without end.
			einheitspreis = new SimpleObjectProperty<>();
			updateEinheitspreis();
			// The listener is added after seeding, so the initial value neither writes back nor
			// triggers updateBetrag.
			einheitspreis.addListener((chg, o, n) -> { 
				if (p != null) {
					p.setEinheitspreis(n);
					getBigDecimalPropertyEinheitspreisWithDelta().setValue(PositionUtil.getEinheitspreisIncludingDelta(p));
				}
				updateBetrag();
			});
		}
		return einheitspreis;
	}

	SimpleObjectProperty<BigDecimal> getBigDecimalPropertyEinheitspreisDelta() {
		if (einheitspreisDelta == null) {
			einheitspreisDelta = new SimpleObjectProperty<>();
			if (p != null) {
				einheitspreisDelta.set(p.getEinheitspreisDelta());
				// A delta edit recomputes the unit price through PositionUtil.getEinheitspreis. If
				// that price changes, the unit-price listener also fires, so updateBetrag can run
				// twice for one edit.
				einheitspreisDelta.addListener((chg, o, n) -> { 
					p.setEinheitspreisDelta(n);
					updateEinheitspreis();
					updateBetrag();
				});
			}
		}
		return einheitspreisDelta;
	}

	SimpleObjectProperty<BigDecimal> getBigDecimalPropertyEinheitspreisWithDelta() {
		// Never seeded here. It holds null until the unit-price property is first created or
		// edited.
		if (einheitspreisWithDelta == null) {
			einheitspreisWithDelta = new SimpleObjectProperty<>();
		}
		return einheitspreisWithDelta;
	}

	BooleanProperty getBooleanPropertyNeupreis() {
		if (neupreis == null) {
			neupreis = new SimpleBooleanProperty();
			if (p != null) {
				// A missing flag in the record is shown as false.
				if (p.isNeupreis() == null) {
					neupreis.set(false);
				} else {
					neupreis.set(p.isNeupreis());
				}
				neupreis.addListener((chg, o, n) -> { 
					p.setNeupreis(n);
					updateNeupreisInfo();
				});
			}
		}
		return neupreis;
	}

	StringProperty getStringPropertyNeupreisInfo() {
		// Empty until updateNeupreisInfo fills it, which happens on each edit of the Neupreis
		// flag.
		if (neupreisInfo == null) {
			neupreisInfo = new SimpleStringProperty();
		}
		return neupreisInfo;
	}

	StringProperty getStringPropertyMasseinheitDe() {
		if (masseinheitDe == null) {
			masseinheitDe = new SimpleStringProperty();
			if (p != null) {
				masseinheitDe.set(MasseinheitUtil.getMassheinheit(p.getMasseinheit(), "de"));
			}
			// The listener is attached even without a Position; in that case setMasseinheit does
			// nothing. Mirroring works by position in two parallel lists, so index 3 in the German
			// list selects index 3 in the Italian list. The Italian listener does not mirror back
			// under the German locale, so the two properties do not ping-pong.
			masseinheitDe.addListener((chg, o, n) -> { 				
				setMasseinheit(n, "de");
				// in German locale, keep the Italian unit in sync with the chosen German one
				Locale localeCurrent = LanguageResourceBundle.getLocalee();
				if (localeCurrent == Locale.GERMANY) {
					int index = Constants.obsMasseinheitenDe.indexOf(n);
					if (index >= 0 && index < Constants.obsMasseinheitenIt.size()) {
						getStringPropertyMasseinheitIt().set(Constants.obsMasseinheitenIt.get(index));
					}
				}
			});
		}
		return masseinheitDe;
	}

	StringProperty getStringPropertyMasseinheitIt() {
		if (masseinheitIt == null) {
			masseinheitIt = new SimpleStringProperty();
			if (p != null) {
				masseinheitIt.set(MasseinheitUtil.getMassheinheit(p.getMasseinheit(), "it"));
			}
			// The same scheme as the German unit property, with the roles swapped; the mirroring
			// only runs under the Italian locale.
			masseinheitIt.addListener((chg, o, n) -> { 
				setMasseinheit(n, "it");
				// in Italian locale, keep the German unit in sync with the chosen Italian one
				Locale localeCurrent = LanguageResourceBundle.getLocalee();
				if (localeCurrent == Locale.ITALY) {
					int index = Constants.obsMasseinheitenIt.indexOf(n);
					if (index >= 0 && index < Constants.obsMasseinheitenDe.size()) {
						getStringPropertyMasseinheitDe().set(Constants.obsMasseinheitenDe.get(index));
					}
				}
			});
		}
		return masseinheitIt;
	}

	Position.Beschreibung getPositionBeschreibungDe() {
		if (bDe == null) {
			bDe = PositionUtil.getBeschreibung(p, "de");
		}
		return bDe;
	}

	/**
	 * Each text property follows the same pattern: it is seeded from the cached description entry,
	 * and every edit is written straight back to that entry.
	 */
	StringProperty getStringPropertyDescriptionShortDe() {
		if (descriptionShortDe == null) {
			descriptionShortDe = new SimpleStringProperty();
			descriptionShortDe.set(getPositionBeschreibungDe().getKurztext());
			descriptionShortDe.addListener((chg, o, n) -> {
				getPositionBeschreibungDe().setKurztext(n);
			});
		}
		return descriptionShortDe;
	}

	StringProperty getStringPropertyDescriptionLongDe() {
		if (descriptionLongDe == null) {
			descriptionLongDe = new SimpleStringProperty();
			descriptionLongDe.set(getPositionBeschreibungDe().getLangtext());
			descriptionLongDe.addListener((chg, o, n) -> {
				getPositionBeschreibungDe().setLangtext(n);
			});
		}
		return descriptionLongDe;
	}

	StringProperty getStringPropertyZusatzinfoDe() {
		if (zusatzinfoDe == null) {
			zusatzinfoDe = new SimpleStringProperty();
			zusatzinfoDe.set(getPositionBeschreibungDe().getZusatzinfo());
			zusatzinfoDe.addListener((chg, o, n) -> {
				getPositionBeschreibungDe().setZusatzinfo(n);
			});
		}
		return zusatzinfoDe;
	}

	StringProperty getStringPropertyZusatzvermerkDe() {
		if (zusatzvermerkDe == null) {
			zusatzvermerkDe = new SimpleStringProperty();
			zusatzvermerkDe.set(getPositionBeschreibungDe().getZusatzvermerk());
			zusatzvermerkDe.addListener((chg, o, n) -> {
				getPositionBeschreibungDe().setZusatzvermerk(n);
			});
		}
		return zusatzvermerkDe;
	}
	
	Position.Beschreibung getPositionBeschreibungIt() {
		if (bIt == null) {
			bIt = PositionUtil.getBeschreibung(p, "it");
		}
		return bIt;
	}

	StringProperty getStringPropertyDescriptionShortIt() {
		if (descriptionShortIt == null) {
			descriptionShortIt = new SimpleStringProperty();
			descriptionShortIt.set(getPositionBeschreibungIt().getKurztext());
			descriptionShortIt.addListener((chg, o, n) -> {
				getPositionBeschreibungIt().setKurztext(n);
			});
		}
		return descriptionShortIt;
	}

	StringProperty getStringPropertyDescriptionLongIt() {
		if (descriptionLongIt == null) {
			descriptionLongIt = new SimpleStringProperty();
			descriptionLongIt.set(getPositionBeschreibungIt().getLangtext());
			descriptionLongIt.addListener((chg, o, n) -> {
				getPositionBeschreibungIt().setLangtext(n);
			});
		}
		return descriptionLongIt;
	}

	StringProperty getStringPropertyZusatzinfoIt() {
		if (zusatzinfoIt == null) {
			zusatzinfoIt = new SimpleStringProperty();
			zusatzinfoIt.set(getPositionBeschreibungIt().getZusatzinfo());
			zusatzinfoIt.addListener((chg, o, n) -> {
				getPositionBeschreibungIt().setZusatzinfo(n);
			});
		}
		return zusatzinfoIt;
	}

	StringProperty getStringPropertyZusatzvermerkIt() {
		if (zusatzvermerkIt == null) {
			zusatzvermerkIt = new SimpleStringProperty();
			zusatzvermerkIt.set(getPositionBeschreibungIt().getZusatzvermerk());
			zusatzvermerkIt.addListener((chg, o, n) -> {
				getPositionBeschreibungIt().setZusatzvermerk(n);
			});
		}
		return zusatzvermerkIt;
	}
	
	BooleanProperty getBooleanPropertyBild() {
		// A derived flag; updateBildStatus can fetch it again safely because the field is already
		// assigned.
		if (bild == null) {
			bild = new SimpleBooleanProperty();
			updateBildStatus();
		}
		return bild;
	}
	
	ObservableList<SimpleObjectProperty<byte[]>> getObservableListBilder() {
		if (bilder == null) {
			bilder = FXCollections.observableArrayList();
			if (p != null) {
				// Each stored image gets its own wrapper property.
				for (byte[] bild : p.getBild()) {
					bilder.add(new SimpleObjectProperty<>(bild));
				}
				bilder.addListener(new ListChangeListener<SimpleObjectProperty<byte[]>>() {
					@Override
					public void onChanged(Change<? extends SimpleObjectProperty<byte[]>> c) {
						// Any structural change rewrites the record's whole image list from the
						// current wrappers, in order. Replacing the array inside a wrapper is not
						// a list change, so such an edit is not written back.
						p.getBild().clear();
						for (SimpleObjectProperty<byte[]> sop : bilder) {
							p.getBild().add(sop.get());
						}
						updateBildStatus();
					}				
				});
				updateBildStatus();
			}
		}
		return bilder;
	}
	
	@Override
	public boolean hasEinheitspreisBerechnung() {
		return PositionUtil.hasEinheitspreisBerechnung(p);
	}
	
	@Override
	public EinheitspreisBerechnung getEinheitspreisBerechnung() {
		if (p != null) {
			// Created on demand with Allgemeinspesen set to 15 and Unternehmergewinn set to 10.
			// Asking for the calculation therefore stores it in the record, and without a Position
			// this returns null.
			if (p.getEinheitspreisBerechnung() == null) {
				EinheitspreisBerechnung epb = new EinheitspreisBerechnung();
				epb.setAllgemeinspesen(BigDecimal.valueOf(15));
				epb.setUnternehmergewinn(BigDecimal.TEN);		
				p.setEinheitspreisBerechnung(epb);
			}
			return p.getEinheitspreisBerechnung();
		}
		return null;
	}
	
	@Override
	public boolean hasPreisanalyse() {
		return PositionUtil.hasPreisanalyse(p);
	}

	@Override
	public List<Preisanalyse> getPreisanalyse() {
		if (p != null) {
			return p.getPreisanalyse();
		}
		// Returns an immutable empty list when there is no Position.
		return Collections.emptyList();
	}

	@Override
	public boolean hasMarktpreisErhebung() {
		if (p != null) {
			// A survey counts only if it has at least one Preiserhebung entry. An empty survey
			// created by getMarktpreisErhebung therefore does not count.
			return p.getMarktpreisErhebung() != null && !p.getMarktpreisErhebung().getPreiserhebung().isEmpty();
		}
		return false;
	}
	
	@Override
	public MarktpreisErhebung getMarktpreisErhebung() {
		if (p != null) {
			if (p.getMarktpreisErhebung() == null) {
				p.setMarktpreisErhebung(new MarktpreisErhebung());
			}
			return p.getMarktpreisErhebung();
		}
		return null;
	}

	/**
	 * Sets the flag when at least one image is non-null and non-empty. Without a Position, the
	 * flag keeps its old value.
	 */
	void updateBildStatus() {
		if (p != null && getBooleanPropertyBild() != null) {
			boolean isBild = false;
			for (byte[] bild : p.getBild()) {
				if (bild != null && bild.length > 0) {
					isBild = true;
					break;
				}
			}
			getBooleanPropertyBild().set(isBild);
			return;
		}
	}
	
	/**
	 * Picks the description whose language starts with lang, so "de" also matches "de_DE". If
	 * several match, the last one wins; if none matches, a new entry is appended. A missing unit
	 * of measure is created first.
	 */
	void setMasseinheit(String descr, String lang) {
		if (p != null) {
			if (p.getMasseinheit() == null) {
				p.setMasseinheit(new Masseinheit());
			}
			Masseinheit lm = p.getMasseinheit();
			Masseinheit.Beschreibung lmbLang = null;
			for (Masseinheit.Beschreibung lmb : lm.getBeschreibung()) {
				if (lmb.getLang().startsWith(lang)) {
					lmbLang = lmb;
				}
			}
			if (lmbLang == null) {
				lmbLang = new Masseinheit.Beschreibung();
				lmbLang.setLang(lang);
				lmbLang.setValue(descr);
				p.getMasseinheit().getBeschreibung().add(lmbLang);
			} else {
				lmbLang.setValue(descr);
			}
		}
	}
	
	public ObjectProperty<PositionAbstract3> parentProperty() {
        return this.parentProperty;
    }
    
	public PositionAbstract3 getParent() {
        return this.parentProperty.get();
    }
	
	public String getId() {
		return id.get();
	}
	
	@Override
	public StringProperty idProperty() {
		return id;
	}
	
	public void setId(String id) {
		this.id.set(id);
	}

	@Override
	public String getIdComposed() {
		return idComposed.get();
	}

	public StringProperty idComposedProperty() {
		return idComposed;
	}
	
	@Override
	public int getLevel() {
		return level.get();
	}
	
	public IntegerProperty levelProperty() {
		return level;
	}

	@Override
	public StringProperty zusatzinfoDeProperty() {
		return getStringPropertyZusatzinfoDe();
	}

	@Override
	public StringProperty zusatzinfoItProperty() {
		return getStringPropertyZusatzinfoIt();
	}

	@Override
	public StringProperty zusatzvermerkDeProperty() {
		return getStringPropertyZusatzvermerkDe();
	}

	@Override
	public StringProperty zusatzvermerkItProperty() {
		return getStringPropertyZusatzvermerkIt();
	}
	
	@Override
	public StringProperty descriptionLongDeProperty() {
		return getStringPropertyDescriptionLongDe();
	}

	@Override
	public StringProperty descriptionLongItProperty() {
		return getStringPropertyDescriptionLongIt();
	}

	@Override
	public String getDescriptionShortDe() {
		return getStringPropertyDescriptionShortDe().get();
	}

	public void setDescriptionShortDe(String desc) {
		getStringPropertyDescriptionShortDe().set(desc);
	}

	@Override
	public StringProperty descriptionShortDeProperty() {
		return getStringPropertyDescriptionShortDe();
	}

	@Override
	public String getDescriptionShortIt() {
		return getStringPropertyDescriptionShortIt().get();
	}

	public void setDescriptionShortIt(String desc) {
		getStringPropertyDescriptionShortIt().set(desc);
	}

	@Override
	public StringProperty descriptionShortItProperty() {
		return getStringPropertyDescriptionShortIt();
	}
	
	@Override
	public String getDescriptionLongDe() {
		return getStringPropertyDescriptionLongDe().get();
	}

	@Override
	public String getDescriptionLongIt() {
		return getStringPropertyDescriptionLongIt().get();
	}

	public Boolean getNeupreis() {
		return getBooleanPropertyNeupreis().get();
	}

	@Override
	public BooleanProperty neupreisProperty() {
		return getBooleanPropertyNeupreis();
	}

	/**
	 * Does nothing when there is no Position, so the flag cannot be set on such a node.
	 */
	public void setNeupreis(Boolean b) {
		if (p != null) {
			getBooleanPropertyNeupreis().set(b);
		}
	}

	public StringProperty neupreisInfoProperty() {
		return getStringPropertyNeupreisInfo();
	}

	public void updateNeupreisInfo() {
		getStringPropertyNeupreisInfo().set(PositionUtil.getNeupreisInfo(p));
	}

	public String getMasseinheitDe() {
		return getStringPropertyMasseinheitDe().get();
	}

	@Override
	public StringProperty masseinheitDeProperty() {
		return getStringPropertyMasseinheitDe();
	}

	public void setMasseinheitDe(String m) {
		if (p != null) {
			getStringPropertyMasseinheitDe().set(m);
		}
	}

	public String getMasseinheitIt() {
		return getStringPropertyMasseinheitIt().get();
	}

	@Override
	public StringProperty masseinheitItProperty() {
		return getStringPropertyMasseinheitIt();
	}

	public void setMasseinheitIt(String m) {
		if (p != null) {
			getStringPropertyMasseinheitIt().set(m);
		}
	}
	
	/**
	 * Stores the derived price in both the record and the property. When the property's listener
	 * is already attached and the value changes, that listener runs as well.
	 */
	void updateEinheitspreis() {
		if (p != null) {
			BigDecimal bdEP = PositionUtil.getEinheitspreis(p);
			p.setEinheitspreis(bdEP);
			getBigDecimalPropertyEinheitspreis().setValue(bdEP);
			// The with-delta value is derived here and when the price is edited. Its own property
			// never writes anything back into the Position.
			getBigDecimalPropertyEinheitspreisWithDelta().setValue(PositionUtil.getEinheitspreisIncludingDelta(p));			
		}
	}

	public BigDecimal getEinheitspreis() {
		return getBigDecimalPropertyEinheitspreis().get();
	}

	@Override
	public SimpleObjectProperty<BigDecimal> einheitspreisProperty() {
		return getBigDecimalPropertyEinheitspreis();
	}

	/**
	 * Goes through the property so that its listener refreshes the with-delta value and calls
	 * updateBetrag.
	 */
	public void setEinheitspreis(BigDecimal ep) {
		if (p != null) {
			getBigDecimalPropertyEinheitspreis().set(ep);
			p.setEinheitspreis(ep);
		}
	}

	public SimpleObjectProperty<BigDecimal> getEinheitspreisWithDeltaProperty() {
		return getBigDecimalPropertyEinheitspreisWithDelta();
	}

	public BigDecimal getEinheitspreisDelta() {
		return getBigDecimalPropertyEinheitspreisDelta().get();
	}

	public SimpleObjectProperty<BigDecimal> einheitspreisDeltaProperty() {
		return getBigDecimalPropertyEinheitspreisDelta();
	}

	/**
	 * Only leaves accept a delta; on other nodes the call is ignored, in line with
	 * sanitizeNotLeaf.
	 */
	public void setEinheitspreisDelta(BigDecimal ep) {
		if (p != null && isLeaf()) {
			getBigDecimalPropertyEinheitspreisDelta().set(ep);
			p.setEinheitspreisDelta(ep);
		}
	}
	
	public List<SimpleObjectProperty<byte[]>> getBilder() {
		return getObservableListBilder();
	}
	
	/**
	 * Returns a fresh wrapper rather than the one held in the image list, so changes to it never
	 * reach the record. Returns null when the index is past the end.
	 */
	public SimpleObjectProperty<byte[]> getBild(int index) {
		if (p.getBild().size() > index) {
			return new SimpleObjectProperty<>(p.getBild().get(index));
		}
		return null;
	}
	
	public BooleanProperty bildProperty() {
		return getBooleanPropertyBild();
	}

	/**
	 * An empty hook in this class; it runs after each edit of the unit price or delta.
	 */
	@Override
	public void updateBetrag() {
	}
	
	@Override
	public SimpleObjectProperty<LeistungTyp> typProperty() {
		return typ;
	}

	@Override
	public StringProperty arbeitskategorieProperty() {
		return arbeitskategorie;
	}

	/**
	 * Groups are not stored by this class; the setter ignores its input and the getter returns
	 * null.
	 */
	@Override
	public void setGruppe(String gruppeId, String wert) {
	}

	@Override
	public String getGruppe(String gruppeId) {
		return null;
	}

	@Override
	public boolean isShowingChildren() {
		return showingChildren.get();
	}

	public BooleanProperty showingChildrenProperty() {
		return showingChildren;
	}

	public boolean isVisible() {
		return isVisible(null);
	}

	/**
	 * Walks from the parent upwards, and the node is visible only if every ancestor shows its
	 * children. parentFlipping inverts that one ancestor's flag in the check. For example, with
	 * the grandparent expanded and the parent collapsed, passing the parent gives true.
	 */
	public boolean isVisible(PositionAbstract3 parentFlipping) {
		PositionAbstract3 parent = null;
		if (parentProperty != null) {
			parent = parentProperty.get();
		}
		while (parent != null) {
			boolean parentShowing = parent.isShowingChildren();
			if (parentFlipping != null && parent == parentFlipping) {
				parentShowing = !parentShowing;
			}
			if (!parentShowing) {
				return false;
			}
			parent = parent.getParent();
		}
		return true;
	}
}
