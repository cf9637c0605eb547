/*
 * ViewModelProvider factory that disregards the requested class and returns
 * PromoCarouselViewModel.create(), cast unchecked to the requested type.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel

class PromoCarouselViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PromoCarouselViewModel.create() as T
    }
}
