/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.converter;

/**
 * Type converter between a column value (Data) and a model value (Model).
 */
public abstract class TypeConverter<Data, Model> {
  public abstract Data getDBValue(Model model);

  public abstract Model getModelValue(Data data);
}
