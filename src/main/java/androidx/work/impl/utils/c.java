/*
 * Lets one Callable type run any of five jobs against a single stored target, chosen by kind:
 * kinds 0, 1, 3 and 4 cast the target and delegate one call, while kind 2 loads a ConfigContainer
 * from a JSON file. The target's type must match the kind, or the cast throws ClassCastException.
 */
package androidx.work.impl.utils;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public final class c implements Callable {
    public final int a;
    public final Object b;

    public c(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.a) {
            case 0:
                return IdGenerator.b((IdGenerator) this.b);
            case 1:
                return ((RemoteConfigComponent) this.b).c("firebase");
            case 2:
                ConfigStorageClient configStorageClient = (ConfigStorageClient) this.b;
                ConfigContainer configContainer = null;
                // Holding the client's monitor keeps this read from overlapping code that
                // synchronizes on the same client.
                synchronized (configStorageClient) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = configStorageClient.a.openFileInput(configStorageClient.b);
                        // The buffer takes its size from available(), and one read fills it from
                        // offset 0.
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        configContainer = ConfigContainer.a(new JSONObject(new String(bytes, "UTF-8")));
                    } catch (JSONException | FileNotFoundException ignored) {
                        // a missing or malformed file yields no container
                    } finally {
                        // Closing in finally runs on success and in the caught JSON or
                        // missing-file cases; an IOException from read or close escapes to the
                        // caller, as call declares.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
                return configContainer;
            case 3:
                return VungleInternal.b((Lazy) this.b);
            default:
                return UnclosedAdDetector.b((UnclosedAdDetector) this.b);
        }
    }
}
