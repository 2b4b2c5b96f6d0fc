/*
 * Shows a picked image in a crop controller and then hands an image path on to CutoutActivity.
 * initData takes the first path from the launch intent, starts loading it into the controller
 * through launchIO, and wires the buttons. Next either passes the original path straight on, or
 * crops and saves first, in which case the controller's onApply callback forwards the saved file's
 * path. createBinding builds the view binding and throws as soon as an expected child view is
 * absent.
 */
package com.valdaza.minebex.ui.cutoutimage.cropimage

import admob.AdmobBanner
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import banner.AdBanner
import banner.loadBanner
import ads.fragment.BaseActivity
import ads.fragment.BaseActivity.ProgressMode
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.ui.cutoutimage.CutoutActivity
import com.valdaza.minebex.widget.StatusBarSpacer
import com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop.CropViewController
import com.simple.libads.FrameAds
import crop.CropImageTask
import crop.CropSaveCallback
import app.binding.CropControllerBinding
import app.collage.crop.CropFinishAction
import unnamed.setClickListener as setOnClickAction
import app.util3.StoragePaths
import app.util3.TimestampCache
import app.util3.launchIO
class CropActivity : BaseActivity() {
    override val binding get() = super.binding as CropControllerBinding
    val adEnabled = true
    /**
     * Set once in initData from the launch extra, and passed on unchanged when the full style is
     * selected.
     */
    private var selectedPath: String = ""

    companion object {
        @JvmStatic
        fun CropActivity.startCutoutWithPath(path: String) {
            val paths = arrayListOf(path)
            val nextAction = CropFinishAction(this)
            // the cache is only read here, its value is not used
            for (item in paths) {
                TimestampCache.timestamps
            }
            val intent = Intent(this, CutoutActivity::class.java)
            intent.putStringArrayListExtra(StoragePaths.extraImagesPathKey, arrayListOf(paths[0]))
            launchActivityForResult(intent, 120, nextAction, null)
        }
    }

    override fun initData() {
        val adUnitId = getString(2131886108)
        val adView: AdBanner? = if ("admob" == "admob") AdmobBanner(adUnitId) else null
        // The banner runs in test mode for users who are not premium and sits at the bottom inside
        // the adConstrain frame.
        if (adView != null) {
            adView.isTestMode = !PremiumSettings.isPremium()
            adView.loadBanner(0, "bottom", this, binding.adConstrain)
        }
        // Only the first entry of the extra is used, so the launching screen must supply at least
        // one path.
        selectedPath = (intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey) ?: ArrayList<String>())[0]
        binding.cropController.hideActionButtons()
        val cropController = binding.cropController
        // Loading selectedPath into the controller is handed to launchIO rather than done inline
        // in initData.
        launchIO(CropImageTask(selectedPath, cropController, -1, true, null))
        binding.ivBack.setOnClickAction { finish() }
        binding.tvNextProcess.setOnClickAction {
            // With the full style selected, the original file goes to the cutout step without
            // cropping or saving.
            if (binding.cropController.isFullStyleSelected()) {
                startCutoutWithPath(selectedPath)
            } else {
                val controller = binding.cropController
                val context = controller.context
                // The controller's format choice is kept at quality 100, and the progress
                // indicator is requested before the save starts so that it covers the whole
                // operation.
                val format = if (controller.usePng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                controller.onShowDialog?.invoke(true)
                controller.cropImageView.cropAndSaveImage(format, 100, CropSaveCallback(controller, context))
            }
        }
        // Maps the controller's true or false requests to showing or dismissing the base
        // activity's progress-only indicator.
        binding.cropController.onShowDialog = { showProgress ->
            if (showProgress) {
                showProgress(ProgressMode.ONLY_PROGRESS)
            } else {
                dismissProgress(ProgressMode.ONLY_PROGRESS)
            }
        }
        // A null Uri or path is ignored, so no cutout screen opens in that case.
        binding.cropController.onApply = { _, uri ->
            uri?.path?.let { path ->
                startCutoutWithPath(path)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): CropControllerBinding {
        // Children are looked up in order, and missingId is moved on before each lookup so that it
        // names the first view not found. Five found views go into the binding; the rest are only
        // checked for presence.
        val view = inflater.inflate(2131558429, null, false)
        var missingId = 2131361841
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361841) != null) {
            missingId = 2131361864
            val adConstrain = ViewBindings.findChildViewById<FrameAds>(view, 2131361864)
            if (adConstrain != null) {
                missingId = 2131362007
                val cropController = ViewBindings.findChildViewById<CropViewController>(view, 2131362007)
                if (cropController != null) {
                    missingId = 2131362172
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362172) != null) {
                        missingId = 2131362203
                        val ivBack = ViewBindings.findChildViewById<View>(view, 2131362203)
                        if (ivBack != null) {
                            missingId = 2131362220
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362220) != null) {
                                missingId = 2131362786
                                if (ViewBindings.findChildViewById<StatusBarSpacer>(view, 2131362786) != null) {
                                    missingId = 2131362944
                                    val tvNextProcess = ViewBindings.findChildViewById<TextView>(view, 2131362944)
                                    if (tvNextProcess != null) {
                                        missingId = 2131363030
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363030) != null) {
                                            return CropControllerBinding(view as ConstraintLayout, adConstrain, cropController, ivBack, tvNextProcess)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
