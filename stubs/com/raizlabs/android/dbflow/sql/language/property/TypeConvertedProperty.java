/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Property of a column whose values pass through a type converter.
 */
public class TypeConvertedProperty<D, M> extends Property<M> {
  public interface TypeConverterGetter {
    TypeConverter getTypeConverter(Class<?> tableClass);
  }

  public TypeConvertedProperty(Class<?> table, String name, boolean converted, TypeConverterGetter getter) {
    // DBFlow runs eq values through the getter's type converter; here converted and getter are
    // ignored, so eq binds the raw model value.
    super(table, name);
  }
}
