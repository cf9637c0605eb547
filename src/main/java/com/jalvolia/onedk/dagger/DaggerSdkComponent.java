package com.jalvolia.onedk.dagger;

import java.util.Objects;

import model.Utils;

import com.jalvolia.onedk.GlobalHeaderViewWrapper;
import com.jalvolia.onedk.GlobalHeaderViewWrapper_MembersInjector;
import com.jalvolia.onedk.tracking.OneDkEventTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;

import provider.LazyProvider;

import caching.MemoizedProvider;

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
      // A null module fails here with NullPointerException, at the setter rather than at build().
      this.sdkModule = Objects.requireNonNull(sdkModule);
      return this;
    }

    public SdkComponent build() {
      // Only sdkModule(...) assigns this field. It starts null and is checked here before the
      // component is created.
      Utils.checkBuilderRequirement(sdkModule, SdkModule.class);
      return new SdkComponentImpl(sdkModule);
    }
  }

  public static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    private LazyProvider<OneDkEventTrackingManager> providesEventTrackingManagerProvider;

    private LazyProvider<TrackingCoordinator> providesTrackingCoordinatorProvider;

    private SdkComponentImpl(SdkModule sdkModuleParam) {

      initialize(sdkModuleParam);

    }

    /**
     * The order of these two lines matters. The coordinator factory receives the current value of
     * providesEventTrackingManagerProvider, so swapping the lines would pass it null.
     */
    private void initialize(final SdkModule sdkModuleParam) {
      this.providesEventTrackingManagerProvider = MemoizedProvider.memoize(SdkModule_ProvidesEventTrackingManagerFactory.create(sdkModuleParam));
      this.providesTrackingCoordinatorProvider = MemoizedProvider.memoize(SdkModule_ProvidesTrackingCoordinatorFactory.create(sdkModuleParam, providesEventTrackingManagerProvider));
    }

    @Override
    public void inject(GlobalHeaderViewWrapper globalHeaderViewWrapper) {
      injectGlobalHeaderViewWrapper(globalHeaderViewWrapper);
    }

    private GlobalHeaderViewWrapper injectGlobalHeaderViewWrapper(
        GlobalHeaderViewWrapper instance) {
      // This relies on initialize() having run in the constructor, because the provider field is
      // null until then.
      GlobalHeaderViewWrapper_MembersInjector.injectTracker(instance, providesTrackingCoordinatorProvider.get());
      return instance;
    }
  }
}
