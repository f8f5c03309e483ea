/*
 * A Marker type that supplies a RecordInfo; RecordInfoSource casts the ServiceLocator container to
 * it.
 */
package ca.syberia.computerid;

import ca.syberia.util.Marker;

public interface InfoProvider extends Marker {
    RecordInfo getInfo();
}
