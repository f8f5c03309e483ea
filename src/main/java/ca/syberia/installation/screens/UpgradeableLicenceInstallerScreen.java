package ca.syberia.installation.screens;

/**
 * An extension of the licence screen. It must be used to users can upgrade
 * a software that requires licencing but the existing licence is invalid.
 */
public class UpgradeableLicenceInstallerScreen
      extends AbstractLicenceInstallerScreen {
   /**
    * Optional only while a valid licence already exists. Otherwise activated() and handleConsole
    * force installation.
    */
   @Override
   protected boolean licenceMustBeInstalled() {
      return false;
   }

   @Override
   protected boolean licenceMustBeInstalledIfInvalid() {
      return true;
   }
}
