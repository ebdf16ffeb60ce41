/*
 * Items report whether they show a suspension header and that header's tag.
 */
package com.zennoria.myStudyroom.im.component.indexlib.suspension;

public interface ISuspensionInterface {
    /**
     * 是否需要悬停
     */
    boolean isShowSuspension();

    /**
     * 悬停item的Tag
     */
    String getSuspensionTag();
}
