/*
 * Sits between callers and ProfileNetworkRepository and passes most profile operations straight
 * through. Only the dashboard fetch does more. After a successful response it uses Moshi to
 * serialise the dashboard, the user's rewards and the user record into TickledPrefs. It also sends
 * VIP status and points to UserProperties, so later readers of those preferences and analytics see
 * the newest server data.
 */
package app.community.repository

import android.content.Context
import android.util.ArrayMap
import app.analytics.UserProperties
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import resource.Resource
import resource.Success
import com.dallenia.profile.data.dtos.DashBoardResponse
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.profile.data.dtos.ProfileResponse
import com.dallenia.profile.data.dtos.UserDashBoardResponse
import com.dallenia.profile.data.dtos.UserRoles
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.Rewards
import java.util.HashMap

class ProfileRepository {
    /**
     * Each ProfileRepository owns its own network repository, and with it its own endpoint
     * instance.
     */
    val networkRepository: ProfileNetworkRepository = ProfileNetworkRepository()

    suspend fun fetchUserProfile(param: ArrayMap<String, String>): Resource<Response<ProfileResponse>> {
        return networkRepository.fetchUserProfile(param)
    }

    //fetch user roles
    suspend fun getAllUserRoles(): Resource<Response<List<UserRoles>>> {
        return networkRepository.getAllUserRoles()
    }

    /**
     * The context is used only to reach TickledPrefs for the cached copies.
     */
    suspend fun getUserDashBoardData(
        context: Context
    ): Resource<Response<DashBoardResponse>> {
        val result = networkRepository.getUserDashBoardData()
        if (result is Success) {
            // Nullable cast: when the envelope carries no data, nothing is cached and no analytics
            // properties change.
            val remoteData = result.data.data as DashBoardResponse?
            if (remoteData != null) {
                // Caching is nested. The dashboard JSON is stored whenever userDashBoardResponse
                // exists. Rewards, user info and analytics are written only when userInfo is also
                // present.
                remoteData.userDashBoardResponse?.let { dashBoardResponse ->
                    TickledPrefs.setUserDashboardInfo(
                        context,
                        MoshiProvider.getMoshi().adapter(UserDashBoardResponse::class.java)
                            .toJson(dashBoardResponse)
                    )

                    dashBoardResponse.userInfo?.let { userInfo ->
                        TickledPrefs.setRewards(
                            context,
                            MoshiProvider.getMoshi().adapter(Rewards::class.java)
                                .toJson(userInfo.rewards)
                        )
                        // The whole user record is stored as JSON next to the separately stored
                        // rewards, so both keys hold the rewards data after this block.
                        TickledPrefs.setUserInfo(
                            context,
                            MoshiProvider.getMoshi().adapter(ParentTownUser::class.java)
                                .toJson(userInfo)
                        )

                        //set vip status
                        UserProperties.setVipStatus(userInfo.accountType)
                        // Points and level reach analytics only when rewards are present, while
                        // the VIP status above is set for every non-null userInfo.
                        userInfo.rewards?.run {
                            UserProperties.setPointsAndBadge(
                                activePoints,
                                totalPoints,
                                levelName
                            )
                        }
                    }
                }
            }
        }
        return networkRepository.getUserDashBoardData()
    }

    suspend fun onFollowUnfollowUser(param: ArrayMap<String, String>): Resource<Response<Any>> {
        return networkRepository.onFollowUnfollowUser(param)
    }

    suspend fun updateUserData(param: HashMap<String, String>): Resource<Response<ParentTownUser>> {
        return networkRepository.updateUserData(param)
    }

    suspend fun userToUserBlockAction(param: HashMap<String, String>): Resource<Response<Any>> {
        return networkRepository.userToUserBlockAction(param)
    }

    companion object
}
