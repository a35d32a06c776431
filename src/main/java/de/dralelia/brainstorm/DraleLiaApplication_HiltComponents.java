/*
 * Declares the Dagger component tree for the application. SingletonC is the root and parents
 * ActivityRetainedC and ServiceC. ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each builder module names
 * one subcomponent, so the component that installs it can create that child. Each component lists
 * the modules that supply its bindings and implements the injector interfaces of the classes it
 * injects. A class injected at a given level needs its injector interface on the matching
 * component here.
 */
package de.dralelia.brainstorm;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.aldatra.arena.ArenaHostActivity_GeneratedInjector;
import com.aldatra.arena.di.RepositoryModule;
import com.aldatra.arena.ui.avatar.ArenaAvatarsFragment_GeneratedInjector;
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel_HiltModules;
import com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarDialog_GeneratedInjector;
import com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel_HiltModules;
import com.aldatra.arena.ui.battle.ArenaBattleFragment_GeneratedInjector;
import com.aldatra.arena.ui.battle.ArenaBattleViewModel_HiltModules;
import com.aldatra.arena.ui.gameover.ArenaGameOverFragment_GeneratedInjector;
import com.aldatra.arena.ui.gameover.ArenaGameOverViewModel_HiltModules;
import com.aldatra.arena.ui.loading.ArenaLoadingFragment_GeneratedInjector;
import com.aldatra.arena.ui.loading.ArenaLoadingViewModel_HiltModules;
import com.aldatra.arena.ui.profile.ArenaProfileFragment_GeneratedInjector;
import com.aldatra.arena.ui.profile.ArenaProfileViewModel_HiltModules;
import com.aldatra.courses.CourseHostActivity_GeneratedInjector;
import com.aldatra.onboarding.MathOnboardingHostActivity_GeneratedInjector;
import com.aldatra.onboarding.ui.age.MathOnboardingAgeFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.gender.MathOnboardingGenderFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.goal.MathOnboardingGoalFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.improve.MathOnboardingImproveFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.preview.MathOnboardingPreviewFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.preview.page.MathOnboardingPreviewPageFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.finish.MathOnboardingFinishFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.subscription.main.MathOnboardingSubscriptionFragment_GeneratedInjector;
import com.aldatra.onboarding.ui.subscription.secondary.MathOnboardingAfterSubscriptionFragment_GeneratedInjector;
import com.aldatra.courses.di.CoursesRepositoryModule;
import com.aldatra.courses.ui.course.CourseFragment_GeneratedInjector;
import com.aldatra.courses.ui.course.CourseViewModel_HiltModules;
import com.aldatra.courses.ui.course.dialog.CourseRewardedDialog_GeneratedInjector;
import com.aldatra.courses.ui.course.dialog.CourseRewardedViewModel_HiltModules;
import com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedDialog_GeneratedInjector;
import com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedViewModel_HiltModules;
import com.aldatra.courses.ui.finish.CourseLevelFinishFragment_GeneratedInjector;
import com.aldatra.courses.ui.finish.CourseLevelFinishViewModel_HiltModules;
import com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseFragment_GeneratedInjector;
import com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseViewModel_HiltModules;
import com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesFragment_GeneratedInjector;
import com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesViewModel_HiltModules;
import com.aldatra.courses.ui.level.CourseLevelFragment_GeneratedInjector;
import com.aldatra.courses.ui.level.CourseLevelViewModel_HiltModules;
import com.aldatra.courses.ui.subscription.CourseSubscriptionFragment_GeneratedInjector;
import com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel_HiltModules;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_RetainedActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import de.dralelia.brainstorm.ui.math_crossword.ui.dialog.DialogMathCrosswordOutOfLives_GeneratedInjector;
import de.dralelia.brainstorm.ui.math_crossword.ui.dialog.MathCrosswordTutorialBottomSheetFragment_GeneratedInjector;
import de.dralelia.brainstorm.ui.math_crossword.ui.finish.MathCrosswordFinishActivity_GeneratedInjector;
import de.dralelia.brainstorm.abstracts.FullScreenActivity_GeneratedInjector;
import de.dralelia.brainstorm.abstracts.activities.BaseActivity_GeneratedInjector;
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment_GeneratedInjector;
import de.dralelia.brainstorm.ui.brainover.gameplay.GamePlayFragment_GeneratedInjector;
import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadWorker_HiltModule;
import de.dralelia.brainstorm.ui.brainover.remote.di.NetworkModule;
import de.dralelia.brainstorm.ui.courses.CoursesActivity_GeneratedInjector;
import de.dralelia.brainstorm.ui.courses.CoursesViewModel_HiltModules;
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameFragment_GeneratedInjector;
import de.dralelia.brainstorm.ui.memo.BaseTimerPlayingFragment_GeneratedInjector;
import de.dralelia.brainstorm.ui.splash.SplashActivity_GeneratedInjector;
import de.dralelia.brainstorm.ui.splash.SplashViewModel_HiltModules;

import javax.inject.Singleton;

/**
 * Holds no members of its own and serves only as the enclosing namespace. SingletonC's
 * implementation, DaggerDraleLiaApplication_HiltComponents_SingletonC, takes its name from this
 * nesting.
 */
public final class DraleLiaApplication_HiltComponents {

  /**
   * Naming ServiceC as a subcomponent lets SingletonC, which installs this module, hand out
   * ServiceC.Builder. DisableInstallInCheck lets this module pass Hilt's check even though it has
   * no InstallIn annotation; the same applies to the other builder modules below.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * Installed on SingletonC, so each activity-retained component is a child of the singleton and
   * can use its bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * Installed on ActivityRetainedC, which makes every activity component a child of the retained
   * one. Activity objects can therefore reach retained and singleton bindings, but not the other
   * way round.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  /**
   * Also installed on ActivityRetainedC, so view-model components are siblings of activity
   * components. A view model can therefore not reach activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  /**
   * Installed on ActivityC, which gives views attached directly to an activity their own child
   * component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * Installed on ActivityC, so each fragment component is a child of its hosting activity's
   * component and can use that activity's bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * Installed on FragmentC, so views created under a fragment get a component that can use
   * fragment, activity, retained and singleton bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Adds no modules, so a service sees only singleton bindings plus its own ServiceScoped ones,
   * which are shared within a single ServiceC instance.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager reaches this builder through SingletonC's
     * ServiceComponentBuilderEntryPoint to make a component for a service.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each BindsModule contributes one view model to the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. Every BindsModule here has a KeyModule of the same class in
   * ActivityRetainedC, and both lists must stay in step for that view model to be created by the
   * factory. ViewModelScoped bindings are shared only inside one ViewModelC.
   */
  @Subcomponent(
      modules = {
          com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel_HiltModules.BindsModule.class,
          com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel_HiltModules.BindsModule.class,
          com.aldatra.arena.ui.battle.ArenaBattleViewModel_HiltModules.BindsModule.class,
          com.aldatra.arena.ui.gameover.ArenaGameOverViewModel_HiltModules.BindsModule.class,
          com.aldatra.arena.ui.loading.ArenaLoadingViewModel_HiltModules.BindsModule.class,
          com.aldatra.arena.ui.profile.ArenaProfileViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.course.CourseViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.course.dialog.CourseRewardedViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.finish.CourseLevelFinishViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.level.CourseLevelViewModel_HiltModules.BindsModule.class,
          com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel_HiltModules.BindsModule.class,
          de.dralelia.brainstorm.ui.courses.CoursesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          de.dralelia.brainstorm.ui.splash.SplashViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory uses this builder to create a ViewModelC for the view models it makes,
    // so ViewModelScoped objects live inside that component.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules and no per-class injector interfaces, so it offers
   * activity-level bindings plus its own ViewScoped ones.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager obtains this builder through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Uses the same ViewScoped scope as ViewC but sits under FragmentC. A view inside a fragment can
   * therefore also use fragment-scoped bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewComponentManager obtains this builder through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each *_GeneratedInjector interface adds an inject method for one fragment or dialog class, and
   * the component implements them all. The arrows-package injectors are written fully qualified.
   * For GamePlayFragment this is required, because another injector with the same simple name is
   * already imported from the brainover package. FragmentEntryPoint supplies the default
   * view-model factory that fragments use. ViewWithFragmentComponentBuilderEntryPoint exposes the
   * child view builder that ViewWithFragmentCBuilderModule makes available.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      BaseTimerPlayingFragment_GeneratedInjector,
      com.aldatra.arrows.ui.gameplay.winlevel.WinLevelFragment_GeneratedInjector,
      com.aldatra.arrows.ui.gameplay.GamePlayFragment_GeneratedInjector,
      com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogFragment_GeneratedInjector,
      DialogMathCrosswordOutOfLives_GeneratedInjector,
      MathCrosswordTutorialBottomSheetFragment_GeneratedInjector,
      ContinueGameFragment_GeneratedInjector,
      GamePlayFragment_GeneratedInjector,
      BasePlayingFragment_GeneratedInjector,
      ArenaAvatarsFragment_GeneratedInjector,
      ArenaUnlockAvatarDialog_GeneratedInjector,
      ArenaBattleFragment_GeneratedInjector,
      ArenaGameOverFragment_GeneratedInjector,
      ArenaLoadingFragment_GeneratedInjector,
      ArenaProfileFragment_GeneratedInjector,
      CourseFragment_GeneratedInjector,
      CourseRewardedDialog_GeneratedInjector,
      CourseSubscriptionAndRewardedDialog_GeneratedInjector,
      CourseLevelFinishFragment_GeneratedInjector,
      CourseGameTrueFalseFragment_GeneratedInjector,
      CourseGameTwoPhasesFragment_GeneratedInjector,
      CourseLevelFragment_GeneratedInjector,
      CourseSubscriptionFragment_GeneratedInjector,
      MathOnboardingAgeFragment_GeneratedInjector,
      MathOnboardingGenderFragment_GeneratedInjector,
      MathOnboardingGoalFragment_GeneratedInjector,
      MathOnboardingImproveFragment_GeneratedInjector,
      MathOnboardingPreviewFragment_GeneratedInjector,
      MathOnboardingPreviewPageFragment_GeneratedInjector,
      MathOnboardingFinishFragment_GeneratedInjector,
      MathOnboardingSubscriptionFragment_GeneratedInjector,
      MathOnboardingAfterSubscriptionFragment_GeneratedInjector,
      GeneratedComponent {
    // FragmentComponentManager obtains this builder through ActivityC's
    // FragmentComponentBuilderEntryPoint and creates a FragmentC for a fragment with it.
    // FragmentScoped bindings are shared within that one component.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Activity modules supply the activity binding and the builders for fragment and view children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      BaseActivity_GeneratedInjector,
      com.aldatra.arrows.ui.base.BaseActivity_GeneratedInjector,
      FullScreenActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ArenaHostActivity_GeneratedInjector,
      CourseHostActivity_GeneratedInjector,
      MathOnboardingHostActivity_GeneratedInjector,
      CoursesActivity_GeneratedInjector,
      MathCrosswordFinishActivity_GeneratedInjector,
      GeneratedComponent {
    // ActivityComponentManager obtains this builder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint. Two BaseActivity injectors from different packages
    // appear above; the arrows one is fully qualified because both share a simple name.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Its ActivityRetainedScoped bindings live in one component that sits between the singleton and
   * the activity and view-model components. It holds the KeyModules naming which view models the
   * factory may create, along with the SavedStateHandle and retained-activity factory modules. The
   * lifecycle module and entry point expose the retained lifecycle object that the retained
   * component manager uses.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel_HiltModules.KeyModule.class,
          com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel_HiltModules.KeyModule.class,
          com.aldatra.arena.ui.battle.ArenaBattleViewModel_HiltModules.KeyModule.class,
          com.aldatra.arena.ui.gameover.ArenaGameOverViewModel_HiltModules.KeyModule.class,
          com.aldatra.arena.ui.loading.ArenaLoadingViewModel_HiltModules.KeyModule.class,
          com.aldatra.arena.ui.profile.ArenaProfileViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.course.CourseViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.course.dialog.CourseRewardedViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.finish.CourseLevelFinishViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.level.CourseLevelViewModel_HiltModules.KeyModule.class,
          com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel_HiltModules.KeyModule.class,
          de.dralelia.brainstorm.ui.courses.CoursesViewModel_HiltModules.KeyModule.class,
          de.dralelia.brainstorm.ui.splash.SplashViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HiltWrapper_DefaultViewModelFactories_RetainedActivityModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The retained component manager obtains this builder through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Root component, created in Hilt_DraleLiaApplication with an ApplicationContextModule built
   * from the application. It holds app-wide modules: worker factory, network, question download
   * worker, arena and course repositories, and the fragment context fix. Its entry-point
   * interfaces let the component managers reach the service and activity-retained builders, and
   * let the application inject itself. Singleton bindings are created at most once per SingletonC
   * instance.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          QuestionDownloadWorker_HiltModule.class,
          RepositoryModule.class,
          CoursesRepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DraleLiaApplication_GeneratedInjector,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
