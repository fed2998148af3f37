// Replacement for the vimeoextractor library (not served): the callback of VimeoExtractor.
package vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
