/*
 * Contract for local storage of auth tokens, login state, user details and master data categories.
 * Each category is saved as a single String and read back as a typed list, so each save method and
 * its matching get work as a pair over the same category.
 */
package vn.fenridor.fastnail.data.datasource

import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.NailData

/**
 * LocalDataSource for this project.
 */
interface LocalDataSource {

    /**
     * Get the token
     */
    fun getToken(): String

    /**
     * Get the refresh token
     */
    fun getRefreshToken(): String

    fun saveToken(token: String)

    fun saveRefreshToken(token: String)

    fun saveParts(parts: String)

    fun getParts(): List<MasterData>

    fun saveVisitElements(visitElements: String)

    fun getVisitElements(): List<MasterData>

    fun saveDesigns(designs: String)

    fun getDesigns(): List<MasterData>

    fun saveGenres(genres: String)

    fun getGenres(): List<MasterData>

    fun saveAreas(areas: String)

    fun getAreas(): List<MasterData>

    fun saveRegions(regions: String)

    fun getRegions(): List<MasterData>

    fun savePrefectures(prefectures: String)

    fun getPrefectures(): List<MasterData>

    // save login setting
    fun saveFirstTime(isFirstTime: Boolean)
    fun isFirstTime(): Boolean

    fun saveUserName(userName: String)
    fun getUserName(): String

    /**
     * Unlike the other categories, this one is read back as NailData rather than MasterData.
     */
    fun getNailLengths(): List<NailData>

    fun saveNailLengths(nailLengths: String)

    fun getColors(): List<MasterData>

    fun saveColors(colors: String)

    fun logout(): Boolean

    /**
     * The date is stored and read back as a Long value.
     */
    fun getCurrentDate(): Long
    fun saveCurrentDate(currentTime: Long)

    /**
     * This takes two flags, but its only reader, isUserHasEmail, returns a single Boolean.
     */
    fun setUserHasEmail(hasEmail: Boolean, hasPhoneNumber: Boolean)
    fun isUserHasEmail(): Boolean
}
