/*
 * Describes a tool directory as a Serializable parent entry with tag, key and intro strings. It
 * holds a list of child entries, and each child carries a scene key, a tag and a tips name. Fields
 * are private and are declared after their accessors.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class AiToolsDirEntity implements Serializable {
    private String parentTag;

    public String getParentTag() {
        return parentTag;
    }

    public void setParentTag(String parentTag) {
        this.parentTag = parentTag;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<ChildDirBean> getChildDir() {
        return childDir;
    }

    /**
     * Stores the given list reference as is, and getChildDir returns that same list, so changes
     * made through either side are shared; the list is null until set.
     */
    public void setChildDir(List<ChildDirBean> childDir) {
        this.childDir = childDir;
    }

    private String parentKey;
    private String intro;
    private List<ChildDirBean> childDir;

    /**
     * Serializable so it can be written out inside the parent's childDir list.
     */
    public static class ChildDirBean implements Serializable {
        /**
         * The only constructor, so every child is created with all three values given at once.
         */
        public ChildDirBean(String sceneKey, String tag, String tipsName) {
            this.sceneKey = sceneKey;
            this.tag = tag;
            this.tipsName = tipsName;
        }

        public String getSceneKey() {
            return sceneKey;
        }

        public void setSceneKey(String sceneKey) {
            this.sceneKey = sceneKey;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTipsName() {
            return tipsName;
        }

        public void setTipsName(String tipsName) {
            this.tipsName = tipsName;
        }

        private String sceneKey;
        private String tag;
        private String tipsName;
    }
}
