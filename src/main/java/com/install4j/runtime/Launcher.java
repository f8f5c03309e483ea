/*
 * Dispatches the launcher command line by its first argument: "stop" and "status" act on a daemon
 * id file and then exit, while "launch" and "start" read the remaining arguments in a fixed order
 * and pass them to LauncherEngine. The daemon protocol rests on one file under /tmp. A started
 * process's watchdog thread touches that file every second. A status check treats a modification
 * time under ten seconds old as running. A stop request overwrites the file with more than
 * STOP_FILE_LENGTH bytes, which makes the watchdog exit the VM.
 */
package com.install4j.runtime;

import com.exe4j.runtime.LauncherEngine;
import com.exe4j.runtime.util.ArgumentStack;
import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.runtime.splashscreen.SplashScreenConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Launcher implements LauncherConstants {

  private static final int POLL_INTERVAL_MS = 1000;
  /**
   * A running daemon's id file holds one byte and a stop request writes twice this many, so any
   * length above it signals stop.
   */
  private static final int STOP_FILE_LENGTH = 10;

  private static File idFile = null;

  /**
   * Null until main assigns it; appendOriginalArgs reads it.
   */
  private static String[] originalArgs;

  public static void main(String[] args) {
    if (!FirstRun.checkFirstRun()) return;

    try {
      // The pop order below is fixed and must match the order in which the caller supplies the
      // arguments.
      ArgumentStack argumentStack = new ArgumentStack(args);
      String launchType = argumentStack.popString();

      if (launchType.equals("stop")) {
        stopDaemon();
        return;
      }
      if (launchType.equals("status")) {
        printStatus();
        return;
      }

      String launcherName = argumentStack.popString();
      boolean guiApplication = argumentStack.popBoolean();
      ErrorHandler.setIsGuiApplication(guiApplication);

      boolean showSplashScreen = argumentStack.popBoolean();
      String classPath = argumentStack.popString();
      String chdirString = argumentStack.popString();
      boolean detachConsole = argumentStack.popBoolean();

      SplashScreenConfig splashScreenConfig;

      try {
      	splashScreenConfig = new SplashScreenConfig(argumentStack);
        originalArgs = popStringArray(argumentStack);
      } catch (Exception splashScreenConfigParseException) {
        originalArgs = new String[0];
        splashScreenConfig = new SplashScreenConfig(false);
      }

      if (launchType.equals("launch")) {
        SplashEngine.showSplashScreen(splashScreenConfig, showSplashScreen);
        LauncherEngine.launch(launcherName, originalArgs, classPath, chdirString, detachConsole, guiApplication, ClassLoader.getSystemClassLoader());
      } else if (launchType.equals("start")) {
        if (showSplashScreen) System.out.println("This daemon was created with an evaluation version of install4j.");
        // Runs before launching, so a second start while a daemon is alive exits before the
        // application starts.
        startDaemon();
        LauncherEngine.launch(launcherName, originalArgs, classPath, chdirString, detachConsole, guiApplication, ClassLoader.getSystemClassLoader());
      }
    } catch (Exception e) {
      e.printStackTrace();
      ErrorHandler.reportError(e.toString());
      System.exit(1);
    }
  }

  private static String[] popStringArray(ArgumentStack argumentStack) {
    int stringCount = argumentStack.popInt();
    // A count of -1 means all remaining arguments; for example, three left on the stack give a
    // three-element array.
    if (stringCount == -1) stringCount = argumentStack.size();
    String[] array = new String[stringCount];
    for (int i = 0; i < array.length; i++) {
      array[i] = argumentStack.popString();
    }
    return array;
  }

  private static void printStatus() {
    if (isDaemonRunning()) {
      System.out.println("The daemon is running.");
      System.exit(0);
    } else {
      System.out.println("The daemon is stopped.");
      // The exit codes report state: 0 for running, 3 for stopped.
      System.exit(3);
    }
  }

  private static void startDaemon() {
    File idFile = getIdFile();
    if (isDaemonRunning()) {
      System.out.println("The daemon seems to be running. Exiting. Id file: " + idFile);
      System.exit(1);
    }

    // A file that exists here is stale, older than ten seconds, and is replaced.
    if (idFile.exists() && !idFile.delete()) {
      System.out.println("Could not delete id file " + idFile + ". Aborting.");
      System.exit(1);
    }

    createIdFile(idFile);

    DaemonWatchdog daemonWatchdog = new DaemonWatchdog();
    daemonWatchdog.start();
  }

  private static void createIdFile(File idFile) {
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(idFile);
      // A single byte keeps the length below STOP_FILE_LENGTH.
      fileOutputStream.write(',');
      fileOutputStream.close();
    } catch (IOException e) {
      System.out.println("Could not create id file " + idFile + ". Aborting.");
      System.exit(1);
    }
  }

  private static boolean isDaemonRunning() {
    File idFile = getIdFile();
    if (!idFile.exists()) {
      return false;
    }

    long timeElapsed = System.currentTimeMillis() - idFile.lastModified();
    // The window is 10000 ms, so a file touched every second counts as running; one last touched
    // 12 s ago counts as stopped.
    if (timeElapsed < 10 * POLL_INTERVAL_MS) {
      return true;
    }

    return false;
  }

  private static File getIdFile() {
    // Computed once, then cached in the static field.
    if (idFile == null) {
      String path = System.getProperty("exe4j.moduleName");
      if (path == null) {
        path = ResourceHelper.getRuntimeDir().getAbsolutePath();
      } else {
        try {
          path = new File(path).getCanonicalFile().getAbsolutePath();
        } catch (IOException e) {
          // ignore
        }
      }

      // For example, the path /opt/app gives /tmp/i4jdaemon__opt_app.
      String pidFileName = "/tmp/i4jdaemon_" + path.replace('/', '_');
      idFile = new File(pidFileName);
    }
    return idFile;
  }

  private static void stopDaemon() {
    File idFile = getIdFile();
    if (!idFile.exists()) {
      System.out.println("The daemon is not running.");
      System.exit(1);
    }

    try {
      // This is the static field that getIdFile just set; 20 bytes exceed STOP_FILE_LENGTH.
      FileOutputStream fileOutputStream = new FileOutputStream(Launcher.idFile);
      for (int i = 0; i < 2 * STOP_FILE_LENGTH; i++) {
        fileOutputStream.write('!');
      }
      fileOutputStream.close();
    } catch (IOException e) {
      System.out.println("Could not stop daemon.");
      System.exit(1);
    }

    int counter = 0;
    // Polls up to 100 times every 200 ms, about 20 s, waiting for the daemon's exit to remove the
    // file.
    while (counter < 100 && getIdFile().exists()) {
      try {
        Thread.sleep(200);
      } catch (InterruptedException e1) {
        // ignored
      }
      counter++;
    }

    if (getIdFile().exists()) {
      System.out.println("Timeout. Daemon did not shutdown yet.");
      System.exit(1);
    } else {
      System.out.println("Stopped.");
      System.exit(0);
    }
  }

  private Launcher() {
  }

  /**
   * Returns commandLine followed by originalArgs, in that order.
   */
  public static String[] appendOriginalArgs(String[] commandLine) {
    String[] combinedString = new String[commandLine.length + originalArgs.length];
    System.arraycopy(commandLine, 0, combinedString, 0, commandLine.length);
    System.arraycopy(originalArgs, 0, combinedString, commandLine.length, originalArgs.length);
    return combinedString;
  }

  private static class DaemonWatchdog extends Thread {
    public DaemonWatchdog() {
      // Keeps the thread from holding the VM open on its own.
      setDaemon(true);
    }

    @Override
    public void run() {
      File idFile = getIdFile();
      // The file is removed when the VM exits, including through the stop branch below; stopDaemon
      // waits for exactly that.
      idFile.deleteOnExit();
      while (true) {
        try {
          sleep(POLL_INTERVAL_MS);
        } catch (InterruptedException e) {
          // ignored
        }
        // Recreates the file if it was deleted while the daemon runs.
        if (!idFile.exists()) createIdFile(idFile);
        if (idFile.length() > STOP_FILE_LENGTH) {
          System.exit(0);
        } else {
          // Refreshes the timestamp so that isDaemonRunning sees the daemon as alive.
          idFile.setLastModified(System.currentTimeMillis());
        }
      }
    }
  }
}
