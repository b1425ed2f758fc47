/*
 * Decides whether an in-memory Project, RichtpreisVerzeichnis, Contact or Configuration matches
 * the XML stored in a file. It does this by marshalling the object to bytes and comparing those
 * bytes with the file content. The project and price-list checks first try a byte-for-byte match,
 * return false for differing files over 500000 bytes, and only then parse both sides into DOM
 * trees for an XMLUnit diff. The contact and configuration checks go straight to the DOM diff. All
 * four checks share one namespace-aware parser factory set up once in a static block, and each one
 * logs a warning and returns false on the parse, I/O or marshalling errors it catches.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.configuration._2017.Configuration;
import eu.beltelix.myava.project._2017.Contact;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.ConfigurationSerDes;
import eu.beltelix.myava.serdes.ContactSerDes;
import eu.beltelix.myava.serdes.ProjectSerDes;
import eu.beltelix.myava.serdes.RPVSerDes;

import jakarta.xml.bind.JAXBException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xmlunit.builder.DiffBuilder;
import org.xmlunit.diff.Comparison;
import org.xmlunit.diff.ComparisonControllers;
import org.xmlunit.diff.ComparisonResult;
import org.xmlunit.diff.ComparisonType;
import org.xmlunit.diff.Diff;
import org.xmlunit.diff.DifferenceEvaluator;
import org.xmlunit.diff.DifferenceEvaluators;

public class Equality {

    private static final Logger LOGGER = Logger.getLogger(Equality.class.getName());

    static{
        // Attaches the shared file handler only when one exists; a SecurityException from
        // addHandler is swallowed so that class initialisation still completes.
        try{
            if(Logging.LOGGER_FILE_HANDLER != null){
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
            }
        } catch(SecurityException e) {

        }
    }

    /**
     * Shared by all four checks; each call creates its own DocumentBuilder from it and reuses that
     * builder for both documents.
     */
    static final DocumentBuilderFactory dbf;
    static final DifferenceEvaluator differenceEvaluatorIgnorePrefixes;
    static {
        dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // Do not resolve external entities or DTDs from parsed files.
        try {
            // The three features are set in order inside one try, so if the parser rejects one,
            // the features after it are not applied and only a warning is logged.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            LOGGER.warning(e.getMessage());
        }

        // Used only by checkXMLProjectEquality; it starts from XMLUnit's default verdict and
        // changes only the namespace-prefix case.
        differenceEvaluatorIgnorePrefixes = (comparison, comparisonResult) -> {
            ComparisonResult crDefault = DifferenceEvaluators.Default.evaluate(comparison, comparisonResult);

            // The diff is built without checkForSimilar, so a SIMILAR result still counts as a
            // difference; this branch upgrades a prefix mismatch to EQUAL when both nodes have the
            // same non-null local name, e.g. ns1:project against p:project.
            if(crDefault == ComparisonResult.SIMILAR && comparison.getType() == ComparisonType.NAMESPACE_PREFIX) {
                Comparison.Detail detailControl = comparison.getControlDetails();
                Comparison.Detail detailTest = comparison.getTestDetails();
                if(detailControl != null && detailTest != null) {
                    String localNameControl = detailControl.getTarget().getLocalName();
                    String localNameTest = detailTest.getTarget().getLocalName();
                    if (localNameControl != null && localNameControl.equals(localNameTest)) {
                        return ComparisonResult.EQUAL;
                    }
                }
                // A prefix mismatch on nodes with differing or null local names stays SIMILAR,
                // which hasDifferences still reports.
                return ComparisonResult.SIMILAR;
            }
            return crDefault;
        };
    }

    /**
     * Returns true when marshalling proj reproduces the file, either byte for byte or as an
     * equivalent XML tree.
     */
    public static boolean checkXMLProjectEquality(Project proj, File f){

        try{

            byte[] fContent = Files.readAllBytes(f.toPath());

            // Initial capacity is the file length plus 100 bytes of slack; the buffer still grows
            // if the output is longer.
            ByteArrayOutputStream baos = new ByteArrayOutputStream((int) (f.length()+100));
            ProjectSerDes.marshalProject(proj, baos);
            byte[] testContent = baos.toByteArray();

            // Identical bytes settle the result without any parsing.
            if(Arrays.equals(fContent, testContent)){
                return true;
            }

            // Large files skip the structural compare, so a 600000-byte file that differs only in
            // whitespace returns false.
            if(f.length() > 500000){
                return false;
            }

            // Both byte arrays pass through the same ProjectSerDes.getUnmarshallInputStream
            // wrapping before parsing, so control and test are prepared the same way.
            try(InputStream isControl = ProjectSerDes.getUnmarshallInputStream(new ByteArrayInputStream(fContent))){;

                DocumentBuilder dBuilder = dbf.newDocumentBuilder();

                Document docControl = dBuilder.parse(new BufferedInputStream(isControl));
                Document docTest = dBuilder.parse(ProjectSerDes.getUnmarshallInputStream(new ByteArrayInputStream(testContent)));

                // lastUser attributes are filtered out, and StopWhenDifferent ends the comparison
                // at the first difference found instead of collecting all of them.
                Diff diff = DiffBuilder.compare(docControl).withTest(docTest)
                        .withDifferenceEvaluator(differenceEvaluatorIgnorePrefixes)//Namespace prefixes don't matter.
                        .ignoreComments()
                        .ignoreWhitespace()
                        .withAttributeFilter((attr) -> !attr.getLocalName().equals("lastUser"))
                        .withComparisonController(ComparisonControllers.StopWhenDifferent)
                        .build();

                // On a mismatch both documents are serialised in full into the info log; if
                // serialisation fails, the text logged is "null".
                if (diff.hasDifferences()) {
                    LOGGER.info("Differences: " + diff);
                    LOGGER.info("DocControl: " + getStringFromDocument(docControl));
                    LOGGER.info("DocTest   : " + getStringFromDocument(docTest));
                }

                return !diff.hasDifferences();

            }
        } catch (SAXException | IOException | JAXBException | ParserConfigurationException | XMLStreamException e) {
            // Any listed failure, including a malformed file, ends here as false after a warning;
            // unchecked exceptions are not caught and propagate.
            LOGGER.warning(e.getMessage());
        }

        return false;
    }

    /**
     * Writes the document to a string.
     */
    public static String getStringFromDocument(Document doc)
    {
        try
        {
            // newTransformer() without a stylesheet gives an identity transform, so the DOM is
            // written out as XML text unchanged.
            DOMSource domSource = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            return writer.toString();
        }
        catch(TransformerException ex)
        {
            // Callers receive null rather than an exception when serialisation fails.
            LOGGER.severe(ex.toString());
            return null;
        }
    }

    /**
     * Follows the same steps as the project check, but marshals with RPVSerDes and builds the diff
     * without the prefix evaluator or any attribute filter, so prefix-only differences and every
     * attribute count.
     */
    public static boolean checkXMLRichtpreisVerzeichnisEquality(RichtpreisVerzeichnis rpv, File f) {
        try{

            byte[] fContent = Files.readAllBytes(f.toPath());

            ByteArrayOutputStream baos = new ByteArrayOutputStream((int) (f.length()+100));
            RPVSerDes.marshal(rpv, baos);
            byte[] testContent = baos.toByteArray();

            if(Arrays.equals(fContent, testContent)){
                return true;
            }

            if(f.length() > 500000){
                return false;
            }

            // The price-list bytes are also wrapped with ProjectSerDes.getUnmarshallInputStream
            // before parsing.
            try(InputStream isControl = ProjectSerDes.getUnmarshallInputStream(new ByteArrayInputStream(fContent))){;

                DocumentBuilder dBuilder = dbf.newDocumentBuilder();

                Document docControl = dBuilder.parse(new BufferedInputStream(isControl));
                Document docTest = dBuilder.parse(ProjectSerDes.getUnmarshallInputStream(new ByteArrayInputStream(testContent)));

                Diff diff = DiffBuilder.compare(docControl).withTest(docTest)
                        .ignoreComments()
                        .ignoreWhitespace()
                        .withComparisonController(ComparisonControllers.StopWhenDifferent)
                        .build();

                // Unlike the project check, nothing is logged when the documents differ.
                return !diff.hasDifferences();

            }
        } catch (SAXException | IOException | JAXBException | ParserConfigurationException | XMLStreamException e) {
            LOGGER.warning(e.getMessage());
        }

        return false;
    }

    /**
     * Parses the file first, then marshals the contact and parses that output; there is no
     * byte-for-byte shortcut and no size limit.
     */
    public static boolean checkXMLContactEquality(Contact contact, File file){


        try {
            DocumentBuilder dBuilder = dbf.newDocumentBuilder();

            try(InputStream isControl = ProjectSerDes.getUnmarshallInputStream(new FileInputStream(file))){

                Document docControl = dBuilder.parse(new BufferedInputStream(isControl));

                ByteArrayOutputStream baos = new ByteArrayOutputStream((int) (file.length()+100));
                ContactSerDes.marshal(contact, baos);
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

                Document docTest = dBuilder.parse(ProjectSerDes.getUnmarshallInputStream(bais));

                // formatVersion attributes are ignored, and without StopWhenDifferent the diff
                // collects every difference.
                Diff diff = DiffBuilder.compare(docControl).withTest(docTest)
                        .ignoreComments()
                        .ignoreWhitespace()
                        .withAttributeFilter((attr) -> !attr.getLocalName().equals("formatVersion"))
                        .build();

                // Logged at info level on every call, including when the documents match.
                LOGGER.info(diff.toString());

                return !diff.hasDifferences();
            }
        } catch (SAXException | IOException | JAXBException | TransformerFactoryConfigurationError | ParserConfigurationException e) {
            LOGGER.warning(e.getMessage());
        }

        return false;
    }

    /**
     * Follows the same steps as the contact check, but both the file and the marshalled bytes are
     * parsed directly, with no getUnmarshallInputStream wrapping.
     */
    public static boolean checkXMLConfigurationEquality(Configuration cnf, File file){


        try {
            DocumentBuilder dBuilder = dbf.newDocumentBuilder();

            try(InputStream isControl = new FileInputStream(file)){

                Document docControl = dBuilder.parse(new BufferedInputStream(isControl));

                ByteArrayOutputStream baos = new ByteArrayOutputStream((int) (file.length()+100));
                ConfigurationSerDes.marshal(cnf, baos);
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

                Document docTest = dBuilder.parse(bais);

                Diff diff = DiffBuilder.compare(docControl).withTest(docTest)
                        .ignoreComments()
                        .ignoreWhitespace()
                        .withAttributeFilter((attr) -> !attr.getLocalName().equals("formatVersion"))
                        .build();

                LOGGER.info(diff.toString());
                return !diff.hasDifferences();
            }

        } catch (SAXException | IOException | JAXBException | TransformerFactoryConfigurationError | ParserConfigurationException e) {
            LOGGER.warning(e.getMessage());
        }

        return false;
    }
}
