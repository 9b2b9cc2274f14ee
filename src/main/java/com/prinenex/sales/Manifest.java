/*
 * Holds a single permission name string as a compile-time constant.
 */
package com.prinenex.sales;

public final class Manifest { 
    public static final class permission {
        public static final String integrate = "getui.permission.GetuiService.com.HBuilder.integrate";
    }
}
