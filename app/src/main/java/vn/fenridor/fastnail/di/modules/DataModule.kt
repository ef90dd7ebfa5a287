/*
 * Provides one app-wide SharedPreferences file, opened in private mode from the application
 * context. The provider is scoped as a singleton, so every injection site shares the same
 * instance.
 */
package vn.fenridor.fastnail.di.modules

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Local storage: the one SharedPreferences file that LocalRepository reads and writes.
 */
@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    companion object {
        /**
         * Renaming this opens a different file, and values stored under the old name are no longer
         * read.
         */
        const val PREFERENCES_NAME = "fastnail_preferences"
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
