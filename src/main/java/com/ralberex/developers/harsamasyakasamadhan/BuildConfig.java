package com.ralberex.developers.harsamasyakasamadhan;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
