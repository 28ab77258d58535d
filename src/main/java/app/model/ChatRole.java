/*
 * Maps each chat role constant to the lowercase string kept in its role field.
 */
package app.model;

public enum ChatRole {
    User("user"),
    Assistant("assistant"),
    System("system");

    public String role;

    ChatRole(String role) {
        this.role = role;
    }
}
