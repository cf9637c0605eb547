package com.jalvolia.mobilebase.common.minapp;

/**
 * Entry point used to inject the dependencies of {@link MinAppActivity}.
 */
public interface MinAppActivity_GeneratedInjector {
  /**
   * Writes the injected members into the given activity. Hilt_MinAppActivity.inject() calls this
   * at most once per instance.
   */
  void injectMinAppActivity(MinAppActivity minAppActivity);
}
