// Stand-in for Google User Messaging Platform: why a consent step failed.
package com.google.android.ump;

import androidx.annotation.NonNull;

public final class FormError {

    @NonNull
    private final String message;

    public FormError(@NonNull String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
