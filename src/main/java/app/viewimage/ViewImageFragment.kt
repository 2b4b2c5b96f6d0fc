/*
 * Shows a swipeable pager of images, with detail, share, set-as, delete and edit actions for the
 * page on screen. On every resume it checks read-media permission and asks the view model to
 * refresh on an IO coroutine, passing the launch image path only the first time permission is
 * granted. The observed list replaces the adapter contents, jumps to the selected item or the
 * remembered page, and rewrites the "page/total" title. An empty or missing list closes the
 * screen. Every action resolves its image through getCurrentMedia at the moment it runs.
 */
package app.viewimage

import ads.fragment.BindingAdFragment
import ads.interstitial.ViewModelResolver
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.PhotoPagerBinding
import app.photos.PhotoAdapter
import app.util3.ImageActivityLauncher
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.TimestampCache
import app.util3.checkReadMediaPermission
import app.util3.launchIO
import app.util3.shareImages
import unnamed.setClickListener
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.viewimage.ViewImageViewModel
import gallery.ImageItem
import java.io.File

class ViewImageFragment : BindingAdFragment<PhotoPagerBinding>() {
	companion object {
		const val INITIAL_POSITION = 0
	}

	private val viewModel: ViewImageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		ViewModelResolver.getViewModel(this, null, ViewImageViewModel::class, null)
	}
	/**
	 * Public so DeleteConfirmListener can remove a deleted item from its list and notify the
	 * pager.
	 */
	val adapter = PhotoAdapter()
	/**
	 * Last known page, updated on page changes and after each list update; the observer falls back
	 * to it when no item is marked selected.
	 */
	private var currentPosition = 0
	private var imagePath = ""
	/**
	 * Ensures the launch path is sent to refreshData only once.
	 */
	private var isInitialLoadDone = false

	/**
	 * Registered as a property initializer because registerForActivityResult must run before the
	 * fragment is created; the result callback does nothing.
	 */
	val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
		registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

	fun onBackPressed() = goBack()

	/**
	 * Syncs currentPosition with the pager and returns null when that index is out of range, as
	 * with an empty list, so each action takes its error path.
	 */
	private fun getCurrentMedia(): ImageItem? {
		currentPosition = binding.pager.currentItem
		return adapter.items.getOrNull(currentPosition)
	}

	override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): PhotoPagerBinding {
		return PhotoPagerBinding.inflate(inflater, group, false)
	}

	override fun initViews() {
		binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
		binding.pager.adapter = adapter
	}

	/**
	 * Shows the launch image directly, scaled to the screen size, before the pager list arrives; a
	 * missing file only triggers a toast.
	 */
	override fun initData() {
		imagePath = requireActivity().intent.getStringExtra("").orEmpty()
		if (File(imagePath).exists()) {
			ImageLoader.loadImage(
				context = context,
				url = imagePath,
				imageView = binding.photoView,
				reqWidth = requireContext().resources.displayMetrics.widthPixels,
				reqHeight = requireContext().resources.displayMetrics.heightPixels,
			)
		} else {
			showToast(R.string.path_not_exist)
		}
		TimestampCache.trace()
	}

	override fun initListener() {
		binding.ivBack.setClickListener {
			onBackPressed()
		}

		binding.ivDetail.setClickListener {
			AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
				.setTitle(getString(R.string.detail))
				.setMessage(getCurrentMedia()?.imageUri ?: getString(R.string.unknown_error))
				.setCancelable(false).setPositiveButton(getString(R.string.confirm), AlbumPickCallback())
				.show()
		}

		binding.lnShare.setClickListener {
			val imagePathToShare = getCurrentMedia()?.imageUri
			val context = context
			if (imagePathToShare != null && context != null) {
				imagePathToShare.let {
					shareImages(context, arrayListOf(it))
				}
			} else {
				showToastMessage(getString(R.string.unknown_error))
			}
		}

		binding.lnSetWallpaper.setClickListener {
			val imagePathToUse = getCurrentMedia()?.imageUri
			if (imagePathToUse != null) {
				val intent = Intent(Intent.ACTION_ATTACH_DATA)
				intent.addCategory(Intent.CATEGORY_DEFAULT)
				// The authority is the package name, so a FileProvider with that authority must
				// cover the file's directory, or getUriForFile throws.
				val uri =
					FileProvider.getUriForFile(requireContext(), requireContext().packageName, File(imagePathToUse))
				intent.setDataAndType(uri, "image/*")
				intent.putExtra("mimeType", "image/*")
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				startActivity(Intent.createChooser(intent, getString(R.string.set_image_as)))
			} else {
				showToastMessage(getString(R.string.unknown_error))
			}
		}

		binding.lnDeleteImage.setClickListener {
			getCurrentMedia()?.imageUri?.let { imagePathU ->
				val dialog = AlertDialog.Builder(requireContext())
					.setTitle(getString(R.string.delete_title))
					.setCancelable(false)
					.setMessage(R.string.message_delete)
					.setNegativeButton(R.string.cancel, AlbumPickCallback())
					.setPositiveButton(R.string.delete, DeleteConfirmListener(this@ViewImageFragment, imagePathU))
					.create()
				dialog.show()
			}
		}

		binding.lnEdit.setClickListener {
			loadAd("INTER_ALBUM_TO_EDIT") {
				// Read inside the loadAd callback, so it reflects the page shown when the callback
				// runs.
				val imagePathForEdit = getCurrentMedia()?.imageUri
				if (imagePathForEdit != null) {
					// A successful edit closes this viewer.
					ImageActivityLauncher.startCollageImageActivity(
						context = this,
						imagesPath = arrayListOf(imagePathForEdit), collageIdTarget = null, stickerIdTarget = null, backgroundIdTarget = null, textFontNameTarget = null,
						onResultSuccess = { _, _ -> onBackPressed() },
						editImage = true
					)
				} else {
					showToastMessage(getString(R.string.unknown_error))
				}
			}
		}

		binding.pager.registerOnPageChangeCallback(
			object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					binding.titleText.text = "${position + 1}/${adapter.items.size}"
					currentPosition = position
				}
			}
		)

		viewModel.images.observe(this) { res ->
			when (res.status) {
				LoadingState.STATE_LOADING -> {
					adapter.showLoading()
				}

				else -> {
					adapter.hideLoading()
					// A null or empty list falls through to onBackPressed.
					res.data?.takeIf { it.isNotEmpty() }?.let {
						adapter.setItems(it)
						// Prefer the selected item, otherwise stay on the last known page
						val selectedIndex = it.indexOfFirst { item -> item.selected }
						var index = if (selectedIndex >= 0) selectedIndex else currentPosition
						// If the remembered page is past the end, for example position 5 after a
						// refresh leaves 5 items, the pager moves to index 4, the new last page.
						if (adapter.items.size > index) {
							binding.pager.setCurrentItem(index, false)
						} else if (adapter.items.isNotEmpty()) {
							binding.pager.setCurrentItem(index - 1, false)
						}
						// Read back from the pager so the counter matches the page actually shown.
						currentPosition = binding.pager.currentItem
						binding.titleText.text = "${binding.pager.currentItem + 1}/${adapter.items.size}"
					} ?: onBackPressed()
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so the list reloads whenever the user returns to this screen.
		requireContext().checkReadMediaPermission { isGranted, _ ->
			if (isGranted) {
				if (!isInitialLoadDone) {
					isInitialLoadDone = true
					launchIO { viewModel.refreshData(StoragePaths.photoGridDir, imagePath) }
				} else {
					launchIO { viewModel.refreshData(StoragePaths.photoGridDir, null) }
				}
			} else {
				// Without permission, the view model is asked for empty data, which the observer
				// answers by closing the screen.
				launchIO { viewModel.refreshEmptyData() }
				showToast(R.string.enable_permission)
			}
		}
	}
}
