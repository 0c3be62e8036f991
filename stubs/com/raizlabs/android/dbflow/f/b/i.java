/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.f.b;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor that reads a column by name; a missing column or NULL gives null or 0.
 */
public class i extends CursorWrapper {
  public i(Cursor cursor) {
    super(cursor);
  }

  public String a(String name) {
    int index = getColumnIndex(name);
    return index == -1 || isNull(index) ? null : getString(index);
  }

  public int b(String name) {
    int index = getColumnIndex(name);
    return index == -1 || isNull(index) ? 0 : getInt(index);
  }

  public long c(String name) {
    int index = getColumnIndex(name);
    return index == -1 || isNull(index) ? 0 : getLong(index);
  }
}
