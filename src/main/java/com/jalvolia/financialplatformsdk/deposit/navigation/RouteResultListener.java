package com.jalvolia.financialplatformsdk.deposit.navigation;

import android.os.Bundle;

import androidx.fragment.app.k0_2;
import androidx.fragment.app.t_2;

import te.l_2;

/**
 * Result listener that hands each received result to {@link FinancialPlatformRouter}
 * together with the route and callback it was created for.
 */
public final class RouteResultListener implements k0_2 {
    /**
     * These three are fixed at construction and passed unchanged with every result.
     */
    public final String route;
    public final l_2 navigator;
    public final t_2 fragmentManager;

    public RouteResultListener(String route, l_2 navigator, t_2 fragmentManager) {
        this.route = route;
        this.navigator = navigator;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Results arrive as result then requestKey, but the router takes requestKey before result, so
     * the order is swapped here.
     */
    @Override
    public final void a(Bundle result, String requestKey) {
        FinancialPlatformRouter.onFragmentResult(route, navigator, fragmentManager, requestKey, result);
    }
}
