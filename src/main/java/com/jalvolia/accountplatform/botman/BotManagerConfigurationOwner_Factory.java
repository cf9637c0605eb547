/*
 * Hands out BotManagerConfigurationOwner objects whose constructor takes no arguments, reusing one
 * stateless factory that create exposes.
 */
package com.jalvolia.accountplatform.botman;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BotManagerConfigurationOwner_Factory implements Provider<BotManagerConfigurationOwner> {
  @Override
  public BotManagerConfigurationOwner get() {
    // The factory is shared, but each get still returns a newly constructed owner, so sharing the
    // factory never shares owners.
    return newInstance();
  }

  public static BotManagerConfigurationOwner_Factory create() {
    return InstanceHolder.instance();
  }

  public static BotManagerConfigurationOwner newInstance() {
    return new BotManagerConfigurationOwner();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialised.
     */
    private static final BotManagerConfigurationOwner_Factory INSTANCE = new BotManagerConfigurationOwner_Factory();

    public static BotManagerConfigurationOwner_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
