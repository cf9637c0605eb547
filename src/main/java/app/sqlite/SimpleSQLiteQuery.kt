/*
 * Wraps a fixed SQL string as an SqlQuery whose bind step does nothing. Binder.bindArgs binds an
 * array of Kotlin values to a SupportProgram according to each value's type. Parameter positions
 * are 1-based, so array element 0 goes to parameter 1.
 */
package app.sqlite

import android.annotation.SuppressLint

class SimpleSQLiteQuery(@JvmField val query: String) : SqlQuery {
    override fun getSql(): String = query

    /**
     * The query holds no arguments, so nothing is bound here, and Binder.bindArgs is not called
     * from this method.
     */
    override fun bind(statement: SupportProgram) {
    }

    object Binder {
        @SuppressLint("SyntheticAccessor")
        @JvmStatic
        fun bindArgs(program: SupportProgram, bindArgs: Array<Any?>?) {
            // A null array binds nothing; an empty array also passes through the loop zero times.
            if (bindArgs == null) {
                return
            }

            val size = bindArgs.size
            var i = 0

            while (i < size) {
                val arg = bindArgs[i]

                when (arg) {
                    null -> {
                        program.bindNull(i + 1)
                    }

                    is ByteArray -> {
                        program.bindBlob(i + 1, arg)
                    }

                    is Float -> {
                        // Float is widened to Double. bindDouble takes the value first and the
                        // index second, unlike the other bind calls.
                        program.bindDouble(arg.toDouble(), i + 1)
                    }

                    is Double -> {
                        program.bindDouble(arg, i + 1)
                    }

                    is Long -> {
                        program.bindLong(i + 1, arg)
                    }

                    is Int -> {
                        // Int, Short and Byte all widen to Long without loss.
                        program.bindLong(i + 1, arg.toLong())
                    }

                    is Short -> {
                        program.bindLong(i + 1, arg.toLong())
                    }

                    is Byte -> {
                        program.bindLong(i + 1, arg.toLong())
                    }

                    is String -> {
                        program.bindString(i + 1, arg)
                    }

                    is Boolean -> {
                        // Boolean is stored as 1 or 0; for example, true at array position 2 binds
                        // 1 to parameter 3.
                        program.bindLong(i + 1, (if (arg) 1 else 0).toLong())
                    }

                    else -> {
                        // Any other type, such as a Char or a List, stops binding with an
                        // exception, and parameters bound before it stay bound.
                        throw IllegalArgumentException("Cannot bind $arg at index ${i + 1} Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                    }
                }

                ++i
            }
        }
    }
}
