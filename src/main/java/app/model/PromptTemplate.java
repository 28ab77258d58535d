/*
 * Holds prompt templates, each an incantation with exactly one %s placeholder to be filled with a
 * topic, plus a numeric id; the ids are 1, 2, 19 and 34, not a running sequence.
 */
package app.model;

public enum PromptTemplate {
    RandomMuse("给我写一个全新的25字的%s的主题", 1),
    Script("你现在是一名知名编剧，要写一段关于%s的完整故事，要求内容丰富、情节有趣、人物刻画饱满，同时字数为1500字。确保故事中的角色设定、情节发展、对话等元素符合主题，并注重故事的连贯性和逻辑性。请给我一篇完整的故事，不要生成脚本", 2),
    RandomMuseV2("生成一个%s故事，故事剧情完整，要求60至80字之间。", 19),
    DouBaoScript("要写一段关于%s的故事，要求内容丰富、情节有趣、人物刻画饱满，同时字数为1500字。确保故事中的角色设定、情节发展、对话等元素符合主题，并注重故事的连贯性和逻辑性。开头不要给我（以下是为您生成的内容）相关字眼", 34);

    public int id;
    public String incantation;
    public String systemContent;

    PromptTemplate(String incantation, int id) {
        this.id = id;
        this.incantation = incantation;
        // The constructor takes no argument for this, so every constant gets the same
        // systemContent.
        this.systemContent = "你现在是一名知名编剧";
    }
}
