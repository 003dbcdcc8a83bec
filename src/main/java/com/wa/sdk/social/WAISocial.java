package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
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
import java.util.List;

/**
 * Define all social interfaces, a platform's "SOC" component extends this and overrides what it
 * supports.
 */
public abstract class WAISocial {

    public abstract void initialize(Context context);

    public void share(Activity activity, WAShareContent content, boolean shareWithApi, String extInfo,
                      WACallback<WAShareResult> callback) {
    }

    public void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
    }

    public void queryInvitableFriends(Activity activity, long timeout, WACallback<WAFriendsResult> callback) {
    }

    public void sendRequest(Activity activity, String behaviorType, String title, String message, String data,
                            List<String> to, WACallback<WARequestSendResult> callback, String extInfo) {
    }

    public void sendRequest(Activity activity, String title, String message,
                            WACallback<WARequestSendResult> callback, String extInfo) {
    }

    public void gameInvite(Activity activity, String title, String message, List<String> outids,
                           WACallback<WAInviteResult> callback) {
    }

    public void createInviteRecord(String requestId, Collection<String> receipients, WACallback<WAResult> callback) {
    }

    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
    }

    public void inviteEventReward(String eventName, WACallback<WAResult> callback) {
    }

    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
    }

    public void queryFBGraphObjects(Activity activity, String objectType, WACallback<WAFBGraphObjectResult> callback) {
    }

    public void fbSendGift(Activity activity, String title, String message, String object, List<String> recipients,
                           WACallback<WAGiftingResult> callback) {
    }

    public void fbAskForGift(Activity activity, String title, String message, String object, List<String> recipients,
                             WACallback<WAGiftingResult> callback) {
    }

    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
    }

    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
    }

    public void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback) {
    }

    public void signInGame(Activity activity, WACallback<WAPlayer> callback) {
    }

    public void signOutGame() {
    }

    public void unlockAchievement(Context context, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
    }

    public void increaseAchievement(Context context, String achievementId, int numSteps,
                                    WACallback<WAUpdateAchievementResult> callback) {
    }

    public int displayAchievement(Activity activity) {
        return 0;
    }

    public int displayAchievement(Activity activity, WACallback<WAResult> callback) {
        return 0;
    }

    public boolean isGameSignedIn(Context context) {
        return false;
    }

    public void setStepsAchievement(Context context, String achievementId, int numSteps,
                                    WACallback<WAUpdateAchievementResult> callback) {
    }

    public void revealAchievement(Context context, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
    }

    public void loadAchievements(Context context, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
    }

    public void getGroupByGid(Activity activity, String[] groupIds, String extInfo, WACallback<WAGroupResult> callback) {
    }

    public void getCurrentAppLinkedGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback) {
    }

    public void getCurrentUserGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback) {
    }

    public void isCurrentUserGroupMember(Activity activity, String groupId, String extInfo, WACallback<Boolean> callback) {
    }

    public void joinGroup(Activity activity, String groupId, String extInfo, WACallback<WAResult> callback) {
    }

    public void openGroupPage(Activity activity, String uid, String extInfo) {
    }

    public void queryInitInfoIntent(Activity activity, WACallback<String> callback) {
    }

    public void queryUserDetail(Activity activity, String platformUserId, WACallback<String> callback) {
    }

    public void inviteFriendUI(Activity activity, String message, WACallback<WARequestSendResult> callback) {
    }

    public void uploadScore(Activity activity, int topNid, String score, WACallback<Integer> callback) {
    }

    public void queryRankFriend(Activity activity, int topNid, boolean orderby, WACallback<WARankResult> callback) {
    }

    public void queryGlobalRankList(Activity activity, int topNid, boolean orderby, WACallback<WARankResult> callback) {
    }

    public void queryGlobalRankListUI(Activity activity, int topNid, WACallback<Integer> callback) {
    }

    public void entryShareInit(Activity activity, Intent data) {
    }
}
