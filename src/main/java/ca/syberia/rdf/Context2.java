/*
 * Declares context queries keyed by Literal nodes: type and subtype tests, part, parent and
 * descendant navigation, sequence positions and indexes, inclusive bounds, group kinds, and
 * ownership. GraphContext.store() hands callers an implementation, and asStore returns a
 * TripleStore2 for the same context. Several lookups that expect one answer declare exceptions
 * rather than choosing among several matches.
 */
package ca.syberia.rdf;

import ca.syberia.units.UnitLabel;
import ca.syberia.schema.InstrumentId;
import ca.syberia.schema.Literal;

import java.util.Collection;
import java.util.List;

/**
 * Queries on the types, parts and owners of nodes within a context.
 */
public interface Context2 extends TripleStore {

    boolean isTypeOf(Literal key, Literal value);

    boolean isSubtypeOf(Literal key, Literal parent);

    boolean isDirectTypeOf(Literal key, Literal clzz);

    boolean hasTypeAt(Literal subject, Literal type, int index);

    Collection<Literal> collectParts(Literal subject);

    Collection<Literal> getPartsList(Literal relation);

    Collection<Literal> getResourcesByType(Literal parent, InstrumentId type);

    String getTypeName(Literal key);

    Literal getTypeOf(Literal key);

    Literal getEffectiveValue(Literal key);

    int getIndexOf(Literal key);

    Literal getMaxInclusive(Literal key);

    StatementStore getFullTree(Literal key);

    Literal getMinInclusive(Literal key);

    Literal getModel(Literal key);

    /**
     * Only these two position queries declare ComparisonException, so a caller of either must deal
     * with it.
     */
    int getPosition(Literal x, Literal y) throws ComparisonException;

    Collection<Integer> getPositions(Literal subject, Collection<Literal> parts) throws ComparisonException;

    /**
     * These three single-result lookups declare NodeCollection, the exception UnmodifiableModel
     * raises, carrying the conflicting triples, when a subject has more than one object for a
     * single-valued predicate.
     */
    Literal getOnlyParent(Literal key) throws NodeCollection;

    Literal getParentOfType(Literal key, Literal whole, int index) throws NodeCollection;

    Collection<Literal> getParents(Literal key);

    Literal getSingleParent(Literal key);

    Literal getSinglePart(Literal key, Literal type) throws NodeCollection;

    Literal getDeepPartOf(Literal subject, Literal context);

    Literal getValueOrParent(Literal requirer, Literal part);

    Collection<Literal> getChildrenOf(Literal key);


    Collection<Literal> getAllDescendants(Literal key);

    List<Literal> getSortedChildren(Literal key);

    Collection<Literal> getPartsOfType(final Literal part, Literal type);

    Collection<Literal> getPartsOfTypeIndexed(final Literal part, Literal type, int index);

    Collection<Literal> getDeepParts(Literal part, Literal type);

    Collection<Literal> getParts(Literal part, Literal type);

    Collection<Literal> getAllPartsOf(Literal part, Literal type);

    Collection<Literal> getInstancesOf(Literal key);

    Collection<Literal> getAllResources(Literal key);

    Collection<Literal> getNestedParts(Literal key);

    Literal getIndexValue(Literal key);

    String getDescription(Literal key);

    Literal getSingleValue(Literal key, Literal type);

    boolean hasParts(Literal key);

    void visitTree(Literal subject, StatementStore visitor);

    boolean isClosedGroup(Literal resource);

    boolean isOpenGroup(Literal key);

    boolean isGroup(Literal key);

    boolean isOnDemand(Literal key);

    Literal getClosedGroup(Literal key);

    Collection<Literal> getClosedGroups();

    boolean hasOwner(Literal resource);

    Literal getOwnerRef(Literal resource);

    UnitLabel getOwnership(Literal resource);

    TripleStore2 asStore();
}
