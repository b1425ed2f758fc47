/*
 * Binds the memo.type schema type, inheriting all content from OntextMemoType and adding none.
 */
package at.welrevia.schema.a2063._2009_06_01;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for memo.type complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "memo.type")
@XmlSeeAlso({
    // Listing the subclass lets a JAXB context built from MemoType also bind it.
    MebeRechenansatzType.class
})
public class MemoType
    extends OntextMemoType
{


}
