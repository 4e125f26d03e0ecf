package com.welmelor.electronictoolbox;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean( "true" );
}
