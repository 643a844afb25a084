/*
 * Shows one text line per chat or gift message in a vertical list. addMessage unwraps each custom
 * element through three JSON layers: ChatDo, then its body as ChatSo, then that content as
 * SystemMsgModel. It appends a line only when every layer parses and a user is present.
 */
package com.selrono.aiai_1.ui.av;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrono.aiai_1.model.SystemMsgModel;
import com.selrono.aiai_1.model.chat.ChatDo;
import com.selrono.aiai_1.model.chat.ChatSo;
import com.selrono.aiai_1.util.AiAiUtil;
import com.selrono.aiai_1.util.JsonUtil;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

/**
 * 视频中的聊天与礼物，每条一行：昵称: 文字
 */
public class InteractionView extends LinearLayout {

    public InteractionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addMessage(TIMMessage message, boolean isSelf) {
        for (int i = 0; i < message.getElementCount(); ++i) {
            if (message.getElement(i).getType() != TIMElemType.Custom) {
                continue;
            }
            ChatDo chatDo = JsonUtil.Json2T(AiAiUtil.getMessageContent((TIMCustomElem) message.getElement(i)), ChatDo.class);
            // A layer that fails to parse gives null, and every later layer is then skipped
            // instead of throwing.
            ChatSo chatSo = chatDo == null ? null : JsonUtil.Json2T(String.valueOf(chatDo.getBody()), ChatSo.class);
            SystemMsgModel msg = chatSo == null ? null : JsonUtil.Json2T(chatSo.getContent(), SystemMsgModel.class);
            if (msg != null && msg.getUser() != null) {
                TextView line = new TextView(getContext());
                // Own messages are labeled 我; otherwise a user with nick A and text 你好 gives the
                // line A: 你好.
                line.setText((isSelf ? "我" : msg.getUser().getNick()) + ": " + msg.getText());
                addView(line);
            }
        }
    }
}
