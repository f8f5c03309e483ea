// Stand-in for install4j's com.install4j.runtime.beans.screens.BannerScreen (install4j runtime,
// not available here): a screen shown with the banner image instead of the header.
package com.install4j.runtime.beans.screens;

public abstract class BannerScreen extends SystemScreen {
}
