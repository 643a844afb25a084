/*
 * Reports a video-call action between two users to the server and ignores the answer, since every
 * callback is empty.
 */
package com.selrono.aiai_1.net.task;

import com.selrono.aiai_1.service.BaseService;
import com.selrono.aiai_1.service.ViewResult;

/**
 * 视频呼叫记录（2请求 1拒绝 3取消 4超时）
 */
public class ActionRecordTask extends AiaiBaseTask {

    /**
     * Adds the signed-in user's common parameters, then the two user ids and the action type, and
     * sends without a progress dialog.
     */
    public void request(long fromUserId, long toUserId, int type) {
        putParam(BaseService.commonParam());
        putParam("fromUserId", fromUserId);
        putParam("toUserId", toUserId);
        putParam("type", type);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.ACTION_RECORD;
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult result) throws Exception {
    }

    @Override
    public void doFail(ViewResult result, String msg) {
    }

    @Override
    public void doAfter() {
    }

    @Override
    public void doLogin() {
    }
}
