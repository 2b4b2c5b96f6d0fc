/*
 * Stand-in for PyTorch Mobile (org.pytorch): loads the model file that the app copied out of its
 * assets. The trained network can't run on a JVM, so the module is Module's foreground mask.
 */
package org.pytorch

import java.io.File

object LiteModuleLoader {

    @JvmStatic
    fun load(modelPath: String): Module {
        if (!File(modelPath).isFile) throw IllegalArgumentException("No model file at $modelPath")
        return Module()
    }
}
