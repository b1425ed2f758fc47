/*
 * Builds JavaFX FileChooser dialogs that are ready to show, each with one or more extension
 * filters and a starting directory. A shared static starting directory begins at the user's home
 * folder and is changed only by setInitialDirectory. Each getter creates a new chooser and passes
 * it to _setInitialDirectory, which applies that shared default first and then replaces it with
 * the directory of the file the caller passes, if that directory is usable. Most getters for
 * import formats also add the catch-all filter after the specific one. A separate helper takes a
 * file's canonical path and returns its last path element without the extension.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.configuration._2017.Configuration;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

public class FileChooserUtil {

    /**
     * Each extension constant includes its leading dot. The filters below put "*" in front to
     * build a glob such as "*.avax". The ONLB, ONLV, ONRE, XCA and XCAX constants are upper case,
     * and that case is kept in their filter patterns.
     */
    public static final String FILE_EXTENSION_AVAX = ".avax";
    public static final String FILE_EXTENSION_RPVX = ".rpvx";
    public static final String FILE_EXTENSION_AVAX_EXPORT = ".avax-export";
    public static final String FILE_EXTENSION_BAUX = ".baux";
    public static final String FILE_EXTENSION_CNFX = ".cnfx";
    public static final String FILE_EXTENSION_VCF = ".vcf";
    public static final String FILE_EXTENSION_XLSX = ".xlsx";
    public static final String FILE_EXTENSION_XLS = ".xls";
    public static final String FILE_EXTENSION_DOCX = ".docx";
    public static final String FILE_EXTENSION_DOC = ".doc";
    public static final String FILE_EXTENSION_PDF = ".pdf";
    public static final String FILE_EXTENSION_XML = ".xml";
    public static final String FILE_EXTENSION_XML_PWE = ".xpwe";
    public static final String FILE_EXTENSION_IFC = ".ifc";
    public static final String FILE_EXTENSION_IFC_ZIP = ".ifczip";
    public static final String FILE_EXTENSION_X81 = ".x81";
    public static final String FILE_EXTENSION_X82 = ".x82";
    public static final String FILE_EXTENSION_ONLB = ".ONLB";
    public static final String FILE_EXTENSION_ONLV = ".ONLV";
    public static final String FILE_EXTENSION_ONRE = ".ONRE";
    public static final String FILE_EXTENSION_XCA = ".XCA";
    public static final String FILE_EXTENSION_XCAX = ".XCAX";
    public static final String FILE_EXTENSION_LV = ".lv";
    public static final String FILE_EXTENSION_PV = ".pv";
    public static final String FILE_EXTENSION_MDB = ".mdb";
    public static final String FILE_EXTENSION_JRXML = ".jrxml";
    /**
     * When a filter adds "*" in front of this value, the pattern becomes "*.*".
     */
    public static final String FILE_EXTENSION_ALL = ".*";

    /**
     * Read once, when the class is initialized. Later changes to the user.home property have no
     * effect here.
     */
    static final String DEFAULT_INITIAL_DIRECTORY = System.getProperty("user.home");
    /**
     * Mutable state shared by every chooser this class creates. setInitialDirectory changes it,
     * and the change affects only choosers created after that call. Choosers that already exist
     * keep their own directory.
     */
    static File initialDirectory = new File(DEFAULT_INITIAL_DIRECTORY);

    /**
     * Each filter is one static instance, and the same instance is added to every chooser of its
     * kind. Several of these filters use the same description, so only their patterns tell them
     * apart.
     */
    static final ExtensionFilter extFilterAVAX = new ExtensionFilter("myAVA", "*" + FILE_EXTENSION_AVAX);
    static final ExtensionFilter extFilterRPVX = new ExtensionFilter("myAVA", "*" + FILE_EXTENSION_RPVX);
    /**
     * Matches both the export extension and the plain project extension, so either kind of file
     * can be picked in one dialog.
     */
    static final ExtensionFilter extFilterAVAXExport = new ExtensionFilter("myAVA", "*" + FILE_EXTENSION_AVAX_EXPORT, "*" + FILE_EXTENSION_AVAX);
    static final ExtensionFilter extFilterBAUX = new ExtensionFilter("myAVA", "*" + FILE_EXTENSION_BAUX);
    static final ExtensionFilter extFilterCNFX = new ExtensionFilter("myAVA", "*" + FILE_EXTENSION_CNFX);
    static final ExtensionFilter extFilterVCF = new ExtensionFilter("VCF", "*" + FILE_EXTENSION_VCF);
    static final ExtensionFilter extFilterExcel = new ExtensionFilter("Excel", "*" + FILE_EXTENSION_XLSX, "*" + FILE_EXTENSION_XLS);
    static final ExtensionFilter extFilterWord = new ExtensionFilter("Word", "*" + FILE_EXTENSION_DOCX, "*" + FILE_EXTENSION_DOC);
    static final ExtensionFilter extFilterPDF = new ExtensionFilter("PDF", "*" + FILE_EXTENSION_PDF);
    static final ExtensionFilter extFilterXML = new ExtensionFilter("XML", "*" + FILE_EXTENSION_XML);
    /**
     * This filter also accepts plain .xml files, not only the dedicated extension.
     */
    static final ExtensionFilter extFilterXMLPWE = new ExtensionFilter("XML PWE", "*" + FILE_EXTENSION_XML, "*" + FILE_EXTENSION_XML_PWE);
    static final ExtensionFilter extFilterIFC = new ExtensionFilter("IFC", "*" + FILE_EXTENSION_IFC, "*" + FILE_EXTENSION_IFC_ZIP);
    static final ExtensionFilter extFilterX81 = new ExtensionFilter("X81", "*" + FILE_EXTENSION_X81);
    static final ExtensionFilter extFilterX82 = new ExtensionFilter("X82", "*" + FILE_EXTENSION_X82);
    static final ExtensionFilter extFilterONLB = new ExtensionFilter("ONLB", "*" + FILE_EXTENSION_ONLB);
    static final ExtensionFilter extFilterONLV = new ExtensionFilter("ONLV", "*" + FILE_EXTENSION_ONLV);
    static final ExtensionFilter extFilterONRE = new ExtensionFilter("ONRE", "*" + FILE_EXTENSION_ONRE);
    static final ExtensionFilter extFilterXCA = new ExtensionFilter("XCA", "*" + FILE_EXTENSION_XCA, "*" + FILE_EXTENSION_XCAX);
    static final ExtensionFilter extFilterLV = new ExtensionFilter("LV", "*" + FILE_EXTENSION_LV);
    static final ExtensionFilter extFilterPV = new ExtensionFilter("PV", "*" + FILE_EXTENSION_PV);
    static final ExtensionFilter extFilterMDB = new ExtensionFilter("MDB", "*" + FILE_EXTENSION_MDB);
    /**
     * The image patterns are written out here and do not use the extension constants above.
     */
    static final ExtensionFilter extFilterImages = new ExtensionFilter("Images", "*.jpg", "*.jpeg", "*.png", "*.gif");
    static final ExtensionFilter extFilterJRXML = new ExtensionFilter("JasperReports", "*" + FILE_EXTENSION_JRXML);
    static final ExtensionFilter extFilterAll = new ExtensionFilter("All", "*" + FILE_EXTENSION_ALL);

    /**
     * Accepts either a directory, or a file whose parent directory exists. For example, for
     * /home/u/p/a.avax the shared default becomes /home/u/p. A null argument, or a path whose
     * parent is missing or is not a directory, leaves the default unchanged. A directory that does
     * not exist fails isDirectory, so its parent is tried instead.
     */
    public static void setInitialDirectory(final File f) {
        if (f != null) {
            if (f.isDirectory()) {
                initialDirectory = f;
            } else {
                if (f.getParentFile() != null && f.getParentFile().isDirectory()) {
                    initialDirectory = f.getParentFile();
                }
            }
        }
    }

    /**
     * Returns the shared default itself, not a copy of the path, so callers see the value that
     * later choosers will start in.
     */
    public static File getInitialDirectory() {
        return initialDirectory;
    }

    /**
     * Sets the shared default first, so the chooser always has a starting directory even when
     * fileProj is null or unusable. It then overrides that default with fileProj if fileProj is a
     * directory, or with its parent if the parent is a directory. The shared static field is never
     * changed here. If the two steps were swapped, the shared default would always win over the
     * project location.
     */
    static void _setInitialDirectory(final FileChooser fileChooser, final File fileProj) {
        fileChooser.setInitialDirectory(initialDirectory);
        if (fileProj != null) {
            if (fileProj.isDirectory()) {
                fileChooser.setInitialDirectory(fileProj);
            } else {
                if (fileProj.getParentFile() != null && fileProj.getParentFile().isDirectory()) {
                    fileChooser.setInitialDirectory(fileProj.getParentFile());
                }
            }
        }
    }

    // getters

    public static FileChooser getFileChooserAVAX(final File fileProj) {
        // Unlike the other getters, this one falls back to the configured projects folder when no
        // file is given.
        FileChooser fileChooser = new FileChooser();
        // Starts as the caller's file. It stays null when the configuration gives no usable
        // folder, and then only the shared default applies.
        File initDir = fileProj;
        if (fileProj == null) {
            // Issues with loading are swallowed inside the call, so a null or incomplete
            // configuration is handled by the checks on the next line.
            Configuration cnf = ConfigurationUtil.loadConfigurationAndSilentlyIgnoreAnyIssues();
            if (cnf != null && cnf.getProjectsFolder() != null && (!cnf.getProjectsFolder().isEmpty())) {
                // Only the first configured projects folder is tried. If it is an empty string, is
                // missing, or is not a directory, initDir stays null; any other folders in the
                // list are not consulted.
                String pd = cnf.getProjectsFolder().getFirst();
                File fpd = new File(pd);
                if (!pd.isEmpty() && fpd.exists() && fpd.isDirectory()) {
                    initDir = fpd;
                }
            }
        }
        // The chosen directory is still checked again here, so a path that is no longer valid
        // falls back to the shared default.
        _setInitialDirectory(fileChooser, initDir);
        fileChooser.getExtensionFilters().add(extFilterAVAX);
        return fileChooser;
    }

    /**
     * Passing null means that only the shared starting directory is used.
     */
    public static FileChooser getFileChooserRPVX() {
        return getFileChooserRPVX(null);
    }

    /**
     * The file argument may be null; in that case the chooser opens in the shared default
     * directory.
     */
    public static FileChooser getFileChooserRPVX(final File file) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, file);
        fileChooser.getExtensionFilters().add(extFilterRPVX);
        return fileChooser;
    }

    /**
     * Unlike the XML-style getters further down, this one and the getters that follow it up to the
     * PDF getter add only their specific filter, with no catch-all.
     */
    public static FileChooser getFileChooserAVAXExport(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterAVAXExport);
        return fileChooser;
    }

    public static FileChooser getFileChooserBAUX(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterBAUX);
        return fileChooser;
    }

    public static FileChooser getFileChooserCNFX(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterCNFX);
        return fileChooser;
    }

    public static FileChooser getFileChooserVCF(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterVCF);
        return fileChooser;
    }

    public static FileChooser getFileChooserExcel(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterExcel);
        return fileChooser;
    }

    public static FileChooser getFileChooserIFC(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterIFC);
        return fileChooser;
    }

    public static FileChooser getFileChooserWord(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterWord);
        return fileChooser;
    }

    public static FileChooser getFileChooserPDF(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterPDF);
        return fileChooser;
    }

    /**
     * Starting here, the getters add the "All" filter after the specific one, so the user can
     * still pick a file whose extension does not match.
     */
    public static FileChooser getFileChooserXML(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterXML);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    /**
     * Uses the PWE filter, which also accepts plain .xml files, together with the catch-all
     * filter.
     */
    public static FileChooser getFileChooserXMLpwe(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterXMLPWE);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserX81(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterX81);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserX82(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterX82);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserONLB(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterONLB);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserONLV(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterONLV);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserXCA(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterXCA);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserONRE(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterONRE);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserLV(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterLV);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserPV(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterPV);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserMDB(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterMDB);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    public static FileChooser getFileChooserJRXML(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterJRXML);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    /**
     * The images filter matches jpg, jpeg, png and gif. Any other image type can be reached only
     * through the catch-all filter added next.
     */
    public static FileChooser getFileChooserImages(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterImages);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    /**
     * The only getter whose chooser has just the catch-all filter.
     */
    public static FileChooser getFileChooserAll(final File fileProj) {
        FileChooser fileChooser = new FileChooser();
        _setInitialDirectory(fileChooser, fileProj);
        fileChooser.getExtensionFilters().add(extFilterAll);
        return fileChooser;
    }

    /**
     * Canonicalization resolves relative parts and symbolic links, and it can throw IOException,
     * which is passed to the caller. For /home/u/report.tar.gz the result is "report.tar", because
     * only the last dot is removed. For /home/u.d/file the last dot is at an index before the last
     * separator, so the result is "file".
     */
    public static String getFilenameWithoutExtension(final File file) throws IOException {
        String filename = file.getCanonicalPath();
        String filenameWithoutExtension;
        // only a dot in the last path element marks an extension
        if (filename.lastIndexOf('.') > filename.lastIndexOf(FileSystems.getDefault().getSeparator())) {
            // Takes the text between the character after the last separator and the last dot. For
            // /a/b.txt, with separator index 2 and dot index 4, this gives substring(3, 4), which
            // is "b".
            filenameWithoutExtension = filename.substring(filename.lastIndexOf(FileSystems.getDefault().getSeparator()) + 1, filename.lastIndexOf('.'));
        } else {
            // No dot in the last element, so the whole last element is returned.
            filenameWithoutExtension = filename.substring(filename.lastIndexOf(FileSystems.getDefault().getSeparator()) + 1);
        }
        return filenameWithoutExtension;
    }
}
