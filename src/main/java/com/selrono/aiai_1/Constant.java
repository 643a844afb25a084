/*
 * Shared names for intents. Each action or extra key is the package name plus a suffix; for
 * example, ROOM_ID is "com.selrono.aiai_1.ROOM_ID", which makes clashes with other apps' actions
 * unlikely. A broadcast reaches a receiver only when both sides use the same constant. The
 * application's receiver listens for the video invite, video cancel and login actions defined
 * here.
 */
package com.selrono.aiai_1;

public class Constant {

	public static final String PACKAGE = "com.selrono.aiai_1";
	//本应用广播的接收权限（签名级，其他应用发不进来）
	public static final String BROADCAST_PERMISSION = PACKAGE+".permission.BROADCAST";
	/**
	 * Used as the int extra key when createAndEnterRoom opens the room screen. The stored room
	 * preference uses its own key.
	 */
	public static final String ROOM_ID = PACKAGE+".ROOM_ID";
	public static final String NOTIFICATION = PACKAGE+".NOTIFICATION";
	public static final String AV_CHAT_GET = PACKAGE+".AV_CHAT_GET";

	//重新登陆
	public static final String FORCEOFFLINE = PACKAGE+".FORCEOFFLINE";
	public static final String USERSIGEXPIRED = PACKAGE+".USERSIGEXPIRED";

	//组消息监听
	public static final String RECEIVE_GROUP_MESSAGE = PACKAGE+".RECEIVE_GROUP_MESSAGE";
	public static final String RECEIVE_GROUP_MESSAGE_KICK = PACKAGE+".RECEIVE_GROUP_MESSAGE_KICK";

	public static final String CHANGE_MAIN = PACKAGE+".CHANGE_MAIN";
	public static final String CHANGE_MAIN_AUTH_BTN = PACKAGE+".CHANGE_MAIN_AUTH_BTN";
	public static final String NEW_MESSAGE = PACKAGE+".NEW_MESSAGE";

	//刷新个人信息
	public static final String REFRESH_USERINFO = PACKAGE+".REFRESH_USERINFO";

	public static final String REFRESH_MAIN_GIRL = PACKAGE+".REFRESH_MAIN_GIRL";
	//gift消息
	public static final String AV_CHAT_GIFT_GET = PACKAGE+".AV_CHAT_GIFT_GET";
	//充值成功
	public static final String RECHARGE_SUCCESS = PACKAGE+".RECHARGE_SUCCESS";
	//结束猜拳
	public static final String FINISH_GAME = PACKAGE+".FINISH_GAME";
	//猜拳结果
	public static final String MORRA_RESULT = PACKAGE+".MORRA_RESULT";
	//猜拳锁定中
	public static final String FREEZE = PACKAGE+".FREEZE";
	//创建猜拳
	public static final String CREATE_MORRA = PACKAGE+".CREATE_MORRA";
	//知币不足
	public static final String COIN_UNENOUGH = PACKAGE+".COIN_UNENOUGH";

	public static final String AV_CHAT_SUCCESS = PACKAGE+".AV_CHAT_SUCCESS";

	//收到视频邀请
	public static final String SENDER_VIDEO_INVITE = PACKAGE+".SENDER_VIDEO_INVITE";
	/**
	 * Handled by the application receiver, which resets the stored room to 0 and closes any open
	 * call screen.
	 */
	public static final String SENDER_REFUSE_VIDEO = PACKAGE+".SENDER_REFUSE_VIDEO";
	public static final String RECEIVER_AGREE_VIDEO = PACKAGE+".RECEIVER_AGREE_VIDEO";
	public static final String RECEIVER_REFUSE_VIDEO = PACKAGE+".RECEIVER_REFUSE_VIDEO";

	/**
	 * On this action the application receiver starts a chat presenter for the "admin" one-to-one
	 * conversation.
	 */
	public static final String LOGIN_SUCCES = PACKAGE+".LOGIN_SUCCES";
	public static final String LOGIN_FAIL = PACKAGE+".LOGIN_FAIL";
	public static final String CONNECT_SUCC = PACKAGE+"CONNECT_SUCC";
	public static final String CONNECT_FAIL = PACKAGE+"CONNECT_FAIL";

	public static final String EXTRA_BUNDLE = PACKAGE+".EXTRA_BUNDLE";
	public static final String NEED_EVALUATE = PACKAGE+".NEED_EVALUATE";
	
	public static final String WEALTH_REFRESH = PACKAGE+".WEALTH_REFRESH";
	/**
	 * The only int constant in this class; all the others are strings.
	 */
	public static final int VIDEO_CLOSE = 1000;
	public static final String QUIT_VIDEO = PACKAGE+".QUIT_VIDEO";
	public static final String NEED_UPDATE_USER_INFO = PACKAGE+".NEED_UPDATE_USER_INFO";
}
