/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Database wrapper.
 */
public class DatabaseWrapper {
  private final SQLiteDatabase database;

  public DatabaseWrapper(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * DBFlow's compileStatement returns its own DatabaseStatement, but this returns the raw
   * SQLiteStatement.
   */
  public SQLiteStatement compileStatement(String sql) {
    return database.compileStatement(sql);
  }
}
