package devtoolsfx.gui;

import javafx.application.HostServices;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

/**
 * Stand-in for the DevTools window (io.github.mkpaz:devtoolsfx-gui), which can't be had here:
 * written from the call in MainLayoutController. A plain window that shows the scene graph of the
 * given stage as a tree (type, id and style classes of each node); Refresh reads it again.
 */
public class GUI {

	private GUI() {
	}

	public static void openToolStage(Stage stage, HostServices hostServices) {
		TreeView<String> tree = new TreeView<>();
		Runnable refresh = () -> {
			Scene scene = stage.getScene();
			tree.setRoot(scene == null || scene.getRoot() == null ? null : item(scene.getRoot()));
			if (tree.getRoot() != null) {
				tree.getRoot().setExpanded(true);
			}
		};
		refresh.run();
		Button buttonRefresh = new Button("Refresh");
		buttonRefresh.setOnAction(_ -> refresh.run());
		BorderPane pane = new BorderPane(tree);
		pane.setTop(buttonRefresh);
		Stage toolStage = new Stage();
		toolStage.setTitle("DevTools: " + (stage.getTitle() == null ? "" : stage.getTitle()));
		toolStage.setScene(new Scene(pane, 600, 700));
		toolStage.show();
	}

	private static TreeItem<String> item(Node node) {
		StringBuilder sb = new StringBuilder(node.getClass().getSimpleName().isEmpty() ? node.getClass().getName() : node.getClass().getSimpleName());
		if (node.getId() != null) {
			sb.append(" #").append(node.getId());
		}
		for (String styleClass : node.getStyleClass()) {
			sb.append(" .").append(styleClass);
		}
		TreeItem<String> item = new TreeItem<>(sb.toString());
		if (node instanceof Parent parent) {
			for (Node child : parent.getChildrenUnmodifiable()) {
				item.getChildren().add(item(child));
			}
		}
		return item;
	}
}
