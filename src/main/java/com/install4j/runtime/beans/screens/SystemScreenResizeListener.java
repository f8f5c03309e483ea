/*
 * Re-lays out a SystemScreen when the watched component is resized: each component in the screen's
 * componentsToInvalidate list is invalidated, then the screen's rootContainer is validated so
 * those components take new sizes.
 */
package com.install4j.runtime.beans.screens;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;

class SystemScreenResizeListener extends ComponentAdapter {

    private final SystemScreen screen;

    SystemScreenResizeListener(SystemScreen screen) {
        this.screen = screen;
    }

    public void componentResized(ComponentEvent e) {
        for (final Component component : (List<Component>) screen.componentsToInvalidate) {
            component.invalidate();
        }
        screen.rootContainer.validate();
    }
}
