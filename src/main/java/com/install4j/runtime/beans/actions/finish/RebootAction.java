/*
 * Asks the installer context to reboot the machine, either after asking the user or at once,
 * depending on a flag.
 */
package com.install4j.runtime.beans.actions.finish;

import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

public class RebootAction extends SystemInstallOrUninstallAction {

   /**
    * Defaults to asking the user first.
    */
   private boolean askUser = true;

   protected boolean execute(Context context) throws UserCanceledException {
      context.triggerReboot(askUser);
      return true;
   }

   public boolean isAskUser() {
      return askUser;
   }

   public void setAskUser(boolean askUser) {
      this.askUser = askUser;
   }

   /**
    * A reboot cannot be undone, so this action reports that it has no rollback.
    */
   public boolean isRollbackSupported() {
      return false;
   }
}
