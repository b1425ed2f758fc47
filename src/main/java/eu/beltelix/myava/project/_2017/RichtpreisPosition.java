package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für RichtpreisPosition complex type.
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>{@code
 * <complexType name="RichtpreisPosition">
 *   <complexContent>
 *     <extension base="{http://www.dolomiten-software.eu/myava/project/2017}Position">
 *       <sequence>
 *         <element name="richtpreis" type="{http://www.dolomiten-software.eu/myava/project/2017}RichtpreisPosition" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RichtpreisPosition", propOrder = {
    "richtpreis"
})
public class RichtpreisPosition
    extends Position
{

    // The type contains a list of itself, so Richtpreis entries form a tree of any depth. Children
    // are marshalled after the inherited Position content of their parent.
    protected List<RichtpreisPosition> richtpreis;

    /**
     * Gets the value of the richtpreis property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the richtpreis property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRichtpreis().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RichtpreisPosition }
     *
     *
     * @return
     *     The value of the richtpreis property.
     */
    public List<RichtpreisPosition> getRichtpreis() {
        // The list is created lazily, so a leaf entry keeps a null field until the getter is
        // called and is written with no richtpreis children.
        if (richtpreis == null) {
            richtpreis = new ArrayList<RichtpreisPosition>();
        }
        return this.richtpreis;
    }

}
