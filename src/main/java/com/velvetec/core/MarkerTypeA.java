/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.velvetec.core;

public final class MarkerTypeA {
}
