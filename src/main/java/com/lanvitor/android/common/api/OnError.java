package com.lanvitor.android.common.api;

import io.reactivex.functions.Consumer;

/**
 * The error half of a request's subscription: a thrown error arrives as an ErrorInfo.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error);
}
