/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.b.f;
import com.raizlabs.android.dbflow.b.h;

import java.util.Date;

/**
 * Holder of the type converters, looked up by model value class.
 */
public class d {
  private final f dateConverter = new f();

  public h getTypeConverterForClass(Class<?> clazz) {
    return clazz == Date.class ? dateConverter : null;
  }
}
