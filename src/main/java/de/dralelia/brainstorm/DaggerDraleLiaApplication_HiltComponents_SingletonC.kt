/*
 * Builds the app's dependency graph with Hilt and Dagger. A root singleton component creates
 * network, storage, repository and manager objects on demand and hands them to activities,
 * fragments, a WorkManager worker and view models. Each component owns a SwitchingProvider whose
 * integer id picks one constructor call inside a when. Most root providers are wrapped so that the
 * first get builds the object and later gets return that same object. Control flows downward:
 * SingletonCImpl hands out an activity-retained builder, its component makes activity builders,
 * and those components make fragment and view-model builders, each passing the root reference
 * along. View models are looked up by class name strings, so the key list and the provider map
 * must name the same classes.
 */
package de.dralelia.brainstorm

import android.app.Activity
import android.app.Service
import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.aldatra.arena.ArenaHostActivity
import com.aldatra.arena.data.ArenaAvatarRepository
import com.aldatra.arena.data.ArenaAvatarRepositoryImpl
import com.aldatra.arena.data.ArenaCompetitorRepository
import com.aldatra.arena.data.ArenaCompetitorRepositoryImpl
import com.aldatra.arena.data.ArenaComplicationRepository
import com.aldatra.arena.data.ArenaComplicationRepositoryImpl
import com.aldatra.arena.data.ArenaDataSourceRepository
import com.aldatra.arena.data.ArenaDataSourceRepositoryImpl
import com.aldatra.arena.data.ArenaUserRepository
import com.aldatra.arena.data.ArenaUserRepositoryImpl
import com.aldatra.arena.datastore.DataStorePreferences
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.ui.avatar.ArenaAvatarManager
import com.aldatra.arena.ui.avatar.ArenaAvatarsFragment
import com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel
import com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel
import com.aldatra.arena.ui.battle.ArenaBattleFragment
import com.aldatra.arena.ui.battle.ArenaBattleManager
import com.aldatra.arena.ui.battle.ArenaBattleViewModel
import com.aldatra.arena.ui.gameover.ArenaGameOverFragment
import com.aldatra.arena.ui.gameover.ArenaGameOverManager
import com.aldatra.arena.ui.gameover.ArenaGameOverViewModel
import com.aldatra.arena.ui.loading.ArenaLoadingFragment
import com.aldatra.arena.ui.loading.ArenaLoadingManager
import com.aldatra.arena.ui.loading.ArenaLoadingViewModel
import com.aldatra.arena.ui.profile.ArenaProfileFragment
import com.aldatra.arena.ui.profile.ArenaProfileManager
import com.aldatra.arena.ui.profile.ArenaProfileViewModel
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
import com.aldatra.arrows.ui.gameplay.winlevel.WinLevelFragment
import com.aldatra.arrows.ui.gameplay.winlevel.WinLevelViewModel
import com.aldatra.arrows.ui.settings.SettingsViewModel
import com.aldatra.courses.CourseHostActivity
import com.aldatra.onboarding.MathOnboardingHostActivity
import com.aldatra.onboarding.data.MathOnboardingAgeRepository
import com.aldatra.onboarding.data.MathOnboardingAgeRepositoryImpl
import com.aldatra.onboarding.data.MathOnboardingGenderRepository
import com.aldatra.onboarding.data.MathOnboardingGenderRepositoryImpl
import com.aldatra.onboarding.data.MathOnboardingGoalRepository
import com.aldatra.onboarding.data.MathOnboardingGoalRepositoryImpl
import com.aldatra.onboarding.data.MathOnboardingImproveRepository
import com.aldatra.onboarding.data.MathOnboardingImproveRepositoryImpl
import com.aldatra.onboarding.data.MathOnboardingPreviewRepository
import com.aldatra.onboarding.data.MathOnboardingPreviewRepositoryImpl
import com.aldatra.onboarding.datastore.MathOnboardingDataStorePreferences
import com.aldatra.onboarding.ui.age.MathOnboardingAgeFragment
import com.aldatra.onboarding.ui.age.MathOnboardingAgeViewModel
import com.aldatra.onboarding.ui.age.manager.MathOnboardingAgeManager
import com.aldatra.onboarding.ui.finish.MathOnboardingFinishFragment
import com.aldatra.onboarding.ui.finish.MathOnboardingFinishViewModel
import com.aldatra.onboarding.ui.finish.manager.MathOnboardingFinishManager
import com.aldatra.onboarding.ui.gender.MathOnboardingGenderFragment
import com.aldatra.onboarding.ui.gender.MathOnboardingGenderViewModel
import com.aldatra.onboarding.ui.gender.manager.MathOnboardingGenderManager
import com.aldatra.onboarding.ui.goal.MathOnboardingGoalFragment
import com.aldatra.onboarding.ui.goal.MathOnboardingGoalViewModel
import com.aldatra.onboarding.ui.goal.manager.MathOnboardingGoalManager
import com.aldatra.onboarding.ui.improve.MathOnboardingImproveFragment
import com.aldatra.onboarding.ui.improve.MathOnboardingImproveViewModel
import com.aldatra.onboarding.ui.improve.manager.MathOnboardingImproveManager
import com.aldatra.onboarding.ui.preview.MathOnboardingPreviewFragment
import com.aldatra.onboarding.ui.preview.MathOnboardingPreviewViewModel
import com.aldatra.onboarding.ui.preview.manager.MathOnboardingPreviewManager
import com.aldatra.onboarding.ui.preview.page.MathOnboardingPreviewPageFragment
import com.aldatra.onboarding.ui.preview.page.MathOnboardingPreviewPageViewModel
import com.aldatra.onboarding.ui.subscription.main.MathOnboardingSubscriptionFragment
import com.aldatra.onboarding.ui.subscription.main.MathOnboardingSubscriptionViewModel
import com.aldatra.onboarding.ui.subscription.secondary.MathOnboardingAfterSubscriptionFragment
import com.aldatra.onboarding.ui.subscription.secondary.MathOnboardingAfterSubscriptionViewModel
import com.aldatra.onboarding.MathOnboardingHostActivityViewModel
import com.aldatra.onboarding.config.MathOnboardingConfig
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.courses.data.CourseGamesRepository
import com.aldatra.courses.data.CourseGamesRepositoryImpl
import com.aldatra.courses.data.CourseLevelItemsRepository
import com.aldatra.courses.data.CourseLevelItemsRepositoryImpl
import com.aldatra.courses.data.CourseLevelsRepository
import com.aldatra.courses.data.CourseLevelsRepositoryImpl
import com.aldatra.courses.data.CourseRepository
import com.aldatra.courses.data.CourseRepositoryImpl
import com.aldatra.courses.datastore.CoursesDataStorePreferences
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.courses.ui.course.CourseFragment
import com.aldatra.courses.ui.course.CourseManager
import com.aldatra.courses.ui.course.CourseViewModel
import com.aldatra.courses.ui.course.dialog.CourseRewardedViewModel
import com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedViewModel
import com.aldatra.courses.ui.finish.CourseLevelFinishFragment
import com.aldatra.courses.ui.finish.CourseLevelFinishViewModel
import com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseFragment
import com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseManager
import com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseViewModel
import com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesFragment
import com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesManager
import com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesViewModel
import com.aldatra.courses.ui.level.CourseLevelFragment
import com.aldatra.courses.ui.level.CourseLevelManager
import com.aldatra.courses.ui.level.CourseLevelViewModel
import com.aldatra.courses.ui.subscription.CourseSubscriptionFragment
import com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel
import com.aldatra.jscore.remote.RemoteQuestionDownloader
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.ktx.remoteConfig

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck

import de.dralelia.brainstorm.ui.math_crossword.ui.dialog.DialogMathCrosswordOutOfLives
import de.dralelia.brainstorm.ui.math_crossword.ui.dialog.MathCrosswordTutorialBottomSheetFragment
import de.dralelia.brainstorm.ui.math_crossword.ui.finish.MathCrosswordFinishActivity
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.ui.brainover.gameplay.GamePlayFragment
import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadManager
import de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadWorker
import de.dralelia.brainstorm.ui.courses.CoursesActivity
import de.dralelia.brainstorm.ui.courses.CoursesViewModel
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameFragment
import de.dralelia.brainstorm.ui.memo.BaseTimerPlayingFragment
import de.dralelia.brainstorm.ui.splash.SplashActivity
import de.dralelia.brainstorm.ui.splash.SplashViewModel

import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Holds only nested types. The component implementations below keep all the state, and the outer
 * class has none of its own.
 */
@DaggerGenerated
class DaggerDraleLiaApplication_HiltComponents_SingletonC {
  /**
   * Has no members, so nothing here sets up a SingletonCImpl; the root is built by calling its
   * constructor with an ApplicationContextModule.
   */
  class Builder {
  }

  /**
   * Root of the graph and owner of every application-wide binding. Each descendant component keeps
   * a reference to this object and reads its provider fields. An object cached here is therefore
   * the same instance for every activity, fragment, view model and worker that asks for it.
   */
  class SingletonCImpl : DraleLiaApplication_HiltComponents.SingletonC {
    /**
     * Self reference handed to child builders such as ActivityRetainedCBuilder and to each
     * SwitchingProvider, so every child reaches the same root.
     */
    val singletonCImpl: SingletonCImpl = this

    var arenaDataSourceRepositoryImplProvider: Provider<*>? = null

    var arenaAvatarRepositoryImplProvider: Provider<*>? = null

    var arenaUserRepositoryImplProvider: Provider<*>? = null

    var arenaCompetitorRepositoryImplProvider: Provider<*>? = null

    var arenaComplicationRepositoryImplProvider: Provider<*>? = null

    var courseGamesRepositoryImplProvider: Provider<*>? = null

    var courseLevelsRepositoryImplProvider: Provider<*>? = null

    var courseLevelItemsRepositoryImplProvider: Provider<*>? = null

    var courseRepositoryImplProvider: Provider<*>? = null

    /**
     * This and every lateinit provider below is assigned exactly once in initialize, which the
     * constructor calls; reading one earlier would throw UninitializedPropertyAccessException.
     * This one holds case 4, the HTTP logging interceptor.
     */
    lateinit var log: Provider<*>

    /**
     * Case 3: one OkHttpClient serves every request the question downloader makes, since the
     * DoubleCheck wrapper caches the first instance.
     */
    lateinit var okHttpClient: Provider<*>

    /**
     * Case 2. Its first get also brings the client and the interceptor into existence through
     * cases 3 and 4.
     */
    lateinit var remoteQuestionDownloader: Provider<*>

    /**
     * Case 1. The worker factory, SplashViewModel and the GamePlayFragment injection all read it,
     * so all three hold the same manager.
     */
    lateinit var questionDownloadManager: Provider<*>

    /**
     * Case 0 yields a worker factory, not a worker. SingleCheck caches the factory, but unlike
     * DoubleCheck it takes no lock, so two threads racing on the first get may each build one. The
     * factory object holds only the root reference.
     */
    lateinit var questionDownloadWorker: Provider<*>

    /**
     * Case 5. The same instance is assigned wherever an inject method below sets
     * ironSourceInitManager or initManager.
     */
    lateinit var ironSourceInitManager: Provider<*>

    /**
     * Case 6. Several fragment inject methods call get on it without storing the result, which
     * still builds and caches the manager on first use.
     */
    lateinit var arenaExternalManager: Provider<*>

    lateinit var coursesExternalManager: Provider<*>

    lateinit var arenaDataSourceRepository: Provider<*>

    /**
     * Case 11: one preferences store shared by the avatar and user repositories (cases 10 and 12).
     */
    lateinit var dataStorePreferences: Provider<*>

    lateinit var arenaAvatarRepository: Provider<*>

    lateinit var arenaUserRepository: Provider<*>

    /**
     * Case 8. Building it pulls in cases 9, 10, 11 and 12 on the first get.
     */
    lateinit var arenaAvatarManager: Provider<*>

    lateinit var arenaBattleManager: Provider<*>

    lateinit var arenaGameOverManager: Provider<*>

    lateinit var arenaCompetitorRepository: Provider<*>

    lateinit var arenaComplicationRepository: Provider<*>

    /**
     * Case 15, the manager with the most inputs: five arena repositories.
     */
    lateinit var arenaLoadingManager: Provider<*>

    lateinit var arenaProfileManager: Provider<*>

    /**
     * Case 41. It is built from the Application rather than from the plain Context.
     */
    lateinit var arrowsDataSourceRepository: Provider<*>

    /**
     * Case 20: one repository shared by the true/false, two-phases and level managers.
     */
    lateinit var courseGamesRepository: Provider<*>

    lateinit var courseGameTrueFalseManager: Provider<*>

    lateinit var courseGameTwoPhasesManager: Provider<*>

    /**
     * Case 24. Case 23 passes it to the levels repository.
     */
    lateinit var coursesDataStorePreferences: Provider<*>

    /**
     * Case 23, shared by CourseLevelManager and CourseManager.
     */
    lateinit var courseLevelsRepository: Provider<*>

    lateinit var courseLevelItemsRepository: Provider<*>

    lateinit var courseRepository: Provider<*>

    lateinit var courseLevelManager: Provider<*>

    lateinit var courseManager: Provider<*>

    /**
     * Case 28. It is injected into the onboarding host activity and the onboarding fragments, and
     * it is passed to every onboarding view model built here.
     */
    lateinit var mathOnboardingExternalManager: Provider<*>

    /**
     * Case 29: one store behind the age, gender, goal and improve repositories (cases 30 to 33).
     */
    lateinit var mathOnboardingDataStorePreferences: Provider<*>

    lateinit var mathOnboardingAgeRepository: Provider<*>

    /**
     * Case 31. The age, gender, goal, improve and finish managers all read it, so all five see one
     * repository instance.
     */
    lateinit var mathOnboardingGenderRepository: Provider<*>

    lateinit var mathOnboardingGoalRepository: Provider<*>

    lateinit var mathOnboardingImproveRepository: Provider<*>

    lateinit var mathOnboardingPreviewRepository: Provider<*>

    lateinit var mathOnboardingAgeManager: Provider<*>

    lateinit var mathOnboardingGenderManager: Provider<*>

    lateinit var mathOnboardingGoalManager: Provider<*>

    lateinit var mathOnboardingImproveManager: Provider<*>

    lateinit var mathOnboardingPreviewManager: Provider<*>

    lateinit var mathOnboardingFinishManager: Provider<*>

    /**
     * Supplies both the Context and the Application passed to the constructors in the
     * SwitchingProvider cases. It does not change after construction.
     */
    val applicationContextModule: ApplicationContextModule

    /**
     * Stores the module before initialize runs. initialize builds no objects, so nothing reads the
     * module until some provider's first get.
     */
    constructor(applicationContextModule: ApplicationContextModule) : super() {
      this.applicationContextModule = applicationContextModule
      initialize()
    }

    /**
     * Wraps a SwitchingProvider for each binding; the integer is the case in SwitchingProvider.get
     * that builds it. Assignment order does not fix creation order, because every object is made
     * lazily at its first get. For example, arenaAvatarManager is assigned after its repositories
     * here, but even if it came first, it would reach cases 9, 10 and 12 only when its get is
     * called. Every field must be assigned before this returns, because the cases read sibling
     * fields.
     */
    private fun initialize() {
      this.log = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 4))
      this.okHttpClient = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 3))
      this.remoteQuestionDownloader = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 2))
      this.questionDownloadManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 1))
      // The only root binding wrapped in SingleCheck rather than DoubleCheck.
      this.questionDownloadWorker = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 0))
      this.ironSourceInitManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 5))
      this.arenaExternalManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 6))
      this.coursesExternalManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 7))
      this.arenaDataSourceRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 9))
      this.dataStorePreferences = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 11))
      this.arenaAvatarRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 10))
      this.arenaUserRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 12))
      this.arenaAvatarManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 8))
      this.arenaBattleManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 13))
      this.arenaGameOverManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 14))
      this.arenaCompetitorRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 16))
      this.arenaComplicationRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 17))
      this.arenaLoadingManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 15))
      this.arenaProfileManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 18))
      this.courseGamesRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 20))
      this.courseGameTrueFalseManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 19))
      this.courseGameTwoPhasesManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 21))
      this.coursesDataStorePreferences = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 24))
      this.courseLevelsRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 23))
      this.courseLevelItemsRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 25))
      this.courseRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 26))
      this.courseLevelManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 22))
      this.courseManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 27))
      this.mathOnboardingExternalManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 28))
      this.mathOnboardingDataStorePreferences = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 29))
      this.mathOnboardingAgeRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 30))
      this.mathOnboardingGenderRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 31))
      this.mathOnboardingGoalRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 32))
      this.mathOnboardingImproveRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 33))
      this.mathOnboardingPreviewRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 34))
      this.mathOnboardingAgeManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 35))
      this.mathOnboardingGenderManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 36))
      this.mathOnboardingGoalManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 37))
      this.mathOnboardingImproveManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 38))
      this.mathOnboardingPreviewManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 39))
      this.mathOnboardingFinishManager = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 40))
      this.arrowsDataSourceRepository = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 41))
    }

    /**
     * Hands the application a Hilt worker factory whose map has exactly one entry. The key string
     * must equal the worker's fully qualified class name, because WorkManager asks for workers by
     * that name. Any other worker class finds no assisted factory in this map. The value is the
     * SingleCheck provider from case 0; the cast only changes the static type of the map.
     */
    override fun injectApplication(application: DraleLiaApplication) {
      application.hiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
          ImmutableMap.of("de.dralelia.brainstorm.ui.brainover.remote.QuestionDownloadWorker",
          questionDownloadWorker) as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>)
    }

    /**
     * Returns an empty immutable set, so no Boolean value is bound for this option.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    /**
     * Each call returns a fresh builder with no link to the root. The service component it builds
     * has no members of its own.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder()

    /**
     * Each call returns a new builder. Each build from it makes a separate ActivityRetainedCImpl,
     * and all of them share this root.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
      return ActivityRetainedCBuilder(singletonCImpl)
    }

    /**
     * Builds one root binding per id and holds no cache. The DoubleCheck or SingleCheck wrapper
     * around it in initialize decides whether the result is reused.
     */
    class SwitchingProvider<T> : Provider<T> {
      val singletonCImpl: SingletonCImpl

      /**
       * Fixed at construction and matched against the cases in get. An id without a case makes get
       * throw an AssertionError carrying that id.
       */
      val id: Int

      constructor(singletonCImpl: SingletonCImpl, id: Int) : super() {
        this.singletonCImpl = singletonCImpl
        this.id = id
      }

      /**
       * Every call runs the constructor again. The casts to T are unchecked, so an id wired to the
       * wrong field fails only later, with a ClassCastException at the caller's cast. That would
       * happen, for example, if case 10 were assigned to arenaUserRepository.
       */
      override fun `get`(): T {
        when (id) {
          0 -> {
            // Each create call makes a new worker with the given context and parameters. All of
            // these workers share the one cached QuestionDownloadManager.
            return object : WorkerAssistedFactory<QuestionDownloadWorker> {
              override fun create(context: Context, parameters: WorkerParameters): QuestionDownloadWorker {
                return QuestionDownloadWorker(context, parameters,
                    singletonCImpl.questionDownloadManager.get() as QuestionDownloadManager)
              }
            } as T
          }

          1 -> {
            // Depends on case 2. The application context and the cached downloader are the two
            // constructor arguments, in that order.
            return QuestionDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.remoteQuestionDownloader.get() as RemoteQuestionDownloader) as T
          }

          2 -> {
            // Gathers the downloader's four inputs in order: the context, the cached client, a
            // performance trace and a base URL read from remote config.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            val client = singletonCImpl.okHttpClient.get() as OkHttpClient
            Firebase.performance
            // A new trace is made each time this case runs. The field is wrapped in DoubleCheck,
            // so the case runs once and one trace object goes to the single downloader.
            val trace: Trace = Firebase.performance.newTrace("aws_download_trace")
            ConfigRepository.remoteConfigManager
            // Typed remote config lookup for a String value; an empty value falls back to the default host.
            val reference: KClass<*> = String::class
            // With reference fixed to String::class, both class tests fail and getString is the
            // call that runs. Its result is then cast to String.
            val value = (if (reference == Boolean::class) Firebase.remoteConfig.getBoolean("remote_server_base_url")
                else if (reference == Long::class) Firebase.remoteConfig.getLong("remote_server_base_url")
                else Firebase.remoteConfig.getString("remote_server_base_url")) as String
            // ifEmpty reacts only to a zero-length string. A value made of a single space, for
            // instance, is kept and passed on unchanged as the base URL.
            val baseUrl = value.ifEmpty { "https://content-cdn.example" }
            // The argument order must match the RemoteQuestionDownloader constructor: context,
            // client, trace, then base URL.
            return RemoteQuestionDownloader(context, client, trace, baseUrl) as T
          }

          3 -> {
            // Reads case 4 through its cached provider, so the client and the interceptor are each
            // built once.
            val interceptor = singletonCImpl.log.get() as HttpLoggingInterceptor
            val builder = OkHttpClient.Builder()
            // Connect and read waits are each capped at 30 seconds. The write and call timeouts
            // are not set here, so they keep the OkHttp defaults.
            builder.connectTimeout(30L, TimeUnit.SECONDS)
            builder.readTimeout(30L, TimeUnit.SECONDS)
            // Added as an application interceptor, so it sees each call once, before OkHttp's own
            // retries and redirects.
            builder.addInterceptor(interceptor)
            return builder.build() as T
          }

          4 -> {
            val interceptor = HttpLoggingInterceptor()
            // Level NONE makes the interceptor log nothing. Seeing traffic needs a higher level
            // such as BASIC, HEADERS or BODY, and BODY also records request and response bodies.
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            return interceptor as T
          }

          5 -> {
            // Built once from the application context, then set on many activities and fragments.
            return IronSourceInitManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          6 -> {
            // Takes no arguments; the DoubleCheck wrapper still makes it one shared instance.
            return ArenaExternalManager() as T
          }

          7 -> {
            // Takes no arguments and is cached like case 6.
            return CoursesExternalManager() as T
          }

          8 -> {
            // A first get traces like this. Case 9 builds the data source repository. Case 10
            // builds the avatar repository and, through dataStorePreferences, case 11. Case 12
            // then builds the user repository and receives the already cached preferences, so both
            // repositories hold one DataStorePreferences.
            val dataSourceRepository = singletonCImpl.arenaDataSourceRepository.get() as ArenaDataSourceRepository
            val avatarRepository = singletonCImpl.arenaAvatarRepository.get() as ArenaAvatarRepository
            val userRepository = singletonCImpl.arenaUserRepository.get() as ArenaUserRepository
            // Arguments go in the order avatar, data source, user, which differs from the order
            // the locals were read in.
            return ArenaAvatarManager(avatarRepository, dataSourceRepository, userRepository) as T
          }

          9 -> {
            return ArenaDataSourceRepositoryImpl() as T
          }

          10 -> {
            // Shares the preferences store from case 11 with case 12.
            return ArenaAvatarRepositoryImpl(singletonCImpl.dataStorePreferences.get() as DataStorePreferences)
                as T
          }

          11 -> {
            // The one DataStorePreferences instance, built from the application context.
            return DataStorePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          12 -> {
            return ArenaUserRepositoryImpl(singletonCImpl.dataStorePreferences.get() as DataStorePreferences)
                as T
          }

          13 -> {
            // Cases 13 and 14 get the same user repository instance, which cases 8, 15 and 18 also
            // use.
            return ArenaBattleManager(singletonCImpl.arenaUserRepository.get() as ArenaUserRepository)
                as T
          }

          14 -> {
            return ArenaGameOverManager(singletonCImpl.arenaUserRepository.get() as ArenaUserRepository)
                as T
          }

          15 -> {
            // A first get can trigger cases 9, 12, 16, 17 and 10, each at most once. Any that are
            // already built are reused.
            return ArenaLoadingManager(singletonCImpl.arenaDataSourceRepository.get() as ArenaDataSourceRepository,
                singletonCImpl.arenaUserRepository.get() as ArenaUserRepository,
                singletonCImpl.arenaCompetitorRepository.get() as ArenaCompetitorRepository,
                singletonCImpl.arenaComplicationRepository.get() as ArenaComplicationRepository,
                singletonCImpl.arenaAvatarRepository.get() as ArenaAvatarRepository) as T
          }

          16 -> {
            return ArenaCompetitorRepositoryImpl() as T
          }

          17 -> {
            return ArenaComplicationRepositoryImpl() as T
          }

          18 -> {
            val dataSourceRepository = singletonCImpl.arenaDataSourceRepository.get() as ArenaDataSourceRepository
            val userRepository = singletonCImpl.arenaUserRepository.get() as ArenaUserRepository
            val avatarRepository = singletonCImpl.arenaAvatarRepository.get() as ArenaAvatarRepository
            // Uses the same argument order as case 8: avatar, data source, user.
            return ArenaProfileManager(avatarRepository, dataSourceRepository, userRepository) as T
          }

          19 -> {
            // Shares case 20's repository with cases 21 and 22.
            return CourseGameTrueFalseManager(singletonCImpl.courseGamesRepository.get() as CourseGamesRepository)
                as T
          }

          20 -> {
            // The only course repository here built directly from the application context.
            return CourseGamesRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          21 -> {
            return CourseGameTwoPhasesManager(singletonCImpl.courseGamesRepository.get() as CourseGamesRepository)
                as T
          }

          22 -> {
            // Combines four course repositories. Cases 23, 25, 26 and 20 each run at most once,
            // however many managers need them.
            return CourseLevelManager(singletonCImpl.courseLevelsRepository.get() as CourseLevelsRepository,
                singletonCImpl.courseLevelItemsRepository.get() as CourseLevelItemsRepository,
                singletonCImpl.courseRepository.get() as CourseRepository,
                singletonCImpl.courseGamesRepository.get() as CourseGamesRepository) as T
          }

          23 -> {
            // Takes the courses preferences store from case 24.
            return CourseLevelsRepositoryImpl(singletonCImpl.coursesDataStorePreferences.get() as CoursesDataStorePreferences)
                as T
          }

          24 -> {
            return CoursesDataStorePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                as T
          }

          25 -> {
            return CourseLevelItemsRepositoryImpl() as T
          }

          26 -> {
            return CourseRepositoryImpl() as T
          }

          27 -> {
            // Reads the same levels repository instance as case 22.
            return CourseManager(singletonCImpl.courseLevelsRepository.get() as CourseLevelsRepository)
                as T
          }

          28 -> {
            return MathOnboardingExternalManager() as T
          }

          29 -> {
            // Built once from the application context and shared by cases 30 to 33.
            return MathOnboardingDataStorePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)) as T
          }

          30 -> {
            // Cases 30 to 33 all wrap the one store from case 29.
            return MathOnboardingAgeRepositoryImpl(singletonCImpl.mathOnboardingDataStorePreferences.get() as MathOnboardingDataStorePreferences) as T
          }

          31 -> {
            return MathOnboardingGenderRepositoryImpl(singletonCImpl.mathOnboardingDataStorePreferences.get() as MathOnboardingDataStorePreferences) as T
          }

          32 -> {
            return MathOnboardingGoalRepositoryImpl(singletonCImpl.mathOnboardingDataStorePreferences.get() as MathOnboardingDataStorePreferences) as T
          }

          33 -> {
            return MathOnboardingImproveRepositoryImpl(singletonCImpl.mathOnboardingDataStorePreferences.get() as MathOnboardingDataStorePreferences) as T
          }

          34 -> {
            // Takes no arguments, unlike the other onboarding repositories, which wrap the
            // preferences store.
            return MathOnboardingPreviewRepositoryImpl() as T
          }

          35 -> {
            // Besides its own repository, the age manager also reads the gender repository from
            // case 31.
            return MathOnboardingAgeManager(singletonCImpl.mathOnboardingAgeRepository.get() as MathOnboardingAgeRepository,
                singletonCImpl.mathOnboardingGenderRepository.get() as MathOnboardingGenderRepository) as T
          }

          36 -> {
            return MathOnboardingGenderManager(singletonCImpl.mathOnboardingGenderRepository.get() as MathOnboardingGenderRepository) as T
          }

          37 -> {
            return MathOnboardingGoalManager(singletonCImpl.mathOnboardingGoalRepository.get() as MathOnboardingGoalRepository,
                singletonCImpl.mathOnboardingGenderRepository.get() as MathOnboardingGenderRepository) as T
          }

          38 -> {
            // Reads three onboarding repositories. The gender and goal repositories are the same
            // instances the gender and goal managers use.
            return MathOnboardingImproveManager(singletonCImpl.mathOnboardingImproveRepository.get() as MathOnboardingImproveRepository,
                singletonCImpl.mathOnboardingGenderRepository.get() as MathOnboardingGenderRepository,
                singletonCImpl.mathOnboardingGoalRepository.get() as MathOnboardingGoalRepository) as T
          }

          39 -> {
            return MathOnboardingPreviewManager(singletonCImpl.mathOnboardingPreviewRepository.get() as MathOnboardingPreviewRepository) as T
          }

          40 -> {
            // Needs only the gender repository.
            return MathOnboardingFinishManager(singletonCImpl.mathOnboardingGenderRepository.get() as MathOnboardingGenderRepository) as T
          }

          41 -> {
            // Gets the Application object rather than a Context.
            return ArrowsDataSourceRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
          }

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Collects the inputs for one view-model component. Both savedStateHandle and viewModelLifecycle
   * must be set before build, in either order. Each setter returns this, so calls can be chained.
   */
  class ViewModelCBuilder : DraleLiaApplication_HiltComponents.ViewModelC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) :
        super() {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for a null handle, which matters
     * for callers that bypass Kotlin's null checks.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(handle)
      return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
        ViewModelComponentBuilder {
      // Stored as given; build checks that it was set.
      this.viewModelLifecycle = viewModelLifecycle
      return this
    }

    /**
     * checkNotNull throws an IllegalStateException naming the missing type if either setter was
     * skipped.
     */
    override fun build(): ViewModelComponent {
      checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
      checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
      // Only the saved-state handle goes into the new component; the lifecycle is checked here but
      // not passed on.
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
    }
  }

  /**
   * Builds an activity-retained component from the shared root. The holder must be set first.
   */
  class ActivityRetainedCBuilder : DraleLiaApplication_HiltComponents.ActivityRetainedC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandleHolder: SavedStateHandleHolder? = null

    constructor(singletonCImpl: SingletonCImpl) : super() {
      this.singletonCImpl = singletonCImpl
    }

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
        ActivityRetainedComponentBuilder {
      this.savedStateHandleHolder = savedStateHandleHolder
      return this
    }

    /**
     * Throws an IllegalStateException if savedStateHandleHolder was never set. The component
     * itself receives only the root.
     */
    override fun build(): ActivityRetainedComponent {
      checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  /**
   * Accepts the service argument and drops it. build always returns a new component with no
   * bindings of its own.
   */
  class ServiceCBuilder : DraleLiaApplication_HiltComponents.ServiceC.Builder {
    override fun service(service: Service): ServiceComponentBuilder = this

    override fun build(): ServiceComponent = ServiceCImpl()
  }

  /**
   * Same pattern as ServiceCBuilder: the view is ignored and each build returns a new empty
   * component.
   */
  class ViewWithFragmentCBuilder : DraleLiaApplication_HiltComponents.ViewWithFragmentC.Builder {
    override fun view(view: View): ViewWithFragmentComponentBuilder = this

    override fun build(): ViewWithFragmentComponent = ViewWithFragmentCImpl()
  }

  /**
   * Same pattern for plain views: the view is ignored and each build returns a new ViewCImpl.
   */
  class ViewCBuilder : DraleLiaApplication_HiltComponents.ViewC.Builder {
    override fun view(view: View): ViewComponentBuilder = this

    override fun build(): ViewComponent = ViewCImpl()
  }

  /**
   * Carries the root and retained components down to a new activity component. The activity must
   * be set before build.
   */
  class ActivityCBuilder : DraleLiaApplication_HiltComponents.ActivityC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    var activity: Activity? = null

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) :
        super() {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = activity
      return this
    }

    /**
     * The activity is checked but not stored. The component uses only its two parents.
     */
    override fun build(): ActivityComponent {
      checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  /**
   * Carries all three parent components into a fragment component. The fragment must be set first,
   * and its setter rejects null the same way the savedStateHandle setter does.
   */
  class FragmentCBuilder : DraleLiaApplication_HiltComponents.FragmentC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    val activityCImpl: ActivityCImpl

    var fragment: Fragment? = null

    constructor(
      singletonCImpl: SingletonCImpl,
      activityRetainedCImpl: ActivityRetainedCImpl,
      activityCImpl: ActivityCImpl,
    ) : super() {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
      this.activityCImpl = activityCImpl
    }

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    /**
     * Throws an IllegalStateException if fragment was never set.
     */
    override fun build(): FragmentComponent {
      checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
  }

  /**
   * Has no bindings. ViewWithFragmentCBuilder returns a new one on each build.
   */
  class ViewWithFragmentCImpl : DraleLiaApplication_HiltComponents.ViewWithFragmentC()

  /**
   * Sets fields on fragments. Each inject method reads singleton providers, so all fragments share
   * the same managers. View models that need values known only at runtime are built through
   * assisted factories placed on the fragment.
   */
  internal class FragmentCImpl : DraleLiaApplication_HiltComponents.FragmentC {
    val singletonCImpl: SingletonCImpl

    val activityCImpl: ActivityCImpl

    constructor(
      singletonCImpl: SingletonCImpl,
      activityRetainedCImpl: ActivityRetainedCImpl,
      activityCImpl: ActivityCImpl,
    ) : super() {
      this.singletonCImpl = singletonCImpl
      this.activityCImpl = activityCImpl
    }

    /**
     * Fragments use the same view-model keys and builder as their activity, because this just
     * forwards to ActivityCImpl.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      return activityCImpl.getHiltInternalFactoryFactory()
    }

    /**
     * Returns a new builder on each call; the builder does not capture this component.
     */
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
      return ViewWithFragmentCBuilder()
    }

    override fun inject(fragment: CourseGameTrueFalseFragment) {
      // The binding is resolved, but no member of the fragment is set.
      singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    override fun injectArenaLoadingFragment(fragment: ArenaLoadingFragment) {
      singletonCImpl.arenaExternalManager.get() as ArenaExternalManager
    }

    /**
     * Timer-based fragments receive the shared IronSourceInitManager from case 5.
     */
    override fun injectBaseTimerPlayingFragment(fragment: BaseTimerPlayingFragment) {
      fragment.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    override fun inject(fragment: ArenaBattleFragment) {
      singletonCImpl.arenaExternalManager.get() as ArenaExternalManager
    }

    override fun inject(fragment: CourseGameTwoPhasesFragment) {
      singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    override fun inject(fragment: ContinueGameFragment) {
      fragment.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    /**
     * GamePlayFragment gets two singletons: the question download manager from case 1 and the
     * IronSourceInitManager from case 5.
     */
    override fun inject(fragment: GamePlayFragment) {
      fragment.questionDownloadManager = singletonCImpl.questionDownloadManager.get() as QuestionDownloadManager
      fragment.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    override fun injectArenaGameOverFragment(fragment: ArenaGameOverFragment) {
      singletonCImpl.arenaExternalManager.get() as ArenaExternalManager
    }

    override fun inject(fragment: CourseSubscriptionFragment) {
      singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    override fun inject(fragment: ArenaProfileFragment) {
      singletonCImpl.arenaExternalManager.get() as ArenaExternalManager
    }

    override fun inject(fragment: CourseLevelFinishFragment) {
      singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    override fun inject(fragment: CourseLevelFragment) {
      singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    /**
     * The field on BasePlayingFragment is named initManager, but it receives the same
     * IronSourceInitManager instance.
     */
    override fun inject(fragment: BasePlayingFragment) {
      fragment.initManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    override fun inject(fragment: CourseFragment) {
      singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    /**
     * Sets only the external manager. The age view model comes from the view-model map instead
     * (case 16 there).
     */
    override fun injectAgeFragment(mathOnboardingAgeFragment: MathOnboardingAgeFragment) {
      mathOnboardingAgeFragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
    }

    override fun inject(fragment: MathOnboardingGenderFragment) {
      fragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      // Every create call builds a new view model. For example, create(true) passes showHidden =
      // true along with the Application, the shared external manager and the gender manager from
      // case 36. Nothing here caches the result.
      fragment.assistedFactory = object : MathOnboardingGenderViewModel.AssistedFactory {
        override fun create(showHidden: Boolean): MathOnboardingGenderViewModel =
            MathOnboardingGenderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager,
                singletonCImpl.mathOnboardingGenderManager.get() as MathOnboardingGenderManager, showHidden)
      }
    }

    override fun inject(fragment: MathOnboardingGoalFragment) {
      fragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
    }

    override fun inject(mathOnboardingImproveFragment: MathOnboardingImproveFragment) {
      mathOnboardingImproveFragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      // The five runtime values go to the constructor in this same order, after the three injected
      // objects. Adding a parameter therefore means changing both the interface and this call.
      mathOnboardingImproveFragment.assistedFactory = object : MathOnboardingImproveViewModel.AssistedFactory {
        override fun create(
          isVertical: Boolean,
          showDiscount: Boolean,
          durationMillis: Long,
          hasTrial: Boolean,
          isTrialSwitcherEnabled: Boolean,
        ): MathOnboardingImproveViewModel = MathOnboardingImproveViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager,
            singletonCImpl.mathOnboardingImproveManager.get() as MathOnboardingImproveManager,
            isVertical, showDiscount, durationMillis, hasTrial, isTrialSwitcherEnabled)
      }
    }

    override fun inject(fragment: MathOnboardingPreviewFragment) {
      fragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
    }

    override fun inject(mathOnboardingPreviewPageFragment: MathOnboardingPreviewPageFragment) {
      mathOnboardingPreviewPageFragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      mathOnboardingPreviewPageFragment.assistedFactory = object : MathOnboardingPreviewPageViewModel.AssistedFactory {
        // pageIndex is passed through unchanged, so each page fragment can build a view model for
        // its own index.
        override fun create(pageIndex: Int): MathOnboardingPreviewPageViewModel =
            MathOnboardingPreviewPageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager, pageIndex)
      }
    }

    override fun inject(mathOnboardingSubscriptionFragment: MathOnboardingSubscriptionFragment) {
      mathOnboardingSubscriptionFragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      // This interface's method is createViewModel rather than create. delay and showDiscount
      // follow the Application and the external manager.
      mathOnboardingSubscriptionFragment.viewModelFactory = object : MathOnboardingSubscriptionViewModel.AssistedFactory {
        override fun createViewModel(delay: Long, showDiscount: Boolean): MathOnboardingSubscriptionViewModel =
            MathOnboardingSubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager, delay, showDiscount)
      }
    }

    override fun inject(mathOnboardingAfterSubscriptionFragment: MathOnboardingAfterSubscriptionFragment) {
      mathOnboardingAfterSubscriptionFragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      mathOnboardingAfterSubscriptionFragment.assistedFactory = object : MathOnboardingAfterSubscriptionViewModel.AssistedFactory {
        // closeButtonDelay and isAfterBottomSheetMode become the last two constructor arguments,
        // in that order.
        override fun create(closeButtonDelay: Long, isAfterBottomSheetMode: Boolean): MathOnboardingAfterSubscriptionViewModel =
            MathOnboardingAfterSubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager, closeButtonDelay, isAfterBottomSheetMode)
      }
    }

    override fun injectFinishFragment(mathOnboardingFinishFragment: MathOnboardingFinishFragment) {
      mathOnboardingFinishFragment.mathOnboardingExternalManager = singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      // Uses the finish manager from case 40 plus the runtime isNewUser flag.
      mathOnboardingFinishFragment.assistedFactory = object : MathOnboardingFinishViewModel.AssistedFactory {
        override fun create(isNewUser: Boolean): MathOnboardingFinishViewModel =
            MathOnboardingFinishViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager,
                singletonCImpl.mathOnboardingFinishManager.get() as MathOnboardingFinishManager, isNewUser)
      }
    }

    override fun injectDialogMathCrosswordOutOfLives(unused: DialogMathCrosswordOutOfLives) {
    }

    override fun injectGamePlayFragment(unused: com.aldatra.arrows.ui.gameplay.GamePlayFragment) {
    }

    override fun injectAddBoosterDialogFragment(unused: com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogFragment) {
    }

    override fun injectWinLevelFragment(unused: WinLevelFragment) {
      // WinLevelFragment receives the shared IronSourceInitManager.
      unused.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    override fun injectMathCrosswordTutorialBottomSheetFragment(unused: MathCrosswordTutorialBottomSheetFragment) {
    }

    override fun inject(fragment: ArenaAvatarsFragment) {
      singletonCImpl.arenaExternalManager.get() as ArenaExternalManager
    }
  }

  class ViewCImpl : DraleLiaApplication_HiltComponents.ViewC()

  /**
   * Injects activities and supplies the view-model lookup that both activities and their fragments
   * use.
   */
  class ActivityCImpl : DraleLiaApplication_HiltComponents.ActivityC {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    /**
     * Self reference handed to FragmentCBuilder, so fragment components reach this activity
     * component.
     */
    val activityCImpl: ActivityCImpl = this

    constructor(
      singletonCImpl: SingletonCImpl,
      activityRetainedCImpl: ActivityRetainedCImpl,
    ) : super() {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    /**
     * Combines the key map with a new ViewModelCBuilder. Each call makes a new factory object,
     * rebuilding the key map as well.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          getViewModelComponentBuilder())
    }

    /**
     * Lists the class names of the view models this graph can build, each marked true. The set
     * must match the names in ViewModelCImpl.getHiltViewModelMap; both currently hold the same 23
     * names.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      val builder = ImmutableMap.builder<String, Boolean>()
      builder.put("com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel", true)
      builder.put("com.aldatra.arena.ui.battle.ArenaBattleViewModel", true)
      builder.put("com.aldatra.arena.ui.gameover.ArenaGameOverViewModel", true)
      builder.put("com.aldatra.arena.ui.loading.ArenaLoadingViewModel", true)
      builder.put("com.aldatra.arena.ui.profile.ArenaProfileViewModel", true)
      builder.put("com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel", true)
      builder.put("com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseViewModel", true)
      builder.put("com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesViewModel", true)
      builder.put("com.aldatra.courses.ui.finish.CourseLevelFinishViewModel", true)
      builder.put("com.aldatra.courses.ui.level.CourseLevelViewModel", true)
      builder.put("com.aldatra.courses.ui.course.dialog.CourseRewardedViewModel", true)
      builder.put("com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedViewModel", true)
      builder.put("com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel", true)
      builder.put("com.aldatra.courses.ui.course.CourseViewModel", true)
      builder.put("de.dralelia.brainstorm.ui.courses.CoursesViewModel", true)
      builder.put("de.dralelia.brainstorm.ui.splash.SplashViewModel", true)
      builder.put("com.aldatra.onboarding.ui.age.MathOnboardingAgeViewModel", true)
      builder.put("com.aldatra.onboarding.ui.goal.MathOnboardingGoalViewModel", true)
      builder.put("com.aldatra.onboarding.ui.preview.MathOnboardingPreviewViewModel", true)
      builder.put("com.aldatra.arrows.ui.settings.SettingsViewModel", true)
      builder.put("com.aldatra.arrows.ui.gameplay.winlevel.WinLevelViewModel", true)
      builder.put("com.aldatra.arrows.ui.gameplay.GamePlayViewModel", true)
      builder.put("com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogViewModel", true)
      // buildOrThrow throws an IllegalArgumentException if a name is added twice. LazyClassKeyMap
      // then lets lookups by Class match these name strings.
      return LazyClassKeyMap.of(builder.buildOrThrow())
    }

    /**
     * Returns a fresh builder on each call, tied to this activity's root and retained components.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

    /**
     * Passes activityCImpl so each fragment component can forward its view-model lookups to this
     * activity.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
      return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    override fun inject(activity: CoursesActivity) {
      // CoursesActivity receives the shared IronSourceInitManager.
      activity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    /**
     * The course host activity gets two singletons: IronSourceInitManager and
     * CoursesExternalManager.
     */
    override fun injectCourseHostActivity(activity: CourseHostActivity) {
      activity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
      activity.coursesExternalManager = singletonCImpl.coursesExternalManager.get() as CoursesExternalManager
    }

    /**
     * Sets two singletons and an assisted factory on the onboarding host activity.
     */
    override fun injectHostActivity(mathOnboardingHostActivity: MathOnboardingHostActivity) {
      mathOnboardingHostActivity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
      mathOnboardingHostActivity.mathOnboardingExternalManager =
          singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager
      // The config comes from the launching intent, so the view model is built per call.
      mathOnboardingHostActivity.viewModelAssistedFactory = object : MathOnboardingHostActivityViewModel.AssistedFactory {
        // Each create call returns a new view model built from the Application and the given
        // config; no other bound object is passed.
        override fun create(config: MathOnboardingConfig): MathOnboardingHostActivityViewModel =
            MathOnboardingHostActivityViewModel(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                config)
      }
    }

    override fun injectSplashActivity(activity: SplashActivity) {
      // SplashActivity receives the shared IronSourceInitManager.
      activity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    /**
     * The arena host activity gets IronSourceInitManager and ArenaExternalManager.
     */
    override fun inject(activity: ArenaHostActivity) {
      activity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
      activity.arenaExternalManager = singletonCImpl.arenaExternalManager.get() as ArenaExternalManager
    }

    override fun injectMathCrosswordFinishActivity(mathCrosswordFinishActivity: MathCrosswordFinishActivity) {
      // The crossword finish activity receives the shared IronSourceInitManager.
      mathCrosswordFinishActivity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    /**
     * Any activity injected as a FullScreenActivity receives the shared IronSourceInitManager.
     */
    override fun inject(activity: FullScreenActivity) {
      activity.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
    }

    /**
     * The arrows base activity gets IronSourceInitManager and the arrows repository from case 41.
     */
    override fun injectBaseActivity(unused: com.aldatra.arrows.ui.base.BaseActivity) {
      unused.ironSourceInitManager = singletonCImpl.ironSourceInitManager.get() as IronSourceInitManager
      unused.arrowsDataSourceRepository = singletonCImpl.arrowsDataSourceRepository.get() as ArrowsDataSourceRepository
    }
  }

  /**
   * One instance per view model being built. It holds that view model's SavedStateHandle and one
   * provider per supported class.
   */
  class ViewModelCImpl : DraleLiaApplication_HiltComponents.ViewModelC {
    /**
     * Set from ViewModelCBuilder. Cases 1, 2, 20 and 21 pass it to their view models.
     */
    val savedStateHandle: SavedStateHandle

    /**
     * These providers are not wrapped in DoubleCheck, so every get builds a new view model. Any
     * reuse has to come from whoever keeps the result.
     */
    lateinit var arenaAvatarsViewModelProvider: Provider<*>

    lateinit var arenaBattleViewModelProvider: Provider<*>

    lateinit var arenaGameOverViewModelProvider: Provider<*>

    lateinit var arenaLoadingViewModelProvider: Provider<*>

    lateinit var arenaProfileViewModelProvider: Provider<*>

    lateinit var arenaUnlockAvatarViewModelProvider: Provider<*>

    lateinit var courseGameTrueFalseViewModelProvider: Provider<*>

    lateinit var courseGameTwoPhasesViewModelProvider: Provider<*>

    lateinit var courseLevelFinishViewModelProvider: Provider<*>

    lateinit var courseLevelViewModelProvider: Provider<*>

    lateinit var courseRewardedViewModelProvider: Provider<*>

    lateinit var courseSubscriptionAndRewardedViewModelProvider: Provider<*>

    lateinit var courseSubscriptionViewModelProvider: Provider<*>

    lateinit var courseViewModelProvider: Provider<*>

    lateinit var coursesViewModelProvider: Provider<*>

    lateinit var splashViewModelProvider: Provider<*>

    lateinit var settingsViewModelProvider: Provider<*>

    lateinit var winLevelViewModelProvider: Provider<*>

    lateinit var gamePlayViewModelProvider: Provider<*>

    lateinit var addBoosterDialogViewModelProvider: Provider<*>

    lateinit var mathOnboardingAgeViewModelProvider: Provider<*>

    lateinit var mathOnboardingGoalViewModelProvider: Provider<*>

    lateinit var mathOnboardingPreviewViewModelProvider: Provider<*>

    constructor(
      singletonCImpl: SingletonCImpl,
      activityRetainedCImpl: ActivityRetainedCImpl,
      savedStateHandleParam: SavedStateHandle,
    ) : super() {
      this.savedStateHandle = savedStateHandleParam

      // Providers are created after savedStateHandle is set, though they read it only when their
      // get runs.
      initialize(singletonCImpl)

    }

    /**
     * Each id must match the case in SwitchingProvider.get that builds the named class. Ids 0 to
     * 22 are used once each.
     */
    private fun initialize(singletonCImpl: SingletonCImpl) {
      this.arenaAvatarsViewModelProvider =
          SwitchingProvider<ArenaAvatarsViewModel>(singletonCImpl, this, 0)
      this.arenaBattleViewModelProvider =
          SwitchingProvider<ArenaBattleViewModel>(singletonCImpl, this, 1)
      this.arenaGameOverViewModelProvider =
          SwitchingProvider<ArenaGameOverViewModel>(singletonCImpl, this, 2)
      this.arenaLoadingViewModelProvider =
          SwitchingProvider<ArenaLoadingViewModel>(singletonCImpl, this, 3)
      this.arenaProfileViewModelProvider =
          SwitchingProvider<ArenaProfileViewModel>(singletonCImpl, this, 4)
      this.arenaUnlockAvatarViewModelProvider =
          SwitchingProvider<ArenaUnlockAvatarViewModel>(singletonCImpl, this, 5)
      this.courseGameTrueFalseViewModelProvider =
          SwitchingProvider<CourseGameTrueFalseViewModel>(singletonCImpl, this, 6)
      this.courseGameTwoPhasesViewModelProvider =
          SwitchingProvider<CourseGameTwoPhasesViewModel>(singletonCImpl, this, 7)
      this.courseLevelFinishViewModelProvider =
          SwitchingProvider<CourseLevelFinishViewModel>(singletonCImpl, this, 8)
      this.courseLevelViewModelProvider =
          SwitchingProvider<CourseLevelViewModel>(singletonCImpl, this, 9)
      this.courseRewardedViewModelProvider =
          SwitchingProvider<CourseRewardedViewModel>(singletonCImpl, this, 10)
      this.courseSubscriptionAndRewardedViewModelProvider =
          SwitchingProvider<CourseSubscriptionAndRewardedViewModel>(singletonCImpl, this, 11)
      this.courseSubscriptionViewModelProvider =
          SwitchingProvider<CourseSubscriptionViewModel>(singletonCImpl, this, 12)
      this.courseViewModelProvider =
          SwitchingProvider<CourseViewModel>(singletonCImpl, this, 13)
      this.coursesViewModelProvider =
          SwitchingProvider<CoursesViewModel>(singletonCImpl, this, 14)
      this.splashViewModelProvider =
          SwitchingProvider<SplashViewModel>(singletonCImpl, this, 15)
      this.mathOnboardingAgeViewModelProvider =
          SwitchingProvider<MathOnboardingAgeViewModel>(singletonCImpl, this, 16)
      this.mathOnboardingGoalViewModelProvider =
          SwitchingProvider<MathOnboardingGoalViewModel>(singletonCImpl, this, 17)
      this.mathOnboardingPreviewViewModelProvider =
          SwitchingProvider<MathOnboardingPreviewViewModel>(singletonCImpl, this, 18)
      this.settingsViewModelProvider =
          SwitchingProvider<SettingsViewModel>(singletonCImpl, this, 19)
      this.winLevelViewModelProvider =
          SwitchingProvider<WinLevelViewModel>(singletonCImpl, this, 20)
      this.gamePlayViewModelProvider =
          SwitchingProvider<com.aldatra.arrows.ui.gameplay.GamePlayViewModel>(singletonCImpl, this, 21)
      this.addBoosterDialogViewModelProvider =
          SwitchingProvider<com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogViewModel>(singletonCImpl, this, 22)
    }

    /**
     * Maps each class name to its provider. The names are the same 23 as in
     * ActivityCImpl.getViewModelKeys.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      val builder = ImmutableMap.builder<String, Provider<*>>()
      builder.put("com.aldatra.arena.ui.avatar.ArenaAvatarsViewModel", arenaAvatarsViewModelProvider)
      builder.put("com.aldatra.arena.ui.battle.ArenaBattleViewModel", arenaBattleViewModelProvider)
      builder.put("com.aldatra.arena.ui.gameover.ArenaGameOverViewModel", arenaGameOverViewModelProvider)
      builder.put("com.aldatra.arena.ui.loading.ArenaLoadingViewModel", arenaLoadingViewModelProvider)
      builder.put("com.aldatra.arena.ui.profile.ArenaProfileViewModel", arenaProfileViewModelProvider)
      builder.put("com.aldatra.arena.ui.avatar.dialog.ArenaUnlockAvatarViewModel", arenaUnlockAvatarViewModelProvider)
      builder.put("com.aldatra.courses.ui.game.true_false.CourseGameTrueFalseViewModel", courseGameTrueFalseViewModelProvider)
      builder.put("com.aldatra.courses.ui.game.two_phases.CourseGameTwoPhasesViewModel", courseGameTwoPhasesViewModelProvider)
      builder.put("com.aldatra.courses.ui.finish.CourseLevelFinishViewModel", courseLevelFinishViewModelProvider)
      builder.put("com.aldatra.courses.ui.level.CourseLevelViewModel", courseLevelViewModelProvider)
      builder.put("com.aldatra.courses.ui.course.dialog.CourseRewardedViewModel", courseRewardedViewModelProvider)
      builder.put("com.aldatra.courses.ui.course.dialog.CourseSubscriptionAndRewardedViewModel", courseSubscriptionAndRewardedViewModelProvider)
      builder.put("com.aldatra.courses.ui.subscription.CourseSubscriptionViewModel", courseSubscriptionViewModelProvider)
      builder.put("com.aldatra.courses.ui.course.CourseViewModel", courseViewModelProvider)
      builder.put("de.dralelia.brainstorm.ui.courses.CoursesViewModel", coursesViewModelProvider)
      builder.put("de.dralelia.brainstorm.ui.splash.SplashViewModel", splashViewModelProvider)
      builder.put("com.aldatra.onboarding.ui.age.MathOnboardingAgeViewModel", mathOnboardingAgeViewModelProvider)
      builder.put("com.aldatra.onboarding.ui.goal.MathOnboardingGoalViewModel", mathOnboardingGoalViewModelProvider)
      builder.put("com.aldatra.onboarding.ui.preview.MathOnboardingPreviewViewModel", mathOnboardingPreviewViewModelProvider)
      builder.put("com.aldatra.arrows.ui.settings.SettingsViewModel", settingsViewModelProvider)
      builder.put("com.aldatra.arrows.ui.gameplay.winlevel.WinLevelViewModel", winLevelViewModelProvider)
      builder.put("com.aldatra.arrows.ui.gameplay.GamePlayViewModel", gamePlayViewModelProvider)
      builder.put("com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogViewModel", addBoosterDialogViewModelProvider)
      // buildOrThrow rejects a repeated name. The cast only widens the static value type.
      return LazyClassKeyMap.of(builder.buildOrThrow() as Map<String, javax.inject.Provider<ViewModel>>)
    }

    /**
     * Empty, so no view model here is built through an assisted map. Onboarding view models with
     * runtime arguments get their factories from FragmentCImpl and ActivityCImpl instead.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * Builds one view model per id. It reads singletons from the root and the handle from its own
     * component.
     */
    class SwitchingProvider<T> : Provider<T> {
      val singletonCImpl: SingletonCImpl

      val viewModelCImpl: ViewModelCImpl

      val id: Int

      constructor(
        singletonCImpl: SingletonCImpl,
        viewModelCImpl: ViewModelCImpl,
        id: Int,
      ) : super() {
        this.singletonCImpl = singletonCImpl
        this.viewModelCImpl = viewModelCImpl
        this.id = id
      }

      // Each call builds a fresh view model. The else branch throws an AssertionError for an id
      // with no case.
      override fun `get`(): T {
        when (id) {
          0 -> {
            return ArenaAvatarsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arenaExternalManager.get() as ArenaExternalManager,
                singletonCImpl.arenaAvatarManager.get() as ArenaAvatarManager) as T
          }

          1 -> {
            // The handle is the one this view-model component was built with, so it belongs to
            // this one view model.
            return ArenaBattleViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arenaExternalManager.get() as ArenaExternalManager,
                singletonCImpl.arenaBattleManager.get() as ArenaBattleManager,
                viewModelCImpl.savedStateHandle) as T
          }

          2 -> {
            return ArenaGameOverViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arenaExternalManager.get() as ArenaExternalManager,
                singletonCImpl.arenaGameOverManager.get() as ArenaGameOverManager,
                viewModelCImpl.savedStateHandle) as T
          }

          3 -> {
            return ArenaLoadingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arenaExternalManager.get() as ArenaExternalManager,
                singletonCImpl.arenaLoadingManager.get() as ArenaLoadingManager) as T
          }

          4 -> {
            return ArenaProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arenaExternalManager.get() as ArenaExternalManager,
                singletonCImpl.arenaProfileManager.get() as ArenaProfileManager) as T
          }

          5 -> {
            return ArenaUnlockAvatarViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arenaExternalManager.get() as ArenaExternalManager) as T
          }

          6 -> {
            return CourseGameTrueFalseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager,
                singletonCImpl.courseGameTrueFalseManager.get() as CourseGameTrueFalseManager) as T
          }

          7 -> {
            return CourseGameTwoPhasesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager,
                singletonCImpl.courseGameTwoPhasesManager.get() as CourseGameTwoPhasesManager) as T
          }

          8 -> {
            return CourseLevelFinishViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager) as T
          }

          9 -> {
            // Takes the level manager from root case 22, together with that manager's four
            // repositories.
            return CourseLevelViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager,
                singletonCImpl.courseLevelManager.get() as CourseLevelManager) as T
          }

          10 -> {
            return CourseRewardedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager) as T
          }

          11 -> {
            return CourseSubscriptionAndRewardedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager) as T
          }

          12 -> {
            return CourseSubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager) as T
          }

          13 -> {
            return CourseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.coursesExternalManager.get() as CoursesExternalManager,
                singletonCImpl.courseManager.get() as CourseManager) as T
          }

          14 -> {
            // Shares the CourseManager with CourseViewModel (case 13).
            return CoursesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.courseManager.get() as CourseManager) as T
          }

          15 -> {
            // Reaches the same QuestionDownloadManager the worker factory uses. On the first get,
            // that manager also builds the downloader, the client and the interceptor.
            return SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.questionDownloadManager.get() as QuestionDownloadManager) as T
          }

          16 -> {
            return MathOnboardingAgeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager,
                singletonCImpl.mathOnboardingAgeManager.get() as MathOnboardingAgeManager) as T
          }

          17 -> {
            return MathOnboardingGoalViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager,
                singletonCImpl.mathOnboardingGoalManager.get() as MathOnboardingGoalManager) as T
          }

          18 -> {
            return MathOnboardingPreviewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.mathOnboardingExternalManager.get() as MathOnboardingExternalManager,
                singletonCImpl.mathOnboardingPreviewManager.get() as MathOnboardingPreviewManager) as T
          }

          19 -> {
            // Gets the arrows repository from root case 41, the same one set on BaseActivity.
            return SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                singletonCImpl.arrowsDataSourceRepository.get() as ArrowsDataSourceRepository) as T
          }

          20 -> {
            // Both repository arguments receive the same cached instance.
            return WinLevelViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.arrowsDataSourceRepository.get() as ArrowsDataSourceRepository,
                singletonCImpl.arrowsDataSourceRepository.get() as ArrowsDataSourceRepository) as T
          }

          21 -> {
            return com.aldatra.arrows.ui.gameplay.GamePlayViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                viewModelCImpl.savedStateHandle,
                singletonCImpl.arrowsDataSourceRepository.get() as ArrowsDataSourceRepository) as T
          }

          22 -> {
            // Needs only the Application.
            return com.aldatra.arrows.ui.gameplay.dialog.AddBoosterDialogViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
          }

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Activity-retained component: it holds one lifecycle object and builds activity components that
   * share it.
   */
  class ActivityRetainedCImpl : DraleLiaApplication_HiltComponents.ActivityRetainedC {
    val singletonCImpl: SingletonCImpl

    /**
     * Self reference given to each ActivityCBuilder.
     */
    val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * Assigned in initialize. DoubleCheck makes every call to getActivityRetainedLifecycle return
     * the same object.
     */
    lateinit var retainedLifecycleProvider: Provider<ActivityRetainedLifecycle>

    constructor(singletonCImpl: SingletonCImpl) : super() {
      this.singletonCImpl = singletonCImpl

      initialize()

    }

    private fun initialize() {
      this.retainedLifecycleProvider =
          DoubleCheck.provider<ActivityRetainedLifecycle>(SwitchingProvider<ActivityRetainedLifecycle>())
    }

    /**
     * Returns a new builder on each call. Every activity component built from it shares this
     * retained component.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder {
      return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
    }

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
      return retainedLifecycleProvider.get() as ActivityRetainedLifecycle
    }

    /**
     * Has only one case, so it needs no id. Each get makes a new RetainedLifecycleImpl, and the
     * DoubleCheck wrapper makes that happen once.
     */
    class SwitchingProvider<T> : Provider<T> {
      override fun `get`(): T {
        return RetainedLifecycleImpl() as T
      }
    }
  }

  /**
   * Has no bindings. ServiceCBuilder builds a new one each time.
   */
  class ServiceCImpl : DraleLiaApplication_HiltComponents.ServiceC()
}
