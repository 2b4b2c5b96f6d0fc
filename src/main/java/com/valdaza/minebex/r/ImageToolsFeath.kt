/*
 * Declares three native operations on a pair of int arrays plus dimensions, backed by the same
 * "eraser" library as ImageToolsEras. Both companions check the shared CommonUtils.enabled flag,
 * so whichever initializes first loads the library; a failed load leaves the flag false.
 */
package com.valdaza.minebex.r

import util.CommonUtils

class ImageToolsFeath {

    external fun nativeClip1Px(data: IntArray?, mData: IntArray?, width: Int, height: Int)

    external fun nativeRemoveSpike(data: IntArray?, mData: IntArray?, width: Int, mHeight: Int)

    external fun nativeSmooth(data: IntArray?, mData: IntArray?, width: Int, height: Int)

    companion object {
        @JvmField
        val instance = ImageToolsFeath()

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
