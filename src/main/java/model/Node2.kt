/*
 * An element kind with frame, attachment and result lookups in Converter.
 */
package model

interface Node2 : Element2
