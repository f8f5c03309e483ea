// Stand-in for install4j's com.install4j.api.context.UninstallerContext: the context handed to actions of an uninstaller.
package com.install4j.api.context;

public interface UninstallerContext extends Context {
}
