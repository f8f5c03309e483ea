// Stand-in for Apple's com.apple.eawt.ApplicationListener (macOS Java extensions, not available here).
package com.apple.eawt;

public interface ApplicationListener {
}
