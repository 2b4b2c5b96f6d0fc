package com.valdaza.minebex.module.dataprovider.network.connection

import com.google.gson.GsonBuilder
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.FrameItemJsonDeserializer
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemResponse
import com.valdaza.minebex.module.dataprovider.network.model.presenttext.items.PresentTextJsonDeserializer
import com.valdaza.minebex.module.dataprovider.network.model.presenttext.items.PresentTextResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sticker.actions.AppContext
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the content server. The server's address is the string
 * api_base_url unless baseUrl is set (the start and the tests set it to the server they run).
 */
class APIClient {

    private val retrofit: Retrofit by lazy {
        val gson = GsonBuilder()
            .registerTypeAdapter(FrameItemResponse::class.java, FrameItemJsonDeserializer())
            .registerTypeAdapter(PresentTextResponse::class.java, PresentTextJsonDeserializer())
            .create()
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl ?: AppContext.appContext.getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    companion object {
        /** The content server's address, ending in "/"; null reads the string api_base_url. */
        @JvmStatic
        var baseUrl: String? = null

        private var sharedClient: APIClient? = null
        private var sharedUrl: String? = null

        /** One client while the address stays; a new baseUrl gets a new one. */
        @JvmStatic
        fun getInstance(): APIClient = sharedClient?.takeIf { sharedUrl == baseUrl }
            ?: APIClient().also { sharedClient = it; sharedUrl = baseUrl }
    }
}
