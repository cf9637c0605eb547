/*
 * Exposes the authentication-status StateFlow to the graph, narrowing its element type from ?
 * extends PermissionsAuthenticationStatus to exactly PermissionsAuthenticationStatus.
 * PermissionsModule.INSTANCE.providesAuthFlowFromBinding does the conversion. This class only
 * fetches the source flow from its provider and rejects a null result.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidesAuthFlowFromBindingFactory implements Provider {
  // The wildcard lets a flow of any subtype of PermissionsAuthenticationStatus be bound as the
  // source.
  private final Provider<StateFlow<? extends PermissionsAuthenticationStatus>> permissionsAuthenticationStatusStateFlowProvider;

  public PermissionsModule_ProvidesAuthFlowFromBindingFactory(
      Provider<StateFlow<? extends PermissionsAuthenticationStatus>> permissionsAuthenticationStatusStateFlowProvider) {
    this.permissionsAuthenticationStatusStateFlowProvider = permissionsAuthenticationStatusStateFlowProvider;
  }

  @Override
  public StateFlow<PermissionsAuthenticationStatus> get() {
    return providesAuthFlowFromBinding(permissionsAuthenticationStatusStateFlowProvider.get());
  }

  public static PermissionsModule_ProvidesAuthFlowFromBindingFactory create(
      Provider<StateFlow<? extends PermissionsAuthenticationStatus>> permissionsAuthenticationStatusStateFlowProvider) {
    return new PermissionsModule_ProvidesAuthFlowFromBindingFactory(permissionsAuthenticationStatusStateFlowProvider);
  }

  public static StateFlow<PermissionsAuthenticationStatus> providesAuthFlowFromBinding(
      StateFlow<? extends PermissionsAuthenticationStatus> permissionsAuthenticationStatusStateFlow) {
    // Kotlin declares StateFlow covariant in its element type (out T). That is what allows a flow
    // of a subtype to be offered as StateFlow<PermissionsAuthenticationStatus>; the returned
    // object is whatever the module produces.
    StateFlow<PermissionsAuthenticationStatus> authFlow = PermissionsModule.INSTANCE.providesAuthFlowFromBinding(permissionsAuthenticationStatusStateFlow);
    // A null flow from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(authFlow);
    return authFlow;
  }
}
