package eu.beltelix.myava.project._2017;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A document of the accounting (Abrechnung). The type is the name of a DokumentUtil.DokumentTyp;
 * the document's values are kept in the inherited {@link Infos}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dokument")
public class Dokument
    extends Infos
{

    /**
     * The value is stored as plain text, so this class does not check it against the DokumentTyp
     * names.
     */
    @XmlAttribute(name = "type", required = true)
    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }
}
