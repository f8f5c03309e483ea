// Stand-in for install4j's
// com.install4j.runtime.beans.screens.componentselection.IndeterminateStateDisplay (install4j
// runtime, not available here).
package com.install4j.runtime.beans.screens.componentselection;

public interface IndeterminateStateDisplay {
    void setIndeterminate(boolean indeterminate);
}
