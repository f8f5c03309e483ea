package com.install4j.runtime;

import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.runtime.installer.helper.InstallerUtil;

import java.io.File;
import java.io.IOException;

public class FirstRun {

  private static final String FIRST_RUN_PROPERTY = "install4j.firstRun";

  /**
   * Executes any actions when this application runs for the first time. So far, this only
   * creates a java class sharing archive.
   *
   * @return returns true to proceed, false to abort
   */
  public static boolean firstRun() {
	
	// Points to the bundled JRE beside the runtime directory. ".exe" is added only on Windows.
	File vmExecutable = new File(ResourceHelper.getRuntimeDir(), "../jre/bin/java" + (InstallerUtil.isWindows() ? ".exe" : ""));
    // Class data sharing needs 1.5 or later. The version string is compared as a string,
    // e.g. "1.6" >= "1.5".
    if (vmExecutable.exists() && System.getProperty("java.version").compareTo("1.5") >= 0) {
      try {
        // Not waited for, so the dump runs alongside the application.
        Runtime.getRuntime().exec(new String[] { vmExecutable.getAbsolutePath(), "-Xshare:dump"});
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // Removes the marker even if the dump failed or was skipped, so first-run handling happens
    // only once.
    new File(ResourceHelper.getRuntimeDir(), "firstrun").delete();
    return true;
  }

  public static boolean checkFirstRun() {
  	if (new File(ResourceHelper.getRuntimeDir(), "firstrun").exists()) {
  		System.setProperty(FIRST_RUN_PROPERTY, "true");
  		return firstRun();
  	}
  	return true;
  }

}
