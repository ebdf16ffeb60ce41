/*
 * Fieldless event; ContactsFragment reloads its learn list whenever one arrives.
 */
package com.zennoria.myStudyroom.eventbean;

public class LoginSoucess {
}
