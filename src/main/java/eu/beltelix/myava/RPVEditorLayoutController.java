package eu.beltelix.myava;

import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.filelock.FileLock;
import eu.beltelix.myava.filelock.LockException;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.resource.CombinedResourceBundle;
import eu.beltelix.myava.resource.LanguageResourceBundle;
import eu.beltelix.myava.serdes.RPVSerDes;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.InfosUtil;
import eu.beltelix.myava.util.PreisanalyseUtil;
import eu.beltelix.myava.util.ProjectUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.rpv.RPVUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

/**
 * Editor of a price list (.rpvx, Richtpreisverzeichnis). The positions are edited as the
 * Leistungen of a project made from the list (RPVUtil.createProjectFromRPV) in the Leistungen
 * view, and turned back into the list when saved. A file opened for writing is locked against
 * other users while the editor is open; a read-only list can only be saved under another name.
 * The view (RPVEditorLayout.fxml) holds a SplitPane "splitPane" with a BorderPane
 * "paneLeistungen" and calls handleSave, handleSaveAs and handleClose.
 */
public class RPVEditorLayoutController implements Initializable {
	private static final Logger LOGGER = Logger.getLogger(RPVEditorLayoutController.class.getName());

	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/RPVEditorLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/RPVEditorLayout";

	static final String TITLE_DE = "Richtpreise";
	static final String TITLE_IT = "Prezzi di riferimento";
	static final String NEU_DE = "Neu";
	static final String NEU_IT = "Nuovo";
	static final String NUR_LESEN_DE = "schreibgeschützt";
	static final String NUR_LESEN_IT = "sola lettura";
	static final String AENDERUNGEN_SPEICHERN_DE = "Änderungen speichern?";
	static final String AENDERUNGEN_SPEICHERN_IT = "Salvare le modifiche?";

	@FXML
	SplitPane splitPane;
	@FXML
	BorderPane paneLeistungen;

	/**
	 * This is null until initialize runs. title() then falls back to the built-in texts.
	 */
	private ResourceBundle resources;

	private RichtpreisVerzeichnis rpv;
	private Project project;
	private LeistungLayout3Controller leistungController;
	/** Composed ids of the positions as loaded or last saved. */
	private final Set<String> knownIds = new HashSet<>();
	/** The list as last loaded or saved, to see unsaved changes. */
	private String savedXml;

	/**
	 * Set only for an existing .rpvx file or a Save As target. It is null for new lists and for
	 * other formats.
	 */
	private File file;
	/**
	 * When true, this editor holds no lock, and releaseLock relies on that.
	 */
	private boolean readOnly;
	private Stage stage;
	/**
	 * This is a shared set of open editor windows; this stage is removed from it when it closes.
	 */
	private Set<Stage> editorStages;

	private boolean newPositionNoNP;
	private PreisanalyseUtil.S_AGS_UG marktpreisErhebungDefaults;
	private Stage stageAdditional;

	public static ResourceBundle getResourceBundle() {
		return new CombinedResourceBundle(Arrays.asList(LeistungLayout3Controller.getResourceBundle(), ResourceBundle.getBundle(RESOURCE_BUNDLE)));
	}

	/** Whether another user holds the lock of the list; a new list (null) or one not in a file is free. */
	public static FileLock.LockInformation isLocked(URL url) throws Exception {
		File f = url == null ? null : FileOperations.getFileFromURL(url);
		if (f == null || !f.isFile()) {
			// Such a list is reported as not locked, with no user.
			return new FileLock.LockInformation(f, false, null);
		}
		return FileLock.getInstance().isFileLocked(f);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		this.resources = resources;
	}

	/**
	 * Deferred with runLater, so a call made while the window is being built takes effect
	 * afterwards.
	 */
	public void setDividerPosition(int i, double v) {
		if (splitPane != null) {
			Platform.runLater(() -> splitPane.setDividerPosition(i, v));
		}
	}

	/** New positions are saved as ordinary positions, not as new prices (Neupreis). */
	public void setNewPositionNoNP(boolean newPositionNoNP) {
		this.newPositionNoNP = newPositionNoNP;
	}

	/** Safety, overhead and profit rates the price analyses of the list start from (null: the program's). */
	public void setMarktpreisErhebungS_AGS_UG(PreisanalyseUtil.S_AGS_UG defaults) {
		this.marktpreisErhebungDefaults = defaults;
	}

	/** The window with the further price lists, closed with the editor. */
	public void setAdditionalInformation(Stage stageAdditional, List<RichtpreisUtil.AdditionalRPV> additionalRPVs) {
		this.stageAdditional = stageAdditional;
		LOGGER.info("Further price lists beside the editor: " + (additionalRPVs == null ? 0 : additionalRPVs.size()));
	}

	/**
	 * Opens the list at url (a new, empty one if null), locks its file unless readOnly and shows it
	 * in the stage; the stage is taken out of editorStages when it closes.
	 */
	public void openURL(URL url, boolean readOnly, Stage stage, Set<Stage> editorStages) throws Exception {
		this.readOnly = readOnly;
		this.stage = stage;
		this.editorStages = editorStages;
		RichtpreisVerzeichnis loaded = url == null ? new RichtpreisVerzeichnis() : RichtpreisUtil.loadRichtpreisReadOnly(url);
		if (loaded == null) {
			throw new IOException("Failed to open " + url);
		}
		File f = url == null ? null : FileOperations.getFileFromURL(url);
		// The extension check uses Locale.ROOT, so ".RPVX" matches whatever the default locale is.
		if (f != null && f.isFile() && f.getName().toLowerCase(Locale.ROOT).endsWith(".rpvx")) {
			file = f;
			if (!readOnly) {
				// If locking throws, openURL stops before the list is shown. The fields set above
				// are then kept.
				FileLock.getInstance().acquireLock(file);
			}
		} else if (url != null) {
			// other formats and folders are read as they are and saved as .rpvx under a new name
			this.readOnly = true;
		}
		rpv = loaded;
		project = RPVUtil.createProjectFromRPV(rpv);
		// These rates are set before markSaved, so the saved baseline already reflects them.
		if (marktpreisErhebungDefaults != null) {
			var parameter = ProjectUtil.getInformation(project).getParameter();
			InfosUtil.setDecimal(parameter, ProjectUtil.ID_PREISANALYSE_SICHERHEIT, marktpreisErhebungDefaults.sicherheit());
			InfosUtil.setDecimal(parameter, ProjectUtil.ID_PREISANALYSE_ALLGEMEINSPESEN, marktpreisErhebungDefaults.allgemeinspesen());
			InfosUtil.setDecimal(parameter, ProjectUtil.ID_PREISANALYSE_UNTERNEHMERGEWINN, marktpreisErhebungDefaults.unternehmergewinn());
		}
		// The baseline for the unsaved-change check and the set of known ids are taken from the
		// freshly loaded list.
		markSaved();

		FXMLLoader fxmlLoader = new FXMLLoader(Thread.currentThread().getContextClassLoader()
				.getResource("eu/beltelix/myava/ausschreibung/LeistungLayout3.fxml"), LeistungLayout3Controller.getResourceBundle());
		Node node = fxmlLoader.load();
		leistungController = fxmlLoader.getController();
		// file is null for a new list and for other formats.
		leistungController.updateData(project, file, project.getLeistung(), null);
		leistungController.setOwner(stage);
		leistungController.setOwnerParent(paneLeistungen);
		paneLeistungen.setCenter(node);

		updateTitle();
		// A window close that close() refuses is consumed, and the window stays open.
		stage.setOnCloseRequest(event -> {
			if (!close()) {
				event.consume();
			}
		});
	}

	@FXML
	protected void handleSave() {
		try {
			// New lists and read-only lists always go through Save As.
			if (readOnly || file == null) {
				handleSaveAs();
			} else {
				save(file);
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, stage);
		}
	}

	@FXML
	protected void handleSaveAs() {
		try {
			File f = FileChooserUtil.getFileChooserRPVX(file).showSaveDialog(stage);
			if (f != null) {
				// Saving under the same file keeps the existing lock and only writes.
				if (!f.equals(file)) {
					// FileLock compares with its held locks by Files.isSameFile, which needs the file to exist
					f.createNewFile();
					FileLock.LockInformation li = FileLock.getInstance().isFileLocked(f);
					if (li.isLocked()) {
						throw new LockException("Lock exists already for " + f + " (" + li.lockUsername() + ")");
					}
					// readOnly still holds its old value here, so the lock of a file that was
					// opened read-only is not released, since it was never acquired.
					releaseLock();
					FileLock.getInstance().acquireLock(f);
					file = f;
					// From now on Save writes straight to this file, and close releases this lock.
					readOnly = false;
				}
				save(file);
				updateTitle();
			}
		} catch (Exception e) {
			DialogUtil.showAlertDialog(e, stage);
		}
	}

	@FXML
	protected void handleClose() {
		if (close()) {
			stage.close();
		}
	}

	/** Asks about unsaved changes; false if the user cancels. */
	boolean close() {
		try {
			// Read-only lists never prompt, and their edits are dropped on close. Changes are
			// detected by comparing the whole written XML.
			if (!readOnly && !getXml(toRichtpreisVerzeichnis()).equals(savedXml)) {
				Optional<ButtonType> result = DialogUtil.showYesNoCancelDialog(title(), text(AENDERUNGEN_SPEICHERN_DE, AENDERUNGEN_SPEICHERN_IT), null, stage);
				if (result.isEmpty() || result.get() == ButtonType.CANCEL) {
					return false;
				}
				// NO falls through and closes without saving.
				if (result.get() == ButtonType.YES) {
					// a new list is saved under a name chosen then; stay open if it was not saved
					handleSave();
					if (!getXml(toRichtpreisVerzeichnis()).equals(savedXml)) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			// After any error the editor stays open and keeps its lock.
			DialogUtil.showAlertDialog(e, stage);
			return false;
		}
		// The lock, the Leistungen view and the extra window are released only once closing is
		// settled.
		releaseLock();
		if (leistungController != null) {
			leistungController.clean();
		}
		if (stageAdditional != null) {
			stageAdditional.close();
		}
		if (editorStages != null) {
			editorStages.remove(stage);
		}
		return true;
	}

	private void save(File f) throws Exception {
		// If writing throws, markSaved is skipped. The baseline stays old, so closing still asks
		// about the changes.
		RPVSerDes.save(toRichtpreisVerzeichnis(), f);
		markSaved();
	}

	private void markSaved() throws Exception {
		RichtpreisVerzeichnis current = toRichtpreisVerzeichnis();
		savedXml = getXml(current);
		// The ids are rebuilt only after the new list has been produced with the old ids. A
		// position added before this save is therefore handled once more as new, and only from now
		// on as known.
		knownIds.clear();
		collectIds(current.getRichtpreis(), null);
	}

	private void collectIds(List<RichtpreisPosition> rps, String parent) {
		for (RichtpreisPosition rp : rps) {
			// A position "02" under "01" is recorded as "01.02". Ids are unique per path, not per
			// level.
			String id = parent == null ? rp.getId() : parent + "." + rp.getId();
			knownIds.add(id);
			collectIds(rp.getRichtpreis(), id);
		}
	}

	/** The list with the positions as edited; positions new since loading drop their new-price mark if so set. */
	RichtpreisVerzeichnis toRichtpreisVerzeichnis() {
		RichtpreisVerzeichnis result = new RichtpreisVerzeichnis();
		result.setMetaInformation(rpv.getMetaInformation());
		add(result.getRichtpreis(), project.getLeistung(), null);
		return result;
	}

	private void add(List<RichtpreisPosition> rps, List<LeistungPosition> lps, String parent) {
		for (LeistungPosition lp : lps) {
			String id = parent == null ? lp.getId() : parent + "." + lp.getId();
			// savedXml is null only during the first markSaved in openURL. Loaded positions
			// therefore never count as new, and they keep their new-price mark.
			if (newPositionNoNP && savedXml != null && !knownIds.contains(id)) {
				// This changes the edited position itself, on every call, including the
				// comparisons made in close().
				lp.setNeupreis(false);
			}
			RichtpreisPosition rp = RichtpreisUtil.toRichtpreisPosition(lp);
			rps.add(rp);
			// Children go into the child list of the position just converted, so the nesting is
			// kept.
			add(rp.getRichtpreis(), lp.getLeistung(), id);
		}
	}

	private static String getXml(RichtpreisVerzeichnis r) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		RPVSerDes.marshal(r, os);
		// The stream is decoded as UTF-8, and the comparison is on the whole document text.
		return os.toString(java.nio.charset.StandardCharsets.UTF_8);
	}

	private void releaseLock() {
		if (file != null && !readOnly) {
			FileLock.getInstance().releaseLock(file);
		}
	}

	private void updateTitle() {
		String name = file == null ? text(NEU_DE, NEU_IT) : file.getName();
		// For a file "liste.rpvx" opened read-only under a German locale, this gives "myAVA
		// Richtpreise liste.rpvx (schreibgeschützt)".
		stage.setTitle("myAVA " + title() + " " + name + (readOnly ? " (" + text(NUR_LESEN_DE, NUR_LESEN_IT) + ")" : ""));
	}

	private String title() {
		return resources != null && resources.containsKey("title.richtpreise") ? resources.getString("title.richtpreise") : text(TITLE_DE, TITLE_IT);
	}

	private static String text(String de, String it) {
		// Italian only when the language locale is Locale.ITALY; every other locale gets German.
		return LanguageResourceBundle.getLocalee() == Locale.ITALY ? it : de;
	}
}
