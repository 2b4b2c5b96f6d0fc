/*
 * Caches a single value. get returns the stored instance or defers to the parent's get. create
 * fills the instance once under a lock on this object, so concurrent callers share the first
 * value.
 */
package app.di.instance

import app.callbacks2.ServiceContainer

/**
 * Single instance
 * created once and then reused
 */
class SingleInstanceFactory<T>(
    koin: ServiceContainer,
    beanDefinition: app.settings.BeanDefinition<T>
) : InstanceFactory<T>(koin, beanDefinition) {

    var instance: T? = null

    override fun get(context: InstanceContext): T = instance ?: super.get(context)

    override fun create(context: InstanceContext): T {
        synchronized(this) {
            if (instance == null) instance = get(context)
        }
        // Throws only when the resolved value itself was null.
        return instance ?: error("Single instance created couldn't return value")
    }

}
