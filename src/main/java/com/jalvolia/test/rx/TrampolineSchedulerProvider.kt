/*
 * Hands RxJava's trampoline scheduler to every role; it runs work on the calling thread and queues
 * nested tasks until the current one ends.
 */
package com.jalvolia.test.rx

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Scheduler

class TrampolineSchedulerProvider : SchedulerProvider {

    /**
     * One instance is shared by all five roles.
     */
    private val trampolineScheduler = Schedulers.trampoline()

    override fun computation(): Scheduler {
        return trampolineScheduler
    }

    override fun io(): Scheduler {
        return trampolineScheduler
    }

    override fun mainThread(): Scheduler {
        return trampolineScheduler
    }

    override fun newThread(): Scheduler {
        return trampolineScheduler
    }

    override fun single(): Scheduler {
        return trampolineScheduler
    }
}
