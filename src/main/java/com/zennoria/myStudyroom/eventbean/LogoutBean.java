/*
 * Fieldless event type; its class alone carries the whole message.
 */
package com.zennoria.myStudyroom.eventbean;

public class LogoutBean {
}
