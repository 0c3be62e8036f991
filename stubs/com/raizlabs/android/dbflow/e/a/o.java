/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.e.a;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.b.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Count query: SELECT COUNT(*) FROM table WHERE conditions, values bound as parameters.
 */
public class o {
  private Class<?> table;
  private final l where = l.h();

  public static o b() {
    return new o();
  }

  public o a(Class<?> table) {
    this.table = table;
    return this;
  }

  public o a(n... conditions) {
    for (n condition : conditions) where.a(condition);
    return this;
  }

  /**
   * @return true when the count is above 0
   */
  public boolean b(h wrapper) {
    StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(FlowManager.a(table));
    List<Object> args = new ArrayList<>();
    StringBuilder clause = new StringBuilder();
    where.appendTo(clause, args);
    if (clause.length() > 0) sql.append(" WHERE ").append(clause);
    SQLiteStatement statement = wrapper.compileStatement(sql.toString());
    try {
      for (int i = 0; i < args.size(); i++) DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
      return statement.simpleQueryForLong() > 0;
    } finally {
      statement.close();
    }
  }
}
