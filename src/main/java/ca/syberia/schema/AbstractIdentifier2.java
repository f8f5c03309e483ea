/*
 * Gives single-valued identifiers fixed answers: no children, a long value of 0, a datatype
 * reported present, and false for resource, numeric, integer, decimal and canonical checks.
 * Subclasses override what differs, as StringIdentifier does for hasDatatype and getChildren.
 */
package ca.syberia.schema;

/**
 * Base for single-valued identifiers: not a resource, no children, and
 * not numeric.
 */
public abstract class AbstractIdentifier2 extends Literal {

    protected AbstractIdentifier2(BytesKey key) {
        super(key);
    }

    @Override
    public boolean isResource() {
        return false;
    }

    @Override
    public Literal[] getChildren() {
        // Null, not an empty array, means no children, so callers must check for null.
        return null;
    }

    @Override
    public long longValue2() {
        return 0;
    }

    @Override
    public boolean hasDatatype() {
        return true;
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isInteger() {
        return false;
    }

    @Override
    public boolean isDecimal() {
        return false;
    }

    @Override
    protected boolean isCanonical() {
        return false;
    }

}
