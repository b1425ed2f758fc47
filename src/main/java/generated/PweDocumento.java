package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * <p>Classe Java per anonymous complex type.</p>
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.</p>
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{}CopyRight" minOccurs="0"/>
 *         <element ref="{}TipoDocumento" minOccurs="0"/>
 *         <element ref="{}TipoFormato" minOccurs="0"/>
 *         <element ref="{}Versione" minOccurs="0"/>
 *         <element ref="{}SourceVersione" minOccurs="0"/>
 *         <element ref="{}SourceNome" minOccurs="0"/>
 *         <element ref="{}FileNameDocumento" minOccurs="0"/>
 *         <element ref="{}Fgs" minOccurs="0"/>
 *         <element ref="{}PweDatiGenerali" minOccurs="0"/>
 *         <element ref="{}PweMisurazioni" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "copyRight",
    "tipoDocumento",
    "tipoFormato",
    "versione",
    "sourceVersione",
    "sourceNome",
    "fileNameDocumento",
    "fgs",
    "pweDatiGenerali",
    "pweMisurazioni"
})
@XmlRootElement(name = "PweDocumento")
public class PweDocumento {

    // Every child of the document root is optional, so each field may be null after unmarshalling;
    // the root object alone carries no guaranteed data.
    @XmlElement(name = "CopyRight")
    protected String copyRight;
    // BigInteger accepts any size of integer; a fractional value in the XML fails conversion.
    @XmlElement(name = "TipoDocumento")
    protected BigInteger tipoDocumento;
    // CollapsedStringAdapter trims and collapses whitespace on both read and write, so values do
    // not round-trip byte for byte.
    @XmlElement(name = "TipoFormato")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String tipoFormato;
    // BigDecimal keeps the written scale, so "1.0" and "1.00" stay distinct values.
    @XmlElement(name = "Versione")
    protected BigDecimal versione;
    @XmlElement(name = "SourceVersione")
    protected String sourceVersione;
    // Same whitespace collapsing as TipoFormato; the NCName rule itself is enforced only by schema
    // validation.
    @XmlElement(name = "SourceNome")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String sourceNome;
    // Plain string with no adapter, so whitespace is kept as read.
    @XmlElement(name = "FileNameDocumento")
    protected String fileNameDocumento;
    @XmlElement(name = "Fgs")
    protected String fgs;
    // The nested sections are held by reference; a shared child object set on two documents will
    // be marshalled in both.
    @XmlElement(name = "PweDatiGenerali")
    protected PweDatiGenerali pweDatiGenerali;
    // Last in propOrder, so when present it is always written after PweDatiGenerali.
    @XmlElement(name = "PweMisurazioni")
    protected PweMisurazioni pweMisurazioni;

    /**
     * Recupera il valore della proprietÃ  copyRight.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCopyRight() {
        return copyRight;
    }

    /**
     * Imposta il valore della proprietÃ  copyRight.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCopyRight(String value) {
        this.copyRight = value;
    }

    /**
     * Recupera il valore della proprietÃ  tipoDocumento.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * Imposta il valore della proprietÃ  tipoDocumento.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTipoDocumento(BigInteger value) {
        this.tipoDocumento = value;
    }

    /**
     * Recupera il valore della proprietÃ  tipoFormato.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoFormato() {
        return tipoFormato;
    }

    /**
     * Imposta il valore della proprietÃ  tipoFormato.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoFormato(String value) {
        this.tipoFormato = value;
    }

    /**
     * Recupera il valore della proprietÃ  versione.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVersione() {
        return versione;
    }

    /**
     * Imposta il valore della proprietÃ  versione.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVersione(BigDecimal value) {
        this.versione = value;
    }

    /**
     * Recupera il valore della proprietÃ  sourceVersione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceVersione() {
        return sourceVersione;
    }

    /**
     * Imposta il valore della proprietÃ  sourceVersione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceVersione(String value) {
        this.sourceVersione = value;
    }

    /**
     * Recupera il valore della proprietÃ  sourceNome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceNome() {
        return sourceNome;
    }

    /**
     * Imposta il valore della proprietÃ  sourceNome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceNome(String value) {
        this.sourceNome = value;
    }

    /**
     * Recupera il valore della proprietÃ  fileNameDocumento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileNameDocumento() {
        return fileNameDocumento;
    }

    /**
     * Imposta il valore della proprietÃ  fileNameDocumento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileNameDocumento(String value) {
        this.fileNameDocumento = value;
    }

    /**
     * Recupera il valore della proprietÃ  fgs.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFgs() {
        return fgs;
    }

    /**
     * Imposta il valore della proprietÃ  fgs.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFgs(String value) {
        this.fgs = value;
    }

    /**
     * Recupera il valore della proprietÃ  pweDatiGenerali.
     * 
     * @return
     *     possible object is
     *     {@link PweDatiGenerali }
     *     
     */
    public PweDatiGenerali getPweDatiGenerali() {
        return pweDatiGenerali;
    }

    /**
     * Imposta il valore della proprietÃ  pweDatiGenerali.
     * 
     * @param value
     *     allowed object is
     *     {@link PweDatiGenerali }
     *     
     */
    public void setPweDatiGenerali(PweDatiGenerali value) {
        this.pweDatiGenerali = value;
    }

    /**
     * Recupera il valore della proprietÃ  pweMisurazioni.
     * 
     * @return
     *     possible object is
     *     {@link PweMisurazioni }
     *     
     */
    public PweMisurazioni getPweMisurazioni() {
        return pweMisurazioni;
    }

    /**
     * Imposta il valore della proprietÃ  pweMisurazioni.
     * 
     * @param value
     *     allowed object is
     *     {@link PweMisurazioni }
     *     
     */
    public void setPweMisurazioni(PweMisurazioni value) {
        this.pweMisurazioni = value;
    }

}
