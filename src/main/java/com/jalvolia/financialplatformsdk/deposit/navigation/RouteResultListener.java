package com.jalvolia.financialplatformsdk.deposit.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function1;

/**
 * The listener {@link FinancialPlatformRouter} registers for a destination: it hands the first
 * result for the route it was created for to its callback, then removes itself.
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

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        if (requestKey.equals(route)) {
            navigator.invoke(result);
            fragmentManager.getSupportFragmentManager().clearFragmentResultListener(route);
        }
    }
}
