// Stand-in for install4j's com.install4j.runtime.beans.applications.SystemApplication (install4j
// runtime, not available here): marks an application that comes with install4j.
package com.install4j.runtime.beans.applications;

public interface SystemApplication {
}
