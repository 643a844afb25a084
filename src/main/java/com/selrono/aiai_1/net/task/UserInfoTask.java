/*
 * Loads another user's profile for the profile screen without a dialog, and hands the parsed
 * UserWrap to it or shows the failure text as a toast.
 */
package com.selrono.aiai_1.net.task;

import com.selrono.aiai_1.model.user.UserWrap;
import com.selrono.aiai_1.service.BaseService;
import com.selrono.aiai_1.service.ViewResult;
import com.selrono.aiai_1.ui.activity.UserInfo_M_to_W_Activity;
import com.selrono.aiai_1.util.JsonUtil;

/**
 * 获取用户资料
 */
public class UserInfoTask extends AiaiBaseTask {
    private UserInfo_M_to_W_Activity activity;

    public UserInfoTask(UserInfo_M_to_W_Activity activity) {
        this.activity = activity;
    }

    public void request(long tUserId) {
        putParam(BaseService.commonParam());
        putParam("tUserId", tUserId);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.USER_INFO;
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
        // data is turned back into its string form and parsed again as UserWrap; a null data
        // becomes the string null before parsing.
        activity.initData(JsonUtil.Json2T(String.valueOf(result.getData()), UserWrap.class));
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
