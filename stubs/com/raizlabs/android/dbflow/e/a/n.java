/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

/**
 * Condition: a quoted column equal to a value, bound as a parameter.
 */
public class n {
  private final String column;
  private final Object value;

  public n(String column, Object value) {
    this.column = column;
    this.value = value;
  }

  void appendTo(StringBuilder sql, List<Object> args) {
    sql.append(column).append("=?");
    args.add(value);
  }
}
