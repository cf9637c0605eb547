/*
 * Declares one method that takes a MainApplication; SingletonC below extends this interface.
 */
package com.jalvolia.casino;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
