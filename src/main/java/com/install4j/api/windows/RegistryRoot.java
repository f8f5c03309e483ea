/*
 * Provides a closed set of registry root constants, each pairing a numeric code with the label
 * that toString returns; the private constructor stops other instances from being made.
 */
package com.install4j.api.windows;

/**
 * Constants to identify registry roots.
 */
public class RegistryRoot {
  public static final RegistryRoot HKEY_CLASSES_ROOT = new RegistryRoot(1, "HKEY_CLASSES_ROOT");
  public static final RegistryRoot HKEY_LOCAL_MACHINE = new RegistryRoot(3, "HKEY_LOCAL_MACHINE");
  public static final RegistryRoot HKEY_CURRENT_USER = new RegistryRoot(2, "HKEY_CURRENT_USER");
  public static final RegistryRoot HKEY_USERS = new RegistryRoot(4, "HKEY_USERS");
  public static final RegistryRoot HKEY_CURRENT_CONFIG = new RegistryRoot(5, "HKEY_CURRENT_CONFIG");

  private int code;
  private String label;

  private RegistryRoot(int code, String label) {
    this.code = code;
    this.label = label;
  }

  /**
   * Package-private, so only code in this package can read the numeric code; callers elsewhere see
   * just the label.
   */
  int getCode() {
    return code;
  }

  public String toString() {
    return label;
  }
}
