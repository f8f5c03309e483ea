/*
 * Runs installer screens without user input. handleScreen attaches a form panel when the screen
 * holds one, lets the form and then the screen apply their unattended handling, and runs the
 * pre-activation and validation scripts. selectLanguage returns the configured language matching
 * the default locale, or else the first configured one. Progress goes to a lazily created inner
 * object that forwards status and failure messages to ConsoleImpl and answers file prompts with
 * fixed values.
 */
package com.install4j.runtime.installer.frontend.headless;

import com.install4j.api.context.ProgressInterface;
import com.install4j.api.screens.FormPanelContainer;
import com.install4j.api.screens.Screen;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.config.LanguageConfig;
import com.install4j.runtime.installer.config.ScreenBeanConfig;
import com.install4j.runtime.installer.controller.FinishCommand;
import com.install4j.runtime.installer.controller.ReturnToken;
import com.install4j.runtime.installer.frontend.FormPanel;
import com.install4j.runtime.installer.helper.ConsoleImpl;

import java.io.File;
import java.util.List;
import java.util.Locale;

public abstract class UnattendedScreenExecutor extends AbstractHeadlessScreenExecutor {
    private UnattendedProgress progressInterface;
    private boolean overwriteExisting;

    public UnattendedScreenExecutor(boolean overwriteExisting) {
        super();
        this.overwriteExisting = overwriteExisting;
    }

    /**
     * Returns false when the form or screen unattended handling fails, true for skipped screens,
     * and otherwise the validation script's result.
     */
    protected boolean handleScreen(ScreenBeanConfig screenBeanConfig) {
        Object[] scriptArgs = null;
        Screen screen = screenBeanConfig.getOrInstantiateScreen(false);

        if (screen instanceof FormPanelContainer) {
            // The form is attached and handled before the hidden check, so form components get
            // their unattended handling even when the screen is then skipped.
            FormPanel formPanel = new FormPanel(screenBeanConfig.getFormComponentConfigs(), getContext(), false, screen);
            ((FormPanelContainer)screen).setFormPanel(formPanel, formPanel.getFormEnvironment());
            if (!formPanel.handleUnattended()) {
                return false;
            }
            // The form environment becomes the sole script argument; screens without a form pass
            // null arguments to both scripts.
            scriptArgs = new Object[]{formPanel.getFormEnvironment()};
        }
        if (screen.isHidden() || screen.isHiddenForNext()) {
            // skip the screen
            return true;
        } else {
            if (!screen.handleUnattended()) {
                return false;
            }
            // The pre-activation result is discarded; only validation decides the return value.
            getContext().runBooleanScript(screenBeanConfig.getPreActivationClassName(), screen, scriptArgs);
            boolean validationResult = getContext().runBooleanScript(screenBeanConfig.getValidationClassName(), screen, scriptArgs);
            // The finish command is sent whatever the validation result was.
            if (screenBeanConfig.isFinishScreen()) {
                getCommandSink().returnToController(new FinishCommand(null));
            }
            return validationResult;
        }
    }

    public boolean isUnattended() {
        return true;
    }

    public boolean isConsole() {
        return false;
    }

    public ProgressInterface getProgressInterface() {
        // Created on first request and reused afterwards.
        if (progressInterface == null) {
            progressInterface = new UnattendedProgress();
        }
        return progressInterface;
    }

    public void selectLanguage(ReturnToken returnToken) {
        String languageId = null;
        List languages = InstallerConfig.getCurrentInstance().getLanguages();
        // A default locale of de_DE gives "de", which is looked up as a language id; with no match
        // and no configured languages, null reaches the controller.
        String language = Locale.getDefault().getLanguage();
        LanguageConfig languageConfig = InstallerConfig.getCurrentInstance().getLanguageById(language);
        if (languageConfig != null) {
            languageId = languageConfig.getId();
        } else {
            if (languages.size() > 0) {
                languageId = ((LanguageConfig)languages.get(0)).getId();
            }
        }
        returnToken.returnToController(languageId);
    }

    private class UnattendedProgress implements ProgressInterface {
        public void setStatusMessage(String message) {
            ConsoleImpl.getInstance().setStatusMessage(message);
        }

        public void setDetailMessage(String message) {
        }

        public void setPercentCompleted(int percentCompleted) {
        }

        public int getPercentCompleted() {
            return 0;
        }

        public void setIndeterminateProgress(boolean indeterminate) {
        }

        public void showFailure(String message) {
            ConsoleImpl.getInstance().showFailure(message);
        }

        /**
         * The answer depends only on the constructor flag, 2 when it is set and 1 otherwise; the
         * file is not examined.
         */
        public int askOverwrite(File file) {
            if (overwriteExisting) {
                return 2;
            } else {
                return 1;
            }
        }

        /**
         * The retry and continue prompts also return constants, so no prompt waits for input.
         */
        public int askRetry(File file) {
            return 1;
        }

        public boolean askContinue(File file) {
            return true;
        }

    }
}
