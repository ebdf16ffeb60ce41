/*
 * Event carrying a single public target string set by its constructor.
 */
package com.zennoria.myStudyroom.eventbean;

public class UpdateStudyTarget {

    public UpdateStudyTarget(String target) {
        this.target = target;
    }

    public String target;
}
