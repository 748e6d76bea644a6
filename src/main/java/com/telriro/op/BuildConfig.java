package com.telriro.op;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
