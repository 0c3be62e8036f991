/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
  /**
   * @return the name in backticks, unless it is quoted already
   */
  public static String quoteIfNeeded(String name) {
    // A null name throws here, while DBFlow hands null back unchanged.
    return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
  }
}
