/*
 * A RangeSet of PositionedRange entries backing SegmentList; subtract is overridden only to call
 * the superclass unchanged.
 */
package ca.syberia.timeposition;

import ca.syberia.range.RangeSet;

final class EntryList extends RangeSet<PositionedRange> {

    EntryList() {
        super();
    }

    EntryList(int cap) {
        super(cap);
    }

    EntryList(EntryList o) {
        super(o);
    }

    @Override
    public boolean subtract(PositionedRange subtracting) {
        return super.subtract(subtracting);
    }

}
