// Stand-in for install4j's com.install4j.runtime.installer.ContextImpl (install4j runtime, not
// available here): the context of a running installer. It holds the variables, listeners and
// progress it is given and hands them back. Scripts (the body of a Java method with the
// parameters context, bean and args) are compiled with the JDK's compiler into classes named
// I4jScript_Internal_<n>, as install4j names them; compile errors name the bean through
// VersionSpecificHelper.
package com.install4j.runtime.installer;

import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.StandInInstaller;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.Context;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.WizardContext;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.events.InstallerVariableEvent;
import com.install4j.runtime.installer.config.ScriptClassOrigin;
import com.install4j.runtime.installer.frontend.Messages;
import com.install4j.runtime.installer.helper.Logger;
import com.install4j.runtime.installer.helper.versionspecific.Java14Helper;
import com.install4j.runtime.installer.helper.versionspecific.VersionSpecificHelper;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public abstract class ContextImpl implements Context, ProgressInterface {
    private static int scriptCount;

    private final Map variables = new HashMap();
    private final List listeners = new ArrayList();
    private boolean cancelling;
    private boolean rebootRequested;
    private int percentCompleted;
    private String statusMessage;
    private String detailMessage;
    private final WizardContext wizardContext = new WizardContext() {
        public void setCancelButtonEnabled(boolean enabled) {
            cancelButtonEnabled = enabled;
        }

        public void setNextButtonEnabled(boolean enabled) {
            nextButtonEnabled = enabled;
        }
    };
    private boolean cancelButtonEnabled = true;
    private boolean nextButtonEnabled = true;

    protected ContextImpl() {
        InstallerVariables.setContext(this);
    }

    // Variables

    public Object getVariable(String name) {
        return variables.get(name);
    }

    public void setVariable(String name, Object value) {
        variables.put(name, value);
        List current = new ArrayList(listeners);
        for (int i = 0; i < current.size(); i++) {
            ((InstallerEventListener) current.get(i)).installerEvent(new InstallerVariableEvent(this, name));
        }
    }

    public boolean getBooleanVariable(String name) {
        Object value = getVariable(name);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(String.valueOf(value)).booleanValue();
    }

    public String getCompilerVariable(String name) {
        Object value = getVariable(name);
        return value == null ? null : value.toString();
    }

    public void registerResponseFileVariable(String name) {
        InstallerVariables.registerResponseFileVariable(name);
    }

    public void addInstallerEventListener(InstallerEventListener listener) {
        listeners.add(listener);
    }

    public void removeInstallerEventListener(InstallerEventListener listener) {
        listeners.remove(listener);
    }

    // Files

    public File getInstallationDirectory() {
        Object directory = getVariable("sys.installationDir");
        return directory == null ? null : new File(directory.toString());
    }

    public void setInstallationDirectory(File directory) {
        setVariable("sys.installationDir", directory);
    }

    /**
     * A relative file is taken from the installation directory.
     */
    public File getDestinationFile(File file) {
        if (file == null || file.isAbsolute() || getInstallationDirectory() == null) {
            return file;
        }
        return new File(getInstallationDirectory(), file.getPath());
    }

    public File getDestinationFile(String path) {
        return getDestinationFile(new File(path));
    }

    /**
     * A relative path is taken from the installation directory if the file was installed, else
     * from the runtime directory; null for no file.
     */
    public File getExternalFile(ExternalFile externalFile, boolean installed) {
        if (externalFile == null) {
            return null;
        }
        File file = new File(externalFile.getPath());
        if (file.isAbsolute()) {
            return file;
        }
        return installed ? getDestinationFile(file) : new File(ResourceHelper.getRuntimeDir(), file.getPath());
    }

    public String getLanguageId() {
        return "en";
    }

    public String getMessage(String key) {
        return Messages.getMessages().getString(key);
    }

    // State

    public boolean isConsole() {
        return StandInInstaller.console() != null;
    }

    public boolean isUnattended() {
        return false;
    }

    public boolean isCancelling() {
        return cancelling;
    }

    public void handleCriticalException(Throwable t) {
        Logger.getInstance().log(t);
    }

    public void triggerReboot(boolean askUser) {
        rebootRequested = true;
    }

    public void registerScreens(boolean uninstaller) {
    }

    // Wizard

    public WizardContext getWizardContext() {
        return wizardContext;
    }

    public void goForward(int screens, boolean checkCondition, boolean executeActions) {
    }

    // Progress

    public ProgressInterface getProgressInterface() {
        return this;
    }

    public void setStatusMessage(String message) {
        statusMessage = message;
    }

    public void setDetailMessage(String message) {
        detailMessage = message;
    }

    public void setPercentCompleted(int percentCompleted) {
        this.percentCompleted = percentCompleted;
    }

    public int getPercentCompleted() {
        return percentCompleted;
    }

    public void setIndeterminateProgress(boolean indeterminate) {
    }

    public void showFailure(String message) {
        Logger.getInstance().error(this, message);
    }

    public int askOverwrite(File file) {
        return 1;
    }

    public int askRetry(File file) {
        return 1;
    }

    public boolean askContinue(File file) {
        return true;
    }

    // Scripts

    public Object runScript(ScriptProperty script, Object bean, Object[] args) throws Exception {
        String className = Java14Helper.CLASS_NAME_PREFIX + (++scriptCount);
        String source = "public class " + className + " {\n"
                + "public static Object run(com.install4j.api.context.Context context, Object bean, Object[] args) throws Exception {\n"
                + script.getValue() + "\n}\n}\n";
        File dir = Files.createTempDirectory("i4jscript").toFile();
        File sourceFile = new File(dir, className + ".java");
        Files.write(sourceFile.toPath(), source.getBytes("UTF-8"));
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        StringWriter errors = new StringWriter();
        if (compiler.getTask(errors, null, null, java.util.Arrays.asList("-classpath", System.getProperty("java.class.path"), "-d", dir.getPath()),
                null, compiler.getStandardFileManager(null, null, null).getJavaFileObjects(sourceFile)).call() != Boolean.TRUE) {
            Map origins = Collections.singletonMap(className, new ScriptClassOrigin(bean.getClass().getName(), bean.getClass().getSimpleName(), "", "script"));
            throw new Exception(VersionSpecificHelper.insertBeanNames(errors.toString(), origins));
        }
        ClassLoader loader = new URLClassLoader(new URL[]{dir.toURI().toURL()}, getClass().getClassLoader());
        return invokeScript(Class.forName(className, true, loader), bean, args);
    }

    /**
     * Runs the script class of that name; no class is true.
     */
    public boolean runBooleanScript(String className, Object bean, Object[] args) {
        if (className == null || className.length() == 0) {
            return true;
        }
        try {
            Object result = invokeScript(Class.forName(className), bean, args);
            return result == null || ((Boolean) result).booleanValue();
        } catch (Exception e) {
            Logger.getInstance().log(e);
            return false;
        }
    }

    private Object invokeScript(Class scriptClass, Object bean, Object[] args) throws Exception {
        Method run = scriptClass.getMethod("run", Context.class, Object.class, Object[].class);
        try {
            return run.invoke(null, this, bean, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
