/*
 * Reads, writes and removes typed id–value entries kept in separate String, Boolean, date, decimal
 * and integer lists of an Infos object. Getters return the value of the first entry with the id;
 * setters update every entry with that id and append a new entry only when none exists. Null infos
 * or id make setters do nothing and getters return null, except getBoolean, which gives FALSE.
 * Only the String and Boolean lists have remove methods.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.project._2017.Infos;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

public class InfosConfigurationUtil {

    /**
     * A stored null value and a missing id both give null.
     */
    public static String getString(Infos infos, String id) {
        if (infos!=null && id!=null) {
            for (Infos.InfoString is : infos.getInfoString()) {
                if (id.equals(is.getId())) return is.getValue();
            }
        }
        return null;
    }

    /**
     * Every entry with this id is updated, so duplicates stay in step; a new entry is appended
     * only when none was found.
     */
    public static void setString(Infos infos, String id, String value) {

        if (infos == null || id == null) return;
        
        boolean set = false;
        for (Infos.InfoString is : infos.getInfoString()) {
            if (id.equals(is.getId())) {
                is.setValue(value);
                set = true;
            }
        }

        if (!set) {
            Infos.InfoString is = new Infos.InfoString();
            is.setId(id);
            is.setValue(value);
            infos.getInfoString().add(is);
        }
    }

    /**
     * toRemove is overwritten on each match, so only the last entry with the id is removed: two
     * entries for "x" leave one behind. Returns whether any was found.
     */
    public static boolean removeString(Infos infos, String id) {
        if (infos==null || id==null) return false;

        Infos.InfoString toRemove = null;
        for (Infos.InfoString is : infos.getInfoString()) {
            if (id.equals(is.getId())) toRemove = is;
        }
        if (toRemove!=null) {
            infos.getInfoString().remove(toRemove);
            return true;
        }

        return false;
    }

    /**
     * Missing id and null arguments give FALSE, so an absent flag reads the same as false.
     */
    public static Boolean getBoolean(Infos infos, String id) {
        if (infos!=null && id!=null) {
            for (Infos.InfoBoolean ib : infos.getInfoBoolean()) {
                if (id.equals(ib.getId())) return ib.isValue();
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Same update-all-or-append rule as setString.
     */
    public static void setBoolean(Infos infos, String id, boolean value) {
        
        if (infos == null || id == null) return;
               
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

    /**
     * Removes only the last matching entry, as in removeString.
     */
    public static boolean removeBoolean(Infos infos, String id) {
        if (infos==null || id==null) return false;

        Infos.InfoBoolean toRemove = null;
        for (Infos.InfoBoolean ib : infos.getInfoBoolean()) {
            if (id.equals(ib.getId())) toRemove = ib;
        }
        if (toRemove!=null) {
            infos.getInfoBoolean().remove(toRemove);
            return true;
        }

        return false;
    }
    
    /**
     * Null when the id is absent or an argument is null.
     */
    public static XMLGregorianCalendar getDate(Infos infos, String id) {
        if (infos!=null && id!=null) {
            for (Infos.InfoDate i : infos.getInfoDate()) {
                if (id.equals(i.getId())) return i.getValue();
            }
        }
        return null;
    } 

    /**
     * Updates every date entry with the id, or appends one if there is none.
     */
    public static void setDate(Infos infos, String id, XMLGregorianCalendar value) {
        if (infos == null || id == null) return;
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
    
    /**
     * Null when the id is absent or an argument is null.
     */
    public static BigDecimal getDecimal(Infos infos, String id) {
        if (infos!=null && id!=null) {
            for (Infos.InfoDecimal i : infos.getInfoDecimal()) {
                if (id.equals(i.getId())) return i.getValue();
            }
        }
        return null;
    }    
    
    /**
     * Updates every decimal entry with the id, or appends one if there is none.
     */
    public static void setDecimal(Infos infos, String id, BigDecimal value) {
        if (infos == null || id == null) return;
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
    
    /**
     * Null when the id is absent or an argument is null.
     */
    public static BigInteger getInteger(Infos infos, String id) {
        if (infos!=null && id!=null) {
            for (Infos.InfoInteger ii : infos.getInfoInteger()) {
                if (id.equals(ii.getId())) return ii.getValue();
            }
        }
        return null;
    }

    /**
     * Updates every integer entry with the id, or appends one if there is none.
     */
    public static void setInteger(Infos infos, String id, BigInteger value) {
        if (infos == null || id == null) return;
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
