package com.jalvolia.featuremanagement.featureflags;

import java.util.Map;

/**
 * A source of feature flags, such as Firebase Remote Config. The feature configuration coordinator
 * asks its managers in turn, so a manager answers only for the flags it knows and returns its
 * defaults otherwise.
 */
public interface FeatureFlagManager {

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    long getLong(String name);

    String getString(String name);

    /**
     * The flag's value parsed into classOfT, or null when it cannot be parsed.
     */
    <T> T getValue(String name, Class<T> classOfT);

    /**
     * Every flag this manager holds, by name. Overrides of these names go when the manager is
     * removed.
     */
    Map<String, Object> getMap();
}
