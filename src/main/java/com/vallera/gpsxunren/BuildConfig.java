package com.vallera.gpsxunren;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
