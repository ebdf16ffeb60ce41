/*
 * Wraps a list of FindForJdbc2Bean entries named findForJdbc2, each describing one item with
 * identifiers, a theme, a vacancy count and user display data. The outer class only holds the
 * list, which is null until set. The nested class is a plain holder of mostly String fields plus
 * one int, with no validation. Its headurl and nickname fields are declared near the end, after
 * the other accessors.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class HomeBean {
    private List<FindForJdbc2Bean> findForJdbc2;

    public List<FindForJdbc2Bean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<FindForJdbc2Bean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    /**
     * Static nested class, so it can be created without an outer HomeBean instance. For example,
     * new HomeBean.FindForJdbc2Bean() works on its own.
     */
    public static class FindForJdbc2Bean {
        private String crea;
        private String stID;
        private String phone;
        private String stGroupId;
        private String xxsc;
        private String studygroup_theme;
        /**
         * The only numeric field here; it reads 0 when never set, which cannot be told apart from
         * an actual count of zero.
         */
        private int vacancynum;
        private String imGroup;
        private String yxx;
        private String id;

        public String getStID() {
            return stID;
        }

        public void setStID(String stID) {
            this.stID = stID;
        }


        public String getCrea() {
            return crea;
        }

        public void setCrea(String crea) {
            this.crea = crea;
        }


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStGroupId() {
            return stGroupId;
        }

        public void setStGroupId(String stGroupId) {
            this.stGroupId = stGroupId;
        }

        public String getXxsc() {
            return xxsc;
        }

        public void setXxsc(String xxsc) {
            this.xxsc = xxsc;
        }

        public String getStudygroup_theme() {
            return studygroup_theme;
        }

        public void setStudygroup_theme(String studygroup_theme) {
            this.studygroup_theme = studygroup_theme;
        }

        public int getVacancynum() {
            return vacancynum;
        }

        public void setVacancynum(int vacancynum) {
            this.vacancynum = vacancynum;
        }

        public String getYxx() {
            return yxx;
        }

        public void setYxx(String yxx) {
            this.yxx = yxx;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImGroup() {
            return imGroup;
        }

        public void setImGroup(String imGroup) {
            this.imGroup = imGroup;
        }


        /**
         * Declared after the other accessors; field placement in Java has no effect on behaviour.
         */
        private String headurl;
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }
    }
}
