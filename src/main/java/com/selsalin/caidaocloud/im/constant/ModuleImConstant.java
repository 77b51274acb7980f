/*
 * IM module constants; RefClass has a single value, notice.
 */
package com.selsalin.caidaocloud.im.constant;

/**
 * im模块常量
 */
public final class ModuleImConstant {
    public enum RefClass { notice };
}
