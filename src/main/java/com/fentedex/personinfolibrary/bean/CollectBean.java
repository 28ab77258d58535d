/*
 * Holds the parsed collect list reply as a tree of Serializable beans three levels deep: results
 * hold groups, and groups hold named entries with a purpose and a count. Nothing in the class
 * assigns the fields, so something outside fills them by reflection, such as a JSON parser. Any
 * field missing from the reply keeps its Java default.
 */
package com.fentedex.personinfolibrary.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of collect/collectlist: {code, result:[{towChildList:[{name, threeChildList:[{name, count}]}]}]}. */
public class CollectBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null, not empty, when the reply has no result array, so check it for null before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One top-level node; the reply shape above shows no name at this level, so name can stay
     * null.
     */
    public static class ResultBean implements Serializable {
        private String name;
        private List<TowChildListBean> towChildList;

        public String getName() {
            return name;
        }

        public List<TowChildListBean> getTowChildList() {
            return towChildList;
        }

        public static class TowChildListBean implements Serializable {
            private String name;
            private List<ThreeChildListBean> threeChildList;

            public String getName() {
                return name;
            }

            public List<ThreeChildListBean> getThreeChildList() {
                return threeChildList;
            }

            public static class ThreeChildListBean implements Serializable {
                private String name;
                /**
                 * purpose is not in the reply shape above and stays null when the reply lacks it.
                 */
                private String purpose;
                /**
                 * Zero when the reply has no count, since an int cannot be null.
                 */
                private int count;

                public String getName() {
                    return name;
                }

                public String getPurpose() {
                    return purpose;
                }

                public int getCount() {
                    return count;
                }
            }
        }
    }
}
