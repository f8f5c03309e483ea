// Stand-in for install4j's com.install4j.runtime.installer.helper.versionspecific.NoHelper
// (install4j runtime, not available here), the helper for Java 1.3 and older: it leaves the text
// as it is.
package com.install4j.runtime.installer.helper.versionspecific;

import java.util.Map;

public class NoHelper implements VersionSpecificHelperInterface {
    public String prependBeanOrigin(String scriptText, Map scriptNameMapping) {
        return scriptText;
    }
}
