/*
 * Event bus: post pushes any object into a single serialized PublishSubject, and toObservable
 * gives a subscriber only the events of a given class, cast to it. Subscribers receive only events
 * posted after they subscribe.
 */
package com.welvalix.livewallpaperfree.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线
 *
 */

public final class RxBus {
    private final Subject<Object> subject;

    public static final class Holder {
        /**
         * Holder idiom: the bus is built when Holder is first used, and JVM class initialization
         * makes that happen exactly once.
         */
        private static final RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }

    /**
     * 禁止从外部调用
     */
    private RxBus() {
        // toSerialized lets post be called from several threads while keeping the Rx rule of one
        // onNext at a time.
        subject = PublishSubject.create().toSerialized();
    }

    public final void post(Object o) {
        subject.onNext(o);
    }

    public final <T> Observable<T> toObservable(final Class<T> clazz) {
        // 只保留 clazz 类型的事件，并转换为该类型
        return subject.ofType(clazz);
    }
}
