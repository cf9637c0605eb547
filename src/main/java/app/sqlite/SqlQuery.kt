package app.sqlite

/**
 * A SQL query that can bind its arguments to a program.
 */
interface SqlQuery {
    /**
     * Returns the SQL query string.
     *
     * @return The SQL query string.
     */
    fun getSql(): String

    /**
     * Binds the query's arguments to the given program.
     *
     * @param statement The program to bind to.
     */
    fun bind(statement: SupportProgram)
}
