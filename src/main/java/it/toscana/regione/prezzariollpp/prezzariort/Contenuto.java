package it.toscana.regione.prezzariollpp.prezzariort;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il frammento di schema seguente specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Articolo" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "articolo"
})
@XmlRootElement(name = "Contenuto")
public class Contenuto {

    // The schema requires at least one Articolo. The field stays null when none is read, and JAXB
    // accepts that without validation.
    @XmlElement(name = "Articolo", required = true)
    protected List<Articolo> articolo;

    /**
     * Gets the value of the articolo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the articolo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArticolo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Articolo }
     * 
     * 
     * @return
     *     The value of the articolo property.
     */
    public List<Articolo> getArticolo() {
        // Creating the list lazily means a null is never handed back.
        if (articolo == null) {
            articolo = new ArrayList<Articolo>();
        }
        // The list is returned by reference. Edits here change what gets marshalled, and items are
        // written in list order.
        return this.articolo;
    }

}
