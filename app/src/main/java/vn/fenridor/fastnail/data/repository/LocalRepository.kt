/*
 * Persists login tokens, onboarding and user flags, a saved timestamp and cached lookup lists in
 * one SharedPreferences instance supplied through the constructor. Lookup lists arrive as raw JSON
 * strings and are decoded only on read with kotlinx.serialization into MasterData or NailData
 * lists, so each save must receive JSON its matching getter can parse. Token writes and logout use
 * synchronous commits, while most other writes go through the asynchronous default of the edit
 * extension. Logout clears only session and user keys, so cached lookup data, the first-time flag,
 * the timestamp and nail lengths outlive it.
 */
package vn.fenridor.fastnail.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import vn.fenridor.fastnail.data.datasource.LocalDataSource
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.NailData

class LocalRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : LocalDataSource {

    override fun getToken(): String {
        return sharedPreferences.getString(KEY_ACCESS_TOKEN, "") ?: ""
    }

    override fun saveToken(token: String) {
        // commit = true blocks until the write reaches storage, so the token is durable before
        // this returns; the same value is also stored under the supply-token key, so
        // getSupplyToken returns it until saveSupplyToken replaces it.
        sharedPreferences.edit(commit = true) {
            putString(KEY_ACCESS_TOKEN, token)
            putString(KEY_SUPPLY_TOKEN, token)
        }
    }

    override fun isFirstTime(): Boolean {
        // Defaults to true when nothing has been saved, so a fresh install reports first time
        // until saveFirstTime(false) is called.
        return sharedPreferences.getBoolean(KEY_FIRST_TIME, true)
    }

    override fun logout(): Boolean {
        // Removes all six session keys in a single commit and returns that commit's result, which
        // is false if the write to storage failed.
        return sharedPreferences.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_USER_NAME)
            .remove(KEY_USER_HAS_EMAIL)
            .remove(KEY_HAS_PHONE_NUMBER)
            .remove(KEY_SUPPLY_TOKEN)
            .commit()
    }

    override fun saveFirstTime(isFirstTime: Boolean) {
        // The edit extension defaults to commit = false, so this uses apply: the new value is
        // visible to getters immediately while the disk write happens in the background.
        sharedPreferences.apply { edit { putBoolean(KEY_FIRST_TIME, isFirstTime) } }
    }

    override fun savePrefectures(prefectures: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_PREFECTURES, prefectures)
            }
        }
    }

    override fun saveVisitElements(visitElements: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_VISIT_ELEMENTS, visitElements)
            }
        }
    }

    override fun saveParts(parts: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_PARTS, parts)
            }
        }
    }

    override fun saveColors(colors: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_COLORS, colors)
            }
        }
    }

    override fun saveDesigns(designs: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_DESIGNS, designs)
            }
        }
    }

    override fun saveGenres(genres: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_GENRES, genres)
            }
        }
    }

    override fun saveAreas(areas: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_AREAS, areas)
            }
        }
    }

    override fun saveRegions(regions: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_REGIONS, regions)
            }
        }
    }

    override fun getPrefectures(): List<MasterData> {
        // A missing key yields an empty list, but a stored string that is not a valid JSON list of
        // MasterData makes decodeFromString throw instead.
        val prefectures = sharedPreferences.getString(KEY_PREFECTURES, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(prefectures)
    }

    override fun getVisitElements(): List<MasterData> {
        val visitElements = sharedPreferences.getString(KEY_VISIT_ELEMENTS, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(visitElements)
    }

    override fun getParts(): List<MasterData> {
        val parts = sharedPreferences.getString(KEY_PARTS, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(parts)
    }

    override fun getColors(): List<MasterData> {
        val colors = sharedPreferences.getString(KEY_COLORS, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(colors)
    }

    override fun getDesigns(): List<MasterData> {
        val designs = sharedPreferences.getString(KEY_DESIGNS, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(designs)
    }

    override fun getGenres(): List<MasterData> {
        val genres = sharedPreferences.getString(KEY_GENRES, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(genres)
    }

    override fun getAreas(): List<MasterData> {
        val areas = sharedPreferences.getString(KEY_AREAS, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(areas)
    }

    override fun getRegions(): List<MasterData> {
        val regions = sharedPreferences.getString(KEY_REGIONS, null) ?: return emptyList()
        return Json.decodeFromString<List<MasterData>>(regions)
    }

    override fun saveNailLengths(nailLengths: String) {
        sharedPreferences.apply {
            edit {
                putString(KEY_NAIL_LENGTH, nailLengths)
            }
        }
    }

    override fun getNailLengths(): List<NailData> {
        // Decodes as NailData rather than MasterData, so saveNailLengths must be given JSON of
        // that shape.
        val nailLengths = sharedPreferences.getString(KEY_NAIL_LENGTH, null) ?: return emptyList()
        return Json.decodeFromString<List<NailData>>(nailLengths)
    }

    override fun saveRefreshToken(token: String) {
        sharedPreferences.apply { edit { putString(KEY_REFRESH_TOKEN, token) } }
    }

    override fun getRefreshToken(): String {
        // Returns an empty string when no refresh token is stored, including after logout.
        return sharedPreferences.getString(KEY_REFRESH_TOKEN, "") ?: ""
    }

    override fun saveCurrentDate(currentTime: Long) {
        sharedPreferences.apply { edit { putLong(KEY_CURRENT_DATE, currentTime) } }
    }

    override fun getCurrentDate(): Long {
        // Returns -1 when no date has ever been saved, letting callers tell a missing value from a
        // stored one.
        return sharedPreferences.getLong(KEY_CURRENT_DATE, -1L)
    }

    override fun saveUserName(userName: String) {
        sharedPreferences.edit { putString(KEY_USER_NAME, userName) }
    }

    override fun getUserName(): String {
        return sharedPreferences.getString(KEY_USER_NAME, "") ?: ""
    }

    override fun isUserHasEmail(): Boolean {
        // True only when both flags are stored as true; a missing flag counts as false, so
        // hasEmail true with hasPhoneNumber false gives false.
        return sharedPreferences.getBoolean(KEY_USER_HAS_EMAIL, false) && sharedPreferences.getBoolean(KEY_HAS_PHONE_NUMBER, false)
    }

    override fun setUserHasEmail(hasEmail: Boolean, hasPhoneNumber: Boolean) {
        // Two separate asynchronous edits, so a read between them can see the new email flag
        // alongside the old phone flag.
        sharedPreferences.edit { putBoolean(KEY_USER_HAS_EMAIL, hasEmail) }
        sharedPreferences.edit { putBoolean(KEY_HAS_PHONE_NUMBER, hasPhoneNumber) }
    }

    /**
     * Not declared by LocalDataSource, so callers need the concrete LocalRepository to reach it.
     */
    fun saveSupplyToken(token: String) {
        sharedPreferences.edit { putString(KEY_SUPPLY_TOKEN, token) }
    }

    fun getSupplyToken(): String {
        return sharedPreferences.getString(KEY_SUPPLY_TOKEN, "") ?: ""
    }

    /**
     * Several keys are public so other code can address the same preferences; changing any key
     * string leaves values saved under the old key unreachable.
     */
    companion object {
        private const val KEY_CURRENT_DATE = "KEY_CURRENT_DATE"
        private const val KEY_NAIL_LENGTH = "KEY_NAIL_LENGTH"
        const val KEY_PREFECTURES = "KEY_PREFECTURES"
        const val KEY_VISIT_ELEMENTS = "KEY_VISIT_ELEMENTS"
        const val KEY_PARTS = "KEY_PARTS"
        const val KEY_COLORS = "KEY_COLORS"
        const val KEY_DESIGNS = "KEY_DESIGNS"
        const val KEY_GENRES = "KEY_GENRES"
        const val KEY_AREAS = "KEY_AREAS"
        const val KEY_REGIONS = "KEY_REGIONS"
        const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        private const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
        private const val KEY_FIRST_TIME = "KEY_FIRST_TIME"
        private const val KEY_USER_NAME = "KEY_USER_NAME"
        private const val KEY_USER_HAS_EMAIL = "KEY_USER_HAS_EMAIL"
        private const val KEY_HAS_PHONE_NUMBER = "KEY_HAS_PHONE_NUMBER"
        private const val KEY_SUPPLY_TOKEN = "KEY_SUPPLY_TOKEN"
    }
}
