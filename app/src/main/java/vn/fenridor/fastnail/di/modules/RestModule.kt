package vn.fenridor.fastnail.di.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

import vn.fenridor.fastnail.data.network.ApiService
import vn.fenridor.fastnail.data.repository.LocalRepository

/**
 * The REST client of the API: base URL, JSON settings, the bearer token of the signed-in user and
 * the authenticator that refreshes it on a 401.
 */
@Module
@InstallIn(SingletonComponent::class)
class RestModule {

    companion object {
        /** The API on this machine; the system property fastnail.api.url points it elsewhere. */
        const val DEFAULT_API_URL = "http://127.0.0.1:8080/api/"
        const val API_URL_PROPERTY = "fastnail.api.url"

        /**
         * This is read on each access. With the property unset or blank, as in "  ", the default
         * is used. A value given must end in '/', because Retrofit's baseUrl rejects a URL whose
         * path does not.
         */
        val apiUrl: String
            get() = System.getProperty(API_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_API_URL
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        localRepository: LocalRepository,
        authorizeInterceptor: UnAuthorizeInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder().header("Accept", "application/json")
            // A guest has a blank token and sends no Authorization header
            val token = localRepository.getToken()
            // The token is read on every request, so signing in or out takes effect without
            // rebuilding the client.
            if (token.isNotBlank()) builder.header("Authorization", "Bearer $token")
            chain.proceed(builder.build())
        }
        .authenticator(authorizeInterceptor)
        .build()

    @Provides
    @Singleton
    fun provideJsonParser(): Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
        // Null fields are left out of the encoded body, so UpdateUserRequest's unset password,
        // is_magazine and question are not sent.
        explicitNulls = false
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(apiUrl)
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
