package generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This class wraps a repeated DGCapitoliItem list with no setter; callers change the list returned
 * by the getter instead.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dgCapitoliItem" })
@XmlRootElement(name = "PweDGCapitoli")
public class PweDGCapitoli {

  // The list stays null until the getter is first called or JAXB fills it during unmarshalling.
  @XmlElement(name = "DGCapitoliItem", required = true)
  protected List<DGCapitoliItem> dgCapitoliItem;

  /**
   * Gets the value of the dgCapitoliItem property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
   * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
   * the dgCapitoliItem property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getDGCapitoliItem().add(newItem);
   * </pre>
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link DGCapitoliItem }
   *
   *
   */
  public List<DGCapitoliItem> getDGCapitoliItem() {
    // The list is created lazily, so the getter never returns null. This lazy creation is not
    // synchronized.
    if (dgCapitoliItem == null) {
      dgCapitoliItem = new ArrayList<>();
    }
    // The live list is returned, not a copy, so changes made by the caller are marshalled.
    return this.dgCapitoliItem;
  }

}
