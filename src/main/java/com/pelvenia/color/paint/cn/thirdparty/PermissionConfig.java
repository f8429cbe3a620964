/*
 * Declares a class with no fields or methods of its own.
 */
package com.pelvenia.color.paint.cn.thirdparty;

public class PermissionConfig {
}
