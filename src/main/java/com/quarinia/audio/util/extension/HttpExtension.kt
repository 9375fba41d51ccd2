/*
 * These functions map an HTTP status code, taken from a Retrofit Response or an HttpException, to
 * an app-level Result.Error with an ErrorCode and a message. Both functions hold the same table,
 * so a change to one must be made in the other to keep the two paths consistent. Any status not
 * listed, including a success code such as 200 on a Response, maps to ERROR_GENERIC.
 */
package com.quarinia.audio.util.extension

import com.quarinia.audio.repos.Result
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_GATEWAY_TIMEOUT
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE

fun <T> Response<T>.getAppErrorCode(): Result.Error {
    // check the response code here to return the custom error code
    return when(this.code()) {
        HTTP_BAD_REQUEST -> { Result.Error(Result.ErrorCode.ERROR_HTTP_BAD_REQUEST, "Bad Request") }
        HTTP_UNAUTHORIZED -> { Result.Error(Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED, "Request not authorized") }
        HTTP_FORBIDDEN -> { Result.Error(Result.ErrorCode.ERROR_HTTP_FORBIDDEN, "Forbidden") }
        HTTP_NOT_FOUND -> { Result.Error(Result.ErrorCode.ERROR_HTTP_NOT_FOUND, "Request URL not found") }
        // Status codes 408 and 504 share ERROR_HTTP_REQUEST_TIMEOUT and the same message, so
        // callers cannot tell them apart.
        HTTP_CLIENT_TIMEOUT -> { Result.Error(Result.ErrorCode.ERROR_HTTP_REQUEST_TIMEOUT, "Request / Gateway Timeout") }
        HTTP_GATEWAY_TIMEOUT -> { Result.Error(Result.ErrorCode.ERROR_HTTP_REQUEST_TIMEOUT, "Request / Gateway Timeout") }
        HTTP_CONFLICT -> { Result.Error(Result.ErrorCode.ERROR_HTTP_CONFLICT, "Create request failed, item already exists") }
        // Status codes 500, 501, 502 and 503 all collapse into one server-error code.
        HTTP_INTERNAL_ERROR, HTTP_NOT_IMPLEMENTED, HTTP_BAD_GATEWAY, HTTP_UNAVAILABLE -> { Result.Error(Result.ErrorCode.ERROR_HTTP_INTERNAL_SERVER_ERROR,"Internal Server Error / Server Unavailable") }
        else -> {
            // This is reached for any other status, for example 429.
            Result.Error(Result.ErrorCode.ERROR_GENERIC, "Generic Error")
        }
    }
}

/**
 * HttpException.code() is the status of the failed response, so the result matches the Response
 * version for the same code.
 */
fun HttpException.getAppErrorCode(): Result.Error {
    // check the response code here to return the custom error code
    return when(this.code()) {
        HTTP_BAD_REQUEST -> { Result.Error(Result.ErrorCode.ERROR_HTTP_BAD_REQUEST,"Bad Request") }
        HTTP_UNAUTHORIZED -> { Result.Error(Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED,  "Request not authorized") }
        HTTP_FORBIDDEN -> { Result.Error(Result.ErrorCode.ERROR_HTTP_FORBIDDEN,  "Forbidden") }
        HTTP_NOT_FOUND -> { Result.Error(Result.ErrorCode.ERROR_HTTP_NOT_FOUND,  "Request URL not found") }
        HTTP_CLIENT_TIMEOUT -> { Result.Error(Result.ErrorCode.ERROR_HTTP_REQUEST_TIMEOUT, "Request / Gateway Timeout") }
        HTTP_GATEWAY_TIMEOUT -> { Result.Error(Result.ErrorCode.ERROR_HTTP_REQUEST_TIMEOUT, "Request / Gateway Timeout") }
        HTTP_CONFLICT -> { Result.Error(Result.ErrorCode.ERROR_HTTP_CONFLICT, "Create request failed, item already exists") }
        HTTP_INTERNAL_ERROR, HTTP_NOT_IMPLEMENTED, HTTP_BAD_GATEWAY, HTTP_UNAVAILABLE -> { Result.Error(Result.ErrorCode.ERROR_HTTP_INTERNAL_SERVER_ERROR,"Internal Server Error / Server Unavailable") }
        else -> {
            Result.Error(Result.ErrorCode.ERROR_GENERIC,  "Generic Error")
        }
    }
}
