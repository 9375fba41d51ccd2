/*
 * Wraps an operation's outcome as a status plus optional data and an error description, with
 * companion factories for each status.
 */
package com.quarinia.audio.repos

/**
 * By default a Result is IDLE, holds null data and carries an Error of ERROR_NONE with the message
 * "None".
 */
data class Result<out T>(
    val status: Status = Status.IDLE,
    val data: T? = null,
    val error: Error = Error()) {

    data class Error(
        val errorCode: ErrorCode = ErrorCode.ERROR_NONE,
        val errorMsg: String? = "None"
    )

    enum class ErrorCode {
        ERROR_NONE,
        ERROR_GENERIC,
        ERROR_JOB_CANCELLED,
        ERROR_HTTP_BAD_REQUEST,
        ERROR_HTTP_UNAUTHORIZED,
        ERROR_HTTP_NOT_FOUND,
        ERROR_HTTP_CONFLICT,
        ERROR_HTTP_INTERNAL_SERVER_ERROR,
        ERROR_HTTP_REQUEST_TIMEOUT,
        ERROR_HTTP_FORBIDDEN
    }

    /**
     * Leaves out data, so logging a Result never prints the payload.
     */
    override fun toString(): String {
        return "Result status: $status, error: ${error.errorCode} ${error.errorMsg}"
    }

    enum class Status {
        IDLE, LOADING, SUCCESS, ERROR, NO_ITEMS_FOUND
    }

    companion object {
        fun <T> idle() = Result<T>(Status.IDLE)
        fun <T> loading() = Result<T>(Status.LOADING)
        /**
         * A null argument still gives SUCCESS.
         */
        fun <T> success(data: T?) = Result(Status.SUCCESS, data)
        fun <T> noItems() = Result<T>(Status.NO_ITEMS_FOUND)
        /**
         * The Error must be passed explicitly, while data is optional.
         */
        fun <T> error(data: T? = null, error: Error) = Result(Status.ERROR, data, error)
    }
}
