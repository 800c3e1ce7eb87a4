/*
 * Holds one model entry (id, file size, file URL, folder name, an MD5 string, and optional week
 * and age strings) and lets it pass through an Android Parcel. writeToParcel writes all ten fields
 * in declaration order, and BabyDevelopmentModelsCreator reads them back in the same order, so the
 * two must change together.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BabyDevelopmentModelsEntity(var _id: Int,
                                       val file_size: String,
                                       val file_url: String,
                                       val foldername: String,
                                       val md5: String,
                                       val week: String? = "",
                                       val previous_week: String? = "",
                                       val next_week: String? = "",
                                       val age1: String? = "",
                                       val age2: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so the nullable week and age fields need no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(file_size)
        parcel.writeString(file_url)
        parcel.writeString(foldername)
        parcel.writeString(md5)
        parcel.writeString(week)
        parcel.writeString(previous_week)
        parcel.writeString(next_week)
        parcel.writeString(age1)
        parcel.writeString(age2)

    }


    class BabyDevelopmentModelsCreator : Parcelable.Creator<BabyDevelopmentModelsEntity> {
        override fun createFromParcel(source: Parcel): BabyDevelopmentModelsEntity {
            val _id = source.readInt()
            // These four constructor parameters are non-null, so !! throws NullPointerException if
            // the parcel holds null at these positions.
            val file_size = source.readString()!!
            val file_url = source.readString()!!
            val foldername = source.readString()!!
            val md5 = source.readString()!!
            // Constructor defaults apply only when an argument is omitted, so a null written for
            // these optional fields reads back as null here.
            val week = source.readString()
            val previous_week = source.readString()
            val next_week = source.readString()
            val age1 = source.readString()
            val age2 = source.readString()
            return BabyDevelopmentModelsEntity(_id, file_size, file_url, foldername, md5, week, previous_week, next_week, age1, age2)
        }

        /**
         * Used by the framework when unparcelling arrays. Every slot starts null.
         */
        override fun newArray(size: Int): Array<BabyDevelopmentModelsEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BabyDevelopmentModelsEntity> = BabyDevelopmentModelsCreator()
    }

}
