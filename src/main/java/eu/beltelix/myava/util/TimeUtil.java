/*
 * Converts between LocalDate, Date and XMLGregorianCalendar, and formats durations and times of
 * day as text. Date conversions use the system default zone. XML calendars are built field by
 * field, so a date can omit its day or carry no time. Time text can later be trimmed to fewer
 * fraction digits.
 */
package eu.beltelix.myava.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class TimeUtil {
	
	public static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
	
	public static Date toDate(LocalDate ld) {
		if(ld == null) return null;
		return Date.from(ld.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
	}

	public static LocalDate toLocalDate(Date date) {
		return java.time.LocalDate.from(Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()));
	}

	public static LocalDate toLocalDate(
			XMLGregorianCalendar gc) {
		if (gc == null)
			return null;
		// Unset XML fields read as Integer.MIN_VALUE (FIELD_UNDEFINED): year and month then fall
		// back to today, and the day falls back to 1, so a value from toXMLGregorianCalendar(ld,
		// true) reads back as the first day of that month.
		int year = gc.getYear()==Integer.MIN_VALUE?LocalDate.now().getYear():gc.getYear();
		int month = gc.getMonth()==Integer.MIN_VALUE?LocalDate.now().getMonthValue():gc.getMonth();
		int day = gc.getDay()==Integer.MIN_VALUE?1:gc.getDay();
		return LocalDate.of(year, month, day);
	}

	public static XMLGregorianCalendar toXMLGregorianCalendar(LocalDate ld) {
		return toXMLGregorianCalendar(ld, false);
	}
	
	/**
	 * Create a new GregorianCalendar without the time and potentially even without the day.
	 */
	public static XMLGregorianCalendar toXMLGregorianCalendar(LocalDate ld, boolean yearMonthOnly) {
		// Time and zone stay unset, giving a pure date; a null date or a factory failure yields
		// null.
		if (ld != null) {
			try {
				XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar();
				xmlCal.setYear(ld.getYear());
				xmlCal.setMonth(ld.getMonthValue());
				
				if(!yearMonthOnly) {
					xmlCal.setDay(ld.getDayOfMonth());					
				}
				
				return xmlCal;
			} catch (DatatypeConfigurationException e) {
			}
		}
		return null;
	}
	
	
	public static XMLGregorianCalendar toXMLGregorianCalendar(LocalDate ld, LocalTime lt) {
		// A null time yields null even when the date is valid.
		XMLGregorianCalendar xmlCal = toXMLGregorianCalendar(ld);
		if(xmlCal != null && lt != null) {
			xmlCal.setTime(lt.getHour(),
					lt.getMinute(),
					lt.getSecond());
			return xmlCal;
		}
		return null;
	}
	
	
	public static void ignoreTime(XMLGregorianCalendar time) {
		time.setHour(DatatypeConstants.FIELD_UNDEFINED);
		time.setMinute(DatatypeConstants.FIELD_UNDEFINED);
		time.setSecond(DatatypeConstants.FIELD_UNDEFINED);
		time.setFractionalSecond(null);
		time.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
	}
	/**
	 * The output always ends in a dot and three millisecond digits, which toString(String, int)
	 * trims by length.
	 */
	private final static java.text.DateFormat df = new java.text.SimpleDateFormat("HH:mm:ss.SSS");

	
	public static XMLGregorianCalendar getXMLGregorianCalendarFromDate(Date d) {
		try {
			java.util.GregorianCalendar c = new java.util.GregorianCalendar();
			c.setTime(d);
			XMLGregorianCalendar time = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
			return time;
		} catch (DatatypeConfigurationException e) {
			return null;
		}
	}
	
	public static String toString(XMLGregorianCalendar time) {
		java.util.Calendar calendar = time.toGregorianCalendar();
		return df.format(calendar.getTime());
	}
	
	public static String toString(long ms) {
		// For example, 65123 ms gives 1 minute, 5 seconds and 123 ms, formatted as 01:05.123;
		// minutes above 99 simply widen the field.
		long minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
		long seconds = (TimeUnit.MILLISECONDS.toSeconds(ms) - minutes*60);
		long milliseconds = TimeUnit.MILLISECONDS.toMillis(ms) - minutes*60*1000 - (seconds*1000);
		
		String s = String.format("%02d:%02d.%03d",
			    minutes,
			    seconds,
			    milliseconds);
		
		// Leading zeros are dropped: 01:05.123 becomes 1:05.123, and 00:05.123 becomes 5.123.
		while(s.startsWith("00:")) {
			s = s.substring(3);
		}
		while(s.startsWith("0")) {
			s = s.substring(1);
		}
		return s;
	}
	
	public static String toString(XMLGregorianCalendar time, int decimalDigits) {
		String s = toString(time);
		return toString(s, decimalDigits);
	}
	
	public static String toString(String time, int decimalDigits) {
		if (time == null || time.isEmpty())
			return time;
		// From 12:34:56.789, 2 digits give 12:34:56.78 and 1 gives 12:34:56.7; 0 also cuts the
		// dot, giving 12:34:56; any other count returns the text unchanged.
		if(decimalDigits == 2)
			return time.substring(0, time.length()-1);
		if(decimalDigits == 1)
			return time.substring(0, time.length()-2);
		else if(decimalDigits == 0) {
			return time.substring(0, time.length()-4);
		}
		return time;
	}
	public static Date asDate(XMLGregorianCalendar xmlGC) {
	    if (xmlGC == null) return null;
	    return xmlGC.toGregorianCalendar().getTime();
	}
}
