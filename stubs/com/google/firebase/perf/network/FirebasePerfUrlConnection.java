// Stand-in for Firebase Performance network monitoring: opens the caller's URL stream unchanged, without any measurement upload.
package com.google.firebase.perf.network;

import androidx.annotation.NonNull;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    @NonNull
    public static InputStream openStream(@NonNull URL url) throws IOException {
        return url.openStream();
    }
}
