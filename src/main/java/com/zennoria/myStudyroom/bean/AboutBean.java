package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * Data of rest/myManage/aboutMy/: the texts (title, HTML content) for one identification.
 */
public class AboutBean {

    private List<FindForJdbcBean> findForJdbc;

    public List<FindForJdbcBean> getFindForJdbc() {
        return findForJdbc;
    }

    public static class FindForJdbcBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
