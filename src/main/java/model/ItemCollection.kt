package model

/**
 * Marker for a list of type arguments; ItemList is one.
 */
interface ItemCollection
