/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), called here under obfuscated names that no
 * registry serves: a thin layer over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Condition group, joined with AND.
 */
public class l extends n {
  private final List<n> conditions = new ArrayList<>();

  private l() {
    super(null, null);
  }

  public static l h() {
    return new l();
  }

  public l a(n condition) {
    conditions.add(condition);
    return this;
  }

  @Override
  void appendTo(StringBuilder sql, List<Object> args) {
    for (int i = 0; i < conditions.size(); i++) {
      if (i > 0) sql.append(" AND ");
      conditions.get(i).appendTo(sql, args);
    }
  }
}
