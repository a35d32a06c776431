/*
 * Routes clicks from many lists and purchase screens to the code that should react to them. Each
 * instance holds an integer action code, the object that owns the reaction and the item the click
 * is about. onClick switches on the code, casts target and argument to the types that branch
 * expects, and forwards them to a billing flow, a cross-promo launch, a leaderboard, a quest game
 * start or an adapter callback. Nothing is stored apart from the three constructor values. The
 * code and the objects passed in must match, because a mismatch surfaces only as a
 * ClassCastException when the view is tapped.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.view.View
import androidx.core.os.bundleOf
import com.android.billingclient.api.ProductDetails
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapter
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapterModel
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.CrossPromoGame
import de.dralelia.brainstorm.helpers.CrossPromoManager
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.models.LevelCountDailyQuest
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.QuestType
import de.dralelia.brainstorm.quest.models.ReachGameLevelDailyQuest
import de.dralelia.brainstorm.quest.models.SchulteTableDailyQuest
import de.dralelia.brainstorm.ui.adsdisabling.fragment.DisableAdsFragment
import de.dralelia.brainstorm.ui.adsdisabling.fragment.SpecialDisableAdsFragment
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.crosspromo.DialogCrossPromo
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsAdapter
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule
import de.dralelia.brainstorm.ui.levels.LevelsRecyclerAdapter
import de.dralelia.brainstorm.ui.levels.models.EventBannerViewItem
import de.dralelia.brainstorm.ui.levels.models.EventCompletedBannerViewItem
import de.dralelia.brainstorm.ui.quests.DailyQuestsDialog
import de.dralelia.brainstorm.ui.quests.DailyQuestsDialogV2
import de.dralelia.brainstorm.ui.quests.GameStarter
import de.dralelia.brainstorm.ui.quests.QuestsAdapter
import de.dralelia.brainstorm.ui.quests.QuestsAdapterV2
import de.dralelia.brainstorm.ui.settings.language.adapter.SettingsLanguageAdapter
import de.dralelia.brainstorm.ui.settings.language.model.LanguageViewItem
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity
import de.dralelia.brainstorm.util.ext.sendEvent
import java.util.Locale
import java.util.Random

/**
 * Shared click listener; [action] selects which handler runs on [target] with [argument].
 */
class ActionClickListener(
    val action: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {

    /**
     * Any code outside 0..13 reaches the final else branch and is treated as a language item
     * click. A new action therefore needs its own numbered branch, or its target will be cast to
     * SettingsLanguageAdapter and throw.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // onParamClicked is called through the class name, not on the instance, so the
                // adapter is passed explicitly as the first argument together with the clicked
                // view.
                ConfigAdapter.onParamClicked(target as ConfigAdapter, argument as LocalDebugConfigParam, view)
            }

            1 -> {
                // Billing needs an Activity, so the fragment's host is used. requireActivity
                // throws if the fragment is no longer attached when the tap arrives. Only the
                // productId of the clicked ProductDetails is handed to the view model.
                with(target as DisableAdsFragment) {
                    viewModel.launchPurchase(
                        requireActivity(),
                        (argument as ProductDetails).productId
                    )

                    // The click event is sent after launchPurchase returns, so it is logged
                    // whatever the purchase outcome turns out to be.
                    sendEvent(MonitoringEvent.ClickDisableAds.instance.serialize())
                }
            }

            2 -> {
                // Same flow as code 1, but for the special-offer fragment, and it reports its own
                // monitoring event.
                with(target as SpecialDisableAdsFragment) {
                    viewModel.launchPurchase(
                        requireActivity(),
                        (argument as ProductDetails).productId
                    )
                    sendEvent(MonitoringEvent.ClickDisableAdsSpecialOffer.instance.serialize())
                }
            }

            3 -> {
                // Without an event listener there is no activity to log to or launch from, so the
                // tap is dropped without any effect.
                val listener = (target as LevelsRecyclerAdapter).onEventClickListener ?: return
                val game = argument as CrossPromoGame

                // The generic cross-promo event, tagged with the levels screen, the "btn" type and
                // the game's enum name, is logged for every game before the game-specific event
                // inside the when.
                listener.activity.logMonitoringEvent(
                    MonitoringEvent.ClickCrossPromo(
                        Event.CROSS_PROMO.apply {
                            setScreen(Screen.LEVELS)
                            setType("btn")
                        },
                        mapOf("promo_game" to game.name)
                    )
                )

                with(listener.activity) {
                    // MATCHES always opens the bundled JS game. FIND_DIFFERENCES and BRAIN_OVER
                    // consult remote config and then the installed package. Every other game goes
                    // to the dialog-or-app logic in else.
                    when (game) {
                        CrossPromoGame.MATCHES -> {
                            logMonitoringEvent(MonitoringEvent.ClickMatchesCrossPromo.instance)
                            launchJsGameplay(JsGame.MATCHES)
                        }

                        CrossPromoGame.FIND_DIFFERENCES -> {
                            logMonitoringEvent(MonitoringEvent.ClickFindDifferencesCrossPromo.instance)

                            // When remote config prefers the built-in version, the JS game starts
                            // without any package lookup.
                            if (ConfigRepository.isStartInnerJsGameInsteadOfApp()) {
                                launchJsGameplay(JsGame.FIND_DIFFERENCES)
                            } else {
                                // The installed app opens only when the package is found; otherwise the
                                // bundled JS version is the fallback, so the click always leads
                                // somewhere.
                                if (isPackageFound("com.aldatra.find.difference")) {
                                    CrossPromoManager.openPromoApp(this, "com.aldatra.find.difference")
                                } else {
                                    launchJsGameplay(JsGame.FIND_DIFFERENCES)
                                }
                            }
                        }

                        CrossPromoGame.BRAIN_OVER -> {
                            logMonitoringEvent(MonitoringEvent.ClickBrainOverCrossPromo.instance)

                            if (ConfigRepository.isStartInnerJsGameInsteadOfApp()) {
                                launchJsGameplay(JsGame.BRAIN_OVER)
                            } else {
                                // Same pattern as the FIND_DIFFERENCES branch: open the installed
                                // app if it is present, otherwise fall back to the bundled JS
                                // game.
                                if (isPackageFound("com.aldatra.brain.over")) {
                                    CrossPromoManager.openPromoApp(this, "com.aldatra.brain.over")
                                } else {
                                    launchJsGameplay(JsGame.BRAIN_OVER)
                                }
                            }
                        }

                        else -> {
                            // The dialog is shown only when remote config enables it and the
                            // split-area app is not installed; if the app is already present, it
                            // opens instead of the dialog.
                            val isDialogEnabled: Boolean =
                                ConfigRepository.isDialogEnabledCrossPromo() &&
                                        !isPackageFound("de.dralelia.slices.splitarea")

                            // The game enum travels in the dialog's arguments under "EXTRA_GAME".
                            // commitAllowingStateLoss lets the dialog be added even after the
                            // activity saved its state, at the price of losing the transaction if
                            // that state is restored.
                            if (isDialogEnabled) {
                                supportFragmentManager.beginTransaction()
                                    .add(DialogCrossPromo().apply {
                                        arguments = bundleOf("EXTRA_GAME" to game)
                                    }, "promo")
                                    .commitAllowingStateLoss()
                            } else CrossPromoManager.openPromoApp(this, "de.dralelia.slices.splitarea")
                        }
                    }
                }
            }

            // The game click listener serves only as a gate: when it is null the tap is ignored.
            // The work itself goes through the event listener's activity.
            4 -> {
                (target as LevelsRecyclerAdapter).onGameClickListener ?: return
                // The levels screen is reached through the adapter's activity listener.
                val listener = target.onEventClickListener ?: return
                with(argument as GameType) {
                    // A disabled game sends the user to the subscription screen instead of its
                    // scores.
                    if (!isEnabled) {
                        listener.activity.startActivity(
                            SubscriptionTwoActivity.createIntent(
                                listener.activity
                            )
                        )
                    } else {
                        // lowercase() without a locale argument uses the invariant locale, so
                        // QUICK_MATH always becomes "quick_math", regardless of the device
                        // language.
                        val gameName = name.lowercase()
                        val event = Event.SCORES.apply {
                            setScreen(Screen.LEVELS)
                            setType("btn")
                        }
                        // Unlike code 3, this branch goes through logAnalyticsEvent with the
                        // serialized event rather than logMonitoringEvent.
                        listener.activity.logAnalyticsEvent(
                            MonitoringEvent.ClickGameScores(event, mapOf("selected_game" to gameName)).serialize()
                        )

                        // The board id is stored on the activity first, because showLeaderboards
                        // takes no argument. Swapping these two lines would show whatever id was
                        // stored before.
                        listener.activity.leaderboardResId = leaderBoardsId
                        listener.activity.showLeaderboards()
                    }
                }
            }

            5 -> {
                val listener = (target as LevelsRecyclerAdapter).onCreateClickListener ?: return
                with(argument as EventBannerViewItem) {
                    // Codes 5 and 6 both call onEventBannerClick with false. They differ only in
                    // the item class the event type is read from.
                    listener.onEventBannerClick(eventType, false)
                }
            }

            6 -> {
                val listener = (target as LevelsRecyclerAdapter).onCreateClickListener ?: return
                with(argument as EventCompletedBannerViewItem) {
                    listener.onEventBannerClick(eventType, false)
                }
            }

            7 -> {
                // Unlike the LevelsRecyclerAdapter branches, this listener is not null-checked.
                val listener = (target as QuestsAdapter).listener
                val quest = argument as Quest
                listener.dialog.apply {
                    // If the dialog's activity does not implement GameStarter, the click event is
                    // still logged but no game starts.
                    val starter: GameStarter? = activity as? GameStarter
                    // Here the device locale is used for lowercasing, e.g. EARN_EXP gives
                    // "earn_exp" on most locales.
                    val event = MonitoringEvent.ClickDailyQuestsStartGame(
                        quest.type.name.lowercase(Locale.getDefault())
                    )
                    logEvent(event.serialize())
                    val badGamesType = mutableSetOf<GameType>()
                    // Quest types without a branch fall into else, so they are only logged and
                    // start nothing.
                    when (quest.type) {
                        QuestType.EARN_EXP,
                        QuestType.SPEND_COINS,
                        QuestType.OPERATOR_COUNT -> {
                            // nextInt(4) returns 0 to 3, picking each of the four math games with
                            // equal odds; for example, 2 selects TRUE_FALSE. A fresh Random is
                            // created on every tap.
                            val gameType = listOf(
                                GameType.QUICK_MATH, GameType.HARD_MATH,
                                GameType.TRUE_FALSE, GameType.INPUT_MATH
                            )[Random().nextInt(4)]
                            starter?.startGame(gameType)
                        }
                        QuestType.REACH_MAX_GAME_LEVEL -> {
                            // The cast relies on every REACH_MAX_GAME_LEVEL quest being a
                            // ReachGameLevelDailyQuest; any other class throws here.
                            val gameType: GameType = (quest as ReachGameLevelDailyQuest).gameType
                            // Only POWER_MEMO gets extra start arguments. The spread passes the
                            // array's elements as varargs, so emptyArray starts the game with
                            // none.
                            val arguments: Array<Any> = when (gameType) {
                                GameType.POWER_MEMO -> createPowerMemoGameArgs()
                                else -> emptyArray()
                            }
                            starter?.startGame(gameType, *arguments)
                        }
                        QuestType.MERGE_TILES -> {
                            val gameType = GameType.TABLE_2048
                            starter?.startGame(gameType)
                        }
                        QuestType.SCHULTE_TABLE -> {
                            val gameType = GameType.TABLE_SCHULTE
                            badGamesType.add(gameType)
                            // The Schulte table size comes from the quest and is passed as the
                            // single start argument.
                            val size = (quest as SchulteTableDailyQuest).size
                            starter?.startGame(gameType, size)
                        }
                        QuestType.LEVEL_COUNT -> {
                            // The cast relies on LEVEL_COUNT quests being LevelCountDailyQuest
                            // instances.
                            val gameType: GameType = (quest as LevelCountDailyQuest).gameType
                            val arguments: Array<Any> = when (gameType) {
                                GameType.POWER_MEMO -> createPowerMemoGameArgs()
                                else -> emptyArray()
                            }
                            starter?.startGame(gameType, *arguments)
                        }
                        else -> Unit
                    }
                }
            }

            8 -> {
                // Mirrors branch 7, except that POWER_MEMO arguments come from
                // DailyQuestsDialogV2.initialState; keep the two branches in step when
                // changing quest routing.
                val listener = (target as QuestsAdapterV2).listener
                val quest = argument as Quest
                listener.dialog.apply {
                    val starter: GameStarter? = activity as? GameStarter
                    val event = MonitoringEvent.ClickDailyQuestsStartGame(
                        quest.type.name.lowercase(Locale.getDefault())
                    )
                    logEvent(event.serialize())
                    val badGamesType = mutableSetOf<GameType>()
                    when (quest.type) {
                        QuestType.EARN_EXP,
                        QuestType.SPEND_COINS,
                        QuestType.OPERATOR_COUNT -> {
                            // The same equal-odds pick among four math games as in code 7.
                            val gameType = listOf(
                                GameType.QUICK_MATH, GameType.HARD_MATH,
                                GameType.TRUE_FALSE, GameType.INPUT_MATH
                            )[Random().nextInt(4)]
                            starter?.startGame(gameType)
                        }
                        QuestType.REACH_MAX_GAME_LEVEL -> {
                            val gameType: GameType = (quest as ReachGameLevelDailyQuest).gameType
                            val arguments: Array<Any> = when (gameType) {
                                // The V2 dialog builds POWER_MEMO arguments through its own helper
                                // instead of DailyQuestsDialog.createPowerMemoGameArgs.
                                GameType.POWER_MEMO -> initialState()
                                else -> emptyArray()
                            }
                            starter?.startGame(gameType, *arguments)
                        }
                        QuestType.MERGE_TILES -> {
                            val gameType = GameType.TABLE_2048
                            starter?.startGame(gameType)
                        }
                        QuestType.SCHULTE_TABLE -> {
                            val gameType = GameType.TABLE_SCHULTE
                            badGamesType.add(gameType)
                            val size = (quest as SchulteTableDailyQuest).size
                            starter?.startGame(gameType, size)
                        }
                        QuestType.LEVEL_COUNT -> {
                            val gameType: GameType = (quest as LevelCountDailyQuest).gameType
                            val arguments: Array<Any> = when (gameType) {
                                GameType.POWER_MEMO -> initialState()
                                else -> emptyArray()
                            }
                            starter?.startGame(gameType, *arguments)
                        }
                        else -> Unit
                    }
                }
            }

            9 -> {
                // Codes 9 to 13 forward the item unchanged to the adapter's listener. Only the
                // cast type and the callback differ between them.
                with(target as ArenaAvatarAdapter) {
                    arenaAvatarClickListener.onAvatarClicked(
                        argument as ArenaAvatarAdapterModel
                    )
                }
            }

            10 -> {
                with(target as EventQuestsAdapter) {
                    onQuestItemClickListener.onSpecialOfferClick(
                        (argument as EventQuestsModule.QuestSpecialOfferItem).questSpecialOffer
                    )
                }
            }

            11 -> {
                with(target as EventQuestsAdapter) {
                    onQuestItemClickListener.onClaimRewardItemClick(
                        argument as EventQuestsModule.QuestClaimRewardItem
                    )
                }
            }

            12 -> {
                with(target as EventQuestsAdapter) {
                    // Plain quest items reach onQuestItemClick, separately from the claim-reward,
                    // special-offer and big-reward callbacks.
                    onQuestItemClickListener.onQuestItemClick(argument as EventQuestsModule.QuestItem)
                }
            }

            13 -> {
                with(target as EventQuestsAdapter) {
                    onQuestItemClickListener.onBigRewardViewItemClick(
                        argument as EventQuestsModule.QuestBigRewardItem
                    )
                }
            }

            else -> {
                // This is the catch-all branch, so it also receives any unrecognised action code.
                with(target as SettingsLanguageAdapter) {
                    settingsLanguageItemClickListeners.onLanguageItemClick(
                        argument as LanguageViewItem
                    )
                }
            }
        }
    }
}
