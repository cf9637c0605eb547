/*
 * Declares the hook a Dagger component uses to fill the injected fields of a MainActivity.
 */
package com.jalvolia.casino;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
