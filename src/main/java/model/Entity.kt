package model

/**
 * Marker for a type: Element2 and Group extend it, and the Converter queries take it.
 */
interface Entity
