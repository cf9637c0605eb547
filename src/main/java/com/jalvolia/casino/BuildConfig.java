package com.jalvolia.casino;

import com.jalvolia.app.Environment;

public final class BuildConfig {
    public static final Environment ENVIRONMENT = Environment.PROD;
    public static final String[] SDKs = {
        "com.jalvolia:dk-common:2.0.2",
        "com.jalvolia:account-platform-geolocation-sdk:1.1.2",
        "com.jalvolia:dk-account-platform-permissions-sdk:1.2.1",
        "com.jalvolia:dk-account-platform-playspan-sdk:4.0.0",
        "com.jalvolia:dk-account-platform-sdk:8.0.2",
        "com.jalvolia:dk-account-platform-ui:2.2.2",
        "com.jalvolia:dk-app-common:1.1.0",
        "com.jalvolia.android.compose:dk-compose-utils:0.2.0",
        "com.jalvolia.android:dk-dashes:1.3.1",
        "com.jalvolia:dk-feature-management:1.0.0",
        "com.jalvolia.financialplatformsdk:dk-financial-platform-sdk:2.25.1",
        "com.jalvolia:dk-marketing-platform-sdk:2.9.0",
        "com.jalvolia.android.arch:dk-mobile-base:2.1.3",
        "com.jalvolia:dk-marketing-platform-deeplink-sdk:1.2.0",
        "com.jalvolia:dk-pam-common:0.0.1",
        "com.jalvolia:dk-event-tracking:1.0.12",
        "com.jalvolia:dk-logger:1.1.8",
        "com.jalvolia:dk-networking:1.3.0",
        "com.jalvolia:dk-networking-utils:1.0.2",
        "com.jalvolia.android.arch:redux:1.0.0",
        "com.jalvolia:dk-test-common:1.0.1"
    };
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.gaming";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "GNOG";
    public static final int VERSION_CODE = 244631901;
    public static final String VERSION_NAME = "5.7.1";
    public static final String HOST = "gaming.example";
}
