/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor that reads a column by name; a missing column or NULL gives null or 0.
 */
public class FlowCursor extends CursorWrapper {
  public FlowCursor(Cursor cursor) {
    super(cursor);
  }

  public String getStringOrDefault(String name) {
    int index = getColumnIndex(name);
    return index == -1 || isNull(index) ? null : getString(index);
  }

  public int getIntOrDefault(String name) {
    int index = getColumnIndex(name);
    return index == -1 || isNull(index) ? 0 : getInt(index);
  }

  public long getLongOrDefault(String name) {
    int index = getColumnIndex(name);
    return index == -1 || isNull(index) ? 0 : getLong(index);
  }
}
