package ca.syberia.range;

/**
 * a callback interface that scores the suitability of a
 * range for consideration.
 */
public interface Scorer<P extends PacketRange>
{
    /**
     * rate the score of a range.
     *
     * @param range the packet range to rate
     * @return a score whose exact meaning is determined by the implementation.
     * @throws Exception
     */
    public int relationTo(P range) throws Exception;
}
