/*
 * An ArrayList of Item that also serves as an ItemCollection. Each override forwards to ArrayList,
 * so both views share the same storage and behaviour.
 */
package model

import java.util.ArrayList

/**
 * capacity only sizes the initial backing array and does not limit growth.
 */
class ItemList(capacity: Int) : ArrayList<Item>(capacity), ItemCollection {

    override val size: Int
        get() = super.size

    override fun contains(element: Item): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Item): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Item): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Item): Boolean {
        return super.remove(element)
    }
}
