package com.pelvaza.grillaccessories.api

import android.content.Context
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.remote.NetworkResponseAdapterFactory
import com.pelvaza.grillaccessories.utils.SharePreference
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // One connection pool and dispatcher for every client that getClient builds
    private val sharedClient = OkHttpClient()

    /**
     * Prefix of the image paths the server returns: the server's address, set by getClient.
     */
    object ImageURL {
        var BASE_URL = ""
    }

    /**
     * Prefix of the profile image path: the same server address.
     */
    object PaymentURL {
        val BASE_URL get() = ImageURL.BASE_URL
    }

    /**
     * The server's address is the BaseUrl preference when set, else the base_url string. A stored
     * token goes with every request as "Authorization: <tokenType> <token>".
     */
    fun getClient(context: Context): ApiInterface {
        val appContext = context.applicationContext
        val stored = SharePreference.getStringPref(appContext, SharePreference.BaseUrl)
        val baseUrl = if (stored.isNullOrEmpty()) appContext.getString(R.string.base_url) else stored
        ImageURL.BASE_URL = baseUrl
        val client = sharedClient.newBuilder()
            .addInterceptor { chain ->
                val token = SharePreference.getStringPref(appContext, SharePreference.token)
                val request = if (token.isNullOrEmpty()) {
                    chain.request()
                } else {
                    val tokenType = SharePreference.getStringPref(appContext, SharePreference.tokenType)
                    chain.request().newBuilder().header("Authorization", "$tokenType $token").build()
                }
                chain.proceed(request)
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
