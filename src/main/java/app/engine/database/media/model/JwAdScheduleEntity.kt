/*
 * Holds an optional list of ad configuration entries, which Moshi maps from the "ad_config" JSON
 * key and which can also travel through a Parcel. writeToParcel emits a presence flag, then the
 * size, then a flag before each entry. The nested creator reads that same sequence back and hands
 * each non-null entry to AdConfigEntity.CREATOR, so the two sides must change together.
 */
package app.engine.database.media.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class JwAdScheduleEntity(
    @Json(name = "ad_config")
    var adConfig: List<AdConfigEntity?>? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JwAdScheduleEntity> = JwAdScheduleParcelCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int){
        // A null list is written as just the flag 0, so it is read back as null, not as an empty
        // list.
        if (adConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adConfig!!.size)
            for (value in adConfig!!) {
                // A 0/1 flag before each entry keeps null entries in place: [a, null] writes 1, 2,
                // 1, a's fields, 0.
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    value.writeToParcel(dest, flags)
                }
            }
        }
    }

    class JwAdScheduleParcelCreator :
        Parcelable.Creator<JwAdScheduleEntity> {
        override fun createFromParcel(parcel: Parcel): JwAdScheduleEntity {
            return JwAdScheduleEntity(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<AdConfigEntity?>(size).apply {
                        repeat(size) {
                            add(
                                if (parcel.readInt() == 0) null
                                else AdConfigEntity.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<JwAdScheduleEntity?> {
            return arrayOfNulls(size)
        }
    }
}
