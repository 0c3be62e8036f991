/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Count query: SELECT COUNT(*) FROM table WHERE conditions, values bound as parameters. The
 * select, from and where steps of the library's chain are one object here.
 */
public class SQLite {
  private Class<?> table;
  private final OperatorGroup where = OperatorGroup.clause();

  public static SQLite selectCountOf() {
    return new SQLite();
  }

  public SQLite from(Class<?> table) {
    this.table = table;
    return this;
  }

  public SQLite where(Operator... conditions) {
    for (Operator condition : conditions) where.and(condition);
    return this;
  }

  /**
   * @return true when the count is above 0
   */
  public boolean hasData(DatabaseWrapper wrapper) {
    StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(FlowManager.getTableName(table));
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
