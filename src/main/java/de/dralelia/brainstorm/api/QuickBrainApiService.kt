/*
 * Retrofit suspend calls that fetch a user by device id, sent as a query parameter, and post a
 * user as the request body.
 */
package de.dralelia.brainstorm.api

import de.dralelia.brainstorm.models.user.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QuickBrainApiService {
    @GET("user")
    suspend fun getUser(@Query("deviceUid") deviceUuid: String?): User?

    @POST("user/updateUser")
    suspend fun updateUser(@Body user: User?): User?
}
