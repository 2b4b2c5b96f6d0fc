package util

import com.valdaza.minebex.MyApplication

/**
 * The path of the app's own storage folder dir (the external files folder itself when dir is
 * empty). As in StoragePaths, it reads "null" when that storage is not available.
 */
fun getStoragePath(dir: String): String = MyApplication.appContext.getExternalFilesDir(dir)?.path.toString()
