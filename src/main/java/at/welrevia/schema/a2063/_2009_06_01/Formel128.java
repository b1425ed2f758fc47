package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Formel128 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="Formel128">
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
 *         <element name="Multi" type="{http://www.welrevia.at/schema/A2001/FormelwertType}FormelwertType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel128", propOrder = {
    "punkte",
    "ai",
    "multi"
})
public class Formel128 {

    // This class reuses the nested Punkte type of Formel129 instead of declaring its own, so any
    // change to Formel129.Punkte also changes how Punkte is bound here.
    @XmlElement(name = "Punkte", required = true)
    protected Formel129.Punkte punkte;
    // The element is ai in lower case, taken from the field name; it is required but still null
    // until it is set.
    @XmlElement(required = true)
    protected FormelwertType ai;
    // Multi may be left null, and it is then left out of the output.
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    /**
     * Gets the value of the punkte property.
     *
     * @return possible object is
     *         {@link Formel129.Punkte }
     *
     */
    public Formel129.Punkte getPunkte() {
        return punkte;
    }

    /**
     * Sets the value of the punkte property.
     *
     * @param value allowed object is
     *         {@link Formel129.Punkte }
     *
     */
    public void setPunkte(Formel129.Punkte value) {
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
     * Gets the value of the multi property.
     *
     * @return possible object is
     *         {@link FormelwertType }
     *
     */
    public FormelwertType getMulti() {
        return multi;
    }

    /**
     * Sets the value of the multi property.
     *
     * @param value allowed object is
     *         {@link FormelwertType }
     *
     */
    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

}
