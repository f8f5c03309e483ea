package com.install4j.runtime.installer.platform.unix;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/**
 * The scrambled sudo password that RequireAdminAction reads from install4j.mac_origin, checked in
 * a process of a user who is not root (the password is only kept for one).
 */
public class SudoExecutionTest {

    /** Checks the scrambled password given and prints it scrambled again. */
    public static void main(String[] args) {
        try {
            SudoExecution.checkScrambledPassword(args[0]);
        } catch (IOException e) {
            // no sudo here: the password is kept all the same
        }
        System.out.print(SudoExecution.getScrambledPassword());
    }

    @Test
    public void aScrambledPasswordReadsBackAsTheSamePassword() throws Exception {
        // "abc", each character plus 5
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.name=nobody",
                "-cp", System.getProperty("java.class.path"), SudoExecutionTest.class.getName(), "102,103,104")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String printed = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        assertEquals("102,103,104", printed);
    }
}
