/*
 * Stand-in for ZLoadingDialog's animation types, which no registry here serves. ZLoadingDialog's
 * stand-in shows a plain spinner for each.
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    LEAF_ROTATE
}
