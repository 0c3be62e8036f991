/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Date;

/**
 * Holder of the type converters, looked up by model value class.
 */
public class DatabaseHolder {
  private final DateConverter dateConverter = new DateConverter();

  public TypeConverter getTypeConverterForClass(Class<?> clazz) {
    return clazz == Date.class ? dateConverter : null;
  }
}
