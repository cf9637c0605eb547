/*
 * Supplies RGWidgetViewModel objects through the javax.inject Provider interface. Five providers
 * are stored at construction: app info, page config flow, content use case, flow type and tracking
 * manager. get() resolves all five and passes them to newInstance(), which calls the view model
 * constructor with the same parameter order.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget;

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo;
import com.jalvolia.accountplatform.responsiblegaming.analytics.RGEverywhereTrackingManager;
import com.jalvolia.accountplatform.responsiblegaming.domain.GetRgContentUseCase;
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Each get() builds a new view model. FlowType is also supplied through a Provider, so it is read per
 * construction rather than fixed when this factory is created.
 */
public final class RGWidgetViewModel_Factory implements Provider<RGWidgetViewModel> {
  private final Provider<AccountPageAppInfo> appInfoProvider;

  private final Provider<StateFlow<AccountPageConfig>> accountPageConfigFlowProvider;

  /**
   * The use case reaches each view model only through this provider. A different provider changes
   * the content source for every widget built afterward.
   */
  private final Provider<GetRgContentUseCase> getRgContentUseCaseProvider;

  private final Provider<FlowType> flowTypeProvider;

  private final Provider<RGEverywhereTrackingManager> trackingManagerProvider;

  public RGWidgetViewModel_Factory(Provider<AccountPageAppInfo> appInfoProvider,
      Provider<StateFlow<AccountPageConfig>> accountPageConfigFlowProvider,
      Provider<GetRgContentUseCase> getRgContentUseCaseProvider,
      Provider<FlowType> flowTypeProvider,
      Provider<RGEverywhereTrackingManager> trackingManagerProvider) {
    // Nothing is validated, so a null Provider shows up as a NullPointerException only when get()
    // calls it.
    this.appInfoProvider = appInfoProvider;
    this.accountPageConfigFlowProvider = accountPageConfigFlowProvider;
    this.getRgContentUseCaseProvider = getRgContentUseCaseProvider;
    this.flowTypeProvider = flowTypeProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static RGWidgetViewModel_Factory create(
      Provider<AccountPageAppInfo> appInfoProvider,
      Provider<StateFlow<AccountPageConfig>> accountPageConfigFlowProvider,
      Provider<GetRgContentUseCase> getRgContentUseCaseProvider,
      Provider<FlowType> flowTypeProvider,
      Provider<RGEverywhereTrackingManager> trackingManagerProvider) {
    // Forwards to the constructor unchanged.
    return new RGWidgetViewModel_Factory(appInfoProvider, accountPageConfigFlowProvider, getRgContentUseCaseProvider, flowTypeProvider, trackingManagerProvider);
  }

  public static RGWidgetViewModel newInstance(AccountPageAppInfo appInfo,
      StateFlow<AccountPageConfig> accountPageConfigFlow,
      GetRgContentUseCase getRgContentUseCase, FlowType flowType,
      RGEverywhereTrackingManager trackingManager) {
    // Takes values that are already resolved, so a caller can build a view model with a chosen
    // FlowType and chosen dependencies without any Provider.
    return new RGWidgetViewModel(appInfo, accountPageConfigFlow, getRgContentUseCase, flowType, trackingManager);
  }

  @Override
  public RGWidgetViewModel get() {
    // Providers are called left to right. The flow type is therefore read after the use case is
    // obtained and before the tracking manager. If any one throws, the providers after it are
    // skipped.
    return newInstance(appInfoProvider.get(), accountPageConfigFlowProvider.get(), getRgContentUseCaseProvider.get(), flowTypeProvider.get(), trackingManagerProvider.get());
  }
}
