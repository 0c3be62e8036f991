/*
 * Stand-in for the image loader's failure reason (com.c.a.b.a.b, an obfuscated name that no
 * registry serves): the cause of a failed load.
 */
package com.c.a.b.a;

public final class b {
  public final Throwable cause;

  public b(Throwable cause) {
    this.cause = cause;
  }
}
