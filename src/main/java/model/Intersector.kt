/*
 * A single test of whether two elements intersect, inherited by Converter.
 */
package model

interface Intersector {
    fun intersects(first: Element2, second: Element2): Boolean
}
