/*
 * Builds two parallel trees of an IFC model's spatial structure, a Swing DefaultMutableTreeNode
 * tree and a JavaFX TreeTableView, and shows a detail table of property sets and quantities for
 * the selected structure row. The constructor creates the views and walks the project's
 * decomposition recursively through buildSpatialStructure. That walk dispatches per schema
 * (Ifc2x3, Ifc4, Ifc4x3), groups spaces and contained products by type, and records every visited
 * object. Storeys are held back and attached to the Swing tree afterwards in elevation order.
 * getIfcView or getSpatialStructureRoot then optionally appends products the walk never reached
 * and closes the trace log, and selecting one row fills the detail pane through updateDetails.
 */
package eu.beltelix.myava.util.bim.ifc.apstex.structureviewer;

import com.apstex.ifctoolbox.ifc.IfcBuildingStorey;
import com.apstex.ifctoolbox.ifc.IfcElementQuantity;
import com.apstex.ifctoolbox.ifc.IfcObjectDefinition;
import com.apstex.ifctoolbox.ifc.IfcOpeningElement;
import com.apstex.ifctoolbox.ifc.IfcPhysicalQuantity;
import com.apstex.ifctoolbox.ifc.IfcProduct;
import com.apstex.ifctoolbox.ifc.IfcProject;
import com.apstex.ifctoolbox.ifc.IfcProperty;
import com.apstex.ifctoolbox.ifc.IfcPropertyBoundedValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyEnumeratedValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyListValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyReferenceValue;
import com.apstex.ifctoolbox.ifc.IfcPropertySet;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinition;
import com.apstex.ifctoolbox.ifc.IfcPropertySingleValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyTableValue;
import com.apstex.ifctoolbox.ifc.IfcQuantityArea;
import com.apstex.ifctoolbox.ifc.IfcQuantityCount;
import com.apstex.ifctoolbox.ifc.IfcQuantityLength;
import com.apstex.ifctoolbox.ifc.IfcQuantityNumber;
import com.apstex.ifctoolbox.ifc.IfcQuantityTime;
import com.apstex.ifctoolbox.ifc.IfcQuantityVolume;
import com.apstex.ifctoolbox.ifc.IfcQuantityWeight;
import com.apstex.ifctoolbox.ifc.IfcRelAggregates;
import com.apstex.ifctoolbox.ifc.IfcRelContainedInSpatialStructure;
import com.apstex.ifctoolbox.ifc.IfcRelDecomposes;
import com.apstex.ifctoolbox.ifc.IfcSpace;
import com.apstex.ifctoolbox.ifc.IfcSpatialStructureElement;
import com.apstex.ifctoolbox.ifcmodel.IfcModel;
import com.apstex.step.core.SET;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.util.ClipboardUtil;
import eu.beltelix.myava.util.StringUtil;
import eu.beltelix.myava.util.bim.ifc.apstex.PropertySets;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.layout.BorderPane;

import javax.swing.tree.DefaultMutableTreeNode;

import org.controlsfx.control.MasterDetailPane;

public class IfcSpatialStructureReader {

  private static final Logger LOGGER = Logger.getLogger(IfcSpatialStructureReader.class.getName());
  static {
    // The logger also writes to the application's shared file handler when Logging provides one; a
    // SecurityException while attaching it is ignored so it cannot abort class initialisation.
    try {
      if (Logging.LOGGER_FILE_HANDLER != null) {
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
      }
    } catch (SecurityException e) {
      // do nothing
    }
  }

  /**
   * May be null when the model has no project; buildSpatialStructure then builds nothing and the
   * structure root row gets a null name.
   */
  private final IfcProject project;
  private final IfcModel   ifcModel;

  MasterDetailPane masterDetailPane;

  /**
   * Swing tree root holding the project. It receives spatial children during the walk, storeys
   * only in sortStoreys, and the optional "not in spatial structure" group in updateRoot.
   */
  private final DefaultMutableTreeNode                   root;
  private final TreeTableView<IfcStructureItem>          structureView;
  private final TreeTableView<IfcDetailItem>             detailView;
  /**
   * Keyed by storey and ordered by ElevationComparator, so iterating it in sortStoreys yields
   * storeys from highest to lowest elevation; each entry remembers the storey's node and the Swing
   * parent it must be attached to.
   */
  private       TreeMap<IfcBuildingStorey, NodeParentElement> storeyNodeMap;
  /**
   * Maps a parent node's user object to the single "Space" grouping node that collects that
   * parent's IfcSpace children in the Swing tree.
   */
  private       HashMap<Object, DefaultMutableTreeNode>   spaceNodeMap;
  /**
   * Every object placed in either tree, including contained products and one-level decomposition
   * parts; updateRoot uses it to find products that lie outside the spatial structure.
   */
  private final HashSet<IfcObjectDefinition>             investigatedObjects;

  /**
   * The trace file ifc.txt is opened in the constructor only when doLog is true; intendation is
   * the number of tabs logLine prefixes and is raised and lowered around each recursive step.
   */
  boolean        doLog = false;
  PrintWriter    log;
  int            intendation;
  /**
   * When true, an unsupported quantity, property or property set kind makes updateDetails throw
   * UnsupportedOperationException instead of only logging a warning.
   */
  boolean        failOnUnsupported;

  /**
   * Same as the two-argument constructor, with unsupported detail kinds only logged.
   */
  public IfcSpatialStructureReader(IfcModel ifcModel) {
    this(ifcModel, false);
  }

  /**
   * Builds the whole structure eagerly, so a project of an unsupported schema makes construction
   * throw IllegalArgumentException. The structure root row must exist before buildSpatialStructure
   * runs, because the walk appends under it.
   */
  @SuppressWarnings("nls")
  public IfcSpatialStructureReader(IfcModel ifcModel, boolean failOnUnsupported) {
    this.ifcModel = ifcModel;
    this.project = ifcModel.getIfcProject();
    this.failOnUnsupported = failOnUnsupported;

    // The detail pane sits below the master, with the divider placed at 0.7.
    masterDetailPane = new MasterDetailPane(Side.BOTTOM);
    masterDetailPane.setDividerPosition(.7);

    root = new DefaultMutableTreeNode(project);

    structureView = new TreeTableView<>();
    // Create a Copy Name menu item
    MenuItem structureCopyName = new MenuItem("Copy Name");
    // Copies the Name column of the row only when exactly one row is selected; with none or
    // several selected the action does nothing.
    structureCopyName.setOnAction(ae -> {
      ObservableList<TreeItem<IfcStructureItem>> selItems = structureView.getSelectionModel().getSelectedItems();
      if (selItems.size() == 1) {
        IfcStructureItem item = selItems.getFirst().getValue();
        ClipboardUtil.export2Clipboard(item.nameProperty().get());
      }
    });
    structureView.setContextMenu(new ContextMenu(structureCopyName));

    detailView = new TreeTableView<>();
    // Create a Copy Name menu item
    MenuItem detailCopyName = new MenuItem("Copy Name");
    detailCopyName.setOnAction(ae -> {
      ObservableList<TreeItem<IfcDetailItem>> selItems = detailView.getSelectionModel().getSelectedItems();
      if (selItems.size() == 1) {
        IfcDetailItem item = selItems.getFirst().getValue();
        ClipboardUtil.export2Clipboard(item.nameProperty().get());
      }
    });
    // Create a Copy Value menu item
    MenuItem detailCopyValue = new MenuItem("Copy Value");
    // Same single-selection rule as Copy Name, but copies the Value column of the detail row.
    detailCopyValue.setOnAction(ae -> {
      ObservableList<TreeItem<IfcDetailItem>> selItems = detailView.getSelectionModel().getSelectedItems();
      if (selItems.size() == 1) {
        IfcDetailItem item = selItems.getFirst().getValue();
        ClipboardUtil.export2Clipboard(item.valueProperty().get());
      }
    });
    detailView.setContextMenu(new ContextMenu(detailCopyName, detailCopyValue));


    // Each column reads a property of the row's IfcStructureItem, so every TreeItem in the
    // structure view needs a non-null value; for this reason grouping rows also carry an
    // IfcStructureItem.
    TreeTableColumn<IfcStructureItem, String> treeTableColumnType = new TreeTableColumn<>("Type");
    treeTableColumnType.setPrefWidth(200);
    treeTableColumnType.setCellValueFactory(cellData -> cellData.getValue().getValue().typeProperty());
    structureView.getColumns().add(treeTableColumnType);
    TreeTableColumn<IfcStructureItem, String> treeTableColumnStructure = new TreeTableColumn<>("Name");
    treeTableColumnStructure.setPrefWidth(150);
    treeTableColumnStructure.setCellValueFactory(cellData -> cellData.getValue().getValue().nameProperty());
    structureView.getColumns().add(treeTableColumnStructure);
    TreeTableColumn<IfcStructureItem, String> treeTableColumnDescription = new TreeTableColumn<>("Description");
    treeTableColumnDescription.setPrefWidth(200);
    treeTableColumnDescription.setCellValueFactory(cellData -> cellData.getValue().getValue().descriptionProperty());
    structureView.getColumns().add(treeTableColumnDescription);

    // Uses the decoded project name, falling back to the project's toString when the name is
    // missing or blank; with no project the root row has a null name.
    String projectName = null;
    if (project != null && project.getName() != null && project.getName().getDecodedValue() != null) {
      projectName = project.getName().getDecodedValue();
    }
    if (project != null && (projectName == null || projectName.trim().isEmpty())) {
      projectName = project.toString();
    }

    structureView.setRoot(new TreeItem<>(new IfcStructureItem(null, "Project", projectName)));
    investigatedObjects = new HashSet<>();

    try {
      if (doLog) {
        intendation = 0;
        log = new PrintWriter("ifc.txt");
      }
    } catch (FileNotFoundException e) {
      // do nothing
    }

    buildSpatialStructure();

    structureView.getSelectionModel().selectedItemProperty()
        .addListener((ChangeListener<TreeItem<IfcStructureItem>>)(_, _, newValue) -> {
          // Details are shown only for a single selection; clearing or multi-selecting rows
          // empties the detail pane through updateDetails(null).
          if (newValue != null && structureView.getSelectionModel().getSelectedItems().size() == 1) {
            updateDetails(newValue.getValue());
          } else {
            updateDetails(null);
          }
        });

    // Hidden placeholder root. Each update replaces its children, so the visible top-level rows
    // are the Element Specific group and one group per property set.
    detailView.setRoot(new TreeItem<>(new IfcDetailItem(null, null, null)));
    detailView.setShowRoot(false);
    TreeTableColumn<IfcDetailItem, String> detailColumnName = new TreeTableColumn<>("Name");
    detailColumnName.setPrefWidth(200);
    detailColumnName.setCellValueFactory(cellData -> cellData.getValue().getValue().nameProperty());
    detailView.getColumns().add(detailColumnName);
    TreeTableColumn<IfcDetailItem, String> detailColumnValue = new TreeTableColumn<>("Value");
    detailColumnValue.setPrefWidth(250);
    detailColumnValue.setCellValueFactory(cellData -> cellData.getValue().getValue().valueProperty());
    detailView.getColumns().add(detailColumnValue);
    TreeTableColumn<IfcDetailItem, String> detailColumnUnit = new TreeTableColumn<>("Unit");
    detailColumnUnit.setCellValueFactory(cellData -> cellData.getValue().getValue().unitProperty());
    detailView.getColumns().add(detailColumnUnit);
  }

  /**
   * Inspects the given node rather than this instance's fields; the pattern variables shadow the
   * fields of the same names. Returns the structure root only when the node is a MasterDetailPane
   * whose master is a TreeTableView, otherwise null; the cast to IfcStructureItem rows is
   * unchecked.
   */
  public TreeItem<IfcStructureItem> getStructureViewTree(Node ifcView) {
    if (ifcView instanceof MasterDetailPane masterDetailPane) {
      Node masterNode = masterDetailPane.getMasterNode();
      if (masterNode instanceof TreeTableView<?> treeTableView) {
        @SuppressWarnings("unchecked")
        TreeTableView<IfcStructureItem> structureView = (TreeTableView<IfcStructureItem>)treeTableView;
        return structureView.getRoot();
      }
    }
    return null;
  }

  /**
   * Builds a fresh BorderPane per selection with a header line, e.g. type "Wall" and name "W-01"
   * give "Wall: W-01", a null type gives "W-01", and an empty name gives just "Wall". Grouping
   * rows without an object definition, such as Space or type rows, show only the header.
   */
  public void updateDetails(final IfcStructureItem treeItem) {
    if (treeItem != null) {
      BorderPane bp = new BorderPane();
      String headerLine = "";
      if (treeItem.getType() != null) {
        headerLine += treeItem.getType();
      }
      if (treeItem.getName() != null && !treeItem.getName().isEmpty()) {
    	if (!headerLine.isEmpty()) {
    	  headerLine += ": ";
    	}
        headerLine += treeItem.getName();
      }
      bp.setTop(new Label(headerLine));

      if (treeItem.ifcObjectDefinition != null) {
        // The single detailView is reused: its old rows are cleared and it is put into the new
        // BorderPane, and JavaFX detaches it from the pane that held it before.
        detailView.getRoot().getChildren().clear();
        bp.setCenter(detailView);

        // Fixed identity rows come first; the Name row is omitted when the object has no name.
        final TreeItem<IfcDetailItem> elementSpecificItem =
              new TreeItem<>(new IfcDetailItem("Element Specific", null, null));
        detailView.getRoot().getChildren().add(elementSpecificItem);
        elementSpecificItem.getChildren().add(new TreeItem<>(
            new IfcDetailItem("GUID",
                              treeItem.ifcObjectDefinition.getGlobalId().toString(), null)));
        elementSpecificItem.getChildren().add(new TreeItem<>(
            new IfcDetailItem("IfCEntity",
                              treeItem.ifcObjectDefinition.getClassName(), null)));
        if (treeItem.ifcObjectDefinition.getName() != null) {
          elementSpecificItem.getChildren().add(new TreeItem<>(
              new IfcDetailItem("Name",
                                treeItem.ifcObjectDefinition.getName().getDecodedValue(), null)));
        }

        // Each property set or element quantity becomes a group row named after the set; its
        // entries are collected into a list first, sorted, and only then attached to the group.
        final List<IfcPropertySetDefinition> propertySetDefinitions = PropertySets.getPropertySets(treeItem.ifcObjectDefinition, true);
        for (IfcPropertySetDefinition propertySetDefinition : propertySetDefinitions) {
          final TreeItem<IfcDetailItem> groupItem = new TreeItem<>(new IfcDetailItem(propertySetDefinition.getName().getDecodedValue(), null, null));
          detailView.getRoot().getChildren().add(groupItem);

          final List<IfcDetailItem> detailItems = new ArrayList<>();
          // Only the seven quantity kinds below produce rows, each value rendered as text by
          // string concatenation; the unit column stays null for every entry.
          if (propertySetDefinition instanceof IfcElementQuantity) {
            IfcElementQuantity elementQuantity = (IfcElementQuantity)propertySetDefinition;
            for (IfcPhysicalQuantity physicalQuantity : elementQuantity.getQuantities()) {
              if (physicalQuantity instanceof IfcQuantityVolume) {
                IfcQuantityVolume quantityVolume = (IfcQuantityVolume)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + quantityVolume.getVolumeValue().getValue(), null));
              } else if (physicalQuantity instanceof IfcQuantityArea) {
                IfcQuantityArea quantityArea = (IfcQuantityArea)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + quantityArea.getAreaValue().getValue(), null));
              } else if (physicalQuantity instanceof IfcQuantityLength) {
                IfcQuantityLength quantityLength = (IfcQuantityLength)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + quantityLength.getLengthValue().getValue(), null));
              } else if (physicalQuantity instanceof IfcQuantityCount) {
                IfcQuantityCount quantityCount = (IfcQuantityCount)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + String.valueOf(quantityCount.getCountValue()), null));
              } else if (physicalQuantity instanceof IfcQuantityWeight) {
                IfcQuantityWeight quantityWeight = (IfcQuantityWeight)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + quantityWeight.getWeightValue().getValue(), null));
              } else if (physicalQuantity instanceof IfcQuantityTime) {
                IfcQuantityTime quantityTime = (IfcQuantityTime)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + quantityTime.getTimeValue().getValue(), null));
              } else if (physicalQuantity instanceof IfcQuantityNumber) {
                IfcQuantityNumber quantityNumber = (IfcQuantityNumber)physicalQuantity;
                detailItems.add(new IfcDetailItem(physicalQuantity.getName().getDecodedValue(), "" + quantityNumber.getNumberValue().getValue(), null));
              } else {
                // An unknown kind is skipped with a warning. With failOnUnsupported it aborts the
                // whole update, leaving the group rows already added in place.
                LOGGER.warning("Unsupported IfcPhysicalQuantity: " + physicalQuantity.getClassName());
                if (failOnUnsupported) {
                  throw new UnsupportedOperationException("Unsupported IfcPhysicalQuantity: " + physicalQuantity.getClassName());
                }
              }
            }
          } else if (propertySetDefinition instanceof IfcPropertySet) {
            IfcPropertySet propertySet = (IfcPropertySet)propertySetDefinition;
            for (IfcProperty property : propertySet.getHasProperties()) {
              // Property values are rendered with String.valueOf, so an absent nominal value shows
              // as the text "null". Bounded values show the property's own toString, and reference
              // values show its getName result.
              if (property instanceof IfcPropertySingleValue) {
                IfcPropertySingleValue propertySingleValue = (IfcPropertySingleValue)property;
                detailItems.add(new IfcDetailItem(property.getName().getDecodedValue(), "" + String.valueOf(propertySingleValue.getNominalValue()), null));
              } else if (property instanceof IfcPropertyBoundedValue) {
                IfcPropertyBoundedValue propertyBoundedValue = (IfcPropertyBoundedValue)property;
                detailItems.add(new IfcDetailItem(property.getName().getDecodedValue(), propertyBoundedValue.toString(), null));
              } else if (property instanceof IfcPropertyEnumeratedValue) {
                IfcPropertyEnumeratedValue propertyEnumeratedValue = (IfcPropertyEnumeratedValue)property;
                detailItems.add(new IfcDetailItem(property.getName().getDecodedValue(), "" + String.valueOf(propertyEnumeratedValue.getEnumerationValues()), null));
              } else if (property instanceof IfcPropertyListValue) {
                IfcPropertyListValue propertyListValue = (IfcPropertyListValue)property;
                detailItems.add(new IfcDetailItem(property.getName().getDecodedValue(), "" + String.valueOf(propertyListValue.getListValues()), null));
              } else if (property instanceof IfcPropertyTableValue) {
                IfcPropertyTableValue propertyTableValue = (IfcPropertyTableValue)property;
                detailItems.add(new IfcDetailItem(property.getName().getDecodedValue(), "" + String.valueOf(propertyTableValue.getDefinedValues()), null));
              } else if (property instanceof IfcPropertyReferenceValue) {
                IfcPropertyReferenceValue propertyReferenceValue = (IfcPropertyReferenceValue)property;
                detailItems.add(new IfcDetailItem(property.getName().getDecodedValue(), "" + String.valueOf(propertyReferenceValue.getName()), null));
              } else {
                LOGGER.warning("Unsupported IfcProperty: " + property.getClassName());
                if (failOnUnsupported) {
                  throw new UnsupportedOperationException("Unsupported IfcProperty: " + property.getClassName());
                }
              }
            }
          } else {
            LOGGER.warning("Unsupported IfcPropertySetDefinition: " + propertySetDefinition.getClassName());
            if (failOnUnsupported) {
              throw new UnsupportedOperationException("Unsupported IfcPropertySetDefinition: " + propertySetDefinition.getClassName());
            }
          }

          // Sorts by the Name column, treating null items or names as empty so they come first;
          // compareTo is case-sensitive, e.g. "Width" sorts before "area".
          detailItems.sort((o1, o2) -> {
            String n1 = ""; //$NON-NLS-1$
            String n2 = ""; //$NON-NLS-1$
            if (o1 != null && o1.nameProperty().get() != null) {
              n1 = o1.nameProperty().get();
            }
            if (o2 != null && o2.nameProperty().get() != null) {
              n2 = o2.nameProperty().get();
            }
            return n1.compareTo(n2);
          });

          for (IfcDetailItem detailItem : detailItems) {
            groupItem.getChildren().add(new TreeItem<>(detailItem));
          }
        }

        // Level 2 expands the hidden root (level 0) and each group (level 1), so every entry is
        // visible.
        openTreeTableView(detailView, 2);
      }
      // Replaces whatever detail node was shown before, including the empty Label that getIfcView
      // installs.
      masterDetailPane.setDetailNode(bp);
    } else {
      masterDetailPane.setDetailNode(null);
    }
  }

  @SuppressWarnings("nls")
  void logLine(String line) {
    if (doLog && log != null) {
      for (int i = 0; i < intendation; i++) {
        log.print("\t");
      }
      log.println(line);
    }
  }

  /**
   * Appends the optional group first, so callers receive the full Swing tree; each call with true
   * builds and appends a fresh group.
   */
  public DefaultMutableTreeNode getSpatialStructureRoot(boolean addNonSpatialStructureObjects) {
    updateRoot(addNonSpatialStructureObjects);
    return root;
  }

  /**
   * A level of -1 leaves the tree's expansion unchanged.
   */
  public Node getIfcView(boolean addNonSpatialStructureObjects) {
    return getIfcView(addNonSpatialStructureObjects, -1);
  }

  /**
   * openTillLevel counts from the root: 1 expands only the project row, 2 also expands its direct
   * children, and 0 or less changes nothing. The structure view is then installed as the master
   * and an empty label as the detail.
   */
  public Node getIfcView(boolean addNonSpatialStructureObjects, int openTillLevel) {
    updateRoot(addNonSpatialStructureObjects);
    if (openTillLevel > 0) {
      openTreeTableView(structureView, openTillLevel);
    }

    masterDetailPane.setMasterNode(structureView);
    masterDetailPane.setDetailNode(new Label(null));

    return masterDetailPane;
  }

  /**
   * Null-safe entry point that starts the recursive expansion at level 0.
   */
  static void openTreeTableView(final TreeTableView<?> treeTableView, int tillLevel) {
    if (treeTableView != null && treeTableView.getRoot() != null) {
      openTreeTableView(treeTableView.getRoot(), tillLevel, 0);
    }
  }

  /**
   * Expands non-leaf items whose level is below tillLevel and recurses into their children;
   * recursion stops once tillLevel is reached, so deeper items are not visited.
   */
  static void openTreeTableView(final TreeItem<?> treeItem, int tillLevel, int currLevel) {
    if (currLevel < tillLevel) {
      if (treeItem != null && !treeItem.isLeaf()) {
        treeItem.setExpanded(true);
        for (TreeItem<?> child : treeItem.getChildren()) {
          openTreeTableView(child, tillLevel, currLevel + 1);
        }
      }
    }
  }

  @SuppressWarnings("nls")
  private void updateRoot(boolean addNonSpatialStructureObjects) {
    if (addNonSpatialStructureObjects) {
      DefaultMutableTreeNode other = new DefaultMutableTreeNode("not in spatial structure");
      TreeMap<String, TreeSet<IfcObjectDefinition>> sortedTypes = new TreeMap<>();
      for (IfcProduct ifcProduct : ifcModel.getCollection(IfcProduct.class)) {
        if (!investigatedObjects.contains(ifcProduct) && !(ifcProduct instanceof IfcOpeningElement)) {
          String type = ifcProduct.getClass().getName().replace(ifcProduct.getClass().getPackage().getName() + ".Ifc", "");
          if (!sortedTypes.containsKey(type)) {
            sortedTypes.put(type, new TreeSet<>(new NameIdComparator()));
          }
          sortedTypes.get(type).add((IfcObjectDefinition)ifcProduct);
        }
      }
      for (String type : sortedTypes.keySet()) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(type);
        other.add(node);
        for (IfcObjectDefinition ifcProduct : sortedTypes.get(type)) {
          node.add(new DefaultMutableTreeNode(ifcProduct));
        }
      }
      if (other.getChildCount() > 0) {
        root.add(other);
        structureView.getRoot().getChildren().add(new TreeItem<>(new IfcStructureItem(null, "not in spatial structure", "")));
      }
    }
    // Closes the trace file here, so the trace covers the walk done during construction.
    if (log != null) {
      log.close();
    }
  }

  /**
   * storeyNodeMap and spaceNodeMap are created per build; with no project both stay null and
   * nothing is built. sortStoreys must run after the walk, because storeys are only collected
   * during it.
   */
  private void buildSpatialStructure() {
    if (project == null) {
      return;
    }
    storeyNodeMap = new TreeMap<>(new ElevationComparator());
    spaceNodeMap = new HashMap<>();
    switch (project) {
      case IfcProject.Ifc2x3 _ -> buildSpatialStructureIfc2x3();
      case IfcProject.Ifc4 _ -> buildSpatialStructureIfc4();
      case IfcProject.Ifc4x3 _ -> buildSpatialStructureIfc4x3();
      default -> throw new IllegalArgumentException("Unsupported scheme for IfcProject: " + project.getClass().getName());
    }
    sortStoreys();
  }

  /**
   * Starts the walk from each object the project decomposes into, in relation order without
   * sorting, under both roots; Ifc2x3 reaches them through IfcRelDecomposes.
   */
  private void buildSpatialStructureIfc2x3() {
    logLine("Ifc2x3");
    SET<IfcRelDecomposes.Ifc2x3> decomposedBy = ((IfcProject.Ifc2x3)project).getIsDecomposedBy_Inverse();
    if (decomposedBy != null) {
      for (IfcRelDecomposes.Ifc2x3 subChild : decomposedBy) {
        for (IfcObjectDefinition obj : subChild.getRelatedObjects()) {
          buildSpatialStructure(obj, root, structureView.getRoot());
        }
      }
    }
  }

  /**
   * Same start for Ifc4 projects, reaching the top objects through the IfcRelAggregates inverse.
   */
  private void buildSpatialStructureIfc4() {
    logLine("Ifc4");
    SET<IfcRelAggregates.Ifc4> decomposedBy = ((IfcProject.Ifc4)project).getIsDecomposedBy_Inverse();
    if (decomposedBy != null) {
      for (IfcRelAggregates subChild : decomposedBy) {
        for (IfcObjectDefinition obj : subChild.getRelatedObjects()) {
          buildSpatialStructure(obj, root, structureView.getRoot());
        }
      }
    }
  }

  /**
   * Same start for Ifc4x3 projects, reaching the top objects through the IfcRelAggregates inverse.
   */
  private void buildSpatialStructureIfc4x3() {
    logLine("Ifc4x3");
    SET<IfcRelAggregates.Ifc4x3> decomposedBy = ((IfcProject.Ifc4x3)project).getIsDecomposedBy_Inverse();
    if (decomposedBy != null) {
      for (IfcRelAggregates subChild : decomposedBy) {
        for (IfcObjectDefinition obj : subChild.getRelatedObjects()) {
          buildSpatialStructure(obj, root, structureView.getRoot());
        }
      }
    }
  }

  /**
   * Recursive core: adds objDef to both trees, recurses through its decomposition and, for spatial
   * structure elements, lists contained products grouped by type, recording every object in
   * investigatedObjects.
   */
  @SuppressWarnings({"nls"})
  private void buildSpatialStructure(IfcObjectDefinition objDef, DefaultMutableTreeNode parent, TreeItem<IfcStructureItem> parentFX) {
    intendation++;
    DefaultMutableTreeNode child = new DefaultMutableTreeNode(objDef);
    TreeItem<IfcStructureItem> childFX = new TreeItem<>(new IfcStructureItem(objDef));
    logLine("objDef: " + objDef.toString());
    if (objDef.getName() != null) {
      logLine("- " + objDef.getName().getDecodedValue());
    }
    investigatedObjects.add(objDef);

    // Storeys go into the JavaFX tree now but into the Swing tree only in sortStoreys, so the
    // Swing storeys end up ordered by elevation while the JavaFX storeys keep the walk order.
    if (objDef instanceof IfcBuildingStorey storey) {
      storeyNodeMap.put(storey, new NodeParentElement(child, parent));
      parentFX.getChildren().add(childFX);
    } else if (objDef instanceof IfcSpace) {
      if (!spaceNodeMap.containsKey(parent.getUserObject())) {
        spaceNodeMap.put(parent.getUserObject(), new DefaultMutableTreeNode("Space"));
      }
      DefaultMutableTreeNode spaceNode = spaceNodeMap.get(parent.getUserObject());
      spaceNode.add(child);
      parent.add(spaceNode);
      TreeItem<IfcStructureItem> spaceItem = null;
      for (final TreeItem<IfcStructureItem> tItem : parentFX.getChildren()) {
        if (tItem.getValue().ifcObjectDefinition == null && StringUtil.compare("Space", tItem.getValue().typeExtra) == 0) {
          spaceItem = tItem;
        }
      }
      if (spaceItem == null) {
        spaceItem = new TreeItem<>(new IfcStructureItem(null, "Space", null));
        parentFX.getChildren().add(spaceItem);
      }
      spaceItem.getChildren().add(childFX);
    } else {
      parent.add(child);
      parentFX.getChildren().add(childFX);
    }
    // Both maps are local to this call, so contained products are grouped per spatial element;
    // typeMap's canonical-class-name keys fix the order of the type rows.
    TreeMap<String, DefaultMutableTreeNode> typeMap = new TreeMap<>();
    HashMap<String, TreeSet<IfcObjectDefinition>> productMap = new HashMap<>();
    // Decomposed children are walked before contained products are listed, so in the JavaFX tree
    // child spatial rows precede the type groups.
    switch (objDef) {
      case IfcObjectDefinition.Ifc2x3 ifc2x3Obj -> buildSpatialStructureIfc2x3(ifc2x3Obj, parent, child, childFX);
      case IfcObjectDefinition.Ifc4 ifc4Obj -> buildSpatialStructureIfc4(ifc4Obj, parent, child, childFX);
      case IfcObjectDefinition.Ifc4x3 ifc4x3Obj -> buildSpatialStructureIfc4x3(ifc4x3Obj, parent, child, childFX);
      default -> throw new IllegalArgumentException("Unsupported scheme for IfcObjectDefinition: " + objDef.getClass().getName());
    }
    if (objDef instanceof IfcSpatialStructureElement) {
      Collection<? extends IfcRelContainedInSpatialStructure> collection = ((IfcSpatialStructureElement)objDef).getContainsElements_Inverse();
      if (collection != null) {
        for (IfcRelContainedInSpatialStructure relCon : collection) {
          // Related elements that are not products are ignored. Each product is filed under its
          // class's canonical name and gets a display name made by stripping the package and "Ifc"
          // prefix from its binary name.
          for (Object obj : relCon.getRelatedElements()) {
            if (obj instanceof IfcProduct ifcProduct) {
              String key = ifcProduct.getClass().getCanonicalName();
              if (!typeMap.containsKey(key)) {
                DefaultMutableTreeNode typeNode = new DefaultMutableTreeNode(
                                                    ifcProduct.getClass().getName().replace(ifcProduct.getClass().getPackage().getName() + ".Ifc", ""));
                typeMap.put(key, typeNode);
              }
              if (!productMap.containsKey(key)) {
                productMap.put(key, new TreeSet<>(new NameIdComparator()));
              }
              productMap.get(key).add((IfcObjectDefinition)ifcProduct);
            }
          }
        }
      }
      for (String key : typeMap.keySet()) {
        DefaultMutableTreeNode defaultMutableTreeNode = typeMap.get(key);
        logLine("Key: " + defaultMutableTreeNode);
        child.add(defaultMutableTreeNode);
        String typeName = defaultMutableTreeNode.toString();
        // The JavaFX label drops everything from the first '$' when the name ends in "$Instance",
        // e.g. "Wall$X$Instance" becomes "Wall"; the Swing type node keeps the full text.
        if (typeName != null && typeName.contains("$")) {
          if (typeName.endsWith("$Instance")) {
            int index$ = typeName.indexOf('$');
            if (index$ >= 0) {
              typeName = typeName.substring(0, index$);
            }
          }
        }
        TreeItem<IfcStructureItem> typeItem = new TreeItem<>(new IfcStructureItem(null, typeName, null));
        childFX.getChildren().add(typeItem);
        intendation++;
        // Products come out in NameIdComparator order. Each gets a JavaFX row and a Swing node,
        // and its own decomposition is added one level deep to the Swing node only.
        for (IfcObjectDefinition ifcObjectDefinition : productMap.get(key)) {
          // The resolved name, or "<no-name>" when it is missing or blank, is used in the trace
          // output.
          String ifcObjectDefinitionName = null;
          if (ifcObjectDefinition.getName() != null && ifcObjectDefinition.getName().getDecodedValue() != null) {
            ifcObjectDefinitionName = ifcObjectDefinition.getName().getDecodedValue();
          }
          if (ifcObjectDefinitionName == null || ifcObjectDefinitionName.trim().isEmpty()) {
            ifcObjectDefinitionName = "<no-name>";
          }
          logLine("-> " + ifcObjectDefinition + " == " + ifcObjectDefinitionName + " of class " + ifcObjectDefinition.getClassName());
          if (ifcObjectDefinition.getDescription() != null) {
            logLine("### Description == " + ifcObjectDefinition.getDescription().getDecodedValue());
          }
          TreeItem<IfcStructureItem> structureItem = new TreeItem<>(new IfcStructureItem(ifcObjectDefinition));
          typeItem.getChildren().add(structureItem);
          String buildingStoreyName = null;
          if (child.getUserObject() instanceof IfcBuildingStorey buildingStorey) {
            if (buildingStorey.getName() != null) {
              buildingStoreyName = buildingStorey.getName().getDecodedValue();
            }
          }
          if (buildingStoreyName == null || buildingStoreyName.trim().isEmpty()) {
            ifcObjectDefinitionName = "<no-name>";
          }
          investigatedObjects.add(ifcObjectDefinition);
          DefaultMutableTreeNode node = new DefaultMutableTreeNode(ifcObjectDefinition);
          typeMap.get(key).add(node);
          // Contained products are not passed to buildSpatialStructure; only their direct
          // decomposition parts are added below their Swing node.
          switch (ifcObjectDefinition) {
            case IfcObjectDefinition.Ifc2x3 ifcObjDefIfc2x3 -> addDecompositionIfc2x3(ifcObjDefIfc2x3, node);
            case IfcObjectDefinition.Ifc4 ifcObjDefIfc4 -> addDecompositionIfc4(ifcObjDefIfc4, node);
            case IfcObjectDefinition.Ifc4x3 ifcObjDefIfc4x3 -> addDecompositionIfc4x3(ifcObjDefIfc4x3, node);
            default -> throw new IllegalArgumentException("Unsupported scheme for IfcObjectDefinition: " + ifcObjectDefinition.getClass().getName());
          }
        }
        // Restores the trace depth raised before listing this type's products.
        intendation--;
      }
    }
    intendation--;
  }

  /**
   * Adds the direct parts of an Ifc2x3 object under node. The parts are marked as investigated but
   * are not recursed into and do not appear in the JavaFX tree.
   */
  private void addDecompositionIfc2x3(IfcObjectDefinition.Ifc2x3 ifcObjectDefinition,
                                      DefaultMutableTreeNode node) {
    if (ifcObjectDefinition.getIsDecomposedBy_Inverse() != null) {
      // Add decompositions
      for (IfcRelDecomposes.Ifc2x3 ifcRelDecomposes : ifcObjectDefinition.getIsDecomposedBy_Inverse()) {
        for (IfcObjectDefinition decomposingObject : ifcRelDecomposes.getRelatedObjects()) {
          addDecomposition(ifcObjectDefinition, node, decomposingObject);
        }
      }
    }
  }

  /**
   * Same one-level part listing for Ifc4 objects through IfcRelAggregates.
   */
  private void addDecompositionIfc4(IfcObjectDefinition.Ifc4 ifcObjectDefinition,
                                    DefaultMutableTreeNode node) {
    if (ifcObjectDefinition.getIsDecomposedBy_Inverse() != null) {
      // Add decompositions
      for (IfcRelAggregates ifcRelDecomposes : ifcObjectDefinition.getIsDecomposedBy_Inverse()) {
        for (IfcObjectDefinition decomposingObject : ifcRelDecomposes.getRelatedObjects()) {
          addDecomposition(ifcObjectDefinition, node, decomposingObject);
        }
      }
    }
  }

  /**
   * Same one-level part listing for Ifc4x3 objects through IfcRelAggregates.
   */
  private void addDecompositionIfc4x3(IfcObjectDefinition.Ifc4x3 ifcObjectDefinition,
                                      DefaultMutableTreeNode node) {
    if (ifcObjectDefinition.getIsDecomposedBy_Inverse() != null) {
      // Add decompositions
      for (IfcRelAggregates ifcRelDecomposes : ifcObjectDefinition.getIsDecomposedBy_Inverse()) {
        for (IfcObjectDefinition decomposingObject : ifcRelDecomposes.getRelatedObjects()) {
          addDecomposition(ifcObjectDefinition, node, decomposingObject);
        }
      }
    }
  }

  @SuppressWarnings({"nls", "unused"})
  private void addDecomposition(IfcObjectDefinition ifcObjectDefinition, DefaultMutableTreeNode node, IfcObjectDefinition decomposingObject) {
    investigatedObjects.add(decomposingObject);
    DefaultMutableTreeNode decomposingNode = new DefaultMutableTreeNode(decomposingObject);
    node.add(decomposingNode);
  }

  /**
   * Walks each decomposition relation separately, visiting its related objects in NameIdComparator
   * order, with child as the next Swing parent and childFX as the next JavaFX parent.
   */
  private void buildSpatialStructureIfc2x3(IfcObjectDefinition.Ifc2x3 objDef,
                                           DefaultMutableTreeNode parent,
                                           DefaultMutableTreeNode child, TreeItem<IfcStructureItem> childFX) {
    if (objDef.getIsDecomposedBy_Inverse() != null) {
      for (IfcRelDecomposes.Ifc2x3 relAggregates : objDef.getIsDecomposedBy_Inverse()) {
        TreeSet<IfcObjectDefinition> sortedObjDefs = new TreeSet<>(new NameIdComparator());
        sortedObjDefs.addAll(relAggregates.getRelatedObjects());
        for (IfcObjectDefinition obj : sortedObjDefs) {
          buildSpatialStructure(obj, child, childFX);
        }
      }
    }
  }

  /**
   * Ifc4 variant of the sorted recursive walk over IfcRelAggregates.
   */
  private void buildSpatialStructureIfc4(IfcObjectDefinition.Ifc4 objDef,
                                         DefaultMutableTreeNode parent,
                                         DefaultMutableTreeNode child, TreeItem<IfcStructureItem> childFX) {
    if (objDef.getIsDecomposedBy_Inverse() != null) {
      for (IfcRelAggregates relAggregates : objDef.getIsDecomposedBy_Inverse()) {
        TreeSet<IfcObjectDefinition> sortedObjDefs = new TreeSet<>(new NameIdComparator());
        sortedObjDefs.addAll(relAggregates.getRelatedObjects());
        for (IfcObjectDefinition obj : sortedObjDefs) {
          buildSpatialStructure(obj, child, childFX);
        }
      }
    }
  }

  /**
   * Ifc4x3 variant of the sorted recursive walk over IfcRelAggregates.
   */
  private void buildSpatialStructureIfc4x3(IfcObjectDefinition.Ifc4x3 objDef,
                                           DefaultMutableTreeNode parent,
                                           DefaultMutableTreeNode child, TreeItem<IfcStructureItem> childFX) {
    if (objDef.getIsDecomposedBy_Inverse() != null) {
      for (IfcRelAggregates relAggregates : objDef.getIsDecomposedBy_Inverse()) {
        TreeSet<IfcObjectDefinition> sortedObjDefs = new TreeSet<>(new NameIdComparator());
        sortedObjDefs.addAll(relAggregates.getRelatedObjects());
        for (IfcObjectDefinition obj : sortedObjDefs) {
          buildSpatialStructure(obj, child, childFX);
        }
      }
    }
  }

  /**
   * Attaches each storey's Swing node to its recorded parent in descending elevation order, so
   * storeys come after that parent's other children.
   */
  private void sortStoreys() {
    // insert nodes by storey height
    for (IfcBuildingStorey bs : storeyNodeMap.keySet()) {
      storeyNodeMap.get(bs).parent.add(storeyNodeMap.get(bs).node);
    }
  }

  /**
   * Pairs a storey's Swing node with the parent that sortStoreys attaches it to.
   */
  private static class NodeParentElement {
    DefaultMutableTreeNode node;
    DefaultMutableTreeNode parent;

    public NodeParentElement(DefaultMutableTreeNode node, DefaultMutableTreeNode parent) {
      this.node = node;
      this.parent = parent;
    }
  }

  /**
   * Orders storeys from highest to lowest elevation, and a storey without elevation counts as
   * -Double.MAX_VALUE and sorts last. For example, comparing a storey at 3.0 with one at 0.0
   * returns -1, so 3.0 comes first. Ties fall back to the same composite text key as
   * NameIdComparator, keeping storeys at equal height distinct in the TreeMap unless every part of
   * the key matches.
   */
  private static class ElevationComparator implements Comparator<IfcBuildingStorey> {
    @Override
    @SuppressWarnings("nls")
    public int compare(IfcBuildingStorey bs1, IfcBuildingStorey bs2) {
      double elevation1 = -Double.MAX_VALUE;
      if (bs1.getElevation() != null) {
        elevation1 = bs1.getElevation().getValue();
      }
      double elevation2 = -Double.MAX_VALUE;
      if (bs2.getElevation() != null) {
        elevation2 = bs2.getElevation().getValue();
      }
      if (elevation1 < elevation2) {
        return 1;
      } else if (elevation1 == elevation2) {
        String name1 = "";
        String name2 = "";
        if (bs1.getName() != null) {
          name1 = bs1.getName().getDecodedValue();
        }
        if (bs2.getName() != null) {
          name2 = bs2.getName().getDecodedValue();
        }
        name1 += " - " + bs1.getGlobalId().getDecodedValue() + " #" + bs1.getStepLineNumber() + " " + bs1.hashCode();
        name2 += " - " + bs2.getGlobalId().getDecodedValue() + " #" + bs2.getStepLineNumber() + " " + bs2.hashCode();
        return name1.compareTo(name2);
      } else {
        return -1;
      }
    }
  }

  /**
   * Compares keys of the form "name - GlobalId #stepLine hashCode", so objects sort by name first
   * and a missing name counts as empty. Because the comparison is textual, step line numbers
   * compare digit by digit, e.g. "#10" sorts before "#9" when the earlier parts match. The
   * hashCode suffix keeps distinct objects apart in the TreeSets that use this order unless their
   * full keys coincide.
   */
  private static class NameIdComparator implements Comparator<IfcObjectDefinition> {
    @Override
    @SuppressWarnings("nls")
    public int compare(IfcObjectDefinition o1, IfcObjectDefinition o2) {
      String name1 = "";
      String name2 = "";
      if (o1.getName() != null) {
        name1 = o1.getName().getDecodedValue();
      }
      if (o2.getName() != null) {
        name2 = o2.getName().getDecodedValue();
      }
      name1 += " - " + o1.getGlobalId().getDecodedValue() + " #" + o1.getStepLineNumber() + " " + o1.hashCode();
      name2 += " - " + o2.getGlobalId().getDecodedValue() + " #" + o2.getStepLineNumber() + " " + o2.hashCode();
      return name1.compareTo(name2);
    }
  }
}
