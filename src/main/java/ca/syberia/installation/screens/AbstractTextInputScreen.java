/*
 * Shows an instruction, an optional leading label and a single text field, and on Next stores the
 * text in a subclass-chosen context variable if the subclass accepts it. Each time the screen is
 * shown, the field is refilled from the first line of a subclass-supplied file. The console path
 * asks the same question with that text as the default.
 */
package ca.syberia.installation.screens;

import ca.syberia.installation.util.FileHelper;
import ca.syberia.installation.widgets.MultiLineLabel;
import ca.syberia.installation.widgets.SimpleBorderedPanel;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractTextInputScreen extends AbstractInstallerScreen {
   private JTextField textField;

   @Override
   public JComponent createComponent() {
      MultiLineLabel label = new MultiLineLabel(new JLabel(),
            "Enter " + getTextDescription() + " below, then click Next.");
      label.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
      JPanel panel = new JPanel();
      GridBagLayout layout = new GridBagLayout();
      panel.setLayout(layout);
      GridBagConstraints con = new GridBagConstraints();
      con.anchor = GridBagConstraints.WEST;
      String leadingDescription = getLeadingDescription();
      // The text field goes in the column after the optional label: column 1 with a leading
      // description, column 0 without one.
      int nextGridX = 0;
      if (leadingDescription != null) {
         con.gridx = nextGridX++;
         con.gridy = 0;
         JLabel otherLabel = new JLabel(leadingDescription);
         layout.setConstraints(otherLabel, con);
         panel.add(otherLabel);
      }
      textField = new JTextField();
      // Only the text field stretches, since it alone gets horizontal fill and a weight of 1.
      con.fill = GridBagConstraints.HORIZONTAL;
      con.gridx = nextGridX;
      con.gridy = 0;
      con.weightx = 1;
      layout.setConstraints(textField, con);
      panel.add(textField);
      return new SimpleBorderedPanel(label, panel);
   }

   abstract protected String getLeadingDescription();

   @Override
   public boolean isFillHorizontal() {
      return true;
   }

   @Override
   public boolean isFillVertical() {
      return false;
   }

   @Override
   public boolean next() {

      // Invalid text is not stored and next returns false, keeping the user on the screen; what
      // counts as valid, and any error shown, is up to the subclass.
      String text = textField.getText();
      if (isInputValid(text)) {
         getInstallerContext().setVariable(getVariableName(), text);
         return true;
      }
      return false;
   }

   /**
    * Checks the entered text; only valid input is stored.
    */
   protected abstract boolean isInputValid(String text);

   @Override
   public void activated() {
      // The field is reset on every activation, so edits made before going back are replaced by
      // the saved text.
      textField.setText(getPredefinedText());
   }

   protected abstract String getTextDescription();

   protected abstract String getVariableName();

   protected String getPredefinedText() {

      return FileHelper.getSingleTextLine(getSavedFile());
   }

   abstract protected File getSavedFile();

   @Override
   public boolean handleConsole(Console console) {
      try {
         String input = console.askString(getLeadingDescription(),
               getPredefinedText());
         if (isInputValid(input)) {
            getInstallerContext().setVariable(getVariableName(), input);
            return true;
         }
      }
      catch (UserCanceledException e) {
      }
      // Cancelling is treated like invalid input: nothing is stored and false is returned.
      return false;
   }
}
