package com.quanolin.android.cydictionary;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
