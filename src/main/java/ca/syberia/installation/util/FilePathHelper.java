/*
 * Computes default per-user and shared data directories for Windows, macOS and other platforms,
 * and reads the Windows environment variables those paths are built from. The platform comes from
 * the lower-cased os.name, tested for "windows" before "mac". Every path ends with the product
 * folder added by appendNmxName. The Windows-only getters throw UnsupportedOperationException on
 * other platforms, and within this class they are called only inside Windows branches.
 */
package ca.syberia.installation.util;

import java.io.File;

public class FilePathHelper {
	
	private static final String UNSUPPORTED_SUFFIX = " is not supported on non-Windows platform";

	public static final String USER_NAME_VARIABLE = "%USERNAME%";
	
	private static final String APP_DATA_FOLDER = "Application Data";
	
	private static final String NMX_FOLDER = "Syberia";
	
	
	
	private static final String WINDOWS_OS_NAME="windows";
	private static final String APPDATA_VAR="APPDATA";
	private static final String APPDATA_VAR_REF="%"+APPDATA_VAR+"%";
	private static final String USER_PROFILE_VAR = "USERPROFILE";
	private static final String USER_PROFILE_VAR_REF = "%"+USER_PROFILE_VAR+"%";
	private static final String SYSTEM_DRIVE_VAR = "SystemDrive";
	private static final String SYSTEM_DRIVE_VAR_REF = "%"+SYSTEM_DRIVE_VAR+"%";
	
	private static final String USERNAME_VAR = "USERNAME";
	
	private static final String ALL_USERS_PROFILE_VAR = "ALLUSERSPROFILE";

	
	
	
	
	private static final String MAC_OS_NAME = "mac";
	
	private static final String VAR_DIR = "/var";
	private static final String LIBRARY_DIR = "/Library";
	private static final String APP_SUPPORT_DIR = "/Application Support";
	
	private static final String HOME_VAR = "HOME";
	private static final String HOME_VAR_REF = "$HOME";
	
	private FilePathHelper() {
		
	}
	
	/**
	 * When usePathVar is true the result keeps unexpanded references; otherwise it uses the
	 * current environment. For example, on Windows with APPDATA set it gives
	 * "%APPDATA%\Nanometrics", and on Linux with HOME=/home/u and false it gives
	 * "/home/u/.syberia".
	 */
	public static String getDefaultAppDirPath(boolean usePathVar) {
		String appDirBase = "";
		if (isWindows()) {
			String appDataValue = getAppDataValue();
			
			if (appDataValue != null) {
				if (usePathVar) {
					appDirBase = APPDATA_VAR_REF;
				} else {
					appDirBase = appDataValue;
				}
			} else {
				// otherwise pick a default
				String userProfileValue = getUserProfile();
				String stem = null;
				String profileDir = null;
				if (usePathVar) {
					stem = SYSTEM_DRIVE_VAR_REF+File.separator+USER_NAME_VARIABLE;
					profileDir = USER_PROFILE_VAR_REF;
				} else {
					stem = getSystemDrive() + File.separator+getUserName();

					profileDir = getUserProfile();
				}
				
				// The choice between stem and profile directory always depends on whether
				// USERPROFILE is actually set, even when only variable references are returned.
				appDirBase = userProfileValue == null? stem:profileDir;
				appDirBase = appDirBase+File.separator+APP_DATA_FOLDER;
			}
		} else if (isMacOS()) {
			if (usePathVar) {
				appDirBase = HOME_VAR_REF;
			} else {
				appDirBase = System.getenv(HOME_VAR);
			}
			
			// Both constants already start with "/", so this yields for example
			// $HOME/Library/Application Support before the product folder is added.
			appDirBase = appDirBase + LIBRARY_DIR + APP_SUPPORT_DIR;
		} else {
			if (usePathVar) {
				appDirBase = HOME_VAR_REF;
			} else {
				appDirBase = System.getenv(HOME_VAR);
			}
		}
		
		return appendNmxName(appDirBase);
	}

	private static boolean isWindows() {
		return System.getProperty("os.name").toLowerCase().contains(WINDOWS_OS_NAME);
	}
	
	private static boolean isMacOS() {
		return System.getProperty("os.name").toLowerCase().contains(MAC_OS_NAME);
	}

	/**
	 * Windows and macOS use a visible "Syberia" folder; other platforms use the hidden
	 * ".syberia".
	 */
	public static String appendNmxName(String baseDir) {
		if (isWindows() || isMacOS()) {
			return baseDir + File.separator +NMX_FOLDER;
		} else {
			// Other platforms get a hidden lower-case folder, so /home/u becomes /home/u/.syberia.
			return baseDir + File.separator +"."+NMX_FOLDER.toLowerCase();
		}
	}
	
	/**
	 * Returns the same folder name that appendNmxName adds, without a leading separator, as used
	 * in the sub-directory checkbox label.
	 */
	public static String getNmxNameAsPath() {
		if (isWindows() || isMacOS()) {
			return NMX_FOLDER;
		} else {
			return "."+NMX_FOLDER.toLowerCase();
		}
	}
	
	/**
	 * On Windows the first existing path wins: ALLUSERSPROFILE\Application Data, then
	 * ALLUSERSPROFILE, then SystemDrive. macOS gives "/Library/Application Support/Syberia"
	 * and other platforms give "/var/.syberia".
	 */
	public static String getDefaultSharedDir() {
		String baseDir = "";
		if (isWindows()) {
			String allUsersDir = System.getenv(ALL_USERS_PROFILE_VAR);
			String appDataDir = allUsersDir + File.separator + APP_DATA_FOLDER;
			// The checks call File.exists on the expanded values, so the result reflects the
			// machine at call time. For example, ALLUSERSPROFILE=C:\ProgramData with no
			// Application Data subfolder yields C:\ProgramData\Syberia.
			if (new File(appDataDir).exists()) {
				baseDir = appDataDir;
			} else if (new File(allUsersDir).exists()) {
				baseDir = allUsersDir;
			} else {
				baseDir = getSystemDrive();
			}
		} else if (isMacOS()) {
			baseDir = LIBRARY_DIR+APP_SUPPORT_DIR;
		} else {
			baseDir = VAR_DIR;
		}
		
		return appendNmxName(baseDir);
	}

	public static String getAppDataValue() {
		if (!isWindows()) {
			throw new UnsupportedOperationException(APPDATA_VAR + UNSUPPORTED_SUFFIX);
		}
		return System.getenv(APPDATA_VAR);
	}

	private static String getSystemDrive() {
		if (!isWindows()) {
			throw new UnsupportedOperationException(SYSTEM_DRIVE_VAR + UNSUPPORTED_SUFFIX);
		}
		return System.getenv(SYSTEM_DRIVE_VAR);
	}
	
	private static String getUserProfile() {
		if (!isWindows()) {
			throw new UnsupportedOperationException(USER_PROFILE_VAR + UNSUPPORTED_SUFFIX);
		}
		return System.getenv(USER_PROFILE_VAR);
	}

	/**
	 * Returns null whenever APPDATA or USERPROFILE is set. Otherwise it returns the value of
	 * SystemDrive, the drive on which the fallback path of getDefaultAppDirPath starts.
	 */
	public static String getDefaultUserDirBaseToBeWritable() {
		if (!isWindows()) {
			throw new UnsupportedOperationException("getDefaultUserDirBaseToBeWritable is not supported on non-Windows platform");
		}
		
		String appDataValue = getAppDataValue();
		
		if (appDataValue != null) {
			return null;
		}
		
		// otherwise pick a default
		String userProfileValue = getUserProfile();
		
		if (userProfileValue != null) {
			return null;
		}
		
		return getSystemDrive();
	}
	
	/**
	 * Reads USERNAME on any platform without a Windows check; the value is null where that
	 * variable is not set.
	 */
	public static String getUserName() {
		return System.getenv(USERNAME_VAR);
	}
}
