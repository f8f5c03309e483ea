/*
 * Asks whether the application is for all users or only the current one, and stores the answer as
 * the boolean context variable sys.programGroup.allUsers, which the directory screen reads. The
 * GUI and console paths both go through storeAllUsers, which never rejects the choice.
 */
package ca.syberia.installation.screens;

import ca.syberia.installation.screens.components.UserBasePanel;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import javax.swing.JComponent;

public class UserBaseScreen extends AbstractInstallerScreen {

   private UserBasePanel panel;

   public JComponent createComponent() {
      panel = new UserBasePanel();
      return panel;
   }

   public String getSubTitle() {
      return "Who will be using this application?";
   }

   public String getTitle() {
      return "Specify Usage Model";
   }

   public boolean isFillHorizontal() {
      return true;
   }

   public boolean isFillVertical() {
      return false;
   }

   public boolean next() {
      return storeAllUsers(panel.isAllUser());
   }

   private boolean storeAllUsers(boolean allUser) {
      InstallerContext context = getInstallerContext();
      context.setVariable("sys.programGroup.allUsers", allUser);
      return true;
   }

   public boolean handleConsole(Console console) {
      String [] labels = {"All users", "Me only"};
      String [] settings = {"all", "me"};
      try {
         // Option index 0, "All users", is the default; any other choice stores false, and
         // cancelling leaves the screen.
         int option = console.askOption(getSubTitle(), labels, settings, 0);
         return storeAllUsers(option == 0);
      }
      catch (UserCanceledException e) {
         return false;
      }
   }
}
