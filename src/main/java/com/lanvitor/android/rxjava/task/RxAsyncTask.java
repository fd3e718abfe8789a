package com.lanvitor.android.rxjava.task;

/**
 * Work on a value off the main thread, then its result on the main thread.
 */
public abstract class RxAsyncTask<T, R> {
    private final T param;

    public RxAsyncTask(T param) {
        this.param = param;
    }

    public T getParam() {
        return param;
    }

    public abstract R doInThread(T param);

    public abstract void doInUIThread(R result);
}
