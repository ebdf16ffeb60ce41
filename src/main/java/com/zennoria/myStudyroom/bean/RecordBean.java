/*
 * Holds the list of study stages, each a type code, display name and head image URL, exposed
 * through getters only, so nothing in the app can edit them after they are filled.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * Study stages offered after registration and on the profile screen.
 */
public class RecordBean {
    private List<StudystageListBean> studystageList;

    public List<StudystageListBean> getStudystageList() {
        return studystageList;
    }

    public static class StudystageListBean {
        private String typecode;
        private String typename;
        private String headurl;

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        public String getHeadurl() {
            return headurl;
        }
    }
}
