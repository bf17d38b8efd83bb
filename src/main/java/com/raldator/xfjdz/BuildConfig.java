package com.raldator.xfjdz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
