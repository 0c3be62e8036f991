/*
 * Stand-in for the support library's NotificationCompat (com.android.support:support-compat),
 * served only as an AAR that Maven puts on no class path, and called here under obfuscated names:
 * a(int) small icon, a(CharSequence) title, a() build. Hands on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {
  public static final class Builder {
    private final Notification.Builder builder;

    public Builder(Context context) {
      builder = new Notification.Builder(context);
    }

    public Builder a(int icon) {
      builder.setSmallIcon(icon);
      return this;
    }

    public Builder a(CharSequence title) {
      builder.setContentTitle(title);
      return this;
    }

    public Builder setProgress(int max, int progress, boolean indeterminate) {
      builder.setProgress(max, progress, indeterminate);
      return this;
    }

    public Notification a() {
      return builder.build();
    }
  }
}
