/*
 * Tests whether a file exists and its size, as FileUtils.getFileSize reports it, is at least
 * UserManage.maxFileSizeKb.
 */
package com.fentedex.baselib.utils;

import com.fentedex.baselib.mgr.UserManage;

import java.util.ArrayList;

public final class CommentFilter {

    public static CommentFilter instance;

    public CommentFilter() {
        new ArrayList<>();
    }

    public static boolean isEligible(String filePath) {
        return FileUtils.fileExists(filePath) && FileUtils.getFileSize(filePath) >= UserManage.maxFileSizeKb;
    }
}
