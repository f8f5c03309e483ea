// Stand-in for install4j's com.install4j.api.unix.UnixFileSystem (install4j API, not available
// here): file modes and owners through java.nio and chown.
package com.install4j.api.unix;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

public class UnixFileSystem {

    private static final PosixFilePermission[] BITS = {
        PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ,
        PosixFilePermission.GROUP_EXECUTE, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
        PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ};

    public static class FileInformation {
        private final int mode;
        private final boolean link;
        private final String ownerInfo;

        FileInformation(int mode, boolean link, String ownerInfo) {
            this.mode = mode;
            this.link = link;
            this.ownerInfo = ownerInfo;
        }

        public int getMode() {
            return mode;
        }

        public boolean isLink() {
            return link;
        }

        /**
         * "owner:group", as setOwner takes it.
         */
        public String getOwnerInfo() {
            return ownerInfo;
        }
    }

    /**
     * null if the file can't be read.
     */
    public static FileInformation getFileInformation(File file) {
        try {
            PosixFileAttributes attributes = Files.readAttributes(file.toPath(), PosixFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            int mode = 0;
            for (int i = 0; i < BITS.length; i++) {
                if (attributes.permissions().contains(BITS[i])) {
                    mode |= 1 << i;
                }
            }
            return new FileInformation(mode, attributes.isSymbolicLink(), attributes.owner().getName() + ":" + attributes.group().getName());
        } catch (IOException | UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * mode in octal, e.g. "755".
     */
    public static boolean setMode(String mode, File file) {
        try {
            return setMode(Integer.parseInt(mode.trim(), 8), file);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean setMode(int mode, File file) {
        Set permissions = new HashSet();
        for (int i = 0; i < BITS.length; i++) {
            if ((mode & (1 << i)) != 0) {
                permissions.add(BITS[i]);
            }
        }
        try {
            Files.setPosixFilePermissions(file.toPath(), permissions);
            return true;
        } catch (IOException | UnsupportedOperationException e) {
            return false;
        }
    }

    /**
     * owner as chown takes it: "user" or "user:group".
     */
    public static boolean setOwner(String owner, File file) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"chown", owner, file.getAbsolutePath()});
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }
}
