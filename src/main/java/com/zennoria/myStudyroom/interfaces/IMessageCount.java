/*
 * Callback contract that hands an integer message count to its implementer.
 */
package com.zennoria.myStudyroom.interfaces;

public interface IMessageCount {

    void onMessageCount(int count);
}
