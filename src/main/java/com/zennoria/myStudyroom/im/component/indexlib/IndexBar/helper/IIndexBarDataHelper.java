package com.zennoria.myStudyroom.im.component.indexlib.IndexBar.helper;

import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Pinyin indexing of a list, in place: convert, then fillInexTag, then sortSourceDatas.
 */
public interface IIndexBarDataHelper {
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);
}
