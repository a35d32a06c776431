/*
 * Hilt module for QuestionDownloadWorker, installed in the singleton component, that declares no
 * binding methods of its own.
 */
package de.dralelia.brainstorm.ui.brainover.remote;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass=QuestionDownloadWorker.class)
@dagger.Module
@InstallIn(value={SingletonComponent.class})
public interface QuestionDownloadWorker_HiltModule {
}
