/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.c_2;

/**
 * Property of one column of a table.
 */
public class b<T> implements a_2 {
  private final String name;

  public b(Class<?> table, String name) {
    this.name = name;
  }

  /**
   * @return the condition `name`=? with the value bound
   */
  public n b(T value) {
    return new n(c_2.b(name), value);
  }
}
