/*
 * Runs the home screen. It builds the view binding by hand, wires the feature tiles and three
 * lists (frames in photoAdapter, collage materials in stickerAdapter, shop items in adapter) to
 * view model LiveData, and launches pickers, shops and premium screens. The tiles and several list
 * taps go through requestPick, which stores a RequestCode in requestType and a deferred
 * pendingAction, then starts a media-permission check. handleRequest later reads requestType plus
 * selectedItem, pendingFrameItem or bannerItem, so those fields must be set before the check
 * starts. initViews sets handlers, observers and permissionLauncher; initData attaches the lists,
 * the banner ad and the EventBus subscription that onDestroy removes.
 */
package com.valdaza.minebex.ui.main

import app.frame2.CollageMaterialAdapter
import app.frame2.FrameAdapter
import app.frame2.ShopAdapter
import ads.AdController
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.permissions.PermissionResultCallback
import collage.material.CollageMaterialItem
import com.airbnb.lottie.LottieAnimationView
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.framecategories.FrameCategoriesActivity
import com.valdaza.minebex.ui.gallery.GalleryActivity
import com.valdaza.minebex.ui.main.MainFragment.RequestCode.*
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.setting.SettingActivity
import com.valdaza.minebex.ui.shop.ShopActivity
import com.valdaza.minebex.ui.shop.detail.BackgroundDetailShopActivity
import com.valdaza.minebex.ui.shop.detail.StickerDetailShopActivity
import com.valdaza.minebex.utils.NoInternetException
import com.valdaza.minebex.widget.StatusBarSpacer
import com.simple.libads.FrameAds
import ads.fragment.BaseActivity
import ads.fragment.BaseAdFragment
import ads.interstitial.BaseFragment
import ads.fragment.NetworkMonitor
import ads.fragment.SimpleDialogController
import ads.fragment.ImageDialog
import app.binding.HomeBinding
import ads.interstitial.ViewModelResolver
import app.di2.DownloadBannerEvent
import app.di2.PurchaseChangeEvent
import app.frame4.FrameItem
import app.frame.task.FrameItemFragment
import app.main.tasks.CheckFrameValidJob
import app.main.tasks.FrameSelectCallback
import app.main.tasks.MainStateObserver
import app.main.tasks.PermissionDialogCallback
import app.main.tasks.RefreshDataJob
import app.main.tasks.RetryDataJob
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.imagepicker.ExtraPickImageTransfer
import app.imagepicker.ActivityType
import app.collage.model.MineBexTemplate
import app.editor.model.StorageSource
import app.util3.checkReadMediaPermission
import app.util3.isAndroid14OrLater
import app.util3.launchIO
import app.util3.StoragePaths2
import app.util3.ImageActivityLauncher
import app.util3.TimestampCache
import unnamed.ViewUtils
import unnamed.getRealScreenSize
import unnamed.getScreenDifference
import unnamed.onLayoutReady
import unnamed.setClickListener
import unnamed.setViewHeight
import app.ui.NativeAdCardView
import app.ui.ToastHelper

class MainFragment : BaseAdFragment<HomeBinding>() {

    /**
     * Chooses the screen handleRequest opens. The value waits in requestType between requestPick
     * and the dispatch, so a second requestPick before the dispatch replaces the first.
     */
    enum class RequestCode {
        RQC_PICK_IMAGE_GRID_FAVORITE,
        RQC_PICK_IMAGE_GRID,
        RQC_PICK_IMAGE_FRAME,
        RQC_PICK_IMAGE_GALLERY,
        RQC_PICK_IMAGE_FREE_STYLE,
        RQC_PICK_IMAGE_FAVORITE,
        RQC_OPEN_COLLAGE_SHOP,
        RQC_PICK_IMAGE_EDIT,
        RQC_PICK_BANNER_ITEM,
        RQC_PICK_IMAGE_MIRROR,
        RQC_PICK_IMAGE_CUTOUT
    }

    /**
     * Set once in initViews through registerForActivityResult. Being lateinit, any read before
     * initViews throws UninitializedPropertyAccessException. Its results go to a
     * PermissionResultCallback built with this fragment and 2.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Collage chosen from stickerAdapter. Only the RQC_PICK_IMAGE_GRID_FAVORITE branch reads it,
     * and that branch launches nothing while it is null.
     */
    var selectedItem: CollageMaterialItem? = null

    /**
     * Work deferred until the media-permission flow allows it. requestPick stores a lambda that
     * shows an interstitial or calls handleRequest, while a frame tap stores
     * MainActivityRefreshAction. Each new request overwrites the previous one.
     */
    var pendingAction: (() -> Unit)? = null

    /**
     * Frame tapped in photoAdapter. The RQC_PICK_IMAGE_FAVORITE branch does nothing while it is
     * null.
     */
    var pendingFrameItem: FrameItem? = null

    /**
     * Last shop item delivered by viewModel.items. The RQC_PICK_BANNER_ITEM branch reads its
     * storageType and id.
     */
    var bannerItem: MineBexTemplate? = null

    /**
     * Resolved on first access and then cached. The synchronized lazy hands out one instance even
     * if two threads reach it first at the same time.
     */
    val viewModel: MainViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolveViewModel(this, null, MainViewModel::class, null)
    }

    /**
     * Premium state captured when the fragment is constructed. onResume compares it with
     * PremiumSettings; on a difference it stores the new value and refreshes ads and lists, so the
     * field tracks the last state this fragment acted on.
     */
    var isPremium: Boolean = PremiumSettings.isPremium()

    /**
     * Attached to rcvFrame in initData. initViews sets its tap and more-click listeners.
     */
    val photoAdapter by lazy { FrameAdapter() }
    /**
     * Attached to rcvCollage in initData and filled from viewModel.frameLiveData.
     */
    val stickerAdapter by lazy { CollageMaterialAdapter() }

    /**
     * Horizontal manager for rcvFrame. Each list gets its own manager because a LayoutManager can
     * belong to only one RecyclerView at a time.
     */
    val linearLayoutManager: LinearLayoutManager by lazy {
        `MainFragment$linearLayoutManager$2$1`(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Vertical manager used by rcvHome.
     */
    val linearLayoutVerticalManager: LinearLayoutManager by lazy {
        `MainFragment$linearLayoutVerticalManager$2$1`(context)
    }

    /**
     * Horizontal manager for rcvCollage, kept apart from linearLayoutManager by the same
     * one-list-per-manager rule.
     */
    val mCollageMaterialLayoutManager: LinearLayoutManager by lazy {
        `MainFragment$mCollageMaterialLayoutManager$2$1`(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Defaults to RQC_PICK_IMAGE_GRID. requestPick and frame taps overwrite it before each
     * permission check.
     */
    var requestType: RequestCode = RQC_PICK_IMAGE_GRID

    /**
     * Built once and reused. ivGift adds it to contentLayout after setting its onClose to
     * RemoveOverlayAction.
     */
    val giftView by lazy { NativeAdCardView(requireContext()) }
    val simpleDialog by lazy { SimpleDialogController(requireContext()) }

    /**
     * Language captured at construction. onResume compares it with PremiumSettings.getLanguage to
     * decide whether to reload texts and recreate the activity.
     */
    var lastLanguage: String = PremiumSettings.getLanguage()

    companion object {

        // Opens the screen for fragment.requestType. Picker launches that expect no result pass -1
        // as request code and "Don't care result". The gallery uses request code 123, and edit and
        // mirror start the picker without asking for a result. The branches that read
        // selectedItem, pendingFrameItem or bannerItem launch nothing while that field is null.
        // requestPick's pendingAction calls this directly when no ad is wanted.
        @JvmStatic
        fun handleRequest(fragment: MainFragment) {
            when (fragment.requestType) {
                // Does nothing when selectedItem is null. item.templateCount caps both the photos and
                // the collage material photos.
                RQC_PICK_IMAGE_GRID_FAVORITE -> {
                    val item = fragment.selectedItem
                    if (item != null) {
                        ImageActivityLauncher.startImagePickerActivityForResult(
                            fragment,
                            -1,
                            ActivityType.COLLAGE_PICKER,
                            "Don't care result",
                            ExtraPickImageTransfer(
                                maxImage = item.templateCount,
                                maxCollageMaterial = item.templateCount,
                                collageId = item.templateId
                            ),
                            null
                        )
                    }
                }

                // Uses ExtraPickImageTransfer with all defaults, unlike the favorite branch, which
                // sets caps and a collageId.
                RQC_PICK_IMAGE_GRID -> {
                    ImageActivityLauncher.startImagePickerActivityForResult(
                        fragment,
                        -1,
                        ActivityType.COLLAGE_PICKER,
                        "Don't care result",
                        ExtraPickImageTransfer(),
                        null
                    )
                }

                // Opens FrameCategoriesActivity, not a picker, through launchForResult with
                // request code -1 and no callbacks. REQUEST_NEXT_TO_IMAGE_PICKER's value is passed
                // as the next step.
                RQC_PICK_IMAGE_FRAME -> {
                    val requestNextType = FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_IMAGE_PICKER
                    val intent = Intent(fragment.context, FrameCategoriesActivity::class.java)
                    intent.putExtra("extra_request_next", requestNextType.value)
                    intent.putExtra("extra_result_next", "Don't care result")
                    // The cast selects Intent.putExtra(String, String) among the overloads; an
                    // untyped null would be ambiguous and would not compile.
                    intent.putExtra("extra_category_id", null as String?)
                    fragment.launchForResult(intent, -1, null, null)
                }

                RQC_PICK_IMAGE_FREE_STYLE -> {
                    ImageActivityLauncher.startImagePickerActivityForResult(
                        fragment,
                        -1,
                        ActivityType.FREE_STYLE_PHOTO_PICKER,
                        "Don't care result",
                        ExtraPickImageTransfer(),
                        null
                    )
                }

                // Unlike the other launches, this one passes request code 123, with no result
                // callback.
                RQC_PICK_IMAGE_GALLERY -> {
                    fragment.launchForResult(
                        Intent(fragment.context, GalleryActivity::class.java),
                        123, null, null
                    )
                }

                // Edit and mirror start their pickers without asking for a result.
                RQC_PICK_IMAGE_EDIT -> {
                    ImageActivityLauncher.startImagePickerActivity(
                        fragment,
                        ActivityType.EDIT_PICKER,
                        ExtraPickImageTransfer()
                    )
                }

                RQC_PICK_IMAGE_MIRROR -> {
                    ImageActivityLauncher.startImagePickerActivity(
                        fragment,
                        ActivityType.MIRROR_PICKER,
                        ExtraPickImageTransfer()
                    )
                }

                // The local path comes from the frame's category id and originImageUrl. A frame
                // goes through ImageDialog only when it is not an asset, its file is missing and
                // needsDownload is true; the dialog shows the thumbnailUrl and hands the choice to
                // FrameSelectCallback. Every other case runs CheckFrameValidJob on an IO coroutine
                // with the view model.
                RQC_PICK_IMAGE_FAVORITE -> {
                    val favoriteFrameItem = fragment.pendingFrameItem
                    if (favoriteFrameItem != null) {
                        val framePreviewPath =
                            StoragePaths2.resolveCategoryImagePath(
                                favoriteFrameItem.resolveCategoryId(), favoriteFrameItem.originImageUrl
                            )

                        // frames outside the assets are downloaded on demand
                        if (favoriteFrameItem.typeResource != StorageSource.ASSETS &&
                            !File(framePreviewPath).exists()
                        ) {
                            if (favoriteFrameItem.needsDownload()) {
                                ImageDialog(
                                    fragment.requireContext(), favoriteFrameItem.thumbnailUrl
                                )
                                    .showWithCallback(
                                        FrameSelectCallback(
                                            favoriteFrameItem,
                                            fragment
                                        )
                                    )
                            } else {
                                launchIO {
                                    CheckFrameValidJob(favoriteFrameItem, fragment.viewModel)
                                }
                            }
                        } else {
                            launchIO {
                                CheckFrameValidJob(favoriteFrameItem, fragment.viewModel)
                            }
                        }
                    }
                }

                // Opens the shop on tab 1, while the outstanding see-all actions open tab 0
                // directly.
                RQC_OPEN_COLLAGE_SHOP -> {
                    fragment.openCollageShop(1)
                }

                RQC_PICK_BANNER_ITEM -> {
                    val item = fragment.bannerItem
                    // Type 2 passes the id as stickerId and type 1 as backgroundId. Any other type,
                    // or a null item, launches nothing. The same type codes choose the detail
                    // screen in initData.
                    if (item != null && item.storageType == 2) {
                        ImageActivityLauncher.startImagePickerActivityForResult(
                            fragment,
                            -1,
                            ActivityType.COLLAGE_PICKER,
                            "Don't care result",
                            ExtraPickImageTransfer(
                                stickerId = fragment.bannerItem?.id ?: ""
                            ),
                            null
                        )
                    } else if (item != null && item.storageType == 1) {
                        ImageActivityLauncher.startImagePickerActivityForResult(
                            fragment,
                            -1,
                            ActivityType.COLLAGE_PICKER,
                            "Don't care result",
                            ExtraPickImageTransfer(
                                backgroundId = fragment.bannerItem?.id ?: ""
                            ),
                            null
                        )
                    }
                }

                // Cutout uses its own picker type with default transfer data.
                RQC_PICK_IMAGE_CUTOUT -> {
                    ImageActivityLauncher.startImagePickerActivityForResult(
                        fragment,
                        -1,
                        ActivityType.CUTOUT_PICKER,
                        "Don't care result",
                        ExtraPickImageTransfer(),
                        null
                    )
                }
            }
        }
    }

    /**
     * Stores type in requestType and a pendingAction, then starts the media-permission check
     * through PermissionDialogCallback. With showAd true, the action shows the
     * "INTER_MAKE_ANOTHER" interstitial with a BooleanRefreshHandler; with false, it calls
     * handleRequest directly. handleRequest reads requestType only when it runs, so another
     * requestPick before then redirects it. Frame taps in initViews fill the same fields by hand.
     */
    fun requestPick(type: RequestCode, showAd: Boolean) {
        requestType = type
        pendingAction = {
            if (showAd) {
                BaseFragment.showInterstitial(
                    this,
                    "INTER_MAKE_ANOTHER",
                    BooleanRefreshHandler(this)
                )
            } else {
                handleRequest(this)
            }
        }
        // The action is not run here; this call only starts the permission flow.
        requireContext().checkReadMediaPermission(
            PermissionDialogCallback(this)
        )
    }

    /**
     * Opens ShopActivity on the given tab with request code 57. The callback ignores the result
     * code and data and always shows the "INTER_SHOP_BACK_TO_MAIN" interstitial with
     * NoOpBooleanHandler.
     */
    fun openCollageShop(tab: Int) {
        val callback: (Int, Intent?) -> Unit = { _, _ ->
            BaseFragment.showInterstitialOnBack(
                this,
                "INTER_SHOP_BACK_TO_MAIN",
                NoOpBooleanHandler
            )
        }

        val i = Intent(context, ShopActivity::class.java)
        i.putExtra("EXTRA_TAB_ID", tab)

        launchForResult(i, 57, callback, null)
    }

    /**
     * shouldShowRequestPermissionRationale is also false for a permission never requested yet, so
     * before the first request this reports true as well.
     */
    fun isPermissionPermanentlyDenied(): Boolean {
        // && binds tighter than ||, so each SDK check guards only its own permission, and the last
        // check runs only below SDK 33. Any one of the three calls returning false makes the
        // result true.
        return isAndroid14OrLater() && !ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        ) || Build.VERSION.SDK_INT >= 33 && !ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            "android.permission.READ_MEDIA_IMAGES"
        ) || Build.VERSION.SDK_INT < 33 && !ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    /**
     * Shows or hides the outstanding header, its see-all button and rcvHome together. initViews
     * hides them, and the stickerLiveData observer shows them only for a non-empty list.
     */
    fun setOutstandingVisible(visible: Boolean) {
        with(binding) {

            ViewUtils.setVisible(
                tvOutstanding,
                8, visible
            )

            ViewUtils.setVisible(
                tvSeeAllOutstanding,
                8, visible
            )

            ViewUtils.setVisible(
                rcvHome,
                8, visible
            )
        }
    }

    /**
     * Inflates the home layout and checks each required child by id. The variable id holds the id
     * being looked up, so when a lookup returns null the run block exits and the thrown exception
     * names that resource. Several views are only checked for presence and not passed on, and the
     * root ConstraintLayout fills two HomeBinding slots.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeBinding {
        val view = inflater.inflate(2131558626, container, false)
        var id = 2131361927
        run {
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131361928
            val bgNavigationBar = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131361957
            val bgStatusBar = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root needs no lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view exception.
            val rootLayout = view as ConstraintLayout
            id = 2131362099
            val frameAds = ViewBindings.findChildViewById<FrameAds>(view, id) ?: return@run
            id = 2131362192
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362244
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362247
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362258
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362262
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362263
            val ivGift = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131362265
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362280
            val ivMenu = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362281
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362290
            val ivPremium = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131362387
            val lnAlbum = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362406
            val lnEdit = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362414
            val lnFrame = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362415
            val lnFreeStyle = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362416
            if (ViewBindings.findChildViewById<CardView>(view, id) == null) return@run
            id = 2131362419
            val lnGrid = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362430
            val lnMirror = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362443
            val lnRemoveBackground = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362628
            val rcvCollage = ViewBindings.findChildViewById<LinearHorizontalRecyclerView>(view, id) ?: return@run
            id = 2131362635
            val rcvFrame = ViewBindings.findChildViewById<LinearHorizontalRecyclerView>(view, id) ?: return@run
            id = 2131362644
            val rcvHome = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131362786
            if (ViewBindings.findChildViewById<StatusBarSpacer>(view, id) == null) return@run
            id = 2131362876
            val tvAlbum = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362893
            val tvCollageMaterial = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362909
            val tvCutout = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362911
            val tvEdit = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362915
            val tvFeature = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362921
            val tvFrame = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362922
            val tvFrameSeeAll = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362924
            val tvFreeStyle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362927
            val tvGrid = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362940
            val tvMirror = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362955
            val tvOutstanding = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362994
            val tvSeeAllMaterial = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362995
            val tvSeeAllOutstanding = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363030
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            // Reached only when every lookup succeeded; this return leaves createBinding from
            // inside the run block.
            return HomeBinding(
                rootLayout, bgNavigationBar, bgStatusBar, rootLayout,
                frameAds, ivGift, ivMenu, ivPremium, lnAlbum,
                lnEdit, lnFrame, lnFreeStyle, lnGrid,
                lnMirror, lnRemoveBackground, rcvCollage, rcvFrame, rcvHome,
                tvAlbum, tvCollageMaterial, tvCutout, tvEdit, tvFeature,
                tvFrame, tvFrameSeeAll, tvFreeStyle, tvGrid, tvMirror,
                tvOutstanding, tvSeeAllMaterial, tvSeeAllOutstanding
            )
        }
        // Reached only after a failed lookup, with id still holding the failing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Sets click handlers, observers and permissionLauncher. It uses binding and viewModel, so it
     * needs the binding from createBinding.
     */
    override fun initViews() {

        // Stays hidden until the shop list arrives non-empty.
        setOutstandingVisible(false)

        with(binding) {
            // Settings opens with a plain startActivity and no permission check, unlike the tiles
            // below.
            ivMenu.setClickListener {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }

            // Every tile goes through requestPick with showAd false, so each one waits for the
            // media-permission check.
            lnGrid.setClickListener {
                requestPick(RQC_PICK_IMAGE_GRID, false)
            }

            lnFrame.setClickListener {
                requestPick(RQC_PICK_IMAGE_FRAME, false)
            }

            lnFreeStyle.setClickListener {
                requestPick(RQC_PICK_IMAGE_FREE_STYLE, false)
            }

            lnEdit.setClickListener {
                requestPick(RQC_PICK_IMAGE_EDIT, false)
            }

            lnAlbum.setClickListener {
                requestPick(RQC_PICK_IMAGE_GALLERY, false)
            }

            lnMirror.setClickListener {
                requestPick(RQC_PICK_IMAGE_MIRROR, false)
            }

            // The see-all arrow repeats lnFrame's request.
            tvFrameSeeAll.setClickListener {
                requestPick(RQC_PICK_IMAGE_FRAME, false)
            }

            // Opens the shop on tab 1 through requestPick, so it first passes the permission
            // check, unlike tvSeeAllOutstanding.
            tvSeeAllMaterial.setClickListener {
                requestPick(RQC_OPEN_COLLAGE_SHOP, false)
            }

            // lnRemoveBackground starts the cutout picker.
            lnRemoveBackground.setClickListener {
                requestPick(RQC_PICK_IMAGE_CUTOUT, false)
            }

            // Banner updates go to MainStateObserver, bound to the fragment's own lifecycle rather
            // than its view's.
            viewModel.bannerLiveData.observe(this@MainFragment, MainStateObserver(this@MainFragment))

            // click frame
            photoAdapter.onItemAddedListener = { _, data ->
                pendingFrameItem = data
                requestType = RQC_PICK_IMAGE_FAVORITE
                pendingAction = MainActivityRefreshAction(this@MainFragment)
                requireContext().checkReadMediaPermission(
                    PermissionDialogCallback(this@MainFragment)
                )
            }

            // The list's more item opens frame categories, like tvFrameSeeAll.
            photoAdapter.moreClickListener = {
                requestPick(RQC_PICK_IMAGE_FRAME, false)
            }

            // click collage
            stickerAdapter.onItemAddedListener = { _, data ->
                if (data.isVip && !PremiumSettings.isPremium()) {
                    // A non-premium user tapping a premium collage goes to the premium screen, and
                    // FavoritePickResultHandler receives the tapped item.
                    launchForResult(
                        Intent(context, PremiumActivity::class.java),
                        39,
                        FavoritePickResultHandler(this@MainFragment, data), null
                    )
                } else {
                    // selectedItem must be set before requestPick, since the favorite branch reads
                    // it when the action runs. This path shows an interstitial first.
                    selectedItem = data
                    requestPick(RQC_PICK_IMAGE_GRID_FAVORITE, true)
                }
            }

            // The collage list's more item opens the shop on tab 1 through requestPick.
            stickerAdapter.onMoreClick = {
                requestPick(RQC_OPEN_COLLAGE_SHOP, false)
            }

            // The shop list's see-more action and tvSeeAllOutstanding open tab 0 directly, with no
            // permission check.
            adapter.onSeeMoreClick = {
                openCollageShop(0)
            }

            tvSeeAllOutstanding.setClickListener {
                openCollageShop(0)
            }

            // Tracks frame downloads in photoAdapter. Each row update finds the row with indexOf,
            // which matches by equals, so the frame in the result must equal an entry of
            // photoAdapter.items for the right row to redraw.
            viewModel.frameDownload.observe(this@MainFragment) { result ->
                val frameItem = result.data

                when (result.status) {
                    // isDownloading is true while loading, false after a plain success and null
                    // after an error. Each change redraws only that row, with a Unit payload.
                    LoadingState.STATE_LOADING -> {
                        if (frameItem != null) {
                            frameItem.isDownloading = true
                            photoAdapter.notifyItemChanged(photoAdapter.items.indexOf(frameItem), Unit)
                        }
                    }

                    LoadingState.STATE_SUCCESS -> {
                        // A success with progress -1 only resets the row. Any other success shows
                        // the interstitial and hands the frame, which may be null, to
                        // FavoriteItemUpdater.
                        if (result.progress == -1) {
                            if (frameItem != null) {
                                frameItem.isDownloading = false
                                photoAdapter.notifyItemChanged(photoAdapter.items.indexOf(frameItem), Unit)
                            }
                        } else {
                            BaseFragment.showInterstitial(
                                this@MainFragment,
                                "INTER_MAIN_FAVORITE_FRAME",
                                FavoriteItemUpdater(frameItem, this@MainFragment)
                            )
                        }
                    }

                    LoadingState.STATE_ERROR -> {
                        if (frameItem != null) {
                            frameItem.isDownloading = null
                            photoAdapter.notifyItemChanged(photoAdapter.items.indexOf(frameItem), Unit)
                        }

                        // A FileNotFoundException gets its own message. Other errors pick one of
                        // two messages depending on isNetworkAvailable.
                        if (result.errorException is FileNotFoundException) {
                            showToast(2131886716)
                        } else {
                            if (!isNetworkAvailable()) {
                                showToastMessage(getString(2131886158))
                            } else {
                                showToastMessage(getString(2131886157))
                            }
                        }
                    }

                    else -> {}
                }
            }

            // AndroidX requires registerForActivityResult to run early, before the fragment is
            // started, so this belongs in setup and not in a click handler or later callback.
            permissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    PermissionResultCallback(this@MainFragment, 2)::onActivityResult
                )

            // Feeds stickerAdapter. Loading calls showLoading, while success and error both call
            // hideLoading and ensureMoreItem; success first merges the new items.
            viewModel.frameLiveData.observe(this@MainFragment) { resource ->
                when (resource.status) {
                    LoadingState.STATE_LOADING -> {
                        stickerAdapter.showLoading()
                    }

                    LoadingState.STATE_SUCCESS -> {

                        stickerAdapter.hideLoading()

                        val result = resource.data
                        if (result != null) {

                            val oldList = ArrayList(result)
                            val newList = ArrayList<CollageMaterialItem>()

                            // skip collages already in the adapter
                            oldList.forEach {
                                val item = it

                                // An item is kept only when no adapter entry has its templateId.
                                // Example: the adapter holds ids 3 and 5 and the result has 5 and
                                // 8, so only the item with id 8 is added.
                                if (stickerAdapter.items.firstOrNull { other ->
                                        item.templateId == other?.templateId
                                    } == null) {
                                    newList.add(item)
                                }
                            }

                            stickerAdapter.addItems(newList)
                        }

                        // Runs even when data is null, so the more item is ensured after every
                        // success.
                        stickerAdapter.ensureMoreItem()
                    }

                    LoadingState.STATE_ERROR -> {
                        stickerAdapter.hideLoading()
                        stickerAdapter.ensureMoreItem()
                    }

                    else -> {}
                }
            }

            // Feeds the shop list in adapter. On success, setItems replaces its items, so old
            // entries go, and then the footer item is appended.
            viewModel.stickerLiveData.observe(this@MainFragment) { resource ->
                when (resource.status) {
                    LoadingState.STATE_LOADING -> {
                        adapter.showLoading()
                    }

                    LoadingState.STATE_SUCCESS -> {
                        adapter.hideLoading()

                        val result = resource.data
                        if (result != null) {

                            // Shows the headers and list only for a non-empty result; an empty
                            // result hides them again.
                            setOutstandingVisible(result.isNotEmpty())

                            val items = ArrayList(result)
                            adapter.setItems(items)
                            // append an item with the marker id once
                            if (adapter.items.firstOrNull { it?.id == ShopAdapter.footerId } == null) {
                                // Placeholder row identified only by ShopAdapter.footerId. Its
                                // other fields are empty strings, zeros, -1 and false.
                                adapter
                                    .addItem(
                                        MineBexTemplate(
                                            ShopAdapter.footerId,
                                            "",
                                            "",
                                            "",
                                            0,
                                            "",
                                            -1,
                                            isPro = false,
                                            vipLevel = 0
                                        )
                                    )
                            }
                        }
                    }

                    // On error the current items stay, and only the loading state is hidden.
                    LoadingState.STATE_ERROR -> {
                        adapter.hideLoading()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sizes the navigation-bar background, shows the banner ad, subscribes to EventBus, attaches
     * the three lists, and sets the shop list's click handlers and the remaining observers.
     */
    override fun initData() {
        super.initData()

        getScreenDifference(requireContext()).toString()

        // Height from getRealScreenSize, read once and used later in the layout callback.
        val realSize = getRealScreenSize(requireContext()).y

        with(binding) {

            // Runs after frameAds is laid out, when its y and height are known. The space below
            // the ad strip goes to bgNavigationBar: with realSize 2400, y 2200 and height 150,
            // sizeRemain is 50 and the bar gets 50 px. Zero or less falls back to
            // getScreenDifference's y, and nothing changes if that is not positive.
            onLayoutReady(frameAds, {
                val sizeRemain = realSize.toFloat() - (binding.frameAds.y + binding.frameAds.height)
                if (sizeRemain > 0f) {
                    setViewHeight(sizeRemain.toInt(), binding.bgNavigationBar)
                } else {
                    // no nav bar
                    val displaySize = getScreenDifference(requireContext())
                    if (displaySize.y > 0) {
                        setViewHeight(displaySize.y, binding.bgNavigationBar)
                    }
                }
            }, true)

            val bannerKey = getString(2131886108)
            val bannerAd: AdController? = if ("admob" == "admob") AdController(bannerKey) else null
            if (bannerAd != null) {
                // The ad is enabled only for non-premium users, then shown inside frameAds.
                bannerAd.enabled = !PremiumSettings.isPremium()
                bannerAd.show(
                    context = requireContext(),
                    container = binding.frameAds
                )
            }

            // Paired with unregister in onDestroy. Greenrobot EventBus throws if the same
            // subscriber registers twice, so this must run once per fragment instance.
            EventBus.getDefault().register(this@MainFragment)

            // Each list opts out of nested scrolling after its manager and adapter are attached.
            rcvCollage.layoutManager = mCollageMaterialLayoutManager
            rcvCollage.adapter = stickerAdapter
            ViewCompat.setNestedScrollingEnabled(rcvCollage, false)
            rcvFrame.layoutManager = linearLayoutManager
            rcvFrame.adapter = photoAdapter
            ViewCompat.setNestedScrollingEnabled(rcvFrame, false)
            rcvHome.layoutManager = linearLayoutVerticalManager
            rcvHome.adapter = adapter
            ViewCompat.setNestedScrollingEnabled(rcvHome, false)

            // A shop item that needsDownload first shows ImageDialog with its homeThumbnail and
            // passes the choice to ShopPurchaseHandler. Any other item is downloaded at once
            // through viewModel.downloadItem.
            adapter.onItemClick = { _, data ->
                if (data.needsDownload()) {
                    ImageDialog(requireContext(), data.homeThumbnail)
                        .showWithCallback(
                            ShopPurchaseHandler(
                                this@MainFragment, data
                            )
                        )
                } else {
                    viewModel.downloadItem(data)
                }
            }

            // Opens a detail screen only for storageType 2 or 1; any other type opens nothing.
            adapter.onItemAddedListener = { _, data ->
                if (data.storageType == 2) {
                    val context = requireContext()
                    val i = Intent(context, StickerDetailShopActivity::class.java)
                    i.putExtra("EXTRA_DATA", data)
                    context.startActivity(i)
                } else if (data.storageType == 1) {
                    val context = requireContext()
                    val i = Intent(context, BackgroundDetailShopActivity::class.java)
                    i.putExtra("EXTRA_DATA", data)
                    context.startActivity(i)
                }
            }

            // Each result updates the matching row's state, and a null data is passed on as it is.
            viewModel.results.observe(this@MainFragment) { resource ->
                adapter.updateItemState(resource?.data)
            }

            // Only errors are handled here. A toast appears only when the network is down or the
            // error is a NoInternetException; other errors show nothing.
            viewModel.resultFlow.observe(this@MainFragment) { resource ->
                if (resource.status == LoadingState.STATE_ERROR) {
                    if (!isNetworkAvailable() || resource.errorException is NoInternetException) {
                        showToast(2131886158)
                    }
                }
            }

            // Each non-null item is stored in bannerItem before requestPick, which reads it when
            // the action runs, and an interstitial is shown first.
            viewModel.items.observe(this@MainFragment) { resource ->
                val result = resource.data
                if (result != null) {
                    bannerItem = result
                    requestPick(RQC_PICK_BANNER_ITEM, true)
                }
            }

            requestAd(object : NetworkMonitor.NetworkListener {
                // isAvailable is not read, so a retry job starts on every change, including
                // disconnects. The scope is created per call and is not tied to the fragment
                // lifecycle.
                override fun onAvailabilityChanged(isAvailable: Boolean) {
                    val model = viewModel
                    RetryDataJob(CoroutineScope(Dispatchers.IO), model).start()
                }
            })

            // Reads KEY_PREMIUM_APP from SharedPrefs with false as default, not PremiumSettings.
            // When it is set, the tap only shows a toast. Otherwise it opens PremiumActivity with
            // request code 39 and NoOpIntentHandler as the result callback.
            ivPremium.setClickListener {
                val isPremiumApp = SharedPrefs.getInstance()
                    .getValueOrDefault(false, Boolean::class.java, "KEY_PREMIUM_APP")
                if (isPremiumApp) {
                    ToastHelper.show(requireContext(), 2131886607)
                } else {
                    launchForResult(
                        Intent(context, PremiumActivity::class.java),
                        39,
                        NoOpIntentHandler, null
                    )
                }
            }
        }
    }

    /**
     * Replays a request from the host activity intent: 1 grid, 2 free style, 3 frame, 4 gallery, 5
     * edit and 7 mirror, each with an interstitial. -1, 6 and any other value do nothing.
     */
    override fun initListener() {
        val i = requireActivity().intent
        when (i.getIntExtra("EXTRA_MAKE_ANOTHER_IMAGE", -1)) {
            1 -> requestPick(RQC_PICK_IMAGE_GRID, true)
            2 -> requestPick(RQC_PICK_IMAGE_FREE_STYLE, true)
            3 -> requestPick(RQC_PICK_IMAGE_FRAME, true)
            4 -> requestPick(RQC_PICK_IMAGE_GALLERY, true)
            5 -> requestPick(RQC_PICK_IMAGE_EDIT, true)
            7 -> requestPick(RQC_PICK_IMAGE_MIRROR, true)
        }
        // Removing the extra keeps a later initListener on the same activity intent from starting
        // the picker again.
        i.removeExtra("EXTRA_MAKE_ANOTHER_IMAGE")

        val model = viewModel
        // The scope is created here and is not bound to the fragment lifecycle.
        RefreshDataJob(CoroutineScope(Dispatchers.IO), model).start()

        viewModel.toString()

        TimestampCache.trace()

        with(binding) {
            // Every tap adds the single lazily built giftView to contentLayout, with onClose set
            // to RemoveOverlayAction before the view is added.
            ivGift.setClickListener {
                giftView.onClose = RemoveOverlayAction(this@MainFragment)

                binding.contentLayout.addView(giftView)
            }
        }
    }

    /**
     * Removes the EventBus subscription made in initData, so events stop reaching this fragment
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter is updated on the UI thread; the event's item
     * is passed to updateItemState as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBanner(event: DownloadBannerEvent) {
        val result = event.item
        adapter.updateItemState(result)
    }

    /**
     * Redraws all three lists, toggles ads in loadingFactory when it exists, and hides frameAds
     * once premium. It neither shows frameAds again nor updates isPremium, so the next onResume
     * still sees the change and repeats the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        photoAdapter.notifyDataSetChanged()
        stickerAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()

        loadingFactory
            ?.setAdsEnabled(!PremiumSettings.isPremium())

        if (PremiumSettings.isPremium()) {
            with(binding) {
                ViewUtils.setVisible(
                    frameAds,
                    8, false
                )
            }
        }
    }

    /**
     * Matches the screen to settings changed elsewhere. ivPremium shows only for non-premium
     * users, and then language and premium state are each compared with the saved values.
     */
    override fun onResume() {
        super.onResume()

        with(binding) {
            ViewUtils.setVisible(
                ivPremium,
                8, !PremiumSettings.isPremium()
            )
        }

        // On a language change, it applies the language to a BaseActivity host, resets every
        // label, redraws the lists and recreates the activity. lastLanguage is updated afterwards,
        // so this instance handles each change once. Without a change, only photoAdapter redraws.
        if (lastLanguage != PremiumSettings.getLanguage()) {

            with(binding) {
                (activity as? BaseActivity)?.applyLanguage()

                tvGrid.setText(2131886490)
                tvFrame.setText(2131886488)
                tvCutout.setText(2131886246)
                tvFreeStyle.setText(2131886489)
                tvAlbum.setText(2131886134)
                tvCollageMaterial.setText(2131886495)
                tvFeature.setText(2131886410)
                tvOutstanding.setText(2131886427)
                tvMirror.setText(2131886497)
                tvEdit.setText(2131886202)

                photoAdapter.notifyDataSetChanged()
                stickerAdapter.notifyDataSetChanged()
                adapter.notifyDataSetChanged()

                activity?.recreate()

                lastLanguage = PremiumSettings.getLanguage()
            }
        } else {
            photoAdapter.notifyDataSetChanged()
        }

        // On a premium change, the saved value is updated first. Ads are then toggled, the lists
        // redrawn, and frameAds shown only for non-premium users.
        if (isPremium != PremiumSettings.isPremium()) {
            isPremium = PremiumSettings.isPremium()
            loadingFactory
                ?.setAdsEnabled(!isPremium)
            photoAdapter.notifyDataSetChanged()
            stickerAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()

            with(binding) {
                ViewUtils.setVisible(
                    frameAds,
                    8, !isPremium
                )
            }
        }
    }
}
