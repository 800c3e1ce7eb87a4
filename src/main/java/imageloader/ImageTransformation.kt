package imageloader

/** How [ImageLoader] shapes an image before it is shown. */
enum class ImageTransformation {
    NONE,
    CIRCULAR
}
