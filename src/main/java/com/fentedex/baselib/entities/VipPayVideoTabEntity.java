/*
 * Describes one tab by its type number, name, tag drawable, optional selected drawable and an
 * audio flag. Four constructors cover the combinations of the optional values.
 */
package com.fentedex.baselib.entities;

public class VipPayVideoTabEntity {
    public int tabTabSelectedRes;
    public int tabTagRes;
    public String tabName;
    public boolean isHadAudio;
    public int aiType;

    /**
     * tabTabSelectedRes stays at its default of 0 here, and isHadAudio is set to false.
     */
    public VipPayVideoTabEntity(int aiType,String tabName,int tabTagRes) {
        this.aiType = aiType;
        this.tabName = tabName;
        this.tabTagRes = tabTagRes;
        this.isHadAudio = false;
    }

    /**
     * The selected-state drawable is not given, so tabTabSelectedRes stays at 0.
     */
    public VipPayVideoTabEntity(int aiType,String tabName,int tabTagRes,boolean isHadAudio) {
        this.aiType = aiType;
        this.tabName = tabName;
        this.tabTagRes = tabTagRes;
        this.isHadAudio = isHadAudio;
    }

    /**
     * isHadAudio is set to false explicitly, matching the first constructor.
     */
    public VipPayVideoTabEntity(int aiType,String tabName,int tabTagRes,int tabTabSelectedRes) {
        this.aiType = aiType;
        this.tabName = tabName;
        this.tabTagRes = tabTagRes;
        this.tabTabSelectedRes = tabTabSelectedRes;
        this.isHadAudio = false;
    }

    /**
     * This is the only constructor that sets every field.
     */
    public VipPayVideoTabEntity(int aiType,String tabName,int tabTagRes,int tabTabSelectedRes,boolean isHadAudio) {
        this.aiType = aiType;
        this.tabName = tabName;
        this.tabTagRes = tabTagRes;
        this.tabTabSelectedRes = tabTabSelectedRes;
        this.isHadAudio = isHadAudio;
    }
}
