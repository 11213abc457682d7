package jp.pelvaren.twitwick2.libs

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import jp.pelvaren.twitwick2.models.Tweet

/**
 * DiscCache
 * Stores serialized drafts, statuses and keywords in the cache directory
 */
object DiscCache {

    /**
     * save drafts to disc
     * @param drafts save target
     * @param context Application Context
     */
    fun saveDrafts(drafts: ArrayList<String>, context: Context) {
        var fo: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            // Each save overwrites the whole file, so the file only ever holds the last list
            // written.
            fo = FileOutputStream(File(getCachePath(context) + "/drafts"))
            oos = ObjectOutputStream(fo)
            oos.writeObject(drafts)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The object stream is closed first so its buffered bytes reach the file; closing
                // it also closes fo, so the second close finds it already closed.
                oos?.close()
                fo?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * loadDrafts
     * @return saved drafts, or an empty list when they cannot be read
     */
    fun loadDrafts(context: Context): ArrayList<String> {
        var fi: FileInputStream? = null
        var ois: ObjectInputStream? = null
        // Starts empty so a missing or unreadable file yields an empty list rather than an error.
        var draft = ArrayList<String>()
        try {
            fi = FileInputStream(File(getCachePath(context) + "/drafts"))
            ois = ObjectInputStream(fi)
            // Only the ArrayList class is checked here; element types are not verified until the
            // strings are used.
            draft = ois.readObject() as ArrayList<String>
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
                fi?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return draft
    }

    /**
     * save statuses to disc
     * @param statuses save target
     * @param context Application Context
     * @param tlMode timeline the statuses belong to
     */
    fun saveStatuses(statuses: ArrayList<Tweet>?, context: Context, tlMode: String) {
        // A null or empty list writes nothing, so any file saved earlier for this timeline stays
        // as it was.
        if (statuses == null || statuses.size == 0) return
        var fo: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            // One file per timeline, named "statuses" plus tlMode, e.g. tlMode "X" gives
            // "statusesX"; clearStatuses must build the same name.
            fo = FileOutputStream(File(getCachePath(context) + "/statuses" + tlMode))
            oos = ObjectOutputStream(fo)
            oos.writeObject(statuses)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                oos?.close()
                fo?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * loadStatuses
     * @return ArrayList<Tweet>
     */
    fun loadStatuses(context: Context, tlMode: String): ArrayList<Tweet> {
        var fi: FileInputStream? = null
        var ois: ObjectInputStream? = null
        var status_list = ArrayList<Tweet>()

        try {
            fi = FileInputStream(File(getCachePath(context) + "/statuses" + tlMode))
            ois = ObjectInputStream(fi)
            status_list = ois.readObject() as ArrayList<Tweet>
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
                fi?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return status_list
    }

    /**
     * clearStatuses
     * Deletes the saved statuses of the given timeline
     */
    fun clearStatuses(context: Context, tlMode: String) {
        // Deleting a file that does not exist only returns false.
        File(getCachePath(context) + "/statuses" + tlMode).delete()
    }

    /**
     * saveTempImageCache
     * @param bitmap Bitmap an operand to save
     * @param context  Context
     * @param compress JPEG quality
     * @return path of the saved image, or null when the file cannot be opened
     */
    fun saveTempImageCache(bitmap: Bitmap, context: Context, compress: Int): String? {
        // Every call writes a file of its own, so several pictures can wait for one post.
        val path: String
        val fos: FileOutputStream
        try {
            path = File.createTempFile("image", null, File(getCachePath(context))).path
            fos = FileOutputStream(File(path))
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        try {
            // compress is the JPEG quality, 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress, fos)
        } finally {
            try {
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return path
    }

    /**
     * removeTempImageCache
     */
    fun removeTempImageCache(path: String) {
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getCachePath
     * @param context
     * @return String a path to cache directory
     */
    fun getCachePath(context: Context): String {
        val cachePath: String
        // External cache is used when storage is mounted or built in (not removable); otherwise,
        // or when built-in storage is not mounted and has no cache directory, the internal cache
        // directory. Every file path below is built on this result.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            cachePath = (context.externalCacheDir ?: context.cacheDir).path
        } else {
            cachePath = context.cacheDir.path
        }
        return cachePath
    }

    /**
     * saveKeywords
     */
    fun saveKeywords(context: Context, words: ArrayList<String>) {
        var fo: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            fo = FileOutputStream(File(getCachePath(context) + "/keywords"))
            oos = ObjectOutputStream(fo)
            oos.writeObject(words)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                oos?.close()
                fo?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * loadKeywords
     */
    fun loadKeywords(context: Context): ArrayList<String> {
        var fi: FileInputStream? = null
        var ois: ObjectInputStream? = null
        // Stays null unless the read succeeds; the return falls back to an empty list.
        var words: ArrayList<String>? = null
        try {
            fi = FileInputStream(File(getCachePath(context) + "/keywords"))
            ois = ObjectInputStream(fi)
            words = ois.readObject() as ArrayList<String>
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
                fi?.close();
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return words ?: ArrayList<String>()
    }

    /**
     * clearCache
     * Deletes all files in the internal and external cache directories
     */
    fun clearCache(context: Context) {
        try {
            // The internal cache is cleared first, so it is already emptied if the external step
            // then fails; that failure is caught below.
            val cacheFiles = context.cacheDir.listFiles()
            clearFiles(cacheFiles)
            clearFiles(context.externalCacheDir!!.listFiles())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * clearFiles
     * Deletes files recursively, leaving the directories
     */
    private fun clearFiles(files: Array<File>) {
        // Only files are deleted; directories are descended into and left in place.
        for (file in files) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                clearFiles(file.listFiles())
            }
        }
    }
}
