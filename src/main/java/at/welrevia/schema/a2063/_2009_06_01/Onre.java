package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.NormalizedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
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
    "metadaten",
    "lvkenndaten",
    "leistungsteiltabelle",
    "abschlagsrechnung"
})
@XmlRootElement(name = "onre")
public class Onre {

    // Every class here uses field access, so JAXB reads and writes the fields directly and never
    // calls the getters or setters during marshal or unmarshal; logic added to an accessor is
    // bypassed. propOrder names these fields, so renaming a field without updating propOrder makes
    // the JAXB context fail. Reordering propOrder changes the element order in the written XML.
    @XmlElement(required = true)
    protected Onlb.Metadaten metadaten;
    // lvkenndaten is required by the schema and comes second in propOrder. It is still null on a
    // new Onre until set, and nothing here rejects a null.
    @XmlElement(required = true)
    protected LvKenndatenAbrechnungslvType lvkenndaten;
    // leistungsteiltabelle is optional and null when absent. Its type is the one declared in Onlv,
    // so a change there changes this element too.
    protected Onlv.Leistungsteiltabelle leistungsteiltabelle;
    // abschlagsrechnung is optional and null when the document has no such element. Its type
    // extends Einzelrechnung, so it carries mengenberechnung, rechnungsbetraege and the nr
    // attribute from there. Its own type adds no fields.
    protected Onre.Abschlagsrechnung abschlagsrechnung;

    /**
     * Gets the value of the metadaten property.
     * 
     * @return
     *     possible object is
     *     {@link Onlb.Metadaten }
     *     
     */
    public Onlb.Metadaten getMetadaten() {
        // Returns the stored reference, or null for an Onre built in code whose metadaten was
        // never set, even though the element is required.
        return metadaten;
    }

    /**
     * Sets the value of the metadaten property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlb.Metadaten }
     *     
     */
    public void setMetadaten(Onlb.Metadaten value) {
        // Stores the given object by reference, with no copy. Later changes to it show up in this
        // Onre, and null is accepted.
        this.metadaten = value;
    }

    /**
     * Gets the value of the lvkenndaten property.
     * 
     * @return
     *     possible object is
     *     {@link LvKenndatenAbrechnungslvType }
     *     
     */
    public LvKenndatenAbrechnungslvType getLvkenndaten() {
        return lvkenndaten;
    }

    /**
     * Sets the value of the lvkenndaten property.
     * 
     * @param value
     *     allowed object is
     *     {@link LvKenndatenAbrechnungslvType }
     *     
     */
    public void setLvkenndaten(LvKenndatenAbrechnungslvType value) {
        this.lvkenndaten = value;
    }

    /**
     * Gets the value of the leistungsteiltabelle property.
     * 
     * @return
     *     possible object is
     *     {@link Onlv.Leistungsteiltabelle }
     *     
     */
    public Onlv.Leistungsteiltabelle getLeistungsteiltabelle() {
        return leistungsteiltabelle;
    }

    /**
     * Sets the value of the leistungsteiltabelle property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onlv.Leistungsteiltabelle }
     *     
     */
    public void setLeistungsteiltabelle(Onlv.Leistungsteiltabelle value) {
        this.leistungsteiltabelle = value;
    }

    /**
     * Gets the value of the abschlagsrechnung property.
     * 
     * @return
     *     possible object is
     *     {@link Onre.Abschlagsrechnung }
     *     
     */
    public Onre.Abschlagsrechnung getAbschlagsrechnung() {
        return abschlagsrechnung;
    }

    /**
     * Sets the value of the abschlagsrechnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link Onre.Abschlagsrechnung }
     *     
     */
    public void setAbschlagsrechnung(Onre.Abschlagsrechnung value) {
        // Stores the reference as given. The declared type is Abschlagsrechnung, so only that
        // subtype of Einzelrechnung fits here.
        this.abschlagsrechnung = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "mengenberechnung",
        "rechnungsbetraege"
    })
    public static class Einzelrechnung {

        // mengenberechnung and rechnungsbetraege have no required flag, so either may be null
        // after unmarshal. Callers check both before walking into them.
        protected Onre.Einzelrechnung.Mengenberechnung mengenberechnung;
        protected Onre.Einzelrechnung.Rechnungsbetraege rechnungsbetraege;
        // nr is a required attribute held as a boxed Integer. It is null on a new object, and also
        // when unvalidated input lacks the attribute, so unboxing getNr() into an int then throws
        // NullPointerException. Subclasses such as Abschlagsrechnung inherit this attribute.
        @XmlAttribute(name = "nr", required = true)
        protected Integer nr;

        /**
         * Gets the value of the mengenberechnung property.
         * 
         * @return
         *     possible object is
         *     {@link Onre.Einzelrechnung.Mengenberechnung }
         *     
         */
        public Onre.Einzelrechnung.Mengenberechnung getMengenberechnung() {
            return mengenberechnung;
        }

        /**
         * Sets the value of the mengenberechnung property.
         * 
         * @param value
         *     allowed object is
         *     {@link Onre.Einzelrechnung.Mengenberechnung }
         *     
         */
        public void setMengenberechnung(Onre.Einzelrechnung.Mengenberechnung value) {
            this.mengenberechnung = value;
        }

        /**
         * Gets the value of the rechnungsbetraege property.
         * 
         * @return
         *     possible object is
         *     {@link Onre.Einzelrechnung.Rechnungsbetraege }
         *     
         */
        public Onre.Einzelrechnung.Rechnungsbetraege getRechnungsbetraege() {
            return rechnungsbetraege;
        }

        /**
         * Sets the value of the rechnungsbetraege property.
         * 
         * @param value
         *     allowed object is
         *     {@link Onre.Einzelrechnung.Rechnungsbetraege }
         *     
         */
        public void setRechnungsbetraege(Onre.Einzelrechnung.Rechnungsbetraege value) {
            this.rechnungsbetraege = value;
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
            // Accepts null, which leaves the required nr attribute unset until a value is given.
            this.nr = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "gliederungPosfrei",
            "gesamtleistungssumme",
            "ustsatz"
        })
        public static class Rechnungsbetraege {

            // The XML name is gliederung-posfrei, but propOrder lists the Java name
            // gliederungPosfrei. Renaming the field means changing the propOrder entry and leaves
            // the XML unchanged. The element is optional and null when absent.
            @XmlElement(name = "gliederung-posfrei")
            protected Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei gliederungPosfrei;
            // gesamtleistungssumme is required and comes after gliederung-posfrei and before
            // ustsatz in the written XML, whatever order the setters run in.
            @XmlElement(required = true)
            protected GruppensummeType gesamtleistungssumme;
            // ustsatz is a BigDecimal, so the scale of the input survives a round trip: "20" and
            // "20.00" are unequal under equals() but equal under compareTo(). The element is
            // optional and null when absent.
            protected BigDecimal ustsatz;

            /**
             * Gets the value of the gliederungPosfrei property.
             * 
             * @return
             *     possible object is
             *     {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei }
             *     
             */
            public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei getGliederungPosfrei() {
                return gliederungPosfrei;
            }

            /**
             * Sets the value of the gliederungPosfrei property.
             * 
             * @param value
             *     allowed object is
             *     {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei }
             *     
             */
            public void setGliederungPosfrei(Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei value) {
                this.gliederungPosfrei = value;
            }

            /**
             * Gets the value of the gesamtleistungssumme property.
             * 
             * @return
             *     possible object is
             *     {@link GruppensummeType }
             *     
             */
            public GruppensummeType getGesamtleistungssumme() {
                return gesamtleistungssumme;
            }

            /**
             * Sets the value of the gesamtleistungssumme property.
             * 
             * @param value
             *     allowed object is
             *     {@link GruppensummeType }
             *     
             */
            public void setGesamtleistungssumme(GruppensummeType value) {
                this.gesamtleistungssumme = value;
            }

            /**
             * Gets the value of the ustsatz property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal }
             *     
             */
            public BigDecimal getUstsatz() {
                return ustsatz;
            }

            /**
             * Sets the value of the ustsatz property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal }
             *     
             */
            public void setUstsatz(BigDecimal value) {
                this.ustsatz = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Ustanteile {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Ustanteil {


                }

            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "preiserstellungsverfahren",
                "positionen"
            })
            public static class GliederungPosfrei {

                // @XmlSchemaType(name = "string") writes the enum as its string value in the XML.
                // The element is required but null on a new object until set.
                @XmlElement(required = true)
                @XmlSchemaType(name = "string")
                protected PreiserstellungsverfahrenType preiserstellungsverfahren;
                // positionen is required, so a marshalled gliederung-posfrei is expected to carry
                // it. The field is still null on a new object until setPositionen is called.
                @XmlElement(required = true)
                protected Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen positionen;

                /**
                 * Gets the value of the preiserstellungsverfahren property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link PreiserstellungsverfahrenType }
                 *     
                 */
                public PreiserstellungsverfahrenType getPreiserstellungsverfahren() {
                    return preiserstellungsverfahren;
                }

                /**
                 * Sets the value of the preiserstellungsverfahren property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link PreiserstellungsverfahrenType }
                 *     
                 */
                public void setPreiserstellungsverfahren(PreiserstellungsverfahrenType value) {
                    this.preiserstellungsverfahren = value;
                }

                /**
                 * Gets the value of the positionen property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen }
                 *     
                 */
                public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen getPositionen() {
                    return positionen;
                }

                /**
                 * Sets the value of the positionen property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen }
                 *     
                 */
                public void setPositionen(Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen value) {
                    this.positionen = value;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Preisumrechnung {


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Rechnungsteilbetrag {


                    }

                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "position"
                })
                public static class Positionen {

                    // required=true only describes the schema. Nothing in this class stops the
                    // list from being empty; only a marshaller or unmarshaller validating against
                    // the schema rejects that.
                    @XmlElement(required = true)
                    protected List<Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position> position;

                    /**
                     * Gets the value of the position property.
                     * 
                     * <p>This accessor method returns a reference to the live list,
                     * not a snapshot. Therefore any modification you make to the
                     * returned list will be present inside the JAXB object.
                     * This is why there is not a <CODE>set</CODE> method for the position property.
                     * 
                     * <p>For example, to add a new item, do as follows:
                     * <pre>
                     *    getPosition().add(newItem);
                     * </pre>
                     * 
                     * 
                     * <p>Objects of the following type(s) are allowed in the list
                     * {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position }
                     * 
                     * 
                     */
                    public List<Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position> getPosition() {
                        // getPosition never returns null. After unmarshalling a document with no
                        // position elements the field stays null until the first call, and an
                        // empty list marshals the same as a null one, with no position elements
                        // written.
                        if (position == null) {
                            position = new ArrayList<Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position>();
                        }
                        return this.position;
                    }


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "posEigenschaften",
                        "positionsergebnis"
                    })
                    public static class Position {

                        // The XML name is pos-eigenschaften, and propOrder uses posEigenschaften.
                        // The element is required, but it is null on a new Position until set.
                        @XmlElement(name = "pos-eigenschaften", required = true)
                        protected LvElementSimpleType posEigenschaften;
                        // positionsergebnis has no required flag and is null when absent, so
                        // callers check it before calling getMenge on it.
                        protected Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis positionsergebnis;
                        // Unlike Einzelrechnung.nr, this nr is a String with no adapter, so the
                        // attribute text is kept exactly as read, leading zeros included, and
                        // values compare as text, not as numbers.
                        @XmlAttribute(name = "nr", required = true)
                        protected String nr;

                        /**
                         * Gets the value of the posEigenschaften property.
                         * 
                         * @return
                         *     possible object is
                         *     {@link LvElementSimpleType }
                         *     
                         */
                        public LvElementSimpleType getPosEigenschaften() {
                            return posEigenschaften;
                        }

                        /**
                         * Sets the value of the posEigenschaften property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link LvElementSimpleType }
                         *     
                         */
                        public void setPosEigenschaften(LvElementSimpleType value) {
                            this.posEigenschaften = value;
                        }

                        /**
                         * Gets the value of the positionsergebnis property.
                         * 
                         * @return
                         *     possible object is
                         *     {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis }
                         *     
                         */
                        public Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis getPositionsergebnis() {
                            return positionsergebnis;
                        }

                        /**
                         * Sets the value of the positionsergebnis property.
                         * 
                         * @param value
                         *     allowed object is
                         *     {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis }
                         *     
                         */
                        public void setPositionsergebnis(Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis value) {
                            this.positionsergebnis = value;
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
                            "menge"
                        })
                        public static class Positionsergebnis {

                            // Each Menge carries its number as element text plus the optional lz
                            // and akz attributes. An empty list is not rejected here, required
                            // flag or not.
                            @XmlElement(required = true)
                            protected List<Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge> menge;

                            /**
                             * Gets the value of the menge property.
                             * 
                             * <p>This accessor method returns a reference to the live list,
                             * not a snapshot. Therefore any modification you make to the
                             * returned list will be present inside the JAXB object.
                             * This is why there is not a <CODE>set</CODE> method for the menge property.
                             * 
                             * <p>For example, to add a new item, do as follows:
                             * <pre>
                             *    getMenge().add(newItem);
                             * </pre>
                             * 
                             * 
                             * <p>Objects of the following type(s) are allowed in the list
                             * {@link Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge }
                             * 
                             * 
                             */
                            public List<Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge> getMenge() {
                                // getMenge never returns null. The list is created on first call,
                                // and an empty list writes no menge elements.
                                if (menge == null) {
                                    menge = new ArrayList<Onre.Einzelrechnung.Rechnungsbetraege.GliederungPosfrei.Positionen.Position.Positionsergebnis.Menge>();
                                }
                                return this.menge;
                            }


                            /**
                             * <p>Java class for anonymous complex type.
                             * 
                             * 
                             */
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(name = "", propOrder = {
                                "value"
                            })
                            public static class Menge {

                                // @XmlValue makes this number the text content of the menge
                                // element, while lz and akz become its attributes. JAXB allows no
                                // element-bound field next to an @XmlValue field, so adding a
                                // child element to Menge would stop the JAXB context from being
                                // built.
                                @XmlValue
                                protected BigDecimal value;
                                // lz maps to xs:gYearMonth, so only the year and month of the
                                // calendar belong to the value. Day, time and timezone should stay
                                // DatatypeConstants.FIELD_UNDEFINED. The calendar is stored by
                                // reference and is mutable, so changing it after setLz also
                                // changes this Menge.
                                @XmlAttribute(name = "lz")
                                @XmlSchemaType(name = "gYearMonth")
                                protected XMLGregorianCalendar lz;
                                // akz goes through CollapsedStringAdapter, so on unmarshal leading
                                // and trailing whitespace is dropped and inner runs of whitespace
                                // shrink to one space: "  B   12 " is read as "B 12". The adapter
                                // leaves values alone on marshal, so a string passed to setAkz is
                                // written exactly as given, spaces included.
                                @XmlAttribute(name = "akz")
                                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                                @XmlSchemaType(name = "token")
                                protected String akz;

                                /**
                                 * Gets the value of the value property.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link BigDecimal }
                                 *     
                                 */
                                public BigDecimal getValue() {
                                    return value;
                                }

                                /**
                                 * Sets the value of the value property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link BigDecimal }
                                 *     
                                 */
                                public void setValue(BigDecimal value) {
                                    // The BigDecimal is stored as given, scale included, and its
                                    // scale decides how many decimals the text content carries
                                    // when written.
                                    this.value = value;
                                }

                                /**
                                 * Gets the value of the lz property.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link XMLGregorianCalendar }
                                 *     
                                 */
                                public XMLGregorianCalendar getLz() {
                                    return lz;
                                }

                                /**
                                 * Sets the value of the lz property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link XMLGregorianCalendar }
                                 *     
                                 */
                                public void setLz(XMLGregorianCalendar value) {
                                    // The calendar is kept by reference, so a caller that reuses
                                    // one calendar for several Menge objects shares it between
                                    // them.
                                    this.lz = value;
                                }

                                /**
                                 * Gets the value of the akz property.
                                 * 
                                 * @return
                                 *     possible object is
                                 *     {@link String }
                                 *     
                                 */
                                public String getAkz() {
                                    return akz;
                                }

                                /**
                                 * Sets the value of the akz property.
                                 * 
                                 * @param value
                                 *     allowed object is
                                 *     {@link String }
                                 *     
                                 */
                                public void setAkz(String value) {
                                    // No collapsing happens here; CollapsedStringAdapter acts only
                                    // on values read from XML.
                                    this.akz = value;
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
            @XmlType(name = "")
            public static class GliederungLg {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class LgListe {


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Lg {


                        /**
                         * <p>Java class for anonymous complex type.
                         * 
                         * 
                         */
                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class UlgListe {


                            /**
                             * <p>Java class for anonymous complex type.
                             * 
                             * 
                             */
                            @XmlAccessorType(XmlAccessType.FIELD)
                            @XmlType(name = "")
                            public static class Ulg {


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
                                    public static class Grundtextnr {


                                        /**
                                         * <p>Java class for anonymous complex type.
                                         * 
                                         * 
                                         */
                                        @XmlAccessorType(XmlAccessType.FIELD)
                                        @XmlType(name = "")
                                        public static class Ungeteilteposition {


                                        }


                                        /**
                                         * <p>Java class for anonymous complex type.
                                         * 
                                         * 
                                         */
                                        @XmlAccessorType(XmlAccessType.FIELD)
                                        @XmlType(name = "")
                                        public static class Folgeposition {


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
            @XmlType(name = "")
            public static class GliederungOg {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class OgListe {


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Og {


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
            public static class GliederungHg {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class HgListe {


                    /**
                     * <p>Java class for anonymous complex type.
                     * 
                     * 
                     */
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Hg {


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
            "ambl"
        })
        public static class Mengenberechnung {

            // As with the other required lists, nothing here enforces at least one ambl entry
            // unless schema validation runs.
            @XmlElement(required = true)
            protected List<Onre.Einzelrechnung.Mengenberechnung.Ambl> ambl;

            /**
             * Gets the value of the ambl property.
             * 
             * <p>This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the ambl property.
             * 
             * <p>For example, to add a new item, do as follows:
             * <pre>
             *    getAmbl().add(newItem);
             * </pre>
             * 
             * 
             * <p>Objects of the following type(s) are allowed in the list
             * {@link Onre.Einzelrechnung.Mengenberechnung.Ambl }
             * 
             * 
             */
            public List<Onre.Einzelrechnung.Mengenberechnung.Ambl> getAmbl() {
                // getAmbl never returns null. Calling it on an unmarshalled object with no ambl
                // elements adds an empty list, and that list marshals as no elements.
                if (ambl == null) {
                    ambl = new ArrayList<Onre.Einzelrechnung.Mengenberechnung.Ambl>();
                }
                return this.ambl;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "bezeichnung",
                "p"
            })
            public static class Ambl {

                // NormalizedStringAdapter only turns each tab, carriage return and line feed into
                // one space on unmarshal. It neither trims nor merges, so "a\r\nb" is read as "a
                // b" with two spaces. As with akz, a value set in code is written unchanged.
                @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
                @XmlSchemaType(name = "normalizedString")
                protected String bezeichnung;
                // Unlike the other lists in this file, p has no required flag, so an empty list is
                // a valid result. Entries are OnrePositionsteilergebnisType objects and keep the
                // order of the input.
                protected List<OnrePositionsteilergebnisType> p;
                // Ambl.nr is also kept as a plain String. It is a required attribute but is null
                // until set on an object built in code.
                @XmlAttribute(name = "nr", required = true)
                protected String nr;

                /**
                 * Gets the value of the bezeichnung property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getBezeichnung() {
                    return bezeichnung;
                }

                /**
                 * Sets the value of the bezeichnung property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setBezeichnung(String value) {
                    this.bezeichnung = value;
                }

                /**
                 * Gets the value of the p property.
                 * 
                 * <p>This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the p property.
                 * 
                 * <p>For example, to add a new item, do as follows:
                 * <pre>
                 *    getP().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>Objects of the following type(s) are allowed in the list
                 * {@link OnrePositionsteilergebnisType }
                 * 
                 * 
                 */
                public List<OnrePositionsteilergebnisType> getP() {
                    // getP never returns null. The list is created lazily, so a null field and an
                    // empty list marshal identically.
                    if (p == null) {
                        p = new ArrayList<OnrePositionsteilergebnisType>();
                    }
                    return this.p;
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
    public static class Teilschlussrechnung
        extends Onre.Einzelrechnung
    {


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Abgrenzung {


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Lvposition {


            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Akz {


            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Lz {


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
    public static class Umrechnungsprozentsaetze {


        /**
         * <p>Java class for anonymous complex type.
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Pp {


            /**
             * <p>Java class for anonymous complex type.
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Leistungsteile {


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Leistungsteil {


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
    public static class Abschlagsrechnung
        extends Onre.Einzelrechnung
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Schlussrechnung
        extends Onre.Einzelrechnung
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Regierechnung
        extends Onre.Einzelrechnung
    {


    }

}
