/*
 * Koin module wiring Gson, an auth interceptor, two OkHttp clients and two Retrofit instances.
 * ApiService is created from the "new-api" Retrofit. That Retrofit resolves the unnamed
 * OkHttpClient, with AuthInterceptor and 30-second timeouts, and the shared Gson. The
 * "sponsor-okhttp" client is separate and takes no interceptor. Koin builds each single once, on
 * first lookup.
 */
@file:JvmName("NetworkModuleKt")

package com.obdenor.obdenor.network

import com.obdenor.obdenor.utilities.GsonProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * A null KeyStore makes the factory use the platform's default trust anchors; first() throws if no
 * X509 manager is returned.
 */
private fun platformTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

/**
 * The backend's base URL: the system property backend.url when set, else the production URL.
 */
private val baseUrl: String get() = System.getProperty("backend.url", "https://backend.app.example/")

val networkModule = module {

    single<Gson> { GsonProvider.provideGson() }

    single { AuthInterceptor(get()) }

    single {
        val okHttpClient = OkHttpClient.Builder()
        // Write timeout keeps OkHttp's default.
        okHttpClient.retryOnConnectionFailure(true)
        okHttpClient.followRedirects(true)
        okHttpClient.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(get<AuthInterceptor>())
            .build()
    }

    single<OkHttpClient>(named("sponsor-okhttp")) {
        val okHttpClient = OkHttpClient.Builder()

        okHttpClient.retryOnConnectionFailure(true)
        okHttpClient.followRedirects(true)
        try {
            // If one of the three caught exceptions is thrown, the client is still built, with
            // OkHttp's default socket factory; other exceptions propagate.
            okHttpClient.sslSocketFactory(TlsSocketFactory(), platformTrustManager())
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }
        okHttpClient.build()
    }

    single {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }

    // Uses the same base URL and client as the unnamed instance; ApiService is built only from this
    // named one.
    single(named("new-api")) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }

    single {
        get<Retrofit>(named("new-api")).create(ApiService::class.java)
    }
}
