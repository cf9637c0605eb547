/*
 * The kinds of casino page that a catalog page can have.
 */
package com.jalvolia.xit.gaming.casino.model

enum class CasinoPageType {
    NativeCategory,
    ExternalLink,
    Unsupported
}
