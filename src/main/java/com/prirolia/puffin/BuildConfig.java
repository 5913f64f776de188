package com.prirolia.puffin;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
