package app.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal

import java.io.Closeable

/**
 * Interface for Sqlite db.
 */
interface SupportDatabase : Closeable {
    /**
     * Executes the given query.
     *
     * @param query The query to run.
     */
    fun query(query: SqlQuery): Cursor

    /**
     * Compiles the given SQL into a statement.
     *
     * @param sql The statement to compile.
     *
     * @return The compiled statement.
     */
    fun compileStatement(sql: String?): SupportStatement

    /**
     * Begins a transaction.
     */
    fun beginTransaction()

    /**
     * Ends the current transaction.
     */
    fun endTransaction()

    /**
     * Marks the current transaction as successful.
     */
    fun setTransactionSuccessful()

    /**
     * Runs SQL that returns no rows. SQLException is declared so that Java callers must handle it.
     */
    @Throws(SQLException::class)
    fun execSQL(sql: String?)

    /**
     * @return True if the database is open.
     */
    val isOpen: Boolean

    /**
     * @return True if a transaction is in progress.
     */
    val inTransaction: Boolean

    /**
     * @return True if the database is read-only.
     */
    val isReadOnly: Boolean

    fun flush()
    /**
     * The signal may be null. The plain query overload takes no signal at all.
     */
    fun queryWithSignal(query: SqlQuery, cancellationSignal: CancellationSignal?): Cursor
}
