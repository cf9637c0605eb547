/*
 * Checks DkLog's level filter and prettifier through a Recorder added as a logger to the
 * process-wide DkLog.instance. The Recorder keeps only lines tagged with or mentioning MINE,
 * because the singleton is shared with everything else that logs in the process. After each test,
 * the level goes back to INFO and the prettifier is cleared, so tests don't depend on their order.
 */
package com.jalvolia.libraries.logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList

class DkLogTest {
    /** A sink as the app adds them (the casino adds a New Relic logger), keeping this test's lines only. */
    private class Recorder : Logger {
        val lines = CopyOnWriteArrayList<String>()
        private fun add(method: String, tag: String?, message: String?) {
            // The message check is what lets prettified lines through: they arrive with a null tag
            // and MINE inside the message.
            if (tag == MINE || message?.contains(MINE) == true) lines += "$method|$tag|$message"
        }
        override fun d(tag: String?, message: String?, throwable: Throwable?) = add("d", tag, message)
        override fun e(tag: String?, message: String?, throwable: Throwable?) = add("e", tag, message)
        override fun i(tag: String?, message: String?, throwable: Throwable?) = add("i", tag, message)
        override fun v(tag: String?, message: String?, throwable: Throwable?) = add("v", tag, message)
        override fun w(tag: String?, message: String?, throwable: Throwable?) = add("w", tag, message)
    }

    /**
     * Each test instance registers its own recorder when it is constructed.
     */
    private val recorder = Recorder().also { DkLog.instance.addLogger(it) }

    @After
    fun restore() {
        DkLog.instance.logLevel = DkLogLevel.INFO
        DkLog.instance.logPrettifier = null
    }

    @Test
    fun linesBelowTheLevelAreDroppedAndTheRestReachEveryLoggerByLevel() {
        DkLog.d(MINE, "debug")
        DkLog.i(MINE, "info")
        DkLog.log(DkLogLevel.ERROR, MINE, "error")
        DkLog.e(MINE, "emergency", IllegalStateException())
        DkLog.instance.logLevel = DkLogLevel.VERBOSE
        DkLog.v(MINE, "verbose")

        // At INFO the debug line is dropped. DkLog.log(ERROR) reaches loggers through w and
        // DkLog.e reaches them through e. The verbose line passes only after the level is lowered
        // to VERBOSE.
        assertEquals(listOf("i|$MINE|info", "w|$MINE|error", "e|$MINE|emergency", "v|$MINE|verbose"), recorder.lines)
    }

    @Test
    fun aPrettifierTurnsEachLineIntoOneMessageWithoutTag() {
        DkLog.instance.logPrettifier = DefaultLogPrettifier()

        DkLog.w(MINE, "slow network")

        val line = recorder.lines.single()
        // The prefix before the level is not checked, only the trailing fields: level name WARN,
        // current thread id, original tag and message.
        assertTrue(line, line.startsWith("w|null|") && line.endsWith("|WARN|${Thread.currentThread().id}|$MINE|slow network"))
    }

    private companion object {
        const val MINE = "DkLogTest"
    }
}
