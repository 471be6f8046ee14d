// Stand-in for uCrop's UCropFragmentCallback (not served): the host activity of crop.CropFragment implements it.
package crop;

/**
 * There is no loadingProgress method, which uCrop's callback also declares.
 */
public interface ResultCallback {
    /** The crop's result, or null when the user closed the crop screen. */
    void onCropFinish(CropFragment.CropResult result);
}
