// Stand-in for install4j's com.install4j.runtime.beans.SystemLoaded (install4j runtime, not
// available here): marks a bean that comes with install4j.
package com.install4j.runtime.beans;

public interface SystemLoaded {
}
