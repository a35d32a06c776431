/*
 * Dagger factory type for the OkHttpClient binding, marked with singleton scope metadata and no
 * qualifier; Dagger's generated component calls get() whenever it needs the client.
 */
package de.dralelia.brainstorm.ui.brainover.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    throw null;
  }
}
