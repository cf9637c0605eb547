package com.jalvolia.financialplatformsdk.deposit.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function1;

/**
 * Result listener that hands each received result to {@link FinancialPlatformRouter}
 * together with the route and callback it was created for.
 */
public final class RouteResultListener implements FragmentResultListener {
    /**
     * These three are fixed at construction and passed unchanged with every result.
     */
    public final String route;
    public final Function1 navigator;
    public final FragmentActivity fragmentManager;

    public RouteResultListener(String route, Function1 navigator, FragmentActivity fragmentManager) {
        this.route = route;
        this.navigator = navigator;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Results arrive as result then requestKey, but the router takes requestKey before result, so
     * the order is swapped here.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        FinancialPlatformRouter.onFragmentResult(route, navigator, fragmentManager, requestKey, result);
    }
}
