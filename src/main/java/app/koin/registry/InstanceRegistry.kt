/*
 * Maps string keys, built by CommonUtils.describeClass from a type and qualifier, to instance
 * factories. register picks a factory from the definition's kind, stores it under the primary type
 * key through saveIndex, then under each secondary type key. Override is on when either the
 * definition's options or the caller ask for it, and it decides whether an existing key is
 * replaced.
 */
package app.koin.registry

import bean.BeanDefinition
import core.Koin
import app.di.instance.FactoryInstance
import instance.InstanceFactory
import app.di.instance.SingleInstanceFactory
import scope.Scope
import util.CommonUtils
import java.util.HashMap

/**
 * Instance registry for Koin
 *
 */
class InstanceRegistry(val _koin: Koin, val _scope: Scope) {
    val instances: HashMap<String, InstanceFactory<*>> = HashMap()

    fun register(definition: BeanDefinition<*>, override: Boolean) {
        val erase = definition.options.override || override
        // Ordinal 0 yields a FactoryInstance and 1 a SingleInstanceFactory; any other kind throws.
        val instanceFactory: InstanceFactory<*> = when (definition.kind.ordinal) {
            0 -> FactoryInstance(_koin, definition)
            1 -> SingleInstanceFactory(_koin, definition)
            else -> throw NoWhenBranchMatchedException()
        }

        saveIndex(CommonUtils.describeClass(definition.type, definition.qualifier), instanceFactory, erase)

        // Secondary type
        for (clazz in definition.secondaryTypes) {
            if (erase) {
                // overwrite any existing entry
                saveIndex(CommonUtils.describeClass(clazz, definition.qualifier), instanceFactory, erase)

            }
            else
            {
                // add only if absent
                val index = CommonUtils.describeClass(clazz, definition.qualifier)
                // Without override, a clash on a secondary key keeps the old entry silently,
                // whereas a clash on the primary key throws in saveIndex.
                if (!instances.containsKey(index)) {
                    instances[index] = instanceFactory
                }
            }
        }
    }

    fun saveIndex(index: String, instanceFactory: InstanceFactory<*>, erase: Boolean) {
        if (instances.containsKey(index) && !erase) {
            throw IllegalStateException("InstanceRegistry already contains index '$index'")
        }

        instances[index] = instanceFactory
    }
}
