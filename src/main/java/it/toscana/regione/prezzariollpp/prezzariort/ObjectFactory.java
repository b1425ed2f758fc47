package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the it.toscana.regione.prezzariollpp.prezzariort package.
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All QNames share the one schema namespace; JAXB matches global elements by namespace and
     * local name, so a changed URI here would stop these elements from being recognised on
     * unmarshal.
     */
    private static final QName _Tipo_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "tipo");
    private static final QName _Capitolo_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "capitolo");
    private static final QName _Voce_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "voce");
    private static final QName _Articolo_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "articolo");
    private static final QName _Um_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "um");
    private static final QName _Descrizione_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "descrizione");
    private static final QName _Prezzosenzasgutil_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "prezzosenzasgutil");
    private static final QName _Utilidiimpresa_QNAME = new QName("http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", "utilidiimpresa");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: it.toscana.regione.prezzariollpp.prezzariort
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Prezzario }
     *
     */
    public Prezzario createPrezzario() {
        // Plain constructors: required fields stay null until set, and JAXB does not check
        // "required" when marshalling without a schema attached.
        return new Prezzario();
    }

    /**
     * Create an instance of {@link Intestazione }
     *
     */
    public Intestazione createIntestazione() {
        return new Intestazione();
    }

    /**
     * Create an instance of {@link Dettaglio }
     *
     */
    public Dettaglio createDettaglio() {
        return new Dettaglio();
    }

    /**
     * Create an instance of {@link Copyright }
     *
     */
    public Copyright createCopyright() {
        return new Copyright();
    }

    /**
     * Create an instance of {@link Contenuto }
     *
     */
    public Contenuto createContenuto() {
        return new Contenuto();
    }

    /**
     * Create an instance of {@link Articolo }
     *
     */
    public Articolo createArticolo() {
        return new Articolo();
    }

    /**
     * Create an instance of {@link Prezzo }
     *
     */
    public Prezzo createPrezzo() {
        return new Prezzo();
    }

    /**
     * Create an instance of {@link Analisi }
     *
     */
    public Analisi createAnalisi() {
        return new Analisi();
    }

    /**
     * Create an instance of {@link Vocedettaglio }
     *
     */
    public Vocedettaglio createVocedettaglio() {
        return new Vocedettaglio();
    }

    /**
     * Create an instance of {@link Totaleparziale }
     *
     */
    public Totaleparziale createTotaleparziale() {
        return new Totaleparziale();
    }

    /**
     * Create an instance of {@link Spesegenerali }
     *
     */
    public Spesegenerali createSpesegenerali() {
        return new Spesegenerali();
    }

    /**
     * Create an instance of {@link Onerisicurezza }
     *
     */
    public Onerisicurezza createOnerisicurezza() {
        return new Onerisicurezza();
    }

    /**
     * Create an instance of {@link Utileimpresa }
     *
     */
    public Utileimpresa createUtileimpresa() {
        return new Utileimpresa();
    }

    /**
     * Create an instance of {@link Incidenzamanodopera }
     *
     */
    public Incidenzamanodopera createIncidenzamanodopera() {
        return new Incidenzamanodopera();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "tipo")
    public JAXBElement<String> createTipo(String value) {
        // The scope argument is null, so the element is global rather than local to an enclosing
        // type; the value may be null and is then written as an empty or nil element by the
        // marshaller.
        return new JAXBElement<String>(_Tipo_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "capitolo")
    public JAXBElement<String> createCapitolo(String value) {
        return new JAXBElement<String>(_Capitolo_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "voce")
    public JAXBElement<String> createVoce(String value) {
        return new JAXBElement<String>(_Voce_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "articolo")
    public JAXBElement<String> createArticolo(String value) {
        // This overload shares its name with createArticolo() above; the String parameter selects
        // the JAXBElement for the "articolo" element instead of the Articolo class.
        return new JAXBElement<String>(_Articolo_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "um")
    public JAXBElement<String> createUm(String value) {
        return new JAXBElement<String>(_Um_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "descrizione")
    public JAXBElement<String> createDescrizione(String value) {
        return new JAXBElement<String>(_Descrizione_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link BigDecimal
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "prezzosenzasgutil")
    public JAXBElement<BigDecimal> createPrezzosenzasgutil(BigDecimal value) {
        // Declared type is BigDecimal, so the price is held with exact decimal scale; a value such
        // as 12.50 keeps its trailing zero when marshalled.
        return new JAXBElement<BigDecimal>(_Prezzosenzasgutil_QNAME, BigDecimal.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link BigDecimal
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://prezzariollpp.regione.toscana.it/PrezzarioRT.xsd", name = "utilidiimpresa")
    public JAXBElement<BigDecimal> createUtilidiimpresa(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_Utilidiimpresa_QNAME, BigDecimal.class, null, value);
    }

}
