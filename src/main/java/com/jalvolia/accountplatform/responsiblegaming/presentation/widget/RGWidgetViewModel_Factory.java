package com.jalvolia.accountplatform.responsiblegaming.presentation.widget;

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo;
import com.jalvolia.accountplatform.responsiblegaming.analytics.RGEverywhereTrackingManager;
import com.jalvolia.accountplatform.responsiblegaming.domain.GetRgContentUseCase;
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType;

import fe.a_2;

import th.t1_2;

/**
 * Each get() builds a new view model. FlowType is also supplied through an a_2, so it is read per
 * construction rather than fixed when this factory is created.
 */
public final class RGWidgetViewModel_Factory implements a_2<RGWidgetViewModel> {
  private final a_2<AccountPageAppInfo> appInfoProvider;

  private final a_2<t1_2<AccountPageConfig>> accountPageConfigFlowProvider;

  private final a_2<GetRgContentUseCase> getRgContentUseCaseProvider;

  private final a_2<FlowType> flowTypeProvider;

  private final a_2<RGEverywhereTrackingManager> trackingManagerProvider;

  /**
   * Arguments are stored unchecked. A null argument surfaces as a NullPointerException only when
   * get() runs.
   */
  public RGWidgetViewModel_Factory(a_2<AccountPageAppInfo> appInfoProvider,
      a_2<t1_2<AccountPageConfig>> accountPageConfigFlowProvider,
      a_2<GetRgContentUseCase> getRgContentUseCaseProvider,
      a_2<FlowType> flowTypeProvider,
      a_2<RGEverywhereTrackingManager> trackingManagerProvider) {
    this.appInfoProvider = appInfoProvider;
    this.accountPageConfigFlowProvider = accountPageConfigFlowProvider;
    this.getRgContentUseCaseProvider = getRgContentUseCaseProvider;
    this.flowTypeProvider = flowTypeProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static RGWidgetViewModel_Factory create(
      a_2<AccountPageAppInfo> appInfoProvider,
      a_2<t1_2<AccountPageConfig>> accountPageConfigFlowProvider,
      a_2<GetRgContentUseCase> getRgContentUseCaseProvider,
      a_2<FlowType> flowTypeProvider,
      a_2<RGEverywhereTrackingManager> trackingManagerProvider) {
    return new RGWidgetViewModel_Factory(appInfoProvider, accountPageConfigFlowProvider, getRgContentUseCaseProvider, flowTypeProvider, trackingManagerProvider);
  }

  /**
   * Keep parameter order aligned with the RGWidgetViewModel constructor. The use case and tracking
   * manager are passed in, not built here.
   */
  public static RGWidgetViewModel newInstance(AccountPageAppInfo appInfo,
      t1_2<AccountPageConfig> accountPageConfigFlow,
      GetRgContentUseCase getRgContentUseCase, FlowType flowType,
      RGEverywhereTrackingManager trackingManager) {
    return new RGWidgetViewModel(appInfo, accountPageConfigFlow, getRgContentUseCase, flowType, trackingManager);
  }

  @Override
  public RGWidgetViewModel get() {
    // Arguments are fetched left to right, so the use case is obtained before flowType and the
    // tracking manager.
    return newInstance(appInfoProvider.get(), accountPageConfigFlowProvider.get(), getRgContentUseCaseProvider.get(), flowTypeProvider.get(), trackingManagerProvider.get());
  }
}
