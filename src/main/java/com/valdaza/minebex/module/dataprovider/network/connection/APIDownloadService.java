/*
 * Retrofit service whose one call streams a file's body from a full URL given per call, as a
 * suspend function.
 */
package com.valdaza.minebex.module.dataprovider.network.connection;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIDownloadService {
    @Streaming
    @GET
    Object downloadFile(@Url String fileUrl, Continuation<? super Response<ResponseBody>> continuation);
}
