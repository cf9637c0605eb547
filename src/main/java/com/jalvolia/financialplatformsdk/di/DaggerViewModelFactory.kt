/*
 * Turns a lambda into a ViewModelProvider.Factory. create ignores the requested class and casts
 * whatever the lambda returns, unchecked.
 */
package com.jalvolia.financialplatformsdk.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DaggerViewModelFactory<T : ViewModel>(
  private val createViewModel: () -> T,
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return createViewModel() as T
  }
}
