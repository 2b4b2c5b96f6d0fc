/*
 * Adapts one target object to five callback interfaces. Each method casts target to the type it
 * expects and forwards the event. A call whose expected type doesn't match the target throws
 * ClassCastException.
 */
package app.util2

import android.graphics.Canvas
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gallery.GalleryFragment
import app.gallery.RefreshDataCoroutine
import app.reward.RewardAdLoader
import app.util3.StoragePaths
import app.util3.launchIO
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.ads.Jl
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5

class ForwardingCallback(private val target: Any) :
    CanvasCompat.CanvasOperation,
    O1.a_2,
    t.o_2,
    ActivityResultCallback<Any>,
    z0.p_2 {

    /**
     * Passes purchase updates straight through to BillingDataSourceV5.onPurchasesUpdated.
     */
    override fun a(billingResult: BillingResult, list: ArrayList<Any?>) {
        val v = target as BillingDataSourceV5
        v.onPurchasesUpdated(billingResult, list)
    }

    /**
     * Only marks the reward as earned; the reward item itself is never read.
     */
    override fun b(rewardItem: Jl) {
        val v = target as RewardAdLoader
        v.rewardEarned = true
    }

    override fun c(bundle: Bundle) {
        val v = target as M1.a_2
        v.a.c(bundle)
    }

    override fun onActivityResult(result: Any?) {
        val fragment = target as GalleryFragment
        val ar = result as ActivityResult
        // Only an OK result triggers a refresh; the refresh reloads the gallery view model from
        // photoGridDir through launchIO.
        if (ar.resultCode == android.app.Activity.RESULT_OK) {
            launchIO(RefreshDataCoroutine(fragment.getViewModel(), StoragePaths.photoGridDir))
        }
    }

    override fun run(canvas: Canvas) {
        // Delegates drawing to MaskableFrameLayout.b, passing the target layout and the canvas.
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }
}
