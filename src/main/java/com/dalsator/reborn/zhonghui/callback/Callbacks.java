/*
 * Empty interface; it declares no methods, so implementing it requires nothing.
 */
package com.dalsator.reborn.zhonghui.callback;

public interface Callbacks {
}
