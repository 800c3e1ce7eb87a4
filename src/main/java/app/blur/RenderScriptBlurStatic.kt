/*
 * Blurs 8-bit RGBA bitmaps with RenderScript's ScriptIntrinsicBlur, keeping the runtime, the
 * script and two allocations as fields. prepare creates the runtime and script on first use, sets
 * the radius and builds input and output allocations shaped like source. blur pushes pixels
 * through those allocations into target, and release destroys them all so the next prepare
 * rebuilds them.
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

class RenderScriptBlurStatic() :
    BlurEffect {
    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    private var input: Allocation? = null
    private var output: Allocation? = null

    /**
     * If the runtime already exists, only the radius and allocations are redone, so one instance
     * can be prepared again for a new size or radius.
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
        // Typing output from input makes its width, height and element match source.
        output = Allocation.createTyped(renderScript, input?.type)
        return true
    }

    /**
     * Throws through !! when called before a successful prepare or after release.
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
            /**
             * Only checkDebuggable writes the cached flag, and it is shared by all instances in
             * the process.
             */
            private set

        private fun checkDebuggable(context:Context?): Boolean {
            if (debuggable == null && context != null) {
                debuggable =
                    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
            return debuggable == true
        }
    }
}
