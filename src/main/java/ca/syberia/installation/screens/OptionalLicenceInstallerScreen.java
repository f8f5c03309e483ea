/*
 * Optional licence screen; if the user skips, a valid licence already at the target path is
 * adopted.
 */
package ca.syberia.installation.screens;

public class OptionalLicenceInstallerScreen
      extends AbstractLicenceInstallerScreen{
   @Override
   protected boolean licenceMustBeInstalled() {
      return false;
   }

   @Override
   protected boolean doCheckIfNotInstalled() {
      return true;
   }
}
