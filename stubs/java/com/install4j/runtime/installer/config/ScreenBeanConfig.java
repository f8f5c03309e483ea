// Stand-in for install4j's com.install4j.runtime.installer.config.ScreenBeanConfig (install4j
// runtime, not available here): a screen with its form components and script class names.
package com.install4j.runtime.installer.config;

import com.install4j.api.screens.Screen;

import java.util.List;

public class ScreenBeanConfig {
    private final Screen screen;
    private final List formComponentConfigs;
    private final String preActivationClassName;
    private final String validationClassName;
    private final boolean finishScreen;

    public ScreenBeanConfig(Screen screen, List formComponentConfigs, String preActivationClassName, String validationClassName, boolean finishScreen) {
        this.screen = screen;
        this.formComponentConfigs = formComponentConfigs;
        this.preActivationClassName = preActivationClassName;
        this.validationClassName = validationClassName;
        this.finishScreen = finishScreen;
    }

    public Screen getOrInstantiateScreen(boolean uninstaller) {
        return screen;
    }

    /**
     * The form components (AbstractFormComponent) of the screen.
     */
    public List getFormComponentConfigs() {
        return formComponentConfigs;
    }

    public String getPreActivationClassName() {
        return preActivationClassName;
    }

    public String getValidationClassName() {
        return validationClassName;
    }

    public boolean isFinishScreen() {
        return finishScreen;
    }
}
