/*
 * Reads and writes a RichtpreisVerzeichnis as gzip-compressed XML through one JAXB context built
 * in the static initializer. Loading always expects gzip data and rejects files whose format
 * version is newer than 2025.01. Saving raises a missing or older version to 2025.01 and replaces
 * the target through a .new file and a .old backup. The deep-copy helpers round-trip an object
 * through JAXB and create a fresh context on each call.
 */
package eu.beltelix.myava.serdes;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.util.FileOperations;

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
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

public class RPVSerDes extends AbstractSerDes {
  static final boolean USE_DEFLATE = true;
  static final Class<RichtpreisVerzeichnis> CLASS = RichtpreisVerzeichnis.class;

  private static final JAXBContext context;

  private static final Logger LOGGER = Logger.getLogger(RPVSerDes.class.getName());

  static {
    try {
      // Failure is rethrown unchecked, so the class cannot initialise with a null context.
      context = JAXBContext.newInstance(CLASS);
    } catch (JAXBException ex) {
      throw new RuntimeException(ex);
    }

    try {
      if (Logging.LOGGER_FILE_HANDLER != null)
        LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
    } catch (SecurityException e) {
      // Ohne Logging weitermachen
    }
  }

  public static RichtpreisVerzeichnis unmarshal(InputStream inputStream)
      throws JAXBException, IOException {
    // There is no format check here, unlike the project loader: input without a gzip header fails
    // in the GZIPInputStream constructor with an IOException.
    final Unmarshaller unmarshaller = context.createUnmarshaller();
    final Object result;
    // The try block closes the gzip stream, and with it the caller's stream, before the result is
    // inspected.
    try (final GZIPInputStream zis = new GZIPInputStream(inputStream);) {
      result = unmarshaller.unmarshal(zis);
    }
    // Version strings are compared lexicographically: "2025.01" and older load, while anything
    // later raises an IOException with an Italian or German message chosen by the default locale.
    if (result instanceof RichtpreisVerzeichnis rpv) {
      // test max version
      if (rpv.getFormatVersion() != null
          && rpv.getFormatVersion().compareTo("2025.01") > 0) {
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
      return rpv;
    } else {
      // The message includes the unexpected result's string form.
      throw new JAXBException("No object of class " + CLASS + ". Instead " + result);
    }
  }

  /**
   * Writes x.new first, moves an existing x to x.old after dropping any stale x.old, then renames
   * x.new to x and deletes the backup; a marshal failure leaves x untouched.
   */
  public static void save(final RichtpreisVerzeichnis rpv, final File f)
      throws IOException, JAXBException, XMLStreamException {
    Objects.requireNonNull(rpv, "RichtpreisVerzeichnis must not be empty");
    Objects.requireNonNull(f, "File must not be empty");
    final File fNew = new File(f.getAbsolutePath() + ".new");
    File fOld = null;
    try (OutputStream os = new FileOutputStream(fNew)) {
      marshal(rpv, os);
      if (f.exists()) {
        fOld = new File(f.getAbsolutePath() + ".old");
        if (fOld.exists()) {
          FileOperations.deleteBestEffort(fOld);
        }
        if (!FileOperations.renameToBestEffort(f, fOld)) {
          final String errMsg =
                  "Rename " + f.getAbsolutePath() + " to " + fOld.getAbsolutePath() + " failed.";
          LOGGER.severe(errMsg);
          throw new IOException(errMsg);
        }
      }
    }
    // Runs after the stream is closed; if the rename fails, the previous file remains as .old.
    if (FileOperations.renameToBestEffort(fNew, f)) {
      LOGGER.info("Successfully written file to " + f);
      FileOperations.deleteBestEffort(fOld);
    } else {
      final String errMsg =
              "Rename " + fNew.getAbsolutePath() + " to " + f.getAbsolutePath() + " failed.";
      LOGGER.severe(errMsg);
      throw new IOException(errMsg);
    }
  }

  public static void marshal(RichtpreisVerzeichnis rpv, OutputStream outputStream)
      throws JAXBException, IOException, XMLStreamException {
    final Marshaller marshaller = context.createMarshaller();
    // Changes the passed object: a missing or older format version becomes 2025.01 before writing.
    if ((rpv.getFormatVersion() == null
        || (rpv.getFormatVersion().compareTo("2025.01") < 0))) {
      rpv.setFormatVersion("2025.01");
    }
    final GZIPOutputStream zos = new GZIPOutputStream(outputStream);
    marshaller.marshal(rpv, getEscapingXMLStreamWriter(zos));
    // Closing writes the gzip trailer and also closes the caller's stream.
    zos.close();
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
      // A new context is created for clazz on every call instead of reusing a shared one.
      JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
      // Wrapping the object under the simple class name lets classes that are not root elements be
      // marshalled.
      JAXBElement<T> contentObject = new JAXBElement<T>(new QName(clazz.getSimpleName()),
          clazz, object);
      JAXBSource source = new JAXBSource(jaxbContext, contentObject);
      // The marshalled form is read straight back, so only JAXB-bound properties reach the copy.
      return (T) jaxbContext.createUnmarshaller().unmarshal(source, clazz).getValue();
    } catch (JAXBException e) {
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
    // The runtime class of the object becomes the target type.
    return (T) deepCopyJAXB(object, (Class<T>) object.getClass());
  }
}
