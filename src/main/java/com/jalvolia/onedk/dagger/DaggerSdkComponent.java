/*
 * Builds the SDK's Dagger component from a required SdkModule and uses it to inject a
 * TrackingCoordinator into GlobalHeaderViewWrapper instances. The Builder holds the module, and
 * build checks that it was set before it creates SdkComponentImpl. initialize then wires two
 * providers, and the coordinator provider depends on the event-tracking-manager provider. Both are
 * wrapped in DoubleCheck, so each module method runs at most once per component and every wrapper
 * it injects gets the same coordinator.
 */
package com.jalvolia.onedk.dagger;

import java.util.Objects;

import dagger.internal.Preconditions;

import com.jalvolia.onedk.GlobalHeaderViewWrapper;
import com.jalvolia.onedk.GlobalHeaderViewWrapper_MembersInjector;
import com.jalvolia.onedk.tracking.OneDkEventTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SdkModule sdkModule;

    private Builder() {
    }

    public Builder sdkModule(SdkModule sdkModule) {
      // Rejects null at once; calling this again replaces the module set earlier.
      this.sdkModule = Objects.requireNonNull(sdkModule);
      return this;
    }

    public SdkComponent build() {
      // Throws if sdkModule was never set, so a component cannot exist without its module.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      return new SdkComponentImpl(sdkModule);
    }
  }

  public static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<OneDkEventTrackingManager> providesEventTrackingManagerProvider;

    private Provider<TrackingCoordinator> providesTrackingCoordinatorProvider;

    private SdkComponentImpl(SdkModule sdkModuleParam) {

      initialize(sdkModuleParam);

    }

    private void initialize(final SdkModule sdkModuleParam) {
      // Must run first because the coordinator factory on the next line takes this field; in the
      // other order it would receive null.
      this.providesEventTrackingManagerProvider = DoubleCheck.provider(SdkModule_ProvidesEventTrackingManagerFactory.create(sdkModuleParam));
      this.providesTrackingCoordinatorProvider = DoubleCheck.provider(SdkModule_ProvidesTrackingCoordinatorFactory.create(sdkModuleParam, providesEventTrackingManagerProvider));
    }

    @Override
    public void inject(GlobalHeaderViewWrapper globalHeaderViewWrapper) {
      injectGlobalHeaderViewWrapper(globalHeaderViewWrapper);
    }

    private GlobalHeaderViewWrapper injectGlobalHeaderViewWrapper(
        GlobalHeaderViewWrapper instance) {
      GlobalHeaderViewWrapper_MembersInjector.injectTracker(instance, providesTrackingCoordinatorProvider.get());
      return instance;
    }
  }
}
