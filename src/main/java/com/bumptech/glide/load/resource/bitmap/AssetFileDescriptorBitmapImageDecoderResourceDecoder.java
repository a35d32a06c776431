/*
 * Decodes a bitmap from an AssetFileDescriptor with ImageDecoder on API 29 and above. handles maps
 * the start of the file to learn its image type, and it rejects sources that have no
 * ParcelFileDescriptor, ask for a video frame or have a size that ImageDecoderSupport disallows.
 * decode maps the same region to adjust the options for orientation, then gives
 * BitmapImageDecoderResourceDecoder an ImageDecoder source built from the descriptor.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

@RequiresApi(29)
public final class AssetFileDescriptorBitmapImageDecoderResourceDecoder implements ResourceDecoder<AssetFileDescriptor, Bitmap> {
    public final BitmapImageDecoderResourceDecoder bitmapDecoder;
    public final ArrayList parsers;
    public final ExifOrientationOptionsApplier orientationApplier;

    public static MappedByteBuffer mapFile(AssetFileDescriptor assetFileDescriptor) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
        FileChannel channel = fileInputStream.getChannel();
        long startOffset = assetFileDescriptor.getStartOffset();
        long declaredLength = assetFileDescriptor.getDeclaredLength();
        // A declared length of -1 means unknown, so the length falls back to the bytes from the
        // start offset to the end of the file.
        if (declaredLength == -1) {
            declaredLength = channel.size() - startOffset;
        }
        // The mapped length is clamped to 0..5242880 bytes; with offset 100 in a 10,000,000-byte
        // file of unknown length, 9,999,900 is cut to 5,242,880, and a negative remainder maps 0
        // bytes.
        return channel.map(FileChannel.MapMode.READ_ONLY, startOffset, Math.max(0L, Math.min(declaredLength, 5242880)));
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        ParcelFileDescriptor parcelFileDescriptor = assetFileDescriptor.getParcelFileDescriptor();
        if (parcelFileDescriptor == null || ImageDecoderSupport.hasVideoFrameTime(options) || !ImageDecoderSupport.isFileSizeAllowed(parcelFileDescriptor)) {
            return false;
        }
        // The parsers judge the type from the mapped buffer, so they see at most 5242880 bytes
        // after the offset; UNKNOWN makes this decoder decline.
        if (ImageHeaderParserUtils.getType(this.parsers, mapFile(assetFileDescriptor)) == ImageHeaderParser.ImageType.UNKNOWN) {
            return false;
        }
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        Options orientedOptions = this.orientationApplier.applyOrientation(mapFile(assetFileDescriptor), options);
        // The callable form of createSource needs API 29, which is why the class is annotated that
        // way; the lambda returns the same descriptor on every call.
        ImageDecoder.Source imageSource = ImageDecoder.createSource(() -> assetFileDescriptor);
        return this.bitmapDecoder.c(imageSource, width, height, orientedOptions);
    }

    public AssetFileDescriptorBitmapImageDecoderResourceDecoder(ArrayList parsers, LruArrayPool lruArrayPool) {
        this.bitmapDecoder = new BitmapImageDecoderResourceDecoder(true);
        this.parsers = parsers;
        this.orientationApplier = new ExifOrientationOptionsApplier(parsers, lruArrayPool);
    }
}
