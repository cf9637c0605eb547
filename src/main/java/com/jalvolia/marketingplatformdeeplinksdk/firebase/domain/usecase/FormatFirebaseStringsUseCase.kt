/*
 * Turns space-separated text into a joined, capitalized name. Each word keeps an uppercase first
 * character, a lowercased rest, and at most 40 characters in total.
 */
package com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase

import kotlin.math.min

class FormatFirebaseStringsUseCase {
    private fun formatWord(word: String) = when (word.length) {
        0 -> ""
        1 -> word.uppercase()
        else -> word.first().uppercaseChar() + word.substring(1, min(NAME_LENGTH_CAP, word.length)).lowercase()
    }

    operator fun invoke(data: String): String = data
        .split(" ")
        .let {
            when {
        // In multi-word input, words not starting with a letter get "Dk" first, so "order 2
        // placed" becomes "OrderDk2Placed".
        it.size > 1 -> it.map { word ->
            (if (word.first().isLetter()) "" else "Dk") + word
        }.map { word -> formatWord(word) }.joinToString(separator = "")
        data.length == 1 -> data.uppercase()
        data.isEmpty() -> ""
        else -> formatWord(data)
    } }

    companion object {
        const val NAME_LENGTH_CAP = 40
    }
}
