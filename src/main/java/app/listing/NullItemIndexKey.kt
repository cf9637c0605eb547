/*
 * Key function that maps every item, including null, to null.
 */
package app.listing

internal object NullItemIndexKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?) = null
}
