package de.dralelia.brainstorm

import android.app.Application

import com.aldatra.billing.BillingV7Repository

/**
 * Casts unchecked; any Application that is not DraleLiaApplication throws ClassCastException.
 */
val Application.billingRepository: BillingV7Repository
    get() = (this as DraleLiaApplication).appContainer.billingRepository
