/*
 * Declares the app's custom ad SDK permission name as a string constant.
 */
package com.zenbevia.ghosthouse;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.zenbevia.ghosthouse.openadsdk.permission.TT_PANGOLIN";
  }
}
