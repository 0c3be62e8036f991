/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry that this build reaches
 * serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {
  private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new ConcurrentHashMap<>();

  /**
   * Called by each model adapter as it is made.
   */
  public static void register(ModelAdapter<?> adapter) {
    ADAPTERS.put(adapter.getModelClass(), adapter);
  }

  /**
   * @return the model adapter of the class, or null
   */
  public static ModelAdapter<?> getInstanceAdapter(Class<?> modelClass) {
    return ADAPTERS.get(modelClass);
  }

  /**
   * @return the quoted table name of the model class
   */
  public static String getTableName(Class<?> modelClass) {
    ModelAdapter<?> adapter = getInstanceAdapter(modelClass);
    // Where DBFlow throws for a class that has no adapter, this falls back to the class's simple
    // name in backticks.
    return adapter != null ? adapter.getTableName() : QueryBuilder.quoteIfNeeded(modelClass.getSimpleName());
  }
}
