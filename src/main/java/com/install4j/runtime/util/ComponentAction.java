/*
 * Wraps an ActionListener in a Swing action that forwards events only while the given component is
 * enabled. Each forwarded event is rebuilt with that component as its source and, if one was
 * supplied, a fixed command in place of the event's own.
 */
package com.install4j.runtime.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * An action/listener proxy that executes the listener only if
 * a given component is enabled.
 */
public class ComponentAction extends AbstractAction {

  private Component component;
  private ActionListener listener;
  private String command;

  public ComponentAction(Component component, ActionListener listener, String command) {
    this.component = component;
    this.listener = listener;
    this.command = command;
  }

  public ComponentAction(Component component, ActionListener listener) {
    this(component, listener, null);
  }

  public void actionPerformed(ActionEvent event) {
    // With a null component there is no enabled check, so every event is forwarded.
    if (component != null && !component.isEnabled())
      return;
    listener.actionPerformed(new ActionEvent(component, event.getID(), command == null ? event.getActionCommand()
        : command, event.getModifiers()));
  }

}
