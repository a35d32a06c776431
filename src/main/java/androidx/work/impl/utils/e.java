package androidx.work.impl.utils;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

import java.nio.ByteBuffer;

/**
 * Groups static one-line wrappers over ImageDecoder and AnimatedImageDrawable calls, each passing
 * a fixed integer constant or a single argument straight through.
 */
public abstract class e {
    // low-RAM memory policy
    public static void B(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    // play the animation once
    public static void D(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.setRepeatCount(0);
    }

    // hardware allocator
    public static void m(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    /**
     * The cast only checks the type: an argument that is not an ImageDecoder.Source throws
     * ClassCastException, and nothing is returned.
     */
    public static void s(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void t(ByteBuffer byteBuffer) {
        ImageDecoder.createSource(byteBuffer);
    }

    // software allocator
    public static void y(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }
}
