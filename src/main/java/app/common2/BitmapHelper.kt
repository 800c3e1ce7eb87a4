/*
 * Turns views, content URIs and Base64 strings into bitmaps, and bitmaps into JPEG files. Views
 * are captured through their drawing cache, optionally with a logo strip drawn beneath by
 * appendLogo. Images from content URIs are decoded with decodeStreamSafely, then scaled by
 * resizeBitmap or turned upright by rotateByExif. resizeBitmap and loadBase64Image do their work
 * on a background scheduler and deliver on the main thread, to a BitmapCallback or straight into
 * an ImageView through Glide. saveJpegToCache, saveJpegToExternal and saveJpegToFile differ in the
 * ImageFiles method that creates the target and in JPEG quality, and each passes the created file
 * to the media scanner.
 */
package app.common2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import animation.queryDataPath
import com.bumptech.glide.Glide
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.request.RequestOptions
import app.log.Logger
import com.velvovan.app.R.drawable as ResDrawable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.regex.Pattern

object BitmapHelper {

    /**
     * Width limit in pixels used by resizeBitmap when no target box is given; only the width is
     * checked, and the height follows the aspect ratio.
     */
    private const val MAX_BITMAP_DIMENSIONS =1080

    @JvmStatic
    fun viewToBitmap(view: View): Bitmap? {
        // Enabling the cache and building it with autoScale true makes drawingCache return the
        // view's rendered content, at high quality.
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.buildDrawingCache(true)
        // A null cache is logged and the method returns null.
        val cachedBitmap = view.drawingCache ?: run {
            Logger.error("BitmapHelper", "Exception in ViewToBitmap ", Exception("viewToBitmap : cachedBitmap is null"))
            return null
        }
        // The copy is taken before the cache is disabled, because turning the drawing cache off
        // destroys the cached bitmap; it is a mutable one, as the canvas below draws on it.
        val bitmap = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true)
        view.isDrawingCacheEnabled = false
        val canvas = Canvas(bitmap)
        // The view is drawn once more onto the copy, over the cached pixels.
        view.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun saveJpeg(context: Context, bitmap: Bitmap) {
        var out: OutputStream? = null
        try {
            // The stream comes from ImageFiles; quality 100 is the encoder's highest setting,
            // giving the largest and least lossy output.
            out = ImageFiles.openImageOutputStream(context)
            // Failures to open or write are printed and swallowed, so the method returns normally
            // either way; the stream is closed in finally when it was opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out!!)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (out != null) {
                out.close()
            }
        }
    }


    @JvmStatic
    fun loadBase64Image(context: Context, base64Image: String, imageView: ImageView) {
        // Holds the decoded bytes between the background callable and the main-thread subscriber;
        // the completion lambda runs only after the callable has returned, so it sees the assigned
        // array.
        var imageBytes: ByteArray? = null
        Completable.fromCallable {
            // Malformed Base64 throws IllegalArgumentException inside the callable, which sends it
            // to the error lambda to be logged instead of loaded.
            imageBytes = Base64.decode(base64Image, Base64.DEFAULT)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Glide shows placeholder_square while the bytes load and again if loading
                    // fails.
                    Glide.with(context).load(imageBytes)
                        .apply(RequestOptions().placeholder(ResDrawable.placeholder_square).error(ResDrawable.placeholder_square))
                        .into(imageView)
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException from Glide here is printed, and the view is left
                    // as it was.
                    e.printStackTrace()
                }
            }, { Logger.error("BitmapHelper","Exception while loading bitmap ",it) })
    }

    /**
     * Capture the view and append the branding logo below it
     */
    @JvmStatic
    fun captureViewWithBranding(view: View, context: Context): Bitmap? {
        // Invalidating first marks the view for redraw before the cache is rebuilt.
        view.invalidate()
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.buildDrawingCache(true)
        val cachedBitmap = view.drawingCache ?: run {
            Logger.error("BitmapHelper", "Exception in TAPBranding ", Exception("viewToBitmap : cachedBitmap is null"))
            return null
        }
        // appendLogo draws the captured pixels into a new bitmap before the cache is disabled
        // below.
        val unbrandedBitmap = Bitmap.createBitmap(cachedBitmap) // without branding
        val resultingBitmap = appendLogo(context, unbrandedBitmap) // with branding
        view.isDrawingCacheEnabled = false
        return resultingBitmap
    }

    /**
     * Result channel for asynchronous bitmap work; resizeBitmap calls onSuccess with a possibly
     * null bitmap, and calls onError only when the failure carries a message.
     */
    interface BitmapCallback<T> {
        fun onSuccess(bitmap: T)
        fun onError(message: String)
    }

    /**
     * maxBitmapWidth and maxBitmapHeight give the box the bitmap is fitted into,
     * keeping its aspect ratio.
     * With maxBitmapWidth 0 the bitmap is limited to a width of MAX_BITMAP_DIMENSIONS
     */
    @JvmStatic
    fun resizeBitmap(context: Context, maxBitmapWidth: Int, maxBitmapHeight: Int, imageUri: Uri, callback: BitmapCallback<Bitmap?>) {
        // Both are written by the background callable and read by the main-thread subscriber after
        // completion.
        var finalResizedBitmap: Bitmap? = null
        var bitmap: Bitmap? = null

        Completable.fromCallable {
            val options = BitmapFactory.Options()
             // Above Lollipop the image is decoded at half width and height; on Lollipop and older
             // it is decoded at one eighth in RGB_565, two bytes per pixel, so 4000x3000 becomes
             // 500x375.
             if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                options.inSampleSize = 2
            } else {
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inSampleSize = 8
            }
            // A decode failure leaves bitmap null, so nothing is scaled and onSuccess receives
            // null.
            bitmap = decodeStreamSafely(context, imageUri, options)

            val matrix = Matrix()
            if (bitmap != null) {
                // With a box, setRectToRect with CENTER uses the smaller of the two ratios so the
                // whole image fits: a 2000x1500 decode into 1080x1080 scales by 0.54 to 1080x810.
                if (maxBitmapWidth != 0) {
                    val src = RectF(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
                    val dst = RectF(0f, 0f, maxBitmapWidth.toFloat(), maxBitmapHeight.toFloat())
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                } else {
                    // With inJustDecodeBounds off, options.outWidth is the width after
                    // inSampleSize, so the limit is checked against the sampled size.
                    if (options.outWidth > MAX_BITMAP_DIMENSIONS) {
                        // image should be resized
                        val scaleFactor = MAX_BITMAP_DIMENSIONS.toFloat() / options.outWidth.toFloat() // scaleFactor equals to max width / decoded image width.

                        val src = RectF(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
                        // For a decoded 2000x1500, scaleFactor is 0.54 and the target is 1080x810;
                        // the toInt calls drop any fraction.
                        val dst = RectF(0f, 0f, (options.outWidth.toFloat() * scaleFactor).toInt().toFloat(), (options.outHeight.toFloat() * scaleFactor).toInt().toFloat())

                        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                    } else {
                        // image width within the limit, keep the decoded size
                        val src = RectF(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
                        // options.outHeight and options.outWidth hold the decoded size
                        val dst = RectF(0f, 0f, options.outWidth.toFloat(), options.outHeight.toFloat())

                        // Source and target are the same size here, so the matrix stays identity
                        // and the bitmap keeps its size.
                        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                    }
                }
                // filter true smooths the scaled pixels; finalResizedBitmap is set whenever bitmap
                // is non-null.
                finalResizedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This passes null exactly when decoding produced no bitmap.
                callback.onSuccess(finalResizedBitmap ?: bitmap)
            }, {
                // Exceptions thrown in the callable are logged; onError is called only when the
                // throwable has a message.
                Logger.error("BitmapHelper", "Exception while resizing bitmap ", it);it.message?.let { message -> callback.onError(message) }
            })
    }


    @JvmStatic
    fun saveJpegToCache(context: Context, bitmap: Bitmap): File? {
        val out: FileOutputStream?
        var file: File? = null
        try {
            // The target comes from ImageFiles.createCacheImageFile and is written at quality 100.
            file = ImageFiles.createCacheImageFile(context)
            out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (null != file) {
                // The returned file is null only when creating it threw; a file whose write failed
                // is still scanned and returned.
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
            }
        }
        return file
    }

    @JvmStatic
    fun saveJpegToExternal(context: Context, bitmap: Bitmap): File? {
        val out: FileOutputStream?
        var file: File? = null
        try {
            // Same flow as saveJpegToCache, writing to the file from
            // ImageFiles.createExportImageFile.
            file = ImageFiles.createExportImageFile(context)
            out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (null != file) {
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
            }
        }
        return file
    }

    @JvmStatic
    fun saveJpegToFile(context: Context, bitmap: Bitmap): File? {
        val out: FileOutputStream?
        var file: File? = null
        try {
            file = ImageFiles.createPictureFile(context)
            out = FileOutputStream(file)
            // Quality 90 gives a smaller file than the quality-100 savers, at a small loss in
            // fidelity.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (null != file) {
                // Unlike the other two savers, this one passes an empty completion listener rather
                // than null.
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg")) { _, _ -> }
            }
        }
        return file
    }

    /**
     * The result has bitmap's width and a height of the logo's height plus bitmap's height; a null
     * bitmap throws at the first line.
     */
    fun appendLogo(context: Context, bitmap: Bitmap?): Bitmap? {
        val width = bitmap!!.width
        // The logo drawable is stretched to the full width at its intrinsic height.
        val logoBitmap = BitmapHelper.drawableToBitmap(context, width, ResDrawable.ic_strip_logo)
        val height = logoBitmap.height + bitmap.height
        val dest: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val cs = Canvas(dest)
        // 8dp converted to pixels, for example 24 px at density 3.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics) // 8 is the margin that needs to apply on Logo
        cs.drawBitmap(bitmap, 0f, 0f, null)
        // The logo starts margin pixels above the image's bottom edge and overlaps it, which
        // leaves a transparent band margin pixels high at the bottom of dest.
        cs.drawBitmap(logoBitmap, 0f, bitmap.height - margin, null)
        return dest
    }

    fun rotateByExif(context: Context, bitmap: Bitmap, uri: Uri): Bitmap? {
        var rotatedBitmap = bitmap
        return try {
            // On Q and later the EXIF is read from the content stream; earlier versions get a file
            // path with queryDataPath and read from that. A null stream or path counts as normal
            // orientation.
            val orientation = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) }
                        ?: ExifInterface.ORIENTATION_NORMAL
                }
                else -> {
                    val filePath = context.contentResolver.queryDataPath(uri)
                    (filePath?.let { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) }
                            ?: ExifInterface.ORIENTATION_NORMAL)
                }
            }

            // Only the three pure rotations are handled; mirrored and transposed tags fall to
            // else, and the bitmap is returned unchanged.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotatedBitmap = rotate(rotatedBitmap, 90f)
                    rotatedBitmap
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotatedBitmap = rotate(rotatedBitmap, 180f)
                    rotatedBitmap
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotatedBitmap = rotate(rotatedBitmap, 270f)
                    rotatedBitmap
                }
                else -> rotatedBitmap
            }
        } catch (e: Exception) {
            // Any exception is logged, and the result is null rather than the input bitmap.
            Logger.error("BitmapHelper", "Exception while checking for rotation: ", e)
            null
        }
    }

    /**
     * createBitmap shifts the rotated bounds back to the origin, so a 400x300 bitmap rotated 90
     * degrees comes out as 300x400.
     */
    private fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Returns null when the URI cannot be opened or decoded; the caller's options object is used
     * as is, so its sampling applies and its outWidth and outHeight are filled in.
     */
    fun decodeStreamSafely(context: Context, uri: Uri, options: BitmapFactory.Options): Bitmap? {
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("BitmapHelper", "Unable to decode stream: " + e.localizedMessage, e)
        } finally {
            try {
                // The stream is closed whatever happened above, and a failure to close is ignored.
                inputStream?.close()
            } catch (ignored: IOException) {
            }
        }
        return bitmap
    }

    /**
     * Draws the drawable scaled to width by its intrinsic height; a missing resource throws at the
     * !!.
     */
    private fun drawableToBitmap(context: Context, width: Int, drawableId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, drawableId)
        val bitmap = Bitmap.createBitmap(width, drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun isGif(imageUrl: String?): Boolean {
        // Matches a string without whitespace that ends in .gif in any letter case: a/b.GIF
        // matches, while a b.gif and x.gif?v=1 do not. Null gives false.
        val imageFormat = "([^\\s]+(\\.(?i)(gif))$)"
        val pattern = Pattern.compile(imageFormat)
        return imageUrl?.let { pattern.matcher(it).matches() } ?: false
    }
}
