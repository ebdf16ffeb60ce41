package com.zennoria.myStudyroom.bean;

/**
 * A list of named entries (tabs of TitleContainer).
 */
public class BaseListBean {

    public static class ListBean {
        private String baseName;

        public String getBaseName() {
            return baseName;
        }
    }
}
