/*
 * The dialog type of VideoViewPlayActivity's loadingDialog field, which nothing assigns or calls.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadingDialog {
}
