package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * Members reply: gly holds the room owner, cy the co-hosts. Audience reply: cy holds one page of
 * the audience and counum their total.
 */
public class GroupMemberBean {
    private List<GlyBean> gly;
    private List<GlyBean> cy;
    private int counum;

    public List<GlyBean> getGly() {
        return gly;
    }

    public List<GlyBean> getCy() {
        return cy;
    }

    public int getCounum() {
        return counum;
    }

    public static class GlyBean {
        private String phone;
        private String headurl;
        private String nickname;
        private int role;
        private long stId;

        public String getPhone() {
            return phone;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public long getStId() {
            return stId;
        }
    }
}
