/*
 * Holds only Dagger scope and qualifier metadata annotations for QuestionDownloadWorker and
 * declares no members.
 */
package de.dralelia.brainstorm.ui.brainover.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuestionDownloadWorker_Factory {
}
