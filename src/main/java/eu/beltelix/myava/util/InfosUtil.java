/*
 * Reads, writes and removes typed id/value entries in an Infos object, which keeps a separate list
 * for each value type: string, boolean, date, decimal, integer, bytes and nested Infos. Each
 * getter scans that type's list and returns the value of the first entry whose id equals the given
 * one. Each setter updates matching entries in place, or appends a new entry when none matches,
 * and each remover drops one match. Lookups never cross lists, so the same id can hold a string
 * and an integer at once. A null infos or id makes getters return their default, setters do
 * nothing and removers return false.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Infos;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class InfosUtil {

	/**
	 * Returns the value of the first entry with this id in the string list; the result is null
	 * both when no entry matches and when the matching entry holds null.
	 */
	public static String getString(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoString is : infos.getInfoString()) {
				if (id.equals(is.getId())) {
					return is.getValue();
				}
			}
		}
		return null;
	}

	public static void setString(Infos infos, String id, String value) {
		if (infos != null && id != null) {
			boolean set = false;
			// The loop does not stop at a match, so if the list holds several entries with the
			// same id, every one of them gets the new value.
			for (Infos.InfoString is : infos.getInfoString()) {
				if (id.equals(is.getId())) {
					is.setValue(value);
					set = true;
				}
			}
			// A new entry is appended only when nothing matched, so calling setString twice with
			// one id still leaves a single entry.
			if (!set) {
				Infos.InfoString is = new Infos.InfoString();
				is.setId(id);
				is.setValue(value);
				infos.getInfoString().add(is);
			}
		}
	}

	/**
	 * Removes at most one entry and returns true when it did. With duplicate ids the last match is
	 * removed, since toRemove is overwritten on each hit, and the others stay.
	 */
	public static boolean removeString(Infos infos, String id) {
		if (infos != null && id != null) {
			Infos.InfoString toRemove = null;
			for (Infos.InfoString ib : infos.getInfoString()) {
				if (id.equals(ib.getId())) {
					toRemove = ib;
				}
			}
			if (toRemove != null) {
				infos.getInfoString().remove(toRemove);
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the other getters, a missing entry or a null infos or id yields Boolean.FALSE, so
	 * callers cannot tell an absent flag from one set to false.
	 */
	public static Boolean getBoolean(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoBoolean ib : infos.getInfoBoolean()) {
				if (id.equals(ib.getId())) {
					return ib.isValue();
				}
			}
		}
		return Boolean.FALSE;
	}

	public static void setBoolean(Infos infos, String id, boolean value) {
		if (infos != null && id != null) {
			boolean set = false;
			for (Infos.InfoBoolean ib : infos.getInfoBoolean()) {
				if (id.equals(ib.getId())) {
					ib.setValue(value);
					set = true;
				}
			}
			if (!set) {
				Infos.InfoBoolean ib = new Infos.InfoBoolean();
				ib.setId(id);
				ib.setValue(value);
				infos.getInfoBoolean().add(ib);
			}
		}
	}

	public static boolean removeBoolean(Infos infos, String id) {
		if (infos != null && id != null) {
			Infos.InfoBoolean toRemove = null;
			for (Infos.InfoBoolean ib : infos.getInfoBoolean()) {
				if (id.equals(ib.getId())) {
					toRemove = ib;
				}
			}
			if (toRemove != null) {
				infos.getInfoBoolean().remove(toRemove);
				return true;
			}
		}
		return false;
	}

	public static XMLGregorianCalendar getDate(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoDate i : infos.getInfoDate()) {
				if (id.equals(i.getId())) {
					return i.getValue();
				}
			}
		}
		return null;
	}

	public static void setDate(Infos infos, String id, XMLGregorianCalendar value) {
		if (infos != null && id != null) {
			boolean set = false;
			for (Infos.InfoDate i : infos.getInfoDate()) {
				if (id.equals(i.getId())) {
					i.setValue(value);
					set = true;
				}
			}
			if (!set) {
				Infos.InfoDate i = new Infos.InfoDate();
				i.setId(id);
				i.setValue(value);
				infos.getInfoDate().add(i);
			}
		}
	}

	public static BigDecimal getDecimal(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoDecimal i : infos.getInfoDecimal()) {
				if (id.equals(i.getId())) {
					return i.getValue();
				}
			}
		}
		return null;
	}

	public static void setDecimal(Infos infos, String id, BigDecimal value) {
		if (infos != null && id != null) {
			boolean set = false;
			for (Infos.InfoDecimal i : infos.getInfoDecimal()) {
				if (id.equals(i.getId())) {
					i.setValue(value);
					set = true;
				}
			}
			if (!set) {
				Infos.InfoDecimal i = new Infos.InfoDecimal();
				i.setId(id);
				i.setValue(value);
				infos.getInfoDecimal().add(i);
			}
		}
	}

	public static BigInteger getInteger(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoInteger ii : infos.getInfoInteger()) {
				if (id.equals(ii.getId())) {
					return ii.getValue();
				}
			}
		}
		return null;
	}

	public static void setInteger(Infos infos, String id, BigInteger value) {
		if (infos != null && id != null) {
			boolean set = false;
			for (Infos.InfoInteger ii : infos.getInfoInteger()) {
				if (id.equals(ii.getId())) {
					ii.setValue(value);
					set = true;
				}
			}
			if (!set) {
				Infos.InfoInteger ii = new Infos.InfoInteger();
				ii.setId(id);
				ii.setValue(value);
				infos.getInfoInteger().add(ii);
			}
		}
	}

	public static boolean removeInteger(Infos infos, String id) {
		if (infos != null && id != null) {
			Infos.InfoInteger toRemove = null;
			for (Infos.InfoInteger ib : infos.getInfoInteger()) {
				if (id.equals(ib.getId())) {
					toRemove = ib;
				}
			}
			if (toRemove != null) {
				infos.getInfoInteger().remove(toRemove);
				return true;
			}
		}
		return false;
	}

	public static byte[] getBytes(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoBytes ib : infos.getInfoBytes()) {
				if (id.equals(ib.getId())) {
					return ib.getValue();
				}
			}
		}
		return null;
	}

	public static void setBytes(Infos infos, String id, byte[] value) {
		if (infos != null && id != null) {
			boolean set = false;
			for (Infos.InfoBytes ib : infos.getInfoBytes()) {
				if (id.equals(ib.getId())) {
					ib.setValue(value);
					set = true;
				}
			}
			if (!set) {
				Infos.InfoBytes ib = new Infos.InfoBytes();
				ib.setId(id);
				ib.setValue(value);
				infos.getInfoBytes().add(ib);
			}
		}
	}

	/**
	 * Returns the nested Infos stored under id, which can be passed back into these methods to
	 * reach deeper levels.
	 */
	public static Infos getInfos(Infos infos, String id) {
		if (infos != null && id != null) {
			for (Infos.InfoInfos ii : infos.getInfoInfos()) {
				if (id.equals(ii.getId())) {
					return ii.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Collects each nested entry whose id starts with prefixId, in list order, into a new list; a
	 * null infos or prefix gives an empty list. The list holds the entries themselves, so setting
	 * a value on one changes infos too.
	 */
	public static List<Infos.InfoInfos> getInfoInfos(Infos infos, String prefixId) {
		List<Infos.InfoInfos> list = new ArrayList<>();
		if (infos != null && prefixId != null) {
			for (Infos.InfoInfos ii : infos.getInfoInfos()) {
				if (ii.getId().startsWith(prefixId)) {
					list.add(ii);
				}
			}
		}
		return list;
	}

	/**
	 * Same update-or-append rule as setString: every entry with the id takes the new nested Infos,
	 * or one entry is appended when none matches.
	 */
	public static void setInfos(Infos infos, String id, Infos value) {
		if (infos != null && id != null) {
			boolean set = false;
			for (Infos.InfoInfos ii : infos.getInfoInfos()) {
				if (id.equals(ii.getId())) {
					ii.setValue(value);
					set = true;
				}
			}
			if (!set) {
				Infos.InfoInfos ii = new Infos.InfoInfos();
				ii.setId(id);
				ii.setValue(value);
				infos.getInfoInfos().add(ii);
			}
		}
	}

	public static boolean removeInfos(Infos infos, String id) {
		if (infos != null && id != null) {
			Infos.InfoInfos toRemove = null;
			for (Infos.InfoInfos ii : infos.getInfoInfos()) {
				if (id.equals(ii.getId())) {
					toRemove = ii;
				}
			}
			if (toRemove != null) {
				infos.getInfoInfos().remove(toRemove);
				return true;
			}
		}
		return false;
	}

}
