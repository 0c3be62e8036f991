/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.f.b;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Database wrapper.
 */
public class h {
  private final SQLiteDatabase database;

  public h(SQLiteDatabase database) {
    this.database = database;
  }

  public SQLiteStatement compileStatement(String sql) {
    return database.compileStatement(sql);
  }
}
