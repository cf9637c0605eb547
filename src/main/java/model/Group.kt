/*
 * An Entity kind that Converter resolves to a nullable Handle.
 */
package model

interface Group : Entity
