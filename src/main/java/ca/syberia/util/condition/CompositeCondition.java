/*
 * Combines operand conditions into one: evaluate is true when there is at least one AND operand
 * and each is true, or, failing that, when any OR operand is true. Each pass first clears the
 * recorded results and resets cached operand texts, then evaluates the AND list with short-circuit
 * and falls back to the OR list only when the AND part is false. The four Describer variants feed
 * one string builder, describeWith, which joins operand descriptions with per-describer
 * separators. Operands for the AND pass and for descriptions are read through getConditionLists
 * copies, which the synchronized subclass overrides.
 */
package ca.syberia.util.condition;

import ca.syberia.cache.Interner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CompositeCondition implements ConditionContainer {
    private static final Describer trueDescriber = new TrueDescriber();
    private static final Describer falseDescriber = new FalseDescriber();
    private static final Describer falseTextDescriber = new FalseTextDescriber();
    private static final Describer trueTextDescriber = new TrueTextDescriber();

    private final Interner<String> descriptionPool = new Interner<String>();

    private static final String closeParen = ")";
    private static final String openParen = "(";
    private static final String descriptionPrefix = "Returns true if ";

    /**
     * Describes when the composite is false, so by De Morgan's laws AND operands are joined with
     * OR and OR operands with AND.
     */
    static class FalseDescriber implements Describer {
        public String describe(Condition condition) {
            return condition.describeFalse();
        }

        public String getAndSeparator() {
            return " OR ";
        }

        public String getOrSeparator() {
            return " AND ";
        }
    }

    static class TrueDescriber implements Describer {
        public String describe(Condition condition) {
            return condition.describeTrue();
        }

        public String getAndSeparator() {
            return " AND ";
        }

        public String getOrSeparator() {
            return " OR ";
        }
    }

    /**
     * Joins the cached false texts with AND in both lists; operands whose text is unknownText are
     * left out by appendDescriptions.
     */
    static class FalseTextDescriber implements Describer {
        public String describe(Condition condition) {
            return condition.getFalseText();
        }

        public String getAndSeparator() {
            return " AND ";
        }

        public String getOrSeparator() {
            return " AND ";
        }
    }

    static class TrueTextDescriber implements Describer {
        public String describe(Condition condition) {
            return condition.getTrueText();
        }

        public String getAndSeparator() {
            return " AND ";
        }

        public String getOrSeparator() {
            return " AND ";
        }
    }

    public interface Describer {
        String describe(Condition condition);

        String getOrSeparator();

        String getAndSeparator();
    }

    private final List<Condition> andConditions;
    private final List<Condition> orConditions;
    private static final String andSeparator = " AND ";
    private static final String orSeparator = " OR ";

    /**
     * Emptied at the start of each evaluate, then holds at most the first AND operand that
     * returned false.
     */
    private final List<Condition> failedAndConditions;
    /**
     * Holds at most the first OR operand that returned true in the current evaluate.
     */
    private final List<Condition> matchedOrConditions;

    public CompositeCondition() {
        this.andConditions = new ArrayList<Condition>();
        this.orConditions = new ArrayList<Condition>();

        this.failedAndConditions = new ArrayList<Condition>(1);
        this.matchedOrConditions = new ArrayList<Condition>(1);
    }

    /**
     * Example: AND {a true, b false}, OR {c true}: a and b run, b is recorded as failed, then c
     * runs, is recorded as matched, and the result is true.
     */
    public boolean evaluate() {
        boolean value = false;

        // Must run before any operand so that results and texts from the previous pass do not
        // carry into this one.
        clearResults();
        value = evaluateAnd();

        if (value == false) {
            value = evaluateOr();
        }

        return value;
    }

    private void clearResults() {
        failedAndConditions.clear();
        matchedOrConditions.clear();

        resetCached(andConditions);
        resetCached(orConditions);
    }

    private void resetCached(Collection<Condition> operands) {
        for (Condition condition : operands) {
            // Resetting means an operand skipped by short-circuit reports unknownText rather than
            // the text of an earlier pass.
            if (condition instanceof CachedCondition) {
                ((CachedCondition) condition).reset();
            }
        }
    }

    protected boolean evaluateAnd() {
        // No AND operands count as false, so evaluate goes on to the OR list; with that empty too
        // the result is false.
        if (hasNoConditions()) {
            return false;
        }

        boolean value = true;

        List[] conditionLists = getConditionLists();

        List andList = conditionLists[0];
        List<Condition> failedConditions = new ArrayList<Condition>();

        // The loop stops after the first false operand, leaving later AND operands unevaluated.
        for (Iterator<Condition> i = andList.iterator(); i.hasNext() && value; ) {
            Condition condition = (Condition) i.next();
            value = condition.evaluate();
            if (value == false) {
                failedConditions.add(condition);
            }
        }

        addFailedConditions(failedConditions);

        return value;
    }

    protected boolean hasNoConditions() {
        return andConditions.size() == 0;
    }

    private boolean evaluateOr() {
        boolean value = false;

        // Iterates the live OR list and stops at the first true operand.
        for (Iterator i = orConditions.iterator(); i.hasNext() && value == false; ) {
            Condition condition = (Condition) i.next();
            value = condition.evaluate();
            if (value) {
                matchedOrConditions.add(condition);
            }
        }
        return value;
    }

    public void addAndCondition(Condition condition) {
        // Null operands and operands equal to one already present are ignored, so each operand is
        // evaluated at most once per pass.
        if ((condition != null) && (andConditions.contains(condition) == false)) {
            andConditions.add(condition);
        }
    }

    public void removeAndCondition(Condition condition) {
        andConditions.remove(condition);
    }

    public void addOrCondition(Condition condition) {
        if ((condition != null) && (orConditions.contains(condition) == false)) {
            orConditions.add(condition);
        }
    }

    public void removeOrCondition(Condition condition) {
        orConditions.remove(condition);
    }

    protected List<Condition> getServices() {
        return failedAndConditions;
    }

    protected void addFailedConditions(List<Condition> failedConditions) {
        failedAndConditions.addAll(failedConditions);
    }

    /**
     * Produces an open parenthesis, the known AND descriptions joined by the describer's AND
     * separator, then the OR descriptions, and a close parenthesis. The empty flag from the AND
     * pass decides whether the first OR description gets a separator. Example with trueDescriber,
     * AND {a, b}, OR {c}: (a AND b OR c); if every description is unknownText the result is ().
     */
    private String describeWith(Describer describer) {
        List[] conditionLists = getConditionLists();

        List andLi = conditionLists[0];
        List orLi = conditionLists[1];

        StringBuilder buffer = new StringBuilder(openParen);

        boolean empty = true;

        empty = appendDescriptions(describer, andLi, buffer, empty, describer.getAndSeparator());

        appendDescriptions(describer, orLi, buffer, empty, describer.getOrSeparator());

        buffer.append(closeParen);
        String trueText = buffer.toString();
        return (String) descriptionPool.intern(trueText);
    }

    /**
     * Fresh copies: index 0 holds the AND operands, index 1 the OR operands.
     */
    protected List<Condition>[] getConditionLists() {
        List<Condition> andLi = new ArrayList<Condition>(andConditions);
        List<Condition> orLi = new ArrayList<Condition>(orConditions);
        List[] conditionLists = new List[] { andLi, orLi};
        return conditionLists;
    }

    /**
     * Appends the known descriptions of the given conditions, separated by the separator.
     * @return whether nothing has been appended yet
     */
    private boolean appendDescriptions(Describer describer, Collection<Condition> andLi, StringBuilder buffer, boolean empty , String separator) {
        for (Iterator i = andLi.iterator(); i.hasNext();) {
            Condition condition = (Condition) i.next();
            String description = describer.describe(condition);
            // Compared by reference, so only the shared unknownText constant that CachedCondition
            // stores is skipped.
            if (description != Condition.unknownText) {
                if (empty == false) {
                    buffer.append(separator);
                }
                empty = false;
                buffer.append(description);
            }
        }
        return empty;
    }

    public String toString() {
        String output = descriptionPrefix + describeTrue();
        return output;
    }

    public String describeTrue() {
        return describeWith(trueDescriber);
    }

    public String describeFalse() {
        return describeWith(falseDescriber);
    }

    public String getFalseText() {
        return describeWith(falseTextDescriber);
    }

    public String getTrueText() {
        return describeWith(trueTextDescriber);
    }
}
