/*
 * Holds static checks that decoders use to turn away sources; a positive TARGET_FRAME counts as a
 * video frame request, while null or zero does not.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;

final class ImageDecoderSupport {
    public static boolean hasVideoFrameTime(Options options) {
        Long l = (Long) options.get(VideoDecoder.TARGET_FRAME);
        return l != null && l.longValue() > 0;
    }

    public static boolean isFileSizeAllowed(ParcelFileDescriptor parcelFileDescriptor) {
        // Only HUAWEI or HONOR devices (case-insensitive) are limited: there a file over 536870912
        // bytes, such as 600 MiB, is refused, and every other manufacturer passes.
        if ((!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) || parcelFileDescriptor.getStatSize() <= 536870912) {
            return true;
        }
        return false;
    }
}
