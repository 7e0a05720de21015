/*
 * Holds the package-scoped broadcast permission name as a compile-time constant.
 */
package com.zalvaza.game;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.zalvaza.cgds.yyb.permission.KW_SDK_BROADCAST";
  }
}
