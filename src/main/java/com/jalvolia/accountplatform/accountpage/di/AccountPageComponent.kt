/*
 * Dagger subcomponent that supplies the account page view models under AccountPageScope, using
 * AccountPageModule together with its parent graph's bindings. Each Factory.create() call gives a
 * fresh component. Scoped bindings such as SharedPreferences and APLocalStorage are shared by view
 * models taken from one instance, but not across instances.
 */
package com.jalvolia.accountplatform.accountpage.di

import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.APWebViewPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.AccountPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.FinancialCenterPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.HouseRulesPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LoginAndSecurityPageViewModel

import dagger.Subcomponent

@AccountPageScope
@Subcomponent(
    modules = [AccountPageModule::class]
)
internal interface AccountPageComponent {
    fun getAccountPageViewModel(): AccountPageViewModel
    fun getFinancialCenterViewModel(): FinancialCenterPageViewModel
    fun getAPWebViewPageViewModel(): APWebViewPageViewModel
    fun getHouseRulesViewModel(): HouseRulesPageViewModel
    fun getLoginAndSecurityPageViewModel(): LoginAndSecurityPageViewModel

    @Subcomponent.Factory
    interface Factory {
        fun create(): AccountPageComponent
    }
}
