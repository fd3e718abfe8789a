package com.lanvitor.android.rxjava;

import com.lanvitor.android.rxjava.task.RxAsyncTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    /** Runs the task's doInThread on an io thread and hands its result to doInUIThread. */
    public static <T, R> Disposable executeAsyncTask(RxAsyncTask<T, R> task) {
        return Observable.fromCallable(() -> task.doInThread(task.getParam()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::doInUIThread, Throwable::printStackTrace);
    }
}
