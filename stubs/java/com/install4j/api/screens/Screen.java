// Stand-in for install4j's com.install4j.api.screens.Screen (install4j API, not available here).
package com.install4j.api.screens;

public interface Screen {
    boolean isHidden();

    boolean isHiddenForNext();

    boolean handleUnattended();
}
