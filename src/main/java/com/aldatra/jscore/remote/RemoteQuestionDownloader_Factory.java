/*
 * Implements Dagger's Factory interface for RemoteQuestionDownloader; its annotations mark it as
 * Dagger-generated and carry no scope or qualifier values.
 */
package com.aldatra.jscore.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteQuestionDownloader_Factory implements Factory<RemoteQuestionDownloader> {

    @Override
    public RemoteQuestionDownloader get() {
        throw null;
    }

}
