package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Definition of the java class for the "formatmemo.type" complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formatmemo.type")
@XmlSeeAlso({LangtextType.class, LbKommentarType.class, NotizType.class})
public class FormatmemoType
    extends OntextTextType
{


}
