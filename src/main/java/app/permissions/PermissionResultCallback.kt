/*
 * Serves two callback roles. As a SuccessContinuation it takes FirebaseRemoteConfig as owner and
 * activates the fetched config. As an ActivityResultCallback it takes a map from permission name
 * to granted flag. It then reports storage access to a BaseActivity, or runs or refuses a
 * MainFragment's pending action.
 */
package app.permissions

import ads.fragment.BaseActivity
import ads.fragment.SimpleDialogController
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util3.isAndroid14OrLater
import ads.fragment.BindingAdFragment
import com.valdaza.minebex.ui.main.OpenAppSettingsA
import com.valdaza.minebex.ui.main.OpenAppSettingsB
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.main.MainFragment

// kind 1 handles permission results for a BaseActivity, any other kind for a MainFragment
class PermissionResultCallback(val owner: Any, val kind: Int) : SuccessContinuation<Any?, Boolean>, ActivityResultCallback<Any?> {
 
    /**
     * The incoming value is not used; the returned task is the remote config's activate() result.
     */
    override fun then(p1: Any?): Task<Boolean> {
        val c = owner as FirebaseRemoteConfig
        val v:Void? = p1 as Void?
        return c.activate()
    }
 
    override fun onActivityResult(p1: Any?) {
        when(kind) {
            1 -> {
                val t = owner as BaseActivity
                val v:Map<String, Any>? = p1 as Map<String, Any>?
                val i = BaseActivity.REQUEST_CODE
                // Access counts as granted only if no value is false, so an empty map also reports
                // true. Every value must be a Boolean, or the cast fails.
                val dc1 = v!!.filter {
                    !(it.value as Boolean)
                }
                if(dc1.isEmpty()) {
                    t.onStoragePermissionResult?.invoke(true)
                }
                else t.onStoragePermissionResult?.invoke(false)
                return
            }
            else -> {
                val t = owner as MainFragment
                val v:Map<String, Any>? = p1 as Map<String, Any>?
                val i = BindingAdFragment.DEFAULT_MODE
                // An empty result map does nothing in the fragment branch.
                if(!v!!.isEmpty()) {
                    val bt4 = isAndroid14OrLater()
                    val ddt4 = t.simpleDialog
                    // On Android 14 or later, a true READ_MEDIA_VISUAL_USER_SELECTED entry is
                    // enough to run the pending action. Without it, the settings dialog shows only
                    // if the permission is permanently denied; otherwise nothing happens.
                    if(bt4) {
                        if(v!!.containsKey("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                            val de4 = v!!["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] as Boolean?
                            if(de4!= null && de4!!) {
                                t.pendingAction?.invoke()
                                return
                            }
                        }
                        if(t.isPermissionPermanentlyDenied()) {
                            ddt4.show(OpenAppSettingsA(t))
                        }
                    }
                    else {
                        // Below Android 14, every permission must be granted. If not, a permanent
                        // denial opens the other settings dialog, and any other refusal shows a
                        // toast.
                        val dc2 = v!!.filter {
                            !(it.value as Boolean)
                        }
                        if(dc2.isEmpty()) {
                            t.pendingAction?.invoke()
                            return
                        }
                        if(t.isPermissionPermanentlyDenied()) {
                            ddt4.show(OpenAppSettingsB(t))
                        }
                        else {
                            val s = t.getString(R.string.idm_permanent_denied_storage_permissions)
                            t.showToastMessage(s)
                        }
                    }
                }
                return
            }
        }
    }
}
