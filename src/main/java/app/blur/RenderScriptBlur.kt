/*
 * Blurs 8-bit RGBA bitmaps on the RenderScript runtime through ScriptIntrinsicBlur. prepare must
 * run first and return true: it creates the context and script once, then sizes the input and
 * output allocations to the given source. blur then copies a same-sized source in, runs the script
 * and copies the result to target. release frees everything, after which prepare starts over.
 */
package app.blur

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class RenderScriptBlur() :
    BlurEffect {
    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    private var input: Allocation? = null
    private var output: Allocation? = null


    /**
     * A failure while creating the runtime is rethrown in debuggable apps; otherwise everything is
     * released and false is returned, so a later call tries again.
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
        // The intrinsic rejects radii outside 0 < r <= 25.
        blurScript!!.setRadius(radius)
        input = Allocation.createFromBitmap(
            renderScript, source, Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        // output takes input's type, so it has the same dimensions and element as source.
        output = Allocation.createTyped(renderScript, input?.type)
        return true
    }

    /**
     * Needs a successful prepare with a bitmap of the same size and config; otherwise the !! calls
     * throw.
     */
    override fun blur(source: Bitmap?, target: Bitmap?) {
        input!!.copyFrom(source)
        blurScript!!.setInput(input)
        blurScript!!.forEach(output)
        output!!.copyTo(target)
    }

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
         * Reads the flag once and caches it for every instance; a null context leaves it unset and
         * yields false.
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
