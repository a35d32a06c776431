/*
 * Keeps the context of a paywall purchase in a Preferences DataStore until it is read back once.
 * save writes the three required fields and either writes or removes the two optional ones.
 * consume reads one snapshot and returns null unless all three required keys are present.
 * Otherwise it removes all five keys through clear and then returns the context.
 */
package de.dralelia.brainstorm.analytics.paywall

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate ties one store to this file name, so every instance that goes through
 * applicationContext shares the same data.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "paywall_purchase_context")

class PaywallPurchaseContextStore(context: Context) {

    private val dataStore = context.applicationContext.dataStore

    suspend fun save(ctx: PaywallPurchaseContext) {
        dataStore.edit { prefs ->
            prefs[Keys.sourceKey] = ctx.source
            prefs[Keys.paywallNameKey] = ctx.paywallName
            prefs[Keys.paywallTypeKey] = ctx.paywallType
            // Null or empty optional values remove the key instead of storing it, so a value from
            // an earlier save never carries over, and consume reads it back as null.
            if (ctx.contentName.isNullOrEmpty()) {
                prefs.remove(Keys.contentNameKey)
            } else {
                prefs[Keys.contentNameKey] = ctx.contentName
            }
            if (ctx.offering.isNullOrEmpty()) {
                prefs.remove(Keys.offeringKey)
            } else {
                prefs[Keys.offeringKey] = ctx.offering
            }
        }
    }

    /** Returns the stored context and clears it, or null when nothing complete is stored. */
    suspend fun consume(): PaywallPurchaseContext? {
        // first() takes only the current snapshot and does not keep watching for later edits.
        val ctx = dataStore.data.map { prefs ->
            val source = prefs[Keys.sourceKey]
            val name = prefs[Keys.paywallNameKey]
            val type = prefs[Keys.paywallTypeKey]
            // A missing required key returns null before clear runs, so partial data stays stored.
            if (source == null || name == null || type == null) {
                null
            } else {
                PaywallPurchaseContext(
                    source = source,
                    paywallName = name,
                    paywallType = type,
                    contentName = prefs[Keys.contentNameKey],
                    offering = prefs[Keys.offeringKey],
                )
            }
        }.first() ?: return null
        // Once a complete context has been consumed, a second consume returns null until the next
        // save.
        clear()
        return ctx
    }

    suspend fun clear() {
        dataStore.edit { prefs ->
            prefs.remove(Keys.sourceKey)
            prefs.remove(Keys.paywallNameKey)
            prefs.remove(Keys.paywallTypeKey)
            prefs.remove(Keys.contentNameKey)
            prefs.remove(Keys.offeringKey)
        }
    }

    private object Keys {
        val sourceKey = stringPreferencesKey("source")
        val paywallNameKey = stringPreferencesKey("paywall_name")
        val paywallTypeKey = stringPreferencesKey("paywall_type")
        /**
         * These strings are the names stored on disk, so renaming one leaves values saved under
         * the old name unreadable.
         */
        val contentNameKey = stringPreferencesKey("contentName")
        val offeringKey = stringPreferencesKey("offering")
    }
}
