/*
 * Dagger graph for the feature, built through its factory with a FlowType bound as an instance, so
 * any binding in the graph can inject the flow type.
 */
package com.jalvolia.accountplatform.responsiblegaming.di

import com.jalvolia.accountplatform.responsiblegaming.analytics.RGEverywhereTrackingManager
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.presentation.logo.RGLogoViewModel
import com.jalvolia.accountplatform.responsiblegaming.presentation.widget.RGWidgetViewModel
import dagger.BindsInstance
import dagger.Component

@RgScope
@Component(modules = [RgModule::class])
interface RgComponent {

    val rGLogoViewModel: RGLogoViewModel
    val rGWidgetViewModel: RGWidgetViewModel
    val trackingManager: RGEverywhereTrackingManager

    @Component.Factory
    interface Factory {
        /**
         * Each create call builds a new graph, and RgScope bindings are shared only within it.
         */
        fun create(
            @BindsInstance flowType: FlowType,
        ): RgComponent
    }
}
