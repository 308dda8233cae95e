/*
 * Base Dagger activity whose getPathFromUri maps a content Uri to a file path. The first column of
 * the Uri's row gives an id taken after its first colon, so "image:42" gives "42". That id then
 * selects the DATA column of external MediaStore images, and an empty string is returned when no
 * path is found.
 */
package ru.talvitra.myfridge.pro.activity

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity: DaggerAppCompatActivity() {

    fun getPathFromUri(uri: Uri): String {
        var cursor: Cursor?  = contentResolver?.query(uri, null, null, null, null)
        cursor?.moveToFirst()
        var id = cursor?.getString(0)
        id = id?.let { it.substring(it.indexOf(":") + 1) }
        cursor?.close()
        cursor = contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", arrayOf(id), null)
        cursor?.moveToFirst()
        val path = cursor?.let { it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA)) }
        cursor?.close()
        return if(path != null) path else ""
    }
}
