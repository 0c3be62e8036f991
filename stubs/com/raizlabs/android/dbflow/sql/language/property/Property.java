/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Property of one column of a table.
 */
public class Property<T> implements IProperty {
  private final String name;

  public Property(Class<?> table, String name) {
    // The table argument is dropped here, while DBFlow keeps it on the property.
    this.name = name;
  }

  /**
   * @return the condition `name`=? with the value bound
   */
  public Operator eq(T value) {
    return new Operator(QueryBuilder.quoteIfNeeded(name), value);
  }
}
