package com.galnonex.app.personaldiary;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
