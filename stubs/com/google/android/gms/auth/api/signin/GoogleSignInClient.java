// Stand-in for Google Sign-In: a client that cannot sign anybody in (silent sign-in fails, sign-out succeeds at once).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import androidx.annotation.NonNull;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /**
     * An intent that names no sign-in screen (there is none in this build); its result, read with
     * GoogleSignIn.getSignedInAccountFromIntent, is a cancelled sign-in.
     */
    @NonNull
    public Intent getSignInIntent() {
        return new Intent();
    }

    @NonNull
    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Google Sign-In is not available in this build")));
    }

    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
