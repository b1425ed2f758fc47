/*
 * Extends the per-entry bean with progress-billing data from a MasseBaufortschritt: a date, the
 * progress id it belongs to, an amount at the offer unit price and the chosen company. Once the
 * entry has a progress id, isEditableBlocked is true, and the column-update and description-setter
 * overrides no longer pass changes on. Each recompute also refreshes l3ab's offer progress total
 * unless the constructor was told not to. A listener mirrors the date into bm, and a missing date
 * is replaced by today's date, with a warning dialog for entries that have a mass.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.LanguageString;
import eu.beltelix.myava.project._2017.MasseBaufortschritt;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.util.BaufortschrittUtil;
import eu.beltelix.myava.util.BigDecimalUtil;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.LanguageStringUtil;
import eu.beltelix.myava.util.MassenUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.TimeUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;

import javax.xml.datatype.XMLGregorianCalendar;

public class Masse3Baufortschritt extends Masse3Leistung {
	public final Project proj;
	public final MasseBaufortschritt bm;
	public final Leistung3AngebotVarianteBaufortschritt l3ab;
	private final SimpleObjectProperty<String> baufortschritt;
	private final SimpleObjectProperty<Date> datum;
	private final SimpleObjectProperty<BigDecimal> betragBaufortschritt;
	private final SimpleObjectProperty<UnternehmenEntry> unternehmenInfo = new SimpleObjectProperty<>();
	private final SimpleObjectProperty<Integer> unternehmen = new SimpleObjectProperty<>();

	/**
	 * Convenience form that always refreshes l3ab's total.
	 */
	public Masse3Baufortschritt(final MasseBaufortschritt bm, final Leistung3AngebotVarianteBaufortschritt l3ab, final Project proj, final ProjectCache projectCache) {
		this(bm,l3ab,proj,projectCache,true);
	}

	public Masse3Baufortschritt(final MasseBaufortschritt bm, final Leistung3AngebotVarianteBaufortschritt l3ab, final Project proj, final ProjectCache projectCache, final boolean updateLeistung) {
		// The super constructors already call the overridden updateErgebnis while l3ab and
		// betragBaufortschritt are still null. The null checks in updateErgebnis(boolean) limit
		// those early calls to the inherited fields.
		super(bm,l3ab,ProjectUtil.getInformation(proj).getTeilabschnitt(),projectCache);
		this.bm = bm;
		this.l3ab = l3ab;
		this.proj = proj;
		// Runs after bm is assigned; it builds both company properties from bm's stored position.
		updateUnternehmenInfo();
		datum = new SimpleObjectProperty<>();
		// Registered before the first set, so the initial date is written back into bm as well. A
		// null date is refused by restoring the old value later on the FX thread.
		datum.addListener((observable,oldValue,newValue) -> {
			if(newValue == null) {
				Platform.runLater(() -> datum.set(oldValue));
			} else {
				// Converts Date to LocalDate to XMLGregorianCalendar, the form bm stores.
				final LocalDate ld = TimeUtil.toLocalDate(newValue);
				final XMLGregorianCalendar xgc = TimeUtil.toXMLGregorianCalendar(ld);
				bm.setDatum(xgc);
			}
		});
		if(bm.getDatum() != null) {
			final Date d = TimeUtil.asDate(bm.getDatum());
			datum.set(d);
		} else {
			// The warning is deferred to the FX thread and shown only when the entry's mass is
			// non-null. desc collects the non-blank de and it descriptions; for example, de "Wand"
			// with no it text gives " |  Wand | ".
			Platform.runLater(() -> {
				final BigDecimal bdMasse = MassenUtil.getMasse(bm,projectCache);
				if(bdMasse != null) {
					final LanguageString lsDe = LanguageStringUtil.retrieveLanguageString(bm.getBeschreibung(),"de");
					final LanguageString lsIt = LanguageStringUtil.retrieveLanguageString(bm.getBeschreibung(),"it");
					String desc = " | ";
					if(lsDe != null && lsDe.getValue() != null && !lsDe.getValue().trim().isEmpty()) {
						desc += " " + lsDe.getValue() + " | ";
					}
					if(lsIt != null && lsIt.getValue() != null && !lsIt.getValue().trim().isEmpty()) {
						desc += " " + lsIt.getValue();
					}
					DialogUtil.showAlertDialog(new RuntimeException(
							"WARNING!\n\n" +
							"There was a problem that should be reported to the myAVA team.\n\n" +
							"Entry in " + l3ab.getIdComposed() + " has been detected with no valid date.\n" +
							"\"" + bdMasse + desc + "\" moved to the end and MIGHT affect existing SALs."), null);
				}
			});
			// Today's date is stored here and, through the listener, also written into bm.
			datum.set(TimeUtil.toDate(LocalDate.now()));
		}
		baufortschritt = new SimpleObjectProperty<>();
		// Null when BaufortschrittUtil finds no progress id for bm in the billing; otherwise the
		// number as text, which blocks editing.
		final Integer id = BaufortschrittUtil.getBaufortschrittId(proj.getAbrechnung(), bm);
		baufortschritt.set(id == null ? null : id + "");
		betragBaufortschritt = new SimpleObjectProperty<>();
		updateErgebnis(updateLeistung);
	}

	@Override
	void updateErgebnis() {
		updateErgebnis(true);
	}

	/**
	 * The amount is ergebnis × getEinheitspreisAngebot at the mass-amount precision, or null when
	 * either factor is null; for example, 2.5 × 40 gives 100 before rounding. Passing false skips
	 * l3ab's total refresh; the no-argument override always passes true.
	 */
	void updateErgebnis(final boolean updateLeistung) {
		super.updateErgebnis();
		if(betragBaufortschritt != null) {
			if(ergebnis.get()==null || l3ab.getEinheitspreisAngebot()==null) {
				betragBaufortschritt.set(null);
			} else {
				betragBaufortschritt.set(BigDecimalUtil.multiply(projectCache.getMassenAmountPrecision(),ergebnis.get(),l3ab.getEinheitspreisAngebot()));
			}
		}
		if(l3ab != null && updateLeistung) {
			l3ab.updateBetragAngebotBaufortschritt();
		}
	}

	public SimpleObjectProperty<String> baufortschrittProperty() {
		return baufortschritt;
	}

	public boolean isEditableBlocked() {
		// existing baufortschritt
		boolean isBlocked = baufortschritt.get() != null && !baufortschritt.get().trim().isEmpty();
		if(Constants.EXTENDED_MODE.get()) {
		}
		return isBlocked;
	}

	public SimpleObjectProperty<Date> datumProperty() {
		return datum;
	}

	public SimpleObjectProperty<BigDecimal> betragBaufortschrittProperty() {
		return betragBaufortschritt;
	}

	@Override
	void updateA(final String newValue) {
		// While blocked, the change is not passed on, so m and ergebnis keep their values; the
		// other column overrides behave the same way.
		if(!isEditableBlocked()) {
			super.updateA(newValue);
		}
	}

	@Override
	void updateB(final String newValue) {
		if(!isEditableBlocked()) {
			super.updateB(newValue);
		}
	}

	@Override
	void updateC(final String newValue) {
		if(!isEditableBlocked()) {
			super.updateC(newValue);
		}
	}

	@Override
	void updateD(final String newValue) {
		if(!isEditableBlocked()) {
			super.updateD(newValue);
		}
	}

	@Override
	void updateE(final String newValue) {
		if(!isEditableBlocked()) {
			super.updateE(newValue);
		}
	}

	@Override
	void updateF(final String newValue) {
		if(!isEditableBlocked()) {
			super.updateF(newValue);
		}
	}

	@Override
	public void setBeschreibungDe(final String beschreibungDe) {
		// Blocked entries keep both the property and m's description unchanged.
		if(!isEditableBlocked()) {
			super.setBeschreibungDe(beschreibungDe);
		}
	}

	@Override
	public void setBeschreibungIt(final String beschreibungIt) {
		if(!isEditableBlocked()) {
			super.setBeschreibungIt(beschreibungIt);
		}
	}

	/**
	 * bm's company is a position in the billing's project-contact list. A null company gives an
	 * entry with null index and contact, shown as "Preisaufteilung".
	 */
	void updateUnternehmenInfo() {
		if(bm != null) {
			if(bm.getUnternehmen() == null) {
				unternehmenInfo.set(new UnternehmenEntry(null, null));
				unternehmen.set(null);
			} else {
				final int index = bm.getUnternehmen();
				unternehmenInfo.set(new UnternehmenEntry(index, ((ProjectContact) ProjectUtil.getAbrechnung(proj).getProjectContact().get(index)).getContact()));
				unternehmen.set(bm.getUnternehmen());
			}
		}
	}

	/**
	 * Writes the position into bm, then rebuilds both properties from it.
	 */
	public void setUnternehmen(final Integer id) {
		if(bm != null) {
			bm.setUnternehmen(id);
			updateUnternehmenInfo();
		}
	}

	public SimpleObjectProperty<UnternehmenEntry> unternehmenInfoProperty() {
		return unternehmenInfo;
	}

	public SimpleObjectProperty<Integer> unternehmenProperty() {
		return unternehmen;
	}

	/**
	 * Label for the company choice: a null index gives "Preisaufteilung". Otherwise the label is
	 * "U" plus index+1, so index 2 gives "U3", followed by the contact's German-language name in
	 * parentheses when a contact exists.
	 */
	public record UnternehmenEntry(Integer index, Contact contact) {
		@Override
		public String toString() {
			if(index == null) {
				return "Preisaufteilung";
			}
			String s = "U"+(index+1);
			if(contact != null) {
				s += " (" + ContactUtil.getName(contact,Language.Language1.Deutsch.lang) + ")";
			}
			return s;
		}
	}
}
