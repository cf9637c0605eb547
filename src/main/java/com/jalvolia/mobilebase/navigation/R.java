package com.jalvolia.mobilebase.navigation;

public final class R {
    private R() {
    }
}
