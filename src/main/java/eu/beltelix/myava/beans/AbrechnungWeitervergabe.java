/*
 * Wraps a Weitervergabe record for editing through JavaFX properties and writes user changes
 * straight back into it. The quantity property mirrors the record's Masse, and the
 * Bietergemeinschaft property holds a display entry that is rebuilt whenever the index changes.
 * With several project contacts in the billing, the price is split per contact. Entries 1 to n-1
 * are edited and stored in the record's Subunternehmer list, and entry 0 shows the offer unit
 * price minus their sum. With one contact or none, the offer unit price property itself is handed
 * out.
 */
package eu.beltelix.myava.beans;

import eu.beltelix.myava.Language;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.ProjectContact;
import eu.beltelix.myava.project._2017.Weitervergabe;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.util.ContactUtil;
import eu.beltelix.myava.util.cache.ProjectCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.beans.property.SimpleObjectProperty;

public class AbrechnungWeitervergabe
{
	public final Weitervergabe weitervergabe;
	public final Leistung3AngebotVarianteBaufortschritt l3a;
	/**
	 * Shared with the caller. It is the total that the split subtracts from, and it is returned
	 * directly when there is nothing to split.
	 */
	final SimpleObjectProperty<BigDecimal> einheitspreisAngebotProperty;
	final SimpleObjectProperty<BigDecimal> masseProperty;
	private final SimpleObjectProperty<BietergemeinschaftEntry> bietergemeinschaftInfo;
	/**
	 * One property per project contact, at the same index as the record's Subunternehmer list. It
	 * stays empty when no ProjectCache is given.
	 */
	private final List<SimpleObjectProperty<BigDecimal>> unternehmerList = new ArrayList<>();

	public AbrechnungWeitervergabe(Weitervergabe weitervergabe, Leistung3AngebotVarianteBaufortschritt l3a, SimpleObjectProperty<BigDecimal> einheitspreisAngebotProperty, ProjectCache projectCache)
	{
		this.weitervergabe = weitervergabe;
		this.l3a = l3a;
		this.einheitspreisAngebotProperty = einheitspreisAngebotProperty;

		// Massenermittlung
		this.masseProperty = new SimpleObjectProperty<>(weitervergabe.getMasse());
		// Write-through: every change, null included, is stored in the record at once.
		this.masseProperty.addListener((observable, oldValue, newValue) -> {
			weitervergabe.setMasse(newValue);
		});

		// Bietergemeinschaft
		this.bietergemeinschaftInfo = new SimpleObjectProperty<>();
		this.setBietergemeinschaft(weitervergabe.getBietergemeinschaft());

		if (projectCache != null)
		{
			Project.Abrechnung abrechnung = projectCache.getAbrechnung();

			int i = 0;
			for (ProjectContact pc : abrechnung.getProjectContact())
			{
				SimpleObjectProperty<BigDecimal> su = new SimpleObjectProperty<>();
				int fi = i;
				// fi is a copy made for each pass, because the lambda needs an effectively final
				// index. setUnternehmer ignores index 0, so writing the derived remainder into the
				// first entry does not call back into the split.
				su.addListener((observable, oldValue, newValue) -> {
					this.setUnternehmer(fi, newValue);
				});
				unternehmerList.add(su);
				i++;
			}
		}

		assert (projectCache != null);
		Project.Abrechnung abrechnung = projectCache.getAbrechnung();
		// With at most one contact there is nothing to split, and the subcontractor list is emptied.
		// Otherwise it is trimmed or padded with nulls to exactly one entry per contact, so
		// set(id, ...) and get(i) stay in range.
		if (abrechnung.getProjectContact().size() <= 1)
			this.weitervergabe.getSubunternehmer().clear();
		else
		{
			int wantedEntries = abrechnung.getProjectContact().size();
			while (this.weitervergabe.getSubunternehmer().size() > wantedEntries)
				this.weitervergabe.getSubunternehmer().removeLast();
			while (this.weitervergabe.getSubunternehmer().size() < wantedEntries)
				this.weitervergabe.getSubunternehmer().add(null);
			this.updateUnternehmerValues();
		}
	}

	public SimpleObjectProperty<BigDecimal> masseProperty()
	{
		return masseProperty;
	}

	/**
	 * With zero or one contact, the offer unit price property itself is returned, so writes to it
	 * change that price. An index out of range gets a fresh property that is tied to nothing.
	 */
	public SimpleObjectProperty<BigDecimal> unternehmerProperty(int id)
	{
		if (weitervergabe == null)
			return new SimpleObjectProperty<>();
		else if ((unternehmerList.isEmpty()) || (unternehmerList.size() == 1))
			return einheitspreisAngebotProperty;
		else if ((id >= 0) && (id < unternehmerList.size()))
			return unternehmerList.get(id);
		else
			return new SimpleObjectProperty<>();
	}

	/**
	 * Only indexes 1 to size-1 are stored. Index 0 is the derived remainder and is never written
	 * to the record.
	 */
	public void setUnternehmer(int id, BigDecimal value)
	{
		if ((weitervergabe != null) && (!unternehmerList.isEmpty()) && (unternehmerList.size() != 1))
			if (id != 0)
				if ((id >= 0) && (id < unternehmerList.size()))
				{
					weitervergabe.getSubunternehmer().set(id, value);
					updateUnternehmerValues();
				}
	}

	/**
	 * Aktualisiere den Wert des ersten unternehmerList Wertes, der jeweils dem
	 * Einheitspreis Angebot ergibt, abzüglich der anderen Werte in unternehmerList
	 */
	private void updateUnternehmerValues()
	{
		BigDecimal remValue = einheitspreisAngebotProperty.get();

		// Example: a unit price of 100 with stored values [null, 30, 20] shows 30 and 20 and puts
		// a remainder of 50 into entry 0. A null value is shown but not subtracted. A null unit
		// price leaves entry 0 null.
		for (int i = 1; i < unternehmerList.size(); i++)
		{
			BigDecimal subVal = weitervergabe.getSubunternehmer().get(i);
			unternehmerList.get(i).set(subVal);
			if ((remValue != null) && (subVal != null))
				remValue = remValue.subtract(subVal);
		}

		unternehmerList.getFirst().set(remValue);
	}

	void updateBietergemeinschaft()
	{
		if (weitervergabe != null)
		{
			// A non-negative index gets an entry without a contact. Anything else gets the empty
			// entry, which prints as "Standard".
			if ((weitervergabe.getBietergemeinschaft() != null) && (weitervergabe.getBietergemeinschaft() >= 0))
			{
				BietergemeinschaftEntry ue = new BietergemeinschaftEntry(weitervergabe.getBietergemeinschaft(), null);
				bietergemeinschaftInfo.set(ue);
			} else
				bietergemeinschaftInfo.set(new BietergemeinschaftEntry(null, null));
		}
	}

	public void setBietergemeinschaft(Integer id)
	{
		// Null and negative ids are both stored as null, so the record never holds a negative
		// index.
		if ((id != null) && (id >= 0))
			weitervergabe.setBietergemeinschaft(id);
		else
			weitervergabe.setBietergemeinschaft(null);

		updateBietergemeinschaft();
	}

	public SimpleObjectProperty<BietergemeinschaftEntry> bietergemeinschaftInfoProperty()
	{
		return bietergemeinschaftInfo;
	}

	public static class BietergemeinschaftEntry
	{
		public final Integer index;
		public final Contact contact;
		final Locale locale = LanguageResourceBundle.getLocalee();

		public BietergemeinschaftEntry(Integer index, Contact contact)
		{
			this.index = index;
			this.contact = contact;
		}

		@Override
		public String toString()
		{
			if (index == null)
				return "Standard";
			else
			{
				// The label counts from one, so index 2 prints as "U3".
				String s = "U" + (index + 1);
				if (contact != null)
				{
					String sDe = ContactUtil.getName(contact, Language.Language1.Deutsch.lang);
					String sIt = ContactUtil.getName(contact, Language.Language1.Italienisch.lang);
					String sX = "";
					// This is an identity comparison with the Locale.ITALY constant. In that case
					// the Italian name comes first, and the German name is used alone when the
					// Italian one is empty. Otherwise the German name comes first. With names A
					// (German) and B (Italian), the Italian case prints "U1 (B/ A)".
					if (locale == Locale.ITALY)
					{
						if ((sIt == null) || (sIt.isEmpty()))
							sX = sDe;
						else
						{
							sX = sIt + "/ " + sDe;
						}
					} else
					{
						if ((sDe == null) || (sDe.isEmpty()))
							sX += sIt;
						else
						{
							sX += sDe + "/ " + sIt;
						}
					}
					s += " (" + sX + ")";
				}
				return s;
			}
		}
	}
}
