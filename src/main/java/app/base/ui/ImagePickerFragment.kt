/*
 * Turns a picked image's content Uri into a file path through two MediaStore queries. It also
 * makes each subclass drop its view references in releaseViews, which onDestroyView calls after
 * super.onDestroyView.
 */
package app.base.ui

import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.provider.MediaStore

import dagger.android.support.DaggerFragment

abstract class ImagePickerFragment : DaggerFragment() {

    /**
     * Column 0 of the Uri's row is read as an id, and only the text after its first colon is kept:
     * "image:42" gives "42", and text with no colon is kept whole. That id is then looked up in
     * external images, and the DATA path of the match is returned. If either query finds no row,
     * or a CursorIndexOutOfBoundsException is thrown, the result is "".
     */
    fun resolveImagePath(uri: Uri): String {
        var cursor: Cursor? = null
        var path: String = ""
        try {
            cursor = activity?.contentResolver?.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                var id = cursor.getString(0)

                id = id.substring(id.indexOf(":") + 1)
                cursor.close()
                cursor = activity?.contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", arrayOf(id), null)
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                } else {
                    return ""
                }
            } else {
                return ""
            }
        } catch (e: CursorIndexOutOfBoundsException) {
            return ""
        }
        try {
            cursor?.close()
        } catch (e: CursorIndexOutOfBoundsException) {
        }
        return path
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    abstract fun releaseViews()
}
