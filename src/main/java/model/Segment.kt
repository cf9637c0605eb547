/*
 * A Session subtype that Converter can wrap into a Value0.
 */
package model

interface Segment : Session
