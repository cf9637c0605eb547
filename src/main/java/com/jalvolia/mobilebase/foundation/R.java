package com.jalvolia.mobilebase.foundation;

public final class R {
    private R() {
    }
}
