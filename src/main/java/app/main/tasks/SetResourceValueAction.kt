/*
 * Deferred action that, when invoked, stores the captured resource, null included, into the
 * repository's favoriteLiveData.
 */
package app.main.tasks

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.frame4.FrameItem

class SetResourceValueAction(
    private val repository: MainRepository,
    private val data: ResourceData<List<FrameItem>>?
) : Function0<Unit> {

    override fun invoke() {
        repository.favoriteLiveData.value = data
    }
}
