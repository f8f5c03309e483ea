// Stand-in for install4j's com.install4j.runtime.beans.screens.ScrollConfigurable (install4j
// runtime, not available here): marks a screen whose form panel may scroll.
package com.install4j.runtime.beans.screens;

public interface ScrollConfigurable {
}
