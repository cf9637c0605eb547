/*
 * Declares the hook a Dagger component uses to fill the injected fields of a BootstrapActivity.
 */
package com.jalvolia.casino;

public interface BootstrapActivity_GeneratedInjector {
  void injectBootstrapActivity(BootstrapActivity bootstrapActivity);
}
