/*
 * Holds resource ids as compile-time constants; a value that drifts from its resource entry
 * resolves to the wrong resource or to none.
 */
package com.aigestudio.omniknight;

/**
 * 资源ID,与 res/values/public.xml 一致<p>Resource ids, pinned in res/values/public.xml</p>
 */
public final class OmniResources {
  public static final class Strings {
    public static final int st_api_dl = 2131558457;
  }
  
  public static final class DrawableRes {
    public static final int ic_close = 2131165184;
    public static final int ic_notify = 2131165185;
  }
}
