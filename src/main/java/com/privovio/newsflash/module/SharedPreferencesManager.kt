/*
 * Reads and writes values in the private newsFlashPreference SharedPreferences file. Most keys are
 * given as string resource ids, which are resolved through the application on each call. Its
 * public methods keep a serialized list of read article ids for each member. Each list sits under
 * a key made of memberPk followed by a resource string, so members do not share lists.
 */
package com.privovio.newsflash.module

import android.content.Context
import android.content.SharedPreferences
import com.privovio.mobilebackend.generaltools.Tools
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.NewsFlashApplication
import java.io.IOException

class SharedPreferencesManager {

    /**
     * Every access to instance builds a new manager, but each one opens this same file, so they
     * all see the same data.
     */
    private val sharedPreferences: SharedPreferences = NewsFlashApplication.getInstance()
        .getSharedPreferences("newsFlashPreference", Context.MODE_PRIVATE)


    private fun getSharedPreferencesValue(tag: Int, defaultValue: Int): Int {
        var value = defaultValue
        try {
            // If the key holds a different type, getInt throws. The exception is swallowed and the
            // default is returned, and the other getters do the same.
            value = sharedPreferences.getInt(NewsFlashApplication.getInstance().getString(tag), defaultValue)
        } catch (e: Exception) {
        }

        return value
    }

    private fun getSharedPreferencesValue(tag: Int, defaultValue: String?): String? {
        var value = defaultValue
        try {
            value = sharedPreferences.getString(NewsFlashApplication.getInstance().getString(tag), defaultValue)
        } catch (e: Exception) {
        }

        return value
    }

    private fun getSharedPreferencesValue(tag: Int, defaultValue: Long): Long {
        var value = defaultValue
        try {
            value = sharedPreferences.getLong(NewsFlashApplication.getInstance().getString(tag), defaultValue)
        } catch (e: Exception) {
        }

        return value
    }

    private fun getSharedPreferencesValue(tag: Int, defaultValue: Boolean): Boolean {
        var value = defaultValue
        try {
            value = sharedPreferences.getBoolean(NewsFlashApplication.getInstance().getString(tag), defaultValue)
        } catch (e: Exception) {
        }

        return value
    }

    /**
     * Takes a key that is already built, as the per-member keys are, instead of a resource id.
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: String?): String? {
        var value = defaultValue
        try {
            value = sharedPreferences.getString(tag, defaultValue)
        } catch (e: Exception) {
        }

        return value
    }

    private fun setSharedPreferencesValue(tag: Int, para: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(NewsFlashApplication.getInstance().getString(tag), para)
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value.
        editor.apply()
    }

    private fun setSharedPreferencesValue(tag: Int, para: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(NewsFlashApplication.getInstance().getString(tag), para)
        editor.apply()
    }

    private fun setSharedPreferencesValue(tag: Int, para: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(NewsFlashApplication.getInstance().getString(tag), para)
        editor.apply()
    }

    private fun setSharedPreferencesValue(tag: Int, para: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(NewsFlashApplication.getInstance().getString(tag), para)
        editor.apply()
    }

    private fun setSharedPreferencesValue(tag: String, para: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(tag, para)
        editor.apply()
    }



    /**
     * Read on each access, so a change of member changes which list the methods below use.
     */
    private val memberPK: Int
        get() = NewsFlashPrefs.getInstance().memberPk


    fun getReadOceanArticleId(): ArrayList<Long> {

        val readOceanArticleIds: ArrayList<Long>?

        try {
            // With memberPk 42, the key is "42" followed by the resource text; %d adds no padding.
            val dynamicTag = String.format("%d%s", memberPK, NewsFlashApplication.getInstance().getString(R.string.SharedPreference_ReadOceanArticle))
            // The safe cast gives null when the deserialized object is not an ArrayList; the
            // element types are not checked.
            @Suppress("UNCHECKED_CAST")
            readOceanArticleIds = Tools.deserialize(getSharedPreferencesValue(dynamicTag, "")) as? ArrayList<Long>
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed deserialization gives an empty list instead of an exception.
            return ArrayList()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return ArrayList()
        }

        if (readOceanArticleIds != null) {
            return readOceanArticleIds
        } else {
            return ArrayList()
        }
    }

    fun addReadOceanArticleId(oceanArticleId: Long) {
        // The whole list is reloaded, extended and serialized again. Ids are kept in the order
        // they were first added, and an id already present is skipped without a write.
        val OceanArticleIds = getReadOceanArticleId()
        if (!OceanArticleIds.contains(oceanArticleId)) {
            OceanArticleIds.add(oceanArticleId)

            try {
                val dynamicTag = String.format("%d%s", memberPK, NewsFlashApplication.getInstance().getString(R.string.SharedPreference_ReadOceanArticle))
                val encode_OceanArticleIds = Tools.serialize(OceanArticleIds)
                setSharedPreferencesValue(dynamicTag, encode_OceanArticleIds)
            } catch (e: IOException) {
                // If serialization fails, the stored list stays as it was.
                e.printStackTrace()
            }

        }
    }


    companion object {

        private const val LATEST_SEEN_ARTICLE_ID = "latestSeenArticleId"

        /**
         * A getter, so each read creates a fresh manager.
         */
        val instance: SharedPreferencesManager
            get() = SharedPreferencesManager()
    }

}
