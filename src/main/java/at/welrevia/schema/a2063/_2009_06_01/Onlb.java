package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "lgListe"
})
@XmlRootElement(name = "onlb")
public class Onlb {

    // @XmlRootElement makes onlb the one class in this file that marshals as a whole document. The
    // nested types have empty XML type names, so they exist only inside their parent element.
    @XmlElement(name = "lg-liste")
    protected Onlb.LgListe lgListe;

    /**
     * Gets the value of the lgListe property.
     * 
     * @return
     *     possible object is
     *     {@link Onlb.LgListe }
     *     
     */
    public Onlb.LgListe getLgListe() {
        return lgListe;
    }

    /**
     * Sets the value of the lgListe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlb.LgListe }
     *     
     */
    public void setLgListe(Onlb.LgListe value) {
        this.lgListe = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "erstelltam",
        "dateiname",
        "programmsystem",
        "programmversion"
    })
    public static class Metadaten {

        // Without @XmlElement this element takes the field name and is optional. It is written in
        // xs:dateTime form, with the timezone only when one is set on the calendar.
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar erstelltam;
        // Tabs and line breaks in a file name are read back as spaces. A name that contains them
        // therefore does not survive a round trip unchanged.
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String dateiname;
        // This is normalised on reading like dateiname, and its element name comes from the field.
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String programmsystem;
        // This is normalised on reading like dateiname, and its element name comes from the field.
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected String programmversion;

        /**
         * Gets the value of the erstelltam property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getErstelltam() {
            return erstelltam;
        }

        /**
         * Sets the value of the erstelltam property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setErstelltam(XMLGregorianCalendar value) {
            this.erstelltam = value;
        }

        /**
         * Gets the value of the dateiname property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDateiname() {
            return dateiname;
        }

        /**
         * Sets the value of the dateiname property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDateiname(String value) {
            this.dateiname = value;
        }

        /**
         * Gets the value of the programmsystem property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProgrammsystem() {
            return programmsystem;
        }

        /**
         * Sets the value of the programmsystem property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProgrammsystem(String value) {
            this.programmsystem = value;
        }

        /**
         * Gets the value of the programmversion property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProgrammversion() {
            return programmversion;
        }

        /**
         * Sets the value of the programmversion property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProgrammversion(String value) {
            this.programmversion = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Grafiktabelle {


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

        // The list has no setter, so getLg() is the only way to fill it. required = true is not
        // enforced here. An empty list marshals to no lg elements at all, which a schema demanding
        // at least one would reject.
        @XmlElement(required = true)
        protected List<Onlb.LgListe.Lg> lg;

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
         * {@link Onlb.LgListe.Lg }
         * 
         * 
         */
        public List<Onlb.LgListe.Lg> getLg() {
            // Creating the list on demand means the getter never returns null, and calling it
            // changes the object. An lg-liste read with no lg children gets an empty list on the
            // first call, so callers should test for emptiness, not null.
            if (lg == null) {
                lg = new ArrayList<Onlb.LgListe.Lg>();
            }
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

            // Both children are optional. On output, lg-eigenschaften is written before ulg-liste,
            // following propOrder.
            @XmlElement(name = "lg-eigenschaften")
            protected LbLgType lgEigenschaften;
            @XmlElement(name = "ulg-liste")
            protected Onlb.LgListe.Lg.UlgListe ulgListe;
            // nr is an XML attribute kept as a String, so it is never parsed as a number. "01"
            // stays "01", and "1" and "01" are different values. required = true does not stop a
            // null nr; the attribute is then simply left out when marshalling.
            @XmlAttribute(name = "nr", required = true)
            protected String nr;

            /**
             * Gets the value of the lgEigenschaften property.
             * 
             * @return
             *     possible object is
             *     {@link LbLgType }
             *     
             */
            public LbLgType getLgEigenschaften() {
                return lgEigenschaften;
            }

            /**
             * Sets the value of the lgEigenschaften property.
             * 
             * @param value
             *     allowed object is
             *     {@link LbLgType }
             *     
             */
            public void setLgEigenschaften(LbLgType value) {
                this.lgEigenschaften = value;
            }

            /**
             * Gets the value of the ulgListe property.
             * 
             * @return
             *     possible object is
             *     {@link Onlb.LgListe.Lg.UlgListe }
             *     
             */
            public Onlb.LgListe.Lg.UlgListe getUlgListe() {
                return ulgListe;
            }

            /**
             * Sets the value of the ulgListe property.
             * 
             * @param value
             *     allowed object is
             *     {@link Onlb.LgListe.Lg.UlgListe }
             *     
             */
            public void setUlgListe(Onlb.LgListe.Lg.UlgListe value) {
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

                // The list has no setter, so getUlg() is the only way to fill it. As with lg, an
                // empty list writes no ulg elements, even though required is set.
                @XmlElement(required = true)
                protected List<Onlb.LgListe.Lg.UlgListe.Ulg> ulg;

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
                 * {@link Onlb.LgListe.Lg.UlgListe.Ulg }
                 * 
                 * 
                 */
                public List<Onlb.LgListe.Lg.UlgListe.Ulg> getUlg() {
                    // The list is created on first access, so getUlg() never returns null. Reading
                    // an empty ulg-liste and then calling this adds an empty list to the object.
                    if (ulg == null) {
                        ulg = new ArrayList<Onlb.LgListe.Lg.UlgListe.Ulg>();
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

                    // This element is optional and is written before positionen, following
                    // propOrder.
                    @XmlElement(name = "ulg-eigenschaften")
                    protected LbUlgType ulgEigenschaften;
                    // Without @XmlElement, the element name is taken from the field, "positionen".
                    // The element is optional, and a null value writes nothing.
                    protected Onlb.LgListe.Lg.UlgListe.Ulg.Positionen positionen;
                    // This nr is a separate String attribute of the ulg element. Nothing here ties
                    // it to the nr of the enclosing Lg or checks it for uniqueness among siblings.
                    @XmlAttribute(name = "nr", required = true)
                    protected String nr;

                    /**
                     * Gets the value of the ulgEigenschaften property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link LbUlgType }
                     *     
                     */
                    public LbUlgType getUlgEigenschaften() {
                        return ulgEigenschaften;
                    }

                    /**
                     * Sets the value of the ulgEigenschaften property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link LbUlgType }
                     *     
                     */
                    public void setUlgEigenschaften(LbUlgType value) {
                        this.ulgEigenschaften = value;
                    }

                    /**
                     * Gets the value of the positionen property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link Onlb.LgListe.Lg.UlgListe.Ulg.Positionen }
                     *     
                     */
                    public Onlb.LgListe.Lg.UlgListe.Ulg.Positionen getPositionen() {
                        return positionen;
                    }

                    /**
                     * Sets the value of the positionen property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link Onlb.LgListe.Lg.UlgListe.Ulg.Positionen }
                     *     
                     */
                    public void setPositionen(Onlb.LgListe.Lg.UlgListe.Ulg.Positionen value) {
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

                        // There is no @XmlElement, so the repeated element is named "grundtextnr"
                        // after the field. It may occur zero or more times, and unlike lg and ulg
                        // it carries no required flag.
                        protected List<Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr> grundtextnr;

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
                         * {@link Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr }
                         * 
                         * 
                         */
                        public List<Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr> getGrundtextnr() {
                            // The list is created on first access, so getGrundtextnr() never
                            // returns null. An empty list writes no grundtextnr elements.
                            if (grundtextnr == null) {
                                grundtextnr = new ArrayList<Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr>();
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

                            // Output order is grundtext, then ungeteilteposition, then each
                            // folgeposition in list order. All three are optional, and element
                            // names come from the field names.
                            protected LbGrundtextType grundtext;
                            // This class does not stop ungeteilteposition and folgeposition
                            // entries from being set together. Whatever is non-null or non-empty
                            // is written.
                            protected Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition ungeteilteposition;
                            // Entries are written in list order, so reordering the list reorders
                            // the XML.
                            protected List<Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition> folgeposition;
                            // nr is held as a String, so leading zeros and any non-digit
                            // characters are kept exactly as read. A null value omits the
                            // attribute on output.
                            @XmlAttribute(name = "nr", required = true)
                            protected String nr;

                            /**
                             * Gets the value of the grundtext property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link LbGrundtextType }
                             *     
                             */
                            public LbGrundtextType getGrundtext() {
                                return grundtext;
                            }

                            /**
                             * Sets the value of the grundtext property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link LbGrundtextType }
                             *     
                             */
                            public void setGrundtext(LbGrundtextType value) {
                                this.grundtext = value;
                            }

                            /**
                             * Gets the value of the ungeteilteposition property.
                             * 
                             * @return
                             *     possible object is
                             *     {@link Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition }
                             *     
                             */
                            public Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition getUngeteilteposition() {
                                return ungeteilteposition;
                            }

                            /**
                             * Sets the value of the ungeteilteposition property.
                             * 
                             * @param value
                             *     allowed object is
                             *     {@link Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition }
                             *     
                             */
                            public void setUngeteilteposition(Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Ungeteilteposition value) {
                                this.ungeteilteposition = value;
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
                             * {@link Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition }
                             * 
                             * 
                             */
                            public List<Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition> getFolgeposition() {
                                // The list is created on first access, so getFolgeposition() never
                                // returns null. An empty list writes no folgeposition elements.
                                if (folgeposition == null) {
                                    folgeposition = new ArrayList<Onlb.LgListe.Lg.UlgListe.Ulg.Positionen.Grundtextnr.Folgeposition>();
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

                                // Ungeteilteposition has no number attribute of its own. It is
                                // identified only through the nr of its enclosing Grundtextnr.
                                @XmlElement(name = "pos-eigenschaften")
                                protected LbWvbPosType posEigenschaften;

                                /**
                                 * Gets the value of the posEigenschaften property.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link LbWvbPosType }
                                 *     
                                 */
                                public LbWvbPosType getPosEigenschaften() {
                                    return posEigenschaften;
                                }

                                /**
                                 * Sets the value of the posEigenschaften property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link LbWvbPosType }
                                 *     
                                 */
                                public void setPosEigenschaften(LbWvbPosType value) {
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

                                // This property element is optional. A Folgeposition with a null
                                // value is written with only its ftnr attribute.
                                @XmlElement(name = "pos-eigenschaften")
                                protected LbWvbPosType posEigenschaften;
                                // ftnr is a String attribute that distinguishes the Folgeposition
                                // entries of one Grundtextnr. Nothing here checks it, so duplicate
                                // or null ftnr values are kept and written as they are.
                                @XmlAttribute(name = "ftnr", required = true)
                                protected String ftnr;

                                /**
                                 * Gets the value of the posEigenschaften property.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link LbWvbPosType }
                                 *     
                                 */
                                public LbWvbPosType getPosEigenschaften() {
                                    return posEigenschaften;
                                }

                                /**
                                 * Sets the value of the posEigenschaften property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link LbWvbPosType }
                                 *     
                                 */
                                public void setPosEigenschaften(LbWvbPosType value) {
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
