package preloadmodels

/** A reply's image to fetch ahead of its row being shown. */
class PreloadTarget(val url: String)
