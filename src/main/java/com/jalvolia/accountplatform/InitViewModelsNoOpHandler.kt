package com.jalvolia.accountplatform

/**
 * No-op handler for the boolean callback set up when the view models are initialized.
 */
internal object InitViewModelsNoOpHandler : (Boolean) -> Unit {
    /**
     * Both true and false are ignored.
     */
    override fun invoke(forceRefresh: Boolean) {
        // No implementation intended - Do nothing.
    }
}
