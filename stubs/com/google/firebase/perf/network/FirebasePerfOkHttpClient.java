// Stand-in for Firebase Performance network monitoring: runs the caller's OkHttp call unchanged, without any measurement upload.
package com.google.firebase.perf.network;

import androidx.annotation.NonNull;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    @NonNull
    public static Response execute(@NonNull Call call) throws IOException {
        return call.execute();
    }
}
