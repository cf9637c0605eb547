package app.listing

// Forwards to the wrapped callback.
internal class ClickAction(private val onClick: () -> Unit) : () -> Unit {
    /**
     * Each call runs onClick exactly once. Nothing is cached or filtered.
     */
    override fun invoke() {
        onClick()
    }
}
