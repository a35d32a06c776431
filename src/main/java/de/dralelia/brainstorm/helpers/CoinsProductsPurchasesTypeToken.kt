/*
 * Gives Gson the full type ArrayList<QuickBrainPurchase> for parsing the shop coin pack JSON.
 */
package de.dralelia.brainstorm.helpers

import com.google.gson.reflect.TypeToken

import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase

import java.util.ArrayList

class CoinsProductsPurchasesTypeToken : TypeToken<ArrayList<QuickBrainPurchase>>()
