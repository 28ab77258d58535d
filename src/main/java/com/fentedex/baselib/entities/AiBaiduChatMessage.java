/*
 * Holds one chat message as a role string and its content text.
 */
package com.fentedex.baselib.entities;

public class AiBaiduChatMessage {
    public String role;
    public String content;
}
