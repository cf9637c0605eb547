/*
 * Builds ApiLiveTablesRepository objects for dependency injection by fetching a
 * LiveDealerTablesService from a stored provider. create wraps a provider in a new factory,
 * newInstance takes a ready service, and get joins the two.
 */
package com.jalvolia.xit.gaming.casino.core.repository.livetables;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.LiveDealerTablesService;

import javax.inject.Provider;

public final class ApiLiveTablesRepository_Factory implements Provider {
  private final Provider<LiveDealerTablesService> liveDealerTablesServiceProvider;

  public ApiLiveTablesRepository_Factory(
      Provider<LiveDealerTablesService> liveDealerTablesServiceProvider) {
    this.liveDealerTablesServiceProvider = liveDealerTablesServiceProvider;
  }

  public static ApiLiveTablesRepository_Factory create(
      Provider<LiveDealerTablesService> liveDealerTablesServiceProvider) {
    return new ApiLiveTablesRepository_Factory(liveDealerTablesServiceProvider);
  }

  public static ApiLiveTablesRepository newInstance(
      LiveDealerTablesService liveDealerTablesService) {
    return new ApiLiveTablesRepository(liveDealerTablesService);
  }

  /**
   * Asks the provider again on each call, so every call builds a new repository object.
   */
  @Override
  public ApiLiveTablesRepository get() {
    return newInstance(liveDealerTablesServiceProvider.get());
  }
}
