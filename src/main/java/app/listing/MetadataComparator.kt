/*
 * Treats every pair of metadata items as equal, because comparing two nulls yields zero.
 */
package app.listing

import app.metadata.MetadataItem

class MetadataComparator<T> : Comparator<MetadataItem> {
    override fun compare(first: MetadataItem, second: MetadataItem): Int {
        return compareValues<Comparable<*>>(null, null)
    }
}
