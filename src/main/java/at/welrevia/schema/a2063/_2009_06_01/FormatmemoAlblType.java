/*
 * JAXB binding for formatmemo-albl.type that adds no fields to OntextTextType.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for formatmemo-albl.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formatmemo-albl.type")
@XmlSeeAlso({
    // Naming the subclass here lets a JAXB context built from this class also bind
    // LangtextAlblType.
    LangtextAlblType.class
})
public class FormatmemoAlblType
    extends OntextTextType
{


}
