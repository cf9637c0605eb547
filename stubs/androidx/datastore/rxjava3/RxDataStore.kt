// Stand-in for DataStore RxJava3 (androidx.datastore:datastore-rxjava3): not served by the registry; only the members this app calls.
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** RxJava3 face of a coroutine DataStore; its work runs in the given scope. */
class RxDataStore<T : Any> internal constructor(
    private val delegate: DataStore<T>,
    private val scope: CoroutineScope,
) {
    /** The stored data: the current value first, then every change. */
    fun data(): Flowable<T> = Flowable.create({ emitter ->
        val job = scope.launch {
            try {
                delegate.data.collect { emitter.onNext(it) }
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }
        emitter.setCancellable { job.cancel() }
    }, BackpressureStrategy.LATEST)

    /** Replaces the stored data with what transform's Single gives for the current data, atomically, in the order of the calls. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> = Single.create { emitter ->
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                emitter.onSuccess(delegate.updateData { current -> transform.apply(current).blockingGet() })
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }
        emitter.setCancellable { job.cancel() }
    }.cache().also { it.subscribe({}, {}) }
}
