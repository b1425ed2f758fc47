package com.apstex.ifctoolbox.ifcmodel;

import com.apstex.ifctoolbox.ifc.IfcBuildingStorey;
import com.apstex.ifctoolbox.ifc.IfcComplexNumber;
import com.apstex.ifctoolbox.ifc.IfcCompoundPlaneAngleMeasure;
import com.apstex.ifctoolbox.ifc.IfcElementQuantity;
import com.apstex.ifctoolbox.ifc.IfcObjectPlacement;
import com.apstex.ifctoolbox.ifc.IfcOpeningElement;
import com.apstex.ifctoolbox.ifc.IfcPhysicalQuantity;
import com.apstex.ifctoolbox.ifc.IfcProduct;
import com.apstex.ifctoolbox.ifc.IfcProductRepresentation;
import com.apstex.ifctoolbox.ifc.IfcProject;
import com.apstex.ifctoolbox.ifc.IfcProperty;
import com.apstex.ifctoolbox.ifc.IfcPropertyBoundedValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyEnumeratedValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyListValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyReferenceValue;
import com.apstex.ifctoolbox.ifc.IfcPropertySet;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinition;
import com.apstex.ifctoolbox.ifc.IfcPropertySetDefinitionSet;
import com.apstex.ifctoolbox.ifc.IfcPropertySingleValue;
import com.apstex.ifctoolbox.ifc.IfcPropertyTableValue;
import com.apstex.ifctoolbox.ifc.IfcQuantityArea;
import com.apstex.ifctoolbox.ifc.IfcQuantityCount;
import com.apstex.ifctoolbox.ifc.IfcQuantityLength;
import com.apstex.ifctoolbox.ifc.IfcQuantityNumber;
import com.apstex.ifctoolbox.ifc.IfcQuantityTime;
import com.apstex.ifctoolbox.ifc.IfcQuantityVolume;
import com.apstex.ifctoolbox.ifc.IfcQuantityWeight;
import com.apstex.ifctoolbox.ifc.IfcRelAggregates;
import com.apstex.ifctoolbox.ifc.IfcRelContainedInSpatialStructure;
import com.apstex.ifctoolbox.ifc.IfcRelDefinesByProperties;
import com.apstex.ifctoolbox.ifc.IfcRepresentation;
import com.apstex.ifctoolbox.ifc.IfcRepresentationItem;
import com.apstex.ifctoolbox.ifc.IfcSpace;
import com.apstex.ifctoolbox.ifc.IfcSpatialStructureElement;
import com.apstex.ifctoolbox.ifc.IfcTypeObject;
import com.apstex.ifctoolbox.ifc.IfcValue;
import com.apstex.ifctoolbox.ifc.IfcWall;
import com.apstex.step.core.BINARY;
import com.apstex.step.core.ClassInterface;
import com.apstex.step.core.DOUBLE;
import com.apstex.step.core.Entity;
import com.apstex.step.core.INTEGER;
import com.apstex.step.core.LIST;
import com.apstex.step.core.STRING;
import com.apstex.step.parser.util.ProgressEvent;
import com.apstex.step.parser.util.StepParserProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the IFC toolbox (com.apstex), which no registry serves: written from the calls in
 * util.bim.ifc and LeistungLayout3Controller. Reads an IFC STEP file (ISO 10303-21) of schema
 * IFC2X3, IFC4 or IFC4X3 into entity instances of the com.apstex.ifctoolbox.ifc types: project,
 * sites, buildings, storeys, spaces, walls and other products, the aggregation, containment and
 * property relations with their inverses, property sets, quantities and shape representations.
 * Entities it does not model are kept as plain STEP instances; where a relation says what they
 * are (e.g. the elements contained in a storey are products), they are read as that type.
 */
public class IfcModel {

	/** The IFC types this stand-in models, under their names as written in the file. */
	private static final Map<String, Kind> KINDS = new HashMap<>();
	/** For an attribute of a modeled type: the type that the entities it refers to are. */
	private static final Map<Class<?>, Object[]> IMPLIED = new HashMap<>();

	private record Kind(String name, Class<?> type) {
	}

	private static void kind(Class<?> type, String... names) {
		for (String name : names) {
			KINDS.put(name.toUpperCase(), new Kind(name, type));
		}
	}

	static {
		kind(IfcProject.class, "IfcProject");
		kind(IfcSpatialStructureElement.class, "IfcSite", "IfcBuilding");
		kind(IfcBuildingStorey.class, "IfcBuildingStorey");
		kind(IfcSpace.class, "IfcSpace");
		kind(IfcWall.class, "IfcWall", "IfcWallStandardCase", "IfcWallElementedCase");
		kind(IfcOpeningElement.class, "IfcOpeningElement", "IfcOpeningStandardCase");
		kind(IfcProduct.class, "IfcSlab", "IfcDoor", "IfcWindow", "IfcColumn", "IfcBeam", "IfcRoof", "IfcStair",
				"IfcStairFlight", "IfcRamp", "IfcRailing", "IfcCovering", "IfcCurtainWall", "IfcPlate", "IfcMember",
				"IfcFooting", "IfcBuildingElementProxy", "IfcFurnishingElement", "IfcElementAssembly");
		kind(IfcTypeObject.class, "IfcTypeObject");
		kind(IfcRelAggregates.class, "IfcRelAggregates");
		kind(IfcRelContainedInSpatialStructure.class, "IfcRelContainedInSpatialStructure");
		kind(IfcRelDefinesByProperties.class, "IfcRelDefinesByProperties");
		kind(IfcPropertySet.class, "IfcPropertySet");
		kind(IfcElementQuantity.class, "IfcElementQuantity");
		kind(IfcPropertySingleValue.class, "IfcPropertySingleValue");
		kind(IfcPropertyBoundedValue.class, "IfcPropertyBoundedValue");
		kind(IfcPropertyEnumeratedValue.class, "IfcPropertyEnumeratedValue");
		kind(IfcPropertyListValue.class, "IfcPropertyListValue");
		kind(IfcPropertyTableValue.class, "IfcPropertyTableValue");
		kind(IfcPropertyReferenceValue.class, "IfcPropertyReferenceValue");
		kind(IfcQuantityArea.class, "IfcQuantityArea");
		kind(IfcQuantityCount.class, "IfcQuantityCount");
		kind(IfcQuantityLength.class, "IfcQuantityLength");
		kind(IfcQuantityNumber.class, "IfcQuantityNumber");
		kind(IfcQuantityTime.class, "IfcQuantityTime");
		kind(IfcQuantityVolume.class, "IfcQuantityVolume");
		kind(IfcQuantityWeight.class, "IfcQuantityWeight");
		kind(IfcObjectPlacement.class, "IfcLocalPlacement", "IfcGridPlacement");
		kind(IfcProductRepresentation.class, "IfcProductDefinitionShape");
		kind(IfcRepresentation.class, "IfcShapeRepresentation", "IfcTopologyRepresentation");
		IMPLIED.put(IfcRelContainedInSpatialStructure.class, new Object[] {4, IfcProduct.class});
		IMPLIED.put(IfcRelAggregates.class, new Object[] {5, IfcProduct.class});
		IMPLIED.put(IfcRelDefinesByProperties.class, new Object[] {5, IfcPropertySetDefinition.class});
		IMPLIED.put(IfcPropertySet.class, new Object[] {4, IfcProperty.class});
		IMPLIED.put(IfcElementQuantity.class, new Object[] {5, IfcPhysicalQuantity.class});
		IMPLIED.put(IfcRepresentation.class, new Object[] {3, IfcRepresentationItem.class});
	}

	/** An entity this stand-in does not model. */
	private static final class Other extends Entity {
	}

	private record Ref(int id) {
	}

	private record Enum(String name) {
	}

	private record Typed(String name, Object value) {
	}

	private record Binary(String value) {
	}

	private record Raw(int id, String name, List<Object> attributes, String line) {
	}

	private final List<StepParserProgressListener> listeners = new ArrayList<>();
	private final Map<Integer, ClassInterface> objects = new LinkedHashMap<>();
	private String schema;
	private String schemaVariant;

	public void addStepParserProgressListener(StepParserProgressListener listener) {
		listeners.add(listener);
	}

	public void readStepFile(File file) throws IOException {
		try (InputStream is = new FileInputStream(file)) {
			read(is, file.length());
		}
	}

	public void readStepFile(InputStream is) throws IOException {
		read(is, is.available());
	}

	/** Reads the first .ifc file in a zip archive (ifcZIP). */
	public void readZipFile(File file) throws IOException {
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(file))) {
			for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
				if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".ifc")) {
					read(zis, entry.getSize());
					return;
				}
			}
		}
		throw new IOException("No .ifc file in " + file.getName());
	}

	/** The first IfcProject of the file, null if it has none. */
	public IfcProject getIfcProject() {
		return getCollection(IfcProject.class).stream().findFirst().orElse(null);
	}

	/** Every instance of the given type, in file order. */
	public <T> Collection<T> getCollection(Class<T> type) {
		List<T> result = new ArrayList<>();
		for (ClassInterface object : objects.values()) {
			if (type.isInstance(object)) {
				result.add(type.cast(object));
			}
		}
		return result;
	}

	public ClassInterface getObjectByEntityInstanceName(int entityInstanceName) {
		return objects.get(entityInstanceName);
	}

	public Collection<ClassInterface> getObjectsSortedByEntityInstanceName() {
		return Collections.unmodifiableCollection(new TreeMap<>(objects).values());
	}

	/** Every instance, in file order. */
	public Collection<ClassInterface> getObjects() {
		return Collections.unmodifiableCollection(objects.values());
	}

	/** The schema named in the file's header, e.g. IFC2X3. */
	public String getFile_SchemaString() {
		return schema;
	}

	public int getNumberOfElements() {
		return objects.size();
	}

	private void fireProgress(int percent) {
		ProgressEvent event = new ProgressEvent(this, percent);
		for (StepParserProgressListener listener : listeners) {
			listener.progressActionPerformed(event);
		}
	}

	private void read(InputStream in, long size) throws IOException {
		objects.clear();
		schema = null;
		schemaVariant = null;
		long[] count = new long[1];
		InputStream counting = new FilterInputStream(in) {
			@Override
			public int read() throws IOException {
				int c = super.read();
				count[0] += c < 0 ? 0 : 1;
				return c;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				int n = super.read(b, off, len);
				count[0] += Math.max(n, 0);
				return n;
			}

			@Override
			public void close() {
				// the caller closes the stream
			}
		};
		Map<Integer, Raw> raws = new LinkedHashMap<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(counting, StandardCharsets.ISO_8859_1));
		boolean data = false;
		int lastPercent = -1;
		fireProgress(0);
		for (String statement = nextStatement(reader); statement != null; statement = nextStatement(reader)) {
			if (statement.equals("DATA")) {
				data = true;
			} else if (statement.equals("ENDSEC")) {
				data = false;
			} else if (data && statement.startsWith("#")) {
				Raw raw = parseInstance(statement);
				raws.put(raw.id(), raw);
			} else if (!data && statement.startsWith("FILE_SCHEMA")) {
				Object names = new Parser(statement, "FILE_SCHEMA".length()).value();
				schema = firstString(names);
			}
			int percent = size > 0 ? (int) Math.min(90, count[0] * 90 / size) : 0;
			if (percent != lastPercent) {
				lastPercent = percent;
				fireProgress(percent);
			}
		}
		if (schema == null) {
			throw new IOException("Not an IFC STEP file: FILE_SCHEMA is missing");
		}
		String upper = schema.toUpperCase();
		if (upper.equals("IFC2X3")) {
			schemaVariant = "Ifc2x3";
		} else if (upper.equals("IFC4")) {
			schemaVariant = "Ifc4";
		} else if (upper.startsWith("IFC4X")) {
			schemaVariant = "Ifc4x3";
		} else {
			throw new IOException("Unsupported IFC schema: " + schema);
		}
		build(raws);
		fireProgress(100);
	}

	private static String firstString(Object value) {
		if (value instanceof STRING s) {
			return s.getValue();
		}
		if (value instanceof List<?> list) {
			for (Object v : list) {
				String s = firstString(v);
				if (s != null) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * The next statement up to its ';', without line breaks and comments; null at the end of the
	 * input.
	 */
	private static String nextStatement(BufferedReader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		boolean inString = false;
		boolean inBinary = false;
		int c;
		while ((c = reader.read()) >= 0) {
			if (c == '\r' || c == '\n') {
				continue;
			}
			if (inString) {
				sb.append((char) c);
				if (c == '\'') {
					inString = false;
				}
			} else if (inBinary) {
				sb.append((char) c);
				inBinary = c != '"';
			} else if (c == '/') {
				reader.mark(1);
				if (reader.read() == '*') {
					int prev = 0;
					while ((c = reader.read()) >= 0 && !(prev == '*' && c == '/')) {
						prev = c;
					}
				} else {
					reader.reset();
					sb.append('/');
				}
			} else if (c == ';') {
				return sb.toString().trim();
			} else {
				sb.append((char) c);
				inString = c == '\'';
				inBinary = c == '"';
			}
		}
		String rest = sb.toString().trim();
		return rest.isEmpty() ? null : rest;
	}

	private static Raw parseInstance(String statement) throws IOException {
		int eq = statement.indexOf('=');
		if (eq < 0) {
			throw new IOException("Bad entity instance: " + statement);
		}
		int id;
		try {
			id = Integer.parseInt(statement.substring(1, eq).trim());
		} catch (NumberFormatException e) {
			throw new IOException("Bad entity instance: " + statement);
		}
		String rest = statement.substring(eq + 1).trim();
		int open = rest.indexOf('(');
		if (open <= 0) {
			// a complex instance, =(A(...)B(...)), is kept without attributes
			return new Raw(id, "", List.of(), statement + ";");
		}
		Object attributes = new Parser(rest, open).value();
		@SuppressWarnings("unchecked")
		List<Object> list = (List<Object>) attributes;
		return new Raw(id, rest.substring(0, open).trim().toUpperCase(), list, statement + ";");
	}

	/** Makes the entities, then resolves the references and fills the inverse relations. */
	private void build(Map<Integer, Raw> raws) throws IOException {
		Map<Integer, Class<?>> implied = new HashMap<>();
		for (Raw raw : raws.values()) {
			Kind kind = KINDS.get(raw.name());
			Object[] slot = kind == null ? null : IMPLIED.get(kind.type());
			if (slot != null && (int) slot[0] < raw.attributes().size()) {
				Object value = raw.attributes().get((int) slot[0]);
				for (Object ref : value instanceof List<?> refs ? refs : Collections.singletonList(value)) {
					if (ref instanceof Ref r && raws.containsKey(r.id()) && !KINDS.containsKey(raws.get(r.id()).name())) {
						implied.put(r.id(), (Class<?>) slot[1]);
					}
				}
			}
		}
		Map<Class<?>, Class<?>> instanceClasses = new HashMap<>();
		for (Raw raw : raws.values()) {
			Kind kind = KINDS.get(raw.name());
			Class<?> type = kind != null ? kind.type() : implied.get(raw.id());
			Entity entity;
			try {
				entity = type == null ? new Other() : (Entity) instanceClasses.computeIfAbsent(type, this::instanceClass)
						.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IOException("Cannot make " + raw.name(), e);
			}
			objects.put(raw.id(), entity);
		}
		for (Raw raw : raws.values()) {
			Object[] attributes = new Object[raw.attributes().size()];
			for (int i = 0; i < attributes.length; i++) {
				attributes[i] = resolve(raw.attributes().get(i));
			}
			Kind kind = KINDS.get(raw.name());
			((Entity) objects.get(raw.id())).init(raw.id(), kind != null ? kind.name() : raw.name(), raw.line(), attributes);
		}
		for (ClassInterface object : objects.values()) {
			Entity rel = (Entity) object;
			if (object instanceof IfcRelAggregates) {
				addInverse(rel.getAttribute(4), "IsDecomposedBy", rel);
			} else if (object instanceof IfcRelContainedInSpatialStructure) {
				addInverse(rel.getAttribute(5), "ContainsElements", rel);
			} else if (object instanceof IfcRelDefinesByProperties) {
				addInverse(rel.getAttribute(4), "IsDefinedBy", rel);
			}
		}
	}

	private static void addInverse(Object target, String name, Entity rel) {
		if (target instanceof List<?> list) {
			for (Object t : list) {
				addInverse(t, name, rel);
			}
		} else if (target instanceof Entity entity) {
			entity.getInverse(name).add(rel);
		}
	}

	/** The class of the instances of an IFC type in the file's schema, e.g. IfcWall.Ifc4.Instance. */
	private Class<?> instanceClass(Class<?> type) {
		try {
			return Class.forName(type.getName() + "$" + schemaVariant + "$Instance");
		} catch (ClassNotFoundException e) {
			try {
				return Class.forName(type.getName() + "$Instance");
			} catch (ClassNotFoundException e2) {
				return Other.class;
			}
		}
	}

	/** Turns a parsed value into the value an entity holds. */
	private Object resolve(Object value) {
		if (value instanceof Ref ref) {
			return objects.get(ref.id());
		}
		if (value instanceof Enum e) {
			return e.name();
		}
		if (value instanceof Binary b) {
			return new BINARY(b.value());
		}
		if (value instanceof List<?> list) {
			LIST<Object> result = new LIST<>();
			for (Object v : list) {
				result.add(resolve(v));
			}
			return result;
		}
		if (value instanceof Typed typed) {
			return typed(typed);
		}
		return value;
	}

	private Object typed(Typed typed) {
		String name = typed.name();
		Object inner = resolve(typed.value());
		switch (name) {
			case "IFCCOMPLEXNUMBER" -> {
				IfcComplexNumber number = new IfcComplexNumber();
				for (Object v : (List<?>) inner) {
					number.add(v instanceof INTEGER i ? new DOUBLE(i.getValue()) : (DOUBLE) v);
				}
				return number;
			}
			case "IFCCOMPOUNDPLANEANGLEMEASURE" -> {
				IfcCompoundPlaneAngleMeasure measure = new IfcCompoundPlaneAngleMeasure();
				for (Object v : (List<?>) inner) {
					measure.add((INTEGER) v);
				}
				return measure;
			}
			case "IFCPROPERTYSETDEFINITIONSET" -> {
				Collection<IfcPropertySetDefinition> set = schemaVariant.equals("Ifc4")
						? new IfcPropertySetDefinitionSet.Ifc4() : new IfcPropertySetDefinitionSet.Ifc4x3();
				for (Object v : (List<?>) inner) {
					if (v instanceof IfcPropertySetDefinition definition) {
						set.add(definition);
					}
				}
				return set;
			}
			default -> {
				if (inner instanceof STRING s) {
					return new IfcValue.Text(name, s.getValue());
				} else if (inner instanceof DOUBLE d) {
					return new IfcValue.Real(name, d.getValue());
				} else if (inner instanceof INTEGER i) {
					return new IfcValue.Int(name, i.getValue());
				} else if (inner instanceof BINARY b) {
					return new IfcValue.Binary(name, b.toString());
				} else if (inner instanceof String e) {
					if (name.equals("IFCLOGICAL")) {
						return new IfcValue.Logical(name, e.equals("U") ? null : e.equals("T"));
					}
					if (e.equals("T") || e.equals("F")) {
						return new IfcValue.Bool(name, e.equals("T"));
					}
					return new IfcValue.Text(name, e);
				}
				return inner;
			}
		}
	}

	/** Reads one STEP value (a parameter list when it starts with '('). */
	private static final class Parser {
		private final String s;
		private int pos;

		Parser(String s, int pos) {
			this.s = s;
			this.pos = pos;
		}

		private void skipSpaces() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
			}
		}

		private IOException error() {
			return new IOException("Bad STEP value at " + pos + ": " + s);
		}

		Object value() throws IOException {
			skipSpaces();
			if (pos >= s.length()) {
				throw error();
			}
			char c = s.charAt(pos);
			if (c == '$' || c == '*') {
				pos++;
				return null;
			}
			if (c == '\'') {
				StringBuilder sb = new StringBuilder();
				pos++;
				while (true) {
					if (pos >= s.length()) {
						throw error();
					}
					char d = s.charAt(pos++);
					if (d == '\'') {
						if (pos < s.length() && s.charAt(pos) == '\'') {
							pos++;
						} else {
							return new STRING(sb.toString());
						}
					}
					sb.append(d);
				}
			}
			if (c == '"') {
				int end = s.indexOf('"', pos + 1);
				if (end < 0) {
					throw error();
				}
				String value = s.substring(pos + 1, end);
				pos = end + 1;
				return new Binary(value);
			}
			if (c == '.') {
				int end = s.indexOf('.', pos + 1);
				if (end < 0) {
					throw error();
				}
				String value = s.substring(pos + 1, end);
				pos = end + 1;
				return new Enum(value);
			}
			if (c == '#') {
				int start = ++pos;
				while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
					pos++;
				}
				if (start == pos) {
					throw error();
				}
				return new Ref(Integer.parseInt(s.substring(start, pos)));
			}
			if (c == '(') {
				pos++;
				List<Object> list = new ArrayList<>();
				skipSpaces();
				if (pos < s.length() && s.charAt(pos) == ')') {
					pos++;
					return list;
				}
				while (true) {
					list.add(value());
					skipSpaces();
					if (pos >= s.length()) {
						throw error();
					}
					char d = s.charAt(pos++);
					if (d == ')') {
						return list;
					}
					if (d != ',') {
						throw error();
					}
				}
			}
			if (Character.isDigit(c) || c == '-' || c == '+') {
				int start = pos++;
				while (pos < s.length() && "0123456789.Ee+-".indexOf(s.charAt(pos)) >= 0) {
					pos++;
				}
				String number = s.substring(start, pos);
				try {
					if (number.indexOf('.') < 0 && number.indexOf('E') < 0 && number.indexOf('e') < 0) {
						long l = Long.parseLong(number);
						if (l == (int) l) {
							return new INTEGER((int) l);
						}
					}
					return new DOUBLE(Double.parseDouble(number));
				} catch (NumberFormatException e) {
					throw error();
				}
			}
			if (Character.isLetter(c)) {
				int start = pos;
				while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) {
					pos++;
				}
				String name = s.substring(start, pos).toUpperCase();
				skipSpaces();
				if (pos >= s.length() || s.charAt(pos) != '(') {
					throw error();
				}
				pos++;
				Object inner = value();
				skipSpaces();
				if (pos >= s.length() || s.charAt(pos) != ')') {
					throw error();
				}
				pos++;
				return new Typed(name, inner);
			}
			throw error();
		}
	}
}
