/*
 * Applies a Gaussian blur to 8-bit RGBA bitmaps via RenderScript's ScriptIntrinsicBlur. Call order
 * is prepare, then any number of blur calls on bitmaps the size of the prepared source, then
 * release. The runtime and script are created lazily on the first prepare and reused until release
 * clears them; each prepare builds fresh allocations from its source.
 */
package app.blur

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class RenderScriptBlurFloat() :
    BlurEffect {

    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    private var input: Allocation? = null
    private var output: Allocation? = null

    /**
     * Returns false only when runtime creation throws in a non-debuggable app, after releasing
     * partial state; debuggable apps get the exception.
     */
    override fun prepare(context:Context?,source: Bitmap?, radius: Float):Boolean {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context)
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            } catch (e: RSRuntimeException) {
                if (checkDebuggable(context)) {
                    throw e
                }
                release()
                return false
            }
        }
        blurScript!!.setRadius(radius)
        input = Allocation.createFromBitmap(
            renderScript, source, Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        output = Allocation.createTyped(renderScript, input?.type)
        return true
    }

    /**
     * Data goes from source into input, the script reads input and writes output, then output goes
     * into target; target must match source's dimensions.
     */
    override fun blur(source: Bitmap?, target: Bitmap?) {
        input!!.copyFrom(source)
        blurScript!!.setInput(input)
        blurScript!!.forEach(output)
        output!!.copyTo(target)
    }

    /**
     * Frees the allocations before the script and context, and nulls each field so a repeat call
     * does nothing.
     */
    override fun release() {
        if (input != null) {
            input!!.destroy()
            input = null
        }
        if (output != null) {
            output!!.destroy()
            output = null
        }
        if (blurScript != null) {
            blurScript!!.destroy()
            blurScript = null
        }
        if (renderScript != null) {
            renderScript!!.destroy()
            renderScript = null
        }
    }

    companion object {
        /**
         * Whether to rethrow [RSRuntimeException] instead of catching it, taken from
         * the app's debuggable flag. When `false`, the exception is caught and
         * blurring is disabled.
         */
        var debuggable: Boolean? = null
            private set

        /**
         * Caches the flag on the first call with a non-null context; for example, flags with the
         * FLAG_DEBUGGABLE bit set give true.
         */
        private fun checkDebuggable(context:Context?): Boolean {
            if (debuggable == null && context != null) {
                debuggable =
                    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
            return debuggable == true
        }
    }
}
