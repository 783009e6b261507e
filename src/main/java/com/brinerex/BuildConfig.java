package com.brinerex;

public final class BuildConfig {
}
