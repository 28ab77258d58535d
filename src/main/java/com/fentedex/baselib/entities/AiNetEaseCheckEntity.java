/*
 * Holds a content check response as nested public-field types: a top-level code and msg, then a
 * result with an audit part and a numeric suggestion. Inside, the path runs from antispam labels
 * through sub-labels and hit details down to each matched value and its positions within a named
 * field. Many members are typed Object, so no structure is defined for them here, and the caller
 * must inspect or cast them.
 */
package com.fentedex.baselib.entities;

import java.util.List;

public class AiNetEaseCheckEntity {

    /**
     * result and resultX share the ResultDTO type but are separate fields; nothing here copies or
     * falls back from one to the other, and the same holds for msg and msgX.
     */
    public ResultDTO result;
    public Object msgX;
    public ResultDTO resultX;
    public int code;
    public Object msg;

    public static class ResultDTO {

        public AuditResult auditResult;
        public int netEaseSuggestion;

        public static class AuditResult {

            public AntispamDTO antispam;
            public LanguageDTO language;
            /**
             * anticheat, emotionAnalysis, riskControl and userRisk are plain Object, so no
             * structure is defined for them here.
             */
            public Object anticheat;
            public Object emotionAnalysis;
            public Object riskControl;
            public Object userRisk;

            public static class AntispamDTO {
                public boolean relatedHit;
                public Object censorSource;
                public Object filteredContent;
                public String thirdLabel;
                public Object strategyVersions;
                public String taskId;
                /**
                 * suggestion, label, censorType and resultType are raw int codes; no constants for
                 * them are defined here.
                 */
                public int suggestion;
                public Object suggestionLevel;
                public Object callback;
                public int censorType;
                public Object customAction;
                public String dataId;
                public String secondLabel;
                public int label;
                public Object censorLabels;
                public Object censorRound;
                /**
                 * mergeHints and labels stay null unless they are set, so check them before
                 * iterating.
                 */
                public List<String> mergeHints;
                public List<LabelsDTO> labels;
                public Object remark;
                public int resultType;
                /**
                 * Declared long, so it holds values above the int limit of 2147483647.
                 */
                public long censorTime;

                public static class LabelsDTO {

                    public int level;
                    public int label;
                    /**
                     * rate is a double, while level and label are int codes.
                     */
                    public double rate;
                    public List<SubLabelsDTO> subLabels;

                    public static class SubLabelsDTO {

                        public DetailsDTO details;
                        public Object politicalSentiment;
                        public String thirdLabel;
                        public String subLabel;
                        public int subLabelDepth;
                        public String secondLabel;

                        public static class DetailsDTO {

                            public Object anticheat;
                            public Object libInfos;
                            public Object rules;
                            public Object keywords;
                            public List<HitInfosDTO> hitInfos;

                            public static class HitInfosDTO {

                                public String value;
                                public List<PositionsDTO> positions;

                                public static class PositionsDTO {

                                    /**
                                     * startPos and endPos are plain ints paired with fieldName;
                                     * nothing here checks their order or range.
                                     */
                                    public int endPos;
                                    public String fieldName;
                                    public int startPos;
                                }
                            }
                        }
                    }
                }
            }

            /**
             * A separate branch from antispam; its DetailsDTO is a different type from the
             * DetailsDTO nested under SubLabelsDTO, despite the same simple name.
             */
            public static class LanguageDTO {

                public String dataId;
                public String taskId;
                public List<DetailsDTO> details;

                public static class DetailsDTO {

                    public String type;
                }
            }
        }
    }
}
