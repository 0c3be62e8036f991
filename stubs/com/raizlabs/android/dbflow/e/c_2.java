/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.e;

public final class c_2 {
  /**
   * @return the name in backticks, unless it is quoted already
   */
  public static String b(String name) {
    return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
  }
}
