package callback;

/** The app module (feature) a screen belongs to; UserManage keeps the current one. */
public enum ModuleType {
}
