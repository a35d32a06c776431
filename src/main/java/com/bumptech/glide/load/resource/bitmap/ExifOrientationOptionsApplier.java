/*
 * Returns Options flagged for orientation handling when the parsers report an orientation from 2
 * to 8, and leaves the caller's Options untouched. For any other value it returns the original
 * object.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Paint;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

final class ExifOrientationOptionsApplier {
    public final LruArrayPool byteArrayPool;
    public final ArrayList parsers;

    public final Options applyOrientation(ByteBuffer byteBuffer, Options options) throws IOException {
        // Without parsers or a byte pool no orientation is read, and the options pass through
        // unchanged.
        if (this.parsers.isEmpty() || this.byteArrayPool == null) {
            return options;
        }
        int orientation = ImageHeaderParserUtils.a(this.byteArrayPool, byteBuffer, this.parsers);
        // reading the field initializes TransformationUtils
        Paint defaultPaint = TransformationUtils.a;
        // For example, orientation 6 yields a new Options with Downsampler.l set to TRUE, while 1
        // or any value outside 2..8 returns options as passed.
        if (orientation != 2 && orientation != 3 && orientation != 4 && orientation != 5 && orientation != 6 && orientation != 7 && orientation != 8) {
            return options;
        }
        // Copying into a fresh Options keeps the incoming instance unmodified, since only
        // options2.values is written.
        Options options2 = new Options();
        CachedHashCodeArrayMap cachedHashCodeArrayMap = options.values;
        CachedHashCodeArrayMap cachedHashCodeArrayMap2 = options2.values;
        cachedHashCodeArrayMap2.putAll((SimpleArrayMap) cachedHashCodeArrayMap);
        cachedHashCodeArrayMap2.put(Downsampler.l, Boolean.TRUE);
        return options2;
    }

    public ExifOrientationOptionsApplier(ArrayList parsers, LruArrayPool lruArrayPool) {
        this.parsers = parsers;
        this.byteArrayPool = lruArrayPool;
    }
}
