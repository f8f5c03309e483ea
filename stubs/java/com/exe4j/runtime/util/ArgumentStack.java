// Stand-in for exe4j's com.exe4j.runtime.util.ArgumentStack (exe4j runtime, not available here):
// hands the launcher's arguments back one at a time, in order.
package com.exe4j.runtime.util;

public class ArgumentStack {
    private final String[] args;
    private int position;

    public ArgumentStack(String[] args) {
        this.args = args;
    }

    public String popString() {
        return args[position++];
    }

    public boolean popBoolean() {
        return Boolean.valueOf(popString()).booleanValue();
    }

    public int popInt() {
        return Integer.parseInt(popString());
    }

    public int size() {
        return args.length - position;
    }
}
