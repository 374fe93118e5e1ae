package com.welvalix.livewallpaperfree.common;

import a.a.c.e;
import a.a.c.g;
import a.a.d_2;
import a.a.g.c_2;

/**
 * 事件总线
 *
 */

public final class RxBus {
    private final a.a.g.a_2<Object> subject;

    /**
     * The nested holder defers creation until the first getInstance call. JVM class initialization
     * makes that creation thread-safe.
     */
    public static final class Holder {
        private static final RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }

    /**
     * 禁止从外部调用
     */
    private RxBus() {
        subject = new c_2<>(a.a.g.b_2.b());
    }

    public final void post(Object o) {
        subject.onNext(o);
    }

    /**
     * Each call builds a new stream. Events that are not instances of clazz are dropped.
     */
    public final <T> d_2<T> toObservable(final Class<T> clazz) {
        // 只保留 clazz 类型的事件，并转换为该类型
        a.a.d.b.b_2.a(clazz, "clazz is null");
        g predicate = a.a.d.b.a_2.b(clazz);
        a.a.d.b.b_2.a(predicate, "predicate is null");
        d_2 filtered = a.a.f.a_2.a(new a.a.d.e.a.b_2(this.subject, predicate));
        a.a.d.b.b_2.a(clazz, "clazz is null");
        e mapper = a.a.d.b.a_2.a(clazz);
        a.a.d.b.b_2.a(mapper, "mapper is null");
        return a.a.f.a_2.a(new a.a.d.e.a.e(filtered, mapper));
    }
}
