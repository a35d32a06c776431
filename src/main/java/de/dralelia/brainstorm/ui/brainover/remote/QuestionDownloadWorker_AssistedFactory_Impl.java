/*
 * Implements the assisted factory for QuestionDownloadWorker; create receives the context and the
 * WorkerParameters that WorkManager supplies when it needs a worker.
 */
package de.dralelia.brainstorm.ui.brainover.remote;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class QuestionDownloadWorker_AssistedFactory_Impl
implements QuestionDownloadWorker_AssistedFactory {
    @Override
    public final QuestionDownloadWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }
}
