/*
 * Dagger factory type for the RemoteQuestionDownloader binding; its metadata records singleton
 * scope and the Hilt ApplicationContext qualifier, which the generated component uses when it
 * wires this provider.
 */
package de.dralelia.brainstorm.ui.brainover.remote.di;

import com.aldatra.jscore.remote.RemoteQuestionDownloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideRemoteQuestionDownloaderFactory implements Factory<RemoteQuestionDownloader> {
  @Override
  public RemoteQuestionDownloader get() {
    throw null;
  }
}
