/*
 * An element kind that Converter maps to a non-null Handle.
 */
package model

interface Link : Element2
