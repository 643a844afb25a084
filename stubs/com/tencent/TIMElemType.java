// Stand-in for the Tencent IM SDK.
package com.tencent;
public enum TIMElemType { Custom, Image, Face, GroupSystem }
