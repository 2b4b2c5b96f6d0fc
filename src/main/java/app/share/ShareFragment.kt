/*
 * Shows a saved image on a share screen and sends it to other apps. initData reads the image path
 * from the host activity's intent inside launchIO, decodes it with BitmapUtils.decodeFile2 at the
 * app's target width, and posts the bitmap into bitmapLiveData, which ChangeObserver watches.
 * imagePath is the state shared with initListener: each click handler reads it at tap time, so a
 * tap before it is assigned uses an empty path. The three app buttons either send the file to one
 * specific app or open that app's store page. The home button goes through an interstitial to
 * OpenHomeCallback, and onDestroy recycles the decoded bitmap.
 */
package app.share

import ads.fragment.BindingAdFragment
import app.billing.ChangeObserver
import app.binding.ToolOptionsBinding
import app.image.BitmapUtils
import app.util3.getTargetWidth
import app.util3.launchIO
import app.util3.shareImages
import ads.interstitial.BaseFragment
import unnamed.setClickListener
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.widget.CircleProgressBar
import java.io.File

class ShareFragment : BindingAdFragment<ToolOptionsBinding>() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * Empty until initData assigns the intent extra, and it stays empty if the extra is missing.
   */
  var imagePath = ""
  /**
   * Holds the decoded preview bitmap; initData fills it and onDestroy recycles it.
   */
  val bitmapLiveData = MutableLiveData<Bitmap>()

  // Binds the inflated layout, reporting the first required view that is missing.
  override fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?
  ): ToolOptionsBinding {
    // Each of the twelve lookups below stores its id in missingId before searching. When a lookup
    // returns null, the thrown message therefore names exactly that view; for example, if the
    // fourth lookup fails, missingId still holds the fourth id. Four of the views are only checked
    // for presence and are not passed to ToolOptionsBinding.
    val view = inflater.inflate(2131558630, parent, false)
    var missingId = 2131361841
    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361841) != null) {
      missingId = 2131362203
      val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203)
      if (ivBack != null) {
        missingId = 2131362269
        val ivHome = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362269)
        if (ivHome != null) {
          missingId = 2131362291
          val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362291)
          if (imageView != null) {
            missingId = 2131362448
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362448) != null) {
              missingId = 2131362450
              val lnShareFacebook = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362450)
              if (lnShareFacebook != null) {
                missingId = 2131362451
                val lnShareInstagram = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362451)
                if (lnShareInstagram != null) {
                  missingId = 2131362452
                  val lnShareMessenger = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362452)
                  if (lnShareMessenger != null) {
                    missingId = 2131362610
                    if (ViewBindings.findChildViewById<CircleProgressBar>(view, 2131362610) != null) {
                      missingId = 2131363030
                      if (ViewBindings.findChildViewById<TextView>(view, 2131363030) != null) {
                        missingId = 2131363038
                        val tvTryMoreShare = ViewBindings.findChildViewById<TextView>(view, 2131363038)
                        if (tvTryMoreShare != null) {
                          missingId = 2131363072
                          val childView = ViewBindings.findChildViewById<View>(view, 2131363072)
                          if (childView != null) {
                            // This is reached only when all twelve lookups succeed. The root is
                            // cast to ConstraintLayout, so a layout with another root type fails
                            // here with ClassCastException.
                            return ToolOptionsBinding(
                              view as ConstraintLayout, ivBack, ivHome, imageView,
                              lnShareFacebook, lnShareInstagram, lnShareMessenger, tvTryMoreShare, childView
                            )
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry form for the error message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun initViews() = Unit

  override fun initListener() {
    binding.ivBack.setClickListener { goBack() }
    binding.tvTryMoreShare.setClickListener {
      context?.let {
        // Wraps the single current path in an ArrayList for shareImages.
        shareImages(it, ArrayList(arrayOf(imagePath).asList()))
      }
    }
    binding.lnShareMessenger.setClickListener {
      context?.let {
        val shareAppButton = Intent()
        val images = arrayOf(imagePath).asList()
        // A null launch intent means the package is missing or has no launcher entry. In that case
        // the user goes to its market page, started in a new task.
        if (it.packageManager.getLaunchIntentForPackage("com.facebook.orca") == null) {
          shareAppButton.action = Intent.ACTION_VIEW
          shareAppButton.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          shareAppButton.data = Uri.parse("market://details?id=com.facebook.orca")
          it.startActivity(shareAppButton)
        } else {
          // SEND_MULTIPLE combined with setPackage sends the image list straight to this one app,
          // with no chooser.
          shareAppButton.action = Intent.ACTION_SEND_MULTIPLE
          shareAppButton.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
          shareAppButton.type = "image/jpeg"
          shareAppButton.setPackage("com.facebook.orca")
          val fileUris: ArrayList<Uri> = ArrayList()
          for (imagePath in images) {
            val image = File(imagePath)
            // The package name serves as the FileProvider authority. getUriForFile throws
            // IllegalArgumentException if the file lies outside the provider's configured paths.
            val uri = FileProvider.getUriForFile(it, it.packageName, image)
            fileUris.add(uri)
          }
          shareAppButton.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
          it.startActivity(shareAppButton)
        }
      }
    }
    binding.lnShareInstagram.setClickListener {
      context?.let {
        val shareAppButton = Intent()
        val images = arrayOf(imagePath).asList()
        // Same flow as the Messenger button, aimed at the Instagram package.
        if (it.packageManager.getLaunchIntentForPackage("com.instagram.android") == null) {
          shareAppButton.action = Intent.ACTION_VIEW
          shareAppButton.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          shareAppButton.data = Uri.parse("market://details?id=com.instagram.android")
          it.startActivity(shareAppButton)
        } else {
          shareAppButton.action = Intent.ACTION_SEND_MULTIPLE
          shareAppButton.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
          shareAppButton.type = "image/jpeg"
          shareAppButton.setPackage("com.instagram.android")
          val fileUris: ArrayList<Uri> = ArrayList()
          for (imagePath in images) {
            val image = File(imagePath)
            val uri = FileProvider.getUriForFile(it, it.packageName, image)
            fileUris.add(uri)
          }
          shareAppButton.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
          it.startActivity(shareAppButton)
        }
      }
    }
    binding.lnShareFacebook.setClickListener {
      context?.let {
        val images = arrayOf(imagePath).asList()
        val shareAppButton = Intent()
        // Same flow again, aimed at the Facebook package.
        if (it.packageManager.getLaunchIntentForPackage("com.facebook.katana") == null) {
          shareAppButton.action = Intent.ACTION_VIEW
          shareAppButton.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          shareAppButton.data = Uri.parse("market://details?id=com.facebook.katana")
          it.startActivity(shareAppButton)
        } else {
          shareAppButton.action = Intent.ACTION_SEND_MULTIPLE
          shareAppButton.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
          shareAppButton.type = "image/jpeg"
          shareAppButton.setPackage("com.facebook.katana")
          val fileUris: ArrayList<Uri> = ArrayList()
          for (imagePath in images) {
            val image = File(imagePath)
            val uri = FileProvider.getUriForFile(it, it.packageName, image)
            fileUris.add(uri)
          }
          shareAppButton.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
          it.startActivity(shareAppButton)
        }
      }
    }
    binding.ivHome.setClickListener {
      // showInterstitial receives the INTER_SHARE_TO_HOME tag and an OpenHomeCallback, whose
      // invoke opens MainActivity.
      BaseFragment.showInterstitial(this, "INTER_SHARE_TO_HOME", OpenHomeCallback(this))
    }
  }

  override fun initData() {
    launchIO {
      // requireActivity throws if the fragment is detached when this block runs.
      imagePath = requireActivity().intent.getStringExtra("extra_image_path") ?: ""
      // decodeFile2 may return null; in that case nothing is posted and the observer never fires.
      BitmapUtils.decodeFile2(
        imagePath, MyApplication.appContext.getTargetWidth()
      )?.let {
        // postValue can be called from a background thread, unlike setValue, and delivers the
        // value on the main thread.
        bitmapLiveData.postValue(it)
      }
    }
    // Because the fragment is the lifecycle owner, delivery to ChangeObserver stops once the
    // fragment is destroyed.
    bitmapLiveData.observe(this, ChangeObserver(this, 2))
  }

  override fun onDestroy() {
    super.onDestroy()
    // If no bitmap was ever posted, the check compares null with false, which is false, so nothing
    // is recycled. An already recycled bitmap is skipped as well.
    if (bitmapLiveData.value?.isRecycled == false) bitmapLiveData.value?.recycle()
  }
}
