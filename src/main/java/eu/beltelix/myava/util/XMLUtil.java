package eu.beltelix.myava.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class XMLUtil {

	/**
	 * Character range for the XML 1.0 version.
	 */
	public final static String XML_10_PATTERN = "[^"
            + "\u0009\r\n"
            + "\u0020-\uD7FF"
            + "\uE000-\uFFFD"
            + "\\x{10000}-\\x{10FFFF}"
            + "]";

    /**
     * Character range for the XML 1.1 version.
     */
    public final static String XML_11_PATTERN = "[^"
            + "\u0001-\uD7FF"
            + "\uE000-\uFFFD"
            + "\\x{10000}-\\x{10FFFF}"
            + "]+";
    
    /**
     * Reads input stream with the platform default charset and returns the result string.
     * @param inputStream	Stream to get content from
     * @return	The string works on the stream content
     * @throws IOException	In case of any problem on reading or processing 
     */
    private static String readFromInputStream(InputStream inputStream)
      throws IOException {
        StringBuilder resultStringBuilder = new StringBuilder();
        try (BufferedReader br
          = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = br.readLine()) != null) {
                resultStringBuilder.append(line).append("\n");
            }
        }
        
        return resultStringBuilder.toString();
    }
    
    /**
     * Reads input stream, replaces non XML 1.0 conform characters and returns the result string.
     * @param is	Stream to get content from
     * @return	The string works on the stream content
     * @throws IOException	In case of any problem on reading or processing 
     */
    public static String readAndReplaceInvalidCharacters(InputStream is) throws IOException {
    	// clean any invalid xml 1.0 char in stream before reading in the xml from stream.

        return readAndReplaceInvalidCharacters(is, XML_10_PATTERN, " "); 
    }

    /**
     * Reads input stream, replaces the hits of the pattern and returns the result string.
     * @param is	Stream to get content from
     * @param pattern	The regular expression to search for and replacing
     * @param replacement	The string the hits should be replaced with 
     * @return	The string works on the stream content
     * @throws IOException	In case of any problem on reading or processing 
     */
    public static String readAndReplaceInvalidCharacters(InputStream is, String pattern, String replacement) throws IOException {
        
    	String sFile = readFromInputStream(is);
        sFile = sFile.replaceAll(pattern, replacement);
        
	    return sFile;
    }

}
