/*
 * A function object that ignores its argument and returns null for every input.
 */
package app.listing

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
