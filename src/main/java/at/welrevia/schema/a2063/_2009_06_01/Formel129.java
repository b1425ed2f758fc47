package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Formel129 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel129">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Punkte">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="n" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *                   <choice maxOccurs="unbounded" minOccurs="3">
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/>
 *                     <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/>
 *                   </choice>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="ai" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
 *         <element name="Betai" type="{http://www.welrevia.at/schema/A2001/WinkelwertType}WinkelwertType"/>
 *         <element name="Gammai" type="{http://www.welrevia.at/schema/A2001/WinkelwertType}WinkelwertType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel129", propOrder = {
    "punkte",
    "ai",
    "betai",
    "gammai"
})
public class Formel129 {

    // Punkte is also used by Formel128, so its structure must stay compatible with both types.
    @XmlElement(name = "Punkte", required = true)
    protected Punkte punkte;
    @XmlElement(required = true)
    protected FormelwertType ai;
    // Betai and Gammai are WinkelwertType, not FormelwertType; the names are capitalised in XML
    // and lower case as fields.
    @XmlElement(name = "Betai", required = true)
    protected WinkelwertType betai;
    @XmlElement(name = "Gammai", required = true)
    protected WinkelwertType gammai;

    /**
     * Gets the value of the punkte property.
     *
     * @return possible object is
     *         {@link Punkte }
     *
     */
    public Punkte getPunkte() {
        return punkte;
    }

    /**
     * Sets the value of the punkte property.
     *
     * @param value allowed object is
     *         {@link Punkte }
     *
     */
    public void setPunkte(Punkte value) {
        this.punkte = value;
    }

    /**
     * Gets the value of the ai property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getAi() {
        return ai;
    }

    /**
     * Sets the value of the ai property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setAi(FormelwertType value) {
        this.ai = value;
    }

    /**
     * Gets the value of the betai property.
     *
     * @return possible object is
     *         {@link WinkelwertType }
     *
     */
    public WinkelwertType getBetai() {
        return betai;
    }

    /**
     * Sets the value of the betai property.
     *
     * @param value allowed object is
     *         {@link WinkelwertType }
     *
     */
    public void setBetai(WinkelwertType value) {
        this.betai = value;
    }

    /**
     * Gets the value of the gammai property.
     *
     * @return possible object is
     *         {@link WinkelwertType }
     *
     */
    public WinkelwertType getGammai() {
        return gammai;
    }

    /**
     * Sets the value of the gammai property.
     *
     * @param value allowed object is
     *         {@link WinkelwertType }
     *
     */
    public void setGammai(WinkelwertType value) {
        this.gammai = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="n" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType"/>
     *         <choice maxOccurs="unbounded" minOccurs="3">
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}x"/>
     *           <element ref="{http://www.welrevia.at/schema/A2063/2009-06-01}y"/>
     *         </choice>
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
        "n",
        "xAndY"
    })
    public static class Punkte {

        // The element name n is taken from the field, as in the schema.
        @XmlElement(required = true)
        protected FormelwertType n;
        // x and y are mixed in one ordered list, and each entry's QName identifies it; the schema
        // minimum of three entries is not checked here.
        @XmlElementRefs({
            @XmlElementRef(name = "x", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class),
            @XmlElementRef(name = "y", namespace = "http://www.welrevia.at/schema/A2063/2009-06-01", type = JAXBElement.class)
        })
        protected List<JAXBElement<FormelwertType>> xAndY;

        /**
         * Gets the value of the n property.
         *
         * @return possible object is
         *         {@link FormelwertType }
         *
         */
        public FormelwertType getN() {
            return n;
        }

        /**
         * Sets the value of the n property.
         *
         * @param value allowed object is
         *         {@link FormelwertType }
         *
         */
        public void setN(FormelwertType value) {
            this.n = value;
        }

        /**
         * Gets the value of the xAndY property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the xAndY property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getXAndY().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         * {@link JAXBElement }{@code <}{@link FormelwertType }{@code >}
         *
         *
         */
        public List<JAXBElement<FormelwertType>> getXAndY() {
            // The list is created on first use, so getXAndY never returns null.
            if (xAndY == null) {
                xAndY = new ArrayList<JAXBElement<FormelwertType>>();
            }
            return this.xAndY;
        }

    }

}
