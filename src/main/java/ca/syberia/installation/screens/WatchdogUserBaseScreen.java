/*
 * Asks whether only the current user will use the application, or which other account will, then
 * stores nmx.meOnly and nmx.username. Both paths go through saveUser. It resolves the current-user
 * name per platform and rejects an empty name. Outside Windows, it asks for confirmation when
 * UnixUtil does not report the account as existing.
 */
package ca.syberia.installation.screens;

import ca.syberia.installation.screens.components.WatchdogUserBasePanel;
import ca.syberia.installation.util.FilePathHelper;
import ca.syberia.installation.util.UnixUtil;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;

import javax.swing.JComponent;

public class WatchdogUserBaseScreen extends AbstractInstallerScreen {

   private WatchdogUserBasePanel panel;

   public JComponent createComponent() {
      panel = new WatchdogUserBasePanel();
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
      return saveUser(panel.isMeOnly(), panel.getSpecifiedUserName());
   }

   private boolean saveUser(boolean meOnly, String userName) {
      // nmx.meOnly is written before any check, so it keeps its value even when saveUser later
      // returns false.
      getInstallerContext().setVariable("nmx.meOnly", meOnly);
      if (meOnly) {
         userName = getDefaultUserName();
      }
      if (userName == null || userName.isEmpty()) {
          Util.showErrorMessage("You must enter an user name");
          return false;
      }
      
      if (!Util.isWindows() && 
          !UnixUtil.isUsernameExisted(userName)) {
          String question = "The username " + userName + " might not exist. Do you want to continue?";
          String [] choices = { "Yes", "No"};
                  
          try {
              // Answering "No" (index 1) keeps the user on the screen; cancelling is only logged,
              // and the name is still stored.
              int selected = Util.showOptionDialog(question, choices, 3);
              if (selected == 1) {
                  return false;
              }
          } catch (UserCanceledException e) {
              Util.logError(this, e.getMessage());
          }
       }
       
       getInstallerContext().setVariable("nmx.username", userName);
       
       return true;
   }
   
   private String getDefaultUserName() {
       // The current user is taken as root on platforms other than Windows and macOS, for example
       // on Linux.
       String userName = "root";
        if (Util.isWindows()) {
            userName = FilePathHelper.getUserName();
        }
        else if (Util.isMacOS()) {
            userName = System.getProperty("user.name");
        }

        return userName;     
   }

   public boolean handleConsole(Console console) {      
       try{
          boolean meOnly = console.askYesNo("Will only the current user be using this application?", true);
          String specifiedName = null;
          if (!meOnly) {
            // The name prompt has no default, so an empty answer is rejected by saveUser.
            specifiedName = console.askString(this.getSubTitle(), specifiedName);
          }  
          
          return saveUser(meOnly, specifiedName);
       } 
       catch (UserCanceledException e) {
         return false;
      }

   }
    
}
