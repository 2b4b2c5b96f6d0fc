/*
 * Stand-in for PyTorch Mobile (org.pytorch, pytorch_android_lite), whose native runtime only runs
 * on Android devices: a tensor of floats with its shape, the members the background remover calls.
 */
package org.pytorch

class Tensor(val dataAsFloatArray: FloatArray, private val shape: LongArray) {

    fun shape(): LongArray = shape.copyOf()
}
