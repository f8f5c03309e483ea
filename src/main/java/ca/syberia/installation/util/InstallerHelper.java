/*
 * Resolves two installer settings, the shared directory and the product short name, and derives
 * the licence file name and target path from them. Each setting is read first from install4j. The
 * fallback parses the vmoptions files in the app directory, or on macOS the plist data found
 * through PListReader. A null result means no source had the setting, and the derived values then
 * become null too.
 */
package ca.syberia.installation.util;

import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;

public class InstallerHelper {
	
	private static final String SHARED_DIR_OPTION = "-DSHARED_DIR";
	private static final String SHORT_NAME_OPTION = "-Dsys.shortName";
	
	private static final String SHORT_NAME_KEY="sys.shortName";
	
	private static final String LICENCE_EXTENSION=".lic";
	
	private InstallerHelper() {
		
	}
	
	public static String getSharedDir(InstallerContext context) {	
		return lookupSetting(context, "nmx.sharedDir", false, SHARED_DIR_OPTION);
	}
	
	public static String getProductShortName(InstallerContext context) {
		return lookupSetting(context, SHORT_NAME_KEY, true, SHORT_NAME_OPTION);
	}
	
	/**
	 * The flag picks the first source: a compiler variable fixed at build time, or an installer
	 * variable set at run time, which must hold a String for the cast. Only a null value triggers
	 * the fallback; an empty string is returned as is.
	 */
	private static String lookupSetting(InstallerContext context, String compilerVarName, boolean usingCompilerVariable, String vmoptionName) {	
		String value = null;
		if (usingCompilerVariable) {
			value = context.getCompilerVariable(compilerVarName);
		} else {
			value = (String) context.getVariable(compilerVarName);
		}
		
		if (value == null) {
			value = readVmOptionsProperty(vmoptionName);
		}
		return value;
	}
	
	public static String getLicenceFileName(InstallerContext context) {
		String shortName = getProductShortName(context);
		
		if (shortName == null) {
			return null;
		} else {
			// For example, the short name "wd" gives "wd.lic".
			return shortName + LICENCE_EXTENSION;
		}
	}
	
	public static String getTargetLicencePath(InstallerContext context) {
		String licenceFileName = getLicenceFileName(context);
		String sharedDir = getSharedDir(context);
		
		if (sharedDir == null || licenceFileName == null) {
			return null;
		} else {
			// With shared dir /var/.syberia this gives /var/.syberia/wd.lic.
			return sharedDir + File.separator + licenceFileName;
		}
	}
	
    private static String readVmOptionsProperty(String vmoptionName, final File... vmOptionsFiles){

		String appDirPath = System.getProperty("install4j.appDir");
    	
		// On macOS the plist lookup is the only fallback: vmoptions files are never read, and a
		// missing Info.plist gives null.
		if (Util.isMacOS()) {
			File target = new File(appDirPath);
			try {
				PListReader reader = new PListReader(target);
				return reader.getPropertyValue(vmoptionName);
			} catch (FileNotFoundException e) {
				return null;
			}
		}

    	
    	File[] options;
    	// lookupSetting passes no files, so the search covers the files in the app directory whose
    	// names end in "vmoptions".
    	if (vmOptionsFiles.length == 0) {
	    	final File appDir = new File(appDirPath);
	        options = appDir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					return dir.equals(appDir) && name.endsWith("vmoptions");
				}
			});
    	} else {
    		options = vmOptionsFiles;
    	}
    	
    	Properties result = new Properties();
    	
    	for (File vmoptionsFile : options) {
    		Util.logInfo(InstallerHelper.class, "Checking vm options file " + vmoptionsFile
    	    	.getAbsolutePath());
    		FileInputStream fin = null;
    		try {
    			fin = new FileInputStream(vmoptionsFile);
    			// Each file is parsed as a Properties file, so the line "-DSHARED_DIR=/x" yields
    			// key "-DSHARED_DIR". The first file that holds the option returns its value;
    			// otherwise the remaining files are read.
    			result.load(fin);
    			String value = result.getProperty(vmoptionName);
    			if (value != null) {
    				return value;
    			}
    		} catch (IOException e) {
    			Util.logInfo(InstallerHelper.class, e.getMessage());
    		} finally {
    			if (fin != null){
	        		try {
						fin.close();
					} catch (IOException e) {
					}
    			}
    		}
    	}
    	return null;
    }
}
