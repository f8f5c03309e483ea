// Stand-in for install4j's com.install4j.runtime.beans.applications.Application (install4j
// runtime, not available here): an installer application.
package com.install4j.runtime.beans.applications;

import com.install4j.api.beans.AbstractBean;
import com.install4j.api.beans.ExternalFile;

public class Application extends AbstractBean {
    private ExternalFile customHeaderImage;

    public ExternalFile getCustomHeaderImage() {
        return customHeaderImage;
    }
}
