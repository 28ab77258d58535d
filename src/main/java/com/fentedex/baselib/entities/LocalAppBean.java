/*
 * Holds an app's name, package name and icon path, with equality and hash based on the name and
 * the package only. Two beans that differ just in iconPath are equal and hash alike, so a set
 * keeps one of them.
 */
package com.fentedex.baselib.entities;

import java.util.Objects;

/** An app installed on the device that has a launcher entry. */
public class LocalAppBean {
    public String appName;
    public String packageName;
    public String iconPath;

    public LocalAppBean(String appName, String packageName, String iconPath) {
        this.appName = appName;
        this.packageName = packageName;
        this.iconPath = iconPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalAppBean)) return false;
        LocalAppBean that = (LocalAppBean) o;
        // Objects.equals lets either field be null; two nulls compare equal.
        return Objects.equals(appName, that.appName) && Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appName, packageName);
    }
}
