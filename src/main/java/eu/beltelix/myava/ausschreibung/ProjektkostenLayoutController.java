/*
 * Shows a project's cost breakdown as tabs and lets the user choose the group the costs are split
 * by. updateData stores the project, resolves the group reference held in its Information and
 * passes the match to updateTabs. updateTabs rebuilds every tab: a first tab with a property sheet
 * for the group choice above a cost table loaded with no GruppenWert, then, for a chosen group,
 * one tab for costs with no value and one tab per group value. Each table comes from its own FXML
 * load and receives the project, a GruppenWert and the shared berechnungUpdate property. Changing
 * the choice writes the reference into Information and asks for confirmation, then either clears
 * the entered amounts and rebuilds for the new group or writes the old reference back and rebuilds
 * for it.
 */
package eu.beltelix.myava.ausschreibung;

import eu.beltelix.myava.DialogUtil;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Information;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWahl;
import eu.beltelix.myava.util.LeistungPositionUtil.GruppenWert;
import eu.beltelix.myava.util.ProjectUtil;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Window;

import org.controlsfx.control.PropertySheet;
import org.controlsfx.control.PropertySheet.Item;
import org.controlsfx.property.editor.DefaultPropertyEditorFactory;
import org.controlsfx.property.editor.Editors;
import org.controlsfx.property.editor.PropertyEditor;

public class ProjektkostenLayoutController implements Initializable {

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/ausschreibung/ProjektkostenLayout.fxml";

	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/ausschreibung/ProjektkostenLayout";

	static final String RESOURCE_KEY_LBL_KOSTENGLIEDERUNG = "lbl.kostengliederung";
	static final String RESOURCE_KEY_LBL_PROJEKTKOSTEN = "lbl.projektkosten";
	static final String RESOURCE_KEY_LBL_NICHT_GESETZT = "lbl.nichtGesetzt";

	static final String RESOURCE_KEY_DLG_CHANGE_TITLE = "dlg.change.title";
	static final String RESOURCE_KEY_DLG_CHANGE_HEADER_TEXT = "dlg.change.headerText";
	static final String RESOURCE_KEY_DLG_CHANGE_CONTENT_TEXT = "dlg.change.contentText";

	private static final Logger LOGGER = Logger.getLogger(ProjektkostenLayoutController.class.getName());
	static {
		try {
			if (Logging.LOGGER_FILE_HANDLER != null)
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
		} catch (SecurityException e) {
		}
	}

	/**
	 * Project last passed to updateData; updateTabs and every table load read it, so updateData
	 * must run before updateTabs.
	 */
	Project proj;

	public ProjektkostenLayoutController() {
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		// The helper must exist before updateTabs runs or any ProjektkostenItem description is
		// built, since both read labels through it.
		resourceBundleHelper = new ResourceBundleHelper(resources);

		tabPane.getStyleClass().add("contentAusschreibung");
	}

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Returns null until tabPane belongs to a scene shown in a window; callers use the result as
	 * the dialog owner and must accept null.
	 */
	protected Window getOwner() {
		Window owner = null;
		if (tabPane != null && tabPane.getScene() != null) {
			owner = tabPane.getScene().getWindow();
		}
		return owner;
	}

	/**
	 * One timestamp property shared by all table controllers; each table load sets it to the
	 * current time before handing it over.
	 */
	final ObjectProperty<Long> berechnungUpdate = new SimpleObjectProperty<Long>();

	/**
	 * Does the same load as getProjektkostenTableLayout, but fills the given tab and reports a
	 * failure in a dialog instead of throwing, so one broken value tab does not stop the remaining
	 * tabs from being built.
	 */
	private void setTabContent(Tab t, GruppenWert gw) {
		try {
			ResourceBundle resourceBundle = ResourceBundle
					.getBundle("eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout");
			FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource(
					"eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout.fxml"), resourceBundle);
			Node node = (Node) fxmlLoader.load();
			ProjektkostenTableLayoutController layoutController = fxmlLoader.getController();

			berechnungUpdate.set(System.currentTimeMillis());

			layoutController.updateData(proj, gw, berechnungUpdate);

			t.setContent(node);
		} catch (Exception e) {
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Loads a new table layout and controller on every call; the first tab passes a null
	 * GruppenWert. An IOException propagates to updateTabs, which shows it.
	 */
	private Node getProjektkostenTableLayout(GruppenWert gw) throws IOException {
		ResourceBundle resourceBundle = ResourceBundle
				.getBundle("eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout");
		FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader().getResource(
				"eu/beltelix/myava/ausschreibung/ProjektkostenTableLayout.fxml"), resourceBundle);
		Node node = (Node) fxmlLoader.load();
		ProjektkostenTableLayoutController layoutController = fxmlLoader.getController();

		berechnungUpdate.set(System.currentTimeMillis());

		layoutController.updateData(proj, gw, berechnungUpdate);
		return node;
	}

	@FXML
	TabPane tabPane;

	/**
	 * Resolves the stored reference: blank means no group, the Teilabschnitt id or the literal
	 * TEILABSCHNITT means the Teilabschnitt, and anything else must match a Gruppe id. Example:
	 * ref "G2" with groups G1 and G2 builds tabs for G2; ref "G9" matches nothing, so the
	 * reference is cleared and only the first tab is built.
	 */
	public void updateData(Project proj) {
		this.proj = proj;
		Information info = ProjectUtil.getInformation(proj);
		// Cleanup runs before any table reads the cost entries.
		ProjectUtil.doCleanupProjektkosten(proj);

		if (info.getProjektkostenGruppeRef() == null || info.getProjektkostenGruppeRef().trim().isEmpty()) {
			updateTabs(null);
		} else {
			boolean hasThereBeenAnyValidTab = false;
			if (!info.getProjektkostenGruppeRef().equals(info.getTeilabschnitt().getId())
					&& !info.getProjektkostenGruppeRef().equals("TEILABSCHNITT")) {
				for (Gruppe g : info.getGruppe()) {
					if (g.getId() != null && g.getId().equals(info.getProjektkostenGruppeRef())) {
						updateTabs(g);
						hasThereBeenAnyValidTab = true;
					}
				}
			} else {
				updateTabs(info.getTeilabschnitt());
				hasThereBeenAnyValidTab = true;
			}
			if (!hasThereBeenAnyValidTab) {
				info.setProjektkostenGruppeRef(null);
				updateTabs(null);
			}
		}

	}

	/**
	 * Shared choice for no group; it is the first entry of every choice list and the fallback when
	 * a reference cannot be resolved.
	 */
	static final GruppenWahl gwEmpty = new GruppenWahl(null);

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void updateTabs(Gruppe g) {
		try {
			// Clearing first makes each call a full rebuild; the listener below calls this method
			// again, which replaces the tab holding its own sheet.
			this.tabPane.getTabs().clear();

			Tab tab = new Tab(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_PROJEKTKOSTEN));
			tabPane.getTabs().add(tab);
			BorderPane bp = new BorderPane();
			tab.setContent(bp);
			bp.setCenter(getProjektkostenTableLayout(null));

			Information info = ProjectUtil.getInformation(proj);

			PropertySheet propertySheet = new PropertySheet();
			propertySheet.setModeSwitcherVisible(false);
			propertySheet.setSearchBoxVisible(false);
			bp.setTop(propertySheet);

			propertySheet.setPropertyEditorFactory(new ProjektkostenPropertyEditorFactory());

			ProjektkostenItem pki = new ProjektkostenItem(info, ProjektkostenItem.CATEGORY_BASIC,
					ProjektkostenItem.KEY_GRUPPE_REF);
			propertySheet.getItems().add(pki);
			((ObservableValue) pki.getObservableValue().get()).addListener((observable, oldValue, newValue) -> {
				Alert alert = new Alert(AlertType.CONFIRMATION);
				alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_CHANGE_TITLE));
				alert.setHeaderText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_CHANGE_HEADER_TEXT));
				alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_CHANGE_CONTENT_TEXT));
				if (getOwner() != null)
					alert.initOwner(getOwner());

				Optional<ButtonType> result = alert.showAndWait();
				if (result.isPresent() && result.get() == ButtonType.OK) {
					// Confirming keeps only the first Projektkosten entry and empties its amounts,
					// since they were entered for the previous breakdown.
					while (info.getProjektkosten().size() > 1)
						info.getProjektkosten().removeLast();

					for (Information.Projektkosten.Eintrag e : info.getProjektkosten().getFirst().getEintrag())
						e.setBetrag(null);
					if (newValue instanceof GruppenWahl) {
						GruppenWahl gw = (GruppenWahl) newValue;
						updateTabs(gw.gruppe());
					}
				} else {
					// Rollback
					if (oldValue instanceof GruppenWahl) {
						GruppenWahl gw = (GruppenWahl) oldValue;
						// Restores the old reference before rebuilding, because the rebuilt tab
						// creates a new item that reads its choice from Information.
						updateGruppenWahl(gw, info);
						updateTabs(gw.gruppe());
					}
				}

			});

			// With a group chosen, the next tab holds costs with no value and is labelled with the
			// group name and the not-set text; one tab per group value follows, in list order.
			if (g != null) {
				Tab tX = new Tab();
				GruppenWert gwertX = new GruppenWert(g, null);
				tX.setText(g.getName() + " (" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NICHT_GESETZT)
						+ ")");
				setTabContent(tX, gwertX);
				this.tabPane.getTabs().add(tX);
				for (Gruppe.Wert w : g.getWert()) {
					Tab t = new Tab();

					GruppenWert gwert = new GruppenWert(g, w);
					setTabContent(t, gwert);
					t.setText(w.getName());
					this.tabPane.getTabs().add(t);
				}

			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
	}

	/**
	 * Maps a choice to the stored reference: the empty choice gives null, the Teilabschnitt
	 * (compared by identity) gives TEILABSCHNITT, and any other group gives its id. Example:
	 * choosing a group with id "G1" stores "G1".
	 */
	static void updateGruppenWahl(GruppenWahl gw, Information information) {
		if (gw.gruppe() == null)
			information.setProjektkostenGruppeRef(null);
		else if (information.getTeilabschnitt() == gw.gruppe())
			information.setProjektkostenGruppeRef("TEILABSCHNITT");
		else
			information.setProjektkostenGruppeRef(gw.gruppe().getId());
	}

	/**
	 * Adapts one editable entry of Information for the PropertySheet. Only KEY_GRUPPE_REF carries
	 * a value; other keys report String type, no value and no observable. It is an inner class
	 * because its descriptions come from the controller's resource helper.
	 */
	public class ProjektkostenItem implements PropertySheet.Item {
		public static final String CATEGORY_BASIC = "Basic";

		public static final String KEY_GRUPPE_REF = "lbl.kostengliederung";

		final Information information;
		private final String key;
		private final String category;
		private final String lang;

		final SimpleObjectProperty<GruppenWahl> gruppe;

		public ProjektkostenItem(final Information information, final String category, final String key) {
			this(information, category, key, null);
		}

		public ProjektkostenItem(final Information information, final String category, final String key,
				final String lang) {
			this.information = information;
			this.key = key;
			this.category = category;
			this.lang = lang;
			gruppe = new SimpleObjectProperty<GruppenWahl>();

			// Resolves the stored reference the same way updateData does.
			final String ref = information.getProjektkostenGruppeRef();
			if (ref != null) {
				if ("TEILABSCHNITT".equals(ref) || (information.getTeilabschnitt() != null
						&& ref.equals(information.getTeilabschnitt().getId()))) {
					this.gruppe.set(new GruppenWahl(information.getTeilabschnitt()));
				} else {
					for (Gruppe g : information.getGruppe()) {
						if (ref.equals(g.getId())) {
							this.gruppe.set(new GruppenWahl(g));
						}
					}
				}
			}

			// An unresolved or null reference falls back to the shared empty choice, so the
			// property is never null after construction.
			if (gruppe.get() == null)
				this.gruppe.setValue(gwEmpty);
		}

		@Override
		public Class<?> getType() {
			switch (key) {
			case KEY_GRUPPE_REF:
				return GruppenWahl.class;
			default:
				return String.class;
			}

		}

		@Override
		public String getCategory() {
			return category;
		}

		@Override
		public String getName() {
			return getDescription();
		}

		@Override
		public String getDescription() {
			String desc = resourceBundleHelper.getResourceString(key);
			// A non-empty lang is appended; for example, label X with lang "de" gives "X (de)".
			if (lang != null && !lang.isEmpty())
				desc += " (" + lang + ")";
			return desc;
		}

		@Override
		public Object getValue() {
			switch (key) {
			case KEY_GRUPPE_REF:
				return gruppe.get();
			default:
				return null;
			}
		}

		@Override
		public void setValue(Object value) {
			switch (key) {
			case KEY_GRUPPE_REF: {
				// Values that are not a GruppenWahl are ignored. The reference is written before
				// the property is set, so change listeners already find the new reference in
				// Information.
				if (value instanceof GruppenWahl) {
					GruppenWahl gw = (GruppenWahl) value;
					updateGruppenWahl(gw, information);
					gruppe.set(gw);
				}
				break;
			}
			default:
				break;
			}
		}

		@Override
		public Optional<ObservableValue<? extends Object>> getObservableValue() {
			switch (key) {
			case KEY_GRUPPE_REF:
				// Exposes the property itself, which updateTabs casts to ObservableValue to listen
				// for changes.
				return Optional.of(gruppe);
			default:
				return Optional.empty();
			}
		}

	}

	/**
	 * Supplies a choice editor for the group reference and leaves every other item to the default
	 * editors.
	 */
	public static class ProjektkostenPropertyEditorFactory extends DefaultPropertyEditorFactory {

		@Override
		public PropertyEditor<?> call(Item item) {
			if (item instanceof ProjektkostenItem) {
				ProjektkostenItem citem = (ProjektkostenItem) item;
				switch (citem.key) {
				case ProjektkostenItem.KEY_GRUPPE_REF: {
					// Choices are the empty choice, then the Teilabschnitt and each Gruppe, each
					// added only if it has at least one value. Example: a Teilabschnitt with no
					// values and groups A (two values) and B (none) yield the empty choice and A.
					List<GruppenWahl> listGruppen = new ArrayList<GruppenWahl>();
					listGruppen.add(gwEmpty);
					if (!citem.information.getTeilabschnitt().getWert().isEmpty())
						listGruppen.add(new GruppenWahl(citem.information.getTeilabschnitt()));
					for (Gruppe g : citem.information.getGruppe()) {
						if (!g.getWert().isEmpty())
							listGruppen.add(new GruppenWahl(g));
					}
					return Editors.createChoiceEditor(item, listGruppen);
				}
				default:
					break;
				}
			}
			return super.call(item);
		}

	}
}
