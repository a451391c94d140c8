package app.presenter;

/**
 * Listener of the gallery adapter; kind 28 holds the MyGallery screen that opens a tapped
 * picture.
 */
public final class GalleryPresenter {
    public final Object view;
    public final int kind;

    public GalleryPresenter(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
