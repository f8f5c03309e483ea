// Stand-in for install4j's com.install4j.api.formcomponents.FormEnvironment (install4j API, not
// available here): the form a component belongs to.
package com.install4j.api.formcomponents;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;

public interface FormEnvironment {
    boolean handleConsole(Console console) throws UserCanceledException;

    boolean isDesignTime();
}
