/*
 * Stand-in for the RxHttp request library (not served): the answer of one request as an
 * Observable. It runs on RxJava's io threads unless another scheduler is given.
 */
package rxhttp;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ObservableCall<T> {
    private final Observable<T> source;
    private final Scheduler subscribeOn;

    ObservableCall(Observable<T> source) {
        this(source, Schedulers.io());
    }

    private ObservableCall(Observable<T> source, Scheduler subscribeOn) {
        this.source = source;
        this.subscribeOn = subscribeOn;
    }

    private Observable<T> observable() {
        return subscribeOn == null ? source : source.subscribeOn(subscribeOn);
    }

    public ObservableCall<T> subscribeOn(Scheduler scheduler) {
        return new ObservableCall<>(source.subscribeOn(scheduler), null);
    }

    public ObservableCall<T> observeOn(Scheduler scheduler) {
        return new ObservableCall<>(observable().observeOn(scheduler), null);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable().subscribe(onNext, onError);
    }

    public <R> R as(ObservableConverter<T, R> converter) {
        return observable().as(converter);
    }
}
