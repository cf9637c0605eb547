package model

/**
 * Marker for one type argument; ItemList holds them.
 */
interface Item
