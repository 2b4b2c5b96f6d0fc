/*
 * Lists the text templates of one category with a progress bar, asking a view model to load them
 * once the views exist. Tapping an item requests its detail. The detail result refreshes that row
 * and shows a toast on error. On success it stores the template and its font file name in shared
 * preferences, notifies onItemSelected and selects the row. An event bus subscription, registered
 * in initViews and released in onDestroy, keeps the selection in step with template changes made
 * elsewhere.
 */
package app.texttemplate

import ads.fragment.BindingAdFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ProgressListBinding
import app.model.BaseItemModel
import app.picker.FileAdapter
import app.template2.CategoryTemplate
import app.util3.setVisibleOr
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.textstyle.texttemplate.templatefrag.TextItemTemplateViewModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class TextTemplateFragment :
    BindingAdFragment<ProgressListBinding>() {

    companion object

    private val viewModel: TextItemTemplateViewModel by viewModel()
    private val adapter = FileAdapter()
    private var categoryId = ""
    var onItemSelected: ((BaseItemModel) -> Unit)? = null

    /**
     * Inflates progress_list and looks up the progress bar first, then the list. It throws for the
     * first required view that is not found.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressListBinding {
        val view = inflater.inflate(R.layout.progress_list, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.progress
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
        if (progress != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                return ProgressListBinding(view as FrameLayout, progress, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        viewModel.templatesResult.observe(this) {
            binding.progressBar.setVisibleOr(View.GONE, it.status == LoadingState.STATE_LOADING)
            // A null data list is passed to the adapter as an empty list.
            adapter.setItems(it.data ?: ArrayList())

        }

        adapter.onItemSelectListener = { _, item ->
            viewModel.loadDetail(item)
        }

        viewModel.detailResult.observe(this) { resource ->
            when (resource.status) {
                LoadingState.STATE_LOADING -> {
                    resource.data?.let {
                        adapter.refreshItem(it)
                    }
                }

                LoadingState.STATE_ERROR -> {
                    resource.data?.let {
                        adapter.refreshItem(it)
                        // The error toast tells a missing connection apart from a template that
                        // could not be fetched.
                        if (!isNetworkAvailable()) {
                            showToast(R.string.network_connection_unavailable)
                        } else {
                            showToast(R.string.template_not_available)
                        }
                    }
                }

                LoadingState.STATE_SUCCESS -> {
                    resource.data?.let { text ->
                        SharedPrefs.getInstance().putValue(text, "KEY_SAVE_TEXT_TEMPLATE")
                        val fontPath = text.fontPath
                        // File name after the last separator, empty if it can't be taken
                        val fontName = try {
                            // For example, /fonts/a.ttf gives a.ttf. A path with no separator
                            // gives the whole path, since lastIndexOf returns -1 and the substring
                            // starts at 0.
                            fontPath.substring(fontPath.lastIndexOf(File.separator) + 1)
                        } catch (e: Exception) {
                            ""
                        }
                        // The saved font is only replaced when a file name was found.
                        if (fontName.isNotEmpty()) {
                            SharedPrefs.getInstance().putValue(fontName, "KEY_SAVE_FONT")
                        }

                        onItemSelected?.invoke(text)

                        adapter.refreshItem(text)
                        adapter.selectItem(text)
                    }
                }
            }
        }
    }

    override fun initListener() {

    }


    override fun initViews() {
        EventBus.getDefault().register(this)

        // A missing argument leaves categoryId empty, and that empty id is still passed to load.
        categoryId = arguments?.getString("ARG_CATEGORY_ID").orEmpty()

        binding.recyclerView.adapter = adapter
        viewModel.load(categoryId)
    }

    /**
     * Runs on the main thread. A template from this fragment's category is selected, and a change
     * in any other category clears the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTemplate(event: CategoryTemplate) {
        if (categoryId == event.categoryId) {
            adapter.selectItem(event.template)
        } else {
            adapter.selectItem(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so the bus stops delivering events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

}
