package app.sqlite

import java.io.Closeable

/**
 * Represents a program that can be executed on an SQLite database.
 */
interface SupportProgram : Closeable {
    /**
     * Bind the given String to the given position in the program.
     *
     * @param index 1-based position of the bind argument.
     * @param value The value of the bind argument.
     */
    fun bindString(
        index: Int,
        value: String
    )

    /**
     * Bind the given long to the given position in the program.
     *
     * @param index 1-based position of the bind argument.
     * @param value The value of the bind argument.
     */
    fun bindLong(index: Int, value: Long)

    /**
     * Bind the given byte[] to the given position in the program.
     *
     * @param index 1-based position of the bind argument.
     * @param value The value of the bind argument.
     */
    fun bindBlob(index: Int, value: ByteArray)

    /**
     * Bind the given double to the given position in the program.
     *
     * @param value The value of the bind argument.
     * @param index 1-based position of the bind argument.
     */
    fun bindDouble(value: Double, index: Int)

    /**
     * Bind NULL to the given position in the program.
     *
     * @param index 1-based position of the bind argument.
     */
    fun bindNull(index: Int)
}
