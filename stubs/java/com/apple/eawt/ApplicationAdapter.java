// Stand-in for Apple's com.apple.eawt.ApplicationAdapter (macOS Java extensions, not available here).
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener {
}
