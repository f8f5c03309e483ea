package ca.syberia.installation;

/**
 * Keys of install4j variables shared between the actions. Each constant is the variable name, not
 * its value, so changing a string changes which variable every reader and writer uses.
 */
public class InstallerVariables {
    
    public static final String SYS_PROGRAM_GROUP_ALL_USERS = "sys.programGroup.allUsers";
    public static final String NMX_USER_DIR = "nmx.userDir";            // User directory
    public static final String NMX_USER_DIR_BASE = "nmx.userDirBase";   // User directory base
    public static final String NMX_SHARED_DIR = "nmx.sharedDir";            // Shared data directory
    public static final String NMX_WRITABLE_USER_DIR = "nmx.writableUserDir";            // Writable user data directory
    public static final String NMX_LICENCE_VALIDATOR = "nmx.licenceInstallationValidator";
    public static final String NMX_LICENSED_PRODUCT_NAME = "nmx.licensedProductName";
    public static final String NMX_LICENCE_FILE_NAME = "nmx.licenceFileName";
    public static final String LICENCE_TARGET_PATH =  "nmx.licence.target.path";   // license destination path
    public static final String LICENCE_SOURCE_FILE =  "nmx.licence.srcfile";       // license file
    public static final String WEB_SERVER_PORT =  "nmx.webserver.port";            // Web Server Port
    public static final String WEB_SERVER_PORT_DEFAULT =  "nmx.webserver.port.default";       // Default Web Server Port
    public static final String NMX_ME_ONLY =  "nmx.meOnly"; // set true if the installation is for the current user only
    public static final String NMX_USER_NAME =  "nmx.username";                    // current user name
    public static final String NMX_USER_HOME_DIR =  "nmx.user.homeDir";            // current user home directory

    /**
     * Holds only constants and is never instantiated.
     */
    private InstallerVariables() {}
}
