/*
 * Licence screen variant where installing a licence is always required.
 */
package ca.syberia.installation.screens;

public class EnforcedLicenceInstallerScreen
      extends AbstractLicenceInstallerScreen {
   @Override
   protected boolean licenceMustBeInstalled() {
      return true;
   }
}
