/*
 * Adds four headers to every request passing through an OkHttp chain: a signature, the device ID,
 * the stored player ID and a client ID. The constructor reads the device ID and the client ID
 * string resource once. intercept derives the signature from the request's encoded path and the
 * device ID via sha1Hex, and reads the player ID from PrefsHelper on each call. The original
 * request is not modified; a rebuilt copy is sent on.
 */
package de.dralelia.brainstorm.api;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.helpers.PrefsHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {

    public final String androidId;

    public final String clientId;

    public BaseInterceptor(final Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        clientId = context.getString(R.string.brainstorm_oauth_client_id);
    }

    /**
     * Hashes the string's ISO-8859-1 bytes with SHA-1 and returns 40 lowercase hex characters. The
     * char count passed as the length equals the byte count, since this charset encodes each char
     * as one byte.
     */
    public static String sha1Hex(final String val) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(val.getBytes("iso-8859-1"), 0, val.length());
        final byte[] hash = digest.digest();
        final StringBuilder hexString = new StringBuilder();
        for (byte byteValue : hash) {
            // Two lowercase hex digits per byte, high nibble first.
            for (int j = 0; j < 2; ++j) {
                // For byte 0xAB, the first pass gives 10, mapped to 'a' (10 + 87 = 97); after the
                // shift, the second pass gives 11, mapped to 'b'.
                int charCode = (byteValue >>> 4 & 0xf);
                hexString.append(charCode > 9 ? (char) (charCode + 87) : (char) (charCode + 48));
                byteValue <<= 4;
            }
        }
        return hexString.toString();
    }

    @Override
    @NonNull
    public final Response intercept(@NonNull final Chain chain) throws IOException {
        final Request original = chain.request();

        final Request.Builder builder = original.newBuilder();

        final String path = original.url().encodedPath();
        String sig = null;

        try {
            // The path is hashed with a constant prefix, and that hash is hashed again with the
            // device ID and a fixed label, so each path gets its own signature; a null path counts
            // as empty.
            sig = sha1Hex("@@" + androidId + "examplecorp:" + sha1Hex("API_SALT_PLACEHOLDER" + ((path != null) ? path : "")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }

        // header replaces any existing value under the same name instead of adding a second one.
        builder.header("Api-Sig", sig);
        builder.header("deviceUid", androidId);
        // Read on every request, so a changed player ID applies from the next call on; 0 is the
        // fallback passed to PrefsHelper.getInt.
        builder.header("userId", String.valueOf(PrefsHelper.getInt("de.dralelia.brainstorm.player_id", 0)));
        builder.header("clientId", clientId);

        return chain.proceed(builder.build());
    }
}
