package app.sqlite

/**
 * A precompiled SQL statement.
 */
interface SupportStatement : SupportProgram {
    /**
     * Executes the statement as an update or delete.
     */
    fun executeUpdateDelete(): Int

    /**
     * Executes the statement as an insert.
     */
    fun executeInsert(): Long
}
