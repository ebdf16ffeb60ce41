package com.zennoria.myStudyroom.im.component.face;

/**
 * A custom face set registered in CustomFaceConfig (no screen registers one).
 */
public class CustomFaceGroup {
}
