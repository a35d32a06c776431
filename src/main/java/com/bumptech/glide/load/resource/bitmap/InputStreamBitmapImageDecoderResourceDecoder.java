/*
 * Decodes an InputStream into a bitmap with ImageDecoder on API 28 and above, reading the stream
 * into a ByteBuffer first. When usePool is set and a pool exists, that buffer is assembled from 16
 * KiB arrays borrowed from the LruArrayPool and handed back to it; otherwise ByteBufferUtil.b
 * reads the stream. The buffer then optionally goes through ExifOrientationOptionsApplier before
 * an ImageDecoder source is built over it, and the constructor flags decide which of these steps
 * run.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RequiresApi(api = 28)
public final class InputStreamBitmapImageDecoderResourceDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapImageDecoderResourceDecoder bitmapDecoder;
    public final LruArrayPool byteArrayPool;
    public final ArrayList parsers;
    public final ExifOrientationOptionsApplier orientationApplier;
    public final boolean useVideoCheck;
    public final boolean usePool;
    public final boolean useHeapBuffer;

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The video check runs only when it is enabled; with usePool false no header is read, and
        // any stream that is not a video request is accepted.
        if (this.useVideoCheck && ImageDecoderSupport.hasVideoFrameTime(options)) {
            return false;
        }
        if (this.usePool) {
            LruArrayPool pool = this.byteArrayPool;
            // With usePool set, a missing pool or an UNKNOWN image type rejects the stream.
            if (pool == null || ImageHeaderParserUtils.getType(this.parsers, inputStream, pool) == ImageHeaderParser.ImageType.UNKNOWN) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        ByteBuffer byteBuffer;
        LruArrayPool pool = this.byteArrayPool;
        if (this.usePool && pool != null) {
            // reading the field initializes ByteBufferUtil
            AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
            ArrayList chunks = new ArrayList<>();
            int total = 0;
            byte[] pending = null;
            boolean copied = false;
            try {
                // read the stream into pooled 16 KiB chunks until a chunk is not filled completely
                while (true) {
                    // With a 40,000-byte stream, two chunks fill to 16384 and loop again, and the
                    // third gets 7232, is kept and ends the loop, so total is 40,000.
                    byte[] chunk = (byte[]) pool.d(16384, byte[].class);
                    pending = chunk;
                    int filled = 0;
                    int read;
                    for (; filled < 16384; filled += read) {
                        read = inputStream.read(chunk, filled, 16384 - filled);
                        if (read == -1) {
                            break;
                        }
                    }
                    if (filled != 0) {
                        chunks.add(chunk);
                        pending = null;
                        total += filled;
                        if (filled >= 16384) {
                            continue;
                        }
                    } else {
                        // An empty chunk, as when the stream is empty or its length is an exact
                        // multiple of 16384, goes back to the pool at once.
                        pool.put(chunk);
                        pending = null;
                    }
                    break;
                }
                // The capacity is exactly the byte total, so an empty stream gives a zero-length
                // buffer.
                ByteBuffer collected = this.useHeapBuffer ? ByteBuffer.allocate(total) : ByteBuffer.allocateDirect(total);
                int size = chunks.size();
                for (int index = 0; index < size; index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    // total now counts the bytes still to copy; for 40,000 bytes the copies are
                    // 16384, 16384 and 7232, since only the last chunk can be partial.
                    int length = Math.min(total, 16384);
                    collected.put(chunk, 0, length);
                    total -= length;
                    pool.put(chunk);
                }
                chunks.clear();
                // Set only after every chunk has been copied and returned, so the finally block
                // skips its cleanup on success.
                copied = true;
                byteBuffer = ByteBufferUtil.c(collected);
            } finally {
                // on failure hand every chunk still held back to the pool
                if (!copied) {
                    if (pending != null) {
                        pool.put(pending);
                    }
                    int size = chunks.size();
                    for (int index = 0; index < size; index++) {
                        pool.put((byte[]) chunks.get(index));
                    }
                }
            }
        } else {
            byteBuffer = ByteBufferUtil.b(inputStream, this.useHeapBuffer);
        }
        ExifOrientationOptionsApplier exifOrientationOptionsApplier = this.orientationApplier;
        // The applier is null when applyExifOrientation is false, and then the options are used as
        // passed.
        if (exifOrientationOptionsApplier != null) {
            options = exifOrientationOptionsApplier.applyOrientation(byteBuffer, options);
        }
        return this.bitmapDecoder.c(ImageDecoder.createSource(byteBuffer), width, height, options);
    }

    public InputStreamBitmapImageDecoderResourceDecoder(ArrayList parsers, boolean useHeapBuffer, LruArrayPool lruArrayPool, boolean usePool, boolean applyExifOrientation, boolean useVideoCheck) {
        this.useVideoCheck = useVideoCheck;
        this.parsers = parsers;
        this.useHeapBuffer = useHeapBuffer;
        this.byteArrayPool = lruArrayPool;
        this.usePool = usePool;
        // The same flag is passed to BitmapImageDecoderResourceDecoder, and the applier shares the
        // parsers and pool given here.
        this.orientationApplier = applyExifOrientation ? new ExifOrientationOptionsApplier(parsers, lruArrayPool) : null;
        this.bitmapDecoder = new BitmapImageDecoderResourceDecoder(applyExifOrientation);
    }
}
