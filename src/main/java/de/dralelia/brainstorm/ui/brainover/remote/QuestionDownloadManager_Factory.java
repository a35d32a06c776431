/*
 * Dagger factory meant to supply QuestionDownloadManager instances; its scope and qualifier
 * metadata annotations carry no values.
 */
package de.dralelia.brainstorm.ui.brainover.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class QuestionDownloadManager_Factory
implements Factory<QuestionDownloadManager> {
    @Override
    public final QuestionDownloadManager get() {
        throw null;
    }
}
