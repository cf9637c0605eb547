package model

/**
 * Marker for a type constructor: Segment extends it, and the Converter queries take it.
 */
interface Session
