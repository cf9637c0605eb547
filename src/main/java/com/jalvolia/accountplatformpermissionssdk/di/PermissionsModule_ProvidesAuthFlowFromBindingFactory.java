package com.jalvolia.accountplatformpermissionssdk.di;

import model.Utils;

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus;

import inject.LazyProvider;

import flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidesAuthFlowFromBindingFactory implements LazyProvider {
  // The provider yields the covariant StateFlow<? extends PermissionsAuthenticationStatus>, but
  // dependents ask for the invariant StateFlow<PermissionsAuthenticationStatus>.
  private final LazyProvider<StateFlow<? extends PermissionsAuthenticationStatus>> permissionsAuthenticationStatusStateFlowProvider;

  public PermissionsModule_ProvidesAuthFlowFromBindingFactory(
      LazyProvider<StateFlow<? extends PermissionsAuthenticationStatus>> permissionsAuthenticationStatusStateFlowProvider) {
    this.permissionsAuthenticationStatusStateFlowProvider = permissionsAuthenticationStatusStateFlowProvider;
  }

  @Override
  public StateFlow<PermissionsAuthenticationStatus> get() {
    return providesAuthFlowFromBinding(permissionsAuthenticationStatusStateFlowProvider.get());
  }

  public static PermissionsModule_ProvidesAuthFlowFromBindingFactory create(
      LazyProvider<StateFlow<? extends PermissionsAuthenticationStatus>> permissionsAuthenticationStatusStateFlowProvider) {
    return new PermissionsModule_ProvidesAuthFlowFromBindingFactory(permissionsAuthenticationStatusStateFlowProvider);
  }

  public static StateFlow<PermissionsAuthenticationStatus> providesAuthFlowFromBinding(
      StateFlow<? extends PermissionsAuthenticationStatus> permissionsAuthenticationStatusStateFlow) {
    // Java generics do not allow assigning the wildcard flow to the invariant type directly. The
    // module method does the conversion, so this class needs no cast.
    StateFlow<PermissionsAuthenticationStatus> authFlow = PermissionsModule.INSTANCE.providesAuthFlowFromBinding(permissionsAuthenticationStatusStateFlow);
    Utils.checkNotNullFromProvides(authFlow);
    return authFlow;
  }
}
