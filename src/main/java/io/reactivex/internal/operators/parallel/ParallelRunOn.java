/*
 * Per-rail subscribers for a parallel flow that hands signals to a worker. BaseRunOnSubscriber
 * keeps the upstream subscription in a, a done flag in b, the first error in c and a cancelled
 * flag in d. onError, onComplete and request each bump its AtomicInteger, and only a caller that
 * finds the count at zero continues. RunOnSubscriber and RunOnConditionalSubscriber add a run
 * method and accept one upstream subscription each.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {
    /**
     * Being a Runnable, each subscriber can itself be scheduled on a worker.
     */
    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {
        public volatile boolean d;
        public volatile boolean b;
        public Throwable c;
        public int e;
        public Subscription a;

        @Override // org.reactivestreams.Subscription
        public final void cancel() {
            // The d flag limits cancellation to the first call; later calls do nothing and do not
            // cancel upstream again.
            if (!this.d) {
                this.d = true;
                this.a.cancel();
                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            // Items arriving after b is set are ignored.
            if (!this.b) {
                throw null;
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.b) {
                // Once b is set, a further error is routed to RxJavaPlugins instead of replacing
                // the stored one.
                RxJavaPlugins.onError(th);
                return;
            }
            // c is written before the volatile b, so any thread that reads b as true also sees the
            // stored error.
            this.c = th;
            this.b = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // Completion sets b without touching c, so a null c after b distinguishes completion
            // from failure.
            if (!this.b) {
                this.b = true;
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override // org.reactivestreams.Subscription
        public final void request(long j) {
            // Non-positive amounts fail validate and are reported through RxJavaPlugins; valid
            // ones go on to the counter gate.
            if (SubscriptionHelper.validate(j)) {
                BackpressureHelper.a(null, j);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }
    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onSubscribe(Subscription subscription) {
            // Keeps only the first subscription while a is null; later ones are cancelled by
            // validate.
            if (SubscriptionHelper.validate(this.a, subscription)) {
                this.a = subscription;
                throw null;
            }
        }
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }

        @Override // io.reactivex.FlowableSubscriber
        public final void onSubscribe(Subscription subscription) {
            // Same single-subscription rule as RunOnSubscriber: a duplicate is rejected and the
            // first stays in a.
            if (SubscriptionHelper.validate(this.a, subscription)) {
                this.a = subscription;
                throw null;
            }
        }
    }

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
    }
}
