package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import fe.a_2;

import qh.o1_2;

/**
 * Takes no inputs. Its o1_2 is what ProvidesCoroutineScopeFactory expects as supervisor, and each
 * get() asks the module again.
 */
public final class FinancialPlatformModule_ProvidesSupervisorFactory implements a_2<o1_2> {
  private final FinancialPlatformModule module;

  public FinancialPlatformModule_ProvidesSupervisorFactory(FinancialPlatformModule module) {
    this.module = module;
  }

  @Override
  public o1_2 get() {
    return providesSupervisor(module);
  }

  public static FinancialPlatformModule_ProvidesSupervisorFactory create(
      FinancialPlatformModule module) {
    return new FinancialPlatformModule_ProvidesSupervisorFactory(module);
  }

  public static o1_2 providesSupervisor(FinancialPlatformModule instance) {
    o1_2 supervisor = instance.providesSupervisor();
    o_2.f(supervisor);
    return supervisor;
  }
}
