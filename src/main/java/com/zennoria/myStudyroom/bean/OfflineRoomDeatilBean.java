package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * An offline study room's detail: lunbo are the carousel images, zhanshi the showcase images.
 */
public class OfflineRoomDeatilBean {
    private List<LunboBean> lunbo;
    private List<ZhanshiBean> zhanshi;

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public List<ZhanshiBean> getZhanshi() {
        return zhanshi;
    }

    public static class LunboBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }

    public static class ZhanshiBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
