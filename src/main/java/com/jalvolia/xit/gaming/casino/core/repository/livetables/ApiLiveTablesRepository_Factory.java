package com.jalvolia.xit.gaming.casino.core.repository.livetables;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.LiveDealerTablesService;

import inject.LazyProvider;

/**
 * Builds a new ApiLiveTablesRepository on every get(). Only the service provider is stored, so
 * nothing is cached between calls.
 */
public final class ApiLiveTablesRepository_Factory implements LazyProvider {
  private final LazyProvider<LiveDealerTablesService> liveDealerTablesServiceProvider;

  public ApiLiveTablesRepository_Factory(
      LazyProvider<LiveDealerTablesService> liveDealerTablesServiceProvider) {
    this.liveDealerTablesServiceProvider = liveDealerTablesServiceProvider;
  }

  public static ApiLiveTablesRepository_Factory create(
      LazyProvider<LiveDealerTablesService> liveDealerTablesServiceProvider) {
    return new ApiLiveTablesRepository_Factory(liveDealerTablesServiceProvider);
  }

  public static ApiLiveTablesRepository newInstance(
      LiveDealerTablesService liveDealerTablesService) {
    return new ApiLiveTablesRepository(liveDealerTablesService);
  }

  @Override
  public ApiLiveTablesRepository get() {
    // The service is fetched when get() runs, not when the factory is built.
    return newInstance(liveDealerTablesServiceProvider.get());
  }
}
