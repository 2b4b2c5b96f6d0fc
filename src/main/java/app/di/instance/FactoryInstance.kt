package app.di.instance

import app.callbacks2.ServiceContainer

/**
 * Factory instance
 * new instance for each factory get call
 */
class FactoryInstance<T>(
    koin: ServiceContainer,
    beanDefinition: app.settings.BeanDefinition<T>
) : InstanceFactory<T>(koin, beanDefinition) {

    /**
     * Calls get on every request; no instance is kept here.
     */
    override fun create(context: InstanceContext): T {
        return get(context)
    }
}
