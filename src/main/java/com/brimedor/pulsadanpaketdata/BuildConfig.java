package com.brimedor.pulsadanpaketdata;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
