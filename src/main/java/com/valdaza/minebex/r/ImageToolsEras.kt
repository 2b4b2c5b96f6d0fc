/*
 * Declares native pixel operations on int arrays, backed by the "eraser" library and reached
 * through one shared instance. The companion init loads the library unless CommonUtils.enabled is
 * already set, and it swallows load errors; after a failed load the external calls throw when
 * invoked.
 */
package com.valdaza.minebex.r

import util.CommonUtils

class ImageToolsEras {

    external fun nativeAuto(data: IntArray?, width: Int, height: Int, x: Int, y: Int, tolerance: Int): Boolean

    external fun nativeMagic(data: IntArray?, mData: IntArray?, width: Int, height: Int, x: Int, y: Int, tolerance: Int): Boolean

    companion object {
        @JvmField
        val instance = ImageToolsEras()

        init {
            if (!CommonUtils.enabled) {
                try {
                    System.loadLibrary("eraser")
                    CommonUtils.enabled = true
                } catch (e: UnsatisfiedLinkError) {
                    // Library not found
                } catch (e: Exception) {
                    // Other exceptions
                }
            }
        }
    }
}
