/*
 * Stand-in for RxLife's observable, which no registry serves: a(observer) subscribes and delivers
 * each event on the main thread while the owner lives.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class f_2<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    f_2(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void a(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        upstream.observeOn(Schedulers.from(main::post)).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                // After the owner is destroyed, this stub only drops events and leaves the
                // upstream subscribed, whereas RxLife disposes the subscription once the owner is
                // destroyed.
                if (alive()) observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                if (alive()) observer.onError(e);
            }

            @Override
            public void onComplete() {
                if (alive()) observer.onComplete();
            }
        });
    }

    private boolean alive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
