/*
 * Reads and writes project and Bauteil data as XML through JAXB, and offers generic helpers for
 * string marshalling and deep copies. Loading goes through the private unmarshal, which checks for
 * a gzip header so both compressed and plain files are accepted. It then rejects files whose
 * format version is newer than 2025.01 and, for projects, applies migration fixes chosen by the
 * stored version. Saving raises the format version to 2025.01, runs cleanup for projects, and
 * writes gzip-compressed XML to a sibling .new file that replaces the target only after the old
 * file has been moved to .old. The JAXB contexts are built once in the static initializer and
 * shared by every call.
 */
package eu.beltelix.myava.serdes;

import eu.beltelix.myava.LicenseRuntime;
import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.FileOperations;
import eu.beltelix.myava.util.ProjectUtil;

import jakarta.xml.bind.JAXB;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.util.JAXBSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

public class ProjectSerDes extends AbstractSerDes {
  static final Class<Project> CLASS_PROJECT = Project.class;
  /**
   * Used to build contextBauteil and in the error message when the unmarshalled root is not a
   * Bauteil.
   */
  static final Class<Project> CLASS_BAUTEIL = Project.class;

  /**
   * JAXB marshallers and unmarshallers are not thread-safe, so each call creates its own from this
   * shared context.
   */
  private static final JAXBContext contextProject;
  private static final JAXBContext contextBauteil;

  /**
   * Cache for getJAXBContext, filled lazily one class at a time.
   */
  private static final Map<Class<?>, JAXBContext> JAXB_CONTEXT_MAP = new HashMap<>();

  private static final Logger LOGGER = Logger.getLogger(ProjectSerDes.class.getName());

  static {
    // A failed context build is rethrown unchecked, so the class fails to initialise and no method
    // can run with a null context.
    try {
      contextProject = JAXBContext.newInstance(CLASS_PROJECT);
      contextBauteil = JAXBContext.newInstance(CLASS_BAUTEIL);
    } catch (JAXBException ex) {
      throw new RuntimeException(ex);
    }

    // Attaches the shared file handler when one is configured; a SecurityException from addHandler
    // is swallowed, and loading continues without that handler.
    try {
      if (Logging.LOGGER_FILE_HANDLER != null)
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
    } catch (SecurityException e) {
      // Ohne Logging weitermachen
    }
  }
    
  public static InputStream getUnmarshallInputStream(InputStream inputStream) throws IOException {
    // discover, if the input stream is gzip compressed
    final PushbackInputStream pushback = new PushbackInputStream(inputStream, 2);
    // Reads the first two bytes and pushes them back, so the returned stream still starts at the
    // first byte; the pushback buffer size of 2 must match the number of bytes read.
    final byte[] header = new byte[2];
    header[0] = (byte) pushback.read();
    header[1] = (byte) pushback.read();
    pushback.unread(header);
    // 0x1f 0x8b is the gzip magic number: with it the data is inflated, otherwise the plain XML
    // passes through, so a file saved with useDeflate false loads the same way as a compressed
    // one.
    if (header[0] == (byte) 0x1f && header[1] == (byte) 0x8b)
      inputStream = new GZIPInputStream(pushback);
    else
      inputStream = pushback;
    return inputStream;
  }

  /**
   * Runs ProjectUtil's doCleanupBauteile and then doCleanupAbrechnug on the project in place; both
   * callers catch any exception and only log it.
   */
  private static void doCleanup(final Project proj) {
    ProjectUtil.doCleanupBauteile(proj);
    ProjectUtil.doCleanupAbrechnug(proj);
  }

  /**
   * Parses a project, rejects newer formats and migrates older ones in place before returning it.
   */
  public static Project unmarshalProject(InputStream inputStream)
      throws JAXBException, IOException {
    final Object result = unmarshal(inputStream, contextProject);
    if (result instanceof Project project) {
      // test max version
      if (project.getFormatVersion() != null
          && project.getFormatVersion().compareTo("2025.01") > 0) {
        // Versions are strings compared lexicographically, so with the four-digit-year dot month
        // shape used here "2025.02" is rejected while "2025.01" and anything older loads.
        final String sMsg;
        // Message language follows the JVM default locale: Italian for Locale.ITALY, German
        // otherwise.
        if (Locale.getDefault() == Locale.ITALY) {
          sMsg = "Il progetto myAVA è stato salvato con una versione più recente. Aggiornare la versione myAVA per aprire questo file.";
        } else {
          sMsg = "Das myAVA Projekt wurde mit einer neueren Version abgespeichert. Bitte aktualisieren Sie Ihre myAVA Version um diese Datei öffnen zu können.";
        }
        throw new IOException(sMsg);
      }
      // A missing version counts as older than every threshold, so all five fixes run. Each fix
      // covers files saved at or before its version; for example, "2020.04" gets the precision
      // fix, the NP move and the UUID fix, but not the Weitervergabe update or the Leistung-type
      // fix.
      if (project.getFormatVersion() == null
              || project.getFormatVersion().compareTo("2024.03") <= 0) {
        ProjectUtil.doFixAufAbschlagPrecision2(project);
      }
      if (project.getFormatVersion() == null
          || project.getFormatVersion().compareTo("2018.02") <= 0) {
        ProjectUtil.doUpdateToNewWeitervergabe(project);
      }
      if (project.getFormatVersion() == null
          || project.getFormatVersion().compareTo("2020.03") <= 0) {
        ProjectUtil.doFixIssueWithLeistungPositionUtilEqualsLeistungTyp(project);
      }
      if (project.getFormatVersion() == null
          || project.getFormatVersion().compareTo("2020.04") <= 0) {
        ProjectUtil.doFixMoveNPsToNeupreisProtokoll(project);
      }
      if (project.getFormatVersion() == null
          || project.getFormatVersion().compareTo("2022.05") <= 0) {
        ProjectUtil.doFixBauteileByCreatingUUID(project);
      }
      // Cleanup failures are logged as warnings and do not stop the loaded project from being
      // returned.
      try {
        doCleanup(project);
      } catch (Exception e) {
        LOGGER.warning(e.getMessage());
      }
      return project;
    } else {
      // Reached when the root element does not unmarshal to a Project.
      throw new JAXBException("No object of class " + CLASS_PROJECT);
    }
  }

  /**
   * Parses a single Bauteil. Unlike a project, it is cleaned before the version check and no
   * migrations run.
   */
  public static Bauteil unmarshalBauteil(InputStream inputStream)
      throws JAXBException, IOException {
    final Object result = unmarshal(inputStream, contextBauteil);
    if (result instanceof Bauteil bauteil) {
      // Cleanups
      ProjectUtil.doCleanupBauteil(bauteil);
      // test max version
      if (bauteil.getFormatVersion() != null
              && bauteil.getFormatVersion().compareTo("2025.01") > 0) {
        final String sMsg;
        if (Locale.getDefault() == Locale.ITALY) {
          sMsg = "Il file è stato salvato con una versione più recente. "
              + "Aggiornare la versione myAVA per aprire questo file.";
        } else {
          sMsg = "Die Datei wurde mit einer neueren Version abgespeichert. "
              + "Bitte aktualisieren Sie Ihre myAVA Version um diese Datei öffnen zu können.";
        }
        throw new IOException(sMsg);
      }
      return bauteil;
    } else {
      throw new JAXBException("No object of class " + CLASS_BAUTEIL);
    }
  }

  /**
   * Both public loaders share this path. Closing the wrapped stream also closes the caller's
   * stream, so callers cannot reuse it afterwards.
   */
  private static Object unmarshal(InputStream inputStream, JAXBContext jc)
      throws JAXBException, IOException {
    final Unmarshaller unmarshaller = jc.createUnmarshaller();
    try (final InputStream is = getUnmarshallInputStream(inputStream);) {
      return unmarshaller.unmarshal(is);
    }
  }

  /**
   * Writes through a .new file, so a failed marshal leaves the existing file untouched. For
   * example, saving to x writes x.new, moves x to x.old, renames x.new to x and then deletes
   * x.old.
   */
  public static void saveProject(final Project proj, final File f)
      throws IOException, JAXBException, XMLStreamException {
    Objects.requireNonNull(proj, "Project must not be empty");
    Objects.requireNonNull(f, "File must not be empty");
    // A .new file left over from an earlier attempt is overwritten, because FileOutputStream
    // truncates it.
    final File fNew = new File(f.getAbsolutePath() + ".new");
    File fOld = null;
    try (OutputStream os = new FileOutputStream(fNew)) {
      marshalProject(proj, os);
      // The existing file is moved aside while the .new stream is still open; a stale .old is
      // removed first so the rename has a free target.
      if (f.exists()) {
        fOld = new File(f.getAbsolutePath() + ".old");
        if (fOld.exists()) {
          FileOperations.deleteBestEffort(fOld);
        }
        // If this rename fails, the save aborts with the original still in place and the written
        // .new left on disk.
        if (!FileOperations.renameToBestEffort(f, fOld)) {
          final String errMsg =
                  "Rename " + f.getAbsolutePath() + " to " + fOld.getAbsolutePath() + " failed.";
          LOGGER.severe(errMsg);
          throw new IOException(errMsg);
        }
      }
    }
    // Runs after the try block has closed the stream, so the .new content is complete when it
    // takes the target name; fOld stays null when no previous file existed.
    if (FileOperations.renameToBestEffort(fNew, f)) {
      LOGGER.info("Successfully written file to " + f);
      // The backup is dropped only once the new file is in place; if the rename fails, the
      // previous version survives as .old.
      FileOperations.deleteBestEffort(fOld);
    } else {
      final String errMsg =
              "Rename " + fNew.getAbsolutePath() + " to " + f.getAbsolutePath() + " failed.";
      LOGGER.severe(errMsg);
      throw new IOException(errMsg);
    }
  }

  /**
   * Uses the same .new/.old replacement as saveProject, but marshals through marshalBauteil, which
   * runs no cleanup.
   */
  public static void saveBauteil(final Bauteil bt, final File f)
      throws IOException, JAXBException, XMLStreamException {
    Objects.requireNonNull(bt, "Bauteil must not be empty");
    Objects.requireNonNull(f, "File must not be empty");
    final File fNew = new File(f.getAbsolutePath() + ".new");
    File fOld = null;
    try (OutputStream os = new FileOutputStream(fNew)) {
      marshalBauteil(bt, os);
      if (f.exists()) {
        fOld = new File(f.getAbsolutePath() + ".old");
        if (fOld.exists()) {
          FileOperations.deleteBestEffort(fOld);
        }
        if (!FileOperations.renameToBestEffort(f, fOld)) {
          String errMsg = "Rename " + f.getAbsolutePath() + " to " + fOld.getAbsolutePath() + " failed.";
          LOGGER.severe(errMsg);
          throw new IOException(errMsg);
        }
      }
    }
    if (FileOperations.renameToBestEffort(fNew, f)) {
      LOGGER.info("Succesfully written file to " + f);
      FileOperations.deleteBestEffort(fOld);
    } else {
      String errMsg = "Rename " + fNew.getAbsolutePath() + " to " + f.getAbsolutePath() + " failed.";
      LOGGER.severe(errMsg);
      throw new IOException(errMsg);
    }
  }

  public static void marshalProject(final Project proj, final OutputStream outputStream)
      throws JAXBException, IOException, XMLStreamException {
    // Project files are gzip-compressed by default.
    marshalProject(proj, outputStream, true);
  }

  public static void marshalBauteil(final Bauteil bauteil, final OutputStream outputStream)
      throws JAXBException, IOException, XMLStreamException {
    // Raises a missing or older format version to 2025.01 on the passed object itself, so saving
    // changes the caller's Bauteil; a newer version is kept.
    if (bauteil.getFormatVersion() == null
        || bauteil.getFormatVersion().compareTo("2025.01") < 0)
      bauteil.setFormatVersion("2025.01");
    marshal(bauteil, outputStream, true, contextBauteil);
  }

  public static void marshalProject(final Project proj, final OutputStream outputStream,
      boolean useDeflate) throws JAXBException, IOException, XMLStreamException {
    // Mutates the project before writing: the format version is raised to at least 2025.01, the
    // last user is set from the license, and cleanup is applied.
    if (proj.getFormatVersion() == null || proj.getFormatVersion().compareTo("2025.01") < 0)
      proj.setFormatVersion("2025.01");
    proj.setLastUser(LicenseRuntime.getLicenseUsername());
    try {
      doCleanup(proj);
    } catch (Exception e) {
      LOGGER.warning(e.getMessage());
    }
    // With useDeflate false the output is indented plain XML, which unmarshalProject still reads
    // because of the gzip check.
    marshal(proj, outputStream, useDeflate, contextProject);
  }

  private static void marshal(Object o, OutputStream outputStream, boolean useDeflate, JAXBContext jc)
      throws JAXBException, IOException, XMLStreamException {
    final Marshaller marshaller = jc.createMarshaller();
    if (useDeflate) {
      // Compressed output goes through the escaping stream writer from the base class, and no
      // formatted-output property is set on this path.
      final GZIPOutputStream zos = new GZIPOutputStream(outputStream);
      marshaller.marshal(o, getEscapingXMLStreamWriter(zos));
      // close writes the gzip trailer and also closes the caller's stream; without it the
      // compressed data would be incomplete.
      zos.close();
    } else {
      // Uncompressed output is indented and written by the marshaller straight to the caller's
      // stream.
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      marshaller.marshal(o, outputStream);
    }
  }

  public static void marshal(Object object, Writer writer) {
    // Uses JAXB's static helper rather than the contexts held in this class.
    JAXB.marshal(object, writer);
  }

  @SuppressWarnings("unchecked")
  public static <T> T unmarshal(String sxml, Class<T> clazz) {
    // The cast is unchecked: whatever JAXB returns for the string is handed back as T.
    return (T) JAXB.unmarshal(new StringReader(sxml), clazz);
  }

  static JAXBContext getJAXBContext(Class<?> clazz) throws JAXBException {
    // Returns the cached context for clazz, building and storing it on the first request; later
    // calls for the same class reuse it.
    JAXBContext jaxbContext = JAXB_CONTEXT_MAP.get(clazz);
    if (jaxbContext == null) {
      jaxbContext = JAXBContext.newInstance(clazz);
      JAXB_CONTEXT_MAP.put(clazz, jaxbContext);
    }
    return jaxbContext;
  }

  /**
   * Erstellt eine tiefe Kopie, indem das Objekt über JAXB übertragen und neu eingelesen wird.
   *
   * @param <T> Klasse destination
   * @param object Zu kopierende source
   * @param clazz destination Klasse
   * @return Fertiges neu eingelesenes Objekt
   */
  public static <T> T deepCopyJAXB(T object, Class<T> clazz) {
    try {
      JAXBContext jaxbContext = getJAXBContext(clazz);
      // Wrapping the object in a JAXBElement named after the simple class name lets it be
      // marshalled even when its class is not a root element.
      JAXBElement<T> contentObject = new JAXBElement<T>(new QName(clazz.getSimpleName()),
          clazz, object);
      // JAXBSource exposes the marshalled form as a Source that is read straight back, so only
      // properties bound by JAXB reach the copy.
      JAXBSource source = new JAXBSource(jaxbContext, contentObject);
      return (T) jaxbContext.createUnmarshaller().unmarshal(source, clazz).getValue();
    } catch (JAXBException e) {
      // Checked JAXB errors are rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  /**
   * Erstellt eine tiefe Kopie, indem das Objekt über JAXB übertragen und neu eingelesen wird.
   *
   * @param <T> Klasse destination
   * @param object Zu kopierende source
   * @return Fertiges neu eingelesenes Objekt
   */
  @SuppressWarnings("unchecked")
  public static <T> T deepCopyJAXB(T object) {
    if (object == null)
      throw new RuntimeException("Can't guess a class");
    // The runtime class of the object becomes the target type, so a subclass instance is copied as
    // that subclass.
    return (T) deepCopyJAXB(object, (Class<T>) object.getClass());
  }
}
