// Stand-in for install4j's com.install4j.runtime.LauncherConstants (install4j runtime, not
// available here). No constant of it is used.
package com.install4j.runtime;

public interface LauncherConstants {
}
