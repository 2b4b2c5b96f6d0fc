/*
 * Keeps the background picker's current view state together with a LiveData for the picture
 * resources it shows. setState accepts only a BackgroundViewState, since the cast throws for any
 * other ViewState, and getState returns whatever was last set, null before the first call.
 */
package app.background.picker;

import app.customview.ResourceDataParcelable;
import app.customview.ViewState;
import app.picture.model.PicturesUi;
import background.BackgroundViewState;

import androidx.lifecycle.MutableLiveData;

public final class StateHolder implements app.customview.StateHolder  {

    public BackgroundViewState state;
    public final MutableLiveData<ResourceDataParcelable<PicturesUi>> stateLiveData =
            new MutableLiveData<>();

    @Override
    public void setState(ViewState viewState) {
        this.state = (BackgroundViewState) viewState;
    }


    @Override
    public ViewState getState() {
        return state;
    }
}
