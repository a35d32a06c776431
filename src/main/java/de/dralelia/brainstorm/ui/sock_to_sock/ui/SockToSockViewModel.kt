/*
 * Runs one round of a sock-matching game: startLevel picks a mode from the level index, builds a
 * shuffled list of sock values made of pairs, fillers and lone socks, publishes it as board cells
 * and starts a countdown. When a matched pair is reported through handlePairMatch, both cells are
 * marked MATCHED, the score rises and replaceSocks refills every cell whose isSelected flag is
 * false, aiming to leave at least one pair among the occupied cells. The countdown coroutine,
 * pairMatched and the pending-selection fields together gate showAd, so mid-game ads are only
 * requested while nothing else is in progress. All state sits in fields and LiveData written from
 * viewModelScope, which runs on the main dispatcher.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.sock_to_sock.SockToSockMode
import de.dralelia.brainstorm.ui.sock_to_sock.data.SockToSockDataSourceRepository
import de.dralelia.brainstorm.ui.sock_to_sock.model.SockCell
import de.dralelia.brainstorm.ui.sock_to_sock.util.SockBoardGenerator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * Hilt builds this with the Application injected, and BaseViewModel keeps it for the
 * getApplication calls that load strings and icons.
 */
@HiltViewModel
class SockToSockViewModel @Inject constructor(application: Application) :
    BaseViewModel(application), SockListener {

    /**
     * Set once in init from a network check; showAd reads it to choose between the show event and
     * the failure event.
     */
    val adReady = MutableLiveData(false)

    var adShown = false

    /**
     * Zero-based level index; startLevel derives the mode, board size and hard flag from it and
     * shows level + 1 in the title.
     */
    private val repository = SockToSockDataSourceRepository(application)

    private var level = repository.level
    /**
     * Replaced in startLevel; its timeMillis seeds the countdown, and its score sets both the hint
     * limit and the number of pairs placed.
     */
    private var mode: SockToSockMode = SockToSockMode.BEGINNER

    /**
     * Every update publishes a new list built with copy instead of mutating cells, so observers
     * see each change as a new value.
     */
    val boardLiveData = MutableLiveData<List<SockCell>>()
    val scoreLiveData = MutableLiveData(0)
    /**
     * Published from mode.score in startLevel and combined with the score into scoreText.
     */
    val maxHintsLiveData = MutableLiveData(0)
    /**
     * Set to the board's column count in startLevel, e.g. 4 on a BEGINNER board.
     */
    val totalPairsLiveData = MutableLiveData(4)
    val titleLiveData = MutableLiveData<String>()
    val levelEndEvent = MutableLiveData<Event<Unit>>()
    /**
     * Reset to null when a level starts and after each matched pair.
     */
    var selectedCell: SockCell? = null
    /**
     * Emptied whenever a pending selection is cancelled.
     */
    private val usedIndices = mutableSetOf<Int>()
    val winEvent = MutableLiveData<Event<Unit>>()
    val loseEvent = MutableLiveData<Event<Unit>>()
    val messageEvent = MutableLiveData<Event<Int>>()
    /**
     * Fired by startLevel in place of a board once level reaches HARD.maxLevel.
     */
    val noHeartsEvent = MutableLiveData<Event<Unit>>() // якщо ліміт досягнуто
    /**
     * combine emits only after both sources have a value; both start at 0, so the first text is
     * "0/0", and later changes give e.g. "3/12" for 3 matches out of 12.
     */
    val scoreText = scoreLiveData.asFlow().combine(maxHintsLiveData.asFlow()) { a, b -> "$a/$b" }.asLiveData()
    val flipLiveData = MutableLiveData<Event<Unit>>()
    val soundEvent = MutableLiveData<Event<Unit>>()
    val hapticEvent = MutableLiveData<Event<Unit>>()
    val hintEvent = MutableLiveData<Event<Unit>>()
    /**
     * Overwritten with mode.score in startLevel; showAd stops offering mid-game ads once hintCount
     * reaches it.
     */
    private var maxHints = mode.maxLevel
    /**
     * Number of pairs matched this level, mirrored into scoreLiveData on each match.
     */
    private var hintCount = 0
    /**
     * True from the start of handlePairMatch until its coroutine has refilled the board, and
     * showAd refuses to run in between.
     */
    var pairMatched = false
    private var matchJob: Job? = null
    val shakeEvent = MutableLiveData<Event<Pair<Int?, Int?>?>>()
    val statusLiveData = MutableLiveData<String>()
    
    // Вибір пар користувачем
    private var pendingSelection = false
    /**
     * Ids of the two cells in the pending choice; cancelPendingSelection resets their state to
     * NONE.
     */
    private var pendingPair: Pair<Int, Int>? = null
    val pauseLiveData = MutableLiveData<Event<Unit>>()
    val resumeLiveData = MutableLiveData<Event<Unit>>()
    val wrongPairEvent = MutableLiveData<Event<Unit>>()
    val adShowEvent = MutableLiveData<Event<Int>>() // подія показу реклами (рівень)
    val adFailEvent = MutableLiveData<Event<Int>>() // помилка реклами (текст повідомлення)
    val bestScoreLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Computed in startLevel as level >= 20 and read again by replaceSocks, so refills follow the
     * same pairing rules as the initial board.
     */
    private var isHardLevel = false // чи поточний рівень - важкий
    val resultEvent = MutableLiveData<Event<Unit>>() // подія скасування вибору пари

    // Game loop control
    var timerJob: Job? = null

    /**
     * Reports the gameplay screen to the monitoring calls made through BaseViewModel, such as the
     * ad-failure action.
     */
    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.SockToSockGameplayScreen

    val timerTextLiveData = MutableLiveData<String>()
    /**
     * Time left on the countdown in milliseconds; it drops by 1000 each tick, and a value of 0
     * makes startTimer load the full mode.timeMillis.
     */
    var elapsedMillis: Long = 0
    /**
     * When true, onResume restarts the countdown from the time left, and showAd declines mid-game
     * requests.
     */
    var timerPaused = false
    /**
     * Set once the low-time warning has been raised for the current countdown.
     */
    var levelStarted = false

    val hideBoardLiveData = MutableLiveData<Event<Unit>>()
    val timerResetLiveEvent = MutableLiveData<Event<Unit>>()
    val timerWarningLiveEvent = MutableLiveData<Event<Unit>>()
    val closeScreenLiveEvent = MutableLiveData<Event<Unit>>()
    val restartLiveEvent = MutableLiveData<Event<Unit>>()
    val nextLevelLiveEvent = MutableLiveData<Event<Unit>>()
    /**
     * Seconds to add to the countdown, raised by a time reward.
     */
    val addTimeLiveEvent = MutableLiveData<Event<Int>>()
    val timeAddedLiveEvent = MutableLiveData<Event<Unit>>()
    /**
     * Carries the string resource of the rewarded placement to show.
     */
    val showRewardedLiveEvent = MutableLiveData<Event<Int>>()
    /**
     * Carries the ids of the two cells of the hinted pair.
     */
    val hintButtonActionLiveEvent = MutableLiveData<Event<Pair<Int, Int>>>()
    val hintPairLiveEvent = MutableLiveData<Event<Pair<Int, Int>>>()
    val stopShakeLiveEvent = MutableLiveData<Event<Int>>()
    val cancelShakingLiveData = MutableLiveData<Event<Unit>>()
    val rewardedAdAvailable = MutableLiveData(false)

    var isHintActive = false
    var hintPair: Pair<Int, Int>? = null
    /**
     * Cells of the hinted pair tapped so far.
     */
    val selectedCells = mutableListOf<SockCell>()
    /**
     * The placement of the rewarded video last requested, so its reward unlocks the right booster.
     */
    private var pendingRewardPlacement: Int? = null

    val currentLevel: Int
        get() = level

    /**
     * The first board is built as soon as the view model exists; the network check runs in its own
     * coroutine, so adReady reads false until it completes.
     */
    init {
        loadLevelAndInitialize()
        viewModelScope.launch {
            adReady.value = AppUtils.isNetworkAvailable(application)
        }
    }

    /**
     * Runs startLevel inside viewModelScope, on the main dispatcher, where LiveData.value may be
     * assigned.
     */
    private fun loadLevelAndInitialize() {
        viewModelScope.launch {
            startLevel()
        }
    }

    /**
     * Only a paused countdown with time left is restarted; startTimer then continues from
     * elapsedMillis rather than the full period.
     */
    fun onResume() {
        trackScreen()
        if (timerPaused && elapsedMillis > 0) {
            timerPaused = false
            startTimer()
        }
    }

    /**
     * Готує поле поточного рівня та запускає таймер.
     */
    fun startLevel() {
        // Once past the last mode's level range, no board is built and noHeartsEvent is the only
        // signal.
        if (level >= SockToSockMode.HARD.maxLevel) {
            noHeartsEvent.value = Event(Unit)
            return
        }
        // Modes are scanned in declaration order, so the first one whose maxLevel is above level
        // wins; BEGINNER is used when none matches.
        mode = SockToSockMode.entries.firstOrNull { level < it.maxLevel } ?: SockToSockMode.BEGINNER
        // mode.score serves both as the cap on matches and as pairCount, the number of pairs
        // placed below.
        maxHints = mode.score
        maxHintsLiveData.value = maxHints
        hintCount = 0
        scoreLiveData.value = 0
        selectedCell = null
        // A hint still shown from the last board ends with it.
        isHintActive = false
        hintPair = null
        selectedCells.clear()
        // Clears any half-made pair choice and resets those cells before the board is replaced.
        cancelPendingSelection()
        // Zeroing this makes the startTimer call at the end load the full mode time instead of
        // resuming old time.
        elapsedMillis = 0
        timerPaused = false
        levelStarted = false
        adShown = false
        // The string resource receives a one-based number, so level 0 is shown as level 1.
        titleLiveData.value = getApplication<Application>().getString(R.string.sock_to_sock_level, level + 1)

        // BEGINNER boards are 4 columns by 5 rows, 20 cells; every other mode uses 5 by 6, 30
        // cells.
        val (cols, rows) = if (mode == SockToSockMode.BEGINNER) 4 to 5 else 5 to 6
        // From level 20 on, pairs come from the SockBoardGenerator pool, where the two members of
        // an entry form a pair, instead of two copies of one value.
        isHardLevel = level >= 20

        val application = getApplication<Application>()
        // Only the first two values of each pool entry are used, and entries with fewer than two
        // are skipped throughout.
        val pairs: List<List<Int>> = SockBoardGenerator.pairs
        val pairCount = maxHints
        val modeId = mode.id
        val total = rows * cols
        val values = ArrayList<Int>()
        // The pool path runs only on hard levels needing more than 10 pairs; every other case
        // places each pair as two equal values.
        if (isHardLevel && pairCount > 10) {
            // Беремо різні пари з пулу по порядку
            val chosenPairs = ArrayList<Pair<Int, Int>>()
            val usedPairs = LinkedHashSet<Int>()
            // Each pass scans from index 0 for the first entry not in usedPairs, so pairs are
            // taken in pool order; once every index is used, a pass adds nothing.
            repeat(pairCount) {
                var index = 0
                while (index < pairs.size && usedPairs.contains(index)) index++
                if (index < pairs.size) {
                    val pair = pairs[index]
                    if (pair.size >= 2) {
                        chosenPairs.add(Pair(pair[0], pair[1]))
                        usedPairs.add(index)
                    }
                }
            }
            for ((first, second) in chosenPairs) {
                values.add(first)
                values.add(second)
            }
            // Lone socks added on top of the pairs; e.g. 12 pairs give min(3, 12 / 8) = 1 for mode
            // id 3 and min(2, 12 / 10) = 1 for ids other than 3 and 4.
            val extra = when (modeId) {
                3 -> min(3, pairCount / 8)
                4 -> min(4, pairCount / 7)
                else -> min(2, pairCount / 10)
            }
            repeat(extra) {
                // A random value from a random entry, so it may repeat a value already placed; an
                // empty entry adds nothing.
                val pair = pairs.random()
                if (pair.isNotEmpty()) values.add(pair.random())
            }
        } else {
            // For mode id 1, the values 1 to level / 2 + 10 are rotated left by level / 2; e.g.
            // level 4 gives 1..12 rotated by 2, starting 3, 4, ..., 12, 1, 2. Other modes draw
            // from 1..30.
            val pool: List<Int> = if (modeId == 1) {
                val rotated = (1..(level / 2 + 10)).toMutableList()
                repeat(level / 2 % rotated.size) { rotated.add(rotated.removeAt(0)) }
                rotated
            } else {
                (1..30).toList()
            }
            // Indexing wraps with i % pool.size, so more pairs than pool values reuse values from
            // the start, e.g. 12 pairs from a 10-value pool repeat the first two values.
            for (i in 0 until pairCount) {
                val value = pool[i % pool.size]
                values.add(value)
                values.add(value)
            }
            // Mode id 1 adds no lone socks; others add up to two, e.g. 15 pairs give min(2, 1) = 1
            // single with value (15 + 0) % 30 + 1 = 16.
            val extra = if (modeId == 1) 0 else min(2, pairCount / 10)
            for (i in 0 until extra) values.add((pairCount + i) % 30 + 1)
        }

        // Добираємо носки, якщо поле ще не заповнене
        if (values.size < total) {
            val missing = total - values.size
            // counts tracks how often each value appears, so fillers are taken from values not yet
            // placed.
            val counts = values.groupingBy { it }.eachCount().toMutableMap()
            var added = 0
            while (added < missing) {
                val left = missing - added
                if (!isHardLevel) {
                    // Normal levels add a fresh value as a twin when at least two cells remain and
                    // added is not a multiple of 3, otherwise as a single; e.g. 4 missing cells:
                    // added 0 gives a single, added 1 a twin, added 3 a single, ending at 4.
                    if (left >= 2 && added % 3 != 0) {
                        for (v in 1..30) {
                            if ((counts[v] ?: 0) == 0) {
                                values.add(v); values.add(v); counts[v] = 2; added += 2
                                break
                            }
                        }
                        continue
                    }
                    for (v in 1..30) {
                        if ((counts[v] ?: 0) == 0) {
                            values.add(v); counts[v] = 1; added += 1
                            break
                        }
                    }
                } else {
                    var found = false
                    // Hard levels first search the pool in random order for an entry with exactly
                    // one member present once and add the other member, completing that entry.
                    for (pair in pairs.shuffled()) {
                        if (pair.size < 2 || found) continue
                        val a = pair[0]
                        val b = pair[1]
                        val ca = counts[a] ?: 0
                        val cb = counts[b] ?: 0
                        if (ca == 1 && cb == 0) {
                            values.add(b); counts[b] = 1
                        } else if (ca == 0 && cb == 1) {
                            values.add(a); counts[a] = 1
                        } else continue
                        added += 1
                        found = true
                    }
                    if (!found) {
                        // Next option is one member of an entry with neither member present,
                        // leaving a new sock that has no partner yet.
                        for (pair in pairs.shuffled()) {
                            if (pair.size < 2 || found) continue
                            val a = pair[0]
                            val b = pair[1]
                            if ((counts[a] ?: 0) == 0 && (counts[b] ?: 0) == 0) {
                                values.add(a); counts[a] = 1; added += 1
                                found = true
                            }
                        }
                    }
                    if (!found) {
                        // Last resort is the lowest value from 1 to 30 not yet present, added
                        // once.
                        for (v in 1..30) {
                            if ((counts[v] ?: 0) == 0) {
                                values.add(v); counts[v] = 1; added += 1
                                break
                            }
                        }
                    }
                }
            }
        }
        // Values are shuffled before placement; the loop keeps only the first total values, and
        // any cell left without a value gets index % 30 + 1.
        values.shuffle()
        val cells = ArrayList<SockCell>()
        for (index in 0 until total) {
            val value = if (index < values.size) values[index] else index % 30 + 1
            // Cell ids equal their board index, which later lookups by id rely on.
            cells.add(SockCell(index, value, SockBoardGenerator.getSockIconResId(application, value)))
        }

        totalPairsLiveData.value = cols
        boardLiveData.value = cells
        // Fired after the new board is published, so observers see the board first.
        levelEndEvent.value = Event(Unit)
        // Starts the full countdown, because elapsedMillis was zeroed above.
        startTimer()
    }

    /**
     * Показує рекламу або повідомляє, чому її неможливо показати.
     *
     * Поза результатом гри реклама доступна лише під час активної гри.
     *
     * @param nextLevel значення, що передається в подію показу реклами.
     * @param isResult чи викликано показ з екрана результату.
     */
    fun showAd(nextLevel: Int, isResult: Boolean) {
        // Result-screen requests skip every gameplay check and go straight to the ad decision.
        if (isResult) {
            // Якщо це результат гри — показуємо рекламу одразу, навіть якщо таймер не запущено
        } else {
            // Mid-game, an ad is offered only with a board and time left, a running unpaused
            // countdown, the pair target not yet reached, no refill in progress and no pending
            // pair choice; any failed check returns without an event.
            if (boardLiveData.value.isNullOrEmpty() || elapsedMillis <= 0) return
            val job = timerJob
            if (job == null || !job.isActive) {
                return
            } else if (timerPaused) {
                return   
            } else if (hintCount >= maxHints) {
                return
            } else if (pairMatched) {
                return
            } else if (pendingSelection) {
                // Не показуємо рекламу, якщо користувач ще вибирає пару
                return
            }
        }
        // adReady comes from the network check in init; on failure the message separates a load
        // failure, when the network is available now, from having no connection.
        if (adReady.value == true) {
            adShowEvent.value = Event(nextLevel)
        } else {
            trackMonitoring(MonitoringAction.SockToSockAdFailed)
            adFailEvent.value = Event(if (AppUtils.isNetworkAvailable(getApplication())) R.string.ad_failed_to_load else R.string.ad_not_connected)
        }
    }

    /**
     * Запускає ігровий таймер, продовжуючи з залишку часу, якщо він є.
     */
    fun startTimer() {
        // Cancelling first keeps a single countdown coroutine, since every running one would
        // decrement elapsedMillis.
        timerJob?.cancel()
        // Continues from the time left when there is any, otherwise loads the full mode time; e.g.
        // 65000 ms left displays 01:05.
        val totalTime = if (elapsedMillis > 0) elapsedMillis else mode.timeMillis
        elapsedMillis = totalTime
        timerTextLiveData.value = formatTime(totalTime / 1000)
        timerJob = viewModelScope.launch {
            while (elapsedMillis > 0) {
                // Cancellation during delay ends the coroutine with CancellationException, so a
                // cancelled countdown never reaches loseEvent.
                delay(1000)
                elapsedMillis -= 1000
                timerTextLiveData.value = formatTime(elapsedMillis / 1000)
                // The low-time warning is raised once per countdown, at ten seconds left.
                if (elapsedMillis in 1..10000 && !levelStarted) {
                    levelStarted = true
                    timerWarningLiveEvent.value = Event(Unit)
                }
            }
            // Reached only when the countdown runs out, so expiry is reported as a loss.
            loseEvent.value = Event(Unit)
        }
    }

    /**
     * Setting SELECTED or WRONG resets every other cell to NONE, so at most one cell has those
     * states; MATCHED and NONE leave other cells as they are, which lets two cells be marked in a
     * row.
     */
    fun setCellState(id: Int, state: SockCell.SelectionState) {
        val list = boardLiveData.value ?: return
        val updated = list.map { cell ->
            if (cell.id == id) cell.copy(selectionState = state)
            else if (state == SockCell.SelectionState.SELECTED || state == SockCell.SelectionState.WRONG) cell.copy(selectionState = SockCell.SelectionState.NONE)
            else cell
        }
        boardLiveData.value = updated
    }

    /**
     * Refills the cells whose isSelected is false and keeps the others, working in tiers over one
     * shared per-value count: partner lone socks on the board, add single values, close the lone
     * socks left, add pairs, ensure at least one match, then pad to the exact slot count. Hard
     * levels find lone socks through SockBoardGenerator.findUnpairedSocks, normal levels by a
     * count of one. A last pass forces a pair among the occupied cells if none exists.
     */
    private fun replaceSocks(
        cells: List<SockCell>
    ) {
        val application = getApplication<Application>()

        // Shuffling the slots means the new values land in random positions.
        val candidate = cells.filter { !it.isSelected }.toMutableList()
        candidate.shuffle()

        val selectedIds = candidate.map { it.id }
        // Number of slots to refill; each tier below keeps its additions under this bound.
        val selectedValues = selectedIds.size

        // With nothing to refill, no board is published, so the cells keep the MATCHED states set
        // before this call.
        if (selectedValues <= 0) return

        val pairs: List<List<Int>> = SockBoardGenerator.pairs

        // Cells with isSelected true stay on the board, and their values are what the new socks
        // are matched against.
        val unselectedCells = cells.filter { it.isSelected }
        val selectedVals = unselectedCells.mapNotNull { it.value }

        val isHard = isHardLevel  // Використовуємо збережене значення з рівня
        val sockCount = selectedVals.groupingBy { it }.eachCount().toMutableMap()
        
        // Lone socks already on the board; e.g. kept values [4, 4, 7] on a normal level give [7].
        val orphanPool: MutableList<Int> = when {
            isHard -> SockBoardGenerator.findUnpairedSocks(selectedVals).toMutableList()
            else -> sockCount.filterValues { it == 1 }.keys.toMutableList()
        }.let { ArrayList(it) }

        val newValues = mutableListOf<Int>()
        var usedNew = 0
        var matchesCreated = 0
        // Спільний лічильник кандидатів 1..30 для кроків 2 і 3
        var nextCandidate = 1

        // Tier 1: resolve orphans з урахуванням складності (використовується пул)
        run {
            // At most half the slots go to lone socks, and capacityPairs caps that further; e.g. 9
            // slots give (9 * 0.7).toInt() / 2 = 3 on hard levels and (9 * 0.6).toInt() / 2 = 2 on
            // normal ones.
            val want = minOf(orphanPool.size, selectedValues / 2)
            // На важкому рівні більше шансів поповнити orphans
            val boost = if (isHard) 0.7 else 0.6
            val capacityPairs = (selectedValues * boost).toInt() / 2
            // At least one lone sock is partnered whenever one exists and there are two or more
            // slots, even if the caps come to 0.
            val targetPairs = if (orphanPool.isEmpty() || selectedValues < 2) 0 else max(
                1,
                min(want, capacityPairs)
            )
            repeat(targetPairs) {
                // This tier always leaves at least one slot free.
                if (usedNew >= selectedValues - 1) return@repeat
                if (orphanPool.isEmpty()) return@repeat
                val v = orphanPool.removeAt(0)
                // Adding the lone sock's own value gives it an equal partner, which counts as a
                // created match.
                newValues += v; usedNew += 1
                sockCount[v] = (sockCount[v] ?: 0) + 1
                matchesCreated += 1
            }
        }

        // Tier 2: поодинокі носки з пулу пар або перші вільні значення
        run {
            // maxLoop keeps two slots free for the later tiers; e.g. 9 slots with 2 used give 5,
            // so normal levels add min((9 * 0.3).toInt(), 5) = 2 values and hard levels min(3, 5)
            // = 3.
            val maxLoop = selectedValues - usedNew - 2
            if (maxLoop > 0) {
                val pairsToAdd = if (isHard) {
                    min((selectedValues * 0.4).toInt(), maxLoop)
                } else {
                    min((selectedValues * 0.3).toInt(), maxLoop)
                }
                
                repeat(pairsToAdd) {
                    if (usedNew >= selectedValues - 2) return@repeat
                    if (isHard) {
                        var addedPair = false
                        for (pair in pairs.shuffled()) {
                            if (pair.size < 2) continue
                            val a = pair[0]
                            val b = pair[1]
                            val ca = sockCount[a] ?: 0
                            val cb = sockCount[b] ?: 0
                            
                            // An entry with one member present once and the other absent gets the
                            // absent member, completing that entry.
                            if (ca == 1 && cb == 0) {
                                // a - orphan, b - новий: додаємо b для завершення пари
                                newValues += b; usedNew += 1; sockCount[b] = 1
                                addedPair = true
                                break
                            } else if (ca == 0 && cb == 1) {
                                // b - orphan, a - новий: додаємо a для завершення пари
                                newValues += a; usedNew += 1; sockCount[a] = 1
                                addedPair = true
                                break
                            }
                        }
                        
                        if (!addedPair) {
                            // Знайдемо пару, яка ще не містить цих носків
                            for (pair in pairs.shuffled()) {
                                if (pair.size < 2) continue
                                val a = pair[0]
                                val b = pair[1]
                                val ca = sockCount[a] ?: 0
                                val cb = sockCount[b] ?: 0
                                // Without such an entry, one member of an entry with neither
                                // member present is started.
                                if (ca == 0 && cb == 0) {
                                    newValues += a; usedNew += 1; sockCount[a] = 1
                                    addedPair = true
                                    break
                                }
                            }
                        }
                        
                        if (!addedPair) {
                            // Fallback: одиночні
                            while (nextCandidate <= 30) {
                                if ((sockCount[nextCandidate] ?: 0) == 0) {
                                    newValues += nextCandidate; sockCount[nextCandidate] = 1; nextCandidate++; usedNew += 1
                                    break
                                } else nextCandidate++
                            }
                        }
                    } else {
                        // На нормальному рівні беремо перше вільне значення
                        while (nextCandidate <= 30) {
                            // Normal levels add the lowest value not yet counted, once.
                            if ((sockCount[nextCandidate] ?: 0) == 0) {
                                newValues += nextCandidate; sockCount[nextCandidate] = 1; nextCandidate++; usedNew += 1
                                break
                            } else nextCandidate++
                        }
                    }
                }
            }
        }

        // Повторно враховуємо всі нові значення в лічильнику
        for (v in newValues) sockCount[v] = (sockCount[v] ?: 0) + 1

        // Закриваємо orphans, що лишилися після попередніх кроків
        run {
            // Lone socks across kept and new values are partnered by adding their value again
            // while more than one slot stays free.
            val orphansNow = if (isHard) {
                SockBoardGenerator.findUnpairedSocks(newValues + selectedVals)
            } else {
                sockCount.filterValues { it == 1 }.keys.toList()
            }
            val pool = ArrayList(orphansNow)
            // Stops with one slot free; e.g. 9 slots with 6 used allow at most two more.
            while (pool.isNotEmpty() && usedNew < selectedValues - 1) {
                val v = pool.removeAt(0)
                newValues += v; usedNew += 1
                sockCount[v] = (sockCount[v] ?: 0) + 1
                matchesCreated += 1
            }
        }

        // Tier 3: закриваємо orphans або додаємо нові пари
        run {
            val left = selectedValues - usedNew
            // Roughly a tenth of the remaining slots, in pairs; e.g. 12 left give min((12 *
            // 0.2).toInt() / 2, 6) = 1.
            val want = minOf((left * 0.2).toInt() / 2, left / 2)
            // If no match has been made yet and two or more slots are left, at least one pass is
            // made.
            val targetPairs = if (matchesCreated == 0 && left >= 2) maxOf(1, want) else want
            repeat(targetPairs) {
                if (usedNew >= selectedValues - 1) return@repeat
                
                val allCurrentValues = newValues + selectedVals
                // Rebuilt each pass from the current lists by equal-value count, so a value seen
                // once is partnered by adding it again.
                val orphansInCurrent = allCurrentValues.groupingBy { it }.eachCount().filterValues { it == 1 }.keys
                
                // Спробуємо додати носок який створить пару з existing orphan
                if (orphansInCurrent.isNotEmpty()) {
                    val orphan = orphansInCurrent.first()
                    newValues += orphan; usedNew += 1; sockCount[orphan] = (sockCount[orphan] ?: 0) + 1
                    matchesCreated += 1
                } else {
                    if (isHard) {
                        // На важкому рівні - спробуємо створити відому пару
                        var added = false
                        for (pair in pairs.shuffled()) {
                            if (pair.size < 2) continue
                            val a = pair[0]
                            val b = pair[1]
                            // Adds both members of an untouched pool entry, using two slots at
                            // once.
                            if ((sockCount[a] ?: 0) == 0 && (sockCount[b] ?: 0) == 0) {
                                newValues += a; newValues += b; sockCount[a] = 1; sockCount[b] = 1; usedNew += 2; matchesCreated += 1
                                added = true
                                break
                            }
                        }
                        if (!added) {
                            // Беремо носок з пари, обидва носки якої вже є на полі
                            val presentPairs = pairs.filter { pair ->
                                pair.size >= 2 && (sockCount[pair[0]] ?: 0) > 0 && (sockCount[pair[1]] ?: 0) > 0
                            }.shuffled()
                            // Otherwise an entry with both members already present is topped up on
                            // the member with fewer than two copies, preferring the first member
                            // when counts tie.
                            for (pair in presentPairs) {
                                val a = pair[0]
                                val b = pair[1]
                                val ca = sockCount[a] ?: 0
                                val cb = sockCount[b] ?: 0
                                val target = when {
                                    ca <= cb && ca < 2 -> a
                                    cb < 2 -> b
                                    else -> null
                                }
                                if (target != null) {
                                    newValues += target; usedNew += 1; sockCount[target] = (sockCount[target] ?: 0) + 1
                                    added = true
                                    break
                                }
                            }
                        }
                        if (!added) {
                            // fallback на перше ще не використане значення
                            while (nextCandidate <= 30) {
                                if ((sockCount[nextCandidate] ?: 0) == 0) {
                                    // Final hard fallback adds a fresh value as a twin.
                                    newValues += nextCandidate; newValues += nextCandidate; sockCount[nextCandidate] = 2
                                    nextCandidate++; usedNew += 2; matchesCreated += 1
                                    break
                                } else nextCandidate++
                            }
                        }
                    } else {
                        // На normal рівні fallback на найнижчий повторюваний
                        while (nextCandidate <= 30) {
                            val count = sockCount[nextCandidate] ?: 0
                            // Normal levels add two copies of the next value seen fewer than
                            // twice, e.g. a value seen once ends with three copies.
                            if (count < 2) {
                                newValues += nextCandidate; newValues += nextCandidate; sockCount[nextCandidate] = count + 2
                                nextCandidate++; usedNew += 2; matchesCreated += 1
                                break
                            } else nextCandidate++
                        }
                    }
                }
            }
        }

        // Tier 4: гарантувати хоча б одну пару
        if (matchesCreated == 0) {
            // With no match so far, a pair is tried only while at least two slots are free; with
            // exactly one free slot, the branch below fills it with a value seen fewer than twice.
            val lastIndex = selectedValues - 1
            if (usedNew < lastIndex) {
                if (isHard) {
                    var added = false
                    for (pair in pairs.shuffled()) {
                        if (pair.size < 2 || usedNew >= lastIndex) continue
                        val a = pair[0]
                        val b = pair[1]
                        if ((sockCount[a] ?: 0) == 0 && (sockCount[b] ?: 0) == 0) {
                            newValues += a; usedNew += 1
                            // The second sock is added only if a slot is still free after the
                            // first.
                            if (usedNew < selectedValues) {
                                newValues += b; usedNew += 1
                            }
                            added = true
                            break
                        }
                    }
                    if (!added) {
                        for (candidateValue in 1..30) {
                            if (usedNew >= lastIndex) break
                            if ((sockCount[candidateValue] ?: 0) == 0) {
                                newValues += candidateValue; usedNew += 1
                                if (usedNew < selectedValues) {
                                    newValues += candidateValue; usedNew += 1
                                }
                                break
                            }
                        }
                    }
                } else {
                    // На нормальному рівні fallback на найпростіший варіант
                    for (candidateValue in 1..30) {
                        if (usedNew >= lastIndex) break
                        if ((sockCount[candidateValue] ?: 0) < 2) {
                            newValues += candidateValue; usedNew += 1
                            if (usedNew < selectedValues) {
                                newValues += candidateValue; usedNew += 1
                            }
                            break
                        }
                    }
                }
            } else if (usedNew < selectedValues) {
                // The lowest value seen fewer than twice may complete a lone sock in the last
                // slot.
                for (candidateValue in 1..30) {
                    if ((sockCount[candidateValue] ?: 0) < 2) {
                        newValues += candidateValue
                        break
                    }
                }
            }
        }

        // Повторно враховуємо всі нові значення в лічильнику
        for (v in newValues) sockCount[v] = (sockCount[v] ?: 0) + 1

        // Добираємо кількість нових значень до потрібної
        var remaining = selectedValues - newValues.size
        // guard caps the padding loop at twice the slot count, e.g. 8 passes for 4 slots.
        var guard = 0
        val guardLimit = selectedValues shl 1
        
        while (remaining > 0 && guard < guardLimit) {
            guard += 1
            val allCurrentValues = newValues + selectedVals
            
            val orphansAfter = if (isHard) {
                SockBoardGenerator.findUnpairedSocks(allCurrentValues)
            } else {
                allCurrentValues.groupingBy { it }.eachCount().filterValues { it == 1 }.keys
            }
            
            // Partnering a lone sock is tried first, then the lowest value seen fewer than twice,
            // and 1 as a last resort.
            if (orphansAfter.isNotEmpty()) {
                val orphan = orphansAfter.first()
                newValues += orphan; sockCount[orphan] = (sockCount[orphan] ?: 0) + 1; remaining -= 1
                continue
            }

            // Якщо orphans немає - додаємо значення, яке зустрічається менше двох разів
            var added = false
            for (candidate in 1..30) {
                if (added) break
                val count = sockCount[candidate] ?: 0
                if (count < 2) {
                    newValues += candidate; sockCount[candidate] = count + 1; remaining -= 1
                    added = true
                }
            }
            if (!added) { 
                newValues += 1
                sockCount[1] = (sockCount[1] ?: 0) + 1
                remaining -= 1
            }
        }

        // Guarantees a value for every slot; values beyond the slot count are ignored, because the
        // mapping below indexes by slot.
        while (newValues.size < selectedValues) newValues += 1
        // Shuffling keeps the tier order from deciding which slot receives which value.
        newValues.shuffle()

        // Створюємо нові носки (з урахуванням реальної кількості generated values)
        val newCells = selectedIds.mapIndexed { index, id ->
            val value = when {
                index < newValues.size -> newValues[index]
                else -> 1 
            }
            val icon = SockBoardGenerator.getSockIconResId(application, value)
            // New cells reuse the slot id, so positions on the board stay the same.
            SockCell(id, value, icon)
        }

        // Замінюємо порожні клітинки новими носками
        val oldNewMap = newCells.associateBy { cell -> cell.id }
        // Refill slots get their new cell with selection reset to NONE; the value-1 branch applies
        // only to a slot id missing from the map.
        val updatedCells = cells.map { cell ->
            if (!cell.isSelected && selectedIds.contains(cell.id)) {
                val newCell = oldNewMap[cell.id]
                if (newCell != null) {
                    newCell.copy(selectionState = SockCell.SelectionState.NONE)
                } else {
                    val newIcon = SockBoardGenerator.getSockIconResId(application,1)
                    val newSock = SockCell(cell.id, 1, newIcon, isSelected = true, selectionState = SockCell.SelectionState.NONE)
                    newSock
                }
            } else cell
        }

        // FINAL SAFEGUARD: серед носків на полі має бути хоча б одна пара
        val finalUpdated = run {
            // Only cells with isSelected true and a non-null value are checked for a pair.
            val selectedListPre = updatedCells.filter { it.isSelected && it.value != null }
            if (selectedListPre.isEmpty()) {
                updatedCells
            } else {
                var hasValidPairAmongSelected = true
                
                // A single occupied sock passes the check; two or more need at least one pair of
                // equal values.
                if (selectedListPre.size >= 2) {
                    // Пара є, якщо хоча б один носок має інший з тим самим значенням
                    val anyMatching = selectedListPre.any { sock ->
                        selectedListPre.count { it.value == sock.value && it.id != sock.id } > 0
                    }
                    
                    hasValidPairAmongSelected = anyMatching
                }
                
                if (hasValidPairAmongSelected) {
                    updatedCells
                } else {
                    // Пари немає - примусово створюємо її
                    val nonSelected = updatedCells.filter { !it.isSelected }
                    // Two free cells take the first occupied sock's value and become occupied, so
                    // they pair with it and with each other.
                    if (nonSelected.size >= 2) {
                        // Дві порожні клітинки отримують значення першого носка
                        val newPairVal = selectedListPre.firstOrNull()?.value ?: 1
                        updatedCells.map { cell ->
                            when (cell.id) {
                                nonSelected[0].id, nonSelected[1].id -> {
                                    val icon = SockBoardGenerator.getSockIconResId(application,newPairVal)
                                    cell.copy(value = newPairVal, iconResId = icon, isSelected = true, selectionState = SockCell.SelectionState.NONE)
                                }
                                else -> cell
                            }
                        }
                    } else if (nonSelected.size == 1 && selectedListPre.isNotEmpty()) {
                        // Одна порожня клітинка стає парою для першого носка
                        val targetSelected = selectedListPre[0]
                        // One free cell copies the first occupied sock's value to pair with it.
                        updatedCells.map { cell ->
                            if (cell.id == nonSelected[0].id) {
                                val newSockValue = targetSelected.value ?: 1
                                cell.copy(value = targetSelected.value, iconResId = SockBoardGenerator.getSockIconResId(application, newSockValue), isSelected = true, selectionState = SockCell.SelectionState.NONE)
                            } else cell
                        }
                    } else if (selectedListPre.size >= 2) {
                        // Другий носок отримує значення першого
                        val s0 = selectedListPre[0]
                        val s1 = selectedListPre[1]
                        
                        // With no free cell, the second occupied sock takes the first's value;
                        // e.g. occupied values [5, 9, 12] in board order become [5, 5, 12].
                        updatedCells.map { cell ->
                            if (cell.id == s1.id) {
                                val newSockValue = s0.value ?: 1
                                cell.copy(value = s0.value, iconResId = SockBoardGenerator.getSockIconResId(application, newSockValue), isSelected = true, selectionState = SockCell.SelectionState.NONE)
                            } else cell
                        }
                    } else {
                        updatedCells
                    }
                }
            }
        }

        boardLiveData.value = finalUpdated
    }

    /**
     * Does nothing unless a choice is pending; otherwise it clears the pending pair and indices,
     * resets both cells and fires resultEvent.
     */
    fun cancelPendingSelection() {
        if (pendingSelection) {
            val p = pendingPair
            pendingSelection = false
            pendingPair = null
            usedIndices.clear()
            if (p != null) {
                // If the board is null the method returns here, before resultEvent is fired.
                val list = boardLiveData.value ?: return
                val a = list.firstOrNull { it.id == p.first }
                val b = list.firstOrNull { it.id == p.second }
                // setCellState with NONE leaves other cells untouched, so these calls reset only
                // the two pending cells.
                if (a != null) setCellState(a.id, SockCell.SelectionState.NONE)
                if (b != null) setCellState(b.id, SockCell.SelectionState.NONE)
            }
            // Сигналізуємо, що користувач скасував вибирання пар
            resultEvent.value = Event(Unit)
        }
    }

    /**
     * Marks both cells MATCHED, raises the score and refills the board; pairMatched stays true
     * until the refill has run.
     */
    fun handlePairMatch(cell: SockCell, c: SockCell) {
        pairMatched = true
        setCellState(cell.id, SockCell.SelectionState.MATCHED)
        setCellState(c.id, SockCell.SelectionState.MATCHED)
        selectedCell = null
        // The two matched cells are passed to replaceSocks with isSelected false, which makes them
        // the slots to refill.
        matchJob = viewModelScope.launch {
            hintCount += 1
            // The score shown equals the number of matches this level.
            scoreLiveData.value = hintCount
            boardLiveData.value?.let { list ->
                replaceSocks(list.map { if (it.id == cell.id || it.id == c.id) it.copy(isSelected = false) else it })
            }
            pairMatched = false
            // Reaching the pair target passes the level and stops the countdown.
            if (hintCount >= maxHints) {
                timerJob?.cancel()
                timerJob = null
                winEvent.value = Event(Unit)
            }
        }
    }

    /**
     * viewModelScope is cancelled on clear as well; cancelling timerJob here stops the countdown
     * explicitly.
     */
    /**
     * First tap selects a sock, a tap on it again deselects it, and a second sock either pairs with
     * the selected one or is flashed as wrong. While a hint is shown only the hinted socks react.
     */
    override fun onSockClick(cell: SockCell) {
        val list = boardLiveData.value ?: return
        val current = list.firstOrNull { it.id == cell.id } ?: return
        if (!current.isSelected || current.selectionState == SockCell.SelectionState.MATCHED) return
        if (pairMatched || elapsedMillis <= 0 || timerJob?.isActive != true) return

        val hint = hintPair
        if (isHintActive && hint != null) {
            if (current.id != hint.first && current.id != hint.second) return
            if (selectedCells.none { it.id == current.id }) selectedCells.add(current)
            stopShakeLiveEvent.value = Event(current.id)
            if (selectedCells.size >= 2) {
                val first = selectedCells[0]
                val second = selectedCells[1]
                isHintActive = false
                hintPair = null
                selectedCells.clear()
                cancelShakingLiveData.value = Event(Unit)
                handlePairMatch(first, second)
            }
            return
        }

        val previous = selectedCell
        when {
            previous == null -> {
                setCellState(current.id, SockCell.SelectionState.SELECTED)
                selectedCell = current
            }
            previous.id == current.id -> {
                setCellState(current.id, SockCell.SelectionState.NONE)
                selectedCell = null
            }
            current.pairsWith(previous) -> handlePairMatch(previous, current)
            else -> {
                setCellState(current.id, SockCell.SelectionState.WRONG)
                selectedCell = null
                wrongPairEvent.value = Event(Unit)
                viewModelScope.launch {
                    delay(1000)
                    val wrong = boardLiveData.value?.firstOrNull { it.id == current.id }
                    if (wrong?.selectionState == SockCell.SelectionState.WRONG) {
                        setCellState(current.id, SockCell.SelectionState.NONE)
                    }
                }
            }
        }
    }

    /**
     * Moves on to the next level, keeping the progress when the config asks to save it.
     */
    fun nextLevel() {
        level += 1
        if (ConfigRepository.getSockToSockModeConfig()?.saveProgress != false) {
            repository.level = level
        }
        timerResetLiveEvent.value = Event(Unit)
        hideBoardLiveData.value = Event(Unit)
        startLevel()
    }

    fun showHint() {
        if (isHintActive || pairMatched || timerJob?.isActive != true) return
        requestRewarded(R.string.sock_to_sock_rewarded_hint)
    }

    fun showAddTime() {
        if (timerJob?.isActive != true) return
        requestRewarded(R.string.sock_to_sock_rewarded_time)
    }

    /**
     * Asks the screen to show a rewarded video, or explains why none can be shown.
     */
    private fun requestRewarded(placementResId: Int) {
        if (rewardedAdAvailable.value == true) {
            pendingRewardPlacement = placementResId
            showRewardedLiveEvent.value = Event(placementResId)
        } else {
            trackMonitoring(MonitoringAction.SockToSockAdFailed)
            adFailEvent.value = Event(if (AppUtils.isNetworkAvailable(getApplication())) R.string.ad_failed_to_load else R.string.ad_not_connected)
        }
    }

    /**
     * A time reward adds the booster seconds; a hint reward picks a pair still on the board.
     */
    fun onRewardedVideoAdRewarded(reward: LevelPlayReward) {
        val placement = pendingRewardPlacement ?: return
        pendingRewardPlacement = null
        when (placement) {
            R.string.sock_to_sock_rewarded_time -> {
                val seconds = ConfigRepository.getSockToSockModeConfig()?.boosterTime
                    ?: SockToSockMode.DEFAULT_BOOSTER_TIME_SECONDS
                addTimeLiveEvent.value = Event(seconds)
            }
            R.string.sock_to_sock_rewarded_hint -> {
                val cells = boardLiveData.value?.filter {
                    it.isSelected && it.selectionState != SockCell.SelectionState.MATCHED
                } ?: return
                for (first in cells) {
                    val second = cells.firstOrNull { first.pairsWith(it) } ?: continue
                    // A sock the player had selected is let go, so only the hinted pair stays lit.
                    selectedCell?.let { setCellState(it.id, SockCell.SelectionState.NONE) }
                    selectedCell = null
                    hintButtonActionLiveEvent.value = Event(Pair(first.id, second.id))
                    return
                }
            }
        }
    }

    /**
     * Adds the seconds to the countdown; with more than ten seconds left again the warning is
     * cleared.
     */
    fun onAddTime(seconds: Int) {
        elapsedMillis += seconds * 1000L
        timerTextLiveData.value = formatTime(elapsedMillis / 1000)
        if (elapsedMillis > 10000) {
            levelStarted = false
            timerResetLiveEvent.value = Event(Unit)
        }
        timeAddedLiveEvent.value = Event(Unit)
    }

    fun logActionMonitoring(action: MonitoringAction) = trackMonitoring(action)

    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }

    companion object {
        /**
         * Hours are dropped: seconds % 3600 / 60 gives minutes within the hour, e.g. 3725 seconds
         * shows as 02:05, formatted with the device's default locale.
         */
        @SuppressLint("DefaultLocale")
        fun formatTime(seconds: Long): String {
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return String.format(Locale.getDefault(), "%02d:%02d", m, s)
        }
    }
}
