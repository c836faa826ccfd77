/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dalsator.reborn.zhonghui.widget;

public class MyNotification {
}
