package app.callback;

/**
 * Marks the screen that takes a tapped inspiration theme (AiVideoFragment). It registers itself in
 * UserManage.ideaThemeClickListener; InspirationFragment hands the theme text to it.
 */
public interface IdeaThemeClickListener {
}
