/*
 * Hands one shared TestScheduler to every scheduler role, so queued work runs only when the test
 * advances or triggers that scheduler.
 */
package com.jalvolia.test.rx

import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.core.Scheduler

class TestSchedulerProvider(
    private val testScheduler: TestScheduler
) : SchedulerProvider {
    override fun computation(): Scheduler {
        return testScheduler
    }

    override fun io(): Scheduler {
        return testScheduler
    }

    override fun mainThread(): Scheduler {
        return testScheduler
    }

    override fun newThread(): Scheduler {
        return testScheduler
    }

    override fun single(): Scheduler {
        return testScheduler
    }
}
