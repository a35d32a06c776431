/*
 * Assisted factory through which Hilt's WorkManager integration creates QuestionDownloadWorker
 * from a context and worker parameters.
 */
package de.dralelia.brainstorm.ui.brainover.remote;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface QuestionDownloadWorker_AssistedFactory
extends WorkerAssistedFactory<QuestionDownloadWorker> {
}
