package org.torsator.resources.sdmxml.schemas.v2_1.structure;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry when the context is built for this package, and uses its create methods
 * to learn which element classes the package holds.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * org.torsator.resources.sdmxml.schemas.v2_1.structure
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Dataflows }
     *
     */
    public Dataflows createDataflows() {
        // Each create method returns a fresh, empty instance with every field null; list fields
        // stay null until their getter is first called.
        return new Dataflows();
    }

    /**
     * Create an instance of {@link Dataflow }
     *
     */
    public Dataflow createDataflow() {
        return new Dataflow();
    }

    /**
     * Create an instance of {@link Structure }
     *
     */
    public Structure createStructure() {
        return new Structure();
    }

    /**
     * Create an instance of {@link Codelists }
     *
     */
    public Codelists createCodelists() {
        return new Codelists();
    }

    /**
     * Create an instance of {@link Codelist }
     *
     */
    public Codelist createCodelist() {
        return new Codelist();
    }

    /**
     * Create an instance of {@link Code }
     *
     */
    public Code createCode() {
        return new Code();
    }

    /**
     * Create an instance of {@link Parent }
     *
     */
    public Parent createParent() {
        return new Parent();
    }

    /**
     * Create an instance of {@link Concepts }
     *
     */
    public Concepts createConcepts() {
        return new Concepts();
    }

    /**
     * Create an instance of {@link ConceptScheme }
     *
     */
    public ConceptScheme createConceptScheme() {
        return new ConceptScheme();
    }

    /**
     * Create an instance of {@link Concept }
     *
     */
    public Concept createConcept() {
        return new Concept();
    }

    /**
     * Create an instance of {@link DataStructures }
     *
     */
    public DataStructures createDataStructures() {
        return new DataStructures();
    }

    /**
     * Create an instance of {@link DataStructure }
     *
     */
    public DataStructure createDataStructure() {
        return new DataStructure();
    }

    /**
     * Create an instance of {@link DataStructureComponents }
     *
     */
    public DataStructureComponents createDataStructureComponents() {
        return new DataStructureComponents();
    }

    /**
     * Create an instance of {@link DimensionList }
     *
     */
    public DimensionList createDimensionList() {
        return new DimensionList();
    }

    /**
     * Create an instance of {@link Dimension }
     *
     */
    public Dimension createDimension() {
        return new Dimension();
    }

    /**
     * Create an instance of {@link ConceptIdentity }
     *
     */
    public ConceptIdentity createConceptIdentity() {
        return new ConceptIdentity();
    }

    /**
     * Create an instance of {@link LocalRepresentation }
     *
     */
    public LocalRepresentation createLocalRepresentation() {
        return new LocalRepresentation();
    }

    /**
     * Create an instance of {@link Enumeration }
     *
     */
    public Enumeration createEnumeration() {
        return new Enumeration();
    }

    /**
     * Create an instance of {@link TextFormat }
     *
     */
    public TextFormat createTextFormat() {
        return new TextFormat();
    }

    /**
     * Create an instance of {@link TimeDimension }
     *
     */
    public TimeDimension createTimeDimension() {
        return new TimeDimension();
    }

    /**
     * Create an instance of {@link AttributeList }
     *
     */
    public AttributeList createAttributeList() {
        return new AttributeList();
    }

    /**
     * Create an instance of {@link Attribute }
     *
     */
    public Attribute createAttribute() {
        return new Attribute();
    }

    /**
     * Create an instance of {@link AttributeRelationship }
     *
     */
    public AttributeRelationship createAttributeRelationship() {
        return new AttributeRelationship();
    }

    /**
     * Create an instance of {@link PrimaryMeasure }
     *
     */
    public PrimaryMeasure createPrimaryMeasure() {
        return new PrimaryMeasure();
    }

    /**
     * Create an instance of {@link None }
     *
     */
    public None createNone() {
        // The instance has nothing to fill in, so every result marshals to the same empty element.
        return new None();
    }

    /**
     * Create an instance of {@link MeasureList }
     *
     */
    public MeasureList createMeasureList() {
        return new MeasureList();
    }

}
