package app.image

/** How ImageLoader crops an image: as it is, to a square, or to a circle. */
enum class ImageShape { RECTANGLE, SQUARE, CIRCULAR }
