/*
 * Adapts an upstream Flowable for a subscriber. Errors raised while subscribing are caught and
 * delivered as onSubscribe followed by onError. ScanSeedSubscriber keeps the upstream subscription
 * in b and a terminal flag in a. Completion, errors and cancellation all pass through a(), whose
 * AtomicInteger counter lets only the caller that finds it at zero go on. Requests are validated
 * before they are passed on.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
    @Override // io.reactivex.Flowable
    public final void b(FlowableSubscriber flowableSubscriber) {
        // Any Throwable here is caught, handed to Exceptions.a and then reported through
        // EmptySubscription, so it reaches the subscriber instead of escaping to the caller.
        try {
            throw null;
        } catch (Throwable th) {
            Exceptions.a(th);
            EmptySubscription.error(th, flowableSubscriber);
        }
    }

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        /**
         * Volatile terminal flag, set by the first onError or onComplete; later items are dropped
         * and later errors go to RxJavaPlugins.
         */
        public volatile boolean a;
        public Subscription b;

        /**
         * getAndIncrement returns the old value, so with two concurrent callers only the one that
         * sees 0 enters. For example, calls at counts 0 and 1: the first enters and the second
         * leaves the count at 2.
         */
        public final void a() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscription
        public final void cancel() {
            // Upstream is cancelled first, then cancellation goes through the same counter gate as
            // terminal signals.
            this.b.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onSubscribe(Subscription subscription) {
            // Accepts a subscription only while b is still null; a second one is cancelled and
            // reported, and the first is kept.
            if (SubscriptionHelper.validate(this.b, subscription)) {
                this.b = subscription;
                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            if (this.a) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                // Upstream is cancelled before onError, so no further items are requested. onError
                // then sets a, which makes later onNext calls return early.
                Exceptions.a(th);
                this.b.cancel();
                onError(th);
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.a) {
                // A second error is not delivered downstream; it goes to the global RxJavaPlugins
                // handler instead.
                RxJavaPlugins.onError(th);
                return;
            }
            this.a = true;
            a();
        }

        @Override
        public final void onComplete() {
            if (this.a) {
                return;
            }
            this.a = true;
            a();
        }

        @Override // org.reactivestreams.Subscription
        public final void request(long j) {
            // Zero or negative request amounts fail validation and are reported through
            // RxJavaPlugins instead of being added.
            if (SubscriptionHelper.validate(j)) {
                BackpressureHelper.a(null, j);
                throw null;
            }
        }
    }

    protected FlowableScanSeed() {
        super(null);
    }
}
