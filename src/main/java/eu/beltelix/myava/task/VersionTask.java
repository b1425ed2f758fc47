/*
 * Checks an Atom feed for a newer release and marks the version label shown in the UI. call() runs
 * as a JavaFX background task and reads the feed. It takes every entry, whether plain or wrapped
 * in a JAXBElement. For entries whose category term is "update" and that carry a link and an id,
 * it compares a built-in version string with the id. updateAvailable and the update link are set
 * directly, while the label text and style are changed through Platform.runLater on the JavaFX
 * application thread.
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
    public static final String DEFAULT_UPDATE_LINK = "https://downloads.example/#download";

    /**
     * Static and shared, so UI code can bind to them before or after the task runs; the label
     * starts as the short version set in the static block below.
     */
    public static final BooleanProperty updateAvailable = new SimpleBooleanProperty(false);
    public static final StringProperty versionStringProperty = new SimpleStringProperty();
    public static final StringProperty versionStyleProperty = new SimpleStringProperty();
    public static final StringProperty versionUpdateLinkProperty = new SimpleStringProperty(DEFAULT_UPDATE_LINK);

    private static final Logger LOGGER = Logger.getLogger(VersionTask.class.getName());

    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER != null) {
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch (SecurityException e) {
            // don't log
        }

        versionStringProperty.set(Constants.getVersionShort());
    }

    public VersionTask() {
    }

    @Override
    protected Void call() {
        try {
            URI uri = new URI("https://updates.example/version.xml");
            FeedType feedType = AtomSerDes.unmarshal(uri.toURL().openStream());
            // JAXB can deliver entries either as the type itself or wrapped in a JAXBElement, so
            // both forms are unwrapped here and in the loop below.
            List<Object> listFT =  feedType.getAuthorOrCategoryOrContributor();
            for (Object ft: listFT) {
                EntryType entryType = null;
                if (ft instanceof EntryType) {
                    entryType = (EntryType) ft;
                } else if (ft instanceof JAXBElement<?>) {
                    Object element = ((JAXBElement<?>) ft).getValue();
                    if (element instanceof EntryType) {
                        entryType = (EntryType) element;
                    }
                }

                if (entryType != null) {
                    List<Object> listET =  entryType.getAuthorOrCategoryOrContent();
                    CategoryType categoryType = null;
                    LinkType linkType = null;
                    IdType idType = null;

                    // Each child is tested against all three types independently; if an entry has
                    // several categories, links or ids, the last one of each wins.
                    for (Object et: listET) {
                        if (et instanceof CategoryType) {
                            categoryType = (CategoryType) et;
                        } else if (et instanceof JAXBElement<?>) {
                            Object element = ((JAXBElement<?>) et).getValue();
                            if (element instanceof CategoryType) {
                                categoryType = (CategoryType) element;
                            }
                        }
                        if (et instanceof LinkType) {
                            linkType = (LinkType) et;
                        } else if (et instanceof JAXBElement<?>) {
                            Object element = ((JAXBElement<?>) et).getValue();
                            if (element instanceof LinkType) {
                                linkType = (LinkType) element;
                            }
                        }
                        if (et instanceof IdType) {
                            idType = (IdType) et;
                        } else if (et instanceof JAXBElement<?>) {
                            Object element = ((JAXBElement<?>) et).getValue();
                            if (element instanceof IdType) {
                                idType = (IdType) element;
                            }
                        }
                    }
                    // Entries without category "update" or without both a link and an id are
                    // ignored; if no entry qualifies, the properties keep their defaults.
                    if (categoryType != null && "update".equals(categoryType.getTerm())) {
                       if (linkType != null && idType != null) {
                            // This is a plain string comparison. It orders versions correctly only
                            // when both use the same zero-padded "yyyy.mm.dd" form: "2026.07.06"
                            // vs "2026.08.01" gives a negative result, meaning the feed is newer.
                            final int cmp = "2026.07.06".compareTo(idType.getValue());

                            // A positive result means this build sorts after the feed's id, which
                            // is labelled as a developer build.
                            if (cmp == 0) {
                                LOGGER.info("Same version");
                            } else if (cmp < 0) {
                                LOGGER.info("newer version available");
                                updateAvailable.set(true);
                                versionUpdateLinkProperty.set(linkType.getHref());
                                // Label changes go through runLater because call() runs off the
                                // JavaFX application thread; the update link is set before this,
                                // so it is already in place when the marker appears.
                                Platform.runLater(() -> {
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
            }

        } catch (Exception e) {
            // Network or parse failures, including an unreachable feed, only log a warning;
            // properties already set by earlier entries stay set.
            LOGGER.warning(e.getMessage());
        }
        return null;
    }

}
