/*
 * Comparator over ListGroup values. Both arguments are cast first, so any other type throws
 * ClassCastException.
 */
package app.listing

import app.listing.model.ListGroup

class ItemComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as ListGroup
        b as ListGroup
        return compareValues<String>(null, null)
    }
}
