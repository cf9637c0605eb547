/*
 * Declares the single callback through which a NoNetworkActivity receives its injected
 * dependencies.
 */
package com.jalvolia.casino;

public interface NoNetworkActivity_GeneratedInjector {
  void injectNoNetworkActivity(NoNetworkActivity noNetworkActivity);
}
