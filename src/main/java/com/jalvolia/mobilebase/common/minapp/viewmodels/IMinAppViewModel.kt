/*
 * Abstract base that combines an Android ViewModel with the IMinAppManager contract.
 */
package com.jalvolia.mobilebase.common.minapp.viewmodels

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.common.minapp.managers.IMinAppManager

abstract class IMinAppViewModel: ViewModel(), IMinAppManager {

}
