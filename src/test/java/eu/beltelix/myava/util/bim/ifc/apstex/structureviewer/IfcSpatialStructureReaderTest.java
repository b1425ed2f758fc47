/*
 * Writes a small IFC STEP file, reads it with the IfcModel library class, and checks the structure
 * tree and detail table that IfcSpatialStructureReader builds from it. The file links project,
 * site, building, two storeys, a space and a wall through aggregation and containment relations,
 * and gives the space one quantity set and one property set. The JavaFX platform is started before
 * the test because the reader builds a view Node, a MasterDetailPane. The test finds tree nodes by
 * their position and flattens the detail rows to strings.
 */
package eu.beltelix.myava.util.bim.ifc.apstex.structureviewer;

import static org.junit.jupiter.api.Assertions.*;

import com.apstex.ifctoolbox.ifcmodel.IfcModel;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableView;
import javafx.scene.layout.BorderPane;

import org.controlsfx.control.MasterDetailPane;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IfcSpatialStructureReaderTest {

	/**
	 * The building aggregates its storeys as (#5,#4), OG before EG, while the test expects EG
	 * first, so the tree does not follow the order inside that relation.
	 */
	static final String IFC = """
			ISO-10303-21;
			HEADER;
			FILE_DESCRIPTION(('ViewDefinition [CoordinationView]'),'2;1');
			FILE_NAME('haus.ifc','2026-05-18T10:00:00',(''),(''),'','','');
			FILE_SCHEMA(('IFC2X3'));
			ENDSEC;
			DATA;
			#1=IFCPROJECT('0001',$,'Projekt',$,$,$,$,$,$);
			#2=IFCSITE('0002',$,'Grundst\\X\\FCck',$,$,$,$,$,.ELEMENT.,$,$,$,$,$);
			#3=IFCBUILDING('0003',$,'Haus',$,$,$,$,$,.ELEMENT.,$,$,$);
			#4=IFCBUILDINGSTOREY('0004',$,'EG',$,$,$,$,$,.ELEMENT.,0.);
			#5=IFCBUILDINGSTOREY('0005',$,'OG',$,$,$,$,$,.ELEMENT.,3.);
			#6=IFCSPACE('0006',$,'Wohnen; Essen',$,$,$,$,$,.ELEMENT.,.INTERNAL.,$);
			#7=IFCWALLSTANDARDCASE('0007',$,'Wand 1',$,$,$,$,$);
			#10=IFCRELAGGREGATES('0010',$,$,$,#1,(#2));
			#11=IFCRELAGGREGATES('0011',$,$,$,#2,(#3));
			#12=IFCRELAGGREGATES('0012',$,$,$,#3,(#5,#4));
			#13=IFCRELAGGREGATES('0013',$,$,$,#4,(#6));
			#14=IFCRELCONTAINEDINSPATIALSTRUCTURE('0014',$,$,$,(#7),#4);
			/* quantities and properties of the space */
			#20=IFCQUANTITYAREA('NetFloorArea',$,$,25.5);
			#21=IFCQUANTITYVOLUME('NetVolume',$,$,6.375E1);
			#22=IFCELEMENTQUANTITY('0022',$,'BaseQuantities',$,$,(#20,#21));
			#23=IFCPROPERTYSINGLEVALUE('Kodex',$,IFCLABEL('01.02'),$);
			#24=IFCPROPERTYSET('0024',$,'Pset_SpaceCommon',$,(#23));
			#25=IFCRELDEFINESBYPROPERTIES('0025',$,$,$,(#6),#22);
			#26=IFCRELDEFINESBYPROPERTIES('0026',$,$,$,(#6),#24);
			ENDSEC;
			END-ISO-10303-21;
			""";

	@BeforeAll
	static void startFx() {
		// Platform.startup throws IllegalStateException when the toolkit is already running in
		// this JVM, so a second test class can reach this without failing.
		try {
			Platform.startup(() -> {
			});
		} catch (IllegalStateException e) {
			// already started by another test
		}
	}

	@Test
	void importShowsStoreysSpacesAndQuantities(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("haus.ifc");
		// Written as ISO-8859-1; the site name uses a STEP escape, and the test expects it back as
		// "Grundstück".
		Files.writeString(file, IFC, StandardCharsets.ISO_8859_1);
		IfcModel ifcModel = new IfcModel();
		List<Integer> progress = new ArrayList<>();
		// Records every percent the parser reports; the last value must be 100 once readStepFile
		// has returned.
		ifcModel.addStepParserProgressListener(e -> progress.add(e.getPercent()));
		ifcModel.readStepFile(file.toFile());
		assertEquals("IFC2X3", ifcModel.getFile_SchemaString());
		assertEquals(100, progress.getLast());

		IfcSpatialStructureReader reader = new IfcSpatialStructureReader(ifcModel);
		Node view = reader.getIfcView(false, 4);
		// The root is the project; its first child is the site, and the site's first child is the
		// building.
		TreeItem<IfcStructureItem> project = reader.getStructureViewTree(view);
		assertEquals("Projekt", project.getValue().getName());
		TreeItem<IfcStructureItem> building = project.getChildren().getFirst().getChildren().getFirst();
		assertEquals("Grundstück", project.getChildren().getFirst().getValue().getName());
		assertEquals(List.of("EG", "OG"), building.getChildren().stream().map(t -> t.getValue().getName()).toList());
		TreeItem<IfcStructureItem> eg = building.getChildren().getFirst();
		assertEquals("IfcBuildingStorey", eg.getValue().getType());
		// Under a storey, the children are grouped by type: index 0 is the "Space" group and index
		// 1 the "Wall" group, each with its elements beneath it.
		TreeItem<IfcStructureItem> spaces = eg.getChildren().get(0);
		assertEquals("Space", spaces.getValue().getType());
		TreeItem<IfcStructureItem> space = spaces.getChildren().getFirst();
		assertEquals("Wohnen; Essen", space.getValue().getName());
		TreeItem<IfcStructureItem> walls = eg.getChildren().get(1);
		assertEquals("Wall", walls.getValue().getType());
		assertEquals("Wand 1", walls.getChildren().getFirst().getValue().getName());

		// updateDetails fills the detail side of the same view; the table is reached through the
		// pane's detail node, a BorderPane with the TreeTableView in its center.
		reader.updateDetails(space.getValue());
		@SuppressWarnings("unchecked")
		TreeTableView<IfcDetailItem> details = (TreeTableView<IfcDetailItem>) ((BorderPane) ((MasterDetailPane) view).getDetailNode()).getCenter();
		List<String> rows = new ArrayList<>();
		for (TreeItem<IfcDetailItem> group : details.getRoot().getChildren()) {
			for (TreeItem<IfcDetailItem> row : group.getChildren()) {
				// Each row becomes "group/name=value"; the volume written as 6.375E1 in the file
				// is expected as 63.75.
				rows.add(group.getValue().nameProperty().get() + "/" + row.getValue().nameProperty().get() + "=" + row.getValue().valueProperty().get());
			}
		}
		// containsAll allows extra rows; the full row list is the failure message.
		assertTrue(rows.containsAll(List.of("BaseQuantities/NetFloorArea=25.5", "BaseQuantities/NetVolume=63.75",
				"Pset_SpaceCommon/Kodex=01.02", "Element Specific/IfCEntity=IfcSpace")), rows.toString());
	}
}
