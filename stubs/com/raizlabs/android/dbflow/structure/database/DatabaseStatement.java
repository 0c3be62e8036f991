/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Statement: binds numbers, text and nulls to a SQLiteStatement.
 */
public class DatabaseStatement {
  private final SQLiteStatement statement;

  public DatabaseStatement(SQLiteStatement statement) {
    this.statement = statement;
  }

  public void bindNumberOrNull(int index, Number value) {
    // Doubles and floats are bound as doubles here, while DBFlow's bindNumberOrNull binds every
    // number through longValue.
    if (value == null) statement.bindNull(index);
    else if (value instanceof Double || value instanceof Float) statement.bindDouble(index, value.doubleValue());
    else statement.bindLong(index, value.longValue());
  }

  public void bindNull(int index) {
    statement.bindNull(index);
  }

  public void bindStringOrNull(int index, String value) {
    if (value == null) statement.bindNull(index);
    else statement.bindString(index, value);
  }
}
