package app.sticker6;

import androidx.lifecycle.MutableLiveData;

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData;

import java.util.HashMap;

public final class ResourceLiveDataMap {

  /**
   * A plain HashMap, so writes from several threads need outside locking.
   */
  public final HashMap<String, MutableLiveData<ResourceData<Boolean>>> resourceLiveData = new HashMap();

  /** The same map, under the name the sticker page's start reads: downloads still running by id. */
  public HashMap<String, MutableLiveData<ResourceData<Boolean>>> getDownloadingMap() {
    return resourceLiveData;
  }
}
