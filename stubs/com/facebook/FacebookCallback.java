// Stand-in for the Facebook SDK core: the result callback of Facebook dialogs.
package com.facebook;

import androidx.annotation.NonNull;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(@NonNull FacebookException error);
}
