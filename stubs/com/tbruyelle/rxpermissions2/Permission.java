package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' result (com.github.tbruyelle:rxpermissions, not served by Maven
 * Central): one permission, or a group combined into one, with whether it was granted and, when
 * not, whether Android says to show a rationale (a plain denial) or not (a permanent one).
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
