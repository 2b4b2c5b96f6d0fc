/*
 * Stand-in for PyTorch Mobile (org.pytorch): a module's input or output value, either a tensor or
 * a tuple of values.
 */
package org.pytorch

class IValue private constructor(private val tensor: Tensor?, private val tuple: Array<IValue>?) {

    fun toTensor(): Tensor = tensor ?: throw IllegalStateException("Expected a tensor")

    fun toTuple(): Array<IValue> = tuple ?: throw IllegalStateException("Expected a tuple")

    companion object {
        @JvmStatic
        fun from(tensor: Tensor): IValue = IValue(tensor, null)

        @JvmStatic
        fun tupleFrom(vararg values: IValue): IValue = IValue(null, arrayOf(*values))
    }
}
