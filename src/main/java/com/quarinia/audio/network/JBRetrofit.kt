/*
 * Builds the shared Retrofit service instances when the object is first used. Each instance gets
 * its own OkHttpClient, and every client has the same timeouts, token authenticator and
 * interceptor. The interceptor can redirect every request to an override backend, adds
 * identification, language and bearer headers, and turns any exception into a synthetic response
 * with code 999.
 */
package com.quarinia.audio.network

import android.os.Build

import com.quarinia.audio.AppHelper
import com.quarinia.audio.auth.TokenAuthenticator
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit

object JBRetrofit {
    private const val TAG = "JBRetrofit"
    private const val ERROR_CODE = 999
    private const val X_AUTHORIZATION = "Authorization"
    private const val X_ACCEPT_LANGUAGE = "Accept-Language"
    private const val X_USER_AGENT = "User-Agent"

    /**
     * Setting that sends every request to another server instead of the hosts below, e.g.
     * "http://127.0.0.1:8089/": scheme, host and port are replaced, the path is kept. It is read on
     * each request.
     */
    const val BACKEND_URL_PROPERTY = "quarinia.backend.url"

    /** The address, sent to the server of [BACKEND_URL_PROPERTY] when it is given, the path kept. */
    fun toBackend(address: String): URL {
        // If the property is unset, the parsed address is returned unchanged.
        val url = URL(address)
        val backend = System.getProperty(BACKEND_URL_PROPERTY)?.let { URL(it) } ?: return url
        return URL(backend.protocol, backend.host, backend.port, url.file)
    }

    /**
     * Created during object initialisation, before userAgent below is assigned. This works because
     * the interceptor reads userAgent only when a request runs.
     */
    private val apiInstance = buildRetrofitService()
    val apiService: IJBApiService
        get() {
            return apiInstance
        }

    /**
     * Produces a string of the form "name/version (device model; Android release; number)" from
     * the device's Build values.
     */
    private val userAgent = String.format(
        "%s/%s (%s; %s %s; %s)",
        "MySound",
        "4.0.11",
        Build.MODEL,
        "Android",
        Build.VERSION.RELEASE,
        559
    )

    private fun buildRetrofitService(baseUrl: String = "https://api.vendor.example/v9/"): IJBApiService {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IJBApiService::class.java)
    }

    /**
     * Same interface, but resolved against a different host, so the same relative paths reach
     * another server.
     */
    private val analyticInstance = buildRetrofitService("https://serverless.vendor.example/")
    val analyticService: IJBApiService
        get() {
            return analyticInstance
        }

    private val firmwareDownloadInstance = buildRetrofitService("https://api.vendor.example/v9/")
    val firmwareDownloadService: IJBApiService
        get() {
            return firmwareDownloadInstance
        }

    /**
     * Each call creates a fresh client, so the three services share no connection pool or
     * dispatcher.
     */
    private fun getHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .authenticator(TokenAuthenticator())
            .addInterceptor(Interceptor { chain ->
                var response: Response
                try {
                    val builder = chain.request().newBuilder()
                    // Read on every request. If the property is unparseable, toHttpUrlOrNull
                    // yields null and the URL is left unchanged. If no port is given, the scheme's
                    // default port is used.
                    System.getProperty(BACKEND_URL_PROPERTY)?.toHttpUrlOrNull()?.let { backend ->
                        builder.url(chain.request().url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build())
                    }
                    // addHeader appends rather than replaces, whereas header on the Authorization
                    // line below overwrites any existing value.
                    builder.addHeader(X_USER_AGENT, userAgent)
                    builder.addHeader(X_ACCEPT_LANGUAGE, LocalizationUtil.getLocaleStringForServer(Locale.getDefault()))

                    // Add auth token if available
                    if (null != SharedPreferenceAccessor.getAuthToken(AppHelper.context))
                        // Produces "Bearer <token>". The token is read a second time here rather
                        // than reused from the null check.
                        builder.header(X_AUTHORIZATION, "$accessToken${SharedPreferenceAccessor.getAuthToken(AppHelper.context)}")
                    response = chain.proceed(builder.build())
                } catch (exception: Exception) {
                    // Any exception, including network IOExceptions from proceed, is caught here.
                    Logger.e(TAG, "Exception while accessing ${chain.request().url}", exception)
                    // Code 999 lies outside 200..299, so Retrofit reports isSuccessful as false,
                    // the body is empty and the message carries the exception text.
                    response = Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(ERROR_CODE)
                        .message("Exception accessing ${chain.request().url}; message: ${exception.message}")
                        .body("".toResponseBody(null))
                        .build()
                }
                return@Interceptor response
            })
            .build()
    }

    /**
     * Keeps a trailing space so that the token follows the scheme word directly.
     */
    private const val accessToken = "Bearer "
}
