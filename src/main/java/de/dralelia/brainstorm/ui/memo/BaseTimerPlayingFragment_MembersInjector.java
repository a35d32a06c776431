/*
 * Dagger members injector for BaseTimerPlayingFragment. Its injectMembers body is empty, so
 * injecting through it leaves every field as it was.
 */
package de.dralelia.brainstorm.ui.memo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseTimerPlayingFragment_MembersInjector implements MembersInjector<BaseTimerPlayingFragment> {
    @Override
    public final void injectMembers(BaseTimerPlayingFragment baseTimerPlayingFragment) {
    }
}
