package stubs.sdmx;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stand-in for the statistics web service (SDMX 2.1 REST) that the cost-index job
 * (eu.beltelix.myava.util.sdmx.SDMX) queries and that can't be reached here. It serves, on this
 * machine, a GenericData message for data queries (paths with /data/) and a Structure message with
 * the codelist of the series codes for dataflow queries (paths with /dataflow/), both built from a
 * data file: one observation a line, "code;Italian name;yyyy-MM;value", '#' starts a comment.
 * Run: java stubs.sdmx.SdmxStandInServer [port [data file]] (defaults 8089, stubs/sdmx/indici-tol.csv),
 * then start the program with the two system properties it prints.
 */
public class SdmxStandInServer {

	static final String NS_MESSAGE = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/message";
	static final String NS_COMMON = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/common";
	static final String NS_GENERIC = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/data/generic";
	static final String NS_STRUCTURE = "http://www.torsator.org/resources/sdmxml/schemas/v2_1/structure";
	/** Paths as in the real queries, so only scheme, host and port differ. */
	public static final String PATH_DATO = "/SDMXWS/rest/data/IT1,145_362_DCSC_INDICITOL_1,1.0/M..../ALL/?detail=full&dimensionAtObservation=TIME_PERIOD";
	public static final String PATH_STRUTTURA = "/SDMXWS/rest/dataflow/IT1/145_362_DCSC_INDICITOL_1/1.0/?detail=Full&references=Descendants";

	private static final Logger LOGGER = Logger.getLogger(SdmxStandInServer.class.getName());

	record Observation(String code, String name, String period, String value) {
	}

	/**
	 * Starts the server on the loopback address; port 0 picks a free port (see getAddress()).
	 * The data file is read again on each request.
	 */
	public static HttpServer start(int port, Path dataFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> handle(exchange, dataFile));
		server.start();
		return server;
	}

	static void handle(HttpExchange exchange, Path dataFile) throws IOException {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			byte[] body;
			int status = 200;
			try {
				List<Observation> observations = read(dataFile);
				if (path.contains("/data/"))
					body = genericData(observations);
				else if (path.contains("/dataflow/"))
					body = structure(observations);
				else {
					status = 404;
					body = ("No SDMX resource at " + path).getBytes(StandardCharsets.UTF_8);
				}
			} catch (IOException | XMLStreamException | RuntimeException e) {
				LOGGER.warning(e.toString());
				status = 500;
				body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/xml" : "text/plain");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		}
	}

	static List<Observation> read(Path dataFile) throws IOException {
		List<Observation> observations = new ArrayList<>();
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] f = line.split(";", -1);
			if (f.length != 4)
				throw new IOException("Expected code;name;period;value in: " + line);
			observations.add(new Observation(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim()));
		}
		return observations;
	}

	static byte[] genericData(List<Observation> observations) throws XMLStreamException {
		Map<String, List<Observation>> series = new LinkedHashMap<>();
		for (Observation o : observations)
			series.computeIfAbsent(o.code(), _ -> new ArrayList<>()).add(o);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XMLStreamWriter w = begin(bos, "GenericData");
		w.writeNamespace("generic", NS_GENERIC);
		header(w);
		w.writeStartElement(NS_MESSAGE, "DataSet");
		for (Map.Entry<String, List<Observation>> e : series.entrySet()) {
			w.writeStartElement(NS_GENERIC, "Series");
			w.writeStartElement(NS_GENERIC, "SeriesKey");
			value(w, "Value", "FREQ", "M");
			value(w, "Value", "HOM_TYPE_WORK", e.getKey());
			w.writeEndElement();
			for (Observation o : e.getValue()) {
				w.writeStartElement(NS_GENERIC, "Obs");
				value(w, "ObsDimension", null, o.period());
				value(w, "ObsValue", null, o.value());
				w.writeEndElement();
			}
			w.writeEndElement();
		}
		w.writeEndElement();
		return end(w, bos);
	}

	static byte[] structure(List<Observation> observations) throws XMLStreamException {
		Map<String, String> codes = new LinkedHashMap<>();
		for (Observation o : observations)
			codes.putIfAbsent(o.code(), o.name());
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XMLStreamWriter w = begin(bos, "Structure");
		w.writeNamespace("structure", NS_STRUCTURE);
		header(w);
		w.writeStartElement(NS_MESSAGE, "Structures");
		w.writeStartElement(NS_STRUCTURE, "Codelists");
		w.writeStartElement(NS_STRUCTURE, "Codelist");
		w.writeAttribute("id", "CL_HOM_TYPE_WORK");
		w.writeAttribute("agencyID", "IT1");
		w.writeAttribute("version", "1.0");
		name(w, "Tipologie omogenee di lavorazioni");
		for (Map.Entry<String, String> e : codes.entrySet()) {
			w.writeStartElement(NS_STRUCTURE, "Code");
			w.writeAttribute("id", e.getKey());
			name(w, e.getValue());
			w.writeEndElement();
		}
		w.writeEndElement();
		w.writeEndElement();
		w.writeEndElement();
		return end(w, bos);
	}

	static XMLStreamWriter begin(OutputStream os, String root) throws XMLStreamException {
		XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(os, "UTF-8");
		w.writeStartDocument("UTF-8", "1.0");
		w.writeStartElement("message", root, NS_MESSAGE);
		w.writeNamespace("message", NS_MESSAGE);
		w.writeNamespace("common", NS_COMMON);
		return w;
	}

	static byte[] end(XMLStreamWriter w, ByteArrayOutputStream bos) throws XMLStreamException {
		w.writeEndElement();
		w.writeEndDocument();
		w.close();
		return bos.toByteArray();
	}

	static void header(XMLStreamWriter w) throws XMLStreamException {
		w.writeStartElement(NS_MESSAGE, "Header");
		element(w, NS_MESSAGE, "ID", "IREF" + System.currentTimeMillis());
		element(w, NS_MESSAGE, "Test", "true");
		element(w, NS_MESSAGE, "Prepared", OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
		w.writeEmptyElement(NS_MESSAGE, "Sender");
		w.writeAttribute("id", "IT1");
		w.writeEndElement();
	}

	static void element(XMLStreamWriter w, String ns, String name, String text) throws XMLStreamException {
		w.writeStartElement(ns, name);
		w.writeCharacters(text);
		w.writeEndElement();
	}

	static void value(XMLStreamWriter w, String name, String id, String value) throws XMLStreamException {
		w.writeEmptyElement(NS_GENERIC, name);
		if (id != null)
			w.writeAttribute("id", id);
		w.writeAttribute("value", value);
	}

	static void name(XMLStreamWriter w, String text) throws XMLStreamException {
		w.writeStartElement(NS_COMMON, "Name");
		w.writeAttribute("xml", "http://www.w3.org/XML/1998/namespace", "lang", "it");
		w.writeCharacters(text);
		w.writeEndElement();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/sdmx/indici-tol.csv");
		HttpServer server = start(port, dataFile);
		String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
		System.out.println("SDMX stand-in serving " + dataFile + "; start the program with");
		System.out.println("  -Dmyava.sdmx.dato=" + base + PATH_DATO);
		System.out.println("  -Dmyava.sdmx.struttura=" + base + PATH_STRUTTURA);
	}
}
