/*
 * Keeps one day's set of quests in a SharedPreferences-backed repository and builds a new set once
 * the day stamp moves past the saved one. Each gameplay hook (coins, game end, level, tile merge,
 * XP) launches an IO coroutine, takes the mutex, loads today's quests through getDailyQuests,
 * passes each quest through its matching action interface and collects the results. It then posts
 * completion events and saves the list. The stored day stamp and the reward-claimed flag sit in
 * the same preferences: a new day resets the flag, and claimReward sets it.
 */
package de.dralelia.brainstorm.quest

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.DateUtil
import com.aldatra.utils.Event
import com.google.gson.GsonBuilder
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.expgenerator.Operator
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.json.GameTypeSerializer
import de.dralelia.brainstorm.json.OperatorSerializer
import de.dralelia.brainstorm.json.QuestSerializer
import de.dralelia.brainstorm.json.QuestTypeSerializer
import de.dralelia.brainstorm.json.SchulteTableSizeSerializer
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game
import de.dralelia.brainstorm.models.game.v2.SchulteGame
import de.dralelia.brainstorm.quest.models.DailyQuest
import de.dralelia.brainstorm.quest.models.EarnXPDailyQuest
import de.dralelia.brainstorm.quest.models.LevelCountDailyQuest
import de.dralelia.brainstorm.quest.models.Merge2048TilesDailyQuest
import de.dralelia.brainstorm.quest.models.OnCoinsSpentAction
import de.dralelia.brainstorm.quest.models.OnGameEndedAction
import de.dralelia.brainstorm.quest.models.OnLevelCompletedAction
import de.dralelia.brainstorm.quest.models.OnTileMergedAction
import de.dralelia.brainstorm.quest.models.OnXpGainAction
import de.dralelia.brainstorm.quest.models.OperatorCountDailyQuest
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.QuestReward
import de.dralelia.brainstorm.quest.models.QuestType
import de.dralelia.brainstorm.quest.models.ReachGameLevelDailyQuest
import de.dralelia.brainstorm.quest.models.RewardType
import de.dralelia.brainstorm.quest.models.SchulteTableDailyQuest
import de.dralelia.brainstorm.quest.models.SpendCoinsDailyQuest
import de.dralelia.brainstorm.quest.repository.SharedPrefsQuestRepositoryImpl
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize
import de.dralelia.brainstorm.util.log.remote.RemoteLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Declares itself a CoroutineScope on Dispatchers.IO, but the check methods launch on the private
 * scope below instead.
 */
class QuestManagerImpl(
    application: DraleLiaApplication
) : QuestManager, CoroutineScope {

    /**
     * All five check methods launch their read-update-save cycle here, so callers return before
     * the quests are updated.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Serializes read-modify-save cycles, so two events at the same moment cannot both read the
     * same list and then have the later save erase the other's progress; the check methods and
     * finishDailies take it.
     */
    private val mutex = Mutex()

    /**
     * Set with postValue from IO coroutines, and only when the gameplay toast config flag is on.
     */
    val questCompletedEvents = MutableLiveData<Event<Quest>>()
    val allQuestsCompletedEvents = MutableLiveData<Event<Unit>>()

    private val repository: SharedPrefsQuestRepositoryImpl = SharedPrefsQuestRepositoryImpl(
        application = application,
        gson = GsonBuilder().apply {
            // Quest and DailyQuest both get QuestSerializer, so a list is handled by the same
            // adapter whichever of the two types it is declared with.
            registerTypeAdapter(Operator::class.java, OperatorSerializer())
            registerTypeAdapter(GameType::class.java, GameTypeSerializer())
            registerTypeAdapter(Quest::class.java, QuestSerializer())
            registerTypeAdapter(DailyQuest::class.java, QuestSerializer())
            registerTypeAdapter(QuestType::class.java, QuestTypeSerializer())
            registerTypeAdapter(SchulteTableSize::class.java, SchulteTableSizeSerializer())
        }.create()
    )

    /**
     * The store behind the quests, for callers that read its flags directly.
     */
    val preferences: SharedPrefsQuestRepositoryImpl
        get() = repository

    private val questGenerator = QuestGenerator()
    private val rewardGenerator = RewardGenerator()

    /**
     * Last computed day stamp; only getDailyQuests reads or writes it.
     */
    private var cachedDayStamp: Long? = null

    /**
     * Sends analytics only on a not-completed to completed transition, with the lowercased type
     * name plus "_" as prefix. The cast means every action handler must return a DailyQuest;
     * otherwise the ClassCastException is swallowed by the calling check method and nothing is
     * saved.
     */
    private fun notifyQuestChanged(
        prev: Quest,
        curr: Quest
    ): DailyQuest {
        val isChanged = !prev.isCompleted() && curr.isCompleted()
        Timber.tag("QuestManagerImpl").d("sendAnalyticsQuestChangedState isChanged to finish = $isChanged")
        if (isChanged) {
            AnalyticsManager.analytics?.track(
                MonitoringAction.DailyQuestItemCompleted(
                    Action.QUEST_COMPLETED.apply {
                        setPrefix(curr.type.name.lowercase() + "_")
                    }
                ).serialize()
            )
        }
        return curr as DailyQuest
    }

    /**
     * A failed write is only logged, so the caller carries on as if it succeeded.
     */
    private suspend fun save(quests: ArrayList<DailyQuest>) {
        try {
            repository.saveQuests(quests)
            Timber.tag("QuestManagerImpl").d("saveAndSubscribe completed")
        } catch (t: Throwable) {
            Timber.tag("QuestManagerImpl").e("saveAndSubscribe error")
        }
    }

    /**
     * With 3 quests, 2 done before and 3 after, the first branch fires and no single-quest event
     * is posted even if completedQuest is set. Two empty lists count as all done both times, so
     * nothing fires.
     */
    private fun checkAllQuestsCompleted(
        currentQuests: List<Quest>,
        newQuests: List<Quest>,
        completedQuest: Quest?
    ) {
        val prevCount = currentQuests.count { it.isCompleted() }
        val isAllPrevCompleted = prevCount == currentQuests.size
        val currCount = newQuests.count { it.isCompleted() }
        val isAllCurrCompleted = currCount == newQuests.size

        when {
            // Analytics are tracked even when the toast flag is off; only the LiveData post is
            // gated.
            !isAllPrevCompleted && isAllCurrCompleted -> {
                Timber.tag("QuestManagerImpl").d("All quest completed")
                AnalyticsManager.analytics?.track(MonitoringAction.AllQuestCompleted.serialize())
                if (ConfigRepository.isDailyQuestsToastOnGameplayEnabled()) {
                    allQuestsCompletedEvents.postValue(Event(Unit))
                }
            }

            completedQuest != null && ConfigRepository.isDailyQuestsToastOnGameplayEnabled() ->
                questCompletedEvents.postValue(Event(completedQuest))
        }
    }

    /**
     * Same shape as the other check methods: only quests implementing OnCoinsSpentAction change,
     * and the others pass through unchanged. Any exception, including one from getDailyQuests, is
     * dropped, and the finally block releases the mutex.
     */
    fun checkOnCoinsSpent(coins: Int) {
        scope.launch {
            mutex.lock()
            try {
                val currentQuests = getDailyQuests()
                val result = ArrayList<DailyQuest>()
                var completedQuest: Quest? = null
                currentQuests.forEach { quest ->
                    val newQuest = if (quest is OnCoinsSpentAction) quest.onCoinsSpent(coins) else quest
                    val diff = notifyQuestChanged(quest, newQuest)
                    // If one event completes several quests, only the last one in list order is
                    // kept for the event.
                    if (diff.isCompleted() && !quest.isCompleted()) completedQuest = diff
                    result.add(diff)
                }
                checkAllQuestsCompleted(currentQuests, result, completedQuest)
                save(result)
            } catch (t: Throwable) {
                // ignore
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * game may be null and is passed through unchanged to each OnGameEndedAction.
     */
    fun checkOnGameCompleted(
        gameType: GameType,
        game: SchulteGame?
    ) {
        scope.launch {
            mutex.lock()
            try {
                val currentQuests = getDailyQuests()
                val result = ArrayList<DailyQuest>()
                var completedQuest: Quest? = null
                currentQuests.forEach { quest ->
                    val newQuest = if (quest is OnGameEndedAction) quest.onGameEnded(gameType, game) else quest
                    val diff = notifyQuestChanged(quest, newQuest)
                    if (diff.isCompleted() && !quest.isCompleted()) completedQuest = diff
                    result.add(diff)
                }
                checkAllQuestsCompleted(currentQuests, result, completedQuest)
                save(result)
            } catch (t: Throwable) {
                // ignore
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Forwards gameType and game to every OnLevelCompletedAction quest, then checks completion and
     * saves as the other hooks do.
     */
    fun checkOnLevelCompleted(
        gameType: GameType,
        game: Game
    ) {
        scope.launch {
            mutex.lock()
            try {
                val currentQuests = getDailyQuests()
                val result = ArrayList<DailyQuest>()
                var completedQuest: Quest? = null
                currentQuests.forEach { quest ->
                    val newQuest = if (quest is OnLevelCompletedAction) quest.onLevelCompleted(gameType, game) else quest
                    val diff = notifyQuestChanged(quest, newQuest)
                    if (diff.isCompleted() && !quest.isCompleted()) completedQuest = diff
                    result.add(diff)
                }
                checkAllQuestsCompleted(currentQuests, result, completedQuest)
                save(result)
            } catch (t: Throwable) {
                // ignore
            } finally {
                mutex.unlock()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * A null list is turned into an empty one before reaching OnTileMergedAction quests.
     */
    fun checkOnTilesMerged(mergedTiles: ArrayList<Int>?) {
        scope.launch {
            mutex.lock()
            try {
                val currentQuests = getDailyQuests()
                val result = ArrayList<DailyQuest>()
                var completedQuest: Quest? = null
                currentQuests.forEach { quest ->
                    val newQuest = if (quest is OnTileMergedAction) quest.onTileMerged(mergedTiles.orEmpty()) else quest
                    val diff = notifyQuestChanged(quest, newQuest)
                    if (diff.isCompleted() && !quest.isCompleted()) completedQuest = diff
                    result.add(diff)
                }
                checkAllQuestsCompleted(currentQuests, result, completedQuest)
                save(result)
            } catch (t: Throwable) {
                // ignore
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Passes the gained xp to each OnXpGainAction quest, then reports any newly completed quest
     * and saves the new list.
     */
    fun checkOnXPEarned(xp: Int) {
        scope.launch {
            mutex.lock()
            try {
                val currentQuests = getDailyQuests()
                val result = ArrayList<DailyQuest>()
                var completedQuest: Quest? = null
                currentQuests.forEach { quest ->
                    val newQuest = if (quest is OnXpGainAction) quest.onXpGain(xp) else quest
                    val diff = notifyQuestChanged(quest, newQuest)
                    if (diff.isCompleted() && !quest.isCompleted()) completedQuest = diff
                    result.add(diff)
                }
                checkAllQuestsCompleted(currentQuests, result, completedQuest)
                save(result)
            } catch (t: Throwable) {
                // ignore
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Runs on Dispatchers.Default inside runCatching, so a second claim returns a failed Result
     * rather than throwing. Quest completion is not checked here.
     */
    suspend fun claimReward(): Result<QuestReward> = withContext(Dispatchers.Default) {
        runCatching {
            val prefs = repository.getPrefs()
            val isRewardClaimed = prefs.getBoolean(DAILY_QUESTS_IS_REWARD_CLAIMED_PREF, false)

            if (isRewardClaimed) {
                throw IllegalStateException("Reward has already claimed.")
            }

            // The flag is stored before the amount is drawn, so the same day's second call fails.
            prefs.edit { putBoolean(DAILY_QUESTS_IS_REWARD_CLAIMED_PREF, true) }

            // nextInt(23) yields 0..22, giving 90..200 coins in steps of 5; a draw of 7 gives 90 +
            // 35 = 125.
            val coins = 90 + rewardGenerator.random.nextInt(23) * 5
            QuestReward(
                type = RewardType.COINS,
                amount = coins
            )
        }
    }

    /**
     * Moves every quest to its goal value and saves under the mutex. Schulte quests get a solve
     * time of 1. An unknown subtype throws before the save, and withLock still releases the lock.
     */
    suspend fun finishDailies() {
        mutex.withLock {
        val quests = getDailyQuests().map { quest ->
            when (quest) {
                is EarnXPDailyQuest -> quest.withEarned(quest.total)
                is SpendCoinsDailyQuest -> quest.withSpent(quest.total)
                is OperatorCountDailyQuest -> quest.withUserCount(quest.operatorCap)
                is ReachGameLevelDailyQuest -> quest.withReachedLevel(quest.levelCap)
                is SchulteTableDailyQuest -> quest.withCurrentSolveTime(1)
                is Merge2048TilesDailyQuest -> quest.withMerged(quest.total)
                is LevelCountDailyQuest -> quest.withSolved(quest.total)
                else -> throw IllegalArgumentException("Unknown quest ${quest::class.java.name}")
            }
        }
        repository.saveQuests(ArrayList(quests))
        }
    }

    /**
     * Takes no lock itself; the check methods and finishDailies call it while holding the mutex.
     * It may write preferences and a new quest list as a side effect.
     */
    suspend fun getDailyQuests(): List<Quest> {
        val prefs = repository.getPrefs()
        // 0 means no set was ever stored.
        val savedDayStamp = prefs.getLong(DAILY_QUESTS_TIMESTAMP_PREF, 0)

        val nowStamp = DateUtil.toDayStamp(System.currentTimeMillis())
        // Both branches produce the same value as nowStamp: the cached one is reused only when it
        // already equals nowStamp.
        val dayStamp = cachedDayStamp.let { cached ->
            if (cached == null || nowStamp != cached) {
                DateUtil.toDayStamp(System.currentTimeMillis()).also {
                    cachedDayStamp = it
                }
            } else {
                cached
            }
        }

        // Equal stamps load today's stored quests; a newer day generates a fresh set; a saved
        // stamp ahead of the clock keeps the stored quests.
        return when {
            dayStamp == savedDayStamp -> repository.getQuests()
            dayStamp > savedDayStamp -> {
                // A missing saved stamp (default 0) marks the first launch, and the generator is
                // told so.
                val isFirstLaunch = savedDayStamp == 0L
                val newQuests = QuestGenerator.generateQuests(dayStamp, isFirstLaunch)

                // The new stamp and the cleared claim flag go in two separate edits, and the
                // quests are saved after them.
                prefs.edit { putLong(DAILY_QUESTS_TIMESTAMP_PREF, dayStamp) }
                prefs.edit { putBoolean(DAILY_QUESTS_IS_REWARD_CLAIMED_PREF, false) }

                // The new set is saved before it is returned, so the next call on the same day
                // reads it from the repository.
                repository.saveQuests(newQuests)

                newQuests
            }
            else -> repository.getQuests()
        }
    }

    /**
     * Blocks the calling thread while reading quests. Any unfinished quest gives true. If every
     * quest is done, or the list is empty, it is true only once the saved stamp plus 86,400,000 is
     * below the current time in milliseconds.
     */
    fun hasActiveQuests(): Boolean {
        return try {
            val hasActive = runBlocking {
                repository.getQuests().any { !it.isCompleted() }
            }
            if (!hasActive) {
                val savedTimeStamp =
                    repository.getPrefs().getLong(DAILY_QUESTS_TIMESTAMP_PREF, 0)
                // one day in milliseconds
                (savedTimeStamp + 86_400_000L) < System.currentTimeMillis()
            } else {
                hasActive
            }
        } catch (e: Exception) {
            // Any exception is sent to the remote logger and reported as no active quests.
            RemoteLogger.sendException(e, "hasActiveQuests repository = $repository")
            false
        }
    }

    /**
     * Replaces today's set and clears the claim flag without taking the mutex or changing the
     * saved stamp. The raw millisecond time, not a day stamp, goes to the generator.
     */
    suspend fun regenerateQuests() {
        val nowStamp = System.currentTimeMillis()

        val newQuests = QuestGenerator.generateQuests(nowStamp, false)

        val prefs = repository.getPrefs()

        prefs.edit { putBoolean(DAILY_QUESTS_IS_REWARD_CLAIMED_PREF, false) }
        repository.saveQuests(newQuests)

        // If the saved stamp still matches today, this returns the list just saved; if the day has
        // moved on, it generates yet another set.
        getDailyQuests()
    }

    /**
     * Calls getDailyQuests first so that a day change stores the new stamp before it is read.
     */
    suspend fun todayQuestTime(): Long {
        getDailyQuests()
        return repository.getPrefs().getLong(DAILY_QUESTS_TIMESTAMP_PREF, 0)
    }

    /**
     * Keys shared by getDailyQuests, claimReward, regenerateQuests, hasActiveQuests and
     * isRewardClaimed in the repository's preferences.
     */
    private companion object {
        const val DAILY_QUESTS_TIMESTAMP_PREF = "de.dralelia.brainstorm.quest.DAILY_QUESTS_TIMESTAMP"
        const val DAILY_QUESTS_IS_REWARD_CLAIMED_PREF = "de.dralelia.brainstorm.quest.DAILY_QUESTS_IS_REWARD_CLAIMED"
    }

    /**
     * Whether today's daily quest reward was already claimed.
     */
    val isRewardClaimed: Boolean
        get() = repository.getPrefs().getBoolean(DAILY_QUESTS_IS_REWARD_CLAIMED_PREF, false)
}
