/*
 * Hands out one shared factory and builds a fresh SessionTimeRepository, which takes no inputs, on
 * each get().
 */
package com.jalvolia.accountplatformplayspansdk.domain.repository;

import javax.inject.Provider;

public final class SessionTimeRepository_Factory implements Provider {
    /**
     * INSTANCE is initialized only when this nested class is first used, and the JVM does that
     * once, without a race.
     */
    public static final class InstanceHolder {
        private static final SessionTimeRepository_Factory INSTANCE = new SessionTimeRepository_Factory();

        public static SessionTimeRepository_Factory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static SessionTimeRepository_Factory create() {
        return InstanceHolder.instance();
    }

    public static SessionTimeRepository newInstance() {
        return new SessionTimeRepository();
    }

    @Override // Provider
    public SessionTimeRepository get() {
        return newInstance();
    }
}
