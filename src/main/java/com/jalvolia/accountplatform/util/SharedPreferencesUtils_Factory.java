/*
 * A stateless Provider that builds a new SharedPreferencesUtils on every get() call, with no
 * caching; create() returns one shared factory kept in a nested holder class.
 */
package com.jalvolia.accountplatform.util;

import javax.inject.Provider;

public final class SharedPreferencesUtils_Factory implements Provider<SharedPreferencesUtils> {

    public static final class InstanceHolder {
        /**
         * The JVM builds this the first time InstanceHolder is initialized, so one factory exists
         * per class loader.
         */
        private static final SharedPreferencesUtils_Factory INSTANCE = new SharedPreferencesUtils_Factory();

        public static SharedPreferencesUtils_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
    public static SharedPreferencesUtils_Factory create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public SharedPreferencesUtils get() {
        return newInstance();
    }

    public static SharedPreferencesUtils newInstance() {
        return new SharedPreferencesUtils();
    }
}
