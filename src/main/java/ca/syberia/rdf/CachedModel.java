package ca.syberia.rdf;

import ca.syberia.units.UnitLabel;
import ca.syberia.schema.BooleanField;
import ca.syberia.schema.InstrumentId;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.RdfMemberToken;
import ca.syberia.schema.Terms;
import ca.syberia.util.Log;
import ca.syberia.cache.ArrayBackedList;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Context2} backed by a {@link TripleStore2}. Parent and instrument lookups are cached
 * per resource.
 * <p/>
 * Unless strict, lookups that find nothing in the store fall back to the current schema source.
 */
public class CachedModel implements Context2 {
    private static final String invalidSchemaPrefix = "Invalid schema for ";
    private static final String resourcePrefix = "Resource: ";

    private final TripleStore2 store;
    private final boolean strict;
    private final Map<Literal, ResourceNode> cache;

    /**
     * Creates a non-strict CachedModel over a new graph holding the supplied triples.
     *
     * @param triples Collection of initializing triples
     */
    public CachedModel(Collection<Triple> triples) {
        this(Graphs.newGraph(triples));
    }

    /**
     * Creates a non-strict CachedModel using the supplied triple store.
     *
     * @param store Supplying store
     */
    public CachedModel(TripleStore2 store) {
        this(store, false);
    }

    /**
     * Creates a CachedModel using the supplied triple store, and schema flag.
     *
     * @param store  Supplying store
     * @param strict If true, strict schema otherwise, will access current repository when search fails
     */
    public CachedModel(TripleStore2 store, boolean strict) {
        // A null store is rejected here, so every delegating method can rely on the store
        // existing.
        if (store == null) throw new IllegalArgumentException();
        this.store = store;
        this.strict = strict;
        this.cache = new HashMap<Literal, ResourceNode>();
    }

    /**
     * Creates a copy of the supplied model, with a copied store and copied cache entries.
     *
     * @param c Supplying model
     */
    protected CachedModel(CachedModel c) {
        this.store = Graphs.newGraph(c.store);
        this.cache = new HashMap<Literal, ResourceNode>(c.cache.size());
        this.strict = c.strict;
        for (Literal resource : c.cache.keySet()) {
            // Each copied node is created inside this new model, so any lookups it has not made
            // yet run against the copied store. Parents already found and the instrument are
            // carried over as they are.
            this.cache.put(resource, new ResourceNode(c.cache.get(resource)));
        }
    }

    public Context2 copy() {
        return new CachedModel(this);
    }

    /**
     * @return True if store is internally strict
     */
    protected boolean isStrict() {
        return strict;
    }

    /**
     * @return Underlying triple store
     */
    protected TripleStore2 getStore() {
        return store;
    }

    /**
     * Clears the cache and the underlying store
     */
    public void clear() {
        // The cache is emptied too, so no node keeps parents or an instrument taken from the old
        // triples.
        clearCache();
        getStore().clear();
    }

    protected void clearCache() {
        cache.clear();
    }

    private ResourceNode getNode(Literal resource) {
        ResourceNode node = cache.get(resource);
        if (node == null) {
            node = new ResourceNode(resource);
            cache.put(resource, node);
        }
        return node;
    }

    public Collection<Triple> allTriples() {
        return getStore().allTriples();
    }

    public boolean isEmpty() {
        return getStore().isEmpty();
    }

    public int count() {
        return getStore().count();
    }

    public Iterator<Triple> iterator() {
        return getStore().iterator();
    }

    public boolean isClosedGroup(Literal type) {
        if (Terms.closedGroupType.equals(type) || isSubtypeOf(type, Terms.closedGroupType)) return true;
        else {
            // The term is replaced by its canonical type and the test repeats, walking from
            // resource to type to type's type until canonical gives null.
            type = canonical(type);
            if (type == null) return false;
            else return isClosedGroup(type);
        }
    }

    public boolean isOpenGroup(Literal type) {
        if (Terms.openGroupUri.equals(type) || isSubtypeOf(type, Terms.openGroupUri)) return true;
        else {
            type = canonical(type);
            if (type == null) return false;
            else return isOpenGroup(type);
        }
    }

    public boolean isGroup(Literal type) {
        if (Terms.groupType.equals(type) || isSubtypeOf(type, Terms.groupType)) return true;
        else {
            type = canonical(type);
            if (type == null) return false;
            else return isGroup(type);
        }
    }

    public boolean isTypeOf(Literal resource, Literal type) {
        // The resource is first replaced by its canonical type; a resource with no type is never a
        // type of anything.
        resource = canonical(resource);
        return (resource != null && (resource.equals(type) || isSubtypeOf(resource, type)));
    }

    public boolean isSubtypeOf(Literal resource, Literal type) {
        Collection<Literal> c = objectsOf(resource, Terms.rdfSubClassOf);
        // The schema is asked only when the resource has no subclass triples at all. Once any
        // exist, only they are followed. In strict mode no triples means false.
        if (c.isEmpty() && !isStrict()) {
            GraphContext normalizer = ContextLocator.currentContext();
            return normalizer.hasTriple(resource, type);
        } else {
            for (Literal parent : c) {
                if (parent == null) continue;
                if (type.equals(parent) || isSubtypeOf(parent, type)) return true;
            }
            return false;
        }
    }

    public boolean isDirectTypeOf(Literal resource, Literal type) {
        resource = canonical(resource);
        return resource != null && type.equals(resource);
    }

    //
    // True if the resource is directly of the type and, unless index is -1, has that index.
    //
    public boolean hasTypeAt(Literal resource, Literal type, int index) {
        if (isDirectTypeOf(resource, type)) {
            // -1 accepts any index, and it also matches a resource that has no index, since
            // getIndexOf reports that as -1.
            return index == -1 || getIndexOf(resource) == index;
        } else return false;
    }

    public Literal normalize(Literal resource) {
        Literal resourceType = null;
        Collection<Triple> c = triplesBySubjectPredicate(resource, Terms.TERMS_BAND);
        // Exactly one band triple is taken as the answer. Zero or several send the search
        // depth-first through the parents, and the first non-null result wins.
        if (c.size() == 1) {
            resourceType = c.iterator().next().object();
        } else {
            for (Iterator<Literal> i = getParents(resource).iterator(); i.hasNext() && resourceType == null;) {
                Literal parent = i.next();
                resourceType = normalize(parent);
            }
        }
        return resourceType;
    }

    /**
     * Finds the single resource of the payload type that is a part of a resource of the subject type.
     * If none or more than one such resource exists then return null.
     *
     * @param subjectBase    type of the containing resource
     * @param subjectWrapper index of the containing resource, or -1
     * @param payloadType    type of the resource sought
     * @param payloadWrapper index of the resource sought, or -1
     * @return the unique matching resource, else null
     */
    public Literal reduce(Literal subjectBase, int subjectWrapper, Literal payloadType, int payloadWrapper) {
        List<Literal> result = findAll(subjectBase, subjectWrapper, payloadType, payloadWrapper);
        // No match and several matches both give null.
        return result.size() != 1 ? null : result.iterator().next();
    }

    /**
     * For each resource of the context type, searches its children, and their children, for a resource of
     * the payload type. Returns the first one found, else null.
     *
     * @param contextType    type of the containing resource
     * @param subjectWrapper index of the containing resource, or -1
     * @param payloadType    type of the resource sought
     * @param payloadWrapper index of the resource sought; only -1 can match
     * @return the first matching resource, else null
     */
    public Literal combine(Literal contextType, int subjectWrapper, Literal payloadType, int payloadWrapper) {
        Collection<Literal> bands = matchAll(contextType, subjectWrapper);
        for (Literal band : bands) {
            Literal match = findIn(getChildrenOf(band), payloadType, payloadWrapper);
            if (match != null) return match;
        }
        return null;
    }

    /**
     * Searches the start points, and recursively their children, for a subject of the given type.
     * Any index other than -1 gives null.
     *
     * @param startPoints Collection of resources.
     * @param type        the type sought
     * @param idx         the index sought
     * @return target resource
     */
    private Literal findIn(Collection<Literal> startPoints, Literal type, int idx) {
        for (Literal startPoint : startPoints) {
            // Any index other than -1 ends the whole search with null at the first start point.
            if (idx == -1) {
                Collection<Triple> candidates = matchingTriples(startPoint, Terms.RDF_TYPE, type);
                if (candidates!=null && candidates.size() > 0) {
                    if (Log.isWarningEnabled() && candidates.size() > 1) {
                        Log.warning(this, 3, "Multiple subjects found for type " + type);
                    }
                    // Search is depth-first. The first start point that has a subject of the type
                    // wins, and only then are its own parts skipped.
                    return candidates.iterator().next().subject();
                } else {    // look in parts
                    Literal r = findIn(getChildrenOf(startPoint), type, idx);
                    if (r != null) return r;
                }
            } else return null;
        }
        return null;
    }

    /**
     * Returns the leaf parts of all instruments.
     *
     * @return Bunch of resources
     */
    public Collection<Literal> nodes() {
        Collection<Literal> cs = getAllResources(Terms.instrumentType);
        // The capacity is only a sizing hint of about fifty leaves per instrument.
        Collection<Literal> mss = new HashSet<Literal>(cs.size() * 50);
        for (Literal c : cs) {
            mss.addAll(collectParts(c));
        }
        return mss;
    }

    public Set<Literal> collectParts(Literal parent) {
        Set<Literal> parts = new HashSet<Literal>();
        collectLeaves(parts, parent, new HashSet<Literal>(50));
        return parts;
    }

    /**
     * Resources of type d that are parts of a resource of type s.
     *
     * @param s Parent type
     * @param d Part type
     * @return Collection of literals
     */
    public List<Literal> pairsOf(Literal s, Literal d) {
        return findAll(s, -1, d, -1);
    }

    public Set<Literal> outgoing(Literal partition) {
        Set<Literal> result = new HashSet<Literal>();
        // Only leaf descendants are collected. Unlike collectParts, a resource with no children
        // gives an empty set rather than itself.
        collectDescendants(result, partition, new HashSet<Literal>());
        return result;
    }

    //
    // For every resource of the given type, collect the resources of typeName found among its descendants.
    //
    public List<Literal> findBetween(Literal resource, Literal typeName) {
        Collection<Literal> parents = matchAll(resource, -1);
        List<Literal> result = new ArrayList<Literal>(10);
        for (Literal r : parents) {
            result.addAll(collectChildren(getChildrenOf(r), typeName));
        }
        return result;
    }

    //
    // Subjects of the payload triples having r as object
    //
    public Collection<Literal> getPartsList(Literal r) {
        Collection<Triple> children = getPayloadTriples(r);
        Collection<Literal> objects = new ArrayList<Literal>(children.size());
        for (Triple tri : children) {
            objects.add(tri.subject());
        }
        return objects;
    }

    //
    // Subjects of the payload triples having r as object, whose instrument has the given id
    //
    public Collection<Literal> getResourcesByType(Literal r, InstrumentId name) {
        Collection<Triple> data = getPayloadTriples(r);
        if (data == null) return null;
        List<Literal> candidates = new ArrayList<Literal>(data.size());
        for (Triple tri : data) {
            if (name == null ? toLiteral(tri.subject()) == null : name.equals(toLiteral(tri.subject()))) {
                candidates.add(tri.subject());
            }
        }
        return candidates;
    }

    private List<Literal> collectChildren(Collection<Literal> matched, Literal filterType) {
        ArrayList<Literal> result = new ArrayList<Literal>();
        addSubjectsOfType(result, matched, filterType);
        return result;
    }

    //
    // Return all resources of the type, of its schema subtypes and of its nested subtypes
    //
    public Collection<Literal> getAllResources(Literal type) {
        Collection<Literal> result = getInstancesOf(type);
        Collection<Literal> topicResource = ContextLocator.currentContext().findAll(type);
        // The subtype collection from the schema has entries added to it, so it must be
        // modifiable. Instances of a type listed both by the schema and by nested subclass triples
        // are added twice.
        topicResource.addAll(getNestedParts(type));
        for (Literal temp : topicResource) {
            result.addAll(getInstancesOf(temp));
        }
        return result;
    }

    public String getTypeName(Literal resource) {
        Literal comment = getTypeOf(resource);
        return comment == null ? null : comment.getLexicalForm();
    }

    public Literal getTypeOf(Literal resource) {
        return getObjectOrNull(resource, Terms.rdfsComment);
    }

    public Literal getEffectiveValue(Literal resource) {
        return getObjectOrNull(resource, Terms.datatypeTerm);
    }

    public void visitTree(Literal resource, StatementStore visitor) {
        for (Triple triple : outgoingTriples(resource)) {
            visitor.add(triple);
            // Only hasPart links are followed; members of a sequence are added as triples but not
            // descended into.
            if (Terms.DC_HAS_PART.equals(triple.predicate()))
                visitTree(triple.object(), visitor);
        }
    }

    public TripleStore2 withNamespace(Literal namespace) {
        return getStore().withNamespace(namespace);
    }

    public Collection<Triple> triplesOfSubject(Literal subject) {
        return getStore().triplesOfSubject(subject);
    }

    /**
     * Returns the closed group that the resource is a part of.
     *
     * @param t Input resource
     * @return Resource of type closedGroup, or null if none or more than one
     */
    public Literal getClosedGroup(Literal t) {
        Literal r = null;
        // The same group seen twice is not a conflict. Two different groups give null with a
        // warning, the same result as no group.
        for (Literal p : getParents(t)) {
            if (isClosedGroup(p)) {
                if (r == null) r = p;
                else if (!p.equals(r)) {
                    if (Log.isWarningEnabled())
                        Log.warning(this, 6, "Channel is part of multiple closed groups: " + t);
                    return null;
                }
            }
        }
        return r;
    }

    public Collection<Literal> getClosedGroups() {
        return getAllResources(Terms.closedGroupType);
    }

    public int getIndexOf(Literal indexedLabel) {
        Literal result = getIndexValue(indexedLabel);
        // -1 means no index. The stored index must be a NumberValue.
        return result == null ? -1 : ((NumberValue) result).intValue();
    }

    // The instrument containing the resource, if any
    public Literal canonical2(Literal blob) {
        ResourceNode parent = getNode(blob);
        return parent.getParent();
    }

    // The id of the instrument containing the resource, if any
    public InstrumentId toLiteral(Literal source) {
        Literal lit = canonical2(source);
        try {
            // Several instrument ids are logged and reported as null, the same as having no
            // instrument.
            return lit==null ? null : (InstrumentId)requireSubject(lit,Terms.instrumentId2);
        } catch (NodeCollection ex) {
            Log.error(this, 30, "Got multiple values of instrument id for instrument: "+lit,ex);
            return null;
        }

    }

    /**
     * Does the resource have an owner reference?
     *
     * @return True iff resource has a non-null owner reference
     */
    public boolean hasOwner(Literal resource) {
        return getOwnerRef(resource) != null;
    }

    /**
     * @param resource Des
     * @return The owner reference, else the owner, else null
     */
    public UnitLabel getOwnership(Literal resource) {
        Literal owner = getOwnerRef(resource);
        // The flag is true when the owner comes from an owner reference and false when it comes
        // from head.
        if (owner != null) return new UnitLabel(owner, true);
        else {
            owner = head(resource);
            if (owner != null) return new UnitLabel(owner, false);
            else return null;
        }
    }

    /**
     * @param resource Des
     * @return The owner of the resource, else null
     */
    public Literal head(Literal resource) {
        // Order: a direct owner, then the subject of the owner reference, then, unless strict, the
        // current schema model.
        Literal owner = getObjectOrNull(resource, Terms.RDFS_LABEL);
        if (owner != null) return owner;
        else {
            owner = findOwnerByParent(resource);
            if (owner != null) return owner;
        }
        if (!isStrict()) {
            GraphContext ss = ContextLocator.currentContext();
            if (ss != null) {
                Context2 model = ss.store();
                return model.head(resource);
            }
        }
        return null;
    }

    private Literal findOwnerByParent(Literal resource) {
        // getOwnerRef can itself fall back to the schema model, so the owner may be found through
        // a reference the store does not hold.
        Literal ownedRef = getOwnerRef(resource);
        if (ownedRef==null) return null;
        Literal parent = getSubject(ownedRef);
        if (parent != null) return parent;
        else return null;
    }

    public Literal getOwnerRef(Literal resource) {
        Literal ownRef = getValueOrParent(resource, Terms.labelReference);
        return ownRef;
    }

    public String describe(Literal resource) {
        Literal owner = head(resource);
        return owner == null ? null : owner.getLexicalForm();
    }

    public Literal getMaxInclusive(Literal resource) {
        Literal dbw = getObjectOrNull(resource, Terms.maxInclusiveXsd);
        return dbw;
    }

    public StatementStore getFullTree(Literal resource) {
        StatementStore store = new UnmodifiableModel(10);
        store.addAll(outgoingTriples(resource));

        // A schema error part-way through is logged, and the partly filled store is still
        // returned.
        try {
            // Copy any contained sequence of the resource
            Literal sequences = getContainedSequence(resource);
            if (sequences != null) {
                Collection<Triple> containedSequenceParts = outgoingTriples(sequences);
                store.addAll(containedSequenceParts);
            }
            copyTree(store, resource);
        } catch (ComparisonException ce) {
            Log.warning(this, 23, "Invalid Schema", ce);
        }
        return store;
    }

    public Literal getMinInclusive(Literal resource) {
        Literal cbw = getObjectOrNull(resource, Terms.minInclusiveXsd);
        return cbw;
    }

    public Literal getModel(Literal resource) {
        Literal samplesPerSec = getObjectOrNull(resource, Terms.modelTerm);
        return samplesPerSec;
    }

    public NumberValue getMultiplier(Literal resource) {
        return (NumberValue) getObjectOrNull(resource, Terms.TERMS_MULTIPLIER);
    }

    public int getSequenceLength(Literal resource) throws ComparisonException {
        Literal  contained = getContainedSequence(resource);
        if (contained == null) return 1;

        List<Triple> matchAll = getOrderedStatements(contained);
        int i = 0;
        // Stops at the first gap in the member indexes
        for (Triple trim:matchAll) {
            // Example: member indexes 1, 2, 4 give 3, because the count stops at the first gap.
            // Indexes 1, 2, 3 give 4. An empty sequence, a first index other than 1, or no
            // contained sequence at all each give 1.
            if (((RdfMemberToken) trim.predicate()).getIndex() != i+1) {
                return i+1;
            }
            i++;
        }
        return i+1;
    }
    /**
     * @see TripleStore2#objectsOf(Literal, Literal)
     */
    public Collection<Literal> objectsOf(Literal subject, Literal predicate) {
        return getStore().objectsOf(subject, predicate);
    }

    /**
     * @see TripleStore2#requireSubject(Literal, Literal)
     */
    public Literal requireSubject(Literal predicate, Literal object) throws NodeCollection {
        return getStore().requireSubject(predicate, object);
    }

    /**
     * @see TripleStore2#findLiteral(Literal, Literal, String)
     */
    public Literal findLiteral(Literal subject, Literal predicate, String literal) {
        return getStore().findLiteral(subject, predicate, literal);
    }

    public NumberValue asLiteral(Literal resource) {
        return (NumberValue) getObjectOrNull(resource, Terms.TERMS_OFFSET);
    }

    private List<Literal> getPartsListOf(Literal parent) {
        List<Triple> children = getOrderedStatements(parent);
        List<Literal> result = new ArrayList<Literal>(children.size());
        for (Triple child : children) {
            result.add(child.object());
        }

        return result;
    }

    private Collection<Literal> getDcParts(Literal resource) {
        Collection<Literal> result = objectsOf(resource, Terms.DC_HAS_PART);
        return result;
    }

    /**
     * @param resource Get the position of valueAt in a contained sequence
     * @param valueAt
     * @return valueAt's position in a contained sequence, if any, else -1
     */
    public int getPosition(Literal resource, Literal valueAt) throws ComparisonException {
        Literal container = getContainedSequence(resource);
        if (container == null) return -1;
        List<Triple> ordered = getSortedStatements(container, valueAt, -1);
        // Members are sorted by index, so a value held at several positions reports the lowest
        // one.
        if (ordered == null || ordered.size( )< 1) return -1;
        RdfMemberToken first = (RdfMemberToken) ordered.get(0).predicate();
        return first.getIndex();
    }

    public Set<Integer> getPositions(Literal resource, Collection<Literal> values) throws ComparisonException {
        // Values not in the sequence all collapse to a single -1 entry, and repeated positions
        // collapse as well.
        Set<Integer> results = new HashSet<Integer>(values.size());
        for (Literal valueEl : values) {
            results.add(new Integer(getPosition(resource, valueEl)));
        }
        return results;
    }

    /**
     * @see TripleStore2#requireTriple(Literal, Literal, Literal)
     */
    public Literal requireTriple(Literal subject, Literal predicate, Literal object) throws StoreException {
        return getStore().requireTriple(subject, predicate, object);
    }

    public Literal getOnlyParent(Literal resource) throws NodeCollection {
        Collection<Literal> candidates = getParents(resource);
        // Unlike getSingleParent, several parents throw rather than give null.
        if (candidates.size() > 1) throw new NodeCollection();
        else if (candidates.size() == 1) return candidates.iterator().next();
        else return null;
    }

    /**
     * Returns the parent of resource which has the given type and index.
     * There should be only one such parent.
     *
     * @param resource resource whose parent is sought
     * @param type     Parent type
     * @param idx      Parent index, or -1 for any subtype
     * @return parent resource iff unique
     * @throws NodeCollection if different parents match
     */
    public Literal getParentOfType(Literal resource, Literal type, int idx) throws NodeCollection {
        Literal candidate = null;
        for (Literal pValue : getParents(resource)) {
            if (isParentMatch(type, idx, pValue)) {
                if (candidate == null) {
                    candidate = pValue;
                } else if (!candidate.equals(pValue)) {
                    throw new NodeCollection("Multiple parents of " + resource + " have type " + type + ":" + idx);
                }
            }
        }
        return candidate;
    }

    private boolean isParentMatch(Literal name, int idx, Literal pValue) {
        // With index -1 a subtype of the parent type matches too. With a real index the type must
        // be direct and the index must be equal.
        return (idx == -1 && isTypeOf(pValue, name))
                || hasTypeAt(pValue, name, idx);
    }

    public Collection<Literal> getParents(Literal resource) {
        ResourceNode node = getNode(resource);
        return node.getParts();
    }

    public Literal getSingleParent(Literal resource) {
        Collection<Literal> parents = getParents(resource);
        if (parents != null && parents.size() == 1) return parents.iterator().next();
        else return null;
    }

    public Literal getSinglePart(Literal resource, Literal type) throws NodeCollection {
        Collection<Literal> parts = getPartsOfType(resource, type);
        if (parts.size() == 1) return parts.iterator().next();
        else if  (parts.size() > 1 ) throw new NodeCollection(resourcePrefix + resource + " has multiple parts of type: " + type );
        else return null;
    }

    public Literal getPartOf(Literal resource, Literal type) {
           return findPart(resource, type, false);
    }

    public Literal getDeepPartOf(Literal resource, Literal type) {
           return findPart(resource, type, true);
    }

    private Literal findPart(Literal resource, Literal type, boolean deep) {
        Collection<Literal> parts = deep ? getDeepParts(resource, type) : getPartsOfType(resource, type);
        if (parts.size() == 1) return parts.iterator().next();
        else {
            // else search the children, level by level
            Collection<Literal> cs = getChildrenOf(resource);
            // Breadth-first: the first level where some resource has exactly one matching part
            // wins. Several matches under one resource are not an error; the search just moves on
            // to its children.
            while (!cs.isEmpty()) {
                Collection<Literal> nextGeneration = new ArrayList<Literal>();
                for (Literal c : cs) {
                    parts = deep ? getDeepParts(c, type) : getPartsOfType(c, type);
                    if (parts.size() == 1) return parts.iterator().next();
                    else nextGeneration.addAll(getChildrenOf(c));
                }
                cs = nextGeneration;
            }
            return null;
        }
    }

    public Collection<Literal> getParts(Literal resource, Literal type) {
        return collectPartsOf(resource, type, false);
    }

    public Collection<Literal> getAllPartsOf(Literal resource, Literal type) {
        return collectPartsOf(resource, type, true);
    }

    private Collection<Literal> collectPartsOf(Literal resource, Literal type, boolean deep) {
        Collection<Literal> results = new ArrayList<Literal>();

        Collection<Literal> parts = deep ? getDeepParts(resource, type) : getPartsOfType(resource, type);
        results.addAll(parts);

        // collect from the children, level by level
        Collection<Literal> cs = getChildrenOf(resource);
        // Parts are gathered from every level. A resource reachable along several paths
        // contributes its parts more than once.
        while (! cs.isEmpty()) {
            Collection<Literal> nextGeneration = new ArrayList<Literal>();
            for (Literal c : cs) {
                parts = deep ? getDeepParts(c, type) : getPartsOfType(c, type);
                results.addAll(parts);
                nextGeneration.addAll(getChildrenOf(c));
            }
            cs = nextGeneration;
        }
        return results;
    }

    public List<Literal> getSortedChildren(Literal resource) {
        Collection<Literal> children = getDcParts(resource);
        // A single part that is not a sequence falls through and becomes a one-element sorted
        // list. Several parts are sorted by the literals' natural order, and no sequence check is
        // made on them.
        if (children.size()==1) {
            Literal seq = children.iterator().next();
            if (isSequence(seq)) return getPartsListOf(seq);
        } else if (children.isEmpty()) return Collections.emptyList();

        List<Literal> objects = new ArrayList<Literal>(children);
        Collections.sort(objects);
        return objects;

    }

    public Collection<Literal> getChildrenOf(Literal resource) {
        // A resource that is itself a sequence yields its members in index order. A resource whose
        // single part is a sequence yields that sequence's members instead of the sequence. A
        // sequence among several parts is a schema error; it is logged and the result is empty.
        if (isSequence(resource)) {
            return getPartsListOf(resource);
        }
        Collection<Literal> children = getDcParts(resource);
        if (children.size()==1){
            Literal seq = children.iterator().next();
            if (isSequence(seq)) {
               return getPartsListOf(seq);
            }
        } else {
            try {
                checkSingleSequence(resource, children);
            } catch (ComparisonException ce) {
                Log.warning(this, 1, invalidSchemaPrefix + resource, ce);
                return new ArrayList<Literal>(0);
            }
        }
        return children;
    }

    private void checkSingleSequence(Literal parent, Collection<Literal> children) throws ComparisonException {
        for (Literal child: children) {
            if (isSequence(child)) throw new ComparisonException(resourcePrefix + parent + " has multiple parts of which one is an RDF Sequence.  RDF Sequence must be a singular part.");
        }
    }

    public Collection<Literal> getAllDescendants(Literal parent) {
        Collection<Literal>  parts = getChildrenOf(parent);
        Collection<Literal> seen = new ArrayList<Literal>(parts);
        for (Literal part : parts) {
            seen.addAll(getAllDescendants(part));
        }
        return seen;
    }

    protected boolean isSequence(Literal term) {
        return isDirectTypeOf(term, Terms.rdfSeq);
    }

    //
    // The parts of every resource of the given type and index
    //
    private List<Literal> getChildrenOfIndex(Literal resource, int index) {
        List<Literal> result = new ArrayList<Literal>();
        Collection<Literal> parents = matchAll(resource, index);

        if (parents ==null || parents.size()==0) return result;
        for (Literal p: parents) {
            // Only direct hasPart links are followed here; members of a sequence part are not
            // expanded, unlike getChildrenOf.
            Collection<Triple> c = triplesBySubjectPredicate(p, Terms.DC_HAS_PART);
            if (c == null || c.size()== 0) continue;
            for (Triple value: c) {
                result.add(value.object());
            }
        }
        return result;
    }


    /**
     * Return the children of base that have the given type.
     *
     * @param base  Original container
     * @param type  Type of the children sought
     * @return Children matching type
     */
    public Collection<Literal> getPartsOfType(Literal base, Literal type) {
        return collectTypedParts(base, type, -1, false);
    }

    public Collection<Literal> getPartsOfTypeIndexed(Literal base, Literal type, int index) {
        return collectTypedParts(base, type, index, false);
    }

    private Collection<Literal> collectTypedParts(Literal base, Literal type, int index, boolean deep) {
        Collection<Literal> parts = getChildrenOf(base);
        ArrayList<Literal> results = new ArrayList<Literal>();
        filterInto(parts, type, index, results, deep);
        return results;
    }

    public Collection<Literal> getDeepParts(Literal base, Literal type) {
        return collectTypedParts(base, type, -1, true);
    }
    //
    // The payload of the resource, else the first payload found among its parents
    //
    public Literal base(Literal resource) {
        Collection<Triple> candidates = triplesBySubjectPredicate(resource, Terms.TERMS_PAYLOAD);
        Literal jTarget = null;
        // Same rule as normalize: exactly one payload triple is used, otherwise the first payload
        // found among the parents.
        if (candidates.size() == 1) {
            jTarget = candidates.iterator().next().object();
        } else
            for (Iterator<Literal> i = getParents(resource).iterator(); i.hasNext() && jTarget == null;) {
                Literal parent = i.next();
                jTarget = base(parent);
            }
        return jTarget;
    }


    public Collection<Literal> predicatesOf(Literal subject) {
        return getStore().predicatesOf(subject);
    }

    /**
     * Find the single object for resource, or throw if multiple.
     *
     * @param resource Des
     * @return the resolved resource
     *
     * @throws NodeCollection if there are multiple
     */
    public Literal requireOne(Literal resource) throws NodeCollection {
        return requireObject(Terms.RDF_TYPE, resource);
    }

    /**
     * There must be at most one resource of type finishType that is a part of a resource of type navStart.
     *
     * @param navStart        type of the containing resource
     * @param navStartWrapper index of the containing resource, or -1
     * @param finishType      type of the resource sought
     * @param finishWrapper   index of the resource sought, or -1
     * @throws NodeCollection iff multiple resources match
     * @return resulting resource
     */
    public Literal resolve(Literal navStart, int navStartWrapper, Literal finishType, int finishWrapper) throws NodeCollection {
        List<Literal> parts = findAll(navStart, navStartWrapper, finishType, finishWrapper);
        // The error message shows an index only when it is not -1.
        if (parts != null && parts.size() >= 1) {
            if (parts.size() > 1) {
                throw new NodeCollection("Multiple resource of type " + finishType + ( finishWrapper > -1 ? ":"+finishWrapper : "") +
                        " with parent of type " + navStart + ( navStartWrapper > -1 ? (":"+navStartWrapper) : ""));
            }
            return parts.get(0);
        } else return null;
    }

    // Resources of type resource2/level2 that are parts of a resource of type resource1/level1.
    public List<Literal> findAll(Literal resource1, int level1, Literal resource2, int level2) {
        List<Literal> s = getChildrenOfIndex(resource1, level1);
        Collection<Literal> q = new ArrayList<Literal>(matchAll(resource2, level2));
        List<Literal> result = new ArrayList<Literal>();
        // Keeps the order of the parts found and drops repeats. Membership is tested against a
        // list, so the cost grows with the product of the two sizes.
        for (Literal found: s) {
            if (q.contains(found) && !result.contains(found)) result.add(found);
        }
        return result;
    }

    //
    // return all resources with the given rdf type
    //
    public Collection<Literal> getInstancesOf(Literal type) {
        Collection<Triple> pcs = triplesByPredicateObject(Terms.RDF_TYPE, type);
        Collection<Literal> subjects = new ArrayList<Literal>(pcs.size());
        for (Triple pc: pcs)      {
            subjects.add(pc.subject());
        }

        return subjects;
    }

    public Collection<Literal> matchAll(Literal resource, int level) {
       if (level==-1) return getInstancesOf(resource);
       // The index is matched as a stored literal, so a long-valued index and an Integer-valued
       // index are different values. If the long form finds nothing, the Integer form is tried.
       Collection<Literal> result = nodesBetween(Terms.RDF_TYPE, resource, Terms.TERMS_INDEX, NumberValue.ofLong(level));
       if (result.isEmpty()) {
           result = nodesBetween(Terms.RDF_TYPE, resource, Terms.TERMS_INDEX, NumberValue.of(new Integer(level)));
       }
       return result;
   }

    private Collection<Triple> getPayloadTriples(Literal object) {
       return triplesByPredicateObject(Terms.TERMS_PAYLOAD, object);
    }

    public Literal canonical(Literal term) {
        return getStore().canonical(term);
    }

    public Literal getIndexValue(Literal c) {
        Literal result = getObjectOrNull(c, Terms.TERMS_INDEX);
        if (result == null) return null;
        return result;
    }

    public String getDescription(Literal resource) {
        GraphContext normalizer = ContextLocator.currentContext();
        return normalizer.toText(resource);
    }

    public Literal unwrap(Literal c) {
        return getObjectOrNull(c, Terms.TERMS_UNITS);
    }

    public boolean isOnDemand(Literal pvs) {
       try {
           // The result must be a BooleanField. No value means false; several matching values
           // count as on demand.
           Literal result = requireSubject(pvs,  Terms.isOnDemand);
           return result==null ? false : ((BooleanField)result).isTrue();
       } catch (NodeCollection ex) {
           return true;
       }
    }

    public Literal getSubject(Literal object) {
        return getStore().getSubject(object);
    }

    /* The subject of the single part of the given type, else null if there is no such part or more than one */
    public Literal getSingleValue(Literal parent, Literal part) {
        Collection<Literal> partStatements = getPartsOfType(parent, part);
        if (partStatements.size() != 1)     return null;
        return getSubject(partStatements.iterator().next());
    }

    public Graph subgraphOfSubject(Literal subject) {
        return getStore().subgraphOfSubject(subject);
    }

    public Collection<Triple> triplesWithObject(Literal object) {
        return getStore().triplesWithObject(object);
    }

    public Graph subgraphOfPredicate(Literal predicate) {
        return getStore().subgraphOfPredicate(predicate);
    }

    public Collection<Triple> incomingTriples(Literal object) {
        return getStore().incomingTriples(object);
    }

    public Collection<Triple> triplesNotWithSubject(Literal s) {
        return getStore().triplesNotWithSubject(s);
    }

    public Graph subgraphOfSubjectPredicate(Literal subject, Literal predicate) {
        return getStore().subgraphOfSubjectPredicate(subject, predicate);
    }

    public Collection<Triple> triplesByPredicateObject(Literal predicate, Literal object) {
        return getStore().triplesByPredicateObject(predicate, object);
    }

    public Graph subgraphOfObject(Literal object) {
        return getStore().subgraphOfObject(object);
    }

    public Collection<Triple> outgoingTriples(Literal subject) {
        return getStore().outgoingTriples(subject);
    }

    public Graph subgraphOfPredicateObject(Literal predicate, Literal object) {
        return getStore().subgraphOfPredicateObject(predicate, object);
    }

    public Collection<Triple> triplesBySubjectPredicate(Literal subject, Literal predicate) {
        return getStore().triplesBySubjectPredicate(subject, predicate);
    }

    public Graph subgraphOfTriple(Literal subject, Literal predicate, Literal object) {
        return getStore().subgraphOfTriple(subject, predicate, object);
    }

    public Collection<Triple> matchingTriples(Literal subject, Literal predicate, Literal object) {
        return getStore().matchingTriples(subject, predicate, object);
    }

    public boolean hasParts(Literal parent) {
        Collection<Literal> children = objectsOf(parent, Terms.DC_HAS_PART);
        return children != null && children.size() > 0;
    }

    /**
     * Returns the part of the resource that is an RDF sequence.
     *
     * @param resource the current context
     * @return the sequence, or null if there is none
     * @throws ComparisonException if the resource has more than one contained sequence
     */
    protected Literal getContainedSequence(Literal resource) throws ComparisonException {
       Collection<Literal> attached = objectsOf(resource, Terms.DC_HAS_PART);
        Literal  listCandidate = null;
        for (Literal candidate : attached) {
            if (isSequence(candidate)) {
                if (listCandidate != null)  throw new ComparisonException(resourcePrefix + resource + " has multiple contained sequences");
                listCandidate = candidate;
            }
        }
        return listCandidate;
    }

    private List<Triple> getOrderedStatements(Literal container) {
        return getSortedStatements(container, null, -1);
    }

    protected List<Triple> getSortedStatements(Literal container, Literal valueAt, int pos) {
        Collection<Triple> sequenceStatements = outgoingTriples(container);
        // This removes entries from the collection the store returned, so that collection must
        // support removal.
        for (Iterator<Triple> iter = sequenceStatements.iterator(); iter.hasNext();  ) {
            Triple statement = iter.next();
            // Only predicates whose exact class is RdfMemberToken count as members; subclasses are
            // dropped. Non-members, members holding another value than valueAt, and members at
            // another position than pos are all dropped.
            if (!statement.predicate().getClass().equals(RdfMemberToken.class) ||
                    ((valueAt!=null) && !statement.object().equals(valueAt))  ||
                    ((pos!=-1) && ((RdfMemberToken) statement.predicate()).getIndex()!= pos)
                    ) iter.remove();
        }
        if (!(sequenceStatements instanceof List)) {
            sequenceStatements = new ArrayList<Triple>(sequenceStatements);
        }
        // Ties on the member index fall back to the members' own order, so a sequence whose
        // indexes repeat still sorts the same way every time.
        Collections.sort((List<Triple>)sequenceStatements, new Comparator <Triple>() {
            public int compare(Triple statement1, Triple statement2) {
                int i1 = ((RdfMemberToken)statement1.predicate()).getIndex();
                int i2 = ((RdfMemberToken)statement2.predicate()).getIndex();
                if (i1 < i2) return -1;
                else if (i2 < i1) return 1;
                else return statement1.object().compareTo(statement2.object());
            }
        });
        return (List<Triple>) sequenceStatements;
    }

    public Literal tail(Literal resource) {
        return getValueOrParent(resource, Terms.severityTerm);
    }

    public Literal getObjectOrNull(Literal subject, Literal predicate) {
        return getStore().getObjectOrNull(subject, predicate);
    }

    /* Looks the object up in this store and, unless strict, falls back to the current schema model. */
    public Literal getValueOrParent(Literal part, Literal partType) {
        Literal result = getObjectOrNull(part, partType);
        // The schema model is consulted only when this store has no value, the model is not
        // strict, and a schema is registered.
        if (result == null && !isStrict()) {
            GraphContext normalizer = ContextLocator.currentContext();
            if (normalizer != null) {
                result = normalizer.store().getObjectOrNull(part, partType);
            }
        }
        return result;
    }

    public Literal getSinglePartOf(Literal container, Literal type) throws NodeCollection {
      Collection<Literal> parts = getPartsOfType(container, type);
      // Unlike getSinglePart, zero parts throw here as well.
      if (parts.size()>1) throw new NodeCollection("Got "+parts.size()+" parts instead of one.");
      else if (parts.size()==0) throw new NodeCollection("No part of type: "+type+" for: "+container);
      return parts.iterator().next();
   }

    public Triple getTriple(Literal subject, Literal predicate) {
        return getStore().getTriple(subject, predicate);
    }

    /**
     * Return all subclasses, direct and indirect, of the type
     *
     * @return nested subclasses
     */
    public Collection<Literal> getNestedParts(Literal resource) {
        ArrayList<Literal> result = new ArrayList<Literal>();
        collectNested(resource, result);
        return result;
    }

    /**
     * @see TripleStore2#requireObject(Literal, Literal)
     */
    public Literal requireObject(Literal subject, Literal predicate) throws NodeCollection {
        return getStore().requireObject(subject, predicate);
    }

    public Collection<Literal> listAll() {
        return getStore().listAll();
    }

    public boolean contains2(Literal subject) {
        return getStore().contains2(subject);
    }

    public Collection<Literal> nodesMatching(String name) {
        return getStore().nodesMatching(name);
    }

    public Collection<Literal> subjectsOf(Literal predicate, Literal object) {
        return getStore().subjectsOf(predicate, object);
    }

    public Collection<Literal> nodesBetween(Literal resource, Literal properties, Literal object, Literal resource1) {
        return getStore().nodesBetween(resource, properties, object, resource1);
    }

    private void collectLeaves(Collection<Literal> leaves, Literal parent, Set<Literal> visited) {
        Collection<Literal> children = getChildrenOf(parent);
        if (children.size() < 1) {
            // A resource with no children is a leaf, but it is left out if it has any
            // leafExclusion triple. A childless starting resource is therefore its own only leaf.
            if (triplesBySubjectPredicate(parent, Terms.leafExclusion).size() < 1) {
                leaves.add(parent);
            }
            return;
        }
        collectFromChildren(leaves, parent, children, visited);
    }

    private void collectFromChildren(Collection<Literal> leaves, Literal parent, Collection<Literal> children,
            Set<Literal> visited) {
        for (Literal child : children) {
            // The visited set stops recursion through a cycle, and a child reached a second time
            // is only logged. The starting resource itself is not added to the set.
            if (visited.add(child)) {
                collectLeaves(leaves, child, visited);
                continue;
            }
            Log.warning(this, 22, "Cycle detected in hasParts tree of " + parent + " : " + child);
        }
    }

    private void collectDescendants(Collection<Literal> leaves, Literal parent, Set<Literal> visited) {
        collectFromChildren(leaves, parent, getChildrenOf(parent), visited);
    }

    // Adds the resources of the type found among the parents and, recursively, their children
    private void addSubjectsOfType(Collection<Literal> result, Collection<Literal> parents, Literal type) {
        for (Literal parent : parents) {
            Collection<Triple> typed = matchingTriples(parent, Terms.RDF_TYPE, type);
            if (typed != null && typed.size() > 0) {
                for (Triple triple : typed) {
                    result.add(triple.subject());
                }
            }
            addSubjectsOfType(result, getChildrenOf(parent), type);
        }
    }

    // Adds the part links of the tree below resource; sequence members keep their position
    private void copyTree(StatementStore store, Literal resource) throws ComparisonException {
        for (Literal child : getChildrenOf(resource)) {
            copyTree(store, child);
            // Children are copied before their own link is added. Members of the resource's
            // sequence keep their position; other parts become plain part links.
            int position = getPosition(resource, child);
            if (position < 0) {
                store.removeValues(resource, child);
                continue;
            }
            store.addWithLevel(resource, child, position);
        }
    }

    private void filterInto(Collection<Literal> parts, Literal type, int index, Collection<Literal> results,
            boolean deep) {
        for (Literal part : parts) {
            // Non-deep keeps parts of exactly this type, with the index when it is not -1. Deep
            // also keeps parts whose own type is a subtype of this type, whatever their index.
            if (!hasTypeAt(part, type, index) && (!deep || !isSubtypeOf(canonical(part), type))) {
                continue;
            }
            results.add(part);
        }
    }

    private void collectNested(Literal type, Collection<Literal> result) {
        for (Literal subtype : subjectsOf(Terms.rdfSubClassOf, type)) {
            result.add(subtype);
            collectNested(subtype, result);
        }
    }

    class ResourceNode {
        private final Literal resource;
        /**
         * Both fields are filled lazily. Volatile makes a filled value visible to other threads,
         * but two threads may each do the lookup once. Nothing refreshes them when the store
         * changes; only clearCache drops them.
         */
        private volatile Collection<Literal> parts;
        private volatile Literal parent;

        public ResourceNode(Literal resource) {
            this.resource = resource;
        }

        ResourceNode(ResourceNode node) {
            this.resource = node.resource;
            this.parent = node.parent;
            this.parts = (node.parts==null ? null : new ArrayBackedList<Literal>(node.parts) );
        }

        public Literal  getParent() {
            // Null also means "not yet looked up", so a resource with no instrument repeats the
            // search on every call.
            if (parent ==null) {
                parent = findParent();
            }
            return parent;
        }

        // The resources having this resource as a part, directly or through a sequence
        public Collection<Literal> getParts() {
            if (parts == null) {
                // Duplicates are kept: a parent linked by several triples appears several times,
                // and callers such as getParentOfType tolerate that.
                Collection<Literal> candidates = new ArrayBackedList<Literal>();
                for (Triple incoming: triplesWithObject(resource)) {
                    Literal subject = incoming.subject();
                    if (incoming.predicate().equals(Terms.DC_HAS_PART)) {
                        candidates.add(subject);
                    } else if (incoming.predicate().isReified() && isSequence(subject)) {
                        if (subject.equals(resource)) {
                           Log.warning(this, 1, resourcePrefix + resource + " is a parent of itself!");
                        } else candidates.addAll(getParents(subject));
                    }
                }
                parts = candidates;
            }
            return parts;
        }

        /**
         * Find the instrument that contains the resource: a parent of instrument type,
         * else the instrument of any parent.
         *
         * @return the instrument, else null iff none
         */
        private Literal findParent() {
            // First pass: a parent whose type is the instrument type or a subtype of it. Untyped
            // parents are logged and skipped here, but the second pass still follows them upward
            // through their own cached instrument.
            Collection<Literal> candidates = getParents(resource);
            for (Literal candidate : candidates) {
                Literal canonicalType = canonical(candidate);
                if (canonicalType == null) {
                    Log.warning(this, 1,"Every part should have a type: " + candidate);
                } else if (canonicalType.equals(Terms.instrumentType)  || isSubtypeOf(canonicalType, Terms.instrumentType)) return candidate;
            }
            for (Literal candidate : candidates) {
                Literal instrument = canonical2(candidate);
                if (instrument != null) return instrument;
            }
            return null;
        }
    }

    /**
     * Delegates to the backing store.
     *
     * @param resource object to compare
     * @return Does the backing store equal the supplied object?
     */
    @Override
    public boolean equals(Object resource) {
        // Equality and hash code are the store's own; the cache plays no part.
        return getStore().equals(resource);
    }

    /**
     * @return the backing store's hashCode
     */
    @Override
    public int hashCode() {
        return getStore().hashCode();
    }

    public void writeTo(GraphSerializer serializer, DataOutput out) throws IOException {
        getStore().writeTo(serializer, out);
    }

    public byte[] serialize(GraphSerializer serializer) {
        return getStore().serialize(serializer);
    }

    public void register(GraphListener listener) {
        getStore().register(listener);
    }

    public void setListener(GraphListener listener) {
        getStore().setListener(listener);
    }

    public void writeAll(DataOutput out) throws IOException {
        getStore().writeAll(out);
    }

    public TripleStore2 asStore() {
        return getStore();
    }
}
