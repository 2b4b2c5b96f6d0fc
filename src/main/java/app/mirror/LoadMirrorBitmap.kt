package app.mirror

import android.view.View
import app.mirror2.MirrorSession
import app.util3.launchMain
import app.util3.setVisibleOr
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Lays the mirror view out in another template, started with launchIO once a template is picked.
 * The pieces of the new template take the view's current image; the loading overlay shown by the
 * caller is hidden afterwards. The continuation argument of the caller is not used.
 */
class LoadMirrorBitmap(
    private val fragment: MirrorFragment,
    private val session: MirrorSession,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        launchMain {
            fragment.mirrorView?.setupMirrorLayout(session)
            fragment.binding.viewLoading.setVisibleOr(View.GONE, false)
        }
    }
}
