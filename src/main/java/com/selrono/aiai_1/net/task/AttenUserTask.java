/*
 * Follows or unfollows a user for the profile screen behind a blocking progress dialog, and on
 * success copies the new counts into the signed-in user before notifying the screen.
 */
package com.selrono.aiai_1.net.task;

import com.alibaba.fastjson.JSONObject;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.service.BaseService;
import com.selrono.aiai_1.service.ViewResult;
import com.selrono.aiai_1.ui.activity.UserInfo_M_to_W_Activity;

/**
 * 关注/取消关注
 */
public class AttenUserTask extends AiaiBaseTask {
    private UserInfo_M_to_W_Activity activity;
    private boolean follow;

    public AttenUserTask(UserInfo_M_to_W_Activity activity) {
        this.activity = activity;
    }

    public void request(long tUserId, boolean follow) {
        // Stored so doSuccess, which runs later on the main thread, can tell the screen which
        // action succeeded.
        this.follow = follow;
        putParam(BaseService.commonParam());
        putParam("tUserId", tUserId);
        putParam("follow", follow);
        request(true);
    }

    @Override
    public String getUrl() {
        return BaseService.ATTEN_USER;
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        // 应答为当前用户新的粉丝数与关注数
        JSONObject data = (JSONObject) result.getData();
        // Requires data to be parsed as a JSONObject; otherwise the cast throws and the base class
        // passes the exception message to doFail. getIntValue yields 0 for a missing key.
        F.user.setFans(data.getIntValue("fans"));
        F.user.setFollows(data.getIntValue("follows"));
        activity.attenActionSuccess(follow);
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showCustomToast(msg);
    }

    @Override
    public void doAfter() {
    }

    @Override
    public void doLogin() {
    }
}
