/*
 * Routes a view's touch events to one of two handlers chosen when the listener is built. The
 * integer picks whether the stored delegate, the view and the event go to
 * GenericWebViewFragment.handleTouch or to SearchView.f, and that handler's boolean result is
 * returned as-is.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class DelegatingTouchListener implements View.OnTouchListener {
    // Selects which captured target receives the touch event
    public final int switchIndex;
    /**
     * The delegate is cast to the chosen branch's type on every event. An object of the wrong type
     * for the given index makes onTouch throw ClassCastException.
     */
    public final Object delegate;

    public DelegatingTouchListener(Object delegate, int switchOverride) {
        this.switchIndex = switchOverride;
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.switchIndex) {
            case 0:
                return GenericWebViewFragment.handleTouch(
                    (GenericWebViewFragment) this.delegate, v, event
                );
            // Every index other than 0, including negative values, falls through to this branch.
            default:
                return SearchView.f(
                    (SearchView) this.delegate, v, event
                );
        }
    }
}
