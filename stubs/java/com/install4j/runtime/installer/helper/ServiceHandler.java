// Stand-in for install4j's com.install4j.runtime.installer.helper.ServiceHandler (install4j
// runtime, not available here), which stops the application's installed services. None is
// installed here.
package com.install4j.runtime.installer.helper;

import com.install4j.api.context.Context;

public class ServiceHandler {

    public static void stopServices(Context context, boolean uninstall) {
    }
}
