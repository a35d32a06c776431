package de.dralelia.brainstorm.api

import android.content.Context
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.user.User
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's user server. Its address is a setting (R.string.quick_brain_api_url); every request
 * carries BaseInterceptor's identifiers.
 */
class QuickBrainApi private constructor(context: Context) {

    val service: QuickBrainApiService = Retrofit.Builder()
        .baseUrl(context.getString(R.string.quick_brain_api_url))
        .client(OkHttpClient.Builder().addInterceptor(BaseInterceptor(context)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(QuickBrainApiService::class.java)

    /**
     * Throws when the server knows no user for the device.
     */
    suspend fun getUser(deviceUid: String?): User = checkNotNull(service.getUser(deviceUid))

    suspend fun updateUser(user: User): User? = service.updateUser(user)

    companion object {
        @get:JvmName("sharedInstance")
        lateinit var instance: QuickBrainApi
            private set

        /**
         * Called once by the Application; getInstance() then returns the same client.
         */
        fun getInstance(context: Context): QuickBrainApi =
            QuickBrainApi(context.applicationContext).also { instance = it }

        fun getInstance(): QuickBrainApi = instance
    }
}
