package org.torsator.resources.sdmxml.schemas.v2_1.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;

/**
 * <p>Classe Java per l'elemento StructureUsage.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ref"
})
@XmlRootElement(name = "StructureUsage")
public class StructureUsage {

    // namespace = "" puts Ref in no namespace, which overrides the package's qualified default. A
    // Ref written in the common namespace would not bind and would be left null.
    @XmlElement(name = "Ref", namespace = "", required = true)
    protected StructureUsage.Ref ref;

    /**
     * Recupera il valore della proprietà ref.
     * 
     * @return
     *     possible object is
     *     {@link StructureUsage.Ref }
     *     
     */
    public StructureUsage.Ref getRef() {
        return ref;
    }

    /**
     * Imposta il valore della proprietà ref.
     * 
     * @param value
     *     allowed object is
     *     {@link StructureUsage.Ref }
     *     
     */
    public void setRef(StructureUsage.Ref value) {
        this.ref = value;
    }


    /**
     * <p>Classe Java per anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Ref {

        /**
         * All string attributes pass through the collapsed-string adapter, so surrounding
         * whitespace never reaches callers.
         */
        @XmlAttribute(name = "agencyID")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NCName")
        protected String agencyID;
        /**
         * The Java field name differs because "class" is a reserved word; the XML attribute is
         * still "class".
         */
        @XmlAttribute(name = "class")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NCName")
        protected String clazz;
        /**
         * Required by the schema, but still null if the attribute is missing and validation is
         * off.
         */
        @XmlAttribute(name = "id", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String id;
        @XmlAttribute(name = "maintainableParentID")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NCName")
        protected String maintainableParentID;
        /**
         * Versions are read as decimals, so "1.0" and "1.00" hold different scales and are not
         * equal under equals().
         */
        @XmlAttribute(name = "maintainableParentVersion")
        protected BigDecimal maintainableParentVersion;
        /**
         * The leading underscore avoids the reserved word "package"; the accessors use getPackage
         * and setPackage.
         */
        @XmlAttribute(name = "package")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NCName")
        protected String _package;
        @XmlAttribute(name = "version")
        protected BigDecimal version;

        /**
         * Recupera il valore della proprietà agencyID.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAgencyID() {
            return agencyID;
        }

        /**
         * Imposta il valore della proprietà agencyID.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAgencyID(String value) {
            this.agencyID = value;
        }

        /**
         * Recupera il valore della proprietà clazz.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getClazz() {
            return clazz;
        }

        /**
         * Imposta il valore della proprietà clazz.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setClazz(String value) {
            this.clazz = value;
        }

        /**
         * Recupera il valore della proprietà id.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getId() {
            return id;
        }

        /**
         * Imposta il valore della proprietà id.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setId(String value) {
            this.id = value;
        }

        /**
         * Recupera il valore della proprietà maintainableParentID.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMaintainableParentID() {
            return maintainableParentID;
        }

        /**
         * Imposta il valore della proprietà maintainableParentID.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMaintainableParentID(String value) {
            this.maintainableParentID = value;
        }

        /**
         * Recupera il valore della proprietà maintainableParentVersion.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getMaintainableParentVersion() {
            return maintainableParentVersion;
        }

        /**
         * Imposta il valore della proprietà maintainableParentVersion.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setMaintainableParentVersion(BigDecimal value) {
            this.maintainableParentVersion = value;
        }

        /**
         * Recupera il valore della proprietà package.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPackage() {
            return _package;
        }

        /**
         * Imposta il valore della proprietà package.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPackage(String value) {
            this._package = value;
        }

        /**
         * Recupera il valore della proprietà version.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getVersion() {
            return version;
        }

        /**
         * Imposta il valore della proprietà version.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setVersion(BigDecimal value) {
            this.version = value;
        }

    }

}
