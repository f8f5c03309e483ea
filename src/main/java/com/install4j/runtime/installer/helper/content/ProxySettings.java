/*
 * Holds the proxy settings for connections, taking each value first from a Java system property,
 * else from the install registry, else keeping its default. The constructor and
 * promptProxySettings both copy the enabled flag, host and port back into system properties, and
 * after a prompt every setting is written to the registry. The registry never gets the password
 * itself: it gets either a marker value or an empty string. When a later run reads the marker,
 * passwordRequired is set, which isPasswordRequired reports. addProxyAuthorization turns the user
 * and password into a Basic header on a connection.
 */
package com.install4j.runtime.installer.helper.content;

import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.installer.frontend.Messages;
import com.install4j.runtime.installer.helper.ConsoleImpl;
import com.install4j.runtime.installer.helper.registry.InstallRegistry;

import java.net.URLConnection;
import java.util.Base64;
import java.util.ResourceBundle;

class ProxySettings {

    private InternetConnectionDialog dialog;
    private boolean proxyEnabled = false;
    private boolean proxyAuthEnabled = false;
    private String proxyHost = "";
    private String proxyPort = "";
    private String proxyAuthUser = "";
    private String proxyAuthPassword = "";


    public ProxySettings() {
        String value = System.getProperty(PROXY_SET);
        if (value == null)
            value = InstallRegistry.getValue(PROXY_SET);
        if (value != null)
            proxyEnabled = Boolean.valueOf(value).booleanValue();

        value = System.getProperty(PROXY_HOST);
        if (value == null)
            value = InstallRegistry.getValue(PROXY_HOST);
        if (value != null)
            proxyHost = value;

        value = System.getProperty(PROXY_PORT);
        if (value == null)
            value = InstallRegistry.getValue(PROXY_PORT);
        if (value != null)
            proxyPort = value;

        value = System.getProperty(PROXY_AUTH);
        if (value == null)
            value = InstallRegistry.getValue(PROXY_AUTH);
        if (value != null)
            proxyAuthEnabled = Boolean.valueOf(value).booleanValue();

        value = System.getProperty(PROXY_AUTH_USER);
        if (value == null)
            value = InstallRegistry.getValue(PROXY_AUTH_USER);
        if (value != null)
            proxyAuthUser = value;

        value = System.getProperty(PROXY_AUTH_PASSWORD);
        // A password set as a system property is used as it is. From the registry only the marker
        // counts: any other value, the empty string included, leaves the password empty and
        // passwordRequired false.
        if (value == null) {
            value = InstallRegistry.getValue(PROXY_AUTH_PASSWORD);
            if (PASSWORD_REQUIRED_FLAG.equals(value))
                passwordRequired = true;
        } else
            proxyAuthPassword = value;

        // Values read from the registry also become system properties here, so another
        // ProxySettings created later in the same process finds them there first.
        applySystemProperties();
    }

    public boolean isPasswordRequired() {
        return passwordRequired;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public boolean isProxyAuthEnabled() {
        return proxyAuthEnabled;
    }

    public String getProxyAuthUser() {
        return proxyAuthUser;
    }

    public String getProxyAuthPassword() {
        return proxyAuthPassword;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    public void setProxyAuthEnabled(boolean proxyAuthEnabled) {
        this.proxyAuthEnabled = proxyAuthEnabled;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyAuthPassword(String proxyAuthPassword) {
        this.proxyAuthPassword = proxyAuthPassword;
    }

    public void setProxyAuthUser(String proxyAuthUser) {
        this.proxyAuthUser = proxyAuthUser;
    }

    /**
     * The dialog is null until the first graphical prompt, so this is false until that dialog has
     * been shown and confirmed.
     */
    public boolean isDialogReady() {
        return dialog != null && dialog.isConfirmed();
    }

    /**
     * With onlyAuthPasswordRequest the console asks for the password alone and leaves the other
     * settings as loaded. The full dialogue offers the current values as defaults, except the
     * password, whose default is always empty. Host, port and authentication are asked only when
     * the proxy is enabled. Without the console, one dialog is created and reused on later calls.
     */
    public void promptProxySettings(boolean console, boolean onlyAuthPasswordRequest) throws UserCanceledException {
        if (console) {
            ConsoleImpl console1 = ConsoleImpl.getInstance();
            ResourceBundle buttons = Messages.getMessages();
            if (onlyAuthPasswordRequest) {
                console1.println(buttons.getString("ProxyAuthentication"));
                proxyAuthPassword = console1.askPassword(buttons.getString("Password"), "");
            } else {
                console1.println(buttons.getString("DownloadError"));
                console1.println(buttons.getString("ConnectionParametersRequest"));
                proxyEnabled = console1.askYesNo(buttons.getString("ProxyConnection"), proxyEnabled);
                if (proxyEnabled) {
                    proxyHost = console1.askString(buttons.getString("ProxyHost"), proxyHost);
                    proxyPort = console1.askString(buttons.getString("ProxyPort"), proxyPort);
                    proxyAuthEnabled = console1.askYesNo(buttons.getString("ProxyAuthentication"), proxyAuthEnabled);
                    if (proxyAuthEnabled) {
                        proxyAuthUser = console1.askString(buttons.getString("UserName"), proxyAuthUser);
                        proxyAuthPassword = console1.askPassword(buttons.getString("Password"), "");
                    }
                }
            }
        } else {
            if (dialog == null) {
                dialog = new InternetConnectionDialog(this);
            }
            dialog.show();
        }

        // Once a prompt has returned, the password counts as known for this run. The settings are
        // applied to the system properties before they are stored.
        passwordRequired = false;
        applySystemProperties();
        saveToRegistry();
    }

    private void applySystemProperties() {
        System.setProperty(PROXY_SET, String.valueOf(isProxyEnabled()));
        // When the proxy is disabled, only proxySet is written as "false"; the host and port
        // properties keep any earlier values.
        if (isProxyEnabled()) {
            System.setProperty(PROXY_HOST, getProxyHost());
            System.setProperty(PROXY_PORT, getProxyPort());
        }
    }

    private void saveToRegistry() {
        InstallRegistry.setValue(PROXY_SET, String.valueOf(proxyEnabled));
        InstallRegistry.setValue(PROXY_HOST, proxyHost);
        InstallRegistry.setValue(PROXY_PORT, proxyPort);
        InstallRegistry.setValue(PROXY_AUTH, String.valueOf(proxyAuthEnabled));
        InstallRegistry.setValue(PROXY_AUTH_USER, proxyAuthUser);
        // Example: authentication on with password "x" stores the marker. A later run with no
        // proxyAuthPassword system property then starts with an empty password and
        // passwordRequired true. Authentication off, or an empty password, stores "".
        if (proxyAuthEnabled && proxyAuthPassword.length() > 0) {
            InstallRegistry.setValue(PROXY_AUTH_PASSWORD, PASSWORD_REQUIRED_FLAG);
        } else {
            InstallRegistry.setValue(PROXY_AUTH_PASSWORD, "");
        }
    }

    /**
     * Nothing is added unless both proxy and authentication are enabled. Example: user "u" and
     * password "p" give "u:p", which encodes to "dTpw", so the header is "Basic dTpw". The bytes
     * come from the platform's default charset.
     */
    public void addProxyAuthorization(URLConnection connection) {
        if (isProxyEnabled() && isProxyAuthEnabled()) {
            String userPassword = getProxyAuthUser() + ":" + getProxyAuthPassword();
            String encodedUserPassword = Base64.getEncoder().encodeToString(userPassword.getBytes());
            connection.setRequestProperty("Proxy-Authorization", "Basic " + encodedUserPassword);
        }
    }

    /**
     * Each name serves both as the system property name and as the registry key.
     */
    public static final String PROXY_SET = "proxySet"; // NOI18N
    public static final String PROXY_HOST = "proxyHost"; // NOI18N
    public static final String PROXY_PORT = "proxyPort"; // NOI18N
    public static final String PROXY_AUTH = "proxyAuth"; // NOI18N
    public static final String PROXY_AUTH_USER = "proxyAuthUser"; // NOI18N
    public static final String PROXY_AUTH_PASSWORD = "proxyAuthPassword"; // NOI18N
    public static final String PASSWORD_REQUIRED_FLAG = "i4j_pw_required"; // NOI18N

    /**
     * Field initializers run before the constructor body, so this false is set first, and the
     * constructor's assignment of true is not overwritten even though the field is declared last.
     */
    private boolean passwordRequired = false;
}
