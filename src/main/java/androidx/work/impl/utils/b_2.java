/*
 * Runs one of two cancellation routines later, handing each the same database, name string and
 * WorkManagerImpl: kind 0 calls CancelWorkRunnable$forTag$1.a and any other kind calls
 * CancelWorkRunnable.a.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class b_2 implements Runnable {
    public final int a;
    public final WorkDatabase b;
    public final String c;
    public final WorkManagerImpl d;

    public b_2(WorkDatabase workDatabase, String name, WorkManagerImpl workManagerImpl, int kind) {
        this.a = kind;
        this.b = workDatabase;
        this.c = name;
        this.d = workManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                CancelWorkRunnable$forTag$1.a(this.b, this.c, this.d);
                return;
            // Every kind other than 0, negatives included, lands here.
            default:
                CancelWorkRunnable.a(this.b, this.c, this.d);
                return;
        }
    }
}
