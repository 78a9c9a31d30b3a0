/*
 * Holds a decoded response made of a success value, a message, a token, and an info object that
 * wraps one user record. The nesting runs from ThirdLoginModel to InfoModel to UserModel, so
 * reading a user field means calling getInfo and then getUser, and either may return null. Every
 * user value except three lists is a String, and each class only stores and returns what its
 * setters received.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

public class ThirdLoginModel {

    /**
     * Null until setInfo runs; code must check getInfo() before calling getUser() on it.
     */
    private InfoModel info;
    private String msg;
    /**
     * This token is a separate field from UserModel's utoken; setting one never updates the other.
     */
    private String token;

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public InfoModel getInfo() {
        return info;
    }


    /**
     * Returns success as a String, unlike the int success fields in the other models here, so
     * compare it as text.
     */
    public String getSuccess() {
        return success;
    }

    /**
     * Declared after its getter; field order in a Java class body has no effect on access, so the
     * getter above still reads this field.
     */
    private String success;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Replaces the whole InfoModel; users fetched earlier through getInfo().getUser() belong to
     * the old one.
     */
    public void setInfo(InfoModel info) {
        this.info = info;
    }


    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Non-static inner class: outside this class, creating one needs an enclosing ThirdLoginModel,
     * written outer.new InfoModel().
     */
    public class InfoModel {

        /**
         * Null until setUser runs.
         */
        private UserModel user;

        public void setUser(UserModel user) {
            this.user = user;
        }

        public UserModel getUser() {
            return user;
        }

        /**
         * Inner class of InfoModel, so building one needs an InfoModel, which in turn needs a
         * ThirdLoginModel; the chain is outer.new InfoModel() and then info.new UserModel().
         */
        public class UserModel {

            /**
             * This msg is separate from the top-level msg; each level is read and set on its own.
             */
            private String msg;
            /**
             * Counters such as coin, point and consecutivePasswordErrorTimes are held as text;
             * parse them before arithmetic and handle null, since no setter checks the value.
             */
            private String coin;
            private String consecutivePasswordErrorTimes;
            private String email;
            /**
             * Values such as emailVerified, locked and promoted are strings, not booleans, so
             * tests on them compare text, and this class does not fix which text to expect.
             */
            private String emailVerified;
            private String id;
            private String largeAvatar;
            /**
             * Time values such as lastPasswordFailTime and promotedTime are stored as text with no
             * parsing here; their format is whatever the setter received.
             */
            private String lastPasswordFailTime;
            private String locked;
            private String mediumAvatar;
            private String nickname;
            /**
             * password, salt, payPassword and payPasswordSalt are plain strings that their
             * accessors pass through unchanged.
             */
            private String password;
            private String point;
            private String promoted;
            private String promotedSeq;
            private String promotedTime;
            private String salt;

            /**
             * Declared apart from the block above but handled the same way, through getType and
             * setType.
             */
            private String type;

            public String getMsg() {
                return msg;
            }

            public String getCoin() {
                return coin;
            }

            public String getConsecutivePasswordErrorTimes() {
                return consecutivePasswordErrorTimes;
            }

            public String getEmail() {
                return email;
            }

            public String getEmailVerified() {
                return emailVerified;
            }

            public String getId() {
                return id;
            }

            public String getLargeAvatar() {
                return largeAvatar;
            }

            public String getLastPasswordFailTime() {
                return lastPasswordFailTime;
            }

            public String getLocked() {
                return locked;
            }

            public String getMediumAvatar() {
                return mediumAvatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPassword() {
                return password;
            }

            public String getPoint() {
                return point;
            }

            public String getPromoted() {
                return promoted;
            }

            public String getPromotedSeq() {
                return promotedSeq;
            }

            public String getPromotedTime() {
                return promotedTime;
            }

            public String getSalt() {
                return salt;
            }

            public String getType() {
                return type;
            }

            /**
             * getUri and the getters below it read fields that are declared after them;
             * declaration order in the class body does not matter for this.
             */
            public String getUri() {
                return uri;
            }

            public String getVerifiedMobile() {
                return verifiedMobile;
            }

            /**
             * Returns the stored list itself; a caller that adds to it changes this user's data,
             * and null comes back until setXueduan runs.
             */
            public List<String> getXueduan() {
                return xueduan;
            }

            public List<String> getXueke() {
                return xueke;
            }

            public String getSharemoney() {
                return sharemoney;
            }

            /**
             * The same holds for category and xueke: the list reference is shared, not copied, on
             * both get and set.
             */
            public List<String> getCategory() {
                return category;
            }

            public String getSharemoneys() {
                return sharemoneys;
            }

            private String uri;
            private String verifiedMobile;
            /**
             * xueduan, xueke and category are the only collections in UserModel; each holds
             * strings and may be null.
             */
            private List<String> xueduan;
            private List<String> xueke;
            /**
             * sharemoney and sharemoneys are two separate text fields; neither is derived from the
             * other here.
             */
            private String sharemoney;
            private List<String> category;
            private String sharemoneys;
            /**
             * Reached through getInfo().getUser().getUtoken(), and each step of that chain can
             * return null.
             */
            private String utoken;
            private String approvalStatus;
            private String approvalTime;
            private String createdIp;
            private String createdTime;
            private String inviteCode;
            /**
             * lockDeadline, like the other time fields, is raw text; comparing it with a clock
             * needs parsing in an agreed format.
             */
            private String lockDeadline;
            private String loginIp;
            private String loginSessionId;
            private String loginTime;
            private String mobileArea;
            /**
             * newMessageNum and newNotificationNum are counts held as text; as strings "10" sorts
             * before "9", so parse them before ordering or adding.
             */
            private String newMessageNum;
            private String newNotificationNum;
            private String orgCode;
            private String orgId;
            private String payPassword;
            private String payPasswordSalt;
            /**
             * payScale is text as well; any math on it must parse it first, and a null or
             * non-numeric value fails at that step.
             */
            private String payScale;
            /**
             * roles and tags are single strings, not lists; any splitting into parts happens
             * outside this class.
             */
            private String roles;
            private String setup;
            private String smallAvatar;
            private String tags;
            private String title;
            private String updatedTime;

            /**
             * The getters from here to getPayScale cover the fields declared just above, though
             * not in the same order.
             */
            public String getUtoken() {
                return utoken;
            }

            public String getPayPasswordSalt() {
                return payPasswordSalt;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public String getRoles() {
                return roles;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public String getLockDeadline() {
                return lockDeadline;
            }

            public String getLoginIp() {
                return loginIp;
            }

            public String getNewMessageNum() {
                return newMessageNum;
            }

            public String getSetup() {
                return setup;
            }

            public String getSmallAvatar() {
                return smallAvatar;
            }

            public String getTags() {
                return tags;
            }

            public String getCreatedIp() {
                return createdIp;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public String getApprovalTime() {
                return approvalTime;
            }

            public String getLoginSessionId() {
                return loginSessionId;
            }

            public String getTitle() {
                return title;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public String getNewNotificationNum() {
                return newNotificationNum;
            }

            public String getMobileArea() {
                return mobileArea;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getPayScale() {
                return payScale;
            }
            /**
             * The setters start here and follow a different order from the fields; each simply
             * stores its argument, null included.
             */
            public void setLargeAvatar(String largeAvatar) {
                this.largeAvatar = largeAvatar;
            }

            public void setNewMessageNum(String newMessageNum) {
                this.newMessageNum = newMessageNum;
            }

            public void setSalt(String salt) {
                this.salt = salt;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public void setApprovalTime(String approvalTime) {
                this.approvalTime = approvalTime;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            /**
             * Takes the error count as a String, so a caller holding an int must convert it before
             * calling.
             */
            public void setConsecutivePasswordErrorTimes(String consecutivePasswordErrorTimes) {
                this.consecutivePasswordErrorTimes = consecutivePasswordErrorTimes;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setCreatedIp(String createdIp) {
                this.createdIp = createdIp;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setEmailVerified(String emailVerified) {
                this.emailVerified = emailVerified;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastPasswordFailTime(String lastPasswordFailTime) {
                this.lastPasswordFailTime = lastPasswordFailTime;
            }

            public void setLockDeadline(String lockDeadline) {
                this.lockDeadline = lockDeadline;
            }

            public void setLocked(String locked) {
                this.locked = locked;
            }

            public void setLoginIp(String loginIp) {
                this.loginIp = loginIp;
            }

            public void setLoginSessionId(String loginSessionId) {
                this.loginSessionId = loginSessionId;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            public void setMediumAvatar(String mediumAvatar) {
                this.mediumAvatar = mediumAvatar;
            }

            public void setNewNotificationNum(String newNotificationNum) {
                this.newNotificationNum = newNotificationNum;
            }



            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPayPassword(String payPassword) {
                this.payPassword = payPassword;
            }

            public void setPayPasswordSalt(String payPasswordSalt) {
                this.payPasswordSalt = payPasswordSalt;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setPromoted(String promoted) {
                this.promoted = promoted;
            }

            public void setPromotedSeq(String promotedSeq) {
                this.promotedSeq = promotedSeq;
            }

            public void setPromotedTime(String promotedTime) {
                this.promotedTime = promotedTime;
            }

            public void setMobileArea(String mobileArea) {
                this.mobileArea = mobileArea;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public void setRoles(String roles) {
                this.roles = roles;
            }

            public void setSetup(String setup) {
                this.setup = setup;
            }

            public void setSmallAvatar(String smallAvatar) {
                this.smallAvatar = smallAvatar;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }



            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public void setVerifiedMobile(String verifiedMobile) {
                this.verifiedMobile = verifiedMobile;
            }

            /**
             * Keeps the caller's list reference, so later edits the caller makes to that list also
             * change this user's category.
             */
            public void setCategory(List<String> category) {
                this.category = category;
            }

            public void setPayScale(String payScale) {
                this.payScale = payScale;
            }

            public void setSharemoney(String sharemoney) {
                this.sharemoney = sharemoney;
            }

            public void setSharemoneys(String sharemoneys) {
                this.sharemoneys = sharemoneys;
            }

            public void setUtoken(String utoken) {
                this.utoken = utoken;
            }

            /**
             * As with setCategory, the list is kept by reference, not copied.
             */
            public void setXueduan(List<String> xueduan) {
                this.xueduan = xueduan;
            }

            /**
             * Same as setXueduan: the passed list itself, null included, becomes this user's xueke
             * value.
             */
            public void setXueke(List<String> xueke) {
                this.xueke = xueke;
            }
        }
    }
}
