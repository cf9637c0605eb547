package app.listing

// Returns null for every item.
internal object NullKeyFunction : Function1<Any?, Any?> {
    /**
     * Stateless singleton, so one instance can be shared by every ItemKeyLookup.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
