/*
 * Wraps a result of type T with its LoadingState, optional data, message, cause and progress. The
 * constructor is private, so instances come only from the companion factories, which fix the state
 * and leave unused fields at their defaults.
 */
package com.valdaza.minebex.module.dataprovider.network.connection

data class ResourceData<out T> private constructor(
    val status: LoadingState,
    val data: T?,
    val message: String?,
    val errorException : Throwable? = null,
    var progress: Int = 0,
    var sessionId: Long? = null
) {
    companion object {
        fun <T> success(data: T?, sessionId: Long? = null): ResourceData<T> =
            ResourceData(LoadingState.STATE_SUCCESS, data, null, sessionId = sessionId)

        /**
         * Success with no payload: data stays null and T comes from the caller's context.
         */
        fun <T> success(sessionId: Long? = null): ResourceData<T> =
            ResourceData(LoadingState.STATE_SUCCESS, null, null, sessionId = sessionId)


        fun <T> error(data: T? = null, message: String, sessionId: Long? = null): ResourceData<T> =
            ResourceData(LoadingState.STATE_ERROR, data, message, sessionId = sessionId)

        fun <T> error(data: T? = null, message: String, errorException: Throwable?, sessionId: Long? = null): ResourceData<T> =
            ResourceData(LoadingState.STATE_ERROR, data, message, errorException, sessionId = sessionId)

        /**
         * Only this factory sets progress; success and error keep it at 0.
         */
        fun <T> loading(data: T? = null, progress: Int = 0, sessionId: Long? = null): ResourceData<T> =
            ResourceData(LoadingState.STATE_LOADING, data, null, progress = progress, sessionId = sessionId)
    }
}
