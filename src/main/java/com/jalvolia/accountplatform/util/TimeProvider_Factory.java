/*
 * Each get() or newInstance() call returns a fresh TimeProvider and caches nothing, while create()
 * always returns the one factory kept in InstanceHolder.
 */
package com.jalvolia.accountplatform.util;

import javax.inject.Provider;

public final class TimeProvider_Factory implements Provider<TimeProvider> {

    public static final class InstanceHolder {
        /**
         * Class initialization runs lazily and only once, so this is created on first use.
         */
        private static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();

        public static TimeProvider_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
    public static TimeProvider_Factory create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public TimeProvider get() {
        return newInstance();
    }

    public static TimeProvider newInstance() {
        return new TimeProvider();
    }
}
