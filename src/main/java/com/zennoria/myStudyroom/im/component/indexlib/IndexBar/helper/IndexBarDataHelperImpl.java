/*
 * Prepares a list for the letter index in three passes that must run in order: convert fills each
 * item's pinyin, fillInexTag derives its tag from that pinyin, and sortSourceDatas orders the list
 * by both. Each pass changes the given list or its items in place, returns this for chaining, and
 * does nothing for a null list.
 */
package com.zennoria.myStudyroom.im.component.indexlib.IndexBar.helper;

import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Han characters become upper-case toneless pinyin, other characters stay; tags are A-Z or "#",
 * sorted by tag ("#" last), then by pinyin.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so the output stays within Latin letters.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            StringBuilder pinyin = new StringBuilder();
            for (char c : bean.getTarget().toCharArray()) {
                String[] py = null;
                try {
                    py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                // Non-Han characters get no readings and are kept as typed, lowercase letters
                // included; a character with several readings uses the first, so "张a" becomes
                // "ZHANGa". On a format exception py stays null and the character is kept too.
                pinyin.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
            }
            bean.setBaseIndexPinyin(pinyin.toString());
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = bean.getBaseIndexPinyin();
            String first = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // A leading letter of either case becomes its capital; a digit, symbol or empty pinyin
            // becomes "#", so "ZHANG" gives "Z" and "7A" gives "#".
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                boolean aOther = "#".equals(a.getBaseIndexTag()), bOther = "#".equals(b.getBaseIndexTag());
                // Items tagged "#" sort after all lettered ones; tag and pinyin are compared
                // without null checks, so both earlier passes must have run on every item.
                if (aOther != bOther) return aOther ? 1 : -1;
                int byTag = a.getBaseIndexTag().compareTo(b.getBaseIndexTag());
                return byTag != 0 ? byTag : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        return this;
    }
}
