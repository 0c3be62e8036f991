package com.melrolin;

import com.melrolin.core.internal.AccessChecker;

import java.lang.reflect.Field;

public final class FieldHolder {
  private final Field field;

  public FieldHolder(Field field) {
    AccessChecker.check(field);

    this.field = field;
  }

  public Class<?> getOwner() {
    return field.getDeclaringClass();
  }
}
