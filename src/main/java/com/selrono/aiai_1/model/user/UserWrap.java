/*
 * Server answer for a user profile: the profile itself plus ext, its relation to the signed-in
 * user, parsed from the data part by UserInfoTask.
 */
package com.selrono.aiai_1.model.user;

import java.io.Serializable;

/**
 * 用户资料及关系
 */
public class UserWrap implements Serializable {
    private UserModel user;
    private Ext ext; // 与当前用户的关系

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    /**
     * Static nested, so it can be created and serialized without an outer UserWrap.
     */
    public static class Ext implements Serializable {
        private boolean follow; // 当前用户是否已关注

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
