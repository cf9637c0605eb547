package com.jalvolia.test.rx

import io.reactivex.rxjava3.core.Scheduler

/** Allows you to configure and override schedulers in your code for
 * easier testing.
 */
interface SchedulerProvider {
    /**
     * Each method supplies the scheduler for one kind of work, so tests can substitute their own.
     */
    fun computation(): Scheduler
    fun io(): Scheduler
    fun mainThread(): Scheduler
    fun newThread(): Scheduler
    fun single(): Scheduler
}
