/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.e.c_2;
import com.raizlabs.android.dbflow.f.g;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {
  private static final Map<Class<?>, g<?>> ADAPTERS = new ConcurrentHashMap<>();

  /**
   * Called by each model adapter as it is made.
   */
  public static void register(g<?> adapter) {
    ADAPTERS.put(adapter.getModelClass(), adapter);
  }

  /**
   * @return the model adapter of the class, or null
   */
  public static g<?> f(Class<?> modelClass) {
    return ADAPTERS.get(modelClass);
  }

  /**
   * @return the quoted table name of the model class
   */
  public static String a(Class<?> modelClass) {
    g<?> adapter = f(modelClass);
    return adapter != null ? adapter.getTableName() : c_2.b(modelClass.getSimpleName());
  }
}
