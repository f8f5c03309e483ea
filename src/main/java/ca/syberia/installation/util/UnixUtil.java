/*
 * Queries the operating system about Unix accounts by running commands through CommandRunner and
 * treating non-empty standard output as success. Failures and exceptions are logged with the
 * captured standard error or the exception message, and they turn into false or null.
 */
package ca.syberia.installation.util;

import ca.syberia.util.CommandRunner;

import com.install4j.api.Util;

import java.io.IOException;

public class UnixUtil {
	
	private UnixUtil() {
		
	}
	
	public static boolean isUsernameExisted(String userName) {
		String[] command = {"id",userName};
		CommandRunner runner = new CommandRunner(command);
		try {
			runner.start();
			String stderrString = runner.getStderr();
			String stdoutString = runner.getStdout();
			if (stdoutString == null || stdoutString.isEmpty()) {
				Util.logError(UnixUtil.class, "Got error on checking id for " + userName + ": " + stderrString);
				return false;
			} else {
				return true;
			}
		} catch (IOException e) {
			Util.logError(UnixUtil.class, "Got exception on checking id for " + userName + ": " + e.getMessage());
			return false;
		}
	}
	
	public static String getUserHomeDir(String userName) {
		// su -l starts a login shell as that user, where cd with no argument goes to the home
		// directory and pwd prints it. The trim drops the trailing newline, so "/home/bob\n"
		// becomes "/home/bob".
		String[] command = {"su","-l",userName,"-c","cd;pwd"};
		CommandRunner runner = new CommandRunner(command);
		try {
			runner.start();
			String stderrString = runner.getStderr();
			String stdoutString = runner.getStdout();
			if (stdoutString == null || stdoutString.isEmpty()) {
				Util.logError(UnixUtil.class, "Got error on checking home dir for " + userName + ": " + stderrString);
				return null;
			} else {
				return stdoutString.trim();
			}
		} catch (IOException e) {
			Util.logError(UnixUtil.class, "Got exception on checking home dir for " + userName + ": " + e.getMessage());
			return null;
		}
	}

}
