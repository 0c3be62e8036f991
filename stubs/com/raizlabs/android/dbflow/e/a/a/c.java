/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.b.h;

/**
 * Property of a column whose values pass through a type converter.
 */
public class c<D, M> extends b<M> {
  public interface a_2 {
    h getTypeConverter(Class<?> tableClass);
  }

  public c(Class<?> table, String name, boolean converted, a_2 getter) {
    super(table, name);
  }
}
