package reactive;

import org.reactivestreams.Subscription;

/**
 * Callbacks for a stream consumer: the subscription handle, each item, an error, and completion.
 */
public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();

}
