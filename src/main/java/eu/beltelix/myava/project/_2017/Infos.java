/*
 * Serves as a typed property bag: each list holds entries of one value type, keyed by a required
 * id attribute. The lists are written as repeated child elements in the order string, date,
 * decimal, boolean, integer, bytes, nested. InfoInfos embeds a whole Infos, so bags can form a
 * tree of any depth. Nothing here looks up an entry by id or prevents two entries with the same
 * id, and every list getter creates its list on first use instead of returning null.
 */
package eu.beltelix.myava.project._2017;

import eu.beltelix.myava.configuration._2017.Configuration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Infos", propOrder = {"infoString", "infoDate", "infoDecimal", "infoBoolean", "infoInteger", "infoBytes", "infoInfos"})
@XmlSeeAlso({
    Project.Abrechnung.class,
    NeupreisProtokoll.class,
    Variante.class,
    Dokument.class,
    Configuration.ReportOptions.class,
    Configuration.ProjectOptions.class
})
public class Infos {

    // No check spans the lists, so the same id may appear in several of them, for example once as
    // a string and once as a decimal.
    protected List<InfoString> infoString;
    protected List<InfoDate> infoDate;
    protected List<InfoDecimal> infoDecimal;
    protected List<InfoBoolean> infoBoolean;
    protected List<InfoInteger> infoInteger;
    protected List<InfoBytes> infoBytes;
    protected List<InfoInfos> infoInfos;

    // Returns the same live list on every call; adding to it is the only way to add string
    // entries, since there is no setter.
    public List<InfoString> getInfoString() {
        if (infoString == null) {
            infoString = new ArrayList<InfoString>();
        }
        return this.infoString;
    }

    public List<InfoDate> getInfoDate() {
        if (infoDate == null) {
            infoDate = new ArrayList<InfoDate>();
        }
        return this.infoDate;
    }

    public List<InfoDecimal> getInfoDecimal() {
        if (infoDecimal == null) {
            infoDecimal = new ArrayList<InfoDecimal>();
        }
        return this.infoDecimal;
    }

    public List<InfoBoolean> getInfoBoolean() {
        if (infoBoolean == null) {
            infoBoolean = new ArrayList<InfoBoolean>();
        }
        return this.infoBoolean;
    }

    public List<InfoInteger> getInfoInteger() {
        if (infoInteger == null) {
            infoInteger = new ArrayList<InfoInteger>();
        }
        return this.infoInteger;
    }

    public List<InfoBytes> getInfoBytes() {
        if (infoBytes == null) {
            infoBytes = new ArrayList<InfoBytes>();
        }
        return this.infoBytes;
    }

    public List<InfoInfos> getInfoInfos() {
        if (infoInfos == null) {
            infoInfos = new ArrayList<InfoInfos>();
        }
        return this.infoInfos;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoBoolean {

        // Primitive boolean, so an entry created in Java and never set reads false; absence cannot
        // be told apart from false here.
        @XmlValue
        protected boolean value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public boolean isValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoBytes {

        // JAXB writes a byte[] text value as base64Binary by default. The array reference is
        // stored and returned as is, so changing the array after setValue also changes the entry.
        @XmlValue
        protected byte[] value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public byte[] getValue() {
            return value;
        }

        public void setValue(byte[] value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoDate {

        // Declared as xsd:date in the schema, so the text is a calendar date without a time of
        // day.
        @XmlValue
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public XMLGregorianCalendar getValue() {
            return value;
        }

        public void setValue(XMLGregorianCalendar value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoDecimal {

        @XmlValue
        protected BigDecimal value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public BigDecimal getValue() {
            return value;
        }

        public void setValue(BigDecimal value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoInfos {

        // Unlike the sibling types, the value is a child element named value that contains a full
        // Infos rather than text, which is what lets bags nest.
        @XmlElement(required = true)
        protected Infos value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public Infos getValue() {
            return value;
        }

        public void setValue(Infos value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoInteger {

        // BigInteger has no size limit, so numbers beyond the long range are kept exactly.
        @XmlValue
        protected BigInteger value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public BigInteger getValue() {
            return value;
        }

        public void setValue(BigInteger value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class InfoString {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }
    }
}
