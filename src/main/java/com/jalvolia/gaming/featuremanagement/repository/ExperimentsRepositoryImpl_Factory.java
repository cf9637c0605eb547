/*
 * Supplies ExperimentsRepositoryImpl objects for injection, wrapping a single ExperimentsService
 * provider that is resolved only when get() runs.
 */
package com.jalvolia.gaming.featuremanagement.repository;

import com.jalvolia.gaming.featuremanagement.api.service.ExperimentsService;

import javax.inject.Provider;

public final class ExperimentsRepositoryImpl_Factory implements Provider<ExperimentsRepositoryImpl> {
  private final Provider<ExperimentsService> experimentsServiceProvider;

  public ExperimentsRepositoryImpl_Factory(
      Provider<ExperimentsService> experimentsServiceProvider) {
    this.experimentsServiceProvider = experimentsServiceProvider;
  }

  public static ExperimentsRepositoryImpl_Factory create(
      Provider<ExperimentsService> experimentsServiceProvider) {
    return new ExperimentsRepositoryImpl_Factory(experimentsServiceProvider);
  }

  public static ExperimentsRepositoryImpl newInstance(ExperimentsService experimentsService) {
    return new ExperimentsRepositoryImpl(experimentsService);
  }

  @Override
  public ExperimentsRepositoryImpl get() {
    // Resolves the service on every call and builds a fresh repository each time; this factory
    // keeps no instance between calls.
    return newInstance(experimentsServiceProvider.get());
  }
}
