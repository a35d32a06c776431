/*
 * Wraps one of two pair tests as a java.util.function.Predicate, picking the test by the kind
 * fixed at construction: kind 0 calls EmbeddingAdapter.a and any other kind calls
 * EmbeddingAdapter.d, each given the stored adapter, the stored set and the tested pair.
 */
package androidx.window.embedding;

import android.util.Pair;

import j$.util.function.Predicate$_CC;

import java.util.Set;
import java.util.function.Predicate;

public final class c implements Predicate {
    public final int a;
    public final EmbeddingAdapter b;
    public final Set c;

    public c(EmbeddingAdapter embeddingAdapter, Set set, int kind) {
        this.a = kind;
        this.b = embeddingAdapter;
        this.c = set;
    }

    /**
     * Composition does not depend on kind; and, or and negate all use the default Predicate
     * helpers with this instance as one operand.
     */
    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        int i = this.a;
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        switch (this.a) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        int i = this.a;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.a;
        Pair pair = (Pair) obj;
        switch (i) {
            case 0:
                return EmbeddingAdapter.a(this.b, this.c, pair);
            default:
                return EmbeddingAdapter.d(this.b, this.c, pair);
        }
    }
}
