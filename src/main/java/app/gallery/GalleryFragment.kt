/*
 * Shows the images in StoragePaths.photoGridDir in a four-column grid and lets the user open,
 * select, share or delete them. Section rows and native ad rows stretch across the full width.
 * Grid data reaches the adapter from GalleryViewModel's resourceLiveData through
 * DataStateObserver, while eventLiveData triggers reloads and the system prompt for protected
 * files. Read-media permission is checked in setupLoadingAds, on every resume and after each
 * successful event. A grant runs refreshData on the IO helper, and a refusal loads empty data and
 * shows a toast. The adapter's selection callbacks switch which toolbar icons are visible and keep
 * the select-all icon and the count text in step.
 */
package app.gallery

import ads.fragment.BaseActivity
import ads.fragment.BindingAdFragment
import ads.interstitial.ViewModelResolver
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.ChangeObserver
import app.binding.RecyclerPanelBinding2
import app.collage.imagepicker.ImageSelectAdapter
import app.util3.FileDeleter
import app.util3.StoragePaths
import app.util3.checkReadMediaPermission
import app.util3.launchIO
import app.util3.setVisibleOr
import app.util3.shareImages
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.gallery.GalleryViewModel
import com.valdaza.minebex.ui.viewimage.ViewImageActivity
import gallery.GalleryItem
import gallery.ImageItem
import unnamed.ViewUtils

class GalleryFragment : BindingAdFragment<RecyclerPanelBinding2>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Used by the grid, the span lookup and every toolbar action; its selectedImages list feeds
     * share, delete and the count text.
     */
    val adapter = ImageSelectAdapter()
    /**
     * Assigned in initViews; reading it before then throws, because it is lateinit.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Resolved on first access, so the view model is not created until a listener or observer
     * first reads it.
     */
    val viewModel: GalleryViewModel by lazy {
        ViewModelResolver.resolve(this, null, GalleryViewModel::class, null)
    }
    /**
     * Registered as a field so that it exists before the fragment starts, as
     * registerForActivityResult requires. When a request launched through FileDeleter returns
     * RESULT_OK, the folder is reloaded; any other result leaves the grid unchanged.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        { if (it.resultCode == Activity.RESULT_OK) launchIO { refreshData(viewModel, StoragePaths.photoGridDir) } }
    )

    /**
     * A grant reloads the photo grid folder through refreshData. A refusal passes empty data to
     * the view model through refreshEmptyData and then shows a toast.
     */
    fun requestStoragePermission() {
        requireContext().checkReadMediaPermission { granted, _ ->
            if (granted) {
                launchIO {
                    refreshData(viewModel, StoragePaths.photoGridDir)
                }
            } else {
                launchIO {
                    refreshEmptyData(viewModel)
                }
                showToast(R.string.permission_not_granted)
            }
        }
    }

    /**
     * Looks up each child in turn and sets missingId to the next ID before each lookup, so when a
     * lookup returns null the exception names the view that was missing. Two of the views are only
     * checked for presence and are not stored in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerPanelBinding2 {
        val view = inflater.inflate(2131558623, parent, false)
        // Tracks the ID reported when a required view is missing
        var missingId = 2131361841
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361841) != null) {
            missingId = 2131361993
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361993)
            if (contentLayout != null) {
                missingId = 2131362203
                val iconOne = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203)
                if (iconOne != null) {
                    missingId = 2131362235
                    val iconTwo = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362235)
                    if (iconTwo != null) {
                        missingId = 2131362238
                        val iconThree = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362238)
                        if (iconThree != null) {
                            missingId = 2131362305
                            val iconFour = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362305)
                            if (iconFour != null) {
                                missingId = 2131362310
                                val iconFive = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362310)
                                if (iconFive != null) {
                                    missingId = 2131362651
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362651)
                                    if (recyclerView != null) {
                                        missingId = 2131362825
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362825) != null) {
                                            missingId = 2131362841
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362841) != null) {
                                                missingId = 2131362910
                                                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362910)
                                                if (titleText != null) {
                                                    missingId = 2131362947
                                                    val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131362947)
                                                    if (subtitleText != null) {
                                                        missingId = 2131363060
                                                        val dividerView = ViewBindings.findChildViewById<View>(view, 2131363060)
                                                        if (dividerView != null) {
                                                            // The root is cast to ConstraintLayout, and the
                                                            // binding holds it together with ten looked-up
                                                            // children.
                                                            return RecyclerPanelBinding2(
                                                                view as ConstraintLayout, contentLayout, iconOne,
                                                                iconTwo, iconThree, iconFour, iconFive, recyclerView,
                                                                titleText, subtitleText, dividerView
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
        }
        // Reached only when a lookup failed; getResourceName turns the numeric ID into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        ViewUtils.setClickListener(binding.iconOne) { goBack() }
        // The flag is true in selection mode. In that mode contentLayout, iconTwo (delete) and
        // iconFive (share) are shown while iconOne and iconThree are hidden, and the reverse holds
        // otherwise.
        adapter.selectionListener = { isSelectionMode ->
            binding.contentLayout.setVisibleOr(View.GONE, isSelectionMode)
            binding.iconOne.setVisibleOr(View.GONE, !isSelectionMode)
            binding.iconThree.setVisibleOr(View.GONE, !isSelectionMode)
            binding.iconTwo.setVisibleOr(View.GONE, isSelectionMode)
            binding.iconFive.setVisibleOr(View.GONE, isSelectionMode)
            updateSelectionCount()
            binding.iconFour.isSelected = adapter.isAllSelected()
        }
        // After a long press, the select-all icon and the count are recomputed from the adapter's
        // current selection.
        adapter.onItemLongClickListener = { _, _ ->
            binding.iconFour.isSelected = adapter.isAllSelected()
            updateSelectionCount()
        }
        // Only ImageItem rows open the viewer; other row types do nothing. The image URI goes in
        // as an extra, and the activity is started with request code 2.
        adapter.onItemClickListener = { _, item ->
            if (item is ImageItem) {
                val imagePath = item.imageUri
                val intent = Intent(context, ViewImageActivity::class.java)
                intent.putExtra("", imagePath)
                startActivityWithCallback(intent, 2, null, null)
            }
        }
        // iconFour.isSelected records whether everything is selected. When it is set, the click
        // clears the selection; otherwise it replaces the selection with every ImageItem in items
        // and skips rows of any other class. The flag is flipped only after the count is updated.
        ViewUtils.setClickListener(binding.iconFour) {
            val isSelected = binding.iconFour.isSelected
            if (isSelected) {
                adapter.selectedImages.clear()
                adapter.notifyDataSetChanged()
            } else {
                adapter.selectedImages.clear()
                adapter.selectedImages.addAll(adapter.items.filterIsInstance<ImageItem>())
                adapter.notifyDataSetChanged()
            }
            updateSelectionCount()
            binding.iconFour.isSelected = !this@GalleryFragment.binding.iconFour.isSelected
        }
        // Deleting needs at least one selected image; with none, the user gets a toast instead of
        // the dialog.
        ViewUtils.setClickListener(binding.iconTwo) {
            if (adapter.selectedImages.isNotEmpty()) {
                val selectedItems = adapter.selectedImages
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                // The message uses singular or plural wording based on the selection size at the
                // moment the dialog is built.
                builder.setTitle(getString(R.string.delete_confirmation))
                    .setCancelable(false)
                    .setMessage(
                        if (adapter.selectedImages.size == 1)
                            R.string.delete_single_confirmation_message
                        else
                            R.string.delete_multiple_confirmation_message
                    )
                    .setNegativeButton(R.string.discard) { _, _ -> }
                    .setPositiveButton(R.string.delete) { _, _ ->
                        FileDeleter.deleteFiles(requireContext(), intentSenderLauncher, ArrayList(selectedItems.map {
                            it.imageUri
                        })) {
                            // Passed to FileDeleter as its trailing callback, and reloads data
                            // through initWithOnlyData.
                            viewModel.initWithOnlyData()
                        }
                        // The URIs were already mapped into a new ArrayList above, so clearing
                        // selectedImages here does not empty the list handed to FileDeleter.
                        // Invoking the listener with false restores the normal toolbar.
                        adapter.selectionMode = false
                        adapter.selectedImages.clear()
                        adapter.selectionListener?.invoke(false)
                    }
                val dialog = builder.create()
                dialog.show()
            } else {
                val string = getString(R.string.select_item)
                showToastMessage(string)
            }
        }
        viewModel.eventLiveData.observe(this) {
            when (it.status) {
                // A success event rechecks permission, which reloads the folder, and then hides
                // the progress indicator.
                LoadingState.STATE_SUCCESS -> {
                    requestStoragePermission()
                    dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                }

                LoadingState.STATE_LOADING -> {
                    // On Android 10 and up, a RecoverableSecurityException means the user can
                    // grant access to the file. Its action's intent sender is launched with
                    // request code 10, and the callback is stored under that code.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && it.data != null && it.errorException is RecoverableSecurityException) {
                        val recoverableSecurityException =
                            it.errorException as RecoverableSecurityException
                        val intentSender =
                            recoverableSecurityException.userAction.actionIntent.intentSender
                        val callback = OnActivityResultCallback(this)
                        val onCancel: (Int) -> Unit = {}
                        startIntentSenderForResult(intentSender, 10, null, 0, 0, 0, null)
                        // Matched by request code when the result comes back
                        getPendingResults().add(Triple(10, callback, onCancel))
                    }
                }

                LoadingState.STATE_ERROR -> Unit

                else -> Unit
            }
        }
        // Shares the URIs of all selected images. With none selected, it shows the same toast as
        // delete; nothing is shared while context is null.
        ViewUtils.setClickListener(binding.iconFive) {
            val images = adapter.selectedImages.map { it.imageUri }
            if (images.isNotEmpty()) {
                context?.let {
                    shareImages(it, ArrayList(adapter.selectedImages.map { it.imageUri }))
                }
            } else {
                val string = getString(R.string.select_item)
                showToastMessage(string)
            }
        }
        // Shows the folder path that the gallery reads from, in a dialog that can only be closed
        // with its button.
        ViewUtils.setClickListener(binding.iconThree) {
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).setTitle(
                getString(R.string.chosen_folder)
            ).setMessage(StoragePaths.photoGridDir)
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.ok)
                ) { _, _ -> }.show()
        }
    }

    override fun initViews() {
        // Four columns: image rows take one span each, while section and ad rows return 4 so that
        // each fills a whole row. For example, a section at 0 followed by images at 1 to 5 puts
        // images 1 to 4 on one row and image 5 on the next. A position outside items reads null
        // and gets one span.
        gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val isSection =
                    adapter.items.getOrNull(position)?.type == GalleryItem.ItemType.SECTION
                val isAds =
                    adapter.items.getOrNull(position)?.type == GalleryItem.ItemType.ADS
                return if (isSection || isAds) 4 else 1
            }
        })
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        // The observer is tied to this fragment's lifecycle and receives the grid data.
        viewModel.resourceLiveData.observe(this, DataStateObserver(this))
    }

    /**
     * Starts a permission check and load, then attaches a native ad loader that the adapter uses
     * for ad rows. The loader is disabled when PremiumSettings reports premium, and its adState is
     * observed before load is called.
     */
    override fun setupLoadingAds() {
        requestStoragePermission()
        val adLoader = ShimmerAdFactory(getString(R.string.ad_element_id_large_native), 999)
        adapter.adManager = adLoader
        adLoader.setEnabled(!PremiumSettings.isPremium())
        adLoader.adState.observe(this, ChangeObserver(this, 1))
        adLoader.load(requireContext())
    }

    /**
     * Shows the count of selected images, so three selections show "3"; with none, it shows the
     * select_gallery prompt.
     */
    private fun updateSelectionCount() {
        val selectedCount = adapter.selectedImages.size
        if (selectedCount > 0) {
            binding.subtitleText.text = selectedCount.toString()
        } else {
            binding.subtitleText.setText(R.string.select_gallery)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the folder whenever the fragment resumes; a permission revoked in the meantime
        // leads to empty data instead.
        requestStoragePermission()
    }
}
