package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class provides a series of platform interfaces for integration social
 */
public class WASocialProxy {

  /**
   * Determine if the social platform exists and available
   * @param platformStr name of social platform
   */
  public static boolean isAvailable(String platformStr) {
    // Availability means only that the factory returns a "SOC" component for this name. The
    // created instance is discarded, and later calls create their own.
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    return component != null;
  }

  /**
   *  query current channel from Sdk properties, preferring a platform other than "WINGA"
   * @return name of current social platform/channel
   */
  public static String getCurrChannel() {
    // This stays "" only when no "SOC" component is registered. Otherwise the loop overwrites it
    // with each platform name it visits.
    String channel = "";
    // Only components registered under the "SOC" module are considered, so other modules of the
    // same platform never affect the result.
    Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(
            "SOC");
    // The first platform other than "WINGA" in the map's iteration order wins. With two or more
    // such platforms, the result depends on the order the properties map yields them, not on any
    // priority kept here.
    Iterator<WAComponent> iterator = components.values().iterator();
    while (iterator.hasNext()) {
      WAComponent component = iterator.next();
      channel = component.getPlaf();
      // This is an exact, case-sensitive match. Example: WINGA then FACEBOOK returns FACEBOOK, and
      // WINGA alone returns WINGA.
      if (channel.equals("WINGA")) {
        continue;
      }
      return channel;
    }
    // This line is reached only when no non-WINGA platform was seen. The result is "WINGA" if
    // every registered platform is WINGA, and "" if none is registered.
    return channel;
  }
  
  /**
   * Share content on social platform
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do share task
   * @param activity the parent activity to start the share game request intent
   * @param platformStr the name of the social platform to handle the task
   * @param content the Sdk WAShareContent object contains the property used to create a share request on the social platform
   * @param bWithApi flag if share the content with API
   * @param extInfo extInfo extend data for the method to handle the task
   * @param callback Sdk callback to receive the object contains the success/fail result of the share task
   */
  public static void share(Activity activity, String platformStr, WAShareContent content, boolean bWithApi, 
          String extInfo, WACallback<WAShareResult> callback) {
    // The component is looked up anew on every call. This class keeps no reference between calls,
    // so availability can differ from one call to the next.
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    // A missing platform is reported through the callback with code 400, and no component call is
    // made.
    if (component == null) {
      // The callback is optional. With a null callback, an unknown platform fails without any
      // report, because this method writes no log entry either.
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // Success and any failure inside the component are reported by the component through the
      // same callback, not by this class.
      component.share(activity, content, bWithApi, extInfo, callback);
    }
  }

  /**
   * Share content on social platform, without sharing through the API
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do share task
   * @param activity the parent activity to start the share game request intent
   * @param platformStr the name of the social platform to handle the task
   * @param content the Sdk WAShareContent object contains the property used to create a share request on the social platform
   * @param extInfo extInfo extend data for the method to handle the task
   * @param callback Sdk callback to receive the object contains the success/fail result of the share task
   */
  public static void share(Activity activity, String platformStr, WAShareContent content,
                           String extInfo, WACallback<WAShareResult> callback) {
    // This behaves the same as the six-argument form with bWithApi set to false.
    share(activity, platformStr, content, false, extInfo, callback);
  }

  /**
   * Launch invite to users dialog on social platform
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do invite task
   * @param activity the parent activity to start the invite game request intent
   * @param platformStr the name of the social platform to handle the task
   * @param appLinkUrl an optional url that is navigated to after the user installs or opens the application
   * @param previewImageUrl an optional url to an image to preview
   * @param callback Sdk callback to receive the object contains the success/fail result of the send game request task
   */
  public static void appInvite(Activity activity,String platformStr, String appLinkUrl, String previewImageUrl,
                        WACallback<WAResult> callback){
    // This follows the same lookup and 400 pattern as share. Both URLs are optional and go to the
    // component unchecked.
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.appInvite(activity, appLinkUrl,previewImageUrl,callback);
    }
  }

  /**
   * Obtains the friends who can be invited.
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do query task
   * @param activity the parent activity to start the query game request intent
   * @param platformStr the name of the social platform to handle the task
   * @param timeout callback timeout
   * @param callback Sdk callback to receive the object contains the success/fail result of the query task
   */
  public static void queryInvitableFriends(Activity activity, String platformStr, long timeout,
      WACallback<WAFriendsResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // The timeout is handed to the component unchanged. No range check is made here, so zero or
      // negative values pass through.
      component.queryInvitableFriends(activity, timeout, callback);
    }
  }
  
  /**
   *  send game requests on social platform with customer behavior type text,
   *  optional title and message, and optional recipients.
   *  This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param activity the parent activity to start the send game request intent
   * @param platformStr the name of the social platform to handle the task
   * @param behaviorType (required) customer defined value for event type/event behavior
   * @param title (optional) title of the request dialog
   * @param message (optional) message to send with the request
   * @param data (optional) object id to send along with request
   * @param to (optional) a list of userIds to send the request to
   * @param callback Sdk callback to receive the object contains the success/fail result of the send game request task
   * @param extInfo extInfo extend data for the method to handle the task
   */
  public static void sendRequest(Activity activity, String platformStr, String behaviorType, String title,
                                  String message, String data, List<String> to, 
                                  WACallback<WARequestSendResult> callback, String extInfo) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr
            + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // The behavior type, optional texts, data and recipient list go to the component as given.
      // Null and empty values are not checked here.
      component.sendRequest(activity, behaviorType, title, message, data, to, callback, extInfo);
    }
  }

  /**
   *  send game requests on social platform with optional title and message.
   *  This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param activity the parent activity to start the send game request intent
   * @param platformStr the name of the social platform to handle the task
   * @param title (optional) title of the request dialog
   * @param message (optional) message to send with the request
   * @param callback Sdk callback to receive the object contains he success/fail result of the send game request task
   * @param extInfo (optional)Extension info
   */
  public static void sendRequest(Activity activity, String platformStr, String title, String message,
      WACallback<WARequestSendResult> callback, String extInfo) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // This calls the component's shorter sendRequest overload, without behavior type, data or
      // recipients, not the longer one.
      component.sendRequest(activity, title, message, callback, extInfo);
    }
  }


  /**
   * Launch invite to users dialog on social platform
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param activity the parent activity to start the invite users intent
   * @param platformStr the name of the social platform to handle the task
   * @param title the title of the dialog
   * @param message a message to show the user
   * @param outids (optional/null) ids of users
   * @param callback Sdk callback to receive the object contains the success/fail result of the send game request task
   */
  public static void gameInvite(Activity activity, String platformStr, String title, String message,
      List<String> outids, WACallback<WAInviteResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // outids may be null, as the documentation allows, and is forwarded unchanged.
      component.gameInvite(activity, title, message, outids, callback);
    }
  }

  /**
   * Create invite record
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param context the parent context to start the create invite record intent
   * @param platformStr the name of the social platform to handle the task
   * @param requestId the request id of the invite request
   * @param receipients the id list of invite request receipients
   * @param callback Sdk callback to receive the object contains the success/fail result of the create invite record task
   */
  public static void  createInviteRecord(Context context, String platformStr, String requestId, Collection<String> receipients,
      WACallback<WAResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.createInviteRecord(requestId, receipients, callback);
    }
  }
  
  /**
   * Create invite record
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param platformStr the name of the social platform to handle the task
   * @param requestId the request id of the invite request
   * @param receipients the id list of invite request receipients
   * @param callback Sdk callback to receive the object contains the success/fail result of the create invite record task
   */
  public static void createInviteRecord(String platformStr, String requestId, Collection<String> receipients,
      WACallback<WAResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // requestId and the recipients collection are forwarded as given. Duplicates or an empty
      // collection are not filtered here.
      component.createInviteRecord(requestId, receipients, callback);
    }
  }

  /**
   * Report invite install reward.
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param activity the parent activity to start the invite reward intent
   * @param platformStr the name of the social platform to handle the task
   * @param callback Sdk callback to receive the object contains the success/fail result of the report game request task
   */
  public static void inviteInstallReward(Activity activity,String platformStr,WACallback<WAResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // The result of the reward report comes only through the callback. This method returns
      // nothing.
      component.inviteInstallReward(activity,callback);
    }
  }

  /**
   * Report invite event reward.
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param activity the parent activity to start the invite reward intent
   * @param platformStr the name of the social platform to handle the task
   * @param eventName event name for invite reward event
   * @param callback Sdk callback to receive the object contains the success/fail result of the report game request task
   */
  public static void inviteEventReward(Activity activity, String platformStr, String eventName, WACallback<WAResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.inviteEventReward(eventName, callback);
    }
  }
  
  /**
   * Report invite event reward.
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send game request task
   * @param platformStr the name of the social platform to handle the task
   * @param eventName event name for invite reward event
   * @param callback Sdk callback to receive the object contains the success/fail result of the report game request task
   */
  public static void inviteEventReward(String platformStr, String eventName, WACallback<WAResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      // The event name is forwarded unchanged. Null or empty names are not rejected here.
      component.inviteEventReward(eventName, callback);
    }
  }

  /**
   * Obtains the friends of the user on the social platform.
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do query task
   * @param activity the parent activity to start the query friends intent
   * @param platformStr the name of the social platform to handle the task
   * @param callback Sdk callback to receive the object contains the success/fail result of the query task
   */
  public static void queryFriends(Activity activity,String platformStr, WACallback<WAFriendsResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.queryFriends(activity, callback);
    }
  }

  /**
   * Obtains graph objects on Facebook
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do query task
   * @param activity the parent activity to start the query graph objects intent
   * @param objectType type of graph objects
   * @param callback Sdk callback to receive the object contains the success/fail result of the query task
   */
  public static void queryFBGraphObjects(Activity activity,String objectType,
      WACallback<WAFBGraphObjectResult> callback){
    // These Facebook calls have a fixed platform name. They fail with 400 whenever no "FACEBOOK"
    // social component can be created, whatever the current channel is.
    WAISocial component = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", 
        "SOC");
    if (component == null) {
      if (callback != null) {
        // The message names FACEBOOK directly, because there is no platform argument to include.
        callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.queryFBGraphObjects(activity,objectType,callback);
    }
  }

  /**
   * Sends a gift on Facebook
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do send gift task
   * @param activity the parent activity to start the send gift intent
   * @param title title of the request dialog
   * @param message message to send with the request
   * @param object object id of the gift
   * @param recipients a list of userIds
   * @param callback Sdk callback to receive the object contains the success/fail result of the send task
   */
  public static void fbSendGift(Activity activity,String title, String message, String object,
      List<String> recipients, WACallback<WAGiftingResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
      }
    } else {
      // Title, message, gift object id and recipients are forwarded unchanged, with no check for
      // null or empty values here.
      component.fbSendGift(activity,title,message,object,recipients,callback);
    }
  }

  /**
   * Ask for gift requests
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do ask for gift task
   * @param activity the parent activity to start the ask for gift requests intent
   * @param title title of the request dialog
   * @param message message to send with the request
   * @param object object id of the gift
   * @param recipients a list of userIds
   * @param callback Sdk callback to receive the object contains the success/fail result of the send task
   */
  public static void fbAskForGift(Activity activity,String title, String message, String object,
      List<String> recipients, WACallback<WAGiftingResult> callback){
    // This uses the same fixed "FACEBOOK" lookup as fbSendGift, so both gift calls succeed or fail
    // together on platform availability.
    WAISocial component = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.fbAskForGift(activity,title,message,object,recipients,callback);
    }
  }

  /**
   * Gets the received gift Facebook requests
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do query received gift task
   * @param activity the parent activity to start the query received gift requests intent
   * @param callback Sdk callback to receive the object contains the success/fail result of the query task
   */
  public static void fbQueryReceivedGifts(Activity activity,WACallback<WAFBGameRequestResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
      }
    } else {
      // Received gifts arrive only through the callback. Nothing is cached in this class.
      component.fbQueryReceivedGifts(activity, callback);
    }
  }

  /**
   * Gets the "Ask for gift" Facebook requests
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do query ask for gift task
   * @param activity the parent activity to start the query ask for gift requests intent
   * @param callback Sdk callback to receive the object contains the success/fail result of the query task
   */
  public static void fbQueryAskForGiftRequests(Activity activity,WACallback<WAFBGameRequestResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
      }
    } else {
      component.fbQueryAskForGiftRequests(activity,callback);
    }
  }

  /**
   * Deletes the Facebook request
   * This method first check if the social platform is available,
   * then handle the task to corresponding component to do delete request task
   * @param activity the parent activity to start the start the delete request intent
   * @param requestId request id to delete
   * @param callback Sdk callback to receive the object contains the success/fail result of the delete task
   */
  public static void fbDeleteRequest(Activity activity,String requestId,WACallback<WAResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
      }
    } else {
      // The request id is forwarded as given, and the outcome is reported through the callback.
      component.fbDeleteRequest(activity,requestId,callback);
    }
  }

  /**
   * Sign in with specific game service
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do sign in task
   * @param activity the parent activity to start the sign in intent
   * @param platformStr the name of the social platform to handle the sign in task
   * @param callback Sdk callback to receive the object contains the success/fail result of the sign in task
   */
  public static void signInGame(Activity activity, String platformStr, WACallback<WAPlayer> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
      // Unlike the invite and Facebook methods, a missing platform here is both reported to the
      // callback and logged. The log entry appears even when the callback is null.
      LogUtil.e("WA_INTERFACE_1.5.0", "Sign in game service failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.signInGame(activity,callback);
    }
  }

  /**
   * Sign out with specific game service
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do sign out task
   * @param platformStr the name of the social platform to handle the sign out task
   */
  public static void signOutGame(String platformStr){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      // Sign-out has no callback or return value. A missing platform is only logged, and the
      // caller cannot tell success from failure.
      LogUtil.e("WA_INTERFACE_1.5.0", "Sign out game service failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.signOutGame();
    }
  }

  /**
   * Unlocks (achieve) the specified achievement.
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do unlock task
   * @param context the parent context to start the unlock achievement intent
   * @param platformStr the name of the social platform to handle the task
   * @param achievementId achievement id to unlock
   * @param callback Sdk callback to receive the object contains the success/fail result of the unlock task
   */
  public static void unlockAchievement(Context context, String platformStr, String achievementId,
                                       WACallback<WAUpdateAchievementResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
      // The error log is written whether or not a callback was supplied.
      LogUtil.e("WA_INTERFACE_1.5.0", "Unlock achievement failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.unlockAchievement(context,achievementId,callback);
    }
  }

  /**
   * Increments the progress of an incremental achievement by the given number
   * of steps.
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do increase task
   * @param context the parent context to start the increase achievement intent
   * @param platformStr the name of the social platform to handle the task
   * @param achievementId achievement id to increase
   * @param numSteps the number of steps to take
   * @param callback Sdk callback to receive the object contains the success/fail result of the increase achievement task
   */
  public static void increaseAchievement(Context context,String platformStr, String achievementId, 
          int numSteps, WACallback<WAUpdateAchievementResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Increase achievement failed: Platform \"" + platformStr + "\" not found");
    } else {
      // numSteps is forwarded unchanged. Zero or negative step counts are not rejected here.
      component.increaseAchievement(context,achievementId, numSteps, callback);
    }
  }

  /**
   * Displays the UI for showing the list of achievements for the player and the game.
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do display task
   * @param activity the parent activity to start the display achievement intent
   * @param platformStr the name of the social platform to handle the task
   * @return result of the display, 400 if the platform is not found
   */
  public static int displayAchievement(Activity activity,String platformStr){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    int result;
    if(component == null){
      LogUtil.e("WA_INTERFACE_1.5.0", "Display achievement failed: Platform \"" + platformStr + "\" not found");
      // 400 marks a missing platform. Any other value is the component's own result, so a
      // component that itself returns 400 cannot be told apart from a missing platform.
      result = 400;
    }else{
      result = component.displayAchievement(activity);
    }
    return result;
  }

  /**
   * Displays the UI for showing the list of achievements for the player and the game.
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do display task
   * @param activity the parent activity to start the display achievement intent
   * @param platformStr the name of the social platform to handle the task
   * @param callback Sdk callback to receive the result of the display task
   * @return result of the display, 400 if the platform is not found
   */
  public static int displayAchievement(Activity activity,String platformStr,WACallback<WAResult> callback){
    // When the platform is missing, the callback is never invoked. Only the returned 400 and the
    // log entry report the failure.
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    int result;
    if(component == null){
      LogUtil.e("WA_INTERFACE_1.5.0", "Display achievement failed: Platform \"" + platformStr + "\" not found");
      result = 400;
    }else{
      // The component decides the return value and whether and when the callback runs.
      result = component.displayAchievement(activity,callback);
    }
    return result;
  }

  /**
   * Returns the signed-in state of the user.
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do check task
   * @param context the parent context to start the is game signed in intent
   * @param platformStr the name of the social platform to handle the check task
   * @return true if signed in, false if not or if the platform is not found
   */
  public static boolean isGameSignedIn(Context context,String platformStr) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    // This defaults to false, so a missing platform reads the same as a user who is not signed in.
    boolean isSignedIn = false;
    if(component == null){
      LogUtil.e("WA_INTERFACE_1.5.0", "Display achievement failed: Platform \"" + platformStr + "\" not found");
    }else{
      isSignedIn = component.isGameSignedIn(context);
    }
    return isSignedIn;
  }
  
  /**
   * Set the current steps for the specified achievement.
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do set task
   * @param context the parent context to start the set achievement steps intent
   * @param platformStr the name of the social platform to handle the task
   * @param achievementId achievement id to set steps
   * @param numSteps the number of steps to set for the achievement
   * @param callback Sdk callback to receive the object contains the success/fail result of the set steps task
   */
  public static void setStepsAchievement(Context context, String platformStr, String achievementId,
                                         int numSteps, WACallback<WAUpdateAchievementResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Set achievement steps failed: Platform \"" + platformStr + "\" not found");
    } else {
      // The steps are set rather than added, and numSteps is forwarded unchanged with no range
      // check here.
      component.setStepsAchievement(context,achievementId,numSteps,callback);
    }
  }

  /**
   * Reveal achievement for specified platform
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do reveal achievement task
   * @param context the parent context to start the reveal achievement intent
   * @param platformStr the name of the social platform to handle the task
   * @param achievementId achievement id to set
   * @param callback Sdk callback to receive the object contains the success/fail result of the revealachievement task
   */
  public static void revealAchievement(Context context, String platformStr, String achievementId,
                                         WACallback<WAUpdateAchievementResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Reveal achievement failed: Platform \"" + platformStr + "\" not found");
    } else {
      // The achievement id is forwarded as given, and its outcome arrives only through the
      // callback.
      component.revealAchievement(context,achievementId,callback);
    }
  }

  /**
   * Loads the achievement data from the specific platform
   * This method first check if the game service is available,
   * then handle the task to corresponding component to do load task
   * @param context the parent context to start the load achievements intent
   * @param platformStr the name of the social platform to handle the task
   * @param forceReload whether to force reloading the achievements
   * @param callback Sdk callback to receive the object contains the success/fail result of the load achievements task
   */
  public static void loadAchievements(Context context, String platformStr, boolean forceReload,
                                       WACallback<WALoadAchievementResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Load achievements failed: Platform \"" + platformStr + "\" not found");
    } else {
      // forceReload is passed through as given. Whether any earlier data is reused is left to the
      // component.
      component.loadAchievements(context,forceReload,callback);
    }
  }

  /**
   * Get the group object from social platform by group id
   * @param activity the parent activity to start the get group intent
   * @param platformStr the name of the social platform to handle the task
   * @param groupIds array of group ids
   * @param extInfo (optional)Extension info
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void getGroupByGid(Activity activity,String platformStr,String []groupIds,String extInfo,
                                        WACallback<WAGroupResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    // Like the achievement methods, the group methods report a missing platform both through the
    // callback and in the log.
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr 
          + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Get group by id failed: Platform \"" + platformStr + "\" not found");
    } else {
      // groupIds is forwarded as given. Null or empty arrays are not checked here.
      component.getGroupByGid(activity,groupIds,extInfo,callback);
    }
  }

  /**
   * get current app linked group object from social platform
   * @param activity the parent activity to start the get group intent
   * @param platformStr the name of the social platform to handle the task
   * @param extInfo (optional)Extension info
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void getCurrentAppLinkedGroup(Activity activity, String platformStr,String extInfo,
                                                     WACallback<WAGroupResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr 
          + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Get Current app linked group failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.getCurrentAppLinkedGroup(activity,extInfo,callback);
    }
  }

  /**
   * get current user group object from social platform
   * @param activity the parent activity to start the get group intent
   * @param platformStr the name of the social platform to handle the task
   * @param extInfo (optional)Extension info
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void getCurrentUserGroup(Activity activity, String platformStr,String extInfo,
                                                 WACallback<WAGroupResult> callback){
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr 
          + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Get current user group failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.getCurrentUserGroup(activity,extInfo,callback);
    }
  }

  /**
   * Query if the current user on the social platform is member of the group
   * @param activity the parent activity to start the query intent
   * @param platformStr the name of the social platform to handle the task
   * @param groupId a group id
   * @param extInfo (optional)Extension info
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void isCurrentUserGroupMember(Activity activity, String platformStr, String groupId,String extInfo,
          WACallback<Boolean> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr 
          + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Get current user if member of group failed: Platform \"" + platformStr + "\" not found");
    } else {
      // The membership answer arrives as a Boolean through the callback, not as a return value.
      component.isCurrentUserGroupMember(activity,groupId,extInfo,callback);
    }
  }

  /**
   * Joins the current user to the group on the social platform  
   * @param activity the parent activity to start the join group intent
   * @param platformStr the name of the social platform to handle the task
   * @param groupId a group id
   * @param extInfo (optional)Extension info
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void joinGroup(Activity activity, String platformStr, String groupId,String extInfo,
          WACallback<WAResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      if (callback != null) {
        callback.onError(400, "Platform \"" + platformStr 
          + "\" not found module named \"SOC\"", null, null);
      }
      LogUtil.e("WA_INTERFACE_1.5.0", "Join group failed: Platform \"" + platformStr + "\" not found");
    } else {
      // The groupId and extInfo values are forwarded unchanged, and the outcome comes only through
      // the callback.
      component.joinGroup(activity,groupId,extInfo,callback);
    }
  }

  /**
   * Open group page on social platform
   * @param activity the parent activity to start the open group page intent
   * @param platformStr the name of the social platform to handle the task
   * @param uid group uri
   * @param extInfo (optional)Extension info
   */
  public static void openGroupPage(Activity activity, String platformStr, String uid,String extInfo) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // No callback exists here, so a missing platform shows up only as a log entry.
      LogUtil.e("WA_INTERFACE_1.5.0", "Open group page failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.openGroupPage(activity,uid,extInfo);
    }
  }

  /**
   * Query init info intent on social platform
   * @param activity the parent activity to start the query intent
   * @param platformStr the name of the social platform to handle the task
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void queryInitInfoIntent(Activity activity,String platformStr, WACallback<String> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // The callback is not invoked when the platform is missing. A caller waiting on it gets no
      // answer, only a log entry.
      LogUtil.e("WA_INTERFACE_1.5.0", "Query Init Info Intent failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.queryInitInfoIntent(activity,callback);
    }
  }

  /**
   * Query user detail on social platform
   * @param activity the parent activity to start the query intent
   * @param platformStr the name of the social platform to handle the task
   * @param platformUserId user id on the social platform
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void queryUserDetail(Activity activity,String platformStr, String platformUserId, WACallback<String> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // As in queryInitInfoIntent, a missing platform is only logged and the callback is never
      // invoked.
      LogUtil.e("WA_INTERFACE_1.5.0", "Query User Detail failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.queryUserDetail(activity,platformUserId,callback);
    }
  }
  
  /**
   * Show invite friend UI on social platform
   * @param activity the parent activity to start the invite intent
   * @param platformStr the name of the social platform to handle the task
   * @param message message of the invitation
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void inviteFriendUI(Activity activity,String platformStr, String message, WACallback<WARequestSendResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // A missing platform is only logged. The callback is never invoked, so the caller learns
      // nothing from it.
      LogUtil.e("WA_INTERFACE_1.5.0", "Invite Friend UI failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.inviteFriendUI(activity,message,callback);
    }
  }
  /**
   * Upload a score on social platform
   * @param activity the parent activity to start the upload intent
   * @param platformStr the name of the social platform to handle the task
   * @param topNid id of the rank list
   * @param score score to upload
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void uploadScore(Activity activity,String platformStr, int topNid, String score,WACallback<Integer> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // A missing platform is only logged. The callback is never invoked, and the score is not
      // kept for a later attempt.
      LogUtil.e("WA_INTERFACE_1.5.0", "Upload Score failed: Platform \"" + platformStr + "\" not found");
    } else {
      // The score is passed as a string, unchanged, and topNid is not validated here.
      component.uploadScore(activity,topNid,score,callback);
    }
  }
  /**
   * Query the friend rank list on social platform
   * @param activity the parent activity to start the query intent
   * @param platformStr the name of the social platform to handle the task
   * @param topNid id of the rank list
   * @param orderby order flag of the rank list
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void queryRankFriend(Activity activity,String platformStr, int topNid, boolean orderby,WACallback<WARankResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // A missing platform is only logged. The callback is never invoked.
      LogUtil.e("WA_INTERFACE_1.5.0", "Query Rank Friend failed: Platform \"" + platformStr + "\" not found");
    } else {
      // orderby is forwarded as given. Its meaning for the ranking is decided by the component.
      component.queryRankFriend(activity,topNid,orderby,callback);
    }
  }
  /**
   * Query the global rank list on social platform
   * @param activity the parent activity to start the query intent
   * @param platformStr the name of the social platform to handle the task
   * @param topNid id of the rank list
   * @param orderby order flag of the rank list
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void queryGlobalRankList(Activity activity,String platformStr, int topNid, boolean orderby,WACallback<WARankResult> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // A missing platform is only logged. The callback is never invoked.
      LogUtil.e("WA_INTERFACE_1.5.0", "Query Global Rank List failed: Platform \"" + platformStr + "\" not found");
    } else {
      // This uses the same arguments as queryRankFriend but calls the global rank list query on
      // the component.
      component.queryGlobalRankList(activity,topNid,orderby,callback);
    }
  }
  /**
   * Show the global rank list UI on social platform
   * @param activity the parent activity to start the rank list intent
   * @param platformStr the name of the social platform to handle the task
   * @param topNid id of the rank list
   * @param callback Sdk callback to receive the object contains the success/fail result of the task
   */
  public static void queryGlobalRankListUI(Activity activity,String platformStr, int topNid, WACallback<Integer> callback) {
    WAISocial component = (WAISocial) WAComponentFactory.createComponent(platformStr, 
        "SOC");
    if (component == null) {
      // A missing platform is only logged. The callback is never invoked.
      LogUtil.e("WA_INTERFACE_1.5.0", "Query Global Rank List UI failed: Platform \"" + platformStr + "\" not found");
    } else {
      component.queryGlobalRankListUI(activity,topNid,callback);
    }
  }
  
  /**
   * The shareInit method distributes method calls to each social component
   * @param activity the current activity
   * @param data the incoming intent
   */
  public static void entryShareInit(Activity activity, Intent data) {
    // This sends the intent to every registered "SOC" component, not just the current channel.
    // With none registered, the call does nothing.
    Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(
            "SOC");
    Iterator<WAComponent> iterator = components.values().iterator();
    while (iterator.hasNext()) {
      WAComponent component = iterator.next();
      // Each registry entry is rebuilt through the factory from its own platform and module names.
      // The registry object itself is never called.
      WAISocial socialComponent = (WAISocial) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
      // Platforms the factory cannot build are skipped silently, so one missing platform does not
      // stop the others from receiving the intent.
      if (socialComponent != null) {
        // Every component receives the same activity and intent, one after another, in the map's
        // iteration order.
        socialComponent.entryShareInit(activity, data);
      }
    }
  }
}
