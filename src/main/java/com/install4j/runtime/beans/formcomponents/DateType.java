/*
 * Three shared constants name date, time or combined kinds; toString returns the display name, so
 * DATETIME prints "Date and time".
 */
package com.install4j.runtime.beans.formcomponents;

public class DateType {
    public static final DateType DATE = new DateType("Date");
    public static final DateType TIME = new DateType("Time");
    public static final DateType DATETIME = new DateType("Date and time");

    private String displayName;

    /**
     * Being private, this makes DATE, TIME and DATETIME the only instances.
     */
    private DateType(String displayName) {
        this.displayName = displayName;
    }

    public String toString() {
        return displayName;
    }
}
