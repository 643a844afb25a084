// Stand-in for the Tencent IM SDK.
package com.tencent;
public interface TIMUserStatusListener { void onForceOffline(); void onUserSigExpired(); }
