/*
 * Holds an untyped gallery reference and an int kind, both fixed at construction; it declares no
 * methods.
 */
package app.gallery;

/**
 * Listener of the gallery adapter; holds the MyGallery screen that opens a tapped picture.
 */
public final class GalleryItemListener {
    public final Object gallery;
    public final int kind;

    public GalleryItemListener(Object gallery, int kind) {
        this.gallery = gallery;
        this.kind = kind;
    }
}
