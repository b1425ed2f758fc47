package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entwurfsLv",
    "kostenschaetzungsLv",
    "ausschreibungsLv",
    "angebotsLv",
    "alternativangebotsLv",
    "abaenderungsangebotLv",
    "vertragsLv",
    "abrechnungsLv",
    "zusatzangebotsLv"
})
@XmlRootElement(name = "onlv")
public class Onlv {

    // Each of the nine slots is optional. A null field is left out when marshalling, and an absent
    // element leaves the field null after unmarshalling. Output order follows propOrder, not the
    // order in which the setters were called. All nine slot classes extend ZusatzangebotsLv and
    // add nothing, so each slot carries the same og/lg/hg structure.
    @XmlElement(name = "entwurfs-lv")
    protected Onlv.EntwurfsLv entwurfsLv;
    @XmlElement(name = "kostenschaetzungs-lv")
    protected Onlv.KostenschaetzungsLv kostenschaetzungsLv;
    @XmlElement(name = "ausschreibungs-lv")
    protected Onlv.AusschreibungsLv ausschreibungsLv;
    @XmlElement(name = "angebots-lv")
    protected Onlv.AngebotsLv angebotsLv;
    @XmlElement(name = "alternativangebots-lv")
    protected Onlv.AlternativangebotsLv alternativangebotsLv;
    @XmlElement(name = "abaenderungsangebot-lv")
    protected Onlv.AbaenderungsangebotLv abaenderungsangebotLv;
    @XmlElement(name = "vertrags-lv")
    protected Onlv.VertragsLv vertragsLv;
    @XmlElement(name = "abrechnungs-lv")
    protected Onlv.AbrechnungsLv abrechnungsLv;
    @XmlElement(name = "zusatzangebots-lv")
    protected Onlv.ZusatzangebotsLv zusatzangebotsLv;

    /**
     * Gets the value of the entwurfsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.EntwurfsLv }
     *     
     */
    public Onlv.EntwurfsLv getEntwurfsLv() {
        // Returns null when entwurfs-lv was absent from the document read, or was never set.
        return entwurfsLv;
    }

    /**
     * Sets the value of the entwurfsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.EntwurfsLv }
     *     
     */
    public void setEntwurfsLv(Onlv.EntwurfsLv value) {
        // Replaces the whole subtree of this slot, and null removes the element from the output.
        // Other slots are not touched, so several slots may be filled and written at once.
        this.entwurfsLv = value;
    }

    /**
     * Gets the value of the kostenschaetzungsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.KostenschaetzungsLv }
     *     
     */
    public Onlv.KostenschaetzungsLv getKostenschaetzungsLv() {
        // Returns null when kostenschaetzungs-lv was absent or never set.
        return kostenschaetzungsLv;
    }

    /**
     * Sets the value of the kostenschaetzungsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.KostenschaetzungsLv }
     *     
     */
    public void setKostenschaetzungsLv(Onlv.KostenschaetzungsLv value) {
        // Null removes kostenschaetzungs-lv from the output. The other slots keep their values.
        this.kostenschaetzungsLv = value;
    }

    /**
     * Gets the value of the ausschreibungsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.AusschreibungsLv }
     *     
     */
    public Onlv.AusschreibungsLv getAusschreibungsLv() {
        // Returns null when ausschreibungs-lv was absent or never set.
        return ausschreibungsLv;
    }

    /**
     * Sets the value of the ausschreibungsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.AusschreibungsLv }
     *     
     */
    public void setAusschreibungsLv(Onlv.AusschreibungsLv value) {
        // Null removes ausschreibungs-lv from the output. The other slots keep their values.
        this.ausschreibungsLv = value;
    }

    /**
     * Gets the value of the angebotsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.AngebotsLv }
     *     
     */
    public Onlv.AngebotsLv getAngebotsLv() {
        // Returns null when angebots-lv was absent or never set.
        return angebotsLv;
    }

    /**
     * Sets the value of the angebotsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.AngebotsLv }
     *     
     */
    public void setAngebotsLv(Onlv.AngebotsLv value) {
        // Null removes angebots-lv from the output. The other slots keep their values.
        this.angebotsLv = value;
    }

    /**
     * Gets the value of the alternativangebotsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.AlternativangebotsLv }
     *     
     */
    public Onlv.AlternativangebotsLv getAlternativangebotsLv() {
        // Returns null when alternativangebots-lv was absent or never set.
        return alternativangebotsLv;
    }

    /**
     * Sets the value of the alternativangebotsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.AlternativangebotsLv }
     *     
     */
    public void setAlternativangebotsLv(Onlv.AlternativangebotsLv value) {
        // Null removes alternativangebots-lv from the output. The other slots keep their values.
        this.alternativangebotsLv = value;
    }

    /**
     * Gets the value of the abaenderungsangebotLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.AbaenderungsangebotLv }
     *     
     */
    public Onlv.AbaenderungsangebotLv getAbaenderungsangebotLv() {
        // Returns null when abaenderungsangebot-lv was absent or never set.
        return abaenderungsangebotLv;
    }

    /**
     * Sets the value of the abaenderungsangebotLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.AbaenderungsangebotLv }
     *     
     */
    public void setAbaenderungsangebotLv(Onlv.AbaenderungsangebotLv value) {
        // Null removes abaenderungsangebot-lv from the output. The other slots keep their values.
        this.abaenderungsangebotLv = value;
    }

    /**
     * Gets the value of the vertragsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.VertragsLv }
     *     
     */
    public Onlv.VertragsLv getVertragsLv() {
        // Returns null when vertrags-lv was absent or never set.
        return vertragsLv;
    }

    /**
     * Sets the value of the vertragsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.VertragsLv }
     *     
     */
    public void setVertragsLv(Onlv.VertragsLv value) {
        // Null removes vertrags-lv from the output. The other slots keep their values.
        this.vertragsLv = value;
    }

    /**
     * Gets the value of the abrechnungsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.AbrechnungsLv }
     *     
     */
    public Onlv.AbrechnungsLv getAbrechnungsLv() {
        // Returns null when abrechnungs-lv was absent or never set.
        return abrechnungsLv;
    }

    /**
     * Sets the value of the abrechnungsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.AbrechnungsLv }
     *     
     */
    public void setAbrechnungsLv(Onlv.AbrechnungsLv value) {
        // Null removes abrechnungs-lv from the output. The other slots keep their values.
        this.abrechnungsLv = value;
    }

    /**
     * Gets the value of the zusatzangebotsLv property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.ZusatzangebotsLv }
     *     
     */
    public Onlv.ZusatzangebotsLv getZusatzangebotsLv() {
        // Returns null when zusatzangebots-lv was absent or never set.
        return zusatzangebotsLv;
    }

    /**
     * Sets the value of the zusatzangebotsLv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.ZusatzangebotsLv }
     *     
     */
    public void setZusatzangebotsLv(Onlv.ZusatzangebotsLv value) {
        // Null removes zusatzangebots-lv from the output. The other slots keep their values.
        this.zusatzangebotsLv = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "gliederungOg",
        "gliederungLg",
        "gliederungHg"
    })
    public static class ZusatzangebotsLv {

        // The three gliederung variants are independent fields. Setting one does not clear the
        // others. Every non-null one is marshalled, always in the order og, lg, hg fixed by
        // propOrder. The class does not force a choice between them.
        @XmlElement(name = "gliederung-og")
        protected Onlv.ZusatzangebotsLv.GliederungOg gliederungOg;
        @XmlElement(name = "gliederung-lg")
        protected Onlv.ZusatzangebotsLv.GliederungLg gliederungLg;
        @XmlElement(name = "gliederung-hg")
        protected Onlv.ZusatzangebotsLv.GliederungHg gliederungHg;

        /**
         * Gets the value of the gliederungOg property.
         * 
         * @return
         *     possible object is
         *     {@link Onlv.ZusatzangebotsLv.GliederungOg }
         *     
         */
        public Onlv.ZusatzangebotsLv.GliederungOg getGliederungOg() {
            // Returns null when gliederung-og was absent. Having lg or hg set says nothing about
            // this field.
            return gliederungOg;
        }

        /**
         * Sets the value of the gliederungOg property.
         * 
         * @param value
         *     allowed object is
         *     {@link Onlv.ZusatzangebotsLv.GliederungOg }
         *     
         */
        public void setGliederungOg(Onlv.ZusatzangebotsLv.GliederungOg value) {
            // Null removes gliederung-og from the output without affecting gliederung-lg or
            // gliederung-hg.
            this.gliederungOg = value;
        }

        /**
         * Gets the value of the gliederungLg property.
         * 
         * @return
         *     possible object is
         *     {@link Onlv.ZusatzangebotsLv.GliederungLg }
         *     
         */
        public Onlv.ZusatzangebotsLv.GliederungLg getGliederungLg() {
            // Returns null when gliederung-lg was absent, independent of the other two variants.
            return gliederungLg;
        }

        /**
         * Sets the value of the gliederungLg property.
         * 
         * @param value
         *     allowed object is
         *     {@link Onlv.ZusatzangebotsLv.GliederungLg }
         *     
         */
        public void setGliederungLg(Onlv.ZusatzangebotsLv.GliederungLg value) {
            // Null removes gliederung-lg from the output without affecting the other two variants.
            this.gliederungLg = value;
        }

        /**
         * Gets the value of the gliederungHg property.
         * 
         * @return
         *     possible object is
         *     {@link Onlv.ZusatzangebotsLv.GliederungHg }
         *     
         */
        public Onlv.ZusatzangebotsLv.GliederungHg getGliederungHg() {
            // Returns null when gliederung-hg was absent, independent of the other two variants.
            return gliederungHg;
        }

        /**
         * Sets the value of the gliederungHg property.
         * 
         * @param value
         *     allowed object is
         *     {@link Onlv.ZusatzangebotsLv.GliederungHg }
         *     
         */
        public void setGliederungHg(Onlv.ZusatzangebotsLv.GliederungHg value) {
            // Null removes gliederung-hg from the output without affecting the other two variants.
            this.gliederungHg = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Teilangebotssummen {


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Teilangebot {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Variantenzusammenstellungen {


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Summevariantenzusammenstellung {


                    }

                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Variantenzusammenstellungstabelle {


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Variantenzusammenstellung {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Zuordnungen {


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Zuordnung {


                    }

                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GliederungPosfrei {


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Positionen {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Position {


                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "lgListe"
        })
        public static class GliederungLg {

            // lg-liste is marked required, yet this field stays null if the element was absent and
            // no schema checked it. getLgListe() can therefore return null, and callers walking
            // the tree must test for it.
            @XmlElement(name = "lg-liste", required = true)
            protected Onlv.ZusatzangebotsLv.GliederungLg.LgListe lgListe;

            /**
             * Gets the value of the lgListe property.
             * 
             * @return
             *     possible object is
             *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe }
             *     
             */
            public Onlv.ZusatzangebotsLv.GliederungLg.LgListe getLgListe() {
                // May return null, see the field above. The object returned is the one held here,
                // so changes to its lists show up in this GliederungLg.
                return lgListe;
            }

            /**
             * Sets the value of the lgListe property.
             * 
             * @param value
             *     allowed object is
             *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe }
             *     
             */
            public void setLgListe(Onlv.ZusatzangebotsLv.GliederungLg.LgListe value) {
                // Stores the reference given, so the same LgListe set on two parents is shared by
                // both and written under each.
                this.lgListe = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "lg"
            })
            public static class LgListe {

                // required = true marks at least one lg as mandatory in the schema. Nothing in
                // this class enforces it, so it is only checked when a schema is set on the
                // marshaller or unmarshaller. There is no setter: to replace the contents, clear
                // the list returned by getLg() and add the new items to it.
                @XmlElement(required = true)
                protected List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg> lg;

                /**
                 * Gets the value of the lg property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the lg property.
                 * 
                 * <p>For example, to add a new item, do as follows:
                 * <pre>
                 *    getLg().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>Objects of the following type(s) are allowed in the list
                 * {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg }
                 * 
                 * 
                 */
                public List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg> getLg() {
                    // The list is created on first access and kept in the field, so getLg() never
                    // returns null and callers add to it directly. With field access, JAXB fills
                    // the field itself while unmarshalling instead of going through this getter. A
                    // null field and an empty list both marshal to no lg elements at all. The
                    // required flag on the field does not change that.
                    if (lg == null) {
                        lg = new ArrayList<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg>();
                    }
                    // Always the same list instance for this object, so later changes made through
                    // any earlier reference are seen here.
                    return this.lg;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "lgEigenschaften",
                    "ulgListe"
                })
                public static class Lg {

                    // Optional. A null value leaves lg-eigenschaften out, and it is always written
                    // before ulg-liste, as propOrder requires.
                    @XmlElement(name = "lg-eigenschaften")
                    protected LvLgType lgEigenschaften;
                    // Optional, so an Lg may carry its properties without any subgroups. Null
                    // leaves the ulg-liste element out entirely, which differs from an empty
                    // UlgListe object: that one is still written as an empty element.
                    @XmlElement(name = "ulg-liste")
                    protected Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe ulgListe;
                    // nr is held as text and never parsed. Whatever the attribute contained,
                    // including leading zeros or letters, is written back unchanged. The required
                    // flag is only checked when a schema is attached to the marshaller or
                    // unmarshaller. Without one, an absent attribute leaves null here, and a null
                    // nr is simply not written.
                    @XmlAttribute(name = "nr", required = true)
                    protected String nr;

                    /**
                     * Gets the value of the lgEigenschaften property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link LvLgType }
                     *     
                     */
                    public LvLgType getLgEigenschaften() {
                        // Returns null when lg-eigenschaften was absent.
                        return lgEigenschaften;
                    }

                    /**
                     * Sets the value of the lgEigenschaften property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link LvLgType }
                     *     
                     */
                    public void setLgEigenschaften(LvLgType value) {
                        this.lgEigenschaften = value;
                    }

                    /**
                     * Gets the value of the ulgListe property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe }
                     *     
                     */
                    public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe getUlgListe() {
                        // Returns null when ulg-liste was absent. Test for null before calling
                        // getUlg().
                        return ulgListe;
                    }

                    /**
                     * Sets the value of the ulgListe property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe }
                     *     
                     */
                    public void setUlgListe(Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe value) {
                        this.ulgListe = value;
                    }

                    /**
                     * Gets the value of the nr property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getNr() {
                        // The text exactly as read, or null if the attribute was missing and no
                        // schema checked it.
                        return nr;
                    }

                    /**
                     * Sets the value of the nr property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setNr(String value) {
                        this.nr = value;
                    }


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "ulg"
                    })
                    public static class UlgListe {

                        // Mandatory in the schema like lg, but only checked when a schema is
                        // attached. There is no setter, so the contents are changed through
                        // getUlg().
                        @XmlElement(required = true)
                        protected List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg> ulg;

                        /**
                         * Gets the value of the ulg property.
                         * 
                         * <p>This accessor method returns a reference to the live list,
                         * not a snapshot. Therefore any modification you make to the
                         * returned list will be present inside the JAXB object.
                         * This is why there is not a <CODE>set</CODE> method for the ulg property.
                         * 
                         * <p>For example, to add a new item, do as follows:
                         * <pre>
                         *    getUlg().add(newItem);
                         * </pre>
                         * 
                         * 
                         * <p>Objects of the following type(s) are allowed in the list
                         * {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg }
                         * 
                         * 
                         */
                        public List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg> getUlg() {
                            // Lazily creates the list so getUlg() never returns null. A null field
                            // and an empty list both write no ulg elements.
                            if (ulg == null) {
                                ulg = new ArrayList<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg>();
                            }
                            return this.ulg;
                        }


                        /**
                         * <p>Java class for anonymous complex type.
                         * 
                         * 
                         */
                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "", propOrder = {
                            "ulgEigenschaften",
                            "positionen"
                        })
                        public static class Ulg {

                            // Optional. It is written before positionen, per propOrder.
                            @XmlElement(name = "ulg-eigenschaften")
                            protected LvUlgType ulgEigenschaften;
                            // There is no @XmlElement here, so the XML element name defaults to
                            // the field name, "positionen". Renaming the field renames the element
                            // in every document written or read. The same holds for the
                            // grundtextnr, grundtext, ungeteilteposition and folgeposition fields
                            // below.
                            protected Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen positionen;
                            // Text attribute with the same rules as Lg.nr: not parsed, written
                            // back unchanged, and null if it was absent without schema validation.
                            @XmlAttribute(name = "nr", required = true)
                            protected String nr;

                            /**
                             * Gets the value of the ulgEigenschaften property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link LvUlgType }
                             *     
                             */
                            public LvUlgType getUlgEigenschaften() {
                                // Returns null when ulg-eigenschaften was absent.
                                return ulgEigenschaften;
                            }

                            /**
                             * Sets the value of the ulgEigenschaften property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link LvUlgType }
                             *     
                             */
                            public void setUlgEigenschaften(LvUlgType value) {
                                this.ulgEigenschaften = value;
                            }

                            /**
                             * Gets the value of the positionen property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen }
                             *     
                             */
                            public Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen getPositionen() {
                                // Returns null when positionen was absent, so test for it before
                                // walking into grundtextnr.
                                return positionen;
                            }

                            /**
                             * Sets the value of the positionen property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen }
                             *     
                             */
                            public void setPositionen(Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen value) {
                                // Null drops the positionen element. An empty Positionen object is
                                // still written as an empty element.
                                this.positionen = value;
                            }

                            /**
                             * Gets the value of the nr property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link String }
                             *     
                             */
                            public String getNr() {
                                // Returns the raw text, or null when the attribute was absent.
                                return nr;
                            }

                            /**
                             * Sets the value of the nr property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link String }
                             *     
                             */
                            public void setNr(String value) {
                                this.nr = value;
                            }


                            /**
                             * <p>Java class for anonymous complex type.
                             * 
                             * 
                             */
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(name = "", propOrder = {
                                "grundtextnr"
                            })
                            public static class Positionen {

                                // Not marked required, so a non-null Positionen with an empty list
                                // marshals as an empty positionen element.
                                protected List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr> grundtextnr;

                                /**
                                 * Gets the value of the grundtextnr property.
                                 * 
                                 * <p>This accessor method returns a reference to the live list,
                                 * not a snapshot. Therefore any modification you make to the
                                 * returned list will be present inside the JAXB object.
                                 * This is why there is not a <CODE>set</CODE> method for the grundtextnr property.
                                 * 
                                 * <p>For example, to add a new item, do as follows:
                                 * <pre>
                                 *    getGrundtextnr().add(newItem);
                                 * </pre>
                                 * 
                                 * 
                                 * <p>Objects of the following type(s) are allowed in the list
                                 * {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr }
                                 * 
                                 * 
                                 */
                                public List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr> getGrundtextnr() {
                                    // Lazily creates the list, so getGrundtextnr() never returns
                                    // null.
                                    if (grundtextnr == null) {
                                        grundtextnr = new ArrayList<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr>();
                                    }
                                    return this.grundtextnr;
                                }


                                /**
                                 * <p>Java class for anonymous complex type.
                                 * 
                                 * 
                                 */
                                @XmlAccessorType(XmlAccessType.FIELD)
                                @XmlType(name = "", propOrder = {
                                    "grundtext",
                                    "ungeteilteposition",
                                    "folgeposition"
                                })
                                public static class Grundtextnr {

                                    // One optional grundtext per Grundtextnr. It is written before
                                    // both position lists.
                                    protected LvGrundtextType grundtext;
                                    // Optional list. An empty list writes no ungeteilteposition
                                    // elements.
                                    protected List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition> ungeteilteposition;
                                    // Ungeteilte and Folge positions are held in two separate
                                    // lists. propOrder writes the whole ungeteilteposition list
                                    // before the folgeposition list, so the order in which callers
                                    // add them is lost across the two kinds. For example, adding A
                                    // (ungeteilt), then B (folge), then C (ungeteilt) is
                                    // marshalled as A, C, B. Only the order within each list is
                                    // kept.
                                    protected List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition> folgeposition;
                                    // Text attribute with the same rules as the other nr
                                    // attributes: not parsed, and null when absent without schema
                                    // validation.
                                    @XmlAttribute(name = "nr", required = true)
                                    protected String nr;

                                    /**
                                     * Gets the value of the grundtext property.
                                     * 
                                     * @return
                                     *     possible object is
                                     *     {@link LvGrundtextType }
                                     *     
                                     */
                                    public LvGrundtextType getGrundtext() {
                                        // Returns null when grundtext was absent.
                                        return grundtext;
                                    }

                                    /**
                                     * Sets the value of the grundtext property.
                                     * 
                                     * @param value
                                     *     allowed object is
                                     *     {@link LvGrundtextType }
                                     *     
                                     */
                                    public void setGrundtext(LvGrundtextType value) {
                                        this.grundtext = value;
                                    }

                                    /**
                                     * Gets the value of the ungeteilteposition property.
                                     * 
                                     * <p>This accessor method returns a reference to the live list,
                                     * not a snapshot. Therefore any modification you make to the
                                     * returned list will be present inside the JAXB object.
                                     * This is why there is not a <CODE>set</CODE> method for the ungeteilteposition property.
                                     * 
                                     * <p>For example, to add a new item, do as follows:
                                     * <pre>
                                     *    getUngeteilteposition().add(newItem);
                                     * </pre>
                                     * 
                                     * 
                                     * <p>Objects of the following type(s) are allowed in the list
                                     * {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition }
                                     * 
                                     * 
                                     */
                                    public List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition> getUngeteilteposition() {
                                        // Lazily creates the list, so it is never null. Elements
                                        // added here are always written before every folgeposition
                                        // of this Grundtextnr.
                                        if (ungeteilteposition == null) {
                                            ungeteilteposition = new ArrayList<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition>();
                                        }
                                        return this.ungeteilteposition;
                                    }

                                    /**
                                     * Gets the value of the folgeposition property.
                                     * 
                                     * <p>This accessor method returns a reference to the live list,
                                     * not a snapshot. Therefore any modification you make to the
                                     * returned list will be present inside the JAXB object.
                                     * This is why there is not a <CODE>set</CODE> method for the folgeposition property.
                                     * 
                                     * <p>For example, to add a new item, do as follows:
                                     * <pre>
                                     *    getFolgeposition().add(newItem);
                                     * </pre>
                                     * 
                                     * 
                                     * <p>Objects of the following type(s) are allowed in the list
                                     * {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition }
                                     * 
                                     * 
                                     */
                                    public List<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition> getFolgeposition() {
                                        // Lazily creates the list, so it is never null. Elements
                                        // added here are always written after every
                                        // ungeteilteposition of this Grundtextnr.
                                        if (folgeposition == null) {
                                            folgeposition = new ArrayList<Onlv.ZusatzangebotsLv.GliederungLg.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition>();
                                        }
                                        return this.folgeposition;
                                    }

                                    /**
                                     * Gets the value of the nr property.
                                     * 
                                     * @return
                                     *     possible object is
                                     *     {@link String }
                                     *     
                                     */
                                    public String getNr() {
                                        // Raw text, or null when the attribute was missing.
                                        return nr;
                                    }

                                    /**
                                     * Sets the value of the nr property.
                                     * 
                                     * @param value
                                     *     allowed object is
                                     *     {@link String }
                                     *     
                                     */
                                    public void setNr(String value) {
                                        this.nr = value;
                                    }


                                    /**
                                     * <p>Java class for anonymous complex type.
                                     * 
                                     * 
                                     */
                                    @XmlAccessorType(XmlAccessType.FIELD)
                                    @XmlType(name = "", propOrder = {
                                        "posEigenschaften"
                                    })
                                    public static class Ungeteilteposition {

                                        // Same type as in Folgeposition. The only difference
                                        // between the two classes is that Folgeposition also
                                        // requires the ftnr attribute.
                                        @XmlElement(name = "pos-eigenschaften")
                                        protected LvWvbPosType posEigenschaften;

                                        /**
                                         * Gets the value of the posEigenschaften property.
                                         * 
                                         * @return
                                         *     possible object is
                                         *     {@link LvWvbPosType }
                                         *     
                                         */
                                        public LvWvbPosType getPosEigenschaften() {
                                            // Returns null when pos-eigenschaften was absent.
                                            return posEigenschaften;
                                        }

                                        /**
                                         * Sets the value of the posEigenschaften property.
                                         * 
                                         * @param value
                                         *     allowed object is
                                         *     {@link LvWvbPosType }
                                         *     
                                         */
                                        public void setPosEigenschaften(LvWvbPosType value) {
                                            this.posEigenschaften = value;
                                        }

                                    }


                                    /**
                                     * <p>Java class for anonymous complex type.
                                     * 
                                     * 
                                     */
                                    @XmlAccessorType(XmlAccessType.FIELD)
                                    @XmlType(name = "", propOrder = {
                                        "posEigenschaften"
                                    })
                                    public static class Folgeposition {

                                        // Optional, so a Folgeposition may carry only its ftnr.
                                        @XmlElement(name = "pos-eigenschaften")
                                        protected LvWvbPosType posEigenschaften;
                                        // Required text attribute that exists only on
                                        // Folgeposition. Like nr, it is not parsed, and it stays
                                        // null when absent unless a schema was attached.
                                        @XmlAttribute(name = "ftnr", required = true)
                                        protected String ftnr;

                                        /**
                                         * Gets the value of the posEigenschaften property.
                                         * 
                                         * @return
                                         *     possible object is
                                         *     {@link LvWvbPosType }
                                         *     
                                         */
                                        public LvWvbPosType getPosEigenschaften() {
                                            // Returns null when pos-eigenschaften was absent.
                                            return posEigenschaften;
                                        }

                                        /**
                                         * Sets the value of the posEigenschaften property.
                                         * 
                                         * @param value
                                         *     allowed object is
                                         *     {@link LvWvbPosType }
                                         *     
                                         */
                                        public void setPosEigenschaften(LvWvbPosType value) {
                                            this.posEigenschaften = value;
                                        }

                                        /**
                                         * Gets the value of the ftnr property.
                                         * 
                                         * @return
                                         *     possible object is
                                         *     {@link String }
                                         *     
                                         */
                                        public String getFtnr() {
                                            // Returns the raw ftnr text, or null.
                                            return ftnr;
                                        }

                                        /**
                                         * Sets the value of the ftnr property.
                                         * 
                                         * @param value
                                         *     allowed object is
                                         *     {@link String }
                                         *     
                                         */
                                        public void setFtnr(String value) {
                                            this.ftnr = value;
                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "ogListe"
        })
        public static class GliederungOg {

            // Marked required, but stays null when og-liste was absent and no schema checked it.
            // Callers must test getOgListe() for null.
            @XmlElement(name = "og-liste", required = true)
            protected Onlv.ZusatzangebotsLv.GliederungOg.OgListe ogListe;

            /**
             * Gets the value of the ogListe property.
             * 
             * @return
             *     possible object is
             *     {@link Onlv.ZusatzangebotsLv.GliederungOg.OgListe }
             *     
             */
            public Onlv.ZusatzangebotsLv.GliederungOg.OgListe getOgListe() {
                // May return null, see the field above.
                return ogListe;
            }

            /**
             * Sets the value of the ogListe property.
             * 
             * @param value
             *     allowed object is
             *     {@link Onlv.ZusatzangebotsLv.GliederungOg.OgListe }
             *     
             */
            public void setOgListe(Onlv.ZusatzangebotsLv.GliederungOg.OgListe value) {
                this.ogListe = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "og"
            })
            public static class OgListe {

                // At least one og is mandatory in the schema, but this is checked only with a
                // schema attached. The contents are changed through getOg(), since there is no
                // setter.
                @XmlElement(required = true)
                protected List<Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og> og;

                /**
                 * Gets the value of the og property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the og property.
                 * 
                 * <p>For example, to add a new item, do as follows:
                 * <pre>
                 *    getOg().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>Objects of the following type(s) are allowed in the list
                 * {@link Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og }
                 * 
                 * 
                 */
                public List<Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og> getOg() {
                    // Lazily creates the list, so getOg() never returns null. A null field and an
                    // empty list both marshal to no og elements.
                    if (og == null) {
                        og = new ArrayList<Onlv.ZusatzangebotsLv.GliederungOg.OgListe.Og>();
                    }
                    return this.og;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "ogEigenschaften",
                    "lgListe"
                })
                public static class Og {

                    // Optional. It is written before lg-liste, per propOrder.
                    @XmlElement(name = "og-eigenschaften")
                    protected LvOgType ogEigenschaften;
                    // This field uses the same class as the lg-liste of GliederungLg, not a
                    // separate class with the same shape. An og therefore holds a full LgListe,
                    // with Lg, Ulg, Positionen and positions below it. Any change to
                    // GliederungLg.LgListe or its nested classes also changes what an og-liste may
                    // contain.
                    @XmlElement(name = "lg-liste")
                    protected Onlv.ZusatzangebotsLv.GliederungLg.LgListe lgListe;
                    // Text attribute, not parsed. It is null when missing unless a schema check
                    // rejects the document first.
                    @XmlAttribute(name = "nr", required = true)
                    protected String nr;

                    /**
                     * Gets the value of the ogEigenschaften property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link LvOgType }
                     *     
                     */
                    public LvOgType getOgEigenschaften() {
                        // Returns null when og-eigenschaften was absent.
                        return ogEigenschaften;
                    }

                    /**
                     * Sets the value of the ogEigenschaften property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link LvOgType }
                     *     
                     */
                    public void setOgEigenschaften(LvOgType value) {
                        this.ogEigenschaften = value;
                    }

                    /**
                     * Gets the value of the lgListe property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe }
                     *     
                     */
                    public Onlv.ZusatzangebotsLv.GliederungLg.LgListe getLgListe() {
                        // Returns the shared GliederungLg.LgListe type, or null when this og has
                        // no lg-liste.
                        return lgListe;
                    }

                    /**
                     * Sets the value of the lgListe property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Onlv.ZusatzangebotsLv.GliederungLg.LgListe }
                     *     
                     */
                    public void setLgListe(Onlv.ZusatzangebotsLv.GliederungLg.LgListe value) {
                        // Stores the reference given. The same LgListe placed under two parents is
                        // written under each.
                        this.lgListe = value;
                    }

                    /**
                     * Gets the value of the nr property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getNr() {
                        // Raw text, or null when the attribute was missing.
                        return nr;
                    }

                    /**
                     * Sets the value of the nr property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setNr(String value) {
                        this.nr = value;
                    }

                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "hgListe"
        })
        public static class GliederungHg {

            // Marked required, but stays null when hg-liste was absent and no schema checked it.
            @XmlElement(name = "hg-liste", required = true)
            protected Onlv.ZusatzangebotsLv.GliederungHg.HgListe hgListe;

            /**
             * Gets the value of the hgListe property.
             * 
             * @return
             *     possible object is
             *     {@link Onlv.ZusatzangebotsLv.GliederungHg.HgListe }
             *     
             */
            public Onlv.ZusatzangebotsLv.GliederungHg.HgListe getHgListe() {
                // May return null, see the field above.
                return hgListe;
            }

            /**
             * Sets the value of the hgListe property.
             * 
             * @param value
             *     allowed object is
             *     {@link Onlv.ZusatzangebotsLv.GliederungHg.HgListe }
             *     
             */
            public void setHgListe(Onlv.ZusatzangebotsLv.GliederungHg.HgListe value) {
                this.hgListe = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "hg"
            })
            public static class HgListe {

                // Mandatory in the schema and checked only with a schema attached. The contents
                // are changed through getHg().
                @XmlElement(required = true)
                protected List<Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg> hg;

                /**
                 * Gets the value of the hg property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the hg property.
                 * 
                 * <p>For example, to add a new item, do as follows:
                 * <pre>
                 *    getHg().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>Objects of the following type(s) are allowed in the list
                 * {@link Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg }
                 * 
                 * 
                 */
                public List<Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg> getHg() {
                    // Lazily creates the list, so getHg() never returns null. A null field and an
                    // empty list both write no hg elements.
                    if (hg == null) {
                        hg = new ArrayList<Onlv.ZusatzangebotsLv.GliederungHg.HgListe.Hg>();
                    }
                    return this.hg;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "ogListe"
                })
                public static class Hg {

                    // This reuses GliederungOg.OgListe, so the hg branch stacks four list levels
                    // above the positions: hg, og, lg, ulg. A change to OgListe, Og or anything
                    // below them also reaches this branch.
                    @XmlElement(name = "og-liste")
                    protected Onlv.ZusatzangebotsLv.GliederungOg.OgListe ogListe;

                    /**
                     * Gets the value of the ogListe property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Onlv.ZusatzangebotsLv.GliederungOg.OgListe }
                     *     
                     */
                    public Onlv.ZusatzangebotsLv.GliederungOg.OgListe getOgListe() {
                        // Returns null when this hg has no og-liste.
                        return ogListe;
                    }

                    /**
                     * Sets the value of the ogListe property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Onlv.ZusatzangebotsLv.GliederungOg.OgListe }
                     *     
                     */
                    public void setOgListe(Onlv.ZusatzangebotsLv.GliederungOg.OgListe value) {
                        this.ogListe = value;
                    }

                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EntwurfsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class KostenschaetzungsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AusschreibungsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AngebotsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AlternativangebotsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AbaenderungsangebotLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VertragsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AbrechnungsLv
        extends Onlv.ZusatzangebotsLv
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Zugelassenenachlaesse {


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Hierarchiestufen {


        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Akztabelle {


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Akzelement {


        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "leistungsteil"
    })
    public static class Leistungsteiltabelle {

        // At least one leistungsteil is mandatory in the schema, checked only with a schema
        // attached. There is no setter, so the contents are changed through getLeistungsteil().
        @XmlElement(required = true)
        protected List<Onlv.Leistungsteiltabelle.Leistungsteil> leistungsteil;

        /**
         * Gets the value of the leistungsteil property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the leistungsteil property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getLeistungsteil().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link Onlv.Leistungsteiltabelle.Leistungsteil }
         * 
         * 
         */
        public List<Onlv.Leistungsteiltabelle.Leistungsteil> getLeistungsteil() {
            // Lazily creates the list, so getLeistungsteil() never returns null. An empty list
            // writes no leistungsteil elements.
            if (leistungsteil == null) {
                leistungsteil = new ArrayList<Onlv.Leistungsteiltabelle.Leistungsteil>();
            }
            return this.leistungsteil;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "definitionPreisanteil1",
            "definitionPreisanteil2"
        })
        public static class Leistungsteil {

            // Both price-share definitions share one type but are separate, optional elements.
            // Each is written at most once, and definition-preisanteil1 always comes before
            // definition-preisanteil2.
            @XmlElement(name = "definition-preisanteil1")
            protected IndexwarenkorbzuordnungType definitionPreisanteil1;
            @XmlElement(name = "definition-preisanteil2")
            protected IndexwarenkorbzuordnungType definitionPreisanteil2;
            // This attribute is parsed as an integer, unlike the String nr of the Gliederung
            // levels. It is kept boxed, so it is null when the attribute is absent and no schema
            // checked it. Unboxing getNr() into an int then throws a NullPointerException.
            @XmlAttribute(name = "nr", required = true)
            protected Integer nr;

            /**
             * Gets the value of the definitionPreisanteil1 property.
             * 
             * @return
             *     possible object is
             *     {@link IndexwarenkorbzuordnungType }
             *     
             */
            public IndexwarenkorbzuordnungType getDefinitionPreisanteil1() {
                // Returns null when definition-preisanteil1 was absent.
                return definitionPreisanteil1;
            }

            /**
             * Sets the value of the definitionPreisanteil1 property.
             * 
             * @param value
             *     allowed object is
             *     {@link IndexwarenkorbzuordnungType }
             *     
             */
            public void setDefinitionPreisanteil1(IndexwarenkorbzuordnungType value) {
                this.definitionPreisanteil1 = value;
            }

            /**
             * Gets the value of the definitionPreisanteil2 property.
             * 
             * @return
             *     possible object is
             *     {@link IndexwarenkorbzuordnungType }
             *     
             */
            public IndexwarenkorbzuordnungType getDefinitionPreisanteil2() {
                // Returns null when definition-preisanteil2 was absent. It may be set while the
                // first one is null.
                return definitionPreisanteil2;
            }

            /**
             * Sets the value of the definitionPreisanteil2 property.
             * 
             * @param value
             *     allowed object is
             *     {@link IndexwarenkorbzuordnungType }
             *     
             */
            public void setDefinitionPreisanteil2(IndexwarenkorbzuordnungType value) {
                this.definitionPreisanteil2 = value;
            }

            /**
             * Gets the value of the nr property.
             * 
             * @return
             *     possible object is
             *     {@link Integer }
             *     
             */
            public Integer getNr() {
                // May return null despite the required flag, so unboxing it without a check can
                // throw.
                return nr;
            }

            /**
             * Sets the value of the nr property.
             * 
             * @param value
             *     allowed object is
             *     {@link Integer }
             *     
             */
            public void setNr(Integer value) {
                // Null removes the nr attribute from the output.
                this.nr = value;
            }

        }

    }

}
