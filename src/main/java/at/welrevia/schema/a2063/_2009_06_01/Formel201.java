/*
 * JAXB binding of Formel201: an H value, an Abstände group and an optional Multi, in that order.
 * The nested Abstue4nde class models the Abstände content: an n value, then a run of r and Alpha
 * entries mixed in one list, then rn. Formel200 uses the same nested class.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Formel201", propOrder = {
    "hl",
    "abstände",
    "multi"
})
public class Formel201 {

    @XmlElement(name = "H", required = true)
    protected FormelwertType hl;
    @XmlElement(name = "Abstände", required = true)
    protected Abstue4nde abstände;
    @XmlElement(name = "Multi")
    protected FormelwertType multi;

    public FormelwertType getHl() {
        return hl;
    }

    public void setHl(FormelwertType value) {
        this.hl = value;
    }

    public Abstue4nde getAbstände() {
        return abstände;
    }

    public void setAbstände(Abstue4nde value) {
        this.abstände = value;
    }

    public FormelwertType getMulti() {
        return multi;
    }

    public void setMulti(FormelwertType value) {
        this.multi = value;
    }

    // The empty type name makes this an anonymous type, declared inline for the Abstände element
    // rather than as a named schema type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "n",
        "rAndAlpha",
        "rn"
    })
    public static class Abstue4nde {

        @XmlElement(required = true)
        protected FormelwertType n;
        // One list keeps r and Alpha entries interleaved in document order. On unmarshal, each r
        // becomes a FormelwertType and each Alpha a WinkelwertType; on marshal, the runtime class
        // of each entry picks its element name.
        @XmlElements({
            @XmlElement(name = "r", type = FormelwertType.class, required = true),
            @XmlElement(name = "Alpha", type = WinkelwertType.class, required = true)
        })
        protected List<Object> rAndAlpha;
        @XmlElement(required = true)
        protected FormelwertType rn;

        public FormelwertType getN() {
            return n;
        }

        public void setN(FormelwertType value) {
            this.n = value;
        }

        // Creates the list on the first call and returns the field itself, so callers add entries
        // to the returned list; there is no setter.
        public List<Object> getRAndAlpha() {
            if (rAndAlpha == null) {
                rAndAlpha = new ArrayList<>();
            }
            return this.rAndAlpha;
        }

        public FormelwertType getRn() {
            return rn;
        }

        public void setRn(FormelwertType value) {
            this.rn = value;
        }

    }

}
