/*
 * Models one day's kick statistics, parsed from JSON by Moshi and passed between Android
 * components in a Parcel. KickStatsToday holds summary strings, an optional DailyWidget and a list
 * of Kick entries. Each Kick carries a Result with an optional SessionDetails and an optional
 * SessionInfo. Every type writes its fields in a fixed order in writeToParcel, and its Creator
 * reads them back in that same order, so nested objects sit inline in the parent's parcel stream.
 * Nullable nested objects are preceded by an int flag, 0 for null and 1 for present, which the
 * matching Creator reads before deciding whether to parse the object.
 */
package com.dallenia.telbedex.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class KickStatsToday(
    @Json(name = "average")
    val average: String? = "0",
    @Json(name = "dailyWidget")
    var dailyWidget: DailyWidget? = DailyWidget(),
    @Json(name = "date")
    val date: String? = "",
    @Json(name = "highest")
    val highest: String? = "0",
    @Json(name = "kicks")
    val kicks: List<Kick> = emptyList(),
    @Json(name = "lowest")
    val lowest: String? = "0",
    @Json(name = "lifetimeSessions")
    val lifetimeSessions: String? = "0"
) : Parcelable {
    /**
     * All four fields are nullable strings, so they are written and read as four consecutive
     * strings with no flags, since Parcel strings carry null themselves.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class DailyWidget(
        @Json(name = "average")
        val average: String? = "0",
        @Json(name = "colorCode")
        val colorCode: String? = "",
        @Json(name = "subTitle")
        val subTitle: String? = "",
        @Json(name = "title")
        val title: String? = ""
    ) : Parcelable {
        /**
         * These four writes must stay in the same order as the four readString calls in
         * DailyWidgetCreator, because a Parcel is read by position and carries no field names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(average)
            parcel.writeString(colorCode)
            parcel.writeString(subTitle)
            parcel.writeString(title)
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        class DailyWidgetCreator : Parcelable.Creator<DailyWidget> {
            /**
             * The arguments are positional (average, colorCode, subTitle, title), matching the
             * write order.
             */
            override fun createFromParcel(parcel: Parcel) = DailyWidget(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Returns a sized array of nulls, as Parcelable.Creator requires for typed arrays.
             */
            override fun newArray(size: Int): Array<DailyWidget?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DailyWidget> = DailyWidgetCreator()
        }
    }

    /**
     * Unlike the other types, every field here is non-nullable, so the generated Moshi adapter
     * rejects a JSON null for any of them rather than falling back to the default.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Kick(
        @Json(name = "colorCode")
        val colorCode: String = "#ffffff",
        @Json(name = "kicks")
        val kicks: String = "0",
        @Json(name = "label")
        val label: String = "",
        @Json(name = "result")
        val result: Result = Result()
    ) : Parcelable {
        /**
         * Either part may be null, so each is written behind its own presence flag.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Result(
            @Json(name = "sessionDetails")
            val sessionDetails: SessionDetails? = SessionDetails(),
            @Json(name = "sessionInfo")
            val sessionInfo: SessionInfo? = SessionInfo()
        ) : Parcelable {
            /**
             * For example, with sessionDetails null and sessionInfo present, the parcel receives
             * 0, then 1, then the three SessionInfo strings.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (sessionDetails == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    sessionDetails.writeToParcel(parcel, flags)
                }
                if (sessionInfo == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    sessionInfo.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            class KickResultCreator : Parcelable.Creator<Result> {
                /**
                 * Reads a flag, then parses the nested object only when the flag is non-zero. The
                 * two readInt calls run in argument order, so details come before info exactly as
                 * they were written.
                 */
                override fun createFromParcel(parcel: Parcel) = Result(
                    if (parcel.readInt() == 0) null else SessionDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SessionInfo.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<Result?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Result> = KickResultCreator()
            }
        }

        /**
         * When absent from the JSON, sessionId defaults to null, unlike the other fields, which
         * default to strings.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class SessionDetails(
            @Json(name = "countedKicks")
            val countedKicks: String? = "0",
            @Json(name = "reportedKicks")
            val reportedKicks: String? = "0",
            @Json(name = "sessionId")
            val sessionId: String? = null,
            @Json(name = "startTime")
            val startTime: String? = "",
            @Json(name = "date")
            val date: String? = ""
        ) : Parcelable {
            /**
             * These are five strings in a fixed order. Result relies on this exact count to know
             * where SessionInfo begins in the stream.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(countedKicks)
                parcel.writeString(reportedKicks)
                parcel.writeString(sessionId)
                parcel.writeString(startTime)
                parcel.writeString(date)
            }

            override fun describeContents(): Int {
                return 0
            }

            class SessionDetailsCreator : Parcelable.Creator<SessionDetails> {
                override fun createFromParcel(parcel: Parcel) = SessionDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<SessionDetails?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SessionDetails> = SessionDetailsCreator()
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class SessionInfo(
            @Json(name = "icon")
            val icon: String? = "",
            @Json(name = "subTitle")
            val subTitle: String? = "",
            @Json(name = "title")
            val title: String? = ""
        ) : Parcelable {
            /**
             * The three strings must stay in the order SessionInfoCreator reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(icon)
                parcel.writeString(subTitle)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                return 0
            }

            class SessionInfoCreator : Parcelable.Creator<SessionInfo> {
                override fun createFromParcel(parcel: Parcel) = SessionInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<SessionInfo?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SessionInfo> = SessionInfoCreator()
            }
        }

        /**
         * result is non-null, so it is written inline with no presence flag, and KickCreator reads
         * it directly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(colorCode)
            parcel.writeString(kicks)
            parcel.writeString(label)
            result.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        class KickCreator : Parcelable.Creator<Kick> {
            /**
             * The !! assertions hold for parcels written by writeToParcel above, because those
             * three strings come from non-null properties. A parcel holding a null string at these
             * positions would throw.
             */
            override fun createFromParcel(parcel: Parcel) = Kick(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Result.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Kick?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Kick> = KickCreator()
        }
    }

    /**
     * The field order here is the contract with KickStatsTodayCreator: average, then the flag plus
     * the optional widget, date, highest, the kick count plus the kicks, lowest, and
     * lifetimeSessions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(average)
        if (dailyWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // dailyWidget is a var, so Kotlin cannot smart-cast it after the null check, and the
            // safe call is needed to compile.
            dailyWidget?.writeToParcel(parcel, flags)
        }
        parcel.writeString(date)
        parcel.writeString(highest)
        // The size goes first so the reader knows how many Kick blocks follow. With two kicks, the
        // parcel gets 2 and then two Kick blocks back to back, while an empty list writes only 0.
        parcel.writeInt(kicks.size)
        kicks.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(lowest)
        parcel.writeString(lifetimeSessions)
    }

    override fun describeContents(): Int {
        return 0
    }

    class KickStatsTodayCreator : Parcelable.Creator<KickStatsToday> {

        override fun newArray(size: Int): Array<KickStatsToday?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates these arguments left to right, which keeps the reads in the same order
         * as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = KickStatsToday(
            parcel.readString(),
            if (parcel.readInt() == 0) null else DailyWidget.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // The ArrayList is pre-sized to the count, and the loop reads exactly that many
                // Kick blocks. For example, a count of 2 reads indexes 0 and 1, and a count of 0
                // leaves the list empty.
                val kicks = ArrayList<Kick>(it)
                for (i in 0 until it) {
                    kicks.add(Kick.CREATOR.createFromParcel(parcel))
                }
                kicks
            },
            parcel.readString(),
            parcel.readString()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KickStatsToday> = KickStatsTodayCreator()
    }
}
