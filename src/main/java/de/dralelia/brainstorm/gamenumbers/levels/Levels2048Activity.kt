/*
 * Shows the 2048 level picker as a two-column grid and starts the chosen game mode. onCreate
 * builds the view model and may start a 4 x 4 game straight away. It then fills
 * Levels2048RecyclerAdapter with the list from Levels2048Repository and gives the adapter a
 * listener that exposes this activity. Row clicks come back through startGame, which hands the
 * mode to Levels2048ActivityViewModel to open the matching game activity. The remaining overrides
 * supply the layout ids, analytics screen and ad settings that GooglePlayServicesActivity reads.
 */
package de.dralelia.brainstorm.gamenumbers.levels

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.analytics.AnalyticsEvent
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.config.tests.AbTestManager
import de.dralelia.brainstorm.gamenumbers.Tutorial2048GameActivity
import de.dralelia.brainstorm.widget.VerticalSpaceItemDecoration

class Levels2048Activity : GooglePlayServicesActivity() {

    private val repository: Levels2048Repository = Levels2048Repository()

    private lateinit var viewModel: Levels2048ActivityViewModel

    private var adapter: Levels2048RecyclerAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            defaultViewModelProviderFactory.create(Levels2048ActivityViewModel::class.java)

        // The savedInstanceState check keeps a recreated activity, such as after rotation, from
        // starting the game again. The jump happens only when the A/B flag is on and
        // getLaunchesCount() returns 1.
        if (savedInstanceState == null &&
            AbTestManager.repository.getIs2048FirstUserOpen() &&
            getLaunchesCount() == 1
        ) {
            startGame(GameModeType.FOUR)
        }

        val tutorialView = findViewById<View>(R.id.l_game2048_ll_tutorial)!!
        adapter = Levels2048RecyclerAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        val offsetDecoration =
            VerticalSpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.padding_40dp))
        recyclerView.addItemDecoration(offsetDecoration)
        recyclerView.setAdapter(adapter)
        // The list is built only here, so a 3 x 3 entry that becomes eligible later appears only
        // when the activity is created again.
        adapter?.replaceItems(repository.getGames2048Item(this))
        // The adapter reaches this activity through the listener to start games and open other
        // screens.
        adapter?.clickListener = object : OnGame2048ClickListener {

            override fun getActivity(): Levels2048Activity = this@Levels2048Activity
        }

        tutorialView.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Tutorial2048GameActivity.createIntent(this@Levels2048Activity))
            }
        })
    }

    fun startGame(gameModeType: GameModeType) {
        viewModel.launchMain2048Activity(this, gameModeType)
    }

    override val childLayoutId: Int
        get() = R.layout.a_base

    override val appName: String
        get() = getString(R.string.app_logo_name)

    override val startEvent: AnalyticsEvent?
        get() = MonitoringScreen.Levels2048Screen.serialize()

    override val contentLayoutId: Int
        get() = R.layout.a_levels_2048

    override val isHomeUpEnabled: Boolean
        get() = true

    /**
     * The !! throws NullPointerException if FullScreenActivity.fullscreenSettings has not been set
     * when this is read.
     */
    override val interstitialFrequency: Int
        get() = FullScreenActivity.fullscreenSettings!!.levels2048

    override val adUnitId: String
        get() = getString(R.string.admob_full_screen_levels_2048)

    override fun onResume() {
        super.onResume()
                showInterstitialAdIfLoaded(withDelay = true)
    }

    override val isAdShowAllowed: Boolean
        get() = false

    // Set by a level's leaderboard badge before it submits and opens that mode's leaderboard.
    override var leaderboardResId: Int = NONE

    override fun onStart() {
        super.onStart()
        // Rebinding every row when returning from a game lets the adapter reread high scores and
        // booster counts, which it fetches during binding rather than storing.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        const val initialValue = 0
    }
}
