/*
 * Dagger factory type for the QuestionDownloadManager binding; its metadata records singleton
 * scope and the Hilt ApplicationContext qualifier, which the generated component uses when it
 * wires this provider.
 */
package de.dralelia.brainstorm.ui.brainover.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideQuestionDownloaderFactory implements Factory<QuestionDownloadManager> {
  @Override
  public QuestionDownloadManager get() {
    throw null;
  }
}
