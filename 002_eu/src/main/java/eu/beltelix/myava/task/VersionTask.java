/*
 * Checks a remote Atom feed for a newer release and reports the result through public static
 * JavaFX properties. `call()` downloads and unmarshals the feed. It then looks at each entry that
 * has an "update" category, a link and an id. It compares the id with the built-in release string
 * and sets the update flag, link, version text and style. All instances share these properties, so
 * the UI can bind to them before the task runs.
 */
package eu.beltelix.myava.task;

import eu.beltelix.myava.Constants;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.serdes.AtomSerDes;

import jakarta.xml.bind.JAXBElement;

import java.net.URI;
import java.util.List;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.concurrent.Task;

import org.w3._2005.atom.CategoryType;
import org.w3._2005.atom.EntryType;
import org.w3._2005.atom.FeedType;
import org.w3._2005.atom.IdType;
import org.w3._2005.atom.LinkType;

public class VersionTask extends Task<Void> {

	public static final String UPDATE_TEXT = "Update";

	public static final String DEFAULT_UPDATE_LINK = "https://www.app-vendor.example/#download";

	/**
	 * Set from the task thread, unlike the text and style properties, which are changed inside
	 * `Platform.runLater`.
	 */
	public static final BooleanProperty updateAvailable = new SimpleBooleanProperty(false);
	public static final StringProperty versionStringProperty = new SimpleStringProperty();
	public static final StringProperty versionStyleProperty = new SimpleStringProperty();
	public static final StringProperty versionUpdateLinkProperty = new SimpleStringProperty(DEFAULT_UPDATE_LINK);

	private static final Logger LOGGER;
	static {
		LOGGER = Logger.getLogger(VersionTask.class.getName());
		try {
			if (Logging.LOGGER_FILE_HANDLER != null) {
				LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
			}
		} catch (SecurityException ex) {
		}
		// Seeds the label once, at class load; `call()` only ever appends a suffix to this value.
		versionStringProperty.set(Constants.getVersionShort());
	}

	@Override
	protected Void call() {
		try {
			URI uri = new URI("https://updates.app-vendor.example/app/version.xml");
			// Opens a plain URL stream; any network or parse failure falls through to the catch at
			// the end.
			FeedType feedType = AtomSerDes.unmarshal(uri.toURL().openStream());

			List<Object> listFT = feedType.getAuthorOrCategoryOrContributor();
			for (Object ft : listFT) {
				EntryType entryType = null;
				// Feed children may arrive either as the bound type or wrapped in a `JAXBElement`,
				// so both forms are unwrapped.
				if (ft instanceof EntryType) {
					entryType = (EntryType) ft;
				} else if (ft instanceof JAXBElement<?> je) {
					Object element = je.getValue();
					if (element instanceof EntryType) {
						entryType = (EntryType) element;
					}
				}

				if (entryType != null) {
					List<Object> listET = entryType.getAuthorOrCategoryOrContent();
					CategoryType categoryType = null;
					LinkType linkType = null;
					IdType idType = null;
					// If an entry holds several categories, links or ids, the last one of each
					// kind wins, since every match overwrites the earlier one.
					for (Object et : listET) {
						if (et instanceof CategoryType) {
							categoryType = (CategoryType) et;
						} else if (et instanceof JAXBElement<?> je) {
							Object element = je.getValue();
							if (element instanceof CategoryType) {
								categoryType = (CategoryType) element;
							}
						}
						if (et instanceof LinkType) {
							linkType = (LinkType) et;
						} else if (et instanceof JAXBElement<?> je) {
							Object element = je.getValue();
							if (element instanceof LinkType) {
								linkType = (LinkType) element;
							}
						}
						if (et instanceof IdType) {
							idType = (IdType) et;
						} else if (et instanceof JAXBElement<?> je) {
							Object element = je.getValue();
							if (element instanceof IdType) {
								idType = (IdType) element;
							}
						}
					}

					if (categoryType != null && "update".equals(categoryType.getTerm())
							&& linkType != null && idType != null) {
						// compare the own release version with the published one
						int cmp = "2026.07.06".compareTo(idType.getValue());
						if (cmp == 0) {
							LOGGER.info("Same version");
						} else if (cmp < 0) {
							LOGGER.info("newer version available");
							updateAvailable.set(true);

							versionUpdateLinkProperty.set(linkType.getHref());
							Platform.runLater(() -> {
								// The suffix is appended again for every matching entry, so a feed
								// with two update entries yields two suffixes.
								versionStringProperty.set(versionStringProperty.get() + " [" + UPDATE_TEXT + "]");
								versionStyleProperty.set("-fx-background-color: yellow;");
							});
						} else {
							LOGGER.info("version already newer, not a real release yet");
							Platform.runLater(() -> {
								versionStringProperty.set(versionStringProperty.get() + " (Developer)");
								versionStyleProperty.set("-fx-background-color: orange;");
							});
						}
					}
				}

			}
		} catch (Exception e) {
			// Failures are only logged, and every property keeps its previous value.
			LOGGER.warning(e.getMessage());
		}
		return null;
	}

}
