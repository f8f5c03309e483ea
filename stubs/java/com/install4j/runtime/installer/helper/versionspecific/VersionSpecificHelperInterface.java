// Stand-in for install4j's
// com.install4j.runtime.installer.helper.versionspecific.VersionSpecificHelperInterface
// (install4j runtime, not available here).
package com.install4j.runtime.installer.helper.versionspecific;

import java.util.Map;

public interface VersionSpecificHelperInterface {
    String prependBeanOrigin(String scriptText, Map scriptNameMapping);
}
