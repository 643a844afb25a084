/*
 * Exercises the app's request layer against the app server run by the test base. It covers the
 * heartbeat loop, the callback order of an AiaiBaseTask when the server refuses the user and when
 * it cannot be reached, and the call actions reported to /user/actionRecord. Answers arrive
 * asynchronously, so completion is awaited with idleUntil.
 */
package com.selrono.aiai_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.selrono.aiai_1.net.task.AiaiBaseTask;
import com.selrono.aiai_1.service.BaseService;
import com.selrono.aiai_1.service.ViewResult;
import com.selrono.aiai_1.util.PropertiesUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Requests to the app server, through its stand-in. */
public class ServerTaskTest extends AppTestBase {

    @Test
    public void heartbeatReachesServerUntilEnded() {
        app.beginHeart();
        assertTrue(app.isHearBeating());
        // The server counts heartbeats per asking user id, so this passes once one request from
        // the signed-in user has been accepted.
        assertTrue(idleUntil(() -> server.heartbeats(F.user.getUserId()) > 0));
        app.endHeart();
        assertFalse(app.isHearBeating());
    }

    @Test
    public void unknownUserReachesDoLoginAndDeadServerDoFail() {
        List<String> calls = new ArrayList<>();
        AiaiBaseTask task = new AiaiBaseTask() {
            @Override
            public String getUrl() {
                return BaseService.HEART_BEAT;
            }

            @Override
            public ViewResult getEntity() {
                return null;
            }

            @Override
            public void doSuccess(ViewResult result) {
                calls.add("success");
            }

            @Override
            public void doFail(ViewResult result, String msg) {
                calls.add("fail " + (result == null));
            }

            @Override
            public void doAfter() {
                calls.add("after");
            }

            @Override
            public void doLogin() {
                calls.add("login");
            }
        };
        // The test expects no server user with id 1, so route() answers 401 and the task calls
        // doLogin then doAfter. Pointing the URL at port 1 on the local host then makes the
        // request fail outright, giving doFail with a null result, then doAfter.
        F.user.setUserId(1);
        task.putParam(BaseService.commonParam());
        task.request(false);
        assertTrue(idleUntil(() -> calls.size() == 2));
        F.PROXY_SERVER_URL = "http://127.0.0.1:1/";
        task.request(false);
        assertTrue(idleUntil(() -> calls.size() == 4));
        assertEquals("[login, after, fail true, after]", calls.toString());
    }

    @Test
    public void callActionsAreRecorded() {
        imLogin();
        F.user = user(10002);
        admin(2, 5, user(10001), null);
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, 5);
        admin(3, 5, null, null);
        admin(5, 5, user(10004), null);
        admin(6, 5, user(10001), null);
        // Waits for exactly four records, one for each admin call.
        assertTrue(idleUntil(() -> server.records().size() == 4));
        List<String> records = new ArrayList<>();
        for (JSONObject record : server.records()) {
            records.add(record.getString("type") + ":" + record.getString("fromUserId") + ">" + record.getString("toUserId"));
        }
        // Records come from parallel server threads in any order, so they are sorted as strings.
        // This matches numeric order because each type is a single digit.
        records.sort(null);
        assertEquals("[1:10002>10002, 2:10001>10002, 3:10004>10002, 4:10001>10002]", records.toString());
    }
}
