package utils

import android.content.Context
import java.io.File

/**
 * Width of the display in pixels.
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/**
 * The path of name inside folder.
 */
fun joinPath(folder: String, name: String): String = folder + File.separator + name
