/*
 * Wraps a model Position in JavaFX properties so that edits in the UI are written straight back
 * into the model. The constructor copies each German and Italian text, the units, the unit price
 * and its delta, the images and the new-price flag out of the Position, then registers listeners
 * that push every later property change into the same model objects. idComposed is bound to the
 * parent's composed id plus this id, and level is the parent's level plus one, both taken from the
 * parent given at construction. Price changes run through updateEinheitspreis and the overridable
 * updateBetrag hook, and isVisible walks up the parent chain reading showingChildren.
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
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public abstract class PositionAbstract3 implements Position3 {
	/**
	 * Shared by all instances; the static block below attaches the common file handler once per
	 * class load, when one is configured.
	 */
	private final static Logger LOGGER = Logger.getLogger(PositionAbstract3.class.getName());
	
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException sex) {
			// if this happens we can not fix this anyway
		}
	}
	
	/**
	 * Clears the model's description list, drops the parent and unbinds idComposed, which keeps
	 * its last value. The set(null) calls fire the constructor listeners, so the nulls are also
	 * written into the captured German and Italian descriptions and, through setMasseinheit, into
	 * the model's unit.
	 */
	public void freeMemory() {
		if (p != null) {
			p.getBeschreibung().clear();
		}
		// From here on getParent throws a NullPointerException; isVisible checks for this and
		// treats the position as having no parent.
		parentProperty = null;
		
		idComposed.unbind();
		
		descriptionShortDe.set(null);
		descriptionShortIt.set(null);
		
		descriptionLongDe.set(null);
		descriptionLongIt.set(null);
		
		zusatzinfoDe.set(null);
		zusatzinfoIt.set(null);
		
		zusatzvermerkDe.set(null);
		zusatzvermerkIt.set(null);
		
		masseinheitDe.set(null);
		masseinheitIt.set(null);
	}
	
	/**
	 * Removes unit price, delta, unit, price analysis and market price survey from the given model
	 * position; null input is ignored.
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
	 * May be null; the constructor then leaves ids empty and level at 0 and registers no
	 * listeners, so property changes reach nothing.
	 */
	public final Position p; // corresponding Position element from the model
	/**
	 * Not final because freeMemory sets it to null.
	 */
	private ObjectProperty<PositionAbstract3> parentProperty;
	/**
	 * Starts true; isVisible reads it on every ancestor.
	 */
	private final BooleanProperty showingChildren;
	
	protected final StringProperty id;
	protected final StringProperty idComposed;
	private final IntegerProperty level;
	private final StringProperty descriptionShortDe;
	private final StringProperty descriptionShortIt;
	private final StringProperty descriptionLongDe;
	private final StringProperty descriptionLongIt;
	private final StringProperty zusatzinfoDe;
	private final StringProperty zusatzinfoIt;
	private final StringProperty zusatzvermerkDe;
	private final StringProperty zusatzvermerkIt;
	private final StringProperty masseinheitDe;
	private final StringProperty masseinheitIt;
	private final SimpleObjectProperty<BigDecimal> einheitspreis;
	private final SimpleObjectProperty<BigDecimal> einheitspreisDelta;
	/**
	 * Derived value, refreshed from PositionUtil.getEinheitspreisIncludingDelta whenever the price
	 * or the delta changes; no listener writes it back to the model.
	 */
	private final SimpleObjectProperty<BigDecimal> einheitspreisWithDelta;
	protected final BooleanProperty neupreis;
	private final StringProperty neupreisInfo;
	/**
	 * True when at least one model image is non-null and non-empty; bilder holds one property per
	 * model image entry.
	 */
	private final BooleanProperty bild;
	private final ObservableList<SimpleObjectProperty<byte[]>> bilder;
	
	/**
	 * Neither typ nor arbeitskategorie is connected to the model in this class.
	 */
	private final SimpleObjectProperty<LeistungTyp> typ = new SimpleObjectProperty<>();
	private final StringProperty arbeitskategorie = new SimpleStringProperty();
	
	public boolean hasEinheitspreisBerechnung() {
		return PositionUtil.hasEinheitspreisBerechnung(p);
	}
	
	/**
	 * Creates and stores a calculation with Allgemeinspesen 15 and Unternehmergewinn 10 when the
	 * model has none, so even a read changes the model; returns null without a model.
	 */
	public EinheitspreisBerechnung getEinheitspreisBerechnung() {
		if (p != null) {
			if (p.getEinheitspreisBerechnung() == null) {
				EinheitspreisBerechnung epb = new EinheitspreisBerechnung();
				epb.setAllgemeinspesen(BigDecimal.valueOf(15L));
				epb.setUnternehmergewinn(BigDecimal.TEN);
				p.setEinheitspreisBerechnung(epb);
			}
			return p.getEinheitspreisBerechnung();
		} else {
			return null;
		}
	}
	
	public boolean hasPreisanalyse() {
		return PositionUtil.hasPreisanalyse(p);
	}
	
	/**
	 * Returns the live model list, so changes to it change the model; without a model the empty
	 * list is immutable and adding to it throws.
	 */
	public List<Preisanalyse> getPreisanalyse() {
		if (p != null) {
			return p.getPreisanalyse();
		} else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * An existing survey with no Preiserhebung entries, such as one just created by
	 * getMarktpreisErhebung, counts as none.
	 */
	public boolean hasMarktpreisErhebung() {
		if (p != null) {
			return p.getMarktpreisErhebung() != null && !p.getMarktpreisErhebung().getPreiserhebung().isEmpty();
		} else {
			return false;
		}
	}
	
	/**
	 * Creates and stores an empty survey when missing, so callers get a non-null result whenever a
	 * model exists.
	 */
	public MarktpreisErhebung getMarktpreisErhebung() {
		if (p != null) {
			if (p.getMarktpreisErhebung() == null) {
				p.setMarktpreisErhebung(new MarktpreisErhebung());
			}
			return p.getMarktpreisErhebung();
		} else {
			return null;
		}
	}
	
	/**
	 * Inside the loop the name bild means the byte array and shadows the field; after the loop it
	 * means the property again. For model images [null, empty array] the result is false.
	 */
	void updateBildStatus() {
		if (p != null && bild != null) {
			boolean isBild = false;
			for (byte[] bild : p.getBild()) {
				if (bild != null && bild.length > 0) {
					isBild = true;
					break;
				}
			}
			bild.set(isBild);
		}
	}
	
	/**
	 * Picks the description whose language starts with lang, the last match winning if several do,
	 * so "de" also matches a tag such as "de_DE". If none matches, a new entry with exactly lang
	 * is appended.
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
	
	public PositionAbstract3(PositionAbstract3 parent, Position p) {
		this.p = p;
		this.parentProperty = new SimpleObjectProperty<>(parent);
		this.showingChildren = new SimpleBooleanProperty(true);
		
		id = new SimpleStringProperty();
		idComposed = new SimpleStringProperty();
		level = new SimpleIntegerProperty();
		
		descriptionShortDe = new SimpleStringProperty();
		descriptionShortIt = new SimpleStringProperty();
		
		descriptionLongDe = new SimpleStringProperty();
		descriptionLongIt = new SimpleStringProperty();
		
		zusatzinfoDe = new SimpleStringProperty();
		zusatzinfoIt = new SimpleStringProperty();
		
		zusatzvermerkDe = new SimpleStringProperty();
		zusatzvermerkIt = new SimpleStringProperty();
		
		neupreis = new SimpleBooleanProperty();
		neupreisInfo = new SimpleStringProperty();
		masseinheitDe = new SimpleStringProperty();
		masseinheitIt = new SimpleStringProperty();
		einheitspreis = new SimpleObjectProperty<>();
		einheitspreisDelta = new SimpleObjectProperty<>();
		einheitspreisWithDelta = new SimpleObjectProperty<>();
		bild = new SimpleBooleanProperty();
		bilder = FXCollections.observableArrayList();
		
		if (p != null) {
			// level
			if (this.parentProperty.get() == null) {
				// positions without parent are on level 1
				level.set(1);
			} else {
				// Read once here, so a parent at level 2 gives level 3; later changes to
				// parentProperty do not update it.
				level.set(this.parentProperty.get().getLevel() + 1);
			}
			
			// id
			id.set(p.getId());
			// Each text listener writes the new value (s1) into the model, keeping model and
			// property equal after any edit.
			id.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				p.setId(s1);
			});
			// idComposed
			if (parent != null && parent.p != null) {
				// Bound, not copied: parent composed id "1.2" and id "3" give "1.2.3", and
				// renaming the parent updates every descendant.
				idComposed.bind(Bindings.concat(this.parentProperty.get().idComposedProperty(), ".", this.idProperty()));
			} else {
				// parent is null or dummy
				idComposed.bind(id);
			}
			
			// The listeners below capture these description objects, so later edits go into
			// exactly these instances.
			Position.Beschreibung bDe = PositionUtil.getBeschreibung(p, "de");
			// description individual
			descriptionShortDe.set(bDe.getKurztext());
			descriptionShortDe.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bDe.setKurztext(s1);
			});
			descriptionLongDe.set(bDe.getLangtext());
			descriptionLongDe.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bDe.setLangtext(s1);
			});
			zusatzinfoDe.set(bDe.getZusatzinfo());
			zusatzinfoDe.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bDe.setZusatzinfo(s1);
			});
			zusatzvermerkDe.set(bDe.getZusatzvermerk());
			zusatzvermerkDe.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bDe.setZusatzvermerk(s1);
			});
			
			Position.Beschreibung bIt = PositionUtil.getBeschreibung(p, "it");
			// description individual
			descriptionShortIt.set(bIt.getKurztext());
			descriptionShortIt.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bIt.setKurztext(s1);
			});
			descriptionLongIt.set(bIt.getLangtext());
			descriptionLongIt.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bIt.setLangtext(s1);
			});
			zusatzinfoIt.set(bIt.getZusatzinfo());
			zusatzinfoIt.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bIt.setZusatzinfo(s1);
			});
			zusatzvermerkIt.set(bIt.getZusatzvermerk());
			zusatzvermerkIt.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				bIt.setZusatzvermerk(s1);
			});
			
			// neupreis
			if (p.isNeupreis() == null) {
				// A missing model flag shows as false, but the model keeps null until the property
				// first changes.
				neupreis.set(false);
			} else {
				neupreis.set(p.isNeupreis());
			}
			// neupreisInfo is not filled in the constructor; it stays null until this listener
			// runs or updateNeupreisInfo is called.
			neupreis.addListener((ChangeListener<? super Boolean>) (ov, b, b1) -> {
				p.setNeupreis(b1);
				updateNeupreisInfo();
			});
			
			// Masseinheit
			masseinheitDe.set(MasseinheitUtil.getMassheinheit(p.getMasseinheit(), "de"));
			masseinheitDe.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				setMasseinheit(s1, "de");
				
				// if locale is German then keep the Italian unit in sync
				Locale localeCurrent = LanguageResourceBundle.getLocalee();
				// Identity comparison, so it holds only when the current locale is the very
				// Locale.GERMANY instance.
				if (localeCurrent == Locale.GERMANY) {
					// The two unit lists are paired by index: the German unit at index 3 sets the
					// Italian unit at index 3. The Italian listener then fires, but its mirror
					// step is skipped because the locale is not Italy, so the two do not set each
					// other in a loop.
					int index = Constants.obsMasseinheitenDe.indexOf(s1);
					if (index >= 0 && index < Constants.obsMasseinheitenIt.size()) {
						masseinheitIt.set(Constants.obsMasseinheitenIt.get(index));
					}
				} 
			});
			masseinheitIt.set(MasseinheitUtil.getMassheinheit(p.getMasseinheit(), "it"));
			masseinheitIt.addListener((ChangeListener<? super String>) (ov, s, s1) -> {
				setMasseinheit(s1, "it");
				
				// if locale is Italian then keep the German unit in sync
				Locale localeCurrent = LanguageResourceBundle.getLocalee();
				// Mirror of the German case; the German listener fires in turn but skips its own
				// mirror step.
				if (localeCurrent == Locale.ITALY) {
					int index = Constants.obsMasseinheitenIt.indexOf(s1);
					if (index >= 0 && index < Constants.obsMasseinheitenDe.size()) {
						masseinheitDe.set(Constants.obsMasseinheitenDe.get(index));
					}
				} 
			});
			
			// einheitspreis
			updateEinheitspreis();
			// updateEinheitspreis above has already set the initial price, before this listener
			// exists, so loading does not call updateBetrag.
			einheitspreis.addListener((ChangeListener<? super BigDecimal>) (ov, s, s1) -> {
				p.setEinheitspreis(s1);
				einheitspreisWithDelta.setValue(PositionUtil.getEinheitspreisIncludingDelta(p));
				updateBetrag();
			});
			einheitspreisDelta.set(p.getEinheitspreisDelta());
			// A delta change recomputes the price; if that changes einheitspreis, its listener
			// also runs updateBetrag, so it can run twice for one edit.
			einheitspreisDelta.addListener((ChangeListener<? super BigDecimal>) (ov, s, s1) -> {
				p.setEinheitspreisDelta(s1);
				updateEinheitspreis();
				updateBetrag();
			});
			
			// bilder
			for (byte[] bild : p.getBild()) {
				// Null entries in the model also get a property, so list positions match the
				// model's.
				bilder.add(new SimpleObjectProperty<>(bild));
			}
			// Any structural change rebuilds the whole model image list. Calling set on a property
			// already in the list does not fire this listener, so the model is not updated that
			// way.
			bilder.addListener((ListChangeListener<? super SimpleObjectProperty<byte[]>>) c -> {
				p.getBild().clear();
				for (SimpleObjectProperty<byte[]> b : bilder) {
					p.getBild().add(b.get());
				}
				updateBildStatus();
			});
			updateBildStatus();
		} else {
			// No model: empty ids and level 0 let views show the position without reading p.
			id.set("");
			idComposed.set("");
			level.set(0);
		}
		
	}
	
	// has parent
	public ObjectProperty<PositionAbstract3> parentProperty() {
		return parentProperty;
	}
	
	public PositionAbstract3 getParent() {
		return (PositionAbstract3) parentProperty.get();
	}
	
	// id
	public String getId() {
		return id.get();
	}
	
	public StringProperty idProperty() {
		return id;
	}
	
	public void setId(String id) {
		this.id.set(id);
	}
	
	// idComposed
	public String getIdComposed() {
		return idComposed.get();
	}
	
	public StringProperty idComposedProperty() {
		return idComposed;
	}
	
	// level
	public int getLevel() {
		return level.get();
	}
	
	public IntegerProperty levelProperty() {
		return level;
	}
	
	// zusatzinfo, zusatzvermerk
	public StringProperty zusatzinfoDeProperty() {
		return zusatzinfoDe;
	}
	
	public StringProperty zusatzinfoItProperty() {
		return zusatzinfoIt;
	}
	
	public StringProperty zusatzvermerkDeProperty() {
		return zusatzvermerkDe;
	}
	
	public StringProperty zusatzvermerkItProperty() {
		return zusatzvermerkIt;
	}
	
	// description long de, it
	public StringProperty descriptionLongDeProperty() {
		return descriptionLongDe;
	}
	
	public StringProperty descriptionLongItProperty() {
		return descriptionLongIt;
	}
	
	// description de
	public String getDescriptionShortDe() {
		return descriptionShortDe.get();
	}
	
	public void setDescriptionShortDe(String desc) {
		descriptionShortDe.set(desc);
	}
	
	public StringProperty descriptionShortDeProperty() {
		return descriptionShortDe;
	}
	
	// description it
	public String getDescriptionShortIt() {
		return descriptionShortIt.get();
	}
	
	public void setDescriptionShortIt(String desc) {
		descriptionShortIt.set(desc);
	}
	
	public StringProperty descriptionShortItProperty() {
		return descriptionShortIt;
	}
	
	// description long, language specific
	public String getDescriptionLongDe() {
		return descriptionLongDe.get();
	}
	
	public String getDescriptionLongIt() {
		return descriptionLongIt.get();
	}
	
	// neupreis
	public Boolean getNeupreis() {
		return neupreis.get();
	}
	
	public BooleanProperty neupreisProperty() {
		return neupreis;
	}
	
	public void setNeupreis(Boolean b) {
		neupreis.set(b);
	}
	
	public StringProperty neupreisInfoProperty() {
		return neupreisInfo;
	}
	
	public void updateNeupreisInfo() {
		neupreisInfo.set(PositionUtil.getNeupreisInfo(p));
	}
	
	// Einheit
	public String getMasseinheitDe() {
		return masseinheitDe.get();
	}
	
	public StringProperty masseinheitDeProperty() {
		return masseinheitDe;
	}
	
	public void setMasseinheitDe(String m) {
		masseinheitDe.set(m);
	}
	
	// Einheit
	public String getMasseinheitIt() {
		return masseinheitIt.get();
	}
	
	public StringProperty masseinheitItProperty() {
		return masseinheitIt;
	}
	
	public void setMasseinheitIt(String m) {
		masseinheitIt.set(m);
	}
	
	// Einheitspreis
	void updateEinheitspreis() {
		if (p != null) {
			BigDecimal bdEP = PositionUtil.getEinheitspreis(p);
			p.setEinheitspreis(bdEP);
			einheitspreis.setValue(bdEP);
			einheitspreisWithDelta.setValue(PositionUtil.getEinheitspreisIncludingDelta(p));
		}
	}
	
	public BigDecimal getEinheitspreis() {
		return einheitspreis.get();
	}
	
	public SimpleObjectProperty<BigDecimal> einheitspreisProperty() {
		return einheitspreis;
	}
	
	/**
	 * Ignored without a model; setting the property first runs its listener, which already writes
	 * the model and refreshes the value with delta.
	 */
	public void setEinheitspreis(BigDecimal ep) {
		if (p != null) {
			einheitspreis.set(ep);
			p.setEinheitspreis(ep);
		}
	}
	
    /**
     * Returns the einheitspreis including the einheitspreisDelta.
     * 
     * @return einheitspreis+einheitspreisDelta property
     */
    public SimpleObjectProperty<BigDecimal> getEinheitspreisWithDeltaProperty() {
    	return einheitspreisWithDelta;
    }

	public BigDecimal getEinheitspreisDelta() {
		return einheitspreisDelta.get();
	}
	
	public SimpleObjectProperty<BigDecimal> einheitspreisDeltaProperty() {
		return einheitspreisDelta;
	}
	
	/**
	 * Ignored unless isLeaf() is true; the property listener also writes the model and recomputes
	 * the price.
	 */
	public void setEinheitspreisDelta(BigDecimal ep) {
		if (isLeaf()) {
			einheitspreisDelta.set(ep);
			p.setEinheitspreisDelta(ep);
		}
	}
	
	// bilder
	public List<SimpleObjectProperty<byte[]>> getBilder() {
		return bilder;
	}
	
	/**
	 * Wraps the model array in a new property that is not an element of bilders, so setting it
	 * does not change the model; returns null when index is not below the image count.
	 */
	public SimpleObjectProperty<byte[]> getBild(int index) {
		if (p.getBild().size() > index) {
			return new SimpleObjectProperty<>(p.getBild().get(index));
		} else {
			return null;
		}
	}
	
	public BooleanProperty bildProperty() {
		return bild;
	}
	
	// amount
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
	 * Has no effect here, and getGruppe always returns null.
	 */
	@Override
	public void setGruppe(String gruppeId, String wert) {
	}
	
	@Override
	public String getGruppe(String gruppeId) {
		return null;
	}
	
	public boolean isShowingChildren() {
		return showingChildren.get();
	}
	
	public BooleanProperty showingChildrenProperty() {
		return showingChildren;
	}

	/**
	 * Visible only when every ancestor shows its children.
	 */
	public boolean isVisible() {
        return isVisible(null);
    }
    
    /**
     * Determines a given PositionAbstract3's visibility.
     * 
     * @param parentFlipping
     *            Parent where to flip showingChildren
     * @return true if this is visible queried by its parent's showingChildren
     */
    public boolean isVisible(PositionAbstract3 parentFlipping) {
        // Given root A with showingChildren false, then B, then this position: the result is
        // false. Passing A as parentFlipping reads A's flag as true, so the result depends on B,
        // which tells whether the position would show after A is toggled.
        PositionAbstract3 parent = null; 
        if (parentProperty != null) {
            parent = parentProperty.get();
        }
        while (parent != null) {
            // if parentFlipping == null then don't do anything otherwise
            // parentFlipping has already handled parent.isShowingChildren()
            // for nodes further up to the root
            boolean parentShowing = parent.isShowingChildren();
            if (parentFlipping != null) {
                if (parent == parentFlipping) {
                    parentShowing = !parentShowing;
                }
            }
            if (!parentShowing) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }
}
