package com.pelvaza.grillaccessories.remote

import java.io.IOException

/**
 * The result of every API call: the reply body (2xx), the error body with its HTTP code, a
 * failure to reach the server, or anything else that went wrong.
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    data class ApiError<U : Any>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
