/*
 * Backs the saved-themes screen with a LiveData list and a loading flag, both filled by the result
 * callback of GetDownloadUseCase, run in viewModelScope.
 */
package com.dalmero.screen.colorcall.ui.profile

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.BaseNavigatorViewModel
import app.videocall.dao.VideoCallDao
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import usecase.UseCase
import videocall.GetDownloadUseCase
import videocall.UpdateDownloadParams
import videocall.UpdateDownloadUseCase

/** "My themes": the saved themes, and their removal. */
class ProfileViewModel(
    private val getDownloadUseCase: GetDownloadUseCase,
    private val updateDownloadUseCase: UpdateDownloadUseCase,
    videoCallDao: VideoCallDao
) : BaseNavigatorViewModel<Any>() {

    private val _videoCalls = MutableLiveData<List<VideoCall>>()
    val videoCalls: LiveData<List<VideoCall>> get() = _videoCalls

    /** True while the saved themes load (the screen shows its loading text). */
    val loading = ObservableBoolean(false)

    /**
     * Sets loading to true, then the callback clears it and publishes the list; an error publishes
     * an empty list, so observers always get a value.
     */
    fun loadDownloadVideoCalls() {
        loading.set(true)
        getDownloadUseCase.execute(UseCase.NoParams(), viewModelScope) { result ->
            loading.set(false)
            result.fold(ifError = { _videoCalls.value = emptyList() }, ifValue = { _videoCalls.value = it })
        }
    }

    /** Removes the theme from the saved ones. */
    fun updateDownload(videoCall: VideoCall) {
        // No callback is passed, so videoCalls is left as it is; loadDownloadVideoCalls must run
        // again for the removal to show.
        updateDownloadUseCase.execute(UpdateDownloadParams(videoCall), viewModelScope)
    }
}
