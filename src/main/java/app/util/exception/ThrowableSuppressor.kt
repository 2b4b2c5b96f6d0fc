/*
 * Attaches one throwable to another as suppressed through a reflective call, and does nothing when
 * that method was not found.
 */
package app.util.exception

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The holder object is initialized on first use. cause is the receiver and exception the
        // argument, so any exception thrown by Throwable.addSuppressed arrives wrapped in
        // InvocationTargetException.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable.addSuppressed is looked up reflectively; null when the runtime lacks it.
    private object SuppressedMethodHolder {
        val addSuppressedMethod: Method?

        init {
            addSuppressedMethod = Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" && 
                method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
