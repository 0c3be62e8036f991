/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Condition: a quoted column equal to a value, bound as a parameter.
 */
public class Operator {
  private final String column;
  private final Object value;

  public Operator(String column, Object value) {
    this.column = column;
    this.value = value;
  }

  void appendTo(StringBuilder sql, List<Object> args) {
    // DBFlow writes the value into the SQL text, but here the value becomes a ? that is bound
    // later.
    sql.append(column).append("=?");
    args.add(value);
  }
}
