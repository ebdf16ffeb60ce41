/*
 * Wraps one user's details under userDetails: phone, nickname, avatar URL, study stage name and
 * target, address, a count and the partner flag. Every value except num arrives as a string, crea
 * included, so a caller that needs a number must parse it first.
 */
package com.zennoria.myStudyroom.bean;

/**
 * A user's card. crea is the time (epoch seconds) the user's study began; xueb is "1" when the
 * viewer and the user are study partners, else "0".
 */
public class UserDetailBean {
    private UserDetailsBean userDetails;

    public UserDetailsBean getUserDetails() {
        return userDetails;
    }

    public static class UserDetailsBean {
        private String phone;
        private String crea;
        private String nickname;
        private String headurl;
        private String studystage_name;
        private String studytarget;
        private String xxsc;
        private String address;
        /**
         * Stays 0 when the data carries no value for it.
         */
        private int num;
        private String xueb;

        public String getPhone() {
            return phone;
        }

        public String getCrea() {
            return crea;
        }

        /**
         * crea is the only field with a setter, so it alone can be replaced after the details are
         * loaded.
         */
        public void setCrea(String crea) {
            this.crea = crea;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getStudystage_name() {
            return studystage_name;
        }

        public String getStudytarget() {
            return studytarget;
        }

        public String getXxsc() {
            return xxsc;
        }

        public String getAddress() {
            return address;
        }

        public int getNum() {
            return num;
        }

        public String getXueb() {
            return xueb;
        }
    }
}
