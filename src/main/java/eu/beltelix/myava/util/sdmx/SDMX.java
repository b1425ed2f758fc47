/*
 * Reads two SDMX-ML messages, a generic data message and a structure message, and returns monthly
 * series keyed by a TOL id. loadTOL first reads the data stream and groups each series'
 * observations under the value of its HOM_TYPE_WORK series-key dimension. Only then does it read
 * the structure stream and walk its codelists to turn each collected code into a TOL id, taken
 * from the code's Italian name. Parsing goes through loadGenericData and loadStructure, and the
 * no-argument overload opens both streams from the configured query addresses.
 */
package eu.beltelix.myava.util.sdmx;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.serdes.SdmxSerDes;

import jakarta.xml.bind.JAXBException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.torsator.resources.sdmxml.schemas.v2_1.common.Name;
import org.torsator.resources.sdmxml.schemas.v2_1.data.generic.Obs;
import org.torsator.resources.sdmxml.schemas.v2_1.data.generic.Series;
import org.torsator.resources.sdmxml.schemas.v2_1.data.generic.Value;
import org.torsator.resources.sdmxml.schemas.v2_1.message.DataSet;
import org.torsator.resources.sdmxml.schemas.v2_1.message.GenericData;
import org.torsator.resources.sdmxml.schemas.v2_1.message.Structure;
import org.torsator.resources.sdmxml.schemas.v2_1.message.Structures;
import org.torsator.resources.sdmxml.schemas.v2_1.structure.Code;
import org.torsator.resources.sdmxml.schemas.v2_1.structure.Codelist;
import org.torsator.resources.sdmxml.schemas.v2_1.structure.Codelists;

public class SDMX {
    public static final String ISTAT = "https://esploradati.istat.it/databrowser/#/it/dw/categories/IT1,Z0400PRI,1.0/DCSC_INDICITOL/IT1,145_362_DCSC_INDICITOL_1,1.0";

    /**
     * Data query: the key "M...." fixes the first dimension to M and leaves the other four open,
     * and dimensionAtObservation=TIME_PERIOD makes each Obs carry its period as the observation
     * dimension. The system property myava.sdmx.dato replaces the address.
     */
    static final String QUERY_DATO = System.getProperty("myava.sdmx.dato", "https://esploradati.istat.it/SDMXWS/rest/data/IT1,145_362_DCSC_INDICITOL_1,1.0/M..../ALL/?detail=full&dimensionAtObservation=TIME_PERIOD");
    /**
     * Structure query: references=Descendants includes the codelists, which are needed to turn
     * HOM_TYPE_WORK codes into TOL ids. The system property myava.sdmx.struttura replaces the
     * address.
     */
    static final String QUERY_STRUTTURA = System.getProperty("myava.sdmx.struttura", "https://esploradati.istat.it/SDMXWS/rest/dataflow/IT1/145_362_DCSC_INDICITOL_1/1.0/?detail=Full&references=Descendants");

    private static final Logger LOGGER = Logger.getLogger(SDMX.class.getName());

    static {
        try {
            // The file handler may be null, in which case messages reach only the logger's default
            // handlers; addHandler can throw SecurityException when logging permission is denied.
            if(Logging.LOGGER_FILE_HANDLER!=null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
            // how to log that we are not able to log? :)
        }
    }

    /**
     * One observation of a series: its month and its value as given in the data message.
     */
    public record YearMonthValue(YearMonth yearMonth, BigDecimal value) {
    }

    /**
     * The data address is opened before the structure address; URISyntaxException comes from a
     * property value that is not a valid URI.
     */
    public static Map<String, List<YearMonthValue>> loadTOL() throws JAXBException, URISyntaxException, IOException {
        return loadTOL(new URI(QUERY_DATO).toURL().openStream(), new URI(QUERY_STRUTTURA).toURL().openStream());
    }

    /**
     * Returns an empty map when either message parses to null; series whose code has no TOL name
     * are logged and dropped, and if two codes yield the same TOL id the later put replaces the
     * earlier list.
     */
    static Map<String, List<YearMonthValue>> loadTOL(InputStream isData, InputStream isStructure) throws JAXBException {
        Map<String, List<YearMonthValue>> tols = new HashMap<>();
        // HOM_TYPE_WORK code -> observed (month, value) pairs of its series
        Map<String, List<YearMonthValue>> tolResults = new HashMap<>();

        // Collect the observations of each series, keyed by its HOM_TYPE_WORK code
        GenericData genericData = loadGenericData(isData);
        if (genericData != null) {
            DataSet dataSet = genericData.getDataSet();
            if (dataSet != null) {
                for (Series series : dataSet.getSeries()) {
                    String structureRefKey = null;
                    // A series without a HOM_TYPE_WORK value is skipped; if it had several, the
                    // last one would win.
                    for (Value value : series.getSeriesKey().getValue()) {
                        if ("HOM_TYPE_WORK".equals(value.getId()))
                            structureRefKey = value.getValue();
                    }
                    if (structureRefKey != null) {
                        for (Obs obs : series.getObs()) {
                            // Observations lacking a period or a value are skipped without a log
                            // entry.
                            if (obs.getObsDimension() != null
                                    && obs.getObsDimension().getValue() != null
                                    && obs.getObsValue() != null
                                    && obs.getObsValue().getValue() != null) {
                                try {
                                    // YearMonth.parse accepts only "yyyy-MM", so "2023-04" gives
                                    // April 2023, while a period such as "2023-Q1" throws and
                                    // falls into the catch below.
                                    YearMonth ym = YearMonth.parse(obs.getObsDimension().getValue());
                                    BigDecimal value = obs.getObsValue().getValue();
                                    YearMonthValue ymv = new YearMonthValue(ym, value);
                                    List<YearMonthValue> list;
                                    // Series sharing a code append into one list in document
                                    // order; the list is not sorted by month.
                                    if (tolResults.containsKey(structureRefKey))
                                        list = tolResults.get(structureRefKey);
                                    else {
                                        list = new ArrayList<>();
                                        tolResults.put(structureRefKey, list);
                                    }
                                    list.add(ymv);
                                } catch (Exception e) {
                                    // A bad observation is logged and skipped, so one malformed
                                    // period does not abort the whole load.
                                    LOGGER.warning(e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Map each HOM_TYPE_WORK code to its TOL id using the codelists of the structure
        Structure structure = loadStructure(isStructure);
        if (structure != null) {
            Structures structures = structure.getStructures();
            if (structures != null) {
                Codelists codelists = structures.getCodelists();
                // All codelists are searched, not only the one for HOM_TYPE_WORK, so any code
                // whose id matches a collected key is considered.
                for (Codelist codelist : codelists.getCodelist()) {
                    for (Code code : codelist.getCode()) {
                        if (tolResults.containsKey(code.getId())) {
                            // the Italian name starts with the TOL id, followed by a hyphen
                            String tolId = null;
                            for (Name name : code.getName()) {
                                // For a name "TOL.A - x" the hyphen is at index 6, substring(0, 6)
                                // is "TOL.A " and trim gives "TOL.A"; a name without a hyphen
                                // leaves tolId unchanged, and among several matching names the
                                // last wins.
                                if ("it".equals(name.getLang()) && name.getContent() != null && name.getContent().startsWith("TOL.")) {
                                    int indexHyphen = name.getContent().indexOf('-');
                                    if (indexHyphen > 0)
                                        tolId = name.getContent().substring(0, indexHyphen).trim();
                                }
                            }
                            if (tolId != null)
                                tols.put(tolId, tolResults.get(code.getId()));
                            else LOGGER.warning("No structure found for " + code.getId());
                        }
                    }
                }
            }
        }

        return tols;
    }

    /**
     * A null result is treated by loadTOL as a message with no series.
     */
    static GenericData loadGenericData(InputStream is) throws JAXBException {
        return SdmxSerDes.unmarshalGenericDataType(is);
    }

    /**
     * A null result makes loadTOL return an empty map.
     */
    static Structure loadStructure(InputStream is) throws JAXBException {
        return SdmxSerDes.unmarshalStructureType(is);
    }
}
