/*
 * Maps the documento root of a SIX XML file onto Java objects through JAXB field access, so
 * unmarshalling writes the protected fields directly and the getters only read them or lazily
 * create empty lists. Data runs top-down: each Prezzario holds a mixed, document-ordered list of
 * units, quotation lists, products and other entries, and each Progetto holds a mixed list whose
 * Preventivo children carry measurements per product. Cross-references such as unitaDiMisuraId,
 * listaQuotazioneId and prodottoId stay plain strings, so linking them is left to whoever walks
 * the tree. Many nested classes declare no fields and keep none of their element's content.
 */
package xsd.six;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Root element documento of a SIX file. Of its children only prezzario and progetto are bound;
 * the others are skipped when unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prezzario",
    "progetto"
})
@XmlRootElement(name = "documento")
public class Documento {

    // One entry per prezzario child in document order; with field access JAXB fills this list
    // itself, and a documento without any prezzario leaves the field null until the getter
    // replaces it with an empty list.
    @XmlElement(name = "prezzario")
    protected List<Documento.Prezzario> prezzario;
    // Filled the same way as prezzario, one entry per progetto child in document order; the two
    // lists are independent, so nothing here ties a project to the price list it uses.
    @XmlElement(name = "progetto")
    protected List<Documento.Progetto> progetto;

    /**
     * Gets the value of the prezzario property: the live list, created on first call.
     */
    public List<Documento.Prezzario> getPrezzario() {
        // The null check lets callers loop over the result without guarding: after the first call
        // the same list object is returned each time, and items added or removed through it change
        // this Documento.
        if (prezzario == null) {
            prezzario = new ArrayList<>();
        }
        return this.prezzario;
    }

    /**
     * Gets the value of the progetto property: the live list, created on first call.
     */
    public List<Documento.Progetto> getProgetto() {
        // Same lazy creation as for prezzario; calling the getter on a documento without projects
        // creates an empty list, which marshals to no progetto element at all.
        if (progetto == null) {
            progetto = new ArrayList<>();
        }
        return this.progetto;
    }

    // Declares no fields, so wherever this class is bound, JAXB keeps none of the element's
    // attributes or children; the same holds for its nested SoaDescrizione.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CategoriaSOA {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class SoaDescrizione {
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ComposizioneAnalisi {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CmaDescrizione {
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Diametro {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DmtDescrizione {
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Formula {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class FrmGrpValore {
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class FrmParametro {
        }
    }

    // Gruppo, GrpValore and VlrDescrizione all declare no fields, so no level of a gruppo keeps
    // its values or descriptions.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Gruppo {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GrpDescrizione {
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GrpValore {

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class VlrDescrizione {
            }
        }
    }

    // An empty type: an intestazione mapped to it keeps no header data.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Intestazione {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MotivoDiSospensione {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class MtsDescrizione {
        }
    }

    // A price list whose content arrives as one heterogeneous list rather than one list per kind,
    // so a reader walks it and dispatches with instanceof. Because a Prodotto may stand before the
    // UnitaDiMisura or ListaQuotazione it names, resolving its ids needs a full pass over the list
    // first.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "unitaDiMisuraOrAnalisiPercentualeOrListaQuotazione"
    })
    public static class Prezzario {

        // Each element name maps to exactly one class, so JAXB picks the class from the tag: for
        // unitaDiMisura, prodotto, unitaDiMisura in the file the list holds UnitaDiMisura,
        // Prodotto, UnitaDiMisura in that order. A child with a name not listed here does not
        // enter the list; adding a kind needs both an entry here and its annotated class.
        @XmlElements({
            @XmlElement(name = "unitaDiMisura", type = Documento.Prezzario.UnitaDiMisura.class),
            @XmlElement(name = "analisiPercentuale", type = Documento.Prezzario.AnalisiPercentuale.class),
            @XmlElement(name = "listaQuotazione", type = Documento.Prezzario.ListaQuotazione.class),
            @XmlElement(name = "przDescrizione", type = Documento.Prezzario.PrzDescrizione.class),
            @XmlElement(name = "przGrpValore", type = Documento.Prezzario.PrzGrpValore.class),
            @XmlElement(name = "przGruppo", type = Documento.Prezzario.PrzGruppo.class),
            @XmlElement(name = "specie", type = Documento.Prezzario.Specie.class),
            @XmlElement(name = "normativa", type = Documento.Prezzario.Normativa.class),
            @XmlElement(name = "nrmGruppo", type = Documento.Prezzario.NrmGruppo.class),
            @XmlElement(name = "prodotto", type = Documento.Prezzario.Prodotto.class)
        })
        protected List<Object> unitaDiMisuraOrAnalisiPercentualeOrListaQuotazione;
        // Two separate id attributes kept as the raw attribute text; nothing here relates
        // prezzarioId to przId, and either is null when the element lacks it.
        @XmlAttribute(name = "prezzarioId")
        protected String prezzarioId;
        @XmlAttribute(name = "przId")
        protected String przId;
        // JAXB converts the attribute text into TipoCategoriaPrezzario; the field stays null when
        // the attribute is absent, so readers must allow a price list without category.
        @XmlAttribute(name = "categoriaPrezzario")
        protected TipoCategoriaPrezzario categoriaPrezzario;

        /**
         * Gets the value of the unitaDiMisuraOrAnalisiPercentualeOrListaQuotazione property: the live list, created on first call.
         */
        public List<Object> getUnitaDiMisuraOrAnalisiPercentualeOrListaQuotazione() {
            // Returns the live list JAXB filled; for a prezzario element with no bound children it
            // is created empty here, so callers never get null.
            if (unitaDiMisuraOrAnalisiPercentualeOrListaQuotazione == null) {
                unitaDiMisuraOrAnalisiPercentualeOrListaQuotazione = new ArrayList<>();
            }
            return this.unitaDiMisuraOrAnalisiPercentualeOrListaQuotazione;
        }

        /**
         * Gets the value of the prezzarioId property.
         */
        public String getPrezzarioId() {
            return prezzarioId;
        }

        /**
         * Gets the value of the przId property.
         */
        public String getPrzId() {
            return przId;
        }

        /**
         * Gets the value of the categoriaPrezzario property.
         */
        public TipoCategoriaPrezzario getCategoriaPrezzario() {
            return categoriaPrezzario;
        }

        // Listed in the @XmlElements above, so each analisiPercentuale child adds an instance to
        // the list, but with no fields that instance only marks where the element stood.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class AnalisiPercentuale {

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class AprDescrizione {
            }
        }

        // A quotation list; its listaQuotazioneId attribute shares its name with
        // PrdQuotazione.listaQuotazioneId, which is the only link between a price and its list,
        // and JAXB leaves that link unresolved as text.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "lqtDescrizione"
        })
        public static class ListaQuotazione {

            // One entry per lqtDescrizione child; unlike PrdDescrizione, LqtDescrizione binds no
            // lingua, so several descriptions can only be told apart by their position in this
            // list.
            @XmlElement(name = "lqtDescrizione")
            protected List<Documento.Prezzario.ListaQuotazione.LqtDescrizione> lqtDescrizione;
            // listaQuotazioneId and lqtId are two independent ids, each kept exactly as JAXB read
            // it and null when missing.
            @XmlAttribute(name = "listaQuotazioneId")
            protected String listaQuotazioneId;
            @XmlAttribute(name = "lqtId")
            protected String lqtId;

            /**
             * Gets the value of the lqtDescrizione property: the live list, created on first call.
             */
            public List<Documento.Prezzario.ListaQuotazione.LqtDescrizione> getLqtDescrizione() {
                if (lqtDescrizione == null) {
                    lqtDescrizione = new ArrayList<>();
                }
                return this.lqtDescrizione;
            }

            /**
             * Gets the value of the listaQuotazioneId property.
             */
            public String getListaQuotazioneId() {
                return listaQuotazioneId;
            }

            /**
             * Gets the value of the lqtId property.
             */
            public String getLqtId() {
                return lqtId;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class LqtDescrizione {

                /**
                 * Only the short text is bound; any other attribute of an lqtDescrizione element
                 * is dropped on unmarshalling.
                 */
                @XmlAttribute(name = "breve")
                protected String breve;

                /**
                 * Gets the value of the breve property.
                 */
                public String getBreve() {
                    return breve;
                }
            }
        }

        // Normativa and its nested NrmDescrizione and NrmGrpValore declare no fields, so a
        // normativa entry in the Prezzario list carries no text.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Normativa {

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class NrmDescrizione {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class NrmGrpValore {
            }
        }

        // Like the other member-less kinds in the Prezzario list, an nrmGruppo yields an instance
        // without data.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class NrmGruppo {
        }

        // A priced item: descriptions per language, prices per quotation list, and the unit it is
        // measured in, given by id. The propOrder must name every element field of the class, here
        // the two lists; adding an element field without listing it makes JAXB reject the class
        // when the context is built.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "prdDescrizione",
            "prdQuotazione"
        })
        public static class Prodotto {

            @XmlElement(name = "prdDescrizione")
            protected List<Documento.Prezzario.Prodotto.PrdDescrizione> prdDescrizione;
            @XmlElement(name = "prdQuotazione")
            protected List<Documento.Prezzario.Prodotto.PrdQuotazione> prdQuotazione;
            // prodottoId is the value a PrvRilevazione names in its own prodottoId attribute;
            // prdId below is a second, separate identifier.
            @XmlAttribute(name = "prodottoId")
            protected String prodottoId;
            @XmlAttribute(name = "prdId")
            protected String prdId;
            // Names a unit through the same attribute an UnitaDiMisura carries; it is null when
            // absent, so a lookup must handle a product with no unit.
            @XmlAttribute(name = "unitaDiMisuraId")
            protected String unitaDiMisuraId;

            /**
             * Gets the value of the prdDescrizione property: the live list, created on first call.
             */
            public List<Documento.Prezzario.Prodotto.PrdDescrizione> getPrdDescrizione() {
                // Empty when the product has no prdDescrizione children; otherwise one entry per
                // child in file order, each with its own lingua.
                if (prdDescrizione == null) {
                    prdDescrizione = new ArrayList<>();
                }
                return this.prdDescrizione;
            }

            /**
             * Gets the value of the prdQuotazione property: the live list, created on first call.
             */
            public List<Documento.Prezzario.Prodotto.PrdQuotazione> getPrdQuotazione() {
                // Empty when the product has no prdQuotazione children, meaning no price in any
                // quotation list.
                if (prdQuotazione == null) {
                    prdQuotazione = new ArrayList<>();
                }
                return this.prdQuotazione;
            }

            /**
             * Gets the value of the prodottoId property.
             */
            public String getProdottoId() {
                return prodottoId;
            }

            /**
             * Gets the value of the prdId property.
             */
            public String getPrdId() {
                return prdId;
            }

            /**
             * Sets the value of the prdId property.
             */
            public void setPrdId(String value) {
                this.prdId = value;
            }

            /**
             * Gets the value of the unitaDiMisuraId property.
             */
            public String getUnitaDiMisuraId() {
                return unitaDiMisuraId;
            }

            // Analisi, Componente and AcmDescrizione declare no fields, and Prodotto binds no
            // field of type Analisi, so a product's analysis content is not kept.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Analisi {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Componente {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class AcmDescrizione {
                    }
                }
            }

            // Short (breve) and extended (estesa) text for one language; any of the three
            // attributes is null when the element omits it.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrdDescrizione {

                /**
                 * The language exactly as written in the file; picking a wanted language is a
                 * plain string comparison, so case and spelling must agree.
                 */
                @XmlAttribute(name = "lingua")
                protected String lingua;
                @XmlAttribute(name = "breve")
                protected String breve;
                @XmlAttribute(name = "estesa")
                protected String estesa;

                /**
                 * Gets the value of the lingua property.
                 */
                public String getLingua() {
                    return lingua;
                }

                /**
                 * Gets the value of the breve property.
                 */
                public String getBreve() {
                    return breve;
                }

                /**
                 * Gets the value of the estesa property.
                 */
                public String getEstesa() {
                    return estesa;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrdGrpValore {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrdNormativa {
            }

            // One price of the product in one quotation list, named by listaQuotazioneId.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrdQuotazione {

                @XmlAttribute(name = "listaQuotazioneId")
                protected String listaQuotazioneId;
                /**
                 * Parsed from the decimal text into a BigDecimal, which keeps the written scale:
                 * "12.50" becomes 12.50 with scale 2 instead of the double 12.5; null when the
                 * attribute is absent.
                 */
                @XmlAttribute(name = "valore")
                protected BigDecimal valore;

                /**
                 * Gets the value of the listaQuotazioneId property.
                 */
                public String getListaQuotazioneId() {
                    return listaQuotazioneId;
                }

                /**
                 * Gets the value of the valore property.
                 */
                public BigDecimal getValore() {
                    return valore;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PrqGrpValore {
                }
            }
        }

        // Only the short text of the price list's description is bound, with no lingua, so several
        // przDescrizione entries are distinguished only by their order in the mixed list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PrzDescrizione {

            @XmlAttribute(name = "breve")
            protected String breve;

            /**
             * Gets the value of the breve property.
             */
            public String getBreve() {
                return breve;
            }
        }

        // Present in the @XmlElements list of Prezzario, so przGrpValore children are counted
        // there but keep no content.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PrzGrpValore {
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PrzGruppo {
        }

        // Specie and its SpcDescrizione declare no fields; a specie entry in the list holds
        // nothing.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Specie {

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class SpcDescrizione {
            }
        }

        // A unit of measure, referenced from Prodotto by unitaDiMisuraId; propOrder lists
        // udmDescrizione only, since attributes never go into propOrder.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "udmDescrizione"
        })
        public static class UnitaDiMisura {

            @XmlElement(name = "udmDescrizione")
            protected List<Documento.Prezzario.UnitaDiMisura.UdmDescrizione> udmDescrizione;
            @XmlAttribute(name = "unitaDiMisuraId")
            protected String unitaDiMisuraId;
            // Boxed so that an absent attribute reads as null and can be told apart from an
            // explicit "0".
            @XmlAttribute(name = "decimali")
            protected Integer decimali;

            /**
             * Gets the value of the udmDescrizione property: the live list, created on first call.
             */
            public List<Documento.Prezzario.UnitaDiMisura.UdmDescrizione> getUdmDescrizione() {
                // One entry per udmDescrizione child in file order; empty when the unit has none.
                if (udmDescrizione == null) {
                    udmDescrizione = new ArrayList<>();
                }
                return this.udmDescrizione;
            }

            /**
             * Gets the value of the unitaDiMisuraId property.
             */
            public String getUnitaDiMisuraId() {
                return unitaDiMisuraId;
            }

            /**
             * Gets the value of the decimali property.
             */
            public Integer getDecimali() {
                return decimali;
            }

            // Short name of the unit in one language; only lingua and breve are bound, so any
            // other attribute of the element is not kept.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class UdmDescrizione {

                @XmlAttribute(name = "lingua")
                protected String lingua;
                @XmlAttribute(name = "breve")
                protected String breve;

                /**
                 * Gets the value of the lingua property.
                 */
                public String getLingua() {
                    return lingua;
                }

                /**
                 * Gets the value of the breve property.
                 */
                public String getBreve() {
                    return breve;
                }
            }
        }
    }

    // A project; like Prezzario its children come as one mixed list, and Preventivo is the only
    // kind there that binds any content.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "prgDescrizioneOrPrgGrpValoreOrPrgPrezzario"
    })
    public static class Progetto {

        // Six element names map to six classes; a reader finds Preventivo entries by instanceof,
        // while the other five add instances without data.
        @XmlElements({
            @XmlElement(name = "prgDescrizione", type = Documento.Progetto.PrgDescrizione.class),
            @XmlElement(name = "prgGrpValore", type = Documento.Progetto.PrgGrpValore.class),
            @XmlElement(name = "prgPrezzario", type = Documento.Progetto.PrgPrezzario.class),
            @XmlElement(name = "datiGenerali", type = Documento.Progetto.DatiGenerali.class),
            @XmlElement(name = "preventivo", type = Documento.Progetto.Preventivo.class),
            @XmlElement(name = "contabilita", type = Documento.Progetto.Contabilita.class)
        })
        protected List<Object> prgDescrizioneOrPrgGrpValoreOrPrgPrezzario;

        /**
         * Gets the value of the prgDescrizioneOrPrgGrpValoreOrPrgPrezzario property: the live list, created on first call.
         */
        public List<Object> getPrgDescrizioneOrPrgGrpValoreOrPrgPrezzario() {
            // Lazily created like the other lists, and for the same reason: JAXB leaves the field
            // null when no bound child is present.
            if (prgDescrizioneOrPrgGrpValoreOrPrgPrezzario == null) {
                prgDescrizioneOrPrgGrpValoreOrPrgPrezzario = new ArrayList<>();
            }
            return this.prgDescrizioneOrPrgGrpValoreOrPrgPrezzario;
        }

        // Has no fields of its own, so a contabilita child yields an empty instance; none of the
        // Sal, Libretto, Registro or other content nested below is bound from it.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Contabilita {

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CntGruppo {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Fidejussione {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class FdjDescrizione {
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Libretto {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class LbtDescrizione {
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class LbtGrpValore {
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Manodopera {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class NotaContabile {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class NtcDescrizione {
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class NtcGrpValore {
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Proroga {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PraDescrizione {
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Registro {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class RgtDescrizione {
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class RgtGrpValore {
                }
            }

            /**
             * Sal nests certificates, payments and measurement books several levels deep, yet no
             * class on that path declares a field, so nothing of it is kept.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Sal {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class AttoDiSottomissione {
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class Certificato {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CrtDescrizione {
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Importo {

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class ImpDescrizione {
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class ImpGrpValore {
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Pagamento {

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class PgmDescrizione {
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class CntLibrettoFerri {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ClfGrpValore {
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class ClfMisura {

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class ClfCella {
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class ClfCommento {
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class CntRilevazione {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CntMisura {

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class CnmGrpValore {
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class CntCella {
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class CntCommento {
                        }
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CrlGrpValore {
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ListaInEconomia {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CleDescrizione {
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CleGrpValore {
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class CleRilevazione {

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class ClrGrpValore {
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class ClrMisura {
                        }
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class SalDescrizione {
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class StoricoLibretto {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class SlbDescrizione {
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class StoricoRegistro {

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class SrgDescrizione {
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Sospensione {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class SspDescrizione {
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DatiGenerali {
        }

        // The estimate: a list of rilevazioni, each tying measurement lines to one product by
        // prodottoId.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "prvRilevazione"
        })
        public static class Preventivo {

            // One entry per prvRilevazione child; preventivo children of any other name are not
            // bound.
            @XmlElement(name = "prvRilevazione")
            protected List<Documento.Progetto.Preventivo.PrvRilevazione> prvRilevazione;

            /**
             * Gets the value of the prvRilevazione property: the live list, created on first call.
             */
            public List<Documento.Progetto.Preventivo.PrvRilevazione> getPrvRilevazione() {
                if (prvRilevazione == null) {
                    prvRilevazione = new ArrayList<>();
                }
                return this.prvRilevazione;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrvDescrizione {
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrvGruppo {
            }

            // propOrder names only prvMisura because prodottoId is an attribute and attributes
            // never appear in propOrder.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "prvMisura"
            })
            public static class PrvRilevazione {

                @XmlElement(name = "prvMisura")
                protected List<Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura> prvMisura;
                // Refers to a Prodotto by its prodottoId attribute, not by prdId; a value matching
                // no product stays plain text, and JAXB raises nothing for it.
                @XmlAttribute(name = "prodottoId")
                protected String prodottoId;

                /**
                 * Gets the value of the prvMisura property: the live list, created on first call.
                 */
                public List<Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura> getPrvMisura() {
                    // Created empty when the rilevazione has no prvMisura children, so the product
                    // simply has no measurement lines.
                    if (prvMisura == null) {
                        prvMisura = new ArrayList<>();
                    }
                    return this.prvMisura;
                }

                /**
                 * Gets the value of the prodottoId property.
                 */
                public String getProdottoId() {
                    return prodottoId;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PrvGrpValore {
                }

                // One measurement line whose cells and comments come as two separate lists, so the
                // order between a cell and a comment in the file is lost; only the order within
                // each list remains. On marshalling, propOrder writes all cells before all
                // comments.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "prvCella",
                    "prvCommento"
                })
                public static class PrvMisura {

                    @XmlElement(name = "prvCella")
                    protected List<Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCella> prvCella;
                    @XmlElement(name = "prvCommento")
                    protected List<Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCommento> prvCommento;

                    /**
                     * Gets the value of the prvCella property: the live list, created on first call.
                     */
                    public List<Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCella> getPrvCella() {
                        if (prvCella == null) {
                            prvCella = new ArrayList<>();
                        }
                        return this.prvCella;
                    }

                    /**
                     * Gets the value of the prvCommento property: the live list, created on first call.
                     */
                    public List<Documento.Progetto.Preventivo.PrvRilevazione.PrvMisura.PrvCommento> getPrvCommento() {
                        if (prvCommento == null) {
                            prvCommento = new ArrayList<>();
                        }
                        return this.prvCommento;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class PrmGrpValore {
                    }

                    // A cell is a text plus a position. posizione is boxed, so a cell without it
                    // reads as null, and the list is not sorted by it: cells written with
                    // posizione 3 then 1 stay in that order.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class PrvCella {

                        /**
                         * Kept as text, not as a number; a reader needing a numeric value must
                         * parse it and handle whatever the file wrote.
                         */
                        @XmlAttribute(name = "testo")
                        protected String testo;
                        @XmlAttribute(name = "posizione")
                        protected Integer posizione;

                        /**
                         * Gets the value of the testo property.
                         */
                        public String getTesto() {
                            return testo;
                        }

                        /**
                         * Gets the value of the posizione property.
                         */
                        public Integer getPosizione() {
                            return posizione;
                        }
                    }

                    // Extended comment text for one language; unlike PrdDescrizione there is no
                    // breve attribute.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class PrvCommento {

                        @XmlAttribute(name = "lingua")
                        protected String lingua;
                        @XmlAttribute(name = "estesa")
                        protected String estesa;

                        /**
                         * Gets the value of the lingua property.
                         */
                        public String getLingua() {
                            return lingua;
                        }

                        /**
                         * Gets the value of the estesa property.
                         */
                        public String getEstesa() {
                            return estesa;
                        }
                    }
                }
            }

            // PrvSommaADisposizione and its nested classes declare no fields, and Preventivo binds
            // only prvRilevazione, so these sums are not kept.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrvSommaADisposizione {

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PrsDescrizione {
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PrsGrpValore {
                }
            }
        }

        // Counted among Progetto's list kinds, yet binds nothing; the same holds for PrgGrpValore
        // and PrgPrezzario below.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PrgDescrizione {
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PrgGrpValore {
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PrgPrezzario {
        }
    }

    // QuadroEconomico and QdeDescrizione declare no fields, so no economic summary is kept.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class QuadroEconomico {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class QdeDescrizione {
        }
    }

    // Sistema and SisGruppo declare no fields, so a sistema element bound to them keeps none of
    // its content.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Sistema {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class SisGruppo {
        }
    }
}
