/*
 * Serializable model of a response with a numeric code, a message of any type and one result. The
 * result carries the story region, time and type plus a list of people, and each person carries
 * its own list of character entries with an icon and an id. Every level is a static nested class
 * implementing Serializable, so the whole tree can go through Java serialization as long as the
 * lists assigned to it are serializable too. Data moves only through plain getters and setters;
 * nothing is validated or derived.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class ExtractPersonEntity implements Serializable {

    /**
     * Boxed, so it is null when never set; comparing it with an int unboxes it and throws
     * NullPointerException in that case.
     */
    private Integer code;
    /**
     * Typed as Object, so callers must check or cast it before using it as text.
     */
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Null until set, so callers iterating it must guard against null as well as against an
         * empty list.
         */
        private List<PeopleListBean> peopleList;
        private String storyRegion;
        private String storyTime;
        private String storyType;

        public List<PeopleListBean> getPeopleList() {
            return peopleList;
        }

        public String getStoryRegion() {
            return storyRegion;
        }

        public String getStoryTime() {
            return storyTime;
        }

        public String getStoryType() {
            return storyType;
        }

        public void setPeopleList(List<PeopleListBean> peopleList) {
            this.peopleList = peopleList;
        }

        public void setStoryRegion(String storyRegion) {
            this.storyRegion = storyRegion;
        }

        public void setStoryTime(String storyTime) {
            this.storyTime = storyTime;
        }

        public void setStoryType(String storyType) {
            this.storyType = storyType;
        }

        public static class PeopleListBean implements Serializable {

            private String animalType;
            private List<CharacterListBean> characterList;
            private String characterName;
            private String characterType;
            private String icon;
            /**
             * Kept as a String, while isShow and relationId are boxed integers, so comparisons
             * need the matching type.
             */
            private String isPublicCharacter;
            /**
             * Boxed like code: it may be null, and unboxing a null throws.
             */
            private Integer isShow;
            private Integer relationId;

            public String getAnimalType() {
                return animalType;
            }

            public List<CharacterListBean> getCharacterList() {
                return characterList;
            }

            public String getCharacterName() {
                return characterName;
            }

            public String getCharacterType() {
                return characterType;
            }

            public String getIcon() {
                return icon;
            }

            public String getIsPublicCharacter() {
                return isPublicCharacter;
            }

            public Integer getIsShow() {
                return isShow;
            }

            public Integer getRelationId() {
                return relationId;
            }

            public void setAnimalType(String animalType) {
                this.animalType = animalType;
            }

            public void setCharacterList(List<CharacterListBean> characterList) {
                this.characterList = characterList;
            }

            public void setCharacterName(String characterName) {
                this.characterName = characterName;
            }

            public void setCharacterType(String characterType) {
                this.characterType = characterType;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIsPublicCharacter(String isPublicCharacter) {
                this.isPublicCharacter = isPublicCharacter;
            }

            public void setIsShow(Integer isShow) {
                this.isShow = isShow;
            }

            public void setRelationId(Integer relationId) {
                this.relationId = relationId;
            }

            /**
             * Innermost level of the tree; its id is boxed and may be null like the other Integer
             * fields.
             */
            public static class CharacterListBean implements Serializable {

                private String icon;
                private Integer id;

                public String getIcon() {
                    return icon;
                }

                public Integer getId() {
                    return id;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(Integer id) {
                    this.id = id;
                }
            }
        }
    }
}
