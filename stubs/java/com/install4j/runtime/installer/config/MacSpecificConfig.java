// Stand-in for install4j's macOS part of the installer configuration (install4j runtime, not
// available here).
package com.install4j.runtime.installer.config;

public class MacSpecificConfig {
    private final boolean singleBundle;
    private final String singleBundleName;

    public MacSpecificConfig(boolean singleBundle, String singleBundleName) {
        this.singleBundle = singleBundle;
        this.singleBundleName = singleBundleName;
    }

    public boolean isSingleBundle() {
        return singleBundle;
    }

    public String getSingleBundleName() {
        return singleBundleName;
    }
}
