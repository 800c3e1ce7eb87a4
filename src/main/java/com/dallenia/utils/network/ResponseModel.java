/*
 * Describes the envelope that Moshi fills from each API answer: a success flag, a message,
 * counters and optional update blocks. Response<T> extends it and adds the payload under the same
 * envelope. Each field is bound to its JSON key by @Json, so a Java field name can differ from its
 * key. @Keep tells code shrinking to keep the class and its members.
 */
package com.dallenia.utils.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The envelope fields every API answer carries beside its "response" payload.
 */
@Keep
public class ResponseModel {
  /**
   * A key missing from the answer leaves its field at the Java default: false for this flag, 0 for
   * the counts, and null for the objects and the list.
   */
  @Json(name = "status")
  private boolean isSuccess;
  @Json(name = "message")
  private String message;
  @Json(name = "notif_count")
  private int notificationCount;
  @Json(name = "vip_notification_count")
  private int vipNotificationCount;
  @Json(name = "reward_update")
  private RewardUpdate rewardUpdate;
  @Json(name = "new_contest")
  private int newContest;
  @Json(name = "tracker_info")
  private TrackerInfo trackerInfo;
  @Json(name = "tools_update")
  private ToolsUpdateResponse toolsUpdateResponse;
  /**
   * EventTracking declares no fields, so each entry keeps nothing from its JSON object; only the
   * list itself and its length carry over.
   */
  @Json(name = "event_tracking_info")
  private List<EventTracking> eventTrackingInfo;

  /**
   * The isSuccess/setSuccess pair follows the JavaBeans boolean naming, so Kotlin callers see it
   * as the property isSuccess.
   */
  public boolean isSuccess() { return isSuccess; }
  public void setSuccess(boolean success) { isSuccess = success; }
  public String getMessage() { return message; }
  public void setMessage(String message) { this.message = message; }
  public int getNotificationCount() { return notificationCount; }
  public void setNotificationCount(int count) { notificationCount = count; }
  public int getVipNotificationCount() { return vipNotificationCount; }
  public void setVipNotificationCount(int count) { vipNotificationCount = count; }
  public RewardUpdate getRewardUpdate() { return rewardUpdate; }
  public void setRewardUpdate(RewardUpdate rewardUpdate) { this.rewardUpdate = rewardUpdate; }
  public int getNewContest() { return newContest; }
  public void setNewContest(int newContest) { this.newContest = newContest; }
  public TrackerInfo getTrackerInfo() { return trackerInfo; }
  public void setTrackerInfo(TrackerInfo trackerInfo) { this.trackerInfo = trackerInfo; }
  public ToolsUpdateResponse getToolsUpdateResponse() { return toolsUpdateResponse; }
  public void setToolsUpdateResponse(ToolsUpdateResponse update) { toolsUpdateResponse = update; }
  public List<EventTracking> getEventTrackingInfo() { return eventTrackingInfo; }
  public void setEventTrackingInfo(List<EventTracking> info) { eventTrackingInfo = info; }
}
