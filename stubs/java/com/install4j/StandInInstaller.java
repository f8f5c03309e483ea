// Stand-in for the install4j installer runtime: the part that creates an installer's screens and actions,
// hands them its context and runs them. Arguments: [-console] [-uninstall] variables (name=value, or
// name$File=value for a File) and the class names of screens and actions, run in the order given. Each
// screen's component is shown in a window with Next/Cancel (its console dialogue with -console, or when
// there is no display); each action's install (uninstall with -uninstall) runs. The variables are printed
// at the end. The context holds the variables it is given and hands them back; a compiler variable is
// read from the same variables, and the installation directory is the variable sys.installationDir (else the
// launcher's directory, system property install4j.appDir).
package com.install4j;

import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.ContextImpl;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StandInInstaller extends ContextImpl implements InstallerContext, UninstallerContext, ProgressInterface {
    private static Console console;
    private final Map<String, Object> variables = new TreeMap<String, Object>();

    public static void main(String[] args) throws Exception {
        System.exit(new StandInInstaller().run(args) ? 0 : 1);
    }

    /** The console dialogue of the running installer, null when it shows windows. */
    public static Console console() {
        return console;
    }

    /** Returns false when a screen or the user cancelled. */
    public boolean run(String... args) throws ReflectiveOperationException {
        boolean consoleMode = GraphicsEnvironment.isHeadless();
        boolean uninstall = false;
        List<Object> beans = new ArrayList<Object>();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (arg.equals("-console")) {
                consoleMode = true;
            } else if (arg.equals("-uninstall")) {
                uninstall = true;
            } else if (equals > 0 && arg.substring(0, equals).endsWith("$File")) {
                variables.put(arg.substring(0, equals - "$File".length()), new File(arg.substring(equals + 1)));
            } else if (equals > 0) {
                variables.put(arg.substring(0, equals), arg.substring(equals + 1));
            } else {
                beans.add(Class.forName(arg).getDeclaredConstructor().newInstance());
            }
        }
        console = consoleMode ? new Console(System.in, System.out) : null;
        boolean completed = true;
        try {
            for (Object bean : beans) {
                if (bean instanceof AbstractInstallerScreen) {
                    completed = show((AbstractInstallerScreen) bean);
                } else if (uninstall) {
                    System.out.println(bean.getClass().getName() + " uninstall: " + ((UninstallAction) bean).uninstall(this));
                } else {
                    System.out.println(bean.getClass().getName() + " install: " + ((InstallAction) bean).install(this));
                }
                if (!completed) {
                    break;
                }
            }
        } catch (UserCanceledException e) {
            completed = false;
        }
        System.out.println(completed ? "Finished" : "Cancelled");
        for (Map.Entry<String, Object> variable : variables.entrySet()) {
            System.out.println(variable.getKey() + "=" + variable.getValue());
        }
        console = null;
        return completed;
    }

    private boolean show(final AbstractInstallerScreen screen) throws UserCanceledException {
        screen.setInstallerContext(this);
        if (console != null) {
            if (screen.isHidden()) {
                return true;
            }
            screen.willActivate();
            console.print(screen.getTitle());
            return screen.handleConsole(console);
        }
        JComponent component = screen.createComponent();
        if (screen.isHidden()) {
            return true;
        }
        screen.willActivate();
        final boolean[] next = {false};
        final JDialog dialog = new JDialog((Frame) null, screen.getTitle(), true);
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel("<html><b>" + screen.getTitle() + "</b><br>" + screen.getSubTitle()), BorderLayout.NORTH);
        JPanel holder = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = screen.isFillHorizontal() ? (screen.isFillVertical() ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL)
                : (screen.isFillVertical() ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE);
        holder.add(component, constraints);
        content.add(holder, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton nextButton = new JButton("Next");
        nextButton.addActionListener(e -> {
            if (screen.next()) {
                next[0] = true;
                dialog.dispose();
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dialog.dispose());
        buttons.add(nextButton);
        buttons.add(cancelButton);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                screen.activated();
            }
        });
        dialog.setContentPane(content);
        dialog.setSize(640, 480);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return next[0];
    }

    @Override
    public Object getVariable(String name) {
        return variables.get(name);
    }

    @Override
    public void setVariable(String name, Object value) {
        variables.put(name, value);
    }

    @Override
    public File getInstallationDirectory() {
        Object directory = variables.get("sys.installationDir");
        if (directory == null) {
            directory = System.getProperty("install4j.appDir");
        }
        return directory == null ? null : new File(directory.toString());
    }

    @Override
    public void showFailure(String message) {
        Util.showErrorMessage(message);
    }
}
