// Stand-in for install4j's com.install4j.runtime.util.VistaWorkaroundCheckbox (install4j
// runtime, not available here): a plain check box.
package com.install4j.runtime.util;

import javax.swing.JCheckBox;

public class VistaWorkaroundCheckbox extends JCheckBox {
}
