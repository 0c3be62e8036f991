/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.b;

/**
 * Type converter between a column value (Data) and a model value (Model).
 */
public abstract class h<Data, Model> {
  public abstract Data getDBValue(Model model);

  public abstract Model getModelValue(Data data);
}
