/*
 * An empty final class with no fields, methods or explicit constructor, so it holds no state and
 * runs no code.
 */
package com.jalvolia.casino;

public final class MainApplication_ComponentTreeDeps {
}
