/*
 * Rejects a null field by name, then turns off Java access checks on it so private fields can be
 * used reflectively.
 */
package com.melrolin.core.internal;

import java.lang.reflect.Field;

public final class AccessChecker {
  public static void check(Field field) {
    if (field == null) throw new NullPointerException("field == null");
    field.setAccessible(true);
  }
}
