/*
 * Collects the property set definitions attached to an IFC object definition, across the IFC2x3,
 * IFC4 and IFC4x3 schema variants. Contexts and objects reach their sets through inverse
 * defines-by-properties relations; each relation is expanded by the private overloads into single
 * definitions. Type objects list their sets directly. getQuantities filters the same result down
 * to element quantities. Each call builds a new list, duplicates are kept, and an input of null or
 * of any other subtype yields an empty list.
 */
package eu.beltelix.myava.util.bim.ifc.apstex;

import com.apstex.ifctoolbox.ifc.IfcContext;
import com.apstex.ifctoolbox.ifc.IfcElementQuantity;
import com.apstex.ifctoolbox.ifc.IfcObject;
import com.apstex.ifctoolbox.ifc.IfcObjectDefinition;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinition;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinitionSelect;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinitionSet;
import com.apstex.ifctoolbox.ifc.IfcRelDefines;
import com.apstex.ifctoolbox.ifc.IfcRelDefinesByProperties;
import com.apstex.ifctoolbox.ifc.IfcTypeObject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PropertySets {
	
	/**
	 * The sets are taken unsorted, so quantities keep the order the relations were found in.
	 */
	public static List<IfcElementQuantity> getQuantities(IfcObjectDefinition ifcObjectDefinition) {
		List<IfcPropertySetDefinition> pSets = getPropertySets(ifcObjectDefinition);
		List<IfcElementQuantity> quantities = new ArrayList<>();
		for(IfcPropertySetDefinition ifcPropertySetDefinition : pSets) {
			if(ifcPropertySetDefinition instanceof IfcElementQuantity) {
				quantities.add((IfcElementQuantity) ifcPropertySetDefinition);
			}
		}
		return quantities;
	}

	public static List<IfcPropertySetDefinition> getPropertySets(IfcObjectDefinition ifcObjectDefinition) {
		return getPropertySets(ifcObjectDefinition, false);
	}
	
	/**
	 * When sortByName is false, sets follow relation order, and within a relation the order the
	 * relation yields them.
	 */
	public static List<IfcPropertySetDefinition> getPropertySets(IfcObjectDefinition ifcObjectDefinition, boolean sortByName) {
		List<IfcPropertySetDefinition> pSets = new ArrayList<>();
		// IfcContext is tested before IfcObject; each branch reads its own inverse relation list.
		if(ifcObjectDefinition instanceof IfcContext) {
			if(((IfcContext) ifcObjectDefinition).getIsDefinedBy_Inverse() != null) {
				for(IfcRelDefinesByProperties ifcRelDefinesByProperties : ((IfcContext) ifcObjectDefinition).getIsDefinedBy_Inverse()) {
					pSets.addAll(getPropertySets(ifcRelDefinesByProperties));
				}
			}
		}else if(ifcObjectDefinition instanceof IfcObject) {
			if(ifcObjectDefinition instanceof IfcObject.Ifc2x3) {
				if(((IfcObject.Ifc2x3) ifcObjectDefinition).getIsDefinedBy_Inverse() != null) {
					// In IFC2x3 the inverse list holds generic IfcRelDefines, so only the
					// by-properties relations are kept and other relation kinds are skipped.
					for(IfcRelDefines ifcRelDefines : ((IfcObject.Ifc2x3) ifcObjectDefinition).getIsDefinedBy_Inverse()) {
						if(ifcRelDefines instanceof IfcRelDefinesByProperties) {
							pSets.addAll(getPropertySets((IfcRelDefinesByProperties) ifcRelDefines));
						}
					}
				}
			}else if(ifcObjectDefinition instanceof IfcObject.Ifc4) {
				if(((IfcObject.Ifc4) ifcObjectDefinition).getIsDefinedBy_Inverse() != null) {
					for(IfcRelDefinesByProperties ifcRelDefinesByProperties : ((IfcObject.Ifc4) ifcObjectDefinition).getIsDefinedBy_Inverse()) {
						pSets.addAll(getPropertySets(ifcRelDefinesByProperties));
					}
				}
			}else if(ifcObjectDefinition instanceof IfcObject.Ifc4x3) {
				if(((IfcObject.Ifc4x3) ifcObjectDefinition).getIsDefinedBy_Inverse() != null) {
					for(IfcRelDefinesByProperties ifcRelDefinesByProperties : ((IfcObject.Ifc4x3) ifcObjectDefinition).getIsDefinedBy_Inverse()) {
						pSets.addAll(getPropertySets(ifcRelDefinesByProperties));
					}
				}
			}
		}else if(ifcObjectDefinition instanceof IfcTypeObject) {
			// A type object references its sets directly, with no relation objects in between.
			if(((IfcTypeObject) ifcObjectDefinition).getHasPropertySets() != null) {
				pSets.addAll(((IfcTypeObject) ifcObjectDefinition).getHasPropertySets());
			}
		}
		if(sortByName) {
			// A null entry, a missing name or an undecodable name counts as the empty string and
			// so sorts first. For example, "Pset_B", unnamed, "Pset_A" becomes unnamed, "Pset_A",
			// "Pset_B". List.sort is stable, so equal names keep their relative order.
			pSets.sort((o1, o2) -> {
				String n1 = "";
				String n2 = "";
				if(o1 != null && o1.getName() != null && o1.getName().getDecodedValue() != null) {
					n1 = o1.getName().getDecodedValue();
				}
				if(o2 != null && o2.getName() != null && o2.getName().getDecodedValue() != null) {
					n2 = o2.getName().getDecodedValue();
				}
				return n1.compareTo(n2);
			});
		}
		return pSets;
	}
	
	/**
	 * An IFC2x3 relation points at one definition. IFC4 and IFC4x3 relations point at a select
	 * that may be a single definition or a set of them, and the select overload expands it.
	 */
	private static List<IfcPropertySetDefinition> getPropertySets(IfcRelDefinesByProperties ifcRelDefinesByProperties) {
		List<IfcPropertySetDefinition> pSets = new ArrayList<>();
		if(ifcRelDefinesByProperties instanceof IfcRelDefinesByProperties.Ifc2x3) {
			pSets.add(((IfcRelDefinesByProperties.Ifc2x3) ifcRelDefinesByProperties).getRelatingPropertyDefinition());
		}else if(ifcRelDefinesByProperties instanceof IfcRelDefinesByProperties.Ifc4) {
			pSets.addAll(getPropertySets(((IfcRelDefinesByProperties.Ifc4) ifcRelDefinesByProperties).getRelatingPropertyDefinition()));
		}else if(ifcRelDefinesByProperties instanceof IfcRelDefinesByProperties.Ifc4x3) {
			pSets.addAll(getPropertySets(((IfcRelDefinesByProperties.Ifc4x3) ifcRelDefinesByProperties).getRelatingPropertyDefinition()));
		}
		return pSets;
	}
	
	/**
	 * Returns the definition itself if the select is one, or all members if it is an IFC4 or
	 * IFC4x3 definition set; any other select gives an empty list.
	 */
	private static List<IfcPropertySetDefinition> getPropertySets(IfcPropertySetDefinitionSelect ifcPropertySetDefinitionSelect) {
		List<IfcPropertySetDefinition> pSets = new ArrayList<>();
		if(ifcPropertySetDefinitionSelect instanceof IfcPropertySetDefinition) {
			pSets.add((IfcPropertySetDefinition) ifcPropertySetDefinitionSelect);
		}else if(ifcPropertySetDefinitionSelect instanceof IfcPropertySetDefinitionSet.Ifc4) {
			pSets.addAll((IfcPropertySetDefinitionSet.Ifc4) ifcPropertySetDefinitionSelect);
		} else if(ifcPropertySetDefinitionSelect instanceof IfcPropertySetDefinitionSet.Ifc4x3) {
			pSets.addAll((IfcPropertySetDefinitionSet.Ifc4x3) ifcPropertySetDefinitionSelect);
		}
		return pSets;
	}
	
}
