// Stand-in for the Tencent IM SDK (not the real SDK): an in-process group message service.
package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (not the real SDK): one member of a group. */
public class TIMGroupMemberInfo {
    private final String user;

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "TIMGroupMemberInfo{" + user + "}";
    }
}
