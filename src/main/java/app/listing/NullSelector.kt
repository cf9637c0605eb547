/*
 * Ignores its argument and returns null for every item.
 */
package app.listing

internal object NullSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
