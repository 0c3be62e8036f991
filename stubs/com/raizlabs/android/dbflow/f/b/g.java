/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.f.b;

import android.database.sqlite.SQLiteStatement;

/**
 * Statement: binds numbers, text and nulls to a SQLiteStatement.
 */
public class g {
  private final SQLiteStatement statement;

  public g(SQLiteStatement statement) {
    this.statement = statement;
  }

  public void a(int index, Number value) {
    if (value == null) statement.bindNull(index);
    else if (value instanceof Double || value instanceof Float) statement.bindDouble(index, value.doubleValue());
    else statement.bindLong(index, value.longValue());
  }

  public void a(int index) {
    statement.bindNull(index);
  }

  public void b(int index, String value) {
    if (value == null) statement.bindNull(index);
    else statement.bindString(index, value);
  }
}
